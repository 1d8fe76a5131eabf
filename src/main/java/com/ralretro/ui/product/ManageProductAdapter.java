package com.ralretro.ui.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.bean.UpdateCatalogProductOptionStatusRequest;
import com.vallevik.app.bean.UpdateProductTimestampRequest;
import com.vallevik.app.bean.vone.products.ProductsListingModel;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.ui.product.search.result.SearchResultActivity;
import com.ralretro.ui.product.search.result.SearchResultViewModel;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.UiUtils;
import com.squareup.picasso.Picasso;

import app.callbacks.ProductListingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Product option rows of a listing, with an optional footer row for the next page's spinner or
 * its error. A row tap opens the product, a tap on its prices opens the quick edit, and the switch
 * turns the option on or off through the host's presenter. Flagged rows can also be marked as
 * updated.
 */
public class ManageProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Context context;
    private final ArrayList<ProductsListingModel> products;
    private final ProductListingListener listener;
    private final AppPrefs.ProductStatus productStatus;
    /**
     * The footer is a row after the products, not an entry of the list.
     */
    private boolean footerShown = false;
    private boolean footerError = false;
    private String errorMessage = "";
    private final DecimalFormat priceFormat = new DecimalFormat("0.##");

    public ManageProductAdapter(Context context, ArrayList<ProductsListingModel> products, ProductListingListener listener, AppPrefs.ProductStatus productStatus) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.productStatus = productStatus;
    }

    @Override
    public int getItemCount() {
        return products.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < products.size() ? TYPE_PRODUCT : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PRODUCT) {
            return new ProductHolder(inflater.inflate(R.layout.manage_retailer_products_list_item_new, parent, false));
        }
        return new FooterHolder(inflater.inflate(R.layout.item_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolder) {
            ((ProductHolder) holder).bind(products.get(position));
        } else {
            ((FooterHolder) holder).bind();
        }
    }

    /**
     * Shows the spinner row below the products while the next page loads.
     */
    public void showLoadingFooter() {
        footerError = false;
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(products.size());
        } else {
            notifyItemChanged(products.size());
        }
    }

    public void removeLoadingFooter() {
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(products.size());
        }
    }

    /**
     * Turns the footer into an error line with the given message.
     */
    public void showLoadingError(String message) {
        errorMessage = message;
        footerError = true;
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(products.size());
        } else {
            notifyItemChanged(products.size());
        }
    }

    /**
     * Reply to a status toggle. On success the row takes the new status; otherwise it is rebound
     * with its old one and the server's message is shown.
     */
    public void onProductUpdated(JsonObject response, int action, int position) {
        if (position < 0 || position >= products.size()) {
            return;
        }
        if (response != null && response.has("success") && response.get("success").getAsBoolean()) {
            products.get(position).setOpStatus(String.valueOf(action));
        } else if (context instanceof FragmentActivity) {
            String message = response != null && response.has("message") && !response.get("message").isJsonNull()
                    ? response.get("message").getAsString() : "Status could not be changed";
            UiUtils.showSnackbar((FragmentActivity) context, message).show();
        }
        notifyItemChanged(position);
    }

    /**
     * Sends the switch's new state for the option at position. The search screen has its own view
     * model; every other host uses ProductPresenter, which hands the action back as its last
     * argument.
     */
    private void toggleStatus(ProductsListingModel item, int position, boolean enable) {
        int action = enable ? 1 : 0;
        UpdateCatalogProductOptionStatusRequest request = new UpdateCatalogProductOptionStatusRequest(
                AppPrefs.getVendorIdFromContext(context), item.getProductId(), item.getProductOptionId(),
                item.getProductOptionValueId(), action, "", "", item.getMrp(), item.getSpecialPrice(),
                item.getSku(), item.getProductOptionName(), item.getWeight(), item.getPriority(), item.getImageOption());
        FragmentActivity activity = (FragmentActivity) context;
        if (context instanceof SearchResultActivity) {
            ViewModelProviders.of(activity).get(SearchResultViewModel.class).updateProductStatus(request, action, position);
        } else {
            ViewModelProviders.of(activity).get(ProductPresenter.class).updateCatalogOptionStatus(request, position, action);
        }
    }

    private void markUpdated(ProductsListingModel item, int position) {
        UpdateProductTimestampRequest request = new UpdateProductTimestampRequest(item.getProductId(),
                item.getProductOptionId(), item.getProductOptionValueId());
        ViewModelProviders.of((FragmentActivity) context).get(ProductPresenter.class)
                .updateProductTimestamp(request, position, products, this);
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView productIV;
        final TextView productName;
        final LinearLayout productWeightMrpLayout;
        final TextView productWeightTv;
        final TextView productMrpTv;
        final LinearLayout productSellingStatusLayout;
        final TextView productSellingPriceTv;
        final LinearLayout productStatusLayout;
        final TextView productStatusTv;
        final Switch statusSwitch;
        final TextView editPriceTv;
        final TextView markUpdatedTv;

        ProductHolder(View itemView) {
            super(itemView);
            productIV = itemView.findViewById(R.id.productIV);
            productName = itemView.findViewById(R.id.productName);
            productWeightMrpLayout = itemView.findViewById(R.id.product_weight_mrp_layout);
            productWeightTv = itemView.findViewById(R.id.product_weight);
            productMrpTv = itemView.findViewById(R.id.product_mrp);
            productSellingStatusLayout = itemView.findViewById(R.id.product_selling_status_layout);
            productSellingPriceTv = itemView.findViewById(R.id.product_selling_price);
            productStatusLayout = itemView.findViewById(R.id.product_status_layout);
            productStatusTv = itemView.findViewById(R.id.product_status);
            statusSwitch = itemView.findViewById(R.id.productStatusSwitch);
            editPriceTv = itemView.findViewById(R.id.editPriceTV);
            markUpdatedTv = itemView.findViewById(R.id.markUpdatedTV);

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position >= 0 && position < products.size()) {
                    listener.onProductClicked(products.get(position));
                }
            });
            View.OnClickListener quickEdit = v -> {
                int position = getAdapterPosition();
                if (position >= 0 && position < products.size()) {
                    listener.onProductPositionClicked(products.get(position), position);
                }
            };
            productSellingStatusLayout.setOnClickListener(quickEdit);
            editPriceTv.setOnClickListener(quickEdit);
            statusSwitch.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position >= 0 && position < products.size()) {
                    toggleStatus(products.get(position), position, statusSwitch.isChecked());
                }
            });
            markUpdatedTv.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position >= 0 && position < products.size()) {
                    markUpdated(products.get(position), position);
                }
            });
        }

        void bind(ProductsListingModel item) {
            try {
                if (!TextUtils.isEmpty(item.getImage())) {
                    Picasso.get()
                            .load(item.getImage())
                            .error(AppUtils.getDefaultProductDrawable(context))
                            .placeholder(AppUtils.getDefaultProductDrawable(context))
                            .into(productIV);
                } else {
                    productIV.setImageDrawable(AppUtils.getDefaultProductDrawable(context));
                }
            } catch (Exception e) {
                productIV.setImageDrawable(AppUtils.getDefaultProductDrawable(context));
            }

            productName.setText(item.getName());
            String currency = item.getPriceCurrency() != null ? item.getPriceCurrency() : "";
            productWeightTv.setText(HtmlCompat.fromHtml(context.getString(R.string.weightage_bold, item.getProductOptionName()), HtmlCompat.FROM_HTML_MODE_COMPACT));
            productMrpTv.setText(HtmlCompat.fromHtml(context.getString(R.string.mrp_bold, currency + item.getMrp()), HtmlCompat.FROM_HTML_MODE_COMPACT));
            int discount = item.getDiscount();
            String discountText = discount > 0 ? "<br />(" + discount + " % Off)" : "";
            String sellingPrice = currency + priceFormat.format(item.getEffectivePrice());
            productSellingPriceTv.setText(HtmlCompat.fromHtml(context.getString(R.string.selling_price_formatted, sellingPrice, discountText), HtmlCompat.FROM_HTML_MODE_COMPACT));
            productWeightMrpLayout.setVisibility(View.VISIBLE);
            productWeightTv.setVisibility(View.VISIBLE);
            productMrpTv.setVisibility(View.VISIBLE);
            productSellingStatusLayout.setVisibility(View.VISIBLE);
            productSellingPriceTv.setVisibility(View.VISIBLE);

            // "1" is live, "0" switched off; "2" and "3" are an edit the admin refused or has yet
            // to approve.
            String status = item.getOpStatus();
            productStatusLayout.setVisibility(View.VISIBLE);
            if ("2".equals(status)) {
                productStatusTv.setText("Disapproved");
            } else if ("3".equals(status)) {
                productStatusTv.setText("Pending");
            } else {
                productStatusTv.setText(item.getOpStatusAsInt() == 1 ? context.getString(R.string.enabled) : context.getString(R.string.disabled));
            }
            statusSwitch.setVisibility(View.VISIBLE);
            statusSwitch.setChecked(item.getOpStatusAsInt() != 0);
            editPriceTv.setVisibility(View.VISIBLE);
            markUpdatedTv.setVisibility(productStatus == AppPrefs.ProductStatus.FLAGGED_PRODUCT ? View.VISIBLE : View.GONE);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        final LinearLayout progressContainer;
        final LinearLayout errorContainer;
        final TextView errorInfo;

        FooterHolder(View itemView) {
            super(itemView);
            progressContainer = itemView.findViewById(R.id.progress_container);
            errorContainer = itemView.findViewById(R.id.error_container);
            errorInfo = itemView.findViewById(R.id.error_info);
            Button retry = itemView.findViewById(R.id.button_retry);
            // Paging stops after an error; the list is loaded again from its first page.
            retry.setVisibility(View.GONE);
        }

        void bind() {
            progressContainer.setVisibility(footerError ? View.GONE : View.VISIBLE);
            errorContainer.setVisibility(footerError ? View.VISIBLE : View.GONE);
            errorInfo.setText(errorMessage);
        }
    }
}
