/*
 * Holds typed references to the views of the activity_order_payment layout: a ViewPager2, a
 * TabLayout and a nested toolbar binding under a ConstraintLayout root. Both inflate methods build
 * the view tree and hand it to bind. bind looks up each view by id and is the only caller of the
 * private constructor, so every instance has all its fields set.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobile.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOrderPaymentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 paymentTypePager;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityOrderPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 paymentTypePager, @NonNull TabLayout tabBar,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.paymentTypePager = paymentTypePager;
    this.tabBar = tabBar;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false during inflation, so a non-null parent only supplies layout params.
    // The add is done separately below, and when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so when a view is missing, the break leaves id
    // naming exactly that view and skips the later lookups.
    missingId: {
      id = R.id.paymentTypePager;
      ViewPager2 paymentTypePager = rootView.findViewById(id);
      if (paymentTypePager == null) {
        break missingId;
      }

      id = R.id.tabBar;
      TabLayout tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The container is wrapped by ToolbarBinding.bind only after the null check, so a missing
      // container is reported under its own id.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      return new ActivityOrderPaymentBinding((ConstraintLayout) rootView, paymentTypePager, tabBar,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
