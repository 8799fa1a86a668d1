/*
 * Binds the item_call_history layout, rooted in a CardView, to a call button and three text views
 * for the number, prefix and time. The inflate method creates the view and hands it to bind. bind
 * resolves the four ids in order and throws NullPointerException on the first missing one.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class ItemCallHistoryBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final TextView callNumber;

  @NonNull
  public final TextView callPrefix;

  @NonNull
  public final TextView callTime;

  /**
   * Private, and bind is its only caller, so every field is non-null once an instance exists.
   */
  private ItemCallHistoryBinding(@NonNull CardView rootView, @NonNull ImageButton callButton,
      @NonNull TextView callNumber, @NonNull TextView callPrefix, @NonNull TextView callTime) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callNumber = callNumber;
    this.callPrefix = callPrefix;
    this.callTime = callTime;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no parameterless inflate, so the caller always passes the parent, which may be
    // null, for layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.callButton;
      ImageButton callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.callNumber;
      TextView callNumber = rootView.findViewById(id);
      if (callNumber == null) {
        break missingId;
      }

      id = R.id.callPrefix;
      TextView callPrefix = rootView.findViewById(id);
      if (callPrefix == null) {
        break missingId;
      }

      id = R.id.callTime;
      TextView callTime = rootView.findViewById(id);
      if (callTime == null) {
        break missingId;
      }

      // Casts the root to CardView, throwing ClassCastException for any other root type.
      return new ItemCallHistoryBinding((CardView) rootView, callButton, callNumber, callPrefix,
          callTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
