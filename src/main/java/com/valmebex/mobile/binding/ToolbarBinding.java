/*
 * Wraps the toolbar layout's root view as a typed Toolbar for the screens that include it. bind is
 * the only way to create one.
 */
package com.valmebex.mobile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Binds R.layout.toolbar, included by the screens under their own ids (toolbarContainer,
 * toolbarLayout). The include id replaces the root's id, so the root itself is the toolbar and no
 * lookup is made.
 */
public final class ToolbarBinding {
  /**
   * Final and set once by the private constructor, so a binding never changes toolbars.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException naming rootView; a root that is not an
    // androidx Toolbar fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;
    return new ToolbarBinding(toolbar);
  }
}
