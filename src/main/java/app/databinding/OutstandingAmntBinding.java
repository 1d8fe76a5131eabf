/*
 * Binds the outstanding-amount layout, whose root is a LinearLayout. It holds thirty-four required
 * children: text views, three constraint Barriers, a ConstraintLayout, a ShimmerFrameLayout, nine
 * views typed only as View, a retry Button and a second LinearLayout. inflate builds the tree and
 * hands it to bind. bind finds each child in order, stops at the first that is missing, and throws
 * with that child's resource name. Only when all thirty-four are found does it call the private
 * constructor, so a returned instance never holds a null field. The declared type of each field is
 * also the type that the found view must have, and a mismatch fails during binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.app.R;

public final class OutstandingAmntBinding {
  /**
   * Exposed through getRoot only; it is the same object that bind received.
   */
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, so the element with this id must be a ConstraintLayout or a
   * subclass of it.
   */
  public final ConstraintLayout claimErrorLayout;

  public final LinearLayout claimLayout;

  /**
   * Typed as the Shimmer library's ShimmerFrameLayout, so the element with this id must be that
   * class or a subclass of it; any plain FrameLayout fails with ClassCastException during binding.
   */
  public final ShimmerFrameLayout claimPlaceholderLayout;

  public final TextView claimTitle;

  public final TextView claimTv;

  /**
   * A Barrier is a View subclass from ConstraintLayout, which is why findViewById can return it;
   * the element with this id must be a Barrier.
   */
  public final Barrier codPrepaidBottomSeparator;

  /**
   * Declared only as View, so any widget type with this id binds, and callers get only View
   * methods unless they cast.
   */
  public final View codPrepaidBottomSeparatorView;

  public final View codPrepaidHorizontalSeparatorView;

  public final TextView codTitle;

  public final TextView codTv;

  public final Barrier dateBottomBarrier;

  public final TextView dateEndTv;

  public final TextView dateStartTv;

  public final TextView dateTitle;

  /**
   * Declared as plain View, while dummyDateToSymbol is a TextView, so only the dummy element has
   * to be text.
   */
  public final View dateToSymbol;

  public final Barrier dateTopBarrier;

  public final View dummyClaimAmntTv;

  public final TextView dummyClaimTitle;

  public final View dummyClaimsAmntTv;

  public final TextView dummyClaimsTitle;

  public final View dummyCodAmntTv;

  public final TextView dummyCodTitle;

  public final View dummyDateAmountSeparator;

  public final View dummyDateEndTv;

  public final View dummyDateStartTv;

  public final TextView dummyDateTitle;

  /**
   * TextView here, unlike dateToSymbol; changing this element to a non-text view in the layout
   * breaks binding.
   */
  public final TextView dummyDateToSymbol;

  public final TextView dummyOutstadingAmntTitle;

  public final TextView errorInfo;

  public final TextView outstadingAmntTitle;

  public final TextView prepaidAmntTv;

  public final TextView prepaidTitle;

  public final Button retryButton;

  /**
   * Declared as TextView, so a Button or any other TextView subclass with this id satisfies the
   * lookup.
   */
  public final TextView viewOrderDetailsBtn;

  /**
   * Thirty-five parameters, many of the same type placed side by side, must stay in the same order
   * as the call at the end of bind. A swap between two TextViews or two Views compiles silently
   * and attaches the wrong widget to a field.
   */
  private OutstandingAmntBinding(LinearLayout rootView,
      ConstraintLayout claimErrorLayout, LinearLayout claimLayout,
      ShimmerFrameLayout claimPlaceholderLayout, TextView claimTitle,
      TextView claimTv, Barrier codPrepaidBottomSeparator,
      View codPrepaidBottomSeparatorView, View codPrepaidHorizontalSeparatorView,
      TextView codTitle, TextView codTv, Barrier dateBottomBarrier,
      TextView dateEndTv, TextView dateStartTv, TextView dateTitle,
      View dateToSymbol, Barrier dateTopBarrier, View dummyClaimAmntTv,
      TextView dummyClaimTitle, View dummyClaimsAmntTv,
      TextView dummyClaimsTitle, View dummyCodAmntTv,
      TextView dummyCodTitle, View dummyDateAmountSeparator,
      View dummyDateEndTv, View dummyDateStartTv,
      TextView dummyDateTitle, TextView dummyDateToSymbol,
      TextView dummyOutstadingAmntTitle, TextView errorInfo,
      TextView outstadingAmntTitle, TextView prepaidAmntTv,
      TextView prepaidTitle, Button retryButton,
      TextView viewOrderDetailsBtn) {
    this.rootView = rootView;
    this.claimErrorLayout = claimErrorLayout;
    this.claimLayout = claimLayout;
    this.claimPlaceholderLayout = claimPlaceholderLayout;
    this.claimTitle = claimTitle;
    this.claimTv = claimTv;
    this.codPrepaidBottomSeparator = codPrepaidBottomSeparator;
    this.codPrepaidBottomSeparatorView = codPrepaidBottomSeparatorView;
    this.codPrepaidHorizontalSeparatorView = codPrepaidHorizontalSeparatorView;
    this.codTitle = codTitle;
    this.codTv = codTv;
    this.dateBottomBarrier = dateBottomBarrier;
    this.dateEndTv = dateEndTv;
    this.dateStartTv = dateStartTv;
    this.dateTitle = dateTitle;
    this.dateToSymbol = dateToSymbol;
    this.dateTopBarrier = dateTopBarrier;
    this.dummyClaimAmntTv = dummyClaimAmntTv;
    this.dummyClaimTitle = dummyClaimTitle;
    this.dummyClaimsAmntTv = dummyClaimsAmntTv;
    this.dummyClaimsTitle = dummyClaimsTitle;
    this.dummyCodAmntTv = dummyCodAmntTv;
    this.dummyCodTitle = dummyCodTitle;
    this.dummyDateAmountSeparator = dummyDateAmountSeparator;
    this.dummyDateEndTv = dummyDateEndTv;
    this.dummyDateStartTv = dummyDateStartTv;
    this.dummyDateTitle = dummyDateTitle;
    this.dummyDateToSymbol = dummyDateToSymbol;
    this.dummyOutstadingAmntTitle = dummyOutstadingAmntTitle;
    this.errorInfo = errorInfo;
    this.outstadingAmntTitle = outstadingAmntTitle;
    this.prepaidAmntTv = prepaidAmntTv;
    this.prepaidTitle = prepaidTitle;
    this.retryButton = retryButton;
    this.viewOrderDetailsBtn = viewOrderDetailsBtn;
  }

  /**
   * Returns the LinearLayout root; with attachToParent false the caller still has to attach it.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OutstandingAmntBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false makes the inflater produce layout params that fit parent
    // without adding the view. The optional add happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_outstanding_amnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutstandingAmntBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // Every failed check breaks out of this block and skips the return, leaving id at the lookup
    // that failed. Because checks follow the listed order, a layout missing both
    // claim_error_layout and view_order_details_btn reports claim_error_layout.
    missingId: {
      id = R.id.claim_error_layout;
      // findViewById searches the root and all its descendants. Assigning to ConstraintLayout
      // casts the result, so an element with this id of another type throws ClassCastException
      // instead of reaching the missing-view branch.
      ConstraintLayout claimErrorLayout = rootView.findViewById(id);
      if (claimErrorLayout == null) {
        break missingId;
      }

      id = R.id.claim_layout;
      LinearLayout claimLayout = rootView.findViewById(id);
      if (claimLayout == null) {
        break missingId;
      }

      id = R.id.claim_placeholder_layout;
      ShimmerFrameLayout claimPlaceholderLayout = rootView.findViewById(id);
      if (claimPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.claim_title;
      TextView claimTitle = rootView.findViewById(id);
      if (claimTitle == null) {
        break missingId;
      }

      id = R.id.claim_tv;
      TextView claimTv = rootView.findViewById(id);
      if (claimTv == null) {
        break missingId;
      }

      id = R.id.cod_prepaid_bottom_separator;
      // The match must be a Barrier; the null check catches only an absent id, not a wrong type.
      Barrier codPrepaidBottomSeparator = rootView.findViewById(id);
      if (codPrepaidBottomSeparator == null) {
        break missingId;
      }

      id = R.id.cod_prepaid_bottom_separator_view;
      View codPrepaidBottomSeparatorView = rootView.findViewById(id);
      if (codPrepaidBottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.cod_prepaid_horizontal_separator_view;
      View codPrepaidHorizontalSeparatorView = rootView.findViewById(id);
      if (codPrepaidHorizontalSeparatorView == null) {
        break missingId;
      }

      id = R.id.cod_title;
      TextView codTitle = rootView.findViewById(id);
      if (codTitle == null) {
        break missingId;
      }

      id = R.id.cod_tv;
      TextView codTv = rootView.findViewById(id);
      if (codTv == null) {
        break missingId;
      }

      id = R.id.date_bottom_barrier;
      Barrier dateBottomBarrier = rootView.findViewById(id);
      if (dateBottomBarrier == null) {
        break missingId;
      }

      id = R.id.date_end_tv;
      TextView dateEndTv = rootView.findViewById(id);
      if (dateEndTv == null) {
        break missingId;
      }

      id = R.id.date_start_tv;
      TextView dateStartTv = rootView.findViewById(id);
      if (dateStartTv == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.date_to_symbol;
      View dateToSymbol = rootView.findViewById(id);
      if (dateToSymbol == null) {
        break missingId;
      }

      id = R.id.date_top_barrier;
      Barrier dateTopBarrier = rootView.findViewById(id);
      if (dateTopBarrier == null) {
        break missingId;
      }

      id = R.id.dummy_claim_amnt_tv;
      // Declared as View, so this lookup fails only when the id is absent, never because of the
      // element's type.
      View dummyClaimAmntTv = rootView.findViewById(id);
      if (dummyClaimAmntTv == null) {
        break missingId;
      }

      id = R.id.dummy_claim_title;
      TextView dummyClaimTitle = rootView.findViewById(id);
      if (dummyClaimTitle == null) {
        break missingId;
      }

      id = R.id.dummy_claims_amnt_tv;
      View dummyClaimsAmntTv = rootView.findViewById(id);
      if (dummyClaimsAmntTv == null) {
        break missingId;
      }

      id = R.id.dummy_claims_title;
      TextView dummyClaimsTitle = rootView.findViewById(id);
      if (dummyClaimsTitle == null) {
        break missingId;
      }

      id = R.id.dummy_cod_amnt_tv;
      View dummyCodAmntTv = rootView.findViewById(id);
      if (dummyCodAmntTv == null) {
        break missingId;
      }

      id = R.id.dummy_cod_title;
      TextView dummyCodTitle = rootView.findViewById(id);
      if (dummyCodTitle == null) {
        break missingId;
      }

      id = R.id.dummy_date_amount_separator;
      View dummyDateAmountSeparator = rootView.findViewById(id);
      if (dummyDateAmountSeparator == null) {
        break missingId;
      }

      id = R.id.dummy_date_end_tv;
      View dummyDateEndTv = rootView.findViewById(id);
      if (dummyDateEndTv == null) {
        break missingId;
      }

      id = R.id.dummy_date_start_tv;
      View dummyDateStartTv = rootView.findViewById(id);
      if (dummyDateStartTv == null) {
        break missingId;
      }

      id = R.id.dummy_date_title;
      TextView dummyDateTitle = rootView.findViewById(id);
      if (dummyDateTitle == null) {
        break missingId;
      }

      id = R.id.dummy_date_to_symbol;
      TextView dummyDateToSymbol = rootView.findViewById(id);
      if (dummyDateToSymbol == null) {
        break missingId;
      }

      id = R.id.dummy_outstading_amnt_title;
      TextView dummyOutstadingAmntTitle = rootView.findViewById(id);
      if (dummyOutstadingAmntTitle == null) {
        break missingId;
      }

      id = R.id.errorInfo;
      TextView errorInfo = rootView.findViewById(id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.outstading_amnt_title;
      TextView outstadingAmntTitle = rootView.findViewById(id);
      if (outstadingAmntTitle == null) {
        break missingId;
      }

      id = R.id.prepaid_amnt_tv;
      TextView prepaidAmntTv = rootView.findViewById(id);
      if (prepaidAmntTv == null) {
        break missingId;
      }

      id = R.id.prepaid_title;
      TextView prepaidTitle = rootView.findViewById(id);
      if (prepaidTitle == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.view_order_details_btn;
      // Last lookup; after it, all thirty-four references are non-null.
      TextView viewOrderDetailsBtn = rootView.findViewById(id);
      if (viewOrderDetailsBtn == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a non-LinearLayout root shows
      // up as ClassCastException rather than the missing-view message.
      return new OutstandingAmntBinding((LinearLayout) rootView, claimErrorLayout, claimLayout,
          claimPlaceholderLayout, claimTitle, claimTv, codPrepaidBottomSeparator,
          codPrepaidBottomSeparatorView, codPrepaidHorizontalSeparatorView, codTitle, codTv,
          dateBottomBarrier, dateEndTv, dateStartTv, dateTitle, dateToSymbol, dateTopBarrier,
          dummyClaimAmntTv, dummyClaimTitle, dummyClaimsAmntTv, dummyClaimsTitle, dummyCodAmntTv,
          dummyCodTitle, dummyDateAmountSeparator, dummyDateEndTv, dummyDateStartTv,
          dummyDateTitle, dummyDateToSymbol, dummyOutstadingAmntTitle, errorInfo, outstadingAmntTitle,
          prepaidAmntTv, prepaidTitle, retryButton, viewOrderDetailsBtn);
    }
    // Only the break path reaches here; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
