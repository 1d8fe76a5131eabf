/*
 * Exposes the activity_select_store layout as typed fields: a nested app bar binding, the empty
 * text, the retry card and the store list. inflate builds the tree and then delegates to bind.
 * bind checks the ids in a fixed order and stops at the first one missing. It returns a binding
 * only when every view, including the app bar's own child, resolves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;

public final class ActivitySelectStoreBinding {
  private final ConstraintLayout rootView;

  public final AppBarBinding appBarSignIn;

  public final AppCompatTextView emptyText;

  public final CardView retryButton;

  public final RecyclerView storeList;

  private ActivitySelectStoreBinding(ConstraintLayout rootView,
      AppBarBinding appBarSignIn, AppCompatTextView emptyText,
      CardView retryButton, RecyclerView storeList) {
    this.rootView = rootView;
    this.appBarSignIn = appBarSignIn;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
    this.storeList = storeList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectStoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflation, so the binding always wraps this
    // layout's root. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_select_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectStoreBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_sign_in;
      View appBarSignIn = rootView.findViewById(id);
      if (appBarSignIn == null) {
        break missingId;
      }
      // The app bar is bound through AppBarBinding, which requires its own toolbar root and centre
      // text. A failure in that call throws from there and never reaches this method's missing-id
      // message.
      AppBarBinding binding_appBarSignIn = AppBarBinding.bind(appBarSignIn);

      id = R.id.emptyText;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      CardView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.store_list;
      RecyclerView storeList = rootView.findViewById(id);
      if (storeList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any later change to the layout's root type must
      // be matched here, or the cast throws.
      return new ActivitySelectStoreBinding((ConstraintLayout) rootView, binding_appBarSignIn,
          emptyText, retryButton, storeList);
    }
    // id is the last value assigned before the break. For example, if emptyText is absent, the
    // message names emptyText even when store_list is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
