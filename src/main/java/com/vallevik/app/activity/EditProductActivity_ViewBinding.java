/*
 * Connects each @BindView field of EditProductActivity to its view, found by id inside the given
 * root view, and later drops those references. ButterKnife.bind in the activity's onCreate fills
 * the fields this way; unbind reverses it once.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;
import com.vallevik.app.utils.ExpandableHeightListView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditProductActivity_ViewBinding implements Unbinder {
    private EditProductActivity target;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout or the view has another
     * type, so the layout must hold every one of these ids with the matching class.
     */
    public EditProductActivity_ViewBinding(EditProductActivity target, View source) {
        this.target = target;
        target.editProductIV = Utils.findRequiredViewAsType(source, R.id.editProductIV, "field 'editProductIV'", ImageView.class);
        target.editProductName = Utils.findRequiredViewAsType(source, R.id.editProductName, "field 'editProductName'", TextView.class);
        target.editProductPrice = Utils.findRequiredViewAsType(source, R.id.editProductPrice, "field 'editProductPrice'", TextView.class);
        target.editProductStatus = Utils.findRequiredViewAsType(source, R.id.editProductStatus, "field 'editProductStatus'", TextView.class);
        target.editProductToggle = Utils.findRequiredViewAsType(source, R.id.editProductToggle, "field 'editProductToggle'", ImageView.class);
        target.editProductQuantityET = Utils.findRequiredViewAsType(source, R.id.editProductQuantityET, "field 'editProductQuantityET'", MaterialEditText.class);
        target.editProductDPET = Utils.findRequiredViewAsType(source, R.id.editProductDP_ET, "field 'editProductDPET'", MaterialEditText.class);
        target.quantityCardView = Utils.findRequiredViewAsType(source, R.id.quantityCardView, "field 'quantityCardView'", CardView.class);
        target.sellEditProductsRL = Utils.findRequiredViewAsType(source, R.id.sellEditProductsRL, "field 'sellEditProductsRL'", RelativeLayout.class);
        target.editProductSPET = Utils.findRequiredViewAsType(source, R.id.editProductSP_ET, "field 'editProductSPET'", MaterialEditText.class);
        target.editProductDP = Utils.findRequiredViewAsType(source, R.id.editProductDP, "field 'editProductDP'", TextView.class);
        target.variantsLV = Utils.findRequiredViewAsType(source, R.id.variants_LV, "field 'variantsLV'", ExpandableHeightListView.class);
    }

    /**
     * The target is cleared before the fields, so a second call finds it null and throws "Bindings
     * already cleared."; nulling the fields drops the activity's hold on its views.
     */
    @Override
    public void unbind() {
        EditProductActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.editProductIV = null;
        target.editProductName = null;
        target.editProductPrice = null;
        target.editProductStatus = null;
        target.editProductToggle = null;
        target.editProductQuantityET = null;
        target.editProductDPET = null;
        target.quantityCardView = null;
        target.sellEditProductsRL = null;
        target.editProductSPET = null;
        target.editProductDP = null;
        target.variantsLV = null;
    }
}
