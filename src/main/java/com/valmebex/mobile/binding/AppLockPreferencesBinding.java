/*
 * Holds typed references to the app lock preferences screen: two switches, their text rows, a
 * change-PIN row, four dividers, an image, a description and the toolbar. inflate builds the tree
 * from activity_applock_preferences and hands it to bind. bind resolves the twelve views in a
 * fixed order, and a failed lookup stops it with a NullPointerException naming that id. The
 * toolbar is found under toolbarLayout and wrapped in a ToolbarBinding.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class AppLockPreferencesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat biometricUnlockSwitch;

  @NonNull
  public final TextView buttonBiometricUnlock;

  @NonNull
  public final TextView buttonChangePin;

  @NonNull
  public final TextView buttonPinLock;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView pinDescription;

  @NonNull
  public final SwitchCompat pinLockEnabledSwitch;

  /**
   * Built from the view with id toolbarLayout, not toolbarContainer, so the layout must use that
   * id for its toolbar container.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private AppLockPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat biometricUnlockSwitch, @NonNull TextView buttonBiometricUnlock,
      @NonNull TextView buttonChangePin, @NonNull TextView buttonPinLock, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull ImageView lockImage, @NonNull TextView pinDescription,
      @NonNull SwitchCompat pinLockEnabledSwitch, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.biometricUnlockSwitch = biometricUnlockSwitch;
    this.buttonBiometricUnlock = buttonBiometricUnlock;
    this.buttonChangePin = buttonChangePin;
    this.buttonPinLock = buttonPinLock;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.lockImage = lockImage;
    this.pinDescription = pinDescription;
    this.pinLockEnabledSwitch = pinLockEnabledSwitch;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while inflate leaves the root detached. The optional
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_applock_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockPreferencesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the order listed, and the first null one breaks out with id set to that
    // view's id. For example, if both switches and all four text rows are present but divider3 is
    // missing, the exception names divider3 and divider4 onward are never searched.
    missingId: {
      id = R.id.biometricUnlockSwitch;
      // The generic findViewById casts to the declared type, so a view of another class under this
      // id throws ClassCastException rather than returning null.
      SwitchCompat biometricUnlockSwitch = rootView.findViewById(id);
      if (biometricUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.buttonBiometricUnlock;
      TextView buttonBiometricUnlock = rootView.findViewById(id);
      if (buttonBiometricUnlock == null) {
        break missingId;
      }

      id = R.id.buttonChangePin;
      TextView buttonChangePin = rootView.findViewById(id);
      if (buttonChangePin == null) {
        break missingId;
      }

      id = R.id.buttonPinLock;
      TextView buttonPinLock = rootView.findViewById(id);
      if (buttonPinLock == null) {
        break missingId;
      }

      // The four dividers are each required and checked separately, so removing any one from the
      // layout makes bind throw.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.pinDescription;
      TextView pinDescription = rootView.findViewById(id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.pinLockEnabledSwitch;
      SwitchCompat pinLockEnabledSwitch = rootView.findViewById(id);
      if (pinLockEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Nested binding for the toolbar, built from the found container only after the null check
      // succeeds.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new AppLockPreferencesBinding((ConstraintLayout) rootView, biometricUnlockSwitch,
          buttonBiometricUnlock, buttonChangePin, buttonPinLock, divider1, divider2, divider3,
          divider4, lockImage, pinDescription, pinLockEnabledSwitch, binding_toolbar);
    }
    // Converts the numeric id left by the break into its full resource name so the error message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
