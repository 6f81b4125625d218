package com.briravik.birthdayphotoframe.ad;

import com.briravik.birthdayphotoframe.util.StringUtils;

public class AdmobNativeHelper$2$1 implements Runnable {
    public final  AdmobNativeHelper$2 parent;

    public AdmobNativeHelper$2$1(AdmobNativeHelper$2 arg1) {
        super();
        this.parent = arg1;
    }

    @Override
    public void run() {
        // Once isNative is set, the exit-ad retry loop stops.
        if(!StringUtils.isNative) {
            AdmobNativeHelper.exitLoadAd(this.parent.context, this.parent.container, this.parent.secondary, this.parent.placeholderView, this.parent.thirdLayout);
        }
    }
}
