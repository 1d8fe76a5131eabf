/*
 * Binds the views of the order claim layout: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout, a shimmer placeholder, and empty and error views with a retry button.
 * inflate creates the tree from R.layout.fragment_order_claim and calls bind. bind finds each view
 * by id and either builds the binding or throws a NullPointerException naming the first view it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.app.R;

public final class OrderClaimBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final TextView orderClaimEmpty;

  @NonNull
  public final LinearLayout orderClaimError;

  @NonNull
  public final ShimmerFrameLayout orderClaimPlaceholder;

  /**
   * Unlike the claim listing binding, this SwipeRefreshLayout is a descendant found by id, not the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout orderClaimRefresh;

  @NonNull
  public final RecyclerView orderClaimRv;

  private OrderClaimBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRetry,
      @NonNull TextView errorInfo, @NonNull TextView orderClaimEmpty,
      @NonNull LinearLayout orderClaimError, @NonNull ShimmerFrameLayout orderClaimPlaceholder,
      @NonNull SwipeRefreshLayout orderClaimRefresh, @NonNull RecyclerView orderClaimRv) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorInfo = errorInfo;
    this.orderClaimEmpty = orderClaimEmpty;
    this.orderClaimError = orderClaimError;
    this.orderClaimPlaceholder = orderClaimPlaceholder;
    this.orderClaimRefresh = orderClaimRefresh;
    this.orderClaimRv = orderClaimRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. If attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_order_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so a break leaves id on the view that was not found.
   * The first miss stops all later lookups.
   */
  @NonNull
  public static OrderClaimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_info;
      TextView errorInfo = rootView.findViewById(id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.order_claim_empty;
      TextView orderClaimEmpty = rootView.findViewById(id);
      if (orderClaimEmpty == null) {
        break missingId;
      }

      id = R.id.order_claim_error;
      LinearLayout orderClaimError = rootView.findViewById(id);
      if (orderClaimError == null) {
        break missingId;
      }

      id = R.id.order_claim_placeholder;
      ShimmerFrameLayout orderClaimPlaceholder = rootView.findViewById(id);
      if (orderClaimPlaceholder == null) {
        break missingId;
      }

      // Found by id under the LinearLayout root, so the only root cast happens at construction,
      // after all seven lookups pass.
      id = R.id.order_claim_refresh;
      SwipeRefreshLayout orderClaimRefresh = rootView.findViewById(id);
      if (orderClaimRefresh == null) {
        break missingId;
      }

      id = R.id.order_claim_rv;
      RecyclerView orderClaimRv = rootView.findViewById(id);
      if (orderClaimRv == null) {
        break missingId;
      }

      return new OrderClaimBinding((LinearLayout) rootView, buttonRetry, errorInfo, orderClaimEmpty,
          orderClaimError, orderClaimPlaceholder, orderClaimRefresh, orderClaimRv);
    }
    // Resolves the numeric id to its resource name for the message. id still holds the value set
    // just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
