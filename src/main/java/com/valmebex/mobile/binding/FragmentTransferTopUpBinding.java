/*
 * Binds the fragment_transfer_top_up layout, whose root is a ScrollView, to thirteen views. These
 * are bank name and account number texts, a copy button, a card image, amount labels and values,
 * notes, an action button, and the bank info card with its inner layout and a ConstraintLayout
 * Group. Only the three-argument inflate exists, so a caller always states the parent and whether
 * to attach. It delegates to bind, which checks every id before calling the private constructor.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valmebex.mobile.R;

public final class FragmentTransferTopUpBinding {
  /**
   * A ScrollView rather than a ConstraintLayout, so getRoot returns a ScrollView and bind casts to
   * that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountNumberView;

  @NonNull
  public final Button actionView;

  @NonNull
  public final TextView balanceWithdrawAmount;

  @NonNull
  public final ConstraintLayout bankInfo;

  @NonNull
  public final CardView bankInfoContainer;

  /**
   * A Group is found by id like any other view. It is a ConstraintLayout helper, so this field
   * holds the Group itself, not the views it references.
   */
  @NonNull
  public final Group bankInfoContent;

  @NonNull
  public final TextView bankNameView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final TextView labelBalanceWithdrawAmount;

  @NonNull
  public final TextView labelRequiredAmount;

  @NonNull
  public final TextView notesView;

  @NonNull
  public final TextView requiredAmount;

  private FragmentTransferTopUpBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountNumberView, @NonNull Button actionView,
      @NonNull TextView balanceWithdrawAmount, @NonNull ConstraintLayout bankInfo,
      @NonNull CardView bankInfoContainer, @NonNull Group bankInfoContent,
      @NonNull TextView bankNameView, @NonNull ImageView cardImage, @NonNull ImageView copyButton,
      @NonNull TextView labelBalanceWithdrawAmount, @NonNull TextView labelRequiredAmount,
      @NonNull TextView notesView, @NonNull TextView requiredAmount) {
    this.rootView = rootView;
    this.accountNumberView = accountNumberView;
    this.actionView = actionView;
    this.balanceWithdrawAmount = balanceWithdrawAmount;
    this.bankInfo = bankInfo;
    this.bankInfoContainer = bankInfoContainer;
    this.bankInfoContent = bankInfoContent;
    this.bankNameView = bankNameView;
    this.cardImage = cardImage;
    this.copyButton = copyButton;
    this.labelBalanceWithdrawAmount = labelBalanceWithdrawAmount;
    this.labelRequiredAmount = labelRequiredAmount;
    this.notesView = notesView;
    this.requiredAmount = requiredAmount;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params here. With attachToParent true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transfer_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferTopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first null breaks out with id naming that view.
    // For example, if bankInfoContent is missing, the five lookups before it succeed and the seven
    // after it never run.
    missingId: {
      id = R.id.accountNumberView;
      TextView accountNumberView = rootView.findViewById(id);
      if (accountNumberView == null) {
        break missingId;
      }

      id = R.id.actionView;
      Button actionView = rootView.findViewById(id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawAmount;
      TextView balanceWithdrawAmount = rootView.findViewById(id);
      if (balanceWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.bankInfo;
      ConstraintLayout bankInfo = rootView.findViewById(id);
      if (bankInfo == null) {
        break missingId;
      }

      id = R.id.bankInfoContainer;
      CardView bankInfoContainer = rootView.findViewById(id);
      if (bankInfoContainer == null) {
        break missingId;
      }

      id = R.id.bankInfoContent;
      // The assignment casts to Group, so a view with this id of another type ends bind with
      // ClassCastException instead of the missing-view message.
      Group bankInfoContent = rootView.findViewById(id);
      if (bankInfoContent == null) {
        break missingId;
      }

      id = R.id.bankNameView;
      TextView bankNameView = rootView.findViewById(id);
      if (bankNameView == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.labelBalanceWithdrawAmount;
      TextView labelBalanceWithdrawAmount = rootView.findViewById(id);
      if (labelBalanceWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.labelRequiredAmount;
      TextView labelRequiredAmount = rootView.findViewById(id);
      if (labelRequiredAmount == null) {
        break missingId;
      }

      id = R.id.notesView;
      TextView notesView = rootView.findViewById(id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.requiredAmount;
      TextView requiredAmount = rootView.findViewById(id);
      if (requiredAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView. The arguments follow the
      // constructor's parameter order.
      return new FragmentTransferTopUpBinding((ScrollView) rootView, accountNumberView, actionView,
          balanceWithdrawAmount, bankInfo, bankInfoContainer, bankInfoContent, bankNameView,
          cardImage, copyButton, labelBalanceWithdrawAmount, labelRequiredAmount, notesView,
          requiredAmount);
    }
    // Only reached by a break out of the labelled block. The message carries the resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
