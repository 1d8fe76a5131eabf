/*
 * Feeds a RecyclerView of orders, with a null list entry acting as a loading or error footer at
 * the end. Data rows show order details, a date header whenever the day changes from the row
 * above, and for some orders a live CountDownTimer toward an acceptance deadline computed from the
 * order's added time plus minutes read through AppPrefs. Timers live on the holders and are
 * tracked in timerHolders so they can be cancelled on recycle or when the list leaves the window,
 * and restarted by a full rebind when it returns. A TextWatcher on each row's timer text starts or
 * stops a blinking animation whenever the text becomes or stops being "Acceptance Delayed". Footer
 * state (hasError, errorMessage) is shared with ProgressErrorHolder, and clicks and retries go out
 * through OrderClickListener.
 */
package com.ralretro.ui.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.orders.OrderListing;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.BaseViewHolder> {

    /**
     * Entries are orders, except that a null entry is the footer; getItemViewType,
     * removeLoadingFooter and showError all rely on that null sitting at the last index.
     */
    private ArrayList<OrderListing> orders;
    private OrderClickListener listener;
    private Context context;

    private boolean isLoading = false;
    /**
     * hasError and errorMessage are read by ProgressErrorHolder.bind to choose between the spinner
     * and the error panel.
     */
    private boolean hasError = false;
    private String errorMessage = "";

    /**
     * Holders bound with possibly running timers; entries are added on each data bind and removed
     * on recycle, so the detach listener can cancel every live timer at once.
     */
    private final Set<DataViewHolder> timerHolders = new HashSet<>();

    /**
     * Hooked onto the RecyclerView itself, not onto individual rows, so it fires when the whole
     * list enters or leaves the window.
     */
    private final View.OnAttachStateChangeListener timerWindowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // A full rebind re-runs onBindViewHolder for visible rows, which recomputes remaining
            // time and starts fresh timers after they were cancelled on detach.
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Cancelling stops onTick and onFinish from updating views or calling
            // notifyDataSetChanged while the list is off screen.
            for (DataViewHolder holder : timerHolders) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with the removal in onDetachedFromRecyclerView so the listener is not left on a
        // RecyclerView that no longer uses this adapter.
        recyclerView.addOnAttachStateChangeListener(timerWindowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(timerWindowListener);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder will be rebound to another order, so its old timer is stopped here to
        // keep it from writing the previous order's countdown into the reused row.
        if (holder instanceof DataViewHolder && ((DataViewHolder) holder).countDownTimer != null) {
            ((DataViewHolder) holder).countDownTimer.cancel();
        }
        timerHolders.remove(holder);
    }

    public OrdersAdapter(ArrayList<OrderListing> items, OrderClickListener listener, Context context) {
        this.orders = items;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Fades alpha from 0 to 1 in 100 ms after a 20 ms offset, then reverses forever, giving a
     * rapid flicker until stopBlinking clears the animation.
     */
    private void startBlinking(TextView timerTxt, int position) {
        final Animation animationFadeIn = new AlphaAnimation(0.0f, 1.0f);

        animationFadeIn.setDuration(100);

        animationFadeIn.setStartOffset(20);

        animationFadeIn.setRepeatMode(Animation.REVERSE);

        animationFadeIn.setRepeatCount(Animation.INFINITE);

        timerTxt.startAnimation(animationFadeIn);
    }

    private void stopBlinking(TextView txt, int position) {
        txt.clearAnimation();
    }

    /**
     * Uses the same yyyy-MM-dd shape as the part of dateAdded before the space, so bindDateHeader
     * can compare dates as plain strings.
     */
    private String getTodayDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        String todayDate = dateFormat.format(cal.getTime());
        return todayDate;
    }

    private OrderListing getItem(int position) {
        return orders.get(position);
    }

    /**
     * Calendar.add with -1 day rolls back across month and year boundaries before formatting.
     */
    private String getYesterdayDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(yesterday);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 builds a DataViewHolder and type 0 the footer holder; only a null entry yields 0.
        return (orders.get(position) != null) ? 1 : 0;
    }

    /**
     * Appends to the end and rebinds every row; the footer methods expect any null footer to be
     * last, so it should be removed before adding.
     */
    public void addItems(ArrayList<OrderListing> postItems) {
        orders.addAll(postItems);
        notifyDataSetChanged();
    }

    /**
     * Appends the null footer and resets the error flag so the footer first binds as a spinner.
     */
    public void showLoadingFooter() {
        isLoading = true;
        hasError = false;
        orders.add(null);
        notifyItemInserted(orders.size() - 1);
    }

    /**
     * Drops every entry, including any footer, and rebinds.
     */
    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return orders.isEmpty();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        Logger.log("neevlog", "OrdersAdapter OrdersAdapter" + position);
        if (holder instanceof DataViewHolder) {
            final DataViewHolder dataHolder = (DataViewHolder) holder;
            // Holders are reused across positions, so any timer left from the previous order is
            // stopped before a new one may be created.
            if (dataHolder.countDownTimer != null) {
                dataHolder.countDownTimer.cancel();
            }
            timerHolders.add(dataHolder);

            // Removing the previous watcher keeps exactly one watcher per holder; otherwise every
            // bind would stack another one on the same view.
            if (dataHolder.timerWatcher != null) {
                dataHolder.retailerOrdersTimer_TV.removeTextChangedListener(dataHolder.timerWatcher);
            }
            dataHolder.timerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Comparison ignores case, so any change of the timer text to another value,
                    // including the empty string set below, clears the blink.
                    if (s.toString().equalsIgnoreCase("Acceptance Delayed")) {
                        startBlinking(dataHolder.retailerOrdersTimer_TV, position);
                    } else {
                        stopBlinking(dataHolder.retailerOrdersTimer_TV, position);
                    }
                }
            };
            dataHolder.retailerOrdersTimer_TV.addTextChangedListener(dataHolder.timerWatcher);

            final OrderListing currentOrder = getItem(position);

            dataHolder.retailerOrdersID_Value_TV.setText(currentOrder.getOrderId());
            dataHolder.retailerOrdersTotal_Value_TV.setText(currentOrder.getTotal());
            // setStatusText with an empty string clears the timer text and sets its color to
            // orange, since "" matches neither the red nor the green statuses.
            setStatusText(dataHolder.retailerOrdersTimer_TV, "");

            int totalItems = 0;
            // A non-numeric or null count leaves totalItems at 0, so the row shows "0" instead of
            // failing the bind.
            try {
                totalItems = Integer.parseInt(currentOrder.getOrderItemCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            dataHolder.retailerOrdersItems_value_TV.setText(String.valueOf(totalItems));

            // Only the exact, case-sensitive value "Pick Up From Store" counts as pickup; any
            // other value, including null, is shown as home delivery with the bordered background.
            if ("Pick Up From Store".equals(currentOrder.getShippingMethod())){
                dataHolder.retailerOrdersType_value_TV.setText("Store Pickup");
                dataHolder.ll_card_main_layout.setBackground(null);
            } else {
                dataHolder.retailerOrdersType_value_TV.setText("Home Delivery");
                dataHolder.ll_card_main_layout.setBackground(context.getResources().getDrawable(R.drawable.rectangular_border));
            }

            if (currentOrder.getExpressType() != null) {
                dataHolder.shippingTypeValue.setText(currentOrder.getExpressType());
            } else {
                dataHolder.shippingTypeValue.setText("");
            }

            // The pattern allows ASCII letters only, so a name with a space, digit or accent hides
            // the group, while an empty string matches and shows the group with blank text.
            if (currentOrder.getCustomerName() != null && currentOrder.getCustomerName().matches("^[a-zA-Z]*$")) {
                dataHolder.nameGroup.setVisibility(View.VISIBLE);
                dataHolder.customerNameValue.setText(currentOrder.getCustomerName());
            } else {
                dataHolder.nameGroup.setVisibility(View.GONE);
            }

            dataHolder.retailerOrdersRec_Value_TV.setText(AppUtils.getDateWithMonthAndTime(currentOrder.getDateAdded()));
            // When the shipping option is null the ETA text is cleared.
            if (currentOrder.getShippingOption() != null) {
                if (currentOrder.getShippingOption().contains("express")) {
                    Logger.log("neevlog", "express case for eta for position = "+position+" ~ "+AppUtils.getFormattedDate(currentOrder.getEta()));
                    dataHolder.retailerOrdersETA_value_TV.setText(AppUtils.getFormattedDate(currentOrder.getEta()));
                } else {
                    Logger.log("neevlog", "calling getEtaForExpressType for position = "+position);
                    dataHolder.retailerOrdersETA_value_TV.setText(AppUtils.getEtaForExpressType(currentOrder.getEta(), context));
                }
            } else {
                Logger.log("neevlog","shipping option null for position "+position);
                dataHolder.retailerOrdersETA_value_TV.setText("");
            }

            bindDateHeader(dataHolder, position);

            // Status text must be non-null because setStatusText calls equalsIgnoreCase on it.
            setStatusText(dataHolder.retailerOrdersStatus_value_TV, currentOrder.getOrderStatus());

            if (currentOrder.getOrderStatusId().equalsIgnoreCase(String.valueOf(1)) || currentOrder.getOrderStatusId().equalsIgnoreCase(String.valueOf(17)) || currentOrder.isSelected()) {
                // isExpired picks the branch: expired orders get the red "Acceptance Delayed"
                // timer, others get a running countdown toward the deadline.
                boolean expired = isExpired(currentOrder);
                try {
                    if (expired) {
                        dataHolder.retailerOrdersTimer_TV.setTextColor(context.getResources().getColor(R.color.red));


                        String stringDate1 = currentOrder.getDateAdded();
                        // The integer read through AppPrefs.getDeviceToken is added in minutes
                        // below; if it does not parse, the NumberFormatException reaches the outer
                        // catch and no timer is started.
                        String delayValue = "" + Integer.parseInt(AppPrefs.getDeviceToken(context));
                        String retailCode = AppPrefs.getCustomerCode(context);
                        Date strDate1 = null;
                        try {
                            // The pattern uses the default locale and time zone, so dateAdded must
                            // be in "yyyy-MM-dd HH:mm:ss" form.
                            strDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stringDate1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(strDate1);
                        calendar.add(Calendar.MINUTE, Integer.parseInt(delayValue));
                        Calendar currentCalendar = Calendar.getInstance();
                        // Duration is the deadline minus now. When it is zero or negative,
                        // CountDownTimer.start calls onFinish at once and onTick never runs.
                        dataHolder.countDownTimer = new CountDownTimer(calendar.getTimeInMillis() - (Calendar.getInstance().getTimeInMillis()), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Every tick rewrites the same text; the watcher and startBlinking
                                // keep the row flickering for the whole interval.
                                dataHolder.retailerOrdersTimer_TV.setText("Acceptance Delayed");
                                startBlinking(dataHolder.retailerOrdersTimer_TV, position);

                            }

                            @Override
                            public void onFinish() {
                                // For express orders the row is switched to Expired in both the
                                // status view and the order object, then the whole list is rebound
                                // so the new status is drawn from the model.
                                if (currentOrder.getShippingOption() != null) {
                                    if (currentOrder.getShippingOption().contains("express")) {
                                        Logger.log("neevlog", "setting status as expired for order id = "+currentOrder.getOrderId());
                                        setStatusText(dataHolder.retailerOrdersStatus_value_TV, "Expired");
                                        dataHolder.retailerOrdersTimer_TV.setText("");
                                        currentOrder.setOrderStatusId(String.valueOf(31));
                                        currentOrder.setSelected(true);
                                        notifyDataSetChanged();
                                    } else {
                                        // Non-express orders keep showing "Acceptance Delayed"
                                        // unless their status text is "In Progress", in which case
                                        // the timer text is cleared.
                                        if (currentOrder.getOrderStatus().equalsIgnoreCase("In Progress")) {
                                            dataHolder.retailerOrdersTimer_TV.setText("");
                                        } else {
                                            dataHolder.retailerOrdersTimer_TV.setText("Acceptance Delayed");
                                        }
                                    }
                                }
                            }
                        }.start();

                    } else {
                        // Countdown case: the deadline is dateAdded plus the minute count read
                        // through AppPrefs.getCustomerCode, the same value isExpired used to
                        // decide this branch.
                        String stringDate1 = currentOrder.getDateAdded();
                        String minuteValue = AppPrefs.getCustomerCode(context);
                        Date strDate1 = null;

                        try {
                            strDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stringDate1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(strDate1);
                        calendar.add(Calendar.MINUTE, Integer.parseInt(minuteValue));

                        // Positive here because isExpired returned false, for example added at
                        // 10:00:00 with a value of "30" and now at 10:20:00 gives 600000 ms.
                        final long startTime = calendar.getTimeInMillis() - (Calendar.getInstance().getTimeInMillis());

                        dataHolder.countDownTimer = new CountDownTimer(startTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining milliseconds into a clock: 3725000 ms gives
                                // 3725 s, so 5 seconds, 62 % 60 = 2 minutes and 1 hour, shown as
                                // "01:02:05"; whole days are dropped by the % 24.
                                long seconds = (millisUntilFinished / 1000) % 60;
                                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                                long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                                String timer = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                                // The text is prefixed with a character produced from an HTML
                                // entity, then the formatted clock.
                                dataHolder.retailerOrdersTimer_TV.setText(Html.fromHtml("&#9200") + " " + timer);
                                dataHolder.retailerOrdersTimer_TV.setTextColor(context.getResources().getColor(R.color.mainGrey));
                            }

                            @Override
                            public void onFinish() {
                                // At the deadline the row turns red and blinks, and the full
                                // rebind then takes the expired branch because isExpired now
                                // returns true.
                                dataHolder.retailerOrdersTimer_TV.setText("Acceptance Delayed");
                                dataHolder.retailerOrdersTimer_TV.setTextColor(context.getResources().getColor(R.color.red));
                                dataHolder.retailerOrdersTimer_TV.setVisibility(View.VISIBLE);
                                startBlinking(dataHolder.retailerOrdersTimer_TV, position);
                                notifyDataSetChanged();
                            }
                        }.start();
                    }
                } catch (Exception e) {

                }

            }

            // The listener captures this bind's order, so a click on a reused row always reports
            // the order it currently shows.
            dataHolder.itemView.setOnClickListener(view -> {
                onItemClick(currentOrder, view);

            });
            // Covers timer text set synchronously during this bind, for example by an onFinish
            // that start ran immediately.
            if (dataHolder.retailerOrdersTimer_TV.getText().toString().equalsIgnoreCase("Acceptance Delayed")) {
                startBlinking(dataHolder.retailerOrdersTimer_TV, position);
            }
        } else if (holder instanceof ProgressErrorHolder) {
            // Footer rows carry no order; their bind only reads the adapter's error flag and
            // message.
            holder.bind(position);
        }
    }

    private void onItemClick(OrderListing order, View view) {
        Logger.log("neevlog", "status id from adapter onclick = "+order.getOrderStatusId());
        listener.onOrderClick(order);
    }

    /**
     * A header is shown at position 0 and wherever the day part of dateAdded differs from the row
     * above; a null entry above gives a null previousDate, which never equals the current date, so
     * the header shows.
     */
    private void bindDateHeader(DataViewHolder holder, int position) {
        String currentDate = orders.get(position).getDateAdded().split(" ")[0];
        // Only the text before the first space is compared, so two orders on the same day at
        // different times share one header.
        String previousDate = position != 0 && orders.get(position - 1) != null ? (orders.get(position - 1).getDateAdded().split(" ")[0]) : null;
        if (position == 0 || !currentDate.equalsIgnoreCase(previousDate)) {
            String todayDate = getTodayDate();
            String yesterdayDate = getYesterdayDate();

            // Today and yesterday get fixed labels; any other day is formatted through
            // AppUtils.getDueDateFormatted with padding spaces on both sides.
            if (todayDate.equalsIgnoreCase(currentDate)) {
                holder.mDateRelativeLayout.setVisibility(View.VISIBLE);
                holder.mDateTextView.setText("  TODAY  ");
            } else if (yesterdayDate.equalsIgnoreCase(currentDate)) {
                holder.mDateRelativeLayout.setVisibility(View.VISIBLE);
                holder.mDateTextView.setText("  YESTERDAY  ");
            } else {
                holder.mDateRelativeLayout.setVisibility(View.VISIBLE);
                holder.mDateTextView.setText("  " + AppUtils.getDueDateFormatted(orders.get(position).getDateAdded() ) + "  " );
            }
        } else {
            // Same day as the row above, so the header is hidden; this also resets a header left
            // visible from the holder's previous use.
            holder.mDateRelativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true when dateAdded plus the minute count read through AppPrefs.getCustomerCode is
     * at or before now, for example added at 10:00:00 with "30" is expired from 10:30:00 on.
     */
    private boolean isExpired(OrderListing order) {
        try {
            String stringDate1 = order.getDateAdded();
            String delayValue = AppPrefs.getCustomerCode(context);
            Date strDate1 = null;
            try {
                strDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stringDate1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (strDate1 != null) {
                Calendar calendar = Calendar.getInstance();
                Calendar calendarStatic = Calendar.getInstance();
                calendarStatic.setTime(strDate1);
                calendarStatic.add(Calendar.MINUTE, Integer.parseInt(delayValue));
                // end is the remaining time in milliseconds; zero already counts as expired.
                long end = calendarStatic.getTimeInMillis() - (calendar.getTimeInMillis());
                return end <= 0;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the date does not parse or the minute value is not a number, so such orders
        // are treated as expired.
        return true;
    }

    /**
     * Colors by case-insensitive status text: "EXPIRED" or "CANCELLED" red, "new" green, anything
     * else (including an empty string) orange.
     */
    private void setStatusText(AppCompatTextView textView, String status) {
        textView.setText(status);
        if (status.equalsIgnoreCase("EXPIRED") || status.equalsIgnoreCase("CANCELLED")) {
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else if (status.equalsIgnoreCase("new")) {
            textView.setTextColor(context.getResources().getColor(R.color.green_700));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.orange_500));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types come from getItemViewType, which only produces 1 and 0.
        switch (viewType) {
            case 1: { //DATA
                return new DataViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate((R.layout.layout_list_item_new), parent, false));
            }
            case 0: {
                return new ProgressErrorHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false));
            }
        }
        return null;
    }

    /**
     * Removes the last entry only when it is the null footer, so calling this with no footer
     * present leaves the data rows untouched.
     */
    public void removeLoadingFooter() {
        isLoading = false;
        hasError = false;
        if (orders != null && orders.size() > 0) {
            int lastPosition = orders.size() - 1;
            OrderListing result = getItem(lastPosition);
            if (result == null) {
                orders.remove(lastPosition);
                notifyItemRemoved(lastPosition);
            }
        }
    }

    /**
     * Rebinds the last position, which must be the footer for the error panel to appear; a null
     * message keeps the previous text.
     */
    public void showError(String message) {
        hasError = true;
        if (message != null) {
            errorMessage = message;
        }
        notifyItemChanged(orders.size() - 1);
    }

    /**
     * Inner, non-static holder so it can read and write the adapter's hasError, orders and
     * listener directly.
     */
    public class ProgressErrorHolder extends BaseViewHolder {

        @BindView(R.id.progress_container)
        LinearLayout progressContainer;
        @BindView(R.id.error_container)
        LinearLayout errorContainer;
        @BindView(R.id.button_retry)
        Button buttonRetry;
        @BindView(R.id.error_info)
        TextView errorInfoText;

        ProgressErrorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            buttonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag before rebinding shows the spinner again while the
                    // listener reloads.
                    hasError = false;
                    notifyItemChanged(orders.size() - 1);
                    listener.onRetry();
                }
            });
        }

        @Override
        public void bind(int position) {
            if (hasError) {
                errorInfoText.setText(errorMessage);
                progressContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row holder for one order; besides its bound views it owns the row's current countdown timer
     * and timer-text watcher, which onBindViewHolder replaces on every bind.
     */
    class DataViewHolder extends BaseViewHolder {

        @BindView(R.id.retailerOrdersID_Value_TV)
        public AppCompatTextView retailerOrdersID_Value_TV;

        @BindView(R.id.retailerOrdersType_value_TV)
        public AppCompatTextView retailerOrdersType_value_TV;
        @BindView(R.id.retailerOrdersTotal_Value_TV)
        AppCompatTextView retailerOrdersTotal_Value_TV;
        @BindView(R.id.retailerOrdersItems_value_TV)
        AppCompatTextView retailerOrdersItems_value_TV;
        @BindView(R.id.retailerOrdersETA_value_TV)
        AppCompatTextView retailerOrdersETA_value_TV;
        @BindView(R.id.retailerOrdersTimer_TV)
        AppCompatTextView retailerOrdersTimer_TV;
        @BindView(R.id.retailerOrdersStatus_value_TV)
        AppCompatTextView retailerOrdersStatus_value_TV;
        @BindView(R.id.retailerOrdersRec_Value_TV)
        AppCompatTextView retailerOrdersRec_Value_TV;
        /**
         * Not bound from the layout. Only onBindViewHolder sets it.
         */
        private CountDownTimer countDownTimer;
        /**
         * Kept so the next bind can remove this exact watcher from the timer view before adding a
         * new one.
         */
        private TextWatcher timerWatcher;
        @BindView(R.id.view_shipments_Date_RelativeLayout)
        public RelativeLayout mDateRelativeLayout;
        @BindView(R.id.view_shipments_Date_TextView)
        public TextView mDateTextView;
        public @BindView(R.id.item_retailer_order_accept_tv)
        TextView item_retailer_order_accept_tv;
        public @BindView(R.id.item_retailer_order_reject_tv)
        TextView item_retailer_order_reject_tv;
        @BindView(R.id.ll_card_main_layout)
        public LinearLayout ll_card_main_layout;
        @BindView(R.id.shippingTypeValue)
        public AppCompatTextView shippingTypeValue;

        @BindView(R.id.customerNameValue)
        public AppCompatTextView customerNameValue;
        @BindView(R.id.nameGroup)
        public Group nameGroup;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Data rows are filled in onBindViewHolder, so this holder needs nothing in bind.
         */
        @Override
        public void bind(int position) {

        }
    }

    /**
     * Common base that lets both holder kinds share one adapter type; only the footer holder does
     * work in bind.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);

    }

    /**
     * Implemented by the screen hosting the list: onOrderClick receives the tapped order, onRetry
     * is called from the footer's retry button.
     */
    public interface OrderClickListener {

        void onOrderClick(OrderListing item);

        void onRetry();
    }
}
