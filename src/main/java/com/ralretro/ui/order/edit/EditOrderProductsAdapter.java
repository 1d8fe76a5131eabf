/*
 * Backs the product list on the order-edit screen and lets the user remove a row or edit its
 * quantity, prices and tax. Rows are drawn from products, while sellingPrices and mrpPrices are
 * parallel lists built from it at construction and kept aligned when a row is removed. The edit
 * button opens a dialog whose total follows selling price times quantity plus tax. Save sends that
 * one product to EditOrderPresenter.checkEditedOrder and stores the entered values with
 * selectedIndex, and onValidationResponse applies them when the reply has success true. hasChanges
 * records any removal or changed edit and is read through isChanged.
 */
package com.ralretro.ui.order.edit;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.bean.EditOrderCheckDetailsProductBean;
import com.vallevik.app.bean.OrderProduct;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.utils.Logger;
import com.ralretro.utils.StringUtils;
import com.afollestad.materialdialogs.MaterialDialog;

import app.request.OrderProductsRequest;

import java.util.ArrayList;
import java.util.List;

public class EditOrderProductsAdapter extends BaseAdapter {

    /**
     * Kept index-aligned with sellingPrices and mrpPrices: RemoveConfirmCallback removes the same
     * position from all three lists.
     */
    public List<OrderProduct> products;
    /**
     * Price and MRP of each product as read at construction; onValidationResponse updates the
     * product but not these lists.
     */
    public List<Double> sellingPrices;
    public List<Double> mrpPrices;

    Context context;
    /**
     * The most recently opened edit dialog; each tap on an edit button replaces it, and
     * onValidationResponse, the Cancel button and dismissEditDialog close it.
     */
    private Dialog editDialog;

    private String orderId;
    private LoadingDialog loader;
    private EditOrderPresenter viewModel;
    /**
     * Set by RemoveProductClickListener each time a remove confirmation is built.
     */
    MaterialDialog.Builder confirmDialog;

    // Values entered in the edit dialog, applied once the server validates them
    private int selectedIndex;
    private String editedQty, editedMrp, editedSellingPrice, editedTax, editedTotal;
    /**
     * Set to true by a removal or by a validated edit whose values differ; nothing here sets it
     * back to false.
     */
    boolean hasChanges;


    /**
     * Keeps the caller's list itself, not a copy, so removals and edits made here change that same
     * list.
     */
    public EditOrderProductsAdapter(List<OrderProduct> products, Context context, String orderId) {
        this.products = products;
        this.context = context;

        sellingPrices = new ArrayList<>();
        sellingPrices = extractSellingPrices(products);
        mrpPrices = new ArrayList<>();
        mrpPrices = extractMrps(products);

        this.orderId = orderId;
        loader = new LoadingDialog(context, false);
        // The context must be an OrderEditActivity, since it is cast to one to reach that
        // activity's ViewModel store; the adapter and the activity therefore share one
        // EditOrderPresenter instance.
        viewModel = ViewModelProviders.of((OrderEditActivity) context).get(EditOrderPresenter.class);
    }

    /**
     * One entry per product in list order, so index i lines up with products.get(i).
     */
    private List<Double> extractMrps(List<OrderProduct> products) {
        List<Double> prices = new ArrayList();
        for (OrderProduct product : products) {
            prices.add(product.getMrp());
        }
        return prices;
    }

    private List<Double> extractSellingPrices(List<OrderProduct> products) {
        List<Double> prices = new ArrayList();
        for (OrderProduct product : products) {
            prices.add(product.getPrice());
        }
        return prices;
    }

    /**
     * Clears any pending edit; -1 in selectedIndex makes onValidationResponse skip applying
     * values.
     */
    private void resetEditedValues() {
        selectedIndex = -1;
        editedQty = "0";
        editedMrp = "0";
        editedSellingPrice = "0";
        editedTax = "0";
        editedTotal = "0";
    }

