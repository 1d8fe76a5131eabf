/*
 * Binds a store item layout whose root is a CardView. It exposes that root both through getRoot
 * and as the public cardView field, and finds six more children: four AppCompatTextViews and two
 * ImageViews. inflate builds the tree and delegates to bind. bind checks each child in order and
 * throws, naming the first missing resource, before it ever reaches the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.vallevik.app.R;

public final class SelectStoreItemBinding {
  private final CardView rootView;

  public final AppCompatTextView acceptanceDelayed;

  /**
   * Holds the same object as rootView, because bind passes the root for both parameters.
   */
  public final CardView cardView;

  public final AppCompatTextView expressDelivery;

  public final ImageView expressDeliveryIcon;

  public final ImageView newOrderIcon;

  public final AppCompatTextView orders;

  public final AppCompatTextView storeName;

  /**
   * Private; only bind calls it, and it passes the same CardView as both rootView and cardView.
   */
  private SelectStoreItemBinding(CardView rootView,
      AppCompatTextView acceptanceDelayed, CardView cardView,
      AppCompatTextView expressDelivery, ImageView expressDeliveryIcon,
      ImageView newOrderIcon, AppCompatTextView orders,
      AppCompatTextView storeName) {
    this.rootView = rootView;
    this.acceptanceDelayed = acceptanceDelayed;
    this.cardView = cardView;
    this.expressDelivery = expressDelivery;
    this.expressDeliveryIcon = expressDeliveryIcon;
    this.newOrderIcon = newOrderIcon;
    this.orders = orders;
    this.storeName = storeName;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static SelectStoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectStoreItemBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.acceptanceDelayed;
      AppCompatTextView acceptanceDelayed = rootView.findViewById(id);
      if (acceptanceDelayed == null) {
        break missingId;
      }

      // No lookup is made for the card, because the root itself is used. The cast runs after
      // acceptanceDelayed is found, so a non-CardView root with that child present throws
      // ClassCastException here, while a missing acceptanceDelayed is reported first.
      CardView cardView = (CardView) rootView;

      id = R.id.expressDelivery;
      AppCompatTextView expressDelivery = rootView.findViewById(id);
      if (expressDelivery == null) {
        break missingId;
      }

      id = R.id.expressDeliveryIcon;
      ImageView expressDeliveryIcon = rootView.findViewById(id);
      if (expressDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.newOrderIcon;
      ImageView newOrderIcon = rootView.findViewById(id);
      if (newOrderIcon == null) {
        break missingId;
      }

      id = R.id.orders;
      AppCompatTextView orders = rootView.findViewById(id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.storeName;
      AppCompatTextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      // The cast root is passed twice, so getRoot() and the cardView field are the same instance.
      return new SelectStoreItemBinding(cardView, acceptanceDelayed, cardView,
          expressDelivery, expressDeliveryIcon, newOrderIcon, orders, storeName);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns that
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
