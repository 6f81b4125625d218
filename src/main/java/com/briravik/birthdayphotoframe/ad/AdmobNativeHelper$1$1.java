package com.briravik.birthdayphotoframe.ad;

import com.briravik.birthdayphotoframe.util.StringUtils;

public class AdmobNativeHelper$1$1 implements Runnable {
    public final AdmobNativeHelper$1 parent;

    public AdmobNativeHelper$1$1(AdmobNativeHelper$1 arg1) {
        super();
        this.parent = arg1;
    }

    @Override
    public void run() {
        // The isNative flag stops this retry and with it the retry loop.
        if(!StringUtils.isNative) {
            AdmobNativeHelper.loadAd(this.parent.context, this.parent.container, this.parent.secondary, this.parent.placeholderView);
        }
    }
}
