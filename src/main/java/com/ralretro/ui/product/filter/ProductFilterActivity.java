/*
 * Shows a filter screen with four sections and returns the chosen ids and dates to the calling
 * activity as its result. The sections are a category tree browsed one level at a time, product
 * types, aisles, and a start and end date pair. Data arrives asynchronously: loadFilterData asks
 * the presenter, and showFilter fills the lists, marks the preselected entries and builds the
 * adapter. The adapter reports row taps through a QuantityListener whose four callbacks select an
 * aisle, select a type, select a category or open a category's children, and a back arrow climbs
 * the tree again. Category positions are written straight into the shared AppPrefs.filterSelection
 * array, while appliedSelection holds the last applied path; finish() copies it back, so picks
 * made without Apply are discarded.
 */
package com.ralretro.ui.product.filter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.adapters.ProductFilterRecyclerAdapter;
import com.vallevik.app.bean.AisleFilterModel;
import com.vallevik.app.bean.Category;
import com.vallevik.app.bean.ProductFilterModel;
import com.vallevik.app.bean.ProductTypeModel;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;
import com.ralretro.utils.StringUtils;
import com.ralretro.utils.UiUtils;
import app.callbacks.QuantityListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements ProductFilterView for presenter callbacks and acts as its own OnDateSetListener, so
 * both date fields share onDateSet and dateTarget tells them apart.
 */
