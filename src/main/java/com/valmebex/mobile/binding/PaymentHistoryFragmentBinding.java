/*
 * Binds the fragment_payment_history layout, a ConstraintLayout root, to a refresh image, an
 * empty-state text, a SwipeRefreshLayout and the transactions RecyclerView. The single inflate
 * method inflates that layout and passes the root to bind. bind resolves the four ids in order and
 * only then calls the private constructor.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmebex.mobile.R;

public final class PaymentHistoryFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view under this id must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView buttonRefresh;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  private PaymentHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonRefresh, @NonNull TextView emptyView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView transactionsRecyclerView) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.transactionsRecyclerView = transactionsRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, only supplies layout params. With attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonRefresh;
      ImageView buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Found by id anywhere under the root, like the other views, so bind does not require
      // transactionsRecyclerView to be its child.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.transactionsRecyclerView;
      RecyclerView transactionsRecyclerView = rootView.findViewById(id);
      if (transactionsRecyclerView == null) {
        break missingId;
      }

      return new PaymentHistoryFragmentBinding((ConstraintLayout) rootView, buttonRefresh,
          emptyView, swipeRefreshLayout, transactionsRecyclerView);
    }
    // Reached only by a break. id names the first view not found, and getResourceName renders it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
