/*
 * Binds a BDCardActivity's layout to its view fields and click handlers, and later undoes that
 * binding. The two-argument constructor looks up every required view under a root view and casts
 * it to its widget type. It stores the result on the activity and installs debounced click
 * listeners. Back, save and banner clicks call straight into the activity, while home and the four
 * share rows run their logic inline once checkClickValidation passes. The View fields keep each
 * clickable view so unbind can detach its listener, and unbind works once only.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.FileProvider;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.briravik.birthdayphotoframe.R;

import java.io.File;

public class BDCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null and uses that null as its
     * already-cleared marker.
     */
    public BDCardActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; for the share rows these are
     * the rv_ containers, which are not stored on the activity.
     */
    public View viewBack;

    public View viewSave;

    public View viewHome;

    public View viewAdContainer;

    public View viewWhatsapp;

    public View viewFb;

    public View viewInstagram;

    public View viewMore;

    @UiThread
    public BDCardActivity_ViewBinding(BDCardActivity target) {
        // Searches from the window's decor view, so any view in the activity's content is found;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BDCardActivity_ViewBinding(final BDCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description text appears only in
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'onClickBack'");
        target.backView = Utils.castView(view, R.id.iv_back, "field 'backView'", ImageView.class);
        viewBack = view;
        // The debouncing listener collapses rapid repeated taps into a single doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'saveView' and method 'onClickSave'");
        target.saveView = Utils.castView(view, R.id.iv_save, "field 'saveView'", ImageView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'homeView' and method 'onClickHome'");
        target.homeView = Utils.castView(view, R.id.iv_home, "field 'homeView'", ImageView.class);
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Home runs only after the validation check, then plays the press animation, opens
                // the home screen and clears isSaved.
                if (target.checkClickValidation()) {
                    target.homeView.startAnimation(target.buttonClick);
                    target.openHomeActivity(target);
                    target.isSaved = false;
                }
            }
        });
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.rl_main_container, "field 'mainContainer'", RelativeLayout.class);
        target.facebookView = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'facebookView'", LinearLayout.class);
        target.whatsAppView = Utils.findRequiredViewAsType(source, R.id.ll_whatsapp, "field 'whatsAppView'", LinearLayout.class);
        target.instaView = Utils.findRequiredViewAsType(source, R.id.ll_insta, "field 'instaView'", LinearLayout.class);
        target.moreView = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'moreView'", LinearLayout.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'progressBar'", SpinKitView.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.lv_progress_container, "field 'progressContainer'", LinearLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
        // The static ad image is bound both as a field and as a click target.
        view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickBannerStaticView'");
        target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
        viewAdContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBannerStaticView();
            }
        });
        // Clicks land on the rv_ container, but the animation plays on the ll_ view bound above;
        // both are set before any listener can fire because binding finishes in this constructor.
        view = Utils.findRequiredView(source, R.id.rv_whatsapp, "method 'onClickWhatsapp'");
        viewWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.checkClickValidation()) {
                    target.whatsAppView.startAnimation(target.buttonClick);
                    // Passes the target app's package id and a display label to the activity's
                    // shared share routine.
                    target.shareImageWithPackage("com.whatsapp", "WhatsApp");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_fb, "method 'onClickFB'");
        viewFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.checkClickValidation()) {
                    target.facebookView.startAnimation(target.buttonClick);
                    target.shareImageWithPackage("com.facebook.katana", "Facebook");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_instagram, "method 'onClickInstagram'");
        viewInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.checkClickValidation()) {
                    target.instaView.startAnimation(target.buttonClick);
                    target.shareImageWithPackage("com.instagram.android", "Instagram");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_more, "method 'onClickMore'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.checkClickValidation()) {
                    target.moreView.startAnimation(target.buttonClick);
                    // Unlike the other rows, this one builds its own ACTION_SEND intent and shows
                    // a chooser, so any app that accepts image types can be picked.
                    try {
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(target, target.getPackageName() + ".provider", new File(target.savedImagePath));
                        } else {
                            uri = Uri.fromFile(new File(target.savedImagePath));
                        }

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        // Lets the receiving app read the content URI without holding storage
                        // permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        target.startActivity(Intent.createChooser(intent, "Share with.."));
                    } catch (Exception e) {
                        Log.e("shareMore", "" + e);
                    }
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BDCardActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity holds no references to the old views.
        target.backView = null;
        target.saveView = null;
        target.titleView = null;
        target.homeView = null;
        target.mainContainer = null;
        target.facebookView = null;
        target.whatsAppView = null;
        target.instaView = null;
        target.moreView = null;
        target.shareView = null;
        target.progressBar = null;
        target.progressContainer = null;
        target.bannerView = null;
        target.adContainer = null;

        // Each anonymous listener captures the activity, so removing it breaks the
        // view-to-activity reference; the field is then nulled.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewAdContainer.setOnClickListener(null);
        viewAdContainer = null;
        viewWhatsapp.setOnClickListener(null);
        viewWhatsapp = null;
        viewFb.setOnClickListener(null);
        viewFb = null;
        viewInstagram.setOnClickListener(null);
        viewInstagram = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
