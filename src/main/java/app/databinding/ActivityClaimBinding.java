/*
 * Exposes the activity_claim layout as typed view fields. Either inflate method builds the view
 * tree, adds it to a parent only on request, and passes it to bind. bind looks up the fragment
 * container and then the toolbar by id, and it returns a binding only when both are found.
 * Otherwise it throws a NullPointerException that names the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.vallevik.app.R;

public final class ActivityClaimBinding {
  private final LinearLayout rootView;

  public final FrameLayout claimFragmentContainer;

  public final Toolbar toolbar;

  private ActivityClaimBinding(LinearLayout rootView,
      FrameLayout claimFragmentContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.claimFragmentContainer = claimFragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityClaimBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityClaimBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root rather
    // than the parent. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClaimBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.claim_fragment_container;
      FrameLayout claimFragmentContainer = rootView.findViewById(id);
      if (claimFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityClaimBinding((LinearLayout) rootView, claimFragmentContainer, toolbar);
    }
    // Only reached by a break. At that point id holds the lookup that failed, and getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
