/*
 * Looks up the required card_view CardView in a row view on behalf of an
 * EnquiryDetailsAdapter$ViewHolder. It also provides the Unbinder contract, which refuses to run
 * when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class EnquiryDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnquiryDetailsAdapter$ViewHolder target;

  public EnquiryDetailsAdapter$ViewHolder_ViewBinding(EnquiryDetailsAdapter$ViewHolder target,
      View source) {
    CardView cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
