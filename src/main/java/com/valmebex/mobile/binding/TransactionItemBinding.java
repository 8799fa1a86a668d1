/*
 * Holds typed references to a transaction list item whose root is a CardView holding amount,
 * description, status and time text views. inflate builds it from item_transaction and passes the
 * root to bind. bind looks up the four texts in order and throws a NullPointerException naming the
 * first missing id, so a returned binding has all four.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class TransactionItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  /**
   * Private, and only called from bind after all four lookups have succeeded.
   */
  private TransactionItemBinding(@NonNull CardView rootView, @NonNull TextView amountView,
      @NonNull TextView descriptionView, @NonNull TextView statusView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.descriptionView = descriptionView;
    this.statusView = statusView;
    this.timeView = timeView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists. The parent supplies layout params, and a true
   * attachToParent needs a non-null parent for the addView call.
   */
  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the item detached unless it is added explicitly
    // below.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view. For example, if amountView and
    // descriptionView are found but statusView is not, the message names statusView and timeView
    // is never searched.
    missingId: {
      id = R.id.amountView;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a CardView.
      return new TransactionItemBinding((CardView) rootView, amountView, descriptionView, statusView,
          timeView);
    }
    // Reached only through a break, it reports the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
