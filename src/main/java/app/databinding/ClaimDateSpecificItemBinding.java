/*
 * Holds typed, final references to the twelve child views of one item layout and its LinearLayout
 * root, so callers read fields instead of searching the view tree each time. A caller either uses
 * inflate, which builds the tree and passes it to bind, or calls bind on a tree it already holds.
 * bind is the only way to reach the private constructor, and it throws before constructing if any
 * child is absent, so every field of a returned instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevik.app.R;

public final class ClaimDateSpecificItemBinding {
  /**
   * Private, and reachable only through getRoot; it is the exact view that bind received.
   */
  private final LinearLayout rootView;

  public final TextView claimAmntStatus;

  public final TextView claimAmntTitle;

  public final TextView claimAmntTv;

  public final TextView codAmntStatus;

  public final TextView codAmntTitle;

  public final TextView codAmntTv;

  public final LinearLayout errorContainer;

  public final TextView errorInfo;

  public final TextView orderIdTitle;

  public final TextView orderIdTv;

  public final LinearLayout progressContainer;

  public final Button retryButton;

  /**
   * Private, so only bind creates instances, after it has checked every argument for null; the
   * arguments are stored as given.
   */
  private ClaimDateSpecificItemBinding(LinearLayout rootView,
      TextView claimAmntStatus, TextView claimAmntTitle,
      TextView claimAmntTv, TextView codAmntStatus,
      TextView codAmntTitle, TextView codAmntTv,
      LinearLayout errorContainer, TextView errorInfo,
      TextView orderIdTitle, TextView orderIdTv,
      LinearLayout progressContainer, Button retryButton) {
    this.rootView = rootView;
    this.claimAmntStatus = claimAmntStatus;
    this.claimAmntTitle = claimAmntTitle;
    this.claimAmntTv = claimAmntTv;
    this.codAmntStatus = codAmntStatus;
    this.codAmntTitle = codAmntTitle;
    this.codAmntTv = codAmntTv;
    this.errorContainer = errorContainer;
    this.errorInfo = errorInfo;
    this.orderIdTitle = orderIdTitle;
    this.orderIdTv = orderIdTv;
    this.progressContainer = progressContainer;
    this.retryButton = retryButton;
  }

  /**
   * Returns the tree's top view, so a caller that inflated with attachToParent false must add this
   * view to a parent itself.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ClaimDateSpecificItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view. Adding is then left to the branch below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.order_claim_date_specific_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClaimDateSpecificItemBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // Lookups run in the listed order, so if several children are missing the message names the
    // earliest one; with both claim_amnt_status and retryButton absent, it names
    // claim_amnt_status.
    missingId: {
      id = R.id.claim_amnt_status;
      // findViewById also checks the root itself and all its descendants; a view with this id that
      // is not a TextView fails the assignment with ClassCastException rather than the
      // missing-view error.
      TextView claimAmntStatus = rootView.findViewById(id);
      if (claimAmntStatus == null) {
        break missingId;
      }

      id = R.id.claim_amnt_title;
      TextView claimAmntTitle = rootView.findViewById(id);
      if (claimAmntTitle == null) {
        break missingId;
      }

      id = R.id.claim_amnt_tv;
      TextView claimAmntTv = rootView.findViewById(id);
      if (claimAmntTv == null) {
        break missingId;
      }

      id = R.id.cod_amnt_status;
      TextView codAmntStatus = rootView.findViewById(id);
      if (codAmntStatus == null) {
        break missingId;
      }

      id = R.id.cod_amnt_title;
      TextView codAmntTitle = rootView.findViewById(id);
      if (codAmntTitle == null) {
        break missingId;
      }

      id = R.id.cod_amnt_tv;
      TextView codAmntTv = rootView.findViewById(id);
      if (codAmntTv == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorInfo;
      TextView errorInfo = rootView.findViewById(id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.order_id_title;
      TextView orderIdTitle = rootView.findViewById(id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.id.order_id_tv;
      TextView orderIdTv = rootView.findViewById(id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // gives ClassCastException instead of the missing-view message.
      return new ClaimDateSpecificItemBinding((LinearLayout) rootView, claimAmntStatus,
          claimAmntTitle, claimAmntTv, codAmntStatus, codAmntTitle, codAmntTv, errorContainer,
          errorInfo, orderIdTitle, orderIdTv, progressContainer, retryButton);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails here at once, so no instance with a null field can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
