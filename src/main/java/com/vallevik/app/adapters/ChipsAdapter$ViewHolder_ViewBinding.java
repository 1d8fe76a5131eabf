/*
 * Connects a ChipsAdapter.ViewHolder to a chips row. The constructor stores the holder and fills
 * its text view and cross button from the required views. unbind clears target and both fields,
 * and it throws if called a second time.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ChipsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChipsAdapter.ViewHolder target;

  public ChipsAdapter$ViewHolder_ViewBinding(ChipsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.chipsTextView = Utils.findRequiredViewAsType(source, R.id.chipsContentText, "field 'chipsTextView'", TextView.class);
    target.crossButton = Utils.findRequiredViewAsType(source, R.id.crossButton, "field 'crossButton'", Button.class);
  }

  @Override
  public void unbind() {
    ChipsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipsTextView = null;
    target.crossButton = null;
  }
}
