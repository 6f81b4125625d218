/*
 * Binds the downloads screen's image list, empty label, back button, ad banner and static ad image
 * to the activity's fields. Clicks on the back button and the static ad go through debouncing
 * listeners to onClickBack and onClickBannerStaticView. The constructor throws if any id is
 * missing or has the wrong view type; unbind clears the fields, detaches both listeners and may
 * run only once.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.briravik.birthdayphotoframe.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
    public MyDownloadActivity target;
    public View backClickView;
    public View adContainerClickView;

    @UiThread
    public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
        // Searches from the decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
        this.target = target;

        View view;
        // Views bound only as fields need no click reference kept here.
        target.rvImageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'rvImageList'", RecyclerView.class);
        target.txtNodataLabel = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNodataLabel'", TextView.class);
        // The back button is both a field and a click target, so its view is kept in backClickView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'onClickBack'");
        target.backView = Utils.castView(view, R.id.iv_back, "field 'backView'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
        view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickBannerStaticView'");
        target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
        adContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBannerStaticView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownloadActivity target = this.target;
        // Capturing and nulling target first makes a second unbind throw before anything else is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImageList = null;
        target.txtNodataLabel = null;
        target.backView = null;
        target.bannerView = null;
        target.adContainer = null;

        // Both click fields are set by the constructor and become null only here, so both
        // listeners can be detached without a null check.
        backClickView.setOnClickListener(null);
        backClickView = null;
        adContainerClickView.setOnClickListener(null);
        adContainerClickView = null;
    }
}
