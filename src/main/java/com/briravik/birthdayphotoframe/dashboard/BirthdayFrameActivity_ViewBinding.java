/*
 * Wires the views of a BirthdayFrameActivity layout into the activity's fields and routes two
 * clicks back to it, then undoes all of it on unbind. The constructor looks up each view by id
 * under a source view and fails fast if one is missing or has the wrong type. It keeps the two
 * clickable views in its own fields so unbind can detach their listeners. Unbind may run only
 * once, because it clears target and a second call throws.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.briravik.birthdayphotoframe.R;

public class BirthdayFrameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  public BirthdayFrameActivity target;

  public View viewBack;

  public View viewAdContainer;

  @UiThread
  public BirthdayFrameActivity_ViewBinding(BirthdayFrameActivity target) {
    // The window's decor view is the root, so every lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayFrameActivity_ViewBinding(final BirthdayFrameActivity target, View source) {
    this.target = target;

    View view;
    target.frameRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_frameView, "field 'frameRecyclerView'", RecyclerView.class);
    // Found as a plain View and cast separately so the untyped reference can also be kept in
    // viewBack for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'onClickBack'");
    target.backView = Utils.castView(view, R.id.iv_back, "field 'backView'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so onClickBack
    // does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    target.txtads = Utils.findRequiredViewAsType(source, R.id.txtads, "field 'txtads'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickBannerStaticView'");
    target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
    viewAdContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBannerStaticView();
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'scrollview'", NestedScrollView.class);
    target.staticImage = Utils.findRequiredViewAsType(source, R.id.iv_static, "field 'staticImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFrameActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameRecyclerView = null;
    target.backView = null;
    target.title = null;
    target.bannerView = null;
    target.txtads = null;
    target.adContainer = null;
    target.scrollview = null;
    target.staticImage = null;

    // The listeners are detached through the stored views because the target's fields were nulled
    // just above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdContainer.setOnClickListener(null);
    viewAdContainer = null;
  }
}
