/*
 * Holds typed references to the views of the claim listing layout so callers can reach them
 * without repeated lookups. inflate builds the tree from R.layout.fragment_claim_listing, adds it
 * to a parent if asked, and then hands the root to bind. bind can also be called on its own for a
 * tree inflated elsewhere. bind looks up each required view by id, stops at the first one it
 * cannot find and throws a NullPointerException naming it; otherwise it passes every view to the
 * private constructor. The root must be a SwipeRefreshLayout, and that same object serves both as
 * getRoot() and as the dateWiseClaimRefresh field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.app.R;

/**
 * Instances come only from bind, reached directly or through inflate, so every field is set from a
 * lookup that already passed and none is null. The fields are final and keep pointing at the same
 * views for the binding's whole life.
 */
public final class ClaimListingBinding {
  /**
   * Root of the bound tree, returned by getRoot(). It is the view that was passed to bind, cast to
   * SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView appliedFilterCount;

  @NonNull
  public final TextView asPerFilter;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final TextView claimAmountTitle;

  @NonNull
  public final TextView claimAmount;

  @NonNull
  public final TextView dateWiseClaimEmpty;

  @NonNull
  public final LinearLayout dateWiseClaimError;

  @NonNull
  public final ShimmerFrameLayout dateWiseClaimPlaceholder;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final SwipeRefreshLayout dateWiseClaimRefresh;

  @NonNull
  public final RecyclerView dateWiseClaimRv;

  @NonNull
  public final ShimmerFrameLayout dummyClaimAmountShimmer;

  @NonNull
  public final ShimmerFrameLayout dummyOrderAmountShimmer;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final CardView exportCv;

  @NonNull
  public final CardView filterCv;

  @NonNull
  public final RelativeLayout filterIconContainer;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final TextView filterTitle;

  /**
   * Typed as plain View, like verticalLine, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView orderAmountTitle;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final CardView sortCv;

  @NonNull
  public final ConstraintLayout totalAmountContainer;

  @NonNull
  public final View verticalLine;

  /**
   * Stores each argument as given, one to one with the fields. Callers pass views that bind has
   * already checked for null, and rootView and dateWiseClaimRefresh arrive as the same object.
   */
  private ClaimListingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView appliedFilterCount, @NonNull TextView asPerFilter,
      @NonNull Button buttonRetry, @NonNull TextView claimAmountTitle,
      @NonNull TextView claimAmount, @NonNull TextView dateWiseClaimEmpty,
      @NonNull LinearLayout dateWiseClaimError,
      @NonNull ShimmerFrameLayout dateWiseClaimPlaceholder,
      @NonNull SwipeRefreshLayout dateWiseClaimRefresh, @NonNull RecyclerView dateWiseClaimRv,
      @NonNull ShimmerFrameLayout dummyClaimAmountShimmer,
      @NonNull ShimmerFrameLayout dummyOrderAmountShimmer, @NonNull TextView errorInfo,
      @NonNull CardView exportCv, @NonNull CardView filterCv,
      @NonNull RelativeLayout filterIconContainer, @NonNull ImageView filterIv,
      @NonNull TextView filterTitle, @NonNull View horizontalLine,
      @NonNull TextView orderAmountTitle, @NonNull TextView orderAmount, @NonNull CardView sortCv,
      @NonNull ConstraintLayout totalAmountContainer, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.appliedFilterCount = appliedFilterCount;
    this.asPerFilter = asPerFilter;
    this.buttonRetry = buttonRetry;
    this.claimAmountTitle = claimAmountTitle;
    this.claimAmount = claimAmount;
    this.dateWiseClaimEmpty = dateWiseClaimEmpty;
    this.dateWiseClaimError = dateWiseClaimError;
    this.dateWiseClaimPlaceholder = dateWiseClaimPlaceholder;
    this.dateWiseClaimRefresh = dateWiseClaimRefresh;
    this.dateWiseClaimRv = dateWiseClaimRv;
    this.dummyClaimAmountShimmer = dummyClaimAmountShimmer;
    this.dummyOrderAmountShimmer = dummyOrderAmountShimmer;
    this.errorInfo = errorInfo;
    this.exportCv = exportCv;
    this.filterCv = filterCv;
    this.filterIconContainer = filterIconContainer;
    this.filterIv = filterIv;
    this.filterTitle = filterTitle;
    this.horizontalLine = horizontalLine;
    this.orderAmountTitle = orderAmountTitle;
    this.orderAmount = orderAmount;
    this.sortCv = sortCv;
    this.totalAmountContainer = totalAmountContainer;
    this.verticalLine = verticalLine;
  }

  /**
   * Returns the same SwipeRefreshLayout held in dateWiseClaimRefresh, which is the tree created by
   * inflate or passed to bind.
   */
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply the root's layout params without adding
    // the root to it. The code then adds the root itself only when attachToParent is true, and in
    // that case parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_claim_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every findViewById, so a break leaves it holding the id that failed. Lookups
   * run in a fixed order and stop at the first miss, so only that one view is reported even when
   * several are absent.
   */
  @NonNull
  public static ClaimListingBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block means every lookup succeeded and the method returns.
    // Any break skips that return and falls through to the throw after the block.
    missingId: {
      id = R.id.applied_filter_count;
      TextView appliedFilterCount = rootView.findViewById(id);
      // null here means neither rootView nor any of its descendants carries this id, because
      // findViewById checks the view itself as well as its children.
      if (appliedFilterCount == null) {
        break missingId;
      }

      id = R.id.as_per_filter;
      TextView asPerFilter = rootView.findViewById(id);
      if (asPerFilter == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.claim_amount_title_tv;
      TextView claimAmountTitle = rootView.findViewById(id);
      if (claimAmountTitle == null) {
        break missingId;
      }

      id = R.id.claim_amount_tv;
      TextView claimAmount = rootView.findViewById(id);
      if (claimAmount == null) {
        break missingId;
      }

      id = R.id.date_wise_claim_empty;
      TextView dateWiseClaimEmpty = rootView.findViewById(id);
      if (dateWiseClaimEmpty == null) {
        break missingId;
      }

      id = R.id.date_wise_claim_error;
      LinearLayout dateWiseClaimError = rootView.findViewById(id);
      if (dateWiseClaimError == null) {
        break missingId;
      }

      id = R.id.date_wise_claim_placeholder;
      ShimmerFrameLayout dateWiseClaimPlaceholder = rootView.findViewById(id);
      if (dateWiseClaimPlaceholder == null) {
        break missingId;
      }

      // Cast with no lookup. If rootView is not a SwipeRefreshLayout this throws
      // ClassCastException, and it does so only after the eight lookups above it have all found
      // their views, since any miss breaks out first.
      SwipeRefreshLayout dateWiseClaimRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.date_wise_claim_rv;
      RecyclerView dateWiseClaimRv = rootView.findViewById(id);
      if (dateWiseClaimRv == null) {
        break missingId;
      }

      id = R.id.dummy_claim_amount_shimmer;
      ShimmerFrameLayout dummyClaimAmountShimmer = rootView.findViewById(id);
      if (dummyClaimAmountShimmer == null) {
        break missingId;
      }

      id = R.id.dummy_order_amount_shimmer;
      ShimmerFrameLayout dummyOrderAmountShimmer = rootView.findViewById(id);
      if (dummyOrderAmountShimmer == null) {
        break missingId;
      }

      id = R.id.error_info;
      TextView errorInfo = rootView.findViewById(id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.export_cv;
      CardView exportCv = rootView.findViewById(id);
      if (exportCv == null) {
        break missingId;
      }

      id = R.id.filter_cv;
      CardView filterCv = rootView.findViewById(id);
      if (filterCv == null) {
        break missingId;
      }

      id = R.id.filter_icon_container;
      RelativeLayout filterIconContainer = rootView.findViewById(id);
      if (filterIconContainer == null) {
        break missingId;
      }

      id = R.id.filter_iv;
      ImageView filterIv = rootView.findViewById(id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      // As a plain View, any view carrying this id passes. The typed lookups instead throw
      // ClassCastException on assignment if the view they find is of another class.
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.order_amount_title_tv;
      TextView orderAmountTitle = rootView.findViewById(id);
      if (orderAmountTitle == null) {
        break missingId;
      }

      id = R.id.order_amount_tv;
      TextView orderAmount = rootView.findViewById(id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.sort_cv;
      CardView sortCv = rootView.findViewById(id);
      if (sortCv == null) {
        break missingId;
      }

      id = R.id.total_amount_container;
      ConstraintLayout totalAmountContainer = rootView.findViewById(id);
      if (totalAmountContainer == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The earlier cast has already succeeded,
      // so this one cannot fail, and the constructor receives the same object twice.
      return new ClaimListingBinding((SwipeRefreshLayout) rootView, appliedFilterCount, asPerFilter,
          buttonRetry, claimAmountTitle, claimAmount, dateWiseClaimEmpty, dateWiseClaimError,
          dateWiseClaimPlaceholder, dateWiseClaimRefresh, dateWiseClaimRv, dummyClaimAmountShimmer,
          dummyOrderAmountShimmer, errorInfo, exportCv, filterCv, filterIconContainer, filterIv,
          filterTitle, horizontalLine, orderAmountTitle, orderAmount, sortCv, totalAmountContainer,
          verticalLine);
    }
    // Converts the numeric id into its "package:type/name" form, such as
    // "com.vallevik.app:id/sort_cv", so the message names the view. The id always comes from R.id,
    // so a name exists.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout that does not match this class fails here at
    // bind time rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
