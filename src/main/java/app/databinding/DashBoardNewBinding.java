/*
 * Collects typed references to the views of the dashboard layout: a ScrollView root containing
 * cards, text views, two progress bars, a spinner and a guideline. inflate builds the tree from
 * R.layout.fragment_dash_board_new and passes it to bind. bind checks each required id in turn,
 * throws a NullPointerException naming the first view it cannot find, and otherwise hands them all
 * to the private constructor. The root must be a ScrollView and is stored twice, as rootView and
 * as the public scrollView field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vallevik.app.R;

/**
 * The constructor is private and bind calls it only after all lookups pass, so every public field
 * is final and non-null once the binding is built.
 */
public final class DashBoardNewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView addCustomerCard;

  @NonNull
  public final TextView addCustomerText;

  @NonNull
  public final TextView catalogueText;

  @NonNull
  public final CardView claimCard;

  @NonNull
  public final ImageView claimReportIv;

  /**
   * customerHeading and the other AppCompatTextView fields need a view of that class, or a
   * subclass, at their ids. A plain TextView there would fail the cast in bind, while
   * addCustomerText and catalogueText accept any TextView.
   */
  @NonNull
  public final AppCompatTextView customerHeading;

  @NonNull
  public final AppCompatTextView customerOrders;

  @NonNull
  public final CardView customerOrdersCard;

  @NonNull
  public final AppCompatTextView customers;

  /**
   * Same object as rootView. It is exposed as a public field, while rootView itself is reachable
   * only through getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound like any other view, so removing the guideline from the layout makes bind throw, even if
   * no caller uses this field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView inProgress;

  @NonNull
  public final CardView inProgressCard;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProgressBar orderCountProgress;

  @NonNull
  public final CardView orderDetailCard;

  @NonNull
  public final ProgressBar orderDetailProgress;

  @NonNull
  public final AppCompatTextView orderHeading;

  @NonNull
  public final AppCompatTextView orders;

  @NonNull
  public final AppCompatTextView pending;

  @NonNull
  public final CardView pendingCard;

  @NonNull
  public final AppCompatSpinner periodSelector;

  @NonNull
  public final CardView productsCard;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final AppCompatTextView totalBusiness;

  @NonNull
  public final AppCompatTextView totalBusinessHeading;

  /**
   * Assigns the fields in parameter order. The rootView and scrollView arguments come from the
   * same root view.
   */
  private DashBoardNewBinding(@NonNull ScrollView rootView, @NonNull CardView addCustomerCard,
      @NonNull TextView addCustomerText, @NonNull TextView catalogueText,
      @NonNull CardView claimCard, @NonNull ImageView claimReportIv,
      @NonNull AppCompatTextView customerHeading, @NonNull AppCompatTextView customerOrders,
      @NonNull CardView customerOrdersCard, @NonNull AppCompatTextView customers,
      @NonNull ScrollView scrollView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView inProgress, @NonNull CardView inProgressCard,
      @NonNull ConstraintLayout mainContainer, @NonNull ProgressBar orderCountProgress,
      @NonNull CardView orderDetailCard, @NonNull ProgressBar orderDetailProgress,
      @NonNull AppCompatTextView orderHeading, @NonNull AppCompatTextView orders,
      @NonNull AppCompatTextView pending, @NonNull CardView pendingCard,
      @NonNull AppCompatSpinner periodSelector, @NonNull CardView productsCard,
      @NonNull ImageView refreshBtn, @NonNull AppCompatTextView totalBusiness,
      @NonNull AppCompatTextView totalBusinessHeading) {
    this.rootView = rootView;
    this.addCustomerCard = addCustomerCard;
    this.addCustomerText = addCustomerText;
    this.catalogueText = catalogueText;
    this.claimCard = claimCard;
    this.claimReportIv = claimReportIv;
    this.customerHeading = customerHeading;
    this.customerOrders = customerOrders;
    this.customerOrdersCard = customerOrdersCard;
    this.customers = customers;
    this.scrollView = scrollView;
    this.guideline = guideline;
    this.inProgress = inProgress;
    this.inProgressCard = inProgressCard;
    this.mainContainer = mainContainer;
    this.orderCountProgress = orderCountProgress;
    this.orderDetailCard = orderDetailCard;
    this.orderDetailProgress = orderDetailProgress;
    this.orderHeading = orderHeading;
    this.orders = orders;
    this.pending = pending;
    this.pendingCard = pendingCard;
    this.periodSelector = periodSelector;
    this.productsCard = productsCard;
    this.refreshBtn = refreshBtn;
    this.totalBusiness = totalBusiness;
    this.totalBusinessHeading = totalBusinessHeading;
  }

  /**
   * Returns the ScrollView, which is identical to the scrollView field.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashBoardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params. The
    // root is then added by hand only when attachToParent is true, which requires a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dash_board_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, and the first null ends the search with id left on the view
   * that failed. No later view is looked up in that case.
   */
  @NonNull
  public static DashBoardNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addCustomerCard;
      CardView addCustomerCard = rootView.findViewById(id);
      if (addCustomerCard == null) {
        break missingId;
      }

      id = R.id.addCustomerText;
      TextView addCustomerText = rootView.findViewById(id);
      if (addCustomerText == null) {
        break missingId;
      }

      id = R.id.catalogueText;
      TextView catalogueText = rootView.findViewById(id);
      if (catalogueText == null) {
        break missingId;
      }

      id = R.id.claimCard;
      CardView claimCard = rootView.findViewById(id);
      if (claimCard == null) {
        break missingId;
      }

      id = R.id.claimReportIv;
      ImageView claimReportIv = rootView.findViewById(id);
      if (claimReportIv == null) {
        break missingId;
      }

      id = R.id.customerHeading;
      AppCompatTextView customerHeading = rootView.findViewById(id);
      if (customerHeading == null) {
        break missingId;
      }

      id = R.id.customerOrders;
      AppCompatTextView customerOrders = rootView.findViewById(id);
      if (customerOrders == null) {
        break missingId;
      }

      id = R.id.customerOrdersCard;
      CardView customerOrdersCard = rootView.findViewById(id);
      if (customerOrdersCard == null) {
        break missingId;
      }

      id = R.id.customers;
      AppCompatTextView customers = rootView.findViewById(id);
      if (customers == null) {
        break missingId;
      }

      // No id lookup: the root itself is cast. If it is not a ScrollView this throws
      // ClassCastException, and only after the nine lookups before it have found their views.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inProgress;
      AppCompatTextView inProgress = rootView.findViewById(id);
      if (inProgress == null) {
        break missingId;
      }

      id = R.id.inProgressCard;
      CardView inProgressCard = rootView.findViewById(id);
      if (inProgressCard == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.orderCountProgress;
      ProgressBar orderCountProgress = rootView.findViewById(id);
      if (orderCountProgress == null) {
        break missingId;
      }

      id = R.id.orderDetailCard;
      CardView orderDetailCard = rootView.findViewById(id);
      if (orderDetailCard == null) {
        break missingId;
      }

      id = R.id.orderDetailProgress;
      ProgressBar orderDetailProgress = rootView.findViewById(id);
      if (orderDetailProgress == null) {
        break missingId;
      }

      id = R.id.orderHeading;
      AppCompatTextView orderHeading = rootView.findViewById(id);
      if (orderHeading == null) {
        break missingId;
      }

      id = R.id.orders;
      AppCompatTextView orders = rootView.findViewById(id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.pending;
      AppCompatTextView pending = rootView.findViewById(id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.pendingCard;
      CardView pendingCard = rootView.findViewById(id);
      if (pendingCard == null) {
        break missingId;
      }

      id = R.id.periodSelector;
      // bind only fetches the spinner; it sets no adapter, selection or listener on it.
      AppCompatSpinner periodSelector = rootView.findViewById(id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.productsCard;
      CardView productsCard = rootView.findViewById(id);
      if (productsCard == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      ImageView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.totalBusiness;
      AppCompatTextView totalBusiness = rootView.findViewById(id);
      if (totalBusiness == null) {
        break missingId;
      }

      id = R.id.totalBusinessHeading;
      AppCompatTextView totalBusinessHeading = rootView.findViewById(id);
      if (totalBusinessHeading == null) {
        break missingId;
      }

      // rootView is cast to ScrollView a second time for the first argument. The cast for
      // scrollView has already succeeded, so this one cannot fail.
      return new DashBoardNewBinding((ScrollView) rootView, addCustomerCard, addCustomerText,
          catalogueText, claimCard, claimReportIv, customerHeading, customerOrders,
          customerOrdersCard, customers, scrollView, guideline, inProgress, inProgressCard,
          mainContainer, orderCountProgress, orderDetailCard, orderDetailProgress, orderHeading,
          orders, pending, pendingCard, periodSelector, productsCard, refreshBtn, totalBusiness,
          totalBusinessHeading);
    }
    // Turns the numeric id into a readable name, such as "com.vallevik.app:id/guideline". The id
    // always comes from R.id, so the name resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any of these views fails here at bind time rather than later,
    // when a field is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
