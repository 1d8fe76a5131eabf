/*
 * Binds the week-day row holder's checkbox field to the view with id item_week_day_title, and
 * fails if that view is absent or not a CheckBox. unbind nulls the field and the stored target, so
 * a second unbind throws.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class WeekDaysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekDaysAdapter.ViewHolder target;

  public WeekDaysAdapter$ViewHolder_ViewBinding(WeekDaysAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mWeekDayCheckBox = Utils.findRequiredViewAsType(source, R.id.item_week_day_title, "field 'mWeekDayCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WeekDaysAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekDayCheckBox = null;
  }
}
