/*
 * Binds the activity_payment_service layout, a ConstraintLayout root, to thirteen views. These
 * cover a logo card, a provider name, a horizontally scrolling services row, form and field
 * containers, a bonus checkbox area with its label and amount, a submit button container and a
 * progress bar. Each inflate overload builds the tree and passes it to bind, which resolves the
 * ids one by one and is the sole route to the private constructor. Any lookup that returns null
 * ends bind with a NullPointerException naming the absent id.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class ActivityPaymentServiceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final LinearLayout formView;

  @NonNull
  public final TextView labelWithdrawFromBonus;

  /**
   * Declared as CardView, so the view under logoContainer must be a CardView or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CardView logoContainer;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView providerNameView;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final HorizontalScrollView servicesScrollView;

  @NonNull
  public final FrameLayout submitButtonContainer;

  @NonNull
  public final CheckBox useBonusCheckbox;

  @NonNull
  public final ConstraintLayout useBonusContainer;

  @NonNull
  public final TextView withdrawBonusAmount;

  /**
   * Takes fourteen references in field order. bind passes them in the same order, so any
   * reordering here must be matched there.
   */
  private ActivityPaymentServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fieldsContainer, @NonNull LinearLayout formView,
      @NonNull TextView labelWithdrawFromBonus, @NonNull CardView logoContainer,
      @NonNull ImageView logoView, @NonNull ProgressBar progressBar,
      @NonNull TextView providerNameView, @NonNull LinearLayout servicesContainer,
      @NonNull HorizontalScrollView servicesScrollView,
      @NonNull FrameLayout submitButtonContainer, @NonNull CheckBox useBonusCheckbox,
      @NonNull ConstraintLayout useBonusContainer, @NonNull TextView withdrawBonusAmount) {
    this.rootView = rootView;
    this.fieldsContainer = fieldsContainer;
    this.formView = formView;
    this.labelWithdrawFromBonus = labelWithdrawFromBonus;
    this.logoContainer = logoContainer;
    this.logoView = logoView;
    this.progressBar = progressBar;
    this.providerNameView = providerNameView;
    this.servicesContainer = servicesContainer;
    this.servicesScrollView = servicesScrollView;
    this.submitButtonContainer = submitButtonContainer;
    this.useBonusCheckbox = useBonusCheckbox;
    this.useBonusContainer = useBonusContainer;
    this.withdrawBonusAmount = withdrawBonusAmount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout's root element are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. Attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. For example, if only useBonusContainer
    // is missing, eleven lookups succeed, the twelfth breaks out, and the message names
    // useBonusContainer without withdrawBonusAmount ever being searched for.
    missingId: {
      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.formView;
      LinearLayout formView = rootView.findViewById(id);
      if (formView == null) {
        break missingId;
      }

      id = R.id.labelWithdrawFromBonus;
      TextView labelWithdrawFromBonus = rootView.findViewById(id);
      if (labelWithdrawFromBonus == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      CardView logoContainer = rootView.findViewById(id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.providerNameView;
      TextView providerNameView = rootView.findViewById(id);
      if (providerNameView == null) {
        break missingId;
      }

      id = R.id.servicesContainer;
      LinearLayout servicesContainer = rootView.findViewById(id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.servicesScrollView;
      HorizontalScrollView servicesScrollView = rootView.findViewById(id);
      if (servicesScrollView == null) {
        break missingId;
      }

      id = R.id.submitButtonContainer;
      FrameLayout submitButtonContainer = rootView.findViewById(id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      // useBonusCheckbox and useBonusContainer are looked up separately from the root. Any view
      // below the root with the right id is accepted, so bind does not require the checkbox to sit
      // inside the container.
      id = R.id.useBonusCheckbox;
      CheckBox useBonusCheckbox = rootView.findViewById(id);
      if (useBonusCheckbox == null) {
        break missingId;
      }

      id = R.id.useBonusContainer;
      ConstraintLayout useBonusContainer = rootView.findViewById(id);
      if (useBonusContainer == null) {
        break missingId;
      }

      id = R.id.withdrawBonusAmount;
      TextView withdrawBonusAmount = rootView.findViewById(id);
      if (withdrawBonusAmount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a ConstraintLayout.
      return new ActivityPaymentServiceBinding((ConstraintLayout) rootView, fieldsContainer,
          formView, labelWithdrawFromBonus, logoContainer, logoView, progressBar, providerNameView,
          servicesContainer, servicesScrollView, submitButtonContainer, useBonusCheckbox,
          useBonusContainer, withdrawBonusAmount);
    }
    // Only reached by a break, with id holding the id that was not found. getResourceName renders
    // it as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
