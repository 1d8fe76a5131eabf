/*
 * Exposes the claim_export_layout card as typed references to sixteen child views: the date titles
 * and values, their containers, the dialog actions, and the progress and message sections. inflate
 * creates the tree, adds it to the parent only when asked, and then calls bind. bind resolves the
 * ids one by one in a fixed order. It builds the binding only when all of them are present and
 * throws on the first that is not.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.app.R;

/**
 * Every public field is non-null once construction succeeds, because bind stops before the
 * constructor on any missing view.
 */
public final class ClaimExportLayoutBinding {
  private final CardView rootView;

  public final TextView cancelDialogTv;

  public final ImageView closeDialog;

  public final TextView dateEndTitle;

  public final TextView dateEndTv;

  public final TextView dateStartTitle;

  public final TextView dateStartTv;

  public final LinearLayout endDateContainer;

  public final TextView exportAgainTv;

  public final TextView exportDialogTv;

  public final ConstraintLayout messageLayout;

  public final TextView messageTv;

  public final ProgressBar progressBar;

  public final ConstraintLayout progressLayout;

  public final ConstraintLayout selectPeriodContainer;

  public final TextView selectPeriodTitle;

  public final LinearLayout startDateContainer;

  /**
   * Private, so instances come only from bind. The argument order must match the field order bind
   * passes, since several arguments share the same type.
   */
  private ClaimExportLayoutBinding(CardView rootView, TextView cancelDialogTv,
      ImageView closeDialog, TextView dateEndTitle, TextView dateEndTv,
      TextView dateStartTitle, TextView dateStartTv,
      LinearLayout endDateContainer, TextView exportAgainTv,
      TextView exportDialogTv, ConstraintLayout messageLayout,
      TextView messageTv, ProgressBar progressBar,
      ConstraintLayout progressLayout, ConstraintLayout selectPeriodContainer,
      TextView selectPeriodTitle, LinearLayout startDateContainer) {
    this.rootView = rootView;
    this.cancelDialogTv = cancelDialogTv;
    this.closeDialog = closeDialog;
    this.dateEndTitle = dateEndTitle;
    this.dateEndTv = dateEndTv;
    this.dateStartTitle = dateStartTitle;
    this.dateStartTv = dateStartTv;
    this.endDateContainer = endDateContainer;
    this.exportAgainTv = exportAgainTv;
    this.exportDialogTv = exportDialogTv;
    this.messageLayout = messageLayout;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.selectPeriodContainer = selectPeriodContainer;
    this.selectPeriodTitle = selectPeriodTitle;
    this.startDateContainer = startDateContainer;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ClaimExportLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClaimExportLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so the root returned is this card rather than the
    // parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.claim_export_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind needs every one of the sixteen ids under rootView. Views that sit deeper inside nested
   * containers are still found, because findViewById searches the whole subtree.
   */
  public static ClaimExportLayoutBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The lookups run in the same alphabetical order as the fields. The first one missing in
      // this order decides which id the error reports.
      id = R.id.cancel_dialog_tv;
      TextView cancelDialogTv = rootView.findViewById(id);
      if (cancelDialogTv == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.date_end_title;
      TextView dateEndTitle = rootView.findViewById(id);
      if (dateEndTitle == null) {
        break missingId;
      }

      // If both date_end_tv and message_tv were missing, the error would report date_end_tv,
      // because the break happens here first.
      id = R.id.date_end_tv;
      TextView dateEndTv = rootView.findViewById(id);
      if (dateEndTv == null) {
        break missingId;
      }

      id = R.id.date_start_title;
      TextView dateStartTitle = rootView.findViewById(id);
      if (dateStartTitle == null) {
        break missingId;
      }

      id = R.id.date_start_tv;
      TextView dateStartTv = rootView.findViewById(id);
      if (dateStartTv == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      LinearLayout endDateContainer = rootView.findViewById(id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.export_again_tv;
      TextView exportAgainTv = rootView.findViewById(id);
      if (exportAgainTv == null) {
        break missingId;
      }

      id = R.id.export_dialog_tv;
      TextView exportDialogTv = rootView.findViewById(id);
      if (exportDialogTv == null) {
        break missingId;
      }

      // The message and progress sections are looked up as separate containers, and their inner
      // message_tv and progress_bar are looked up on their own. Each of these four views is
      // therefore required.
      id = R.id.message_layout;
      ConstraintLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.select_period_container;
      ConstraintLayout selectPeriodContainer = rootView.findViewById(id);
      if (selectPeriodContainer == null) {
        break missingId;
      }

      id = R.id.select_period_title;
      TextView selectPeriodTitle = rootView.findViewById(id);
      if (selectPeriodTitle == null) {
        break missingId;
      }

      id = R.id.start_date_container;
      LinearLayout startDateContainer = rootView.findViewById(id);
      if (startDateContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. A different root type throws
      // ClassCastException rather than the missing-id error.
      return new ClaimExportLayoutBinding((CardView) rootView, cancelDialogTv, closeDialog,
          dateEndTitle, dateEndTv, dateStartTitle, dateStartTv, endDateContainer, exportAgainTv,
          exportDialogTv, messageLayout, messageTv, progressBar, progressLayout,
          selectPeriodContainer, selectPeriodTitle, startDateContainer);
    }
    // Only reached by a break, so id names the first view that was not found. getResourceName
    // turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
