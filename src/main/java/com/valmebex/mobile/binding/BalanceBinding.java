/*
 * Holds typed references to a balance card: balance and bonus values with their labels, a card
 * view and an add-more button. Only bind is provided, so callers pass a view tree that is already
 * inflated. bind resolves the six views by id in a fixed order and returns a binding whose root is
 * the view passed in, cast to ConstraintLayout.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class BalanceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final Button buttonAddMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView labelBalance;

  @NonNull
  public final TextView labelBonus;

  /**
   * The constructor is private and is only called from bind after every lookup has succeeded.
   */
  private BalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull TextView bonus, @NonNull Button buttonAddMore, @NonNull CardView cardView,
      @NonNull TextView labelBalance, @NonNull TextView labelBonus) {
    this.rootView = rootView;
    this.balance = balance;
    this.bonus = bonus;
    this.buttonAddMore = buttonAddMore;
    this.cardView = cardView;
    this.labelBalance = labelBalance;
    this.labelBonus = labelBonus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on an existing view, so the same views can be bound from any tree whose top view is a
   * ConstraintLayout containing these ids.
   */
  @NonNull
  public static BalanceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The first null lookup leaves this block with id set to that view. For example, if balance,
    // bonus and buttonAddMore are found but cardView is not, the exception names cardView and the
    // labels are never searched.
    missingId: {
      id = R.id.balance;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = rootView.findViewById(id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.buttonAddMore;
      Button buttonAddMore = rootView.findViewById(id);
      if (buttonAddMore == null) {
        break missingId;
      }

      id = R.id.cardView;
      // findViewById casts to CardView, so another view class under this id throws
      // ClassCastException.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.labelBalance;
      TextView labelBalance = rootView.findViewById(id);
      if (labelBalance == null) {
        break missingId;
      }

      id = R.id.labelBonus;
      TextView labelBonus = rootView.findViewById(id);
      if (labelBonus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new BalanceBinding((ConstraintLayout) rootView, balance, bonus, buttonAddMore,
          cardView, labelBalance, labelBonus);
    }
    // Reached only via a break, it reports the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
