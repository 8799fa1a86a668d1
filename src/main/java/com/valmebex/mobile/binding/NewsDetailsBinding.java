/*
 * Holds typed references for the activity_news_details layout: a FrameLayout root with a WebView,
 * error text, progress bar and a toolbar bound through ToolbarBinding. inflate builds the tree and
 * hands it to bind. bind finds the four views by ID in order and either returns the binding or
 * throws, naming the first ID it could not find.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobile.R;

public final class NewsDetailsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding for the toolbar; only the toolbarContainer view is checked here, and its
   * contents are handled by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final WebView webView;

  private NewsDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView errorView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbarContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation. Adding happens separately when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs before webView is looked up, so a failure inside the toolbar is raised even when
      // webView is also missing.
      ToolbarBinding bindingToolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new NewsDetailsBinding((FrameLayout) rootView, errorView, progressBar,
          bindingToolbarContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
