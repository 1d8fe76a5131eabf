/*
 * Holds typed references to the views of the claim filter layout: its text inputs, its radio
 * groups and their buttons, its date text views and its apply and clear text views. inflate builds
 * the tree from R.layout.fragment_claim_filter and passes the root to bind. bind finds each view
 * by id in a fixed order, throws naming the first one that is absent, and otherwise stores them
 * all through the private constructor. Only the three-argument inflate exists here, and the root
 * must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.app.R;

/**
 * Because the constructor is private, every instance comes from bind, so each public field of an
 * instance a caller holds is non-null.
 */
public final class FragmentClaimFilterBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout. A root of any other type fails
   * with a ClassCastException only after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyFilterDialogTv;

  @NonNull
  public final EditText billNoEt;

  /**
   * The RadioButtons and their RadioGroups are stored as separate fields. A RadioGroup manages
   * only its direct child buttons, and bind does not check that each button sits inside the group
   * its name suggests.
   */
  @NonNull
  public final RadioButton claimStatusPaidRb;

  @NonNull
  public final RadioButton claimStatusPendingRb;

  @NonNull
  public final RadioButton claimStatusPublishRb;

  /**
   * getCheckedRadioButtonId on this group returns -1 when nothing is checked. Compare its result
   * with R.id constants such as R.id.claim_status_paid_rb, not with the field objects.
   */
  @NonNull
  public final RadioGroup claimStatusRg;

  @NonNull
  public final TextView claimStatusTitle;

  @NonNull
  public final TextView clearFilterDialogTv;

  @NonNull
  public final LinearLayout codRefContainer;

  @NonNull
  public final RadioButton codStatusPaidRb;

  @NonNull
  public final RadioButton codStatusPendingRb;

  @NonNull
  public final RadioGroup codStatusRg;

  @NonNull
  public final TextView codStatusTitle;

  /**
   * Typed as an EditText although its name lacks the Et suffix that billNoEt and orderIdEt carry,
   * so it takes typed input like they do.
   */
  @NonNull
  public final EditText codTransferRefNo;

  @NonNull
  public final CardView ctaContainer;

  @NonNull
  public final LinearLayout dateContainer;

  /**
   * dateEndTv and dateStartTv are plain TextViews rather than EditTexts, so their text is set by
   * calling code through setText, not typed into a field.
   */
  @NonNull
  public final TextView dateEndTv;

  @NonNull
  public final TextView dateStartTv;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView filterDialogTitle;

  @NonNull
  public final LinearLayout orderIdContainer;

  @NonNull
  public final EditText orderIdEt;

  @NonNull
  public final TextView orderIdTitle;

  @NonNull
  public final RadioButton paymentTypeCodRb;

  @NonNull
  public final RadioButton paymentTypePayatstoreRb;

  @NonNull
  public final RadioButton paymentTypePrepaidRb;

  @NonNull
  public final RadioGroup paymentTypeRg;

  @NonNull
  public final TextView paymentTypeTitle;

  @NonNull
  public final LinearLayout rsBillNoContainer;

  /**
   * Stores its arguments in the order bind passes them. Many parameters share a type, so
   * reordering them without updating bind would compile yet bind each field to the wrong view.
   */
  private FragmentClaimFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyFilterDialogTv, @NonNull EditText billNoEt,
      @NonNull RadioButton claimStatusPaidRb, @NonNull RadioButton claimStatusPendingRb,
      @NonNull RadioButton claimStatusPublishRb, @NonNull RadioGroup claimStatusRg,
      @NonNull TextView claimStatusTitle, @NonNull TextView clearFilterDialogTv,
      @NonNull LinearLayout codRefContainer, @NonNull RadioButton codStatusPaidRb,
      @NonNull RadioButton codStatusPendingRb, @NonNull RadioGroup codStatusRg,
      @NonNull TextView codStatusTitle, @NonNull EditText codTransferRefNo,
      @NonNull CardView ctaContainer, @NonNull LinearLayout dateContainer,
      @NonNull TextView dateEndTv, @NonNull TextView dateStartTv, @NonNull TextView dateTitle,
      @NonNull TextView filterDialogTitle, @NonNull LinearLayout orderIdContainer,
      @NonNull EditText orderIdEt, @NonNull TextView orderIdTitle,
      @NonNull RadioButton paymentTypeCodRb, @NonNull RadioButton paymentTypePayatstoreRb,
      @NonNull RadioButton paymentTypePrepaidRb, @NonNull RadioGroup paymentTypeRg,
      @NonNull TextView paymentTypeTitle, @NonNull LinearLayout rsBillNoContainer) {
    this.rootView = rootView;
    this.applyFilterDialogTv = applyFilterDialogTv;
    this.billNoEt = billNoEt;
    this.claimStatusPaidRb = claimStatusPaidRb;
    this.claimStatusPendingRb = claimStatusPendingRb;
    this.claimStatusPublishRb = claimStatusPublishRb;
    this.claimStatusRg = claimStatusRg;
    this.claimStatusTitle = claimStatusTitle;
    this.clearFilterDialogTv = clearFilterDialogTv;
    this.codRefContainer = codRefContainer;
    this.codStatusPaidRb = codStatusPaidRb;
    this.codStatusPendingRb = codStatusPendingRb;
    this.codStatusRg = codStatusRg;
    this.codStatusTitle = codStatusTitle;
    this.codTransferRefNo = codTransferRefNo;
    this.ctaContainer = ctaContainer;
    this.dateContainer = dateContainer;
    this.dateEndTv = dateEndTv;
    this.dateStartTv = dateStartTv;
    this.dateTitle = dateTitle;
    this.filterDialogTitle = filterDialogTitle;
    this.orderIdContainer = orderIdContainer;
    this.orderIdEt = orderIdEt;
    this.orderIdTitle = orderIdTitle;
    this.paymentTypeCodRb = paymentTypeCodRb;
    this.paymentTypePayatstoreRb = paymentTypePayatstoreRb;
    this.paymentTypePrepaidRb = paymentTypePrepaidRb;
    this.paymentTypeRg = paymentTypeRg;
    this.paymentTypeTitle = paymentTypeTitle;
    this.rsBillNoContainer = rsBillNoContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   * The inflater is never asked to attach, so it returns the layout's own root for bind rather
   * than returning parent.
   */
  @NonNull
  public static FragmentClaimFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_claim_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after addView has run, the root stays inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all these ids, whether it came from inflate or not.
   * findViewById searches the whole tree from rootView, so the lookup order need not follow how
   * containers nest.
   */
  @NonNull
  public static FragmentClaimFilterBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that its last value survives a break and identifies
    // the lookup that failed.
    int id;
    missingId: {
      // Trace for a layout without date_start_tv: every lookup up to date_end_tv succeeds, then
      // the date_start_tv lookup returns null. The break leaves id at R.id.date_start_tv, and the
      // throw names that id.
      id = R.id.apply_filter_dialog_tv;
      TextView applyFilterDialogTv = rootView.findViewById(id);
      if (applyFilterDialogTv == null) {
        break missingId;
      }

      id = R.id.bill_no_et;
      // The generic findViewById casts to EditText on assignment, so a view of another type under
      // this id throws ClassCastException instead of the missing-view error.
      EditText billNoEt = rootView.findViewById(id);
      if (billNoEt == null) {
        break missingId;
      }

      id = R.id.claim_status_paid_rb;
      RadioButton claimStatusPaidRb = rootView.findViewById(id);
      if (claimStatusPaidRb == null) {
        break missingId;
      }

      id = R.id.claim_status_pending_rb;
      RadioButton claimStatusPendingRb = rootView.findViewById(id);
      if (claimStatusPendingRb == null) {
        break missingId;
      }

      id = R.id.claim_status_publish_rb;
      RadioButton claimStatusPublishRb = rootView.findViewById(id);
      if (claimStatusPublishRb == null) {
        break missingId;
      }

      id = R.id.claim_status_rg;
      RadioGroup claimStatusRg = rootView.findViewById(id);
      if (claimStatusRg == null) {
        break missingId;
      }

      id = R.id.claim_status_title;
      TextView claimStatusTitle = rootView.findViewById(id);
      if (claimStatusTitle == null) {
        break missingId;
      }

      id = R.id.clear_filter_dialog_tv;
      TextView clearFilterDialogTv = rootView.findViewById(id);
      if (clearFilterDialogTv == null) {
        break missingId;
      }

      id = R.id.cod_ref_container;
      LinearLayout codRefContainer = rootView.findViewById(id);
      if (codRefContainer == null) {
        break missingId;
      }

      id = R.id.cod_status_paid_rb;
      RadioButton codStatusPaidRb = rootView.findViewById(id);
      if (codStatusPaidRb == null) {
        break missingId;
      }

      id = R.id.cod_status_pending_rb;
      RadioButton codStatusPendingRb = rootView.findViewById(id);
      if (codStatusPendingRb == null) {
        break missingId;
      }

      id = R.id.cod_status_rg;
      RadioGroup codStatusRg = rootView.findViewById(id);
      if (codStatusRg == null) {
        break missingId;
      }

      id = R.id.cod_status_title;
      TextView codStatusTitle = rootView.findViewById(id);
      if (codStatusTitle == null) {
        break missingId;
      }

      id = R.id.cod_transfer_ref_no;
      EditText codTransferRefNo = rootView.findViewById(id);
      if (codTransferRefNo == null) {
        break missingId;
      }

      id = R.id.cta_container;
      CardView ctaContainer = rootView.findViewById(id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = rootView.findViewById(id);
      if (dateContainer == null) {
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

      id = R.id.filter_dialog_title;
      TextView filterDialogTitle = rootView.findViewById(id);
      if (filterDialogTitle == null) {
        break missingId;
      }

      id = R.id.order_id_container;
      LinearLayout orderIdContainer = rootView.findViewById(id);
      if (orderIdContainer == null) {
        break missingId;
      }

      id = R.id.order_id_et;
      EditText orderIdEt = rootView.findViewById(id);
      if (orderIdEt == null) {
        break missingId;
      }

      id = R.id.order_id_title;
      TextView orderIdTitle = rootView.findViewById(id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.id.payment_type_cod_rb;
      RadioButton paymentTypeCodRb = rootView.findViewById(id);
      if (paymentTypeCodRb == null) {
        break missingId;
      }

      id = R.id.payment_type_payatstore_rb;
      RadioButton paymentTypePayatstoreRb = rootView.findViewById(id);
      if (paymentTypePayatstoreRb == null) {
        break missingId;
      }

      id = R.id.payment_type_prepaid_rb;
      RadioButton paymentTypePrepaidRb = rootView.findViewById(id);
      if (paymentTypePrepaidRb == null) {
        break missingId;
      }

      id = R.id.payment_type_rg;
      RadioGroup paymentTypeRg = rootView.findViewById(id);
      if (paymentTypeRg == null) {
        break missingId;
      }

      id = R.id.payment_type_title;
      TextView paymentTypeTitle = rootView.findViewById(id);
      if (paymentTypeTitle == null) {
        break missingId;
      }

      id = R.id.rs_bill_no_container;
      LinearLayout rsBillNoContainer = rootView.findViewById(id);
      if (rsBillNoContainer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The ConstraintLayout cast runs last, so a root of
      // another type passes every child check and fails only here.
      return new FragmentClaimFilterBinding((ConstraintLayout) rootView, applyFilterDialogTv,
          billNoEt, claimStatusPaidRb, claimStatusPendingRb, claimStatusPublishRb, claimStatusRg,
          claimStatusTitle, clearFilterDialogTv, codRefContainer, codStatusPaidRb,
          codStatusPendingRb, codStatusRg, codStatusTitle, codTransferRefNo, ctaContainer,
          dateContainer, dateEndTv, dateStartTv, dateTitle, filterDialogTitle, orderIdContainer,
          orderIdEt, orderIdTitle, paymentTypeCodRb, paymentTypePayatstoreRb, paymentTypePrepaidRb,
          paymentTypeRg, paymentTypeTitle, rsBillNoContainer);
    }
    // Reached only after a break. The message names only the first missing id in lookup order,
    // e.g. "com.vallevik.app:id/bill_no_et".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown straight out of bind, so a call made through inflate passes it on to the caller of
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
