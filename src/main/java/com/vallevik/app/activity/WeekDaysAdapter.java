/*
 * List adapter that shows the seven weekdays, Monday to Sunday, as checkboxes. It tracks
 * selections in a map keyed by day number, where Monday is 1 and Sunday is 7. Rows come from
 * dayNames rather than the ArrayAdapter's own items, because getCount returns that array's length.
 * In editable mode, a tap adds the day as true or removes it. getSelectedDays reports the keys
 * mapped to true, as strings.
 */
package com.vallevik.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeekDaysAdapter extends ArrayAdapter<String> {
    private boolean editable = false;
    /**
     * Keys are 1-based day numbers, and a missing key means unchecked. The second constructor
     * stores the caller's map reference, so clicks also change the caller's map.
     */
    private HashMap<Integer, Boolean> selectedDays;
    private Context context;
    private String[] dayNames = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    public WeekDaysAdapter(Context context, int resource) {
        super(context, resource);
        this.context = this.context;
        this.selectedDays = new HashMap<>();
    }

    public WeekDaysAdapter(Context context, int resource, HashMap<Integer, Boolean> selectedDays, boolean editable) {
        super(context, resource);
        this.context = this.context;
        this.selectedDays = selectedDays;
        this.editable = editable;
    }

    /**
     * Example: {1=true, 3=false, 5=true} yields "1" and "5", in HashMap iteration order, which is
     * not guaranteed.
     */
    public List<String> getSelectedDays() {
        List<String> returnList = new ArrayList<>();
        for (Integer key : selectedDays.keySet()) {
            if (selectedDays.get(key))
                returnList.add(key + "");
        }
        return returnList;
    }

    @Override
    public int getCount() {
        return dayNames.length;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        View newView = itemView;
        WeekDaysAdapter.ViewHolder holder = null;

        if (itemView == null) {
            newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_week_days, parent, false);
            holder = new WeekDaysAdapter.ViewHolder(newView);
            newView.setTag(holder);
        } else {
            holder = (WeekDaysAdapter.ViewHolder) newView.getTag();
        }

        holder.mWeekDayCheckBox.setClickable(editable);
        holder.mWeekDayCheckBox.setEnabled(editable);

        final WeekDaysAdapter.ViewHolder currentHolder = holder;
        // Position 0 maps to day 1, so position 6 (Sunday) is key 7.
        int currentDay = position + 1;


        if (selectedDays.containsKey(currentDay)) {
            holder.mWeekDayCheckBox.setChecked(selectedDays.get(currentDay));
        } else {
            holder.mWeekDayCheckBox.setChecked(false);
        }

        // The listener is attached only when editable; otherwise the checkbox is disabled and not
        // clickable, so taps do nothing.
        if (editable)
            holder.mWeekDayCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checking stores true and unchecking removes the key instead of storing
                    // false, so the containsKey check above and getSelectedDays both treat the day
                    // as unselected.
                    if (currentHolder.mWeekDayCheckBox.isChecked())
                        selectedDays.put(position + 1, true);
                    else {
                        selectedDays.remove(position + 1);
                    }
                    // Redraws the rows so each checkbox reads its state from selectedDays again.
                    notifyDataSetChanged();
                }
            });

        holder.mWeekDayCheckBox.setText(dayNames[position]);

        return newView;
    }

    /**
     * Stored in the row view's tag, so recycled rows skip the view lookup.
     */
    class ViewHolder {
        @BindView(R.id.item_week_day_title)
        CheckBox mWeekDayCheckBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
