/*
 * Binds one product row layout, whose root is a LinearLayout, by finding thirteen children: four
 * product TextViews, two LinearLayouts, and seven border views that are typed only as View.
 * inflate builds the tree, adds it to parent on request and then calls bind. bind looks up each
 * child in a fixed order and throws at the first absent id, naming that resource. It calls the
 * private constructor only when every child exists, so all fields of a returned instance are
 * non-null and never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevik.app.R;

public final class PromoProductItemRowBinding {
  /**
   * Reachable only through getRoot; it is the same view that bind received.
   */
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget type with this id binds; this holds for all seven border
   * fields.
   */
  public final View horizontalBottomBorder;

  public final View horizontalTopBorder;

  public final TextView productMrpTv;

  public final TextView productNameTv;

  public final TextView productQtTv;

  public final TextView productSpTv;

  /**
   * Must be a LinearLayout or a subclass of it; another container type with this id fails the
   * lookup with ClassCastException.
   */
  public final LinearLayout promoItemDetailLayout;

  public final LinearLayout promoItemEmptyLayout;

  public final View verticalFifthBorder;

  public final View verticalFirstBorder;

  public final View verticalFourthBorder;

  public final View verticalSecondBorder;

  public final View verticalThirdBorder;

  /**
   * Seven View parameters sit side by side, so reordering arguments here or in bind's final call
   * compiles but swaps borders, for example the fifth and first.
   */
  private PromoProductItemRowBinding(LinearLayout rootView,
      View horizontalBottomBorder, View horizontalTopBorder,
      TextView productMrpTv, TextView productNameTv,
      TextView productQtTv, TextView productSpTv,
      LinearLayout promoItemDetailLayout, LinearLayout promoItemEmptyLayout,
      View verticalFifthBorder, View verticalFirstBorder,
      View verticalFourthBorder, View verticalSecondBorder,
      View verticalThirdBorder) {
    this.rootView = rootView;
    this.horizontalBottomBorder = horizontalBottomBorder;
    this.horizontalTopBorder = horizontalTopBorder;
    this.productMrpTv = productMrpTv;
    this.productNameTv = productNameTv;
    this.productQtTv = productQtTv;
    this.productSpTv = productSpTv;
    this.promoItemDetailLayout = promoItemDetailLayout;
    this.promoItemEmptyLayout = promoItemEmptyLayout;
    this.verticalFifthBorder = verticalFifthBorder;
    this.verticalFirstBorder = verticalFirstBorder;
    this.verticalFourthBorder = verticalFourthBorder;
    this.verticalSecondBorder = verticalSecondBorder;
    this.verticalThirdBorder = verticalThirdBorder;
  }

  /**
   * Returns the LinearLayout root; the caller attaches it when inflate was called with
   * attachToParent false.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromoProductItemRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params that suit parent without
    // adding it. The add below runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_product_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoProductItemRowBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // The border ids are checked in the order fifth, first, fourth, second, third, not in numeric
    // order. If vertical_fifth_border and vertical_first_border are both absent, the message
    // therefore names vertical_fifth_border.
    missingId: {
      id = R.id.horizontal_bottom_border;
      // Declared as View, so this lookup can fail only because the id is absent, never because of
      // the element's type.
      View horizontalBottomBorder = rootView.findViewById(id);
      if (horizontalBottomBorder == null) {
        break missingId;
      }

      id = R.id.horizontal_top_border;
      View horizontalTopBorder = rootView.findViewById(id);
      if (horizontalTopBorder == null) {
        break missingId;
      }

      id = R.id.product_mrp_tv;
      // Assigning to TextView casts the found view, so a view with this id of another type throws
      // ClassCastException instead of the missing-view error.
      TextView productMrpTv = rootView.findViewById(id);
      if (productMrpTv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_qt_tv;
      TextView productQtTv = rootView.findViewById(id);
      if (productQtTv == null) {
        break missingId;
      }

      id = R.id.product_sp_tv;
      TextView productSpTv = rootView.findViewById(id);
      if (productSpTv == null) {
        break missingId;
      }

      id = R.id.promo_item_detail_layout;
      LinearLayout promoItemDetailLayout = rootView.findViewById(id);
      if (promoItemDetailLayout == null) {
        break missingId;
      }

      id = R.id.promo_item_empty_layout;
      LinearLayout promoItemEmptyLayout = rootView.findViewById(id);
      if (promoItemEmptyLayout == null) {
        break missingId;
      }

      id = R.id.vertical_fifth_border;
      View verticalFifthBorder = rootView.findViewById(id);
      if (verticalFifthBorder == null) {
        break missingId;
      }

      id = R.id.vertical_first_border;
      View verticalFirstBorder = rootView.findViewById(id);
      if (verticalFirstBorder == null) {
        break missingId;
      }

      id = R.id.vertical_fourth_border;
      View verticalFourthBorder = rootView.findViewById(id);
      if (verticalFourthBorder == null) {
        break missingId;
      }

      id = R.id.vertical_second_border;
      View verticalSecondBorder = rootView.findViewById(id);
      if (verticalSecondBorder == null) {
        break missingId;
      }

      id = R.id.vertical_third_border;
      View verticalThirdBorder = rootView.findViewById(id);
      if (verticalThirdBorder == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen children are found; a root that is not a
      // LinearLayout then throws ClassCastException.
      return new PromoProductItemRowBinding((LinearLayout) rootView, horizontalBottomBorder,
          horizontalTopBorder, productMrpTv, productNameTv, productQtTv, productSpTv,
          promoItemDetailLayout, promoItemEmptyLayout, verticalFifthBorder, verticalFirstBorder,
          verticalFourthBorder, verticalSecondBorder, verticalThirdBorder);
    }
    // Reached only by a break; getResourceName gives the failing id's resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
