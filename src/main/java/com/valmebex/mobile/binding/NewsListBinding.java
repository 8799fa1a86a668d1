/*
 * Holds typed references for the activity_news_list layout: a FrameLayout root with a
 * RecyclerView, error text, progress bar and a toolbar wrapped in ToolbarBinding. inflate creates
 * the tree and passes it to bind. bind checks the four IDs in order and returns the binding only
 * when all exist; otherwise it throws NullPointerException with the resource name of the first
 * missing one.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.R;

public final class NewsListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final RecyclerView newListRecyclerView;

  /**
   * Named progressView here, while sibling bindings use progressBar; the lookup below follows this
   * layout's own ID.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private NewsListBinding(@NonNull FrameLayout rootView, @NonNull TextView errorView,
      @NonNull RecyclerView newListRecyclerView, @NonNull ProgressBar progressView,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.newListRecyclerView = newListRecyclerView;
    this.progressView = progressView;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root's layout params are not built from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.newListRecyclerView;
      RecyclerView newListRecyclerView = rootView.findViewById(id);
      if (newListRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Built only after the toolbarContainer view is known to exist; the view itself is not kept,
      // only its binding.
      ToolbarBinding bindingToolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The FrameLayout cast throws ClassCastException, not the missing-view error, if the root
      // has another type.
      return new NewsListBinding((FrameLayout) rootView, errorView, newListRecyclerView,
          progressView, bindingToolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
