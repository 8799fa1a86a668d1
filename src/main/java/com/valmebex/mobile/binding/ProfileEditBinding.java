/*
 * Resolves the views of a profile editing screen. These include refresh and save controls, a
 * completeProfileContainer card, a fields container, a profile image inside its frame, a progress
 * bar, a scroll view and a nested toolbar binding. Here contentView is a ConstraintLayout Group
 * rather than a scroll view, so it references views instead of containing them, and scrolling is
 * carried by scrollView. bind fills every field or throws, and both inflate forms route through
 * it.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.valmebex.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileEditBinding {
  private final ConstraintLayout rootView;

  public final View buttonRefresh;

  public final Button buttonSave;

  public final CardView completeProfileContainer;

  /**
   * A Group's visibility applies to the views it references, which makes it one switch for showing
   * or hiding that whole set.
   */
  public final Group contentView;

  public final LinearLayout fieldsContainer;

  public final FrameLayout profileImageContainer;

  public final CircleImageView profileImageView;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final ToolbarBinding toolbarContainer;

  private ProfileEditBinding(ConstraintLayout rootView, View buttonRefresh,
      Button buttonSave, CardView completeProfileContainer,
      Group contentView, LinearLayout fieldsContainer,
      FrameLayout profileImageContainer, CircleImageView profileImageView,
      ProgressBar progressBar, NestedScrollView scrollView,
      ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.buttonSave = buttonSave;
    this.completeProfileContainer = completeProfileContainer;
    this.contentView = contentView;
    this.fieldsContainer = fieldsContainer;
    this.profileImageContainer = profileImageContainer;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbarContainer = toolbarContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and attached afterwards only on request, so the returned
   * binding always roots at the inflated ConstraintLayout and never at parent.
   */
  public static ProfileEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileEditBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ten lookups run in field order, and the earliest absent one is reported; for example,
    // contentView is named before scrollView.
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

      id = R.id.completeProfileContainer;
      CardView completeProfileContainer = rootView.findViewById(id);
      if (completeProfileContainer == null) {
        break missingId;
      }

      id = R.id.contentView;
      // In the profile screen the contentView id is a NestedScrollView; here the found view must
      // be a Group, or the assignment fails with ClassCastException.
      Group contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.profileImageContainer;
      FrameLayout profileImageContainer = rootView.findViewById(id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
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
      // Only the id is checked here. ToolbarBinding.bind then resolves the toolbar's children, and
      // any exception from it propagates as is.
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast requires the root to be a ConstraintLayout. Every argument here is non-null
      // because each lookup was checked before reaching this point.
      return new ProfileEditBinding((ConstraintLayout) rootView, buttonRefresh, buttonSave,
          completeProfileContainer, contentView, fieldsContainer, profileImageContainer,
          profileImageView, progressBar, scrollView, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
