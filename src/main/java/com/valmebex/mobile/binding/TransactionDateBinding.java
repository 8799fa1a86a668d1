/*
 * Wraps a layout whose root is a single TextView used as a transaction date row. inflate builds it
 * from item_transaction_date, and bind casts the given view to TextView.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobile.R;

public final class TransactionDateBinding {
  @NonNull
  private final TextView rootView;

  private TransactionDateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers always pass a parent and an attach flag. A
   * true flag needs a non-null parent.
   */
  @NonNull
  public static TransactionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDateBinding bind(@NonNull View rootView) {
    // An explicit null check, since with no child lookups the cast below would otherwise be the
    // first use of rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new TransactionDateBinding((TextView) rootView);
  }
}