public class ProductFilterActivity extends BaseActivity implements ProductFilterView,
        DatePickerDialog.OnDateSetListener {

    private static final String TAG = "applog";

    /**
     * A value of 0 routes the next onDateSet result to the start date. The toDate click sets 1,
     * and any value other than 0 routes the result to the end date.
     */
    int dateTarget = 0;
    @BindView(R.id.dateSelector)
    LinearLayout dateSelector;
    @BindView(R.id.fromDate)
    AppCompatEditText fromDate;
    @BindView(R.id.toDate)
    AppCompatEditText toDate;
    /**
     * Sent unchanged to presenter.loadProductFilter on every load.
     */
    private final String filterTypeId = "3";
    @BindView(R.id.app_bar)
    Toolbar mToolbar;
    @BindView(R.id.rv_product_filter_recycler)
    RecyclerView rv_product_filter_recycler;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private ProductFilterPresenter presenter;
    /**
     * Holds the whole tree as loaded, top level only; deeper levels are reached through
     * getChildren by position.
     */
    private ArrayList<Category> categories;
    /**
     * Holds the level currently shown. The listeners clear and refill this same list object, then
     * call notifyDataSetChanged.
     */
    private ArrayList<Category> currentCategories;
    private ArrayList<AisleFilterModel> aisles;
    private ArrayList<ProductTypeModel> productTypes;
    /**
     * These ids are what Apply returns. initializeActivity overwrites the empty defaults with the
     * incoming intent extras, and the listeners replace them as rows are picked.
     */
    private String selectedCategoryId = "";
    private String selectedAisleId = "";
    private String selectedTypeId = "";
    private ProductFilterRecyclerAdapter adapter;
    @BindView(R.id.ll_categories_label)
    LinearLayout ll_categories_label;
    @BindView(R.id.ll_type_label)
    LinearLayout ll_type_label;
    @BindView(R.id.ll_aisle_label)
    LinearLayout ll_aisle_label;
    @BindView(R.id.ll_date_label)
    LinearLayout ll_date_label;
    @BindView(R.id.tv_category_label)
    TextView tv_category_label;
    @BindView(R.id.tv_type_label)
    TextView tv_type_label;
    @BindView(R.id.tv_aisle_label)
    TextView tv_aisle_label;
    @BindView(R.id.view_left_blue_category)
    View view_left_blue_category;
    @BindView(R.id.view_left_blue_type)
    View view_left_blue_type;
    @BindView(R.id.view_left_blue_aisle)
    View view_left_blue_aisle;
    @BindView(R.id.view_left_blue_date)
    View view_left_blue_date;
    @BindView(R.id.tv_cancel_button)
    TextView tv_cancel_button;
    @BindView(R.id.tv_apply_button)
    TextView tv_apply_button;
    /**
     * Holds, for each tree level, the index chosen at that level. initializeActivity points it at
     * the AppPrefs.filterSelection array itself.
     */
    private int[] selectedCategoryPositions;
    /**
     * The category path as it stood when this screen opened, or as Apply last set it. finish()
     * puts it back into AppPrefs.filterSelection.
     */
    private int[] appliedSelection;
    @BindView(R.id.tv_selected_category_name)
    TextView tv_selected_category_name;
    @BindView(R.id.ll_back_and_categoryName)
    LinearLayout ll_back_and_categoryName;
    @BindView(R.id.iv_subcategory_back_arrow)
    ImageView iv_subcategory_back_arrow;
    private View.OnClickListener applyClickListener = this::applyFilters;
    private View.OnClickListener labelClickListener = this::onLabelClicked;
    /**
     * Receives row taps from the adapter. Despite the interface names, each callback here uses
     * selectionMode (or position in onRemove) as a row index into one of the filter lists.
     */
    private QuantityListener filterSelectionListener = new QuantityListener() {
        @Override
        public void onIncrement(int subCategoryPos, int selectionMode) {
            Logger.log(TAG, "filter log selected type = " + subCategoryPos);
            // onIncrement treats selectionMode as an index into aisles: it stores that aisle's id
            // and clears the flag on every other aisle, so only one stays selected. Example:
            // selectionMode 2 with four aisles leaves only aisles[2] flagged.
            selectedAisleId = aisles.get(selectionMode).getId();

            for (int i = 0; i < aisles.size(); i++) {
                if (i == selectionMode) {
                    aisles.get(i).setSelected(true);
                } else {
                    aisles.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDecrement(int subCategoryPos, int selectionMode) {
            Logger.log(TAG, "filter log selected type = " + subCategoryPos);
            // onDecrement does the same for productTypes, keeping one type flagged and its id in
            // selectedTypeId.
            selectedTypeId = productTypes.get(selectionMode).getId();
            for (int i = 0; i < productTypes.size(); i++) {
                if (i == selectionMode) {
                    productTypes.get(i).setSelected(true);
                } else {
                    productTypes.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onSetQuantity(int subCategoryPos, int selectionMode) {

            Logger.log(TAG, "filter log selected category = " + subCategoryPos);
            // onSetQuantity picks a category at the current level without opening it, and
            // selectionMode 0 tells the adapter a plain selection happened.
            adapter.selectionMode = 0;
            int currentSelection = selectionMode;
            // The row's id becomes selectedCategoryId, and only that row in the shown list stays
            // flagged.
            selectedCategoryId = currentCategories.get(currentSelection).getId();
            for (int i = 0; i < currentCategories.size(); i++) {
                if (i == currentSelection) {
                    currentCategories.get(i).setSelected(true);
                } else {
                    currentCategories.get(i).setSelected(false);
                }
            }
            // A level count n from 1 to 3 stores the index in slot n-1 of
            // AppPrefs.filterSelection, the same array as selectedCategoryPositions. Deeper levels
            // are not recorded. Example: at level 2, picking row 4 sets filterSelection[1] to 4.
            switch (adapter.getLevelCount()) {
                case 1:
                    Logger.log(TAG, "selectedCategoryPosArray_local[0] ");
                    AppPrefs.filterSelection[0] = currentSelection;
                    break;
                case 2:
                    Logger.log(TAG, "selectedCategoryPosArray_local[1] ");
                    AppPrefs.filterSelection[1] = currentSelection;
                    break;
                case 3:
                    Logger.log(TAG, "selectedCategoryPosArray_local[2] ");
                    AppPrefs.filterSelection[2] = currentSelection;
                    break;
                default:
                    break;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemove(int position) {
            Logger.log(TAG, "filter log open subcategory = " + position);
            // onRemove opens the row's children, and selectionMode 1 marks an opening. The opened
            // category also becomes selectedCategoryId, and its name heads the list.
            adapter.selectionMode = 1;
            selectedCategoryId = currentCategories.get(position).getId();
            tv_selected_category_name.setText(currentCategories.get(position).getName());
            // Records the row in the slot for the current level; the if-chain below repeats this
            // before reading the path.
            switch (adapter.getLevelCount()) {
                case 1:
                    Logger.log(TAG, "selectedCategoryPosArray_local[0] ");
                    selectedCategoryPositions[0] = position;
                    break;
                case 2:
                    Logger.log(TAG, "selectedCategoryPosArray_local[1] ");
                    selectedCategoryPositions[1] = position;
                    break;
                case 3:
                    Logger.log(TAG, "selectedCategoryPosArray_local[2] ");
                    selectedCategoryPositions[2] = position;
                    break;
            }
            // Rebuilds the shown list by walking from the top of categories along the recorded
            // path, because currentCategories only holds the current level. Example: with path
            // {2,5} at level 2, the list becomes the children of categories[2].children[5].
            if (adapter.getLevelCount() == 1) {
                selectedCategoryPositions[0] = position;
                currentCategories.clear();
                currentCategories.addAll(categories.get(selectedCategoryPositions[0]).getChildren());
                Logger.log(TAG, "filter log open subcategory case 1 " + selectedCategoryPositions[0]);
            } else if (adapter.getLevelCount() == 2) {
                selectedCategoryPositions[1] = position;
                currentCategories.clear();
                currentCategories.addAll(categories.get(selectedCategoryPositions[0]).getChildren().get(selectedCategoryPositions[1]).getChildren());
                updateBackArrowVisibility(2);
                Logger.log(TAG, "filter log open subcategory case 1 " + selectedCategoryPositions[0] + " - " + selectedCategoryPositions[1]);
            } else if (adapter.getLevelCount() == 3) {
                currentCategories.clear();
                selectedCategoryPositions[2] = position;
                currentCategories.addAll(categories.get(selectedCategoryPositions[0]).getChildren()
                        .get(selectedCategoryPositions[1]).getChildren().get(selectedCategoryPositions[2]).getChildren());
                updateBackArrowVisibility(3);
                Logger.log(TAG, "filter log open subcategory case 3 " + selectedCategoryPositions[0] + " - "
                        + selectedCategoryPositions[1] + " - " + selectedCategoryPositions[2]);
            }
            // The level rises by one only after the list is replaced, and the back arrow row then
            // shows for any level above 1. Example: opening a row at level 1 moves to level 2 and
            // shows the row.
            adapter.setLevelCount(adapter.getLevelCount() + 1);
            adapter.notifyDataSetChanged();
            updateBackArrowVisibility(adapter.getLevelCount());
        }
    };
    /**
     * Goes back one level. The level is lowered first, then the list for the new level is rebuilt
     * from the path prefix still stored in selectedCategoryPositions; selectionMode 2 marks a back
     * step for the adapter.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            adapter.setLevelCount(adapter.getLevelCount() - 1);
            adapter.selectionMode = 2;
            // Example: leaving level 4 lands on 3 and shows the children of
            // categories[p0].children[p1], and going from 2 to level 1 shows the full top level
            // and hides the back row. For level counts outside 1 to 3, the list is left as it is.
            if (adapter.getLevelCount() == 3) {
                currentCategories.clear();
                currentCategories.addAll(categories.get(selectedCategoryPositions[0])
                        .getChildren().get(selectedCategoryPositions[1]).getChildren());
                updateBackArrowVisibility(3);
            } else if (adapter.getLevelCount() == 2) {
                Logger.log(TAG, "category back press case eq 2");
                currentCategories.clear();
                currentCategories.addAll(categories.get(selectedCategoryPositions[0]).getChildren());
                updateBackArrowVisibility(2);
            } else if (adapter.getLevelCount() == 1) {
                Logger.log(TAG, "category back press case eq 2");
                currentCategories.clear();
                currentCategories.addAll(categories);
                updateBackArrowVisibility(1);
            }
            adapter.notifyDataSetChanged();
        }
    };

    //Date Picker Start ///////////////////////////////////////////////////////////////////
    private DatePickerDialog createDatePickerDialog() {
        // Builds a fresh dialog for each click, opening on today's date. The activity is passed as
        // the listener, so the pick arrives in onDateSet.
        Calendar currentCalendar = Calendar.getInstance();
        int mYear = currentCalendar.get(Calendar.YEAR);
        int mMonth = currentCalendar.get(Calendar.MONTH);
        int mDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(this, R.style.DatePickerDialogTheme, this, mYear, mMonth, mDay);
        datePickerDialog.setCancelable(true);
        // Caps the picker at the current moment, so no day after today can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return datePickerDialog;
    }


    /**
     * Both calendars stay null until a date is picked or restored from the intent, and onDateSet
     * checks the range only once both are set.
     */
    private Calendar fromCalendar;
    private Calendar toCalendar;

    /**
     * Stores the picked day at midnight in the calendar chosen by dateTarget and writes it to its
     * field as yyyy-MM-dd. When the other date is set, the range must be 0 to 30 days; otherwise a
     * toast shows, the calendar goes back to its previous value (null if there was none) and the
     * field text stays unchanged. Example: an end 31 days after the start gives 31 and is refused;
     * 30 is accepted, and so is the same day for both.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (dateTarget == 0) {
                Calendar previousFrom = fromCalendar;
                fromCalendar = Calendar.getInstance();
                fromCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                // Calendar.set with a time leaves the milliseconds from getInstance, so they are
                // zeroed here to keep the calendar on exact midnight.
                fromCalendar.set(Calendar.MILLISECOND, 0);
                if(toCalendar != null) {
                    if (getDateDifferenceDays() < 0) {
                        Toast.makeText(this, "Start date must be less than end date", Toast.LENGTH_SHORT).show();
                        fromCalendar = previousFrom;
                    } else if (getDateDifferenceDays() <= 30) {
                        fromDate.setText(simpleDateFormat.format(fromCalendar.getTime()));
                    } else {
                        Toast.makeText(this, "Maximum date difference is 30 days!", Toast.LENGTH_SHORT).show();
                        fromCalendar = previousFrom;
                    }
                }else{
                    fromDate.setText(simpleDateFormat.format(fromCalendar.getTime()));
                }
            } else {
                // Mirrors the start branch for the end date; a negative difference here means the
                // new end lies before the start.
                Calendar previousTo = toCalendar;
                toCalendar = Calendar.getInstance();
                toCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                toCalendar.set(Calendar.MILLISECOND, 0);
                if(fromCalendar != null) {
                    if (getDateDifferenceDays() < 0) {
                        Toast.makeText(this, "Start date must be less than end date", Toast.LENGTH_SHORT).show();
                        toCalendar = previousTo;
                    } else if (getDateDifferenceDays() <= 30) {
                        toDate.setText(simpleDateFormat.format(toCalendar.getTime()));
                    } else {
                        Toast.makeText(this, "Maximum date difference is 30 days!", Toast.LENGTH_SHORT).show();
                        toCalendar = previousTo;
                    }
                }else{
                    toDate.setText(simpleDateFormat.format(toCalendar.getTime()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns toCalendar minus fromCalendar in days, negative when the end is before the start.
     * Both calendars must be non-null, which onDateSet checks before calling. Example: 30 days
     * across a change that drops an hour is 2,588,400,000 ms, which is 29.96 days and rounds to
     * 30.
     */
    private long getDateDifferenceDays() {
        long diff = toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis();
        long dayTime = 24 * 60 * 60 * 1000;
        // Picked and restored dates both sit at midnight, so the difference is a whole number of
        // days apart from a daylight-saving hour, which rounding absorbs.
        long days = Math.round((double) diff / dayTime);
        Log.e("differenece", String.valueOf(days));
        return days;
    }
    //Date Picker End ///////////////////////////////////////////////////////////////////


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        initializeActivity();
        // The saved appliedSelection replaces the clone taken in initializeActivity. Category
        // picks write straight into the shared AppPrefs.filterSelection, so after recreation that
        // array may hold picks that were never applied; the saved copy keeps finish() restoring
        // the last applied path.
        if (savedInstanceState != null && savedInstanceState.getIntArray("appliedSelection") != null) {
            appliedSelection = savedInstanceState.getIntArray("appliedSelection");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the applied path is saved here. The loaded lists and the current level are not, and
        // onCreate loads the data again.
        outState.putIntArray("appliedSelection", appliedSelection);
    }

    private void loadFilterData() {
        // The dialog stays up until hideLoading runs, and the data itself comes back through
        // showFilter.
        loadingDialog.show("Loading filter data");
        presenter.loadProductFilter(filterTypeId);
    }

    @Override
    public void onDataCleared() {

    }

    /**
     * The row with the back arrow and category name is shown only beyond the top level, that is
     * for a count above 1.
     */
    private void updateBackArrowVisibility(int count) {
        if (count > 1) {
            ll_back_and_categoryName.setVisibility(View.VISIBLE);
        } else {
            ll_back_and_categoryName.setVisibility(View.GONE);
        }
    }

    /**
     * Flags the saved path in the freshly loaded tree: the top-level row at
     * selectedCategoryPositions[0], its child at index [1], and that child's child at [2].
     * Siblings of these are cleared, while children of unselected rows are left untouched.
     * Example: path {1,0,2} selects top[1], top[1].children[0] and its child [2]. It expects
     * currentCategories to hold the top level, and any exception stops the marking midway and is
     * only logged.
     */
    private void markSelectedCategories() {
        try {
            for (int level1 = 0; level1 < currentCategories.size(); level1++) {
                if (level1 == selectedCategoryPositions[0]) {
                    currentCategories.get(level1).setSelected(true);
                    for (int level2 = 0; level2 < currentCategories.get(level1).getChildren().size(); level2++) {
                        if (level2 == selectedCategoryPositions[1]) {
                            currentCategories.get(level1).getChildren().get(level2).setSelected(true);
                            for (int level3 = 0; level3 < currentCategories.get(level1).getChildren().get(level2).getChildren().size(); level3++) {
                                if (level3 == selectedCategoryPositions[2]) {
                                    currentCategories.get(level1).getChildren().get(level2).getChildren().get(level3).setSelected(true);
                                } else {
                                    currentCategories.get(level1).getChildren().get(level2).getChildren().get(level3).setSelected(false);
                                }
                            }
                        } else {
                            currentCategories.get(level1).getChildren().get(level2).setSelected(false);
                        }
                    }
                } else {
                    currentCategories.get(level1).setSelected(false);
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "handleSelectedCategories exception " + e.getMessage());
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Filters");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        MenuItem menutoreset = menu.findItem(R.id.action_reset);
        // Reset returns RESULT_OK carrying only resetFilterKey set to true, and finish() still
        // restores the applied category path.
        menutoreset.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(AppPrefs.resetFilterKey, true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Copies the current path into appliedSelection first, so the finish() below writes this path
     * back into AppPrefs instead of the older one. It then returns the three ids and both date
     * texts, which are empty strings when no date was picked or restored. selectedCategoryId is
     * whichever category was last picked or opened, and -1 is the value of Activity.RESULT_OK.
     */
    private void applyFilters(View view) {
        for (int i = 0; i < AppPrefs.filterSelection.length; i++) {
            appliedSelection[i] = selectedCategoryPositions[i];
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra(AppPrefs.selectedCategoryIdKey, selectedCategoryId);
        returnIntent.putExtra(AppPrefs.selectedTypeIdKey, selectedTypeId);
        returnIntent.putExtra(AppPrefs.selectedAisleIdKey, selectedAisleId);
        returnIntent.putExtra("start-date",fromDate.getText().toString().trim());
        returnIntent.putExtra("end-date",toDate.getText().toString().trim());
        setResult(-1, returnIntent);
        finish();
    }

    /**
     * Maps each side label to its section number for showSection, and any other view is ignored.
     */
    private void onLabelClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_categories_label:
                showSection(1);
                break;
            case R.id.ll_type_label:
                showSection(2);
                break;
            case R.id.ll_aisle_label:
                showSection(3);
                break;
            case R.id.ll_date_label:
                showSection(4);
                break;
        }
    }

    /**
     * Highlights the chosen label in white with its blue bar and hides the other three bars.
     * Sections 1 to 3 share the recycler and switch the adapter's list type. Section 4 swaps the
     * recycler for the date fields and leaves the list type as it was. The adapter is null until
     * showFilter runs, hence the checks.
     */
    private void showSection(int section) {
        switch (section) {
            case 1:
                ll_categories_label.setBackgroundColor(getResources().getColor(R.color.white));
                ll_type_label.setBackgroundColor(0);
                ll_aisle_label.setBackgroundColor(0);
                ll_date_label.setBackgroundColor(0);
                view_left_blue_category.setVisibility(View.VISIBLE);
                view_left_blue_type.setVisibility(View.GONE);
                view_left_blue_aisle.setVisibility(View.GONE);
                view_left_blue_date.setVisibility(View.GONE);
                rv_product_filter_recycler.setVisibility(View.VISIBLE);
                dateSelector.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setListType(1);
                }
                break;
            case 2:
                ll_categories_label.setBackgroundColor(0);
                ll_type_label.setBackgroundColor(getResources().getColor(R.color.white));
                ll_aisle_label.setBackgroundColor(0);
                ll_date_label.setBackgroundColor(0);
                view_left_blue_category.setVisibility(View.GONE);
                view_left_blue_type.setVisibility(View.VISIBLE);
                view_left_blue_aisle.setVisibility(View.GONE);
                view_left_blue_date.setVisibility(View.GONE);
                dateSelector.setVisibility(View.GONE);
                rv_product_filter_recycler.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setListType(2);
                }
                break;
            case 3:
                ll_categories_label.setBackgroundColor(0);
                ll_type_label.setBackgroundColor(0);
                ll_date_label.setBackgroundColor(0);
                ll_aisle_label.setBackgroundColor(getResources().getColor(R.color.white));
                view_left_blue_category.setVisibility(View.GONE);
                view_left_blue_type.setVisibility(View.GONE);
                view_left_blue_aisle.setVisibility(View.VISIBLE);
                view_left_blue_date.setVisibility(View.GONE);
                dateSelector.setVisibility(View.GONE);
                rv_product_filter_recycler.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setListType(3);
                }
                break;
            case 4:
                ll_categories_label.setBackgroundColor(0);
                ll_type_label.setBackgroundColor(0);
                ll_date_label.setBackgroundColor(getResources().getColor(R.color.white));
                ll_aisle_label.setBackgroundColor(0);
                view_left_blue_category.setVisibility(View.GONE);
                view_left_blue_type.setVisibility(View.GONE);
                view_left_blue_aisle.setVisibility(View.GONE);
                view_left_blue_date.setVisibility(View.VISIBLE);
                rv_product_filter_recycler.setVisibility(View.GONE);
                dateSelector.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the three lists from the response, adding each only when it is non-empty, and shows
     * the top level of categories. A null model or null data, or any exception while building,
     * shows an error snackbar instead.
     */
    @Override
    public void showFilter(ProductFilterModel model) {

        try {
            if (model != null && model.getData() != null) {
                Logger.log(TAG, "XXXXXXXXXXXXXXXX filter data" + model.toString());

                if (model.getData().getCategories() != null && !model.getData().getCategories().isEmpty()) {
                    categories.addAll(model.getData().getCategories());
                }

                // currentCategories starts as the top level, so markSelectedCategories and the
                // adapter both work from level one.
                currentCategories.addAll(categories);

                if (model.getData().getProductType() != null && !model.getData().getProductType().isEmpty()) {
                    productTypes.addAll(model.getData().getProductType());
                }

                if (model.getData().getAisles() != null && !model.getData().getAisles().isEmpty()) {
                    aisles.addAll(model.getData().getAisles());
                }

                markSelectedCategories();

                // Types and aisles are flagged by a case-insensitive match with the incoming ids;
                // a null id, from an absent extra, matches nothing.
                for (ProductTypeModel type : productTypes) {
                    if (type.getId().equalsIgnoreCase(selectedTypeId)) {
                        type.setSelected(true);
                        Logger.log(TAG, "selectedTypeId = " + selectedTypeId);
                    } else {
                        type.setSelected(false);
                    }
                }

                for (AisleFilterModel aisle : aisles) {
                    if (aisle.getId().equalsIgnoreCase(selectedAisleId)) {
                        aisle.setSelected(true);
                        Logger.log(TAG, "selectedAisleId = " + selectedAisleId);
                    } else {
                        aisle.setSelected(false);
                    }
                }

                // The adapter is built only here, after all lists are filled, and the listeners
                // later change these same list objects in place.
                adapter = new ProductFilterRecyclerAdapter(this, currentCategories, aisles, productTypes, filterSelectionListener);
                rv_product_filter_recycler.setAdapter(adapter);

                if (adapter.getLevelCount() == 0) {
                    ll_back_and_categoryName.setVisibility(View.GONE);
                }

                // A label is made visible only when its list has entries.
                if (!categories.isEmpty()) {
                    Logger.log(TAG, "category list found as not empty");
                    ll_categories_label.setVisibility(View.VISIBLE);
                }

                if (!productTypes.isEmpty()) {
                    Logger.log(TAG, "type list found as not empty");
                    ll_type_label.setVisibility(View.VISIBLE);
                }

                if (!aisles.isEmpty()) {
                    Logger.log(TAG, "aisle list found as not empty");
                    ll_aisle_label.setVisibility(View.VISIBLE);
                }

                // Opens the first visible section in the order categories, types, aisles. Section
                // 3 is the fallback even when no aisles came back.
                if (ll_categories_label.getVisibility() == View.VISIBLE) {
                    showSection(1);
                } else if (ll_type_label.getVisibility() == View.VISIBLE) {
                    showSection(2);
                } else {
                    showSection(3);
                }
            } else {
                UiUtils.showErrorSnackbar(this).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showErrorSnackbar(this).show();
            Logger.log(TAG, "getFilterDataApiHit success exception = " + e.getMessage());
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void finish() {
        // Each exit that calls finish(), including Apply, Cancel, reset and the up arrow, writes
        // appliedSelection back into the shared array. This undoes category picks and openings
        // that were not applied.
        System.arraycopy(appliedSelection, 0, AppPrefs.filterSelection, 0, appliedSelection.length);
        super.finish();
    }

    public void initializeActivity() {
        // Runs after setContentView, because ButterKnife.bind fills the view fields used below.
        ButterKnife.bind(this);
        // The presenter comes from ViewModelProviders, so it survives configuration changes.
        // setView binds it to each new activity instance.
        presenter = ViewModelProviders.of(ProductFilterActivity.this).get(ProductFilterPresenter.class);
        presenter.setView(this);
        loadingDialog = new LoadingDialog(this, true);
        categories = new ArrayList<>();
        currentCategories = new ArrayList<>();
        aisles = new ArrayList<>();
        productTypes = new ArrayList<>();
        // getStringExtra returns null for an absent extra, and that null replaces the empty
        // defaults.
        selectedCategoryId = getIntent().getStringExtra("selectedCategoryId");
        selectedTypeId = getIntent().getStringExtra("selectedTypeId");
        selectedAisleId = getIntent().getStringExtra("selectedAisleId");

        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // A restored date fills both the field and its calendar, so the range checks in onDateSet
        // include it. If parsing fails, the calendar keeps the current time while the field shows
        // the extra's text.
        if(getIntent().hasExtra("start-date") && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("start-date"))) {
            fromDate.setText(getIntent().getStringExtra("start-date"));
            fromCalendar = Calendar.getInstance();
            try {
                fromCalendar.setTime(simpleDateFormat.parse(getIntent().getStringExtra("start-date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(getIntent().hasExtra("end-date") && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("end-date"))) {
            toDate.setText(getIntent().getStringExtra("end-date"));
            toCalendar = Calendar.getInstance();
            try {
                toCalendar.setTime(simpleDateFormat.parse(getIntent().getStringExtra("end-date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Logger.log(TAG, "onCreate selectedCategoryId = " + selectedCategoryId);
        Logger.log(TAG, "onCreate selectedTypeId = " + selectedTypeId);
        Logger.log(TAG, "onCreate selectedAisleId = " + selectedAisleId);
        // Both names refer to one array, not a copy. Every position stored in
        // selectedCategoryPositions is therefore stored in AppPrefs.filterSelection at the same
        // moment; finish() puts back appliedSelection, which only Apply changes.
        selectedCategoryPositions = AppPrefs.filterSelection;
        // appliedSelection is a separate copy taken before any pick, so it is the baseline
        // finish() restores until Apply updates it.
        appliedSelection = AppPrefs.filterSelection.clone();
        for (int i = 0; i < selectedCategoryPositions.length; i++) {
            Logger.log(TAG, "onCreate selectedCategoryPosArray  = " + selectedCategoryPositions[i]);
        }

        setupToolbar();

        ll_categories_label.setOnClickListener(labelClickListener);
        ll_type_label.setOnClickListener(labelClickListener);
        ll_aisle_label.setOnClickListener(labelClickListener);
        ll_date_label.setOnClickListener(labelClickListener);

        layoutManager = new LinearLayoutManager(this);
        rv_product_filter_recycler.setLayoutManager(layoutManager);
        // Disable recycling of view type 0.
        rv_product_filter_recycler.getRecycledViewPool().setMaxRecycledViews(0, 0);

        // The load starts once the recycler has its layout manager, and showFilter attaches the
        // adapter when the data arrives.
        loadFilterData();
        iv_subcategory_back_arrow.setOnClickListener(backClickListener);
        tv_apply_button.setOnClickListener(applyClickListener);
        tv_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sets RESULT_CANCELED explicitly, and finish() then restores the applied
                // category path.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        //Listeners //////////////////////////////////////////////////////////////
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date field sets dateTarget before opening a new dialog, so onDateSet knows
                // which date to change.
                dateTarget = 0;
                createDatePickerDialog().show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTarget = 1;
                createDatePickerDialog().show();
            }
        });

    }
}
