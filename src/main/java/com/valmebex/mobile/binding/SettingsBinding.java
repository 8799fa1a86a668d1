/*
 * Holds typed references to the settings screen: the language, profile and PIN-lock rows as
 * ConstraintLayouts, their icons and labels, a current-language text, a version text and the
 * toolbar. inflate builds the tree from activity_settings and calls bind. bind resolves ten views
 * and a toolbar container in a fixed order, then builds the binding. The first missing id stops it
 * with a NullPointerException naming that id.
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

import com.valmebex.mobile.R;

public final class SettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentLanguageView;

  /**
   * The language, myProfile and pinLock rows are typed as ConstraintLayout, so a layout that
   * changes their class makes the lookup throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout language;

  /**
   * Typed as a plain View, unlike profileIcon, which is an ImageView.
   */
  @NonNull
  public final View languageIcon;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final ConstraintLayout myProfile;

  @NonNull
  public final ConstraintLayout pinLock;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final View settingsIcon;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView versionTextView;

  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentLanguageView,
      @NonNull ConstraintLayout language, @NonNull View languageIcon,
      @NonNull TextView languageLabel, @NonNull ConstraintLayout myProfile,
      @NonNull ConstraintLayout pinLock, @NonNull ImageView profileIcon,
      @NonNull View settingsIcon, @NonNull ToolbarBinding toolbar,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.currentLanguageView = currentLanguageView;
    this.language = language;
    this.languageIcon = languageIcon;
    this.languageLabel = languageLabel;
    this.myProfile = myProfile;
    this.pinLock = pinLock;
    this.profileIcon = profileIcon;
    this.settingsIcon = settingsIcon;
    this.toolbar = toolbar;
    this.versionTextView = versionTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while inflate leaves the root detached. addView below
    // attaches it, and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the order written, and the first null one breaks out with id set to it. For
    // example, if everything up to myProfile is found but pinLock is missing, the message names
    // pinLock and profileIcon onward is never searched.
    missingId: {
      id = R.id.currentLanguageView;
      TextView currentLanguageView = rootView.findViewById(id);
      if (currentLanguageView == null) {
        break missingId;
      }

      id = R.id.language;
      ConstraintLayout language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageIcon;
      View languageIcon = rootView.findViewById(id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = rootView.findViewById(id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.myProfile;
      ConstraintLayout myProfile = rootView.findViewById(id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.pinLock;
      ConstraintLayout pinLock = rootView.findViewById(id);
      if (pinLock == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      View settingsIcon = rootView.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before versionTextView is checked, so it has already run even
      // when bind then throws for a missing version text.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.versionTextView;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, currentLanguageView, language,
          languageIcon, languageLabel, myProfile, pinLock, profileIcon, settingsIcon,
          binding_toolbar, versionTextView);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
