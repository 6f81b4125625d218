/*
 * Connects BDFrameActivity to its layout: each constructor looks up required views under a root
 * view, stores them in the activity's fields and attaches debounced click listeners that call back
 * into the activity. The home button and the share rows run only when the activity's
 * checkClickValidation guard allows it, and play the buttonClick animation before acting. The
 * binder keeps its own reference to every view that got a listener so unbind can detach them
 * later. unbind may run only once; after it, both the activity fields and these references are
 * null.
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

/**
 * target holds the bound activity until unbind clears it; a null target is how a second unbind
 * call is detected.
 */
public class BDFrameActivity_ViewBinding implements Unbinder {
  public BDFrameActivity target;

  /**
   * Each *ClickView field keeps the exact view that received a listener. The share rows are tapped
   * through the rv_* views, which are separate from the ll_* views stored in the activity's
   * facebookView, whatsAppView, instaView and moreView fields that play the animation.
   */
  public View backClickView;

  public View saveClickView;

  public View homeClickView;

  public View adContainerClickView;

  public View whatsappClickView;

  public View facebookClickView;

  public View instagramClickView;

  public View moreClickView;

  @UiThread
  public BDFrameActivity_ViewBinding(BDFrameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set and must contain every id bound below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDFrameActivity_ViewBinding(final BDFrameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message includes this description
    // string. A layout that lacks the id therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'onClickBack'");
    target.backView = Utils.castView(view, R.id.iv_back, "field 'backView'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. This comes on top of any guard that the callback applies itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'saveView' and method 'onClickSave'");
    target.saveView = Utils.castView(view, R.id.iv_save, "field 'saveView'", ImageView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'homeView' and method 'onClickHome'");
    target.homeView = Utils.castView(view, R.id.iv_home, "field 'homeView'", ImageView.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // checkClickValidation rejects taps within 100 ms of the last accepted one, so a double
        // tap opens the home screen only once. isSaved is reset after the navigation call.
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
    // The static ad image is bound both as a field and as a click target. Its click goes straight
    // to onClickBannerStaticView, with no checkClickValidation call here.
    view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickBannerStaticView'");
    target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
    adContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBannerStaticView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_whatsapp, "method 'onClickWhatsapp'");
    whatsappClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.checkClickValidation()) {
          target.whatsAppView.startAnimation(target.buttonClick);
          target.shareImageWithPackage("com.whatsapp", "WhatsApp");
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_fb, "method 'onClickFB'");
    facebookClickView = view;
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
    instagramClickView = view;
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
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.checkClickValidation()) {
          target.moreView.startAnimation(target.buttonClick);
          try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              uri = FileProvider.getUriForFile(target, target.getPackageName()
                      + ".provider", new File(target.savedImagePath));
            } else {
              uri = Uri.fromFile(new File(target.savedImagePath));
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // The read-permission grant lets the app picked in the chooser open the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            target.startActivity(Intent.createChooser(shareIntent, "Share with.."));

          } catch (Exception e) {
            // Any failure, such as a path the provider is not configured for, is only logged under
            // the tag shareMore, and the tap has no visible effect.
            Log.e("shareMore", "" + e);
          }
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BDFrameActivity target = this.target;
    // The null check has to come before target is cleared on the next line, so a repeated unbind
    // call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields releases the views from the activity, and any later access fails
    // fast with a NullPointerException.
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

    // The anonymous listeners capture the final target parameter, so removing them breaks the link
    // from each view back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    adContainerClickView.setOnClickListener(null);
    adContainerClickView = null;
    whatsappClickView.setOnClickListener(null);
    whatsappClickView = null;
    facebookClickView.setOnClickListener(null);
    facebookClickView = null;
    instagramClickView.setOnClickListener(null);
    instagramClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
