/*
 * Binds one layout whose root is a LinearLayout. It looks up thirteen child views, which include
 * date fields, amount and status text, error and progress containers, a retry button and an arrow
 * image, and keeps each one as a public final field. inflate builds the tree, optionally attaches
 * it, and delegates to bind. bind checks each child in a fixed order and calls the private
 * constructor only when all thirteen are present. Any absent child ends binding with an exception
 * that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevik.app.R;

public final class OrderClaimDatewiseItemBinding {
  /**
   * Returned by getRoot; unlike the children, it is not a public field.
   */
  private final LinearLayout rootView;

  public final TextView claimAmntStatus;

  public final TextView claimAmntTitle;

  public final TextView claimAmntTv;

  public final TextView codAmntStatus;

  public final TextView codAmntTitle;

  public final TextView codAmntTv;

  public final TextView dateTitle;

  public final TextView dateTv;

  public final LinearLayout errorContainer;

  public final TextView errorInfo;

  public final LinearLayout progressContainer;

  public final Button retryButton;

  public final ImageView rightArrowIv;

  /**
   * Argument order must match the call at the end of bind. Most parameters are TextView, so
   * swapping two neighbours still compiles but binds the wrong widgets.
   */
  private OrderClaimDatewiseItemBinding(LinearLayout rootView,
      TextView claimAmntStatus, TextView claimAmntTitle,
      TextView claimAmntTv, TextView codAmntStatus,
      TextView codAmntTitle, TextView codAmntTv, TextView dateTitle,
      TextView dateTv, LinearLayout errorContainer, TextView errorInfo,
      LinearLayout progressContainer, Button retryButton,
      ImageView rightArrowIv) {
    this.rootView = rootView;
    this.claimAmntStatus = claimAmntStatus;
    this.claimAmntTitle = claimAmntTitle;
    this.claimAmntTv = claimAmntTv;
    this.codAmntStatus = codAmntStatus;
    this.codAmntTitle = codAmntTitle;
    this.codAmntTv = codAmntTv;
    this.dateTitle = dateTitle;
    this.dateTv = dateTv;
    this.errorContainer = errorContainer;
    this.errorInfo = errorInfo;
    this.progressContainer = progressContainer;
    this.retryButton = retryButton;
    this.rightArrowIv = rightArrowIv;
  }

  /**
   * Gives callers the LinearLayout root, for example to place it in a list row or add it to a
   * parent after inflating without attaching.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderClaimDatewiseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params suited to parent without
    // adding it yet. The add happens below, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.order_claim_datewise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderClaimDatewiseItemBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // The labelled block is left either by the return, on success, or by a break that carries
    // control to the throw with id set to the failing lookup. If date_tv and right_arrow_iv are
    // both absent, the message names date_tv because it is checked earlier.
    missingId: {
      id = R.id.claim_amnt_status;
      // The assignment to a TextView casts the found view, so a view with this id but of another
      // type fails with ClassCastException, not with the missing-view message.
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

      id = R.id.date_title;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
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

      id = R.id.right_arrow_iv;
      // An ImageView is required here; any ImageView subclass satisfies the assignment.
      ImageView rightArrowIv = rootView.findViewById(id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new OrderClaimDatewiseItemBinding((LinearLayout) rootView, claimAmntStatus,
          claimAmntTitle, claimAmntTv, codAmntStatus, codAmntTitle, codAmntTv, dateTitle, dateTv,
          errorContainer, errorInfo, progressContainer, retryButton, rightArrowIv);
    }
    // getResourceName looks up the entry name of the id that failed, so the message names the
    // resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
