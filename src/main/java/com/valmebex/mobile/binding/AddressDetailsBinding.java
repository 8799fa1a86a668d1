/*
 * Holds typed references to the views of the address details screen. inflate builds the view tree
 * from activity_address_details and passes its root to bind. bind looks up each required child by
 * id in a fixed order and wraps the toolbar container in its own ToolbarBinding. It throws as soon
 * as any lookup fails, so an instance is never returned with a view field left unset.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.valmebex.mobile.R;

public final class AddressDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonRefresh;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Group contentView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a nested binding built from the view found under toolbarContainer, not that view itself,
   * so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private AddressDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonRefresh,
      @NonNull Button buttonSave, @NonNull Group contentView, @NonNull LinearLayout fieldsContainer,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.buttonSave = buttonSave;
    this.contentView = contentView;
    this.fieldsContainer = fieldsContainer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static AddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params
    // while the root stays detached. It is then added below only on request. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path with id still holding the
    // id that was not found, and no later view is searched. For example, if buttonRefresh is found
    // but buttonSave is not, id equals R.id.buttonSave and the message names that id.
    missingId: {
      id = R.id.buttonRefresh;
      View buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.contentView;
      Group contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built only after its container view is confirmed present.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new AddressDetailsBinding((ConstraintLayout) rootView, buttonRefresh, buttonSave,
          contentView, fieldsContainer, progressBar, scrollView, binding_toolbar);
    }
    // This line is reached only through a break. getResourceName gives the full resource name, so
    // the exception text names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
