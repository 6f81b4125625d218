/*
 * Connects PreviewActivity's layout to its annotated fields and click methods. The constructor
 * looks up each view by id under the given root, casts it into the target's field and, for the
 * four clickable views, sets a DebouncingOnClickListener that calls the matching handler. Those
 * four views are also kept in the view7f0a… fields so that unbind can remove their listeners.
 * unbind clears the target and fields once; a second call throws IllegalStateException.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.briravik.birthdayphotoframe.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  public View leftSideClickView;

  public View rightSideClickView;

  public View backClickView;

  public View adContainerClickView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run before this
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_imageList, "field 'viewPager'", ViewPager.class);
    target.shareFb = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'shareFb'", ImageView.class);
    target.shareInstagram = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'shareInstagram'", ImageView.class);
    target.shareMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'shareMore'", ImageView.class);
    target.imgWhatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'imgWhatsapp'", ImageView.class);
    target.countNumber = Utils.findRequiredViewAsType(source, R.id.countNumber, "field 'countNumber'", TextView.class);
    target.linearLayoutMain = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'linearLayoutMain'", LinearLayout.class);
    // A clickable view is looked up once, cast into its field and kept for removing its listener
    // later; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.left_side, "field 'leftSide' and method 'onClickLeftSide'");
    target.leftSide = Utils.castView(view, R.id.left_side, "field 'leftSide'", ImageView.class);
    leftSideClickView = view;
    // The listener holds a reference to target and only forwards the click; the back and arrow
    // handlers run their own tap check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftSide();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_side, "field 'rightSide' and method 'onClickRightSide'");
    target.rightSide = Utils.castView(view, R.id.right_side, "field 'rightSide'", ImageView.class);
    rightSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightSide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'onClickBack'");
    target.backView = Utils.castView(view, R.id.iv_back, "field 'backView'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // bannerView is bound without a click handler.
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
    PreviewActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the bound view fields so the activity no longer refers to these views.
    target.viewPager = null;
    target.shareFb = null;
    target.shareInstagram = null;
    target.shareMore = null;
    target.imgWhatsapp = null;
    target.linearLayoutMain = null;
    target.countNumber = null;
    target.leftSide = null;
    target.rightSide = null;
    target.backView = null;
    target.bannerView = null;
    target.adContainer = null;

    // Removing the listeners releases the anonymous classes that hold target.
    leftSideClickView.setOnClickListener(null);
    leftSideClickView = null;
    rightSideClickView.setOnClickListener(null);
    rightSideClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    adContainerClickView.setOnClickListener(null);
    adContainerClickView = null;
  }
}
