/*
 * Looks up the required customerImage image view in a row view on behalf of a
 * CustomerDetailsAdapter$ViewHolder. It also provides the Unbinder contract, which refuses to run
 * when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class CustomerDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailsAdapter$ViewHolder target;

  public CustomerDetailsAdapter$ViewHolder_ViewBinding(CustomerDetailsAdapter$ViewHolder target,
      View source) {
    ImageView customerImage = Utils.findRequiredViewAsType(source, R.id.customerImage, "field 'customerImage'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
