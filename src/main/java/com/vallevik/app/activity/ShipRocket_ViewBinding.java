/*
 * Connects ShipRocket's shipButton field to its view. The constructor looks the button up in the
 * source view and fails if it is missing or of another type; unbind clears the field and throws on
 * a second call.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ShipRocket_ViewBinding implements Unbinder {
  private ShipRocket target;

  public ShipRocket_ViewBinding(ShipRocket target, View source) {
    this.target = target;

    target.shipButton = Utils.findRequiredViewAsType(source, R.id.shipButton, "field 'shipButton'", Button.class);
  }

  @Override
  public void unbind() {
    ShipRocket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipButton = null;
  }
}
