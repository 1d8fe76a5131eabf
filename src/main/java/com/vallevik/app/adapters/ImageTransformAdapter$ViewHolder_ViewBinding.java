/*
 * Connects an ImageTransformAdapter.ViewHolder to a preview row. The constructor stores the holder
 * and fills its preview image, letter text and name text from the required views. unbind releases
 * them.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ImageTransformAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageTransformAdapter.ViewHolder target;

  public ImageTransformAdapter$ViewHolder_ViewBinding(ImageTransformAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'image'", ImageView.class);
    target.transformLetterView = Utils.findRequiredViewAsType(source, R.id.transformLetter, "field 'transformLetterView'", TextView.class);
    target.transformationName = Utils.findRequiredViewAsType(source, R.id.transformationName, "field 'transformationName'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageTransformAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so calling it again throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means this binding holds no reference to the holder once
    // unbind returns.
    this.target = null;

    target.image = null;
    target.transformLetterView = null;
    target.transformationName = null;
  }
}
