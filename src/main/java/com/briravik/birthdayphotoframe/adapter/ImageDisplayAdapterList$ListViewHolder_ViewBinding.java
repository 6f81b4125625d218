/*
 * Stores the list row's image view in ListViewHolder.imageDisplay when the holder is built, and
 * nulls that field on unbind, which may be called only once.
 */
package com.briravik.birthdayphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravik.birthdayphotoframe.R;

public class ImageDisplayAdapterList$ListViewHolder_ViewBinding implements Unbinder {
  public ImageDisplayAdapterList.ListViewHolder target;

  @UiThread
  public ImageDisplayAdapterList$ListViewHolder_ViewBinding(ImageDisplayAdapterList.ListViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row view has no view with this id or the view is not an ImageView.
    target.imageDisplay = Utils.findRequiredViewAsType(source, R.id.selected_photo, "field 'imageDisplay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDisplayAdapterList.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above.
    this.target = null;

    target.imageDisplay = null;
  }
}
