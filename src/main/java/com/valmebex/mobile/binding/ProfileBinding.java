/*
 * Resolves a profile screen's views. These include a balance section and a toolbar, each wrapped
 * in its own binding, a refresh control, a scrolling content area with a fields container, name
 * and phone text, a circular profile image and a progress bar. Either inflate path ends in bind,
 * which walks the ids in field order and fails on the first gap. Children of the balance section
 * and toolbar are reached through balanceContainer and toolbarContainer, which hold bindings
 * rather than views.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valmebex.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding {
  private final ConstraintLayout rootView;

  public final BalanceBinding balanceContainer;

  /**
   * Held as plain View, so a view of any type with this id binds; callers needing a specific type
   * must cast it.
   */
  public final View buttonRefresh;

  public final NestedScrollView contentView;

  public final LinearLayout fieldsContainer;

  public final TextView nameView;

  public final TextView phoneView;

  public final CircleImageView profileImageView;

  public final ProgressBar progressBar;

  public final ToolbarBinding toolbarContainer;

  private ProfileBinding(ConstraintLayout rootView,
      BalanceBinding balanceContainer, View buttonRefresh,
      NestedScrollView contentView, LinearLayout fieldsContainer,
      TextView nameView, TextView phoneView,
      CircleImageView profileImageView, ProgressBar progressBar,
      ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.buttonRefresh = buttonRefresh;
    this.contentView = contentView;
    this.fieldsContainer = fieldsContainer;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView.
   */
  public static ProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.balanceContainer;
      View balanceContainer = rootView.findViewById(id);
      if (balanceContainer == null) {
        break missingId;
      }
      // The balance section is bound before any other id is checked, so an exception from
      // BalanceBinding.bind surfaces even when later views are also absent.
      BalanceBinding binding_balanceContainer = BalanceBinding.bind(balanceContainer);

      id = R.id.buttonRefresh;
      View buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      // The found view must be a CircleImageView or a subclass, or the assignment throws
      // ClassCastException.
      CircleImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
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
      // This is the second nested binding; like the balance one, its failures propagate without
      // the missingId message.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      return new ProfileBinding((ConstraintLayout) rootView, binding_balanceContainer, buttonRefresh,
          contentView, fieldsContainer, nameView, phoneView, profileImageView, progressBar,
          binding_toolbarContainer);
    }
    // Example: a root missing both nameView and progressBar reports nameView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
