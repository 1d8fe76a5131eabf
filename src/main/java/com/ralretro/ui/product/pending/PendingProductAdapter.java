/*
 * Backs a paged RecyclerView of edited or added products, using null entries in the product list
 * as a loading or error footer row. The view type is chosen per position: a non-null product gets
 * a DataViewHolder that fills image, name, prices, discount and review status according to the
 * edit mode, and a null gets a ProgressErrorHolder. showLoading(), removeLoading() and showError()
 * add, remove or redraw that trailing null, while the hasError and errorMessage fields decide
 * whether the footer shows a spinner or an error with a retry button. Row clicks and retries go to
 * the OnItemActionListener set by the caller.
 */
package com.ralretro.ui.product.pending;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.EditedProducts;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.utils.AppPrefs;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PendingProductAdapter extends RecyclerView.Adapter<PendingProductAdapter.BaseHolder> {
    /**
     * The constructor stores the caller's list reference, so the caller and the adapter share the
     * same list. A null element marks the footer and is expected only as the last entry, because
     * the footer methods always address size() - 1.
     */
    private List<EditedProducts> products = new ArrayList<>();
    NumberFormat priceFormat = new DecimalFormat("##.##");
    private boolean loading = false;
    /**
     * Shared footer state read by ProgressErrorHolder.bindFooter(); errorMessage keeps its last
     * non-null value across calls.
     */
    private boolean hasError = false;
    private Activity activity;
    private String errorMessage = "";
    private OnItemActionListener listener;
    /**
     * Selects which fields bind() fills: ADDED and EDITED show price rows, and any other mode
     * leaves only the image and name visible.
     */
    private AppPrefs.ProductEditMode editType;

    public interface OnItemActionListener {
        void onRetry();

        void onItemClick(EditedProducts editedProducts);
    }

    public PendingProductAdapter(Activity activity, List<EditedProducts> editedProducts, AppPrefs.ProductEditMode productEditType) {
        this.products = editedProducts;
        this.activity = activity;
        this.editType = productEditType;
    }

    /**
     * Returns the percentage saved from mrp to costPrice, truncated toward zero. For example,
     * "200" and "150" give (200 - 150) / 200 * 100 = 25, and "100" and "66.6" give 33.4, which
     * becomes 33. An unparsable or null string returns 0. A zero MRP yields 0 or a negative value,
     * which the caller treats as no discount.
     */
    private int calculateDiscount(String mrp, String costPrice) {
        int oldprice;
        double old = 0;
        try {
            double mrpD = Double.parseDouble(mrp);
            double costPriceD = Double.parseDouble(costPrice);
            old = mrpD - costPriceD;
            old = old / mrpD;
            old = old * 100;
            oldprice = (int) old;

        } catch (NumberFormatException | NullPointerException nfe) {
            nfe.printStackTrace();
            oldprice = 0;
        }
        return oldprice;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 0 or 1 returns null, and getItemViewType() only produces those
        // two.
        BaseHolder baseHolder = null;
        // 1: product row, 0: loading/error footer
        if (viewType == 1) {
            View v = this.activity.getLayoutInflater().inflate(R.layout.manage_retailer_products_list_item_new, viewGroup, false);
            baseHolder = new DataViewHolder(v);
        } else if (viewType == 0) {
            baseHolder = new ProgressErrorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false));
        }
        return baseHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries map to type 0, the footer. Everything else maps to type 1, a product row.
        return this.products.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(BaseHolder viewHolder, int position) {
        // The holder class, not the position, decides the binding, so the footer never reads the
        // null product.
        if (viewHolder instanceof DataViewHolder) {
            EditedProducts editedProducts = this.products.get(position);
            ((DataViewHolder) viewHolder).bind(editedProducts);
        } else if (viewHolder instanceof ProgressErrorHolder) {
            ((ProgressErrorHolder) viewHolder).bindFooter(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id moves with its slot rather than with the product.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return this.products == null ? 0 : this.products.size();
    }

    /**
     * Appends the null footer marker and announces the insert at its new last index. It clears
     * hasError first, so the footer binds as a spinner.
     */
    public void showLoading() {
        this.loading = true;
        this.hasError = false;
        this.products.add(null);
        notifyItemInserted(this.products.size() - 1);
    }

    /**
     * Removes the last entry only when it is the null footer. This keeps a real product at the end
     * from being dropped, and the call does nothing on an empty list.
     */
    public void removeLoading() {
        this.loading = false;
        this.hasError = false;
        if (this.products != null && this.products.size() > 0) {
            int position = this.products.size() - 1;
            EditedProducts editedProducts = (EditedProducts) this.products.get(position);
            if (editedProducts == null) {
                this.products.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void setListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    /**
     * @param errorMessage    message you want to display in Error message.
     */
    public void showError(String errorMessage) {
        // A null message keeps the previously stored text. Only the last position is refreshed,
        // because the footer is expected to sit there.
        this.hasError = true;
        if (errorMessage != null) {
            this.errorMessage = errorMessage;
        }
        notifyItemChanged(this.products.size() - 1);
    }

    public class ProgressErrorHolder extends BaseHolder {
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
            // The click clears the error and rebinds the last row so the footer switches back to
            // the spinner, then asks the listener to load again.
            buttonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hasError = false;
                    notifyItemChanged(PendingProductAdapter.this.products.size() - 1);
                    listener.onRetry();
                }
            });
        }

        public void bindFooter(int position) {
            // Chooses exactly one of the two containers to show, so a recycled footer never
            // displays both.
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

    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    class DataViewHolder extends BaseHolder {
        @BindView(R.id.productName)
        TextView productName;

        @BindView(R.id.productIV)
        ImageView productIV;

        @BindView(R.id.sellManageProductsRL)
        LinearLayout sellManageProductsRL;
        @BindView(R.id.product_weight_mrp_layout)
        LinearLayout productWeightMrpLayout;
        @BindView(R.id.product_weight)
        TextView productWeightTv;
        @BindView(R.id.product_mrp)
        TextView productMrpTv;
        @BindView(R.id.product_selling_status_layout)
        LinearLayout productSellingStatusLayout;
        @BindView(R.id.product_selling_price)
        TextView productSellingPriceTv;
        @BindView(R.id.product_status_layout)
        LinearLayout productStatusLayout;
        @BindView(R.id.product_status)
        TextView productStatusTv;
        @BindView(R.id.product_reject_reason)
        TextView productRejectReasonTv;

        DataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // getAdapterPosition() can be -1 while layout is pending, so the bounds check guards
            // the list lookup before the click is forwarded.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedPosition = getAdapterPosition();
                    if (listener != null && products != null && selectedPosition > -1 && products.size() > selectedPosition) {
                        EditedProducts selectedProduct = products.get(selectedPosition);
                        listener.onItemClick(selectedProduct);
                    }

                }
            });
        }

        /**
         * Loads the image with Picasso, showing the default product drawable while it loads, on
         * failure, when the URL is empty, or when the call throws. It then fills the text fields
         * that the edit mode calls for.
         */
        public void bind(EditedProducts editedProducts) {
            try {
                if (!TextUtils.isEmpty(editedProducts.getImage())) {
                    Picasso.get()
                            .load(editedProducts.getImage())
                            .error(AppUtils.getDefaultProductDrawable(productIV.getContext()))
                            .placeholder(AppUtils.getDefaultProductDrawable(productIV.getContext()))
                            .into(productIV);
                } else {
                    productIV.setImageDrawable(AppUtils.getDefaultProductDrawable(productIV.getContext()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                productIV.setImageDrawable(AppUtils.getDefaultProductDrawable(productIV.getContext()));
            }

            productName.setText(editedProducts.getName());
            // Every optional field is hidden first because holders are recycled; without this, a
            // row could keep prices or a status left from a different product or mode.
            productWeightTv.setVisibility(View.GONE);
            productMrpTv.setVisibility(View.GONE);
            productWeightMrpLayout.setVisibility(View.GONE);
            productSellingPriceTv.setVisibility(View.GONE);
            productRejectReasonTv.setVisibility(View.GONE);
            productSellingStatusLayout.setVisibility(View.GONE);
            productStatusLayout.setVisibility(View.GONE);

            if (editType == AppPrefs.ProductEditMode.ADDED) {
                String mrp = "";
                String sellingPrice = "";
                try {
                    // Each amount is prefixed with the currency string, e.g. currency "$" and MRP
                    // "200" give "$200".
                    mrp = editedProducts.getPriceCurrency() + editedProducts.getMrp();
                    sellingPrice = editedProducts.getPriceCurrency() + editedProducts.getSpecialPrice();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                productWeightTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.weightage_bold,editedProducts.getProductOptionName()), HtmlCompat.FROM_HTML_MODE_COMPACT));
                productMrpTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.mrp_bold, mrp), HtmlCompat.FROM_HTML_MODE_COMPACT));
                // Added products pass an empty second argument, so no discount line appears.
                productSellingPriceTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.selling_price_formatted, sellingPrice, ""), HtmlCompat.FROM_HTML_MODE_COMPACT));

                productWeightMrpLayout.setVisibility(View.VISIBLE);
                productWeightTv.setVisibility(View.VISIBLE);
                productMrpTv.setVisibility(View.VISIBLE);

                productSellingStatusLayout.setVisibility(View.VISIBLE);
                productSellingPriceTv.setVisibility(View.VISIBLE);
            } else if (editType == AppPrefs.ProductEditMode.EDITED) {
                String mrp = "";
                String sellingPrice = "";
                try {
                    mrp = editedProducts.getPriceCurrency() + editedProducts.getMrp();
                    sellingPrice = editedProducts.getPriceCurrency() + editedProducts.getSpecialPrice();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                int discount = 0;
                // A positive discount from the data wins. Otherwise the percentage is computed
                // from MRP and special price, e.g. 200 and 150 give 25.
                if (editedProducts.getDiscountValue() > 0) {
                    discount = editedProducts.getDiscountValue();
                } else {
                    discount = calculateDiscount(editedProducts.getMrp(), editedProducts.getSpecialPrice());
                }

                String discountString = "";
                if (discount > 0) {
                    // Only a positive discount adds a line, rendered on its own line as "(25 %
                    // Off)" after the HTML conversion.
                    discountString = "<br />" + "(" + discount + " % Off)";
                }

                String productStatus = editedProducts.getOpStatus();

                productWeightTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.weightage_bold,editedProducts.getProductOptionName()), HtmlCompat.FROM_HTML_MODE_COMPACT));
                productMrpTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.mrp_bold, mrp), HtmlCompat.FROM_HTML_MODE_COMPACT));
                productSellingPriceTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.selling_price_formatted, sellingPrice, discountString), HtmlCompat.FROM_HTML_MODE_COMPACT));

                // Status codes "1", "2" and "3" map to Approved, Disapproved and Pending with
                // green, red and blue text. A null or any other code shows empty text.
                if (productStatus == null) {
                    productStatusTv.setText("");
                } else if (productStatus.equalsIgnoreCase("1")) {
                    productStatusTv.setText("Approved");
                    productStatusTv.setTextColor(activity.getResources().getColor(R.color.green_800));
                } else if (productStatus.equalsIgnoreCase("2")) {
                    productStatusTv.setText("Disapproved");
                    productStatusTv.setTextColor(activity.getResources().getColor(R.color.red_800));
                } else if (productStatus.equalsIgnoreCase("3")) {
                    productStatusTv.setText("Pending");
                    productStatusTv.setTextColor(activity.getResources().getColor(R.color.blue_800));
                } else {
                    productStatusTv.setText("");
                }

                productRejectReasonTv.setText(HtmlCompat.fromHtml(activity.getString(R.string.rejection_reason, editedProducts.getRejectReason()), HtmlCompat.FROM_HTML_MODE_COMPACT));

                productWeightMrpLayout.setVisibility(View.VISIBLE);
                productWeightTv.setVisibility(View.VISIBLE);
                productMrpTv.setVisibility(View.VISIBLE);

                productSellingStatusLayout.setVisibility(View.VISIBLE);
                productSellingPriceTv.setVisibility(View.VISIBLE);
                productStatusLayout.setVisibility(View.VISIBLE);

                // An empty reason uses INVISIBLE rather than GONE, so the row keeps its space.
                if (!TextUtils.isEmpty(editedProducts.getRejectReason())) {
                    productRejectReasonTv.setVisibility(View.VISIBLE);
                } else {
                    productRejectReasonTv.setVisibility(View.INVISIBLE);
                }
            }

        }

    }

}
