/*
 * Gives typed access to the views of the claim sort layout: a ConstraintLayout root holding a
 * RadioGroup, two RadioButtons, and text and card views. inflate creates the tree from
 * R.layout.fragment_claim_sort and passes it to bind. bind looks up each view by id, throws a
 * NullPointerException naming the first missing one, and otherwise builds the binding through the
 * private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.app.R;

public final class ClaimSortBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applySortDialog;

  @NonNull
  public final CardView ctaContainer;

  @NonNull
  public final RadioButton firstToLastOrderDateRb;

  @NonNull
  public final RadioButton lastToFirstOrderDateRb;

  /**
   * The two RadioButtons are bound separately. bind checks only that each id exists somewhere
   * under the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup orderDateRg;

  @NonNull
  public final TextView orderDateTitle;

  @NonNull
  public final TextView sortDialogTitle;

  private ClaimSortBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applySortDialog,
      @NonNull CardView ctaContainer, @NonNull RadioButton firstToLastOrderDateRb,
      @NonNull RadioButton lastToFirstOrderDateRb, @NonNull RadioGroup orderDateRg,
      @NonNull TextView orderDateTitle, @NonNull TextView sortDialogTitle) {
    this.rootView = rootView;
    this.applySortDialog = applySortDialog;
    this.ctaContainer = ctaContainer;
    this.firstToLastOrderDateRb = firstToLastOrderDateRb;
    this.lastToFirstOrderDateRb = lastToFirstOrderDateRb;
    this.orderDateRg = orderDateRg;
    this.orderDateTitle = orderDateTitle;
    this.sortDialogTitle = sortDialogTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true, parent must
   * be non-null, because addView is then called on it directly.
   */
  @NonNull
  public static ClaimSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_claim_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its lookup, so a break leaves the failing id for the message after the
   * block. Lookups stop at the first miss.
   */
  @NonNull
  public static ClaimSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_sort_dialog_tv;
      TextView applySortDialog = rootView.findViewById(id);
      if (applySortDialog == null) {
        break missingId;
      }

      id = R.id.cta_container;
      CardView ctaContainer = rootView.findViewById(id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.first_to_last_order_date_rb;
      RadioButton firstToLastOrderDateRb = rootView.findViewById(id);
      if (firstToLastOrderDateRb == null) {
        break missingId;
      }

      id = R.id.last_to_first_order_date_rb;
      RadioButton lastToFirstOrderDateRb = rootView.findViewById(id);
      if (lastToFirstOrderDateRb == null) {
        break missingId;
      }

      id = R.id.order_date_rg;
      RadioGroup orderDateRg = rootView.findViewById(id);
      if (orderDateRg == null) {
        break missingId;
      }

      id = R.id.order_date_title;
      TextView orderDateTitle = rootView.findViewById(id);
      if (orderDateTitle == null) {
        break missingId;
      }

      id = R.id.sort_dialog_title;
      TextView sortDialogTitle = rootView.findViewById(id);
      if (sortDialogTitle == null) {
        break missingId;
      }

      // Here the root cast happens only after every lookup has passed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view error.
      return new ClaimSortBinding((ConstraintLayout) rootView, applySortDialog, ctaContainer,
          firstToLastOrderDateRb, lastToFirstOrderDateRb, orderDateRg, orderDateTitle,
          sortDialogTitle);
    }
    // Gives a message such as "Missing required view with ID: com.vallevik.app:id/order_date_rg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
