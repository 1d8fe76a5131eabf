/*
 * Binds the activity's three view fields to views found by id under the given root, and clears
 * them again on unbind.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.vallevik.app.R;

import it.sephiroth.android.library.widget.HListView;

public class ImageTransformActivity_ViewBinding implements Unbinder {
  private ImageTransformActivity target;

  public ImageTransformActivity_ViewBinding(ImageTransformActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.imageList = Utils.findRequiredViewAsType(source, R.id.imageHorizontalList, "field 'imageList'", HListView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", CropImageView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageTransformActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds these views.
    target.imageList = null;
    target.mainImage = null;
    target.progressWheel = null;
  }
}
