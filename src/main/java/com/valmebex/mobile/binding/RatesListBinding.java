/*
 * Holds typed references to the rates list screen: a refresh button, a progress bar, a
 * RecyclerView of rates and the toolbar. inflate builds the tree from activity_rates_list and
 * passes it to bind. bind resolves each view in a fixed order, wraps the toolbar container in a
 * ToolbarBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.R;

public final class RatesListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View buttonRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView ratesRecyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private RatesListBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView ratesRecyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.progressBar = progressBar;
    this.ratesRecyclerView = ratesRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. Attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rates_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatesListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A null result breaks out with id still set to the failed lookup. For example, if
    // buttonRefresh and progressBar are present but ratesRecyclerView is not, the message names
    // ratesRecyclerView and the toolbar is never bound.
    missingId: {
      id = R.id.buttonRefresh;
      View buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratesRecyclerView;
      RecyclerView ratesRecyclerView = rootView.findViewById(id);
      if (ratesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built last, after all other views are confirmed present.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RatesListBinding((ConstraintLayout) rootView, buttonRefresh, progressBar,
          ratesRecyclerView, binding_toolbar);
    }
    // Reached only by a break, it reports the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
