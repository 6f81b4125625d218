/*
 * Looks up the frame row's single image view by id and stores it in MyViewHolder.frameView, then
 * clears it on unbind, which may be called only once.
 */
package com.briravik.birthdayphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravik.birthdayphotoframe.R;

public class BDFrameAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public BDFrameAdapter.MyViewHolder target;

  @UiThread
  public BDFrameAdapter$MyViewHolder_ViewBinding(BDFrameAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.frameView = Utils.findRequiredViewAsType(source, R.id.iv_frame_img, "field 'frameView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDFrameAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind call throw above.
    this.target = null;

    target.frameView = null;
  }
}