    /**
     * Modal message box: it cannot be closed by back or an outside tap, only by its OK button.
     */
    private void showErrorDialog(String message) {
        new MaterialDialog.Builder(context)
                .title("Error")
                .cancelable(false)
                .content(message)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }
                })
                .positiveText("OK")
                .cancelable(false)
                .show();

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a row only when no recycled view is offered and caches its child views in a
        // ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_edit_order_details, null);

            holder = new ViewHolder();
            holder.productName = convertView.findViewById(R.id.productName);
            holder.productQty = convertView.findViewById(R.id.productQty);
            holder.mrpPrice = convertView.findViewById(R.id.productMrpPrice);
            holder.sellingPrice = convertView.findViewById(R.id.productSellingPrice);
            holder.tax = convertView.findViewById(R.id.productTax);
            holder.totalPrice = convertView.findViewById(R.id.productTotalPrice);

            holder.removeButton = convertView.findViewById(R.id.removeItem);
            holder.editButton = convertView.findViewById(R.id.editItem);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final OrderProduct item = products.get(position);
        holder.productName.setText(item.getName());
        holder.productQty.setText(item.getQuantity() + "");
        // A null Double makes toString throw, and the field then shows 0.00; the same pattern
        // repeats for MRP, tax and total.
        try {
            holder.sellingPrice.setText(item.getPrice().toString());
        } catch (Exception e) {
            e.printStackTrace();
            holder.sellingPrice.setText("0.00");
        }
        try {
            holder.mrpPrice.setText(item.getMrp().toString());
        } catch (Exception e) {
            e.printStackTrace();
            holder.mrpPrice.setText("0.00");
        }
        try {
            holder.tax.setText(item.getTax().toString());
        } catch (Exception e) {
            e.printStackTrace();
            holder.tax.setText("0.00");
        }
        try {
            holder.totalPrice.setText(item.getTotal().toString());
        } catch (Exception e) {
            e.printStackTrace();
            holder.totalPrice.setText("0.00");
        }

        // With a single product left the remove button is hidden but keeps its space, so the order
        // cannot be emptied from this list.
        if (products.size() > 1) {
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.removeButton.setVisibility(View.INVISIBLE);
        }

        // A new listener is bound on every call because recycled views change position; after a
        // removal, notifyDataSetChanged rebinds the rows so each listener holds the current
        // position.
        holder.removeButton.setOnClickListener(new RemoveProductClickListener(this, position));

        // Products with a promotion cannot be edited: their edit button is taken out of the
        // layout.
        if (StringUtils.isNullOrEmpty(item.getPromotion())) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built for each tap; it cannot be cancelled by back or an
                // outside tap, only by Cancel or a validated Save.
                editDialog = new Dialog(context);
                editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                editDialog.setCancelable(false);
                editDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                editDialog.setContentView(R.layout.activity_edit_order_details_single_row);
                // Stretches the dialog to full width while its height follows its content.
                WindowManager.LayoutParams lp = editDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                editDialog.getWindow().setAttributes(lp);
                final TextView productName = editDialog.findViewById(R.id.productNameTextView);
                final EditText qty = editDialog.findViewById(R.id.productQtyEditText);
                final EditText sellingPrice = editDialog.findViewById(R.id.productSellingPriceEditText);
                final EditText mrp = editDialog.findViewById(R.id.productMrpEditText);
                final EditText tax = editDialog.findViewById(R.id.productTaxEditText);
                final EditText total = editDialog.findViewById(R.id.productTotalPriceEditText);
                final TextView save = editDialog.findViewById(R.id.saveItem);
                final TextView cancel = editDialog.findViewById(R.id.cancelItem);
                final OrderProduct selectedProduct = (OrderProduct) products.get(position);
                Double selectedSellingPrice = sellingPrices.get(position);
                Double selectedMrp = mrpPrices.get(position);
                productName.setText(selectedProduct.getName());
                qty.setText(selectedProduct.getQuantity() + "");
                try {
                    sellingPrice.setText(selectedProduct.getPrice().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    sellingPrice.setText("0.00");
                }
                try {
                    mrp.setText(selectedProduct.getMrp().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    mrp.setText("0.00");
                }
                try {
                    tax.setText(selectedProduct.getTax().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    tax.setText("0.00");
                }
                try {
                    total.setText(selectedProduct.getTotal().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    total.setText("0.00");
                }

                // The watchers are attached only after the fields are filled, so the initial
                // setText calls don't recompute anything and the stored total is shown first. Each
                // watcher sets total to selling price times quantity plus tax; for example, price
                // 10.5, quantity 3 and tax 1.5 give 33.0. If any field fails to parse, such as an
                // empty field or a quantity of 2.5, the total is set to 0.00.
                tax.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null) {
                            try {
                                double taxValue = Double.parseDouble(s.toString());
                                double sellingPriceValue = Double.parseDouble(sellingPrice.getText().toString());
                                int qtyValue = Integer.parseInt(qty.getText().toString());
                                double totalValue = taxValue + (sellingPriceValue * qtyValue);
                                total.setText("" + totalValue);
                            } catch (Exception e) {
                                total.setText("0.00");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                sellingPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null) {
                            try {
                                double sellingPriceValue = Double.parseDouble(s.toString());
                                int qtyValue = Integer.parseInt(qty.getText().toString());
                                double totalValue = (sellingPriceValue * qtyValue) + Double.parseDouble(tax.getText().toString());
                                total.setText(String.valueOf(totalValue));
                            } catch (Exception e) {
                                total.setText("0.00");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null) {
                            try {
                                int qtyValue = Integer.parseInt(s.toString());
                                double sellingPriceValue = Double.parseDouble(sellingPrice.getText().toString());
                                double totalValue = (qtyValue * sellingPriceValue) + Double.parseDouble(tax.getText().toString());
                                total.setText(String.valueOf(totalValue));
                            } catch (Exception e) {
                                total.setText("0.00");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // A selling price or MRP that fails to parse falls back to 0 in the
                            // request, but the non-empty check below still runs before anything is
                            // sent.
                            double mSellingPrice = 0;
                            double mMrpththdd = 0;
                            try {
                                mSellingPrice = Double.parseDouble(sellingPrice.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                mMrpththdd = Double.parseDouble(mrp.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The request carries only the edited product, with its MRP, price and
                            // quantity; tax and total stay in the dialog fields.
                            OrderProductsRequest request = new OrderProductsRequest();
                            request.setOrderId(orderId);

                            List<EditOrderCheckDetailsProductBean> EditedProductList = new ArrayList<>();
                            EditOrderCheckDetailsProductBean editOrderDetailsProductBean = new EditOrderCheckDetailsProductBean();
                            editOrderDetailsProductBean.setOrderProductId(selectedProduct.getOrderProductId());
                            editOrderDetailsProductBean.setProductId(selectedProduct.getProductId());
                            editOrderDetailsProductBean.setMrp(mMrpththdd);
                            editOrderDetailsProductBean.setPrice(mSellingPrice);
                            // A quantity that is empty or not a number throws here, before the
                            // mandatory-field check, and ends in the outer catch with "Invalid or
                            // empty fields".
                            editOrderDetailsProductBean.setQuantity(Double.parseDouble(qty.getText().toString()));
                            EditedProductList.add(editOrderDetailsProductBean);
                            request.setOrderProduct(EditedProductList);
                            if (!qty.getText().toString().isEmpty() && !mrp.getText().toString().isEmpty() &&
                                    !sellingPrice.getText().toString().isEmpty() && !tax.getText().toString().isEmpty() &&
                                    !total.getText().toString().isEmpty()) {
                                // Integer.parseInt rejects a decimal quantity such as 2.5, which
                                // also lands in the outer catch, so only whole numbers other than
                                // 0 are sent.
                                if (Integer.parseInt(qty.getText().toString()) == 0) {
                                    showErrorDialog("Quantity cannot be 0");
                                } else {
                                    loader.show("Checking data...");
                                    // The entered values are held rather than applied while the
                                    // server checks them; the dialog stays open meanwhile, and
                                    // onValidationResponse closes the loader.
                                    resetEditedValues();
                                    selectedIndex = position;
                                    editedQty = qty.getText().toString();
                                    editedMrp = mrp.getText().toString();
                                    editedSellingPrice = sellingPrice.getText().toString();
                                    editedTax = tax.getText().toString();
                                    editedTotal = total.getText().toString();
                                    viewModel.checkEditedOrder(request);


                                }
                            } else {
                                showErrorDialog("All fields are mandatory");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog("Invalid or empty fields");
                        }

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editDialog.dismiss();
                    }
                });

                editDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Does nothing if no edit dialog was opened or it is already closed.
     */
    public void dismissEditDialog() {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
    }

    public boolean isChanged() {
        return hasChanges;
    }

    /**
     * Expects the JSON that checkEditedOrder passes on, from either a success or an error body.
     * With success true and a pending row, the stored values are written into that product, the
     * list redraws and the edit dialog closes. Otherwise the server's error text is shown if the
     * reply has one, and the dialog stays open for correction. The loader shown on Save is
     * dismissed in both cases.
     */
    public void onValidationResponse(JsonObject response) {

        boolean success = response.get("success").getAsBoolean();
        if (success && selectedIndex > -1) {
            Logger.log("applog", "validation check api success true");
            try {
                OrderProduct product = products.get(selectedIndex);
                try {
                    // Quantity is compared as a whole number, so "3" equals a stored 3. If a value
                    // is null or fails to parse, the row is counted as changed, since the new
                    // values are still written below.
                    if (Double.parseDouble(editedQty) != product.getQuantity().intValue() || Double.parseDouble(editedMrp) != product.getMrp().doubleValue() ||
                            Double.parseDouble(editedSellingPrice) != product.getPrice().doubleValue() || Double.parseDouble(editedTax) != product.getTax().doubleValue() ||
                            Double.parseDouble(editedTotal) != product.getTotal().doubleValue()) {
                        hasChanges = true;
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    hasChanges = true;
                }

                // Save already checked that editedQty parses as a whole number other than 0.
                product.setQuantity(Integer.parseInt(editedQty));
                product.setMrp(Double.parseDouble(editedMrp));
                product.setPrice(Double.parseDouble(editedSellingPrice));
                product.setTax(Double.parseDouble(editedTax));
                product.setTotal(Double.parseDouble(editedTotal));
                products.set(selectedIndex, product);
                EditOrderProductsAdapter.this.notifyDataSetChanged();
                editDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A failed reply without an "error" field shows no message; only the loader is closed.
            if(response.has("error")) {
                String error = response.get("error").getAsString();
                Logger.log("applog", "validation check api success false error = " + error);
                showErrorDialog(error);
            }

        }


        loader.dismiss();

    }

    /**
     * Caches a row's views so getView can rebind recycled rows without looking them up again.
     */
    static class ViewHolder {
        TextView productName, productQty, mrpPrice, sellingPrice, totalPrice, tax;
        TextView removeButton;
        TextView editButton;
    }

}
