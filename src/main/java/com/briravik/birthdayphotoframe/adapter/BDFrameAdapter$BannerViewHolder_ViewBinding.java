/*
 * Wires the banner row's image, number text and card from the inflated row view into the matching
 * BannerViewHolder fields, and nulls those fields again on unbind.
 */
package com.briravik.birthdayphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravik.birthdayphotoframe.R;

public class BDFrameAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public BDFrameAdapter.BannerViewHolder target;

  @UiThread
  public BDFrameAdapter$BannerViewHolder_ViewBinding(BDFrameAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or is of another view type,
    // and the quoted field name appears in that error message.
    target.staticView = Utils.findRequiredViewAsType(source, R.id.iv_static_img, "field 'staticView'", ImageView.class);
    target.banner_no = Utils.findRequiredViewAsType(source, R.id.tv_banner_no, "field 'banner_no'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'adView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDFrameAdapter.BannerViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticView = null;
    target.banner_no = null;
    target.adView = null;
  }
}
