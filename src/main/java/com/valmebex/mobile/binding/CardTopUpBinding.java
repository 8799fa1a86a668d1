/*
 * Holds typed references to the views of the fragment_card_top_up layout, a ScrollView-rooted form
 * with inputs for the balance and card withdraw amounts, card number, expiry date, dob and PIN
 * code, plus a pay button, progress bar, save switch and several text views. Callers either go
 * through inflate, which builds the tree and hands its root to bind, or pass an already inflated
 * root straight to bind. bind looks up each view by ID in a fixed order. It either returns an
 * instance with every public field set, or throws on the first view it cannot find, so a returned
 * binding never has a null field.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valmebex.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so a
 * binding stays tied to the view tree it was built from and must be rebuilt with bind if that tree
 * is replaced.
 */
public final class CardTopUpBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Input groups share a name prefix: a TextView hint, a TextInputEditText and a TextInputLayout
   * each. The expiry group is the odd one, with its hint named expireDateHint while its input and
   * layout use expiryDate.
   */
  @NonNull
  public final TextView balanceWithdrawAmountHint;

  @NonNull
  public final TextInputEditText balanceWithdrawAmountInput;

  @NonNull
  public final TextInputLayout balanceWithdrawAmountInputLayout;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final TextView cardInfoErrorView;

  @NonNull
  public final CardView cardInputs;

  /**
   * A Guideline rather than a visible widget, yet it is looked up like the others, so it must
   * exist in the layout or bind fails.
   */
  @NonNull
  public final Guideline cardNumberGuideline;

  @NonNull
  public final TextView cardNumberHint;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextView cardWithdrawAmountHint;

  @NonNull
  public final TextInputEditText cardWithdrawAmountInput;

  @NonNull
  public final TextInputLayout cardWithdrawAmountInputLayout;

  @NonNull
  public final TextView dobHint;

  @NonNull
  public final TextInputEditText dobInput;

  @NonNull
  public final TextInputLayout dobLayout;

  @NonNull
  public final TextView expireDateHint;

  @NonNull
  public final TextInputEditText expiryDateInput;

  @NonNull
  public final TextInputLayout expiryDateLayout;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView pinCodeHint;

  @NonNull
  public final TextInputEditText pinCodeInput;

  @NonNull
  public final TextInputLayout pinCodeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat saveCardInfo;

  @NonNull
  public final TextView warning;

  /**
   * Parameter order mirrors the argument order of the call at the end of bind. Many parameters
   * share a type (TextView, TextInputEditText, TextInputLayout), so swapping two of them would
   * still compile and silently store the wrong view in a field.
   */
  private CardTopUpBinding(@NonNull ScrollView rootView,
      @NonNull TextView balanceWithdrawAmountHint,
      @NonNull TextInputEditText balanceWithdrawAmountInput,
      @NonNull TextInputLayout balanceWithdrawAmountInputLayout,
      @NonNull FrameLayout buttonContainer, @NonNull Button buttonPay,
      @NonNull ConstraintLayout cardInfo, @NonNull TextView cardInfoErrorView,
      @NonNull CardView cardInputs, @NonNull Guideline cardNumberGuideline,
      @NonNull TextView cardNumberHint, @NonNull TextInputEditText cardNumberInput,
      @NonNull TextInputLayout cardNumberLayout, @NonNull TextView cardWithdrawAmountHint,
      @NonNull TextInputEditText cardWithdrawAmountInput,
      @NonNull TextInputLayout cardWithdrawAmountInputLayout, @NonNull TextView dobHint,
      @NonNull TextInputEditText dobInput, @NonNull TextInputLayout dobLayout,
      @NonNull TextView expireDateHint, @NonNull TextInputEditText expiryDateInput,
      @NonNull TextInputLayout expiryDateLayout, @NonNull TextView notes,
      @NonNull TextView pinCodeHint, @NonNull TextInputEditText pinCodeInput,
      @NonNull TextInputLayout pinCodeLayout, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat saveCardInfo, @NonNull TextView warning) {
    this.rootView = rootView;
    this.balanceWithdrawAmountHint = balanceWithdrawAmountHint;
    this.balanceWithdrawAmountInput = balanceWithdrawAmountInput;
    this.balanceWithdrawAmountInputLayout = balanceWithdrawAmountInputLayout;
    this.buttonContainer = buttonContainer;
    this.buttonPay = buttonPay;
    this.cardInfo = cardInfo;
    this.cardInfoErrorView = cardInfoErrorView;
    this.cardInputs = cardInputs;
    this.cardNumberGuideline = cardNumberGuideline;
    this.cardNumberHint = cardNumberHint;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberLayout = cardNumberLayout;
    this.cardWithdrawAmountHint = cardWithdrawAmountHint;
    this.cardWithdrawAmountInput = cardWithdrawAmountInput;
    this.cardWithdrawAmountInputLayout = cardWithdrawAmountInputLayout;
    this.dobHint = dobHint;
    this.dobInput = dobInput;
    this.dobLayout = dobLayout;
    this.expireDateHint = expireDateHint;
    this.expiryDateInput = expiryDateInput;
    this.expiryDateLayout = expiryDateLayout;
    this.notes = notes;
    this.pinCodeHint = pinCodeHint;
    this.pinCodeInput = pinCodeInput;
    this.pinCodeLayout = pinCodeLayout;
    this.progressBar = progressBar;
    this.saveCardInfo = saveCardInfo;
    this.warning = warning;
  }

  /**
   * Returns the root given to bind, which is the view to hand to whatever hosts this layout.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always state the parent and whether to
   * attach. When attachToParent is true the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static CardTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater build the root's layout params from
    // the parent without adding it. Attaching is then done separately, so the inflater returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_card_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as one passed in from outside, so a
    // layout lacking a view fails here too.
    return bind(root);
  }

  /**
   * Returns a binding only when all 28 views are found; findViewById searches rootView and its
   * descendants. Each result is assigned to a typed local, so a view whose ID matches but whose
   * class does not fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static CardTopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block with id still holding the lookup that
    // failed. The only normal exit is the return at its end, so reaching the code after the block
    // always means a view was missing.
    missingId: {
      // Lookups run in alphabetical ID order, and only the first missing ID is reported. For
      // example, if buttonPay and warning are both absent, the four lookups before buttonPay
      // succeed, id is left at buttonPay's ID, and warning is never checked.
      id = R.id.balanceWithdrawAmountHint;
      TextView balanceWithdrawAmountHint = rootView.findViewById(id);
      if (balanceWithdrawAmountHint == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawAmountInput;
      TextInputEditText balanceWithdrawAmountInput = rootView.findViewById(id);
      if (balanceWithdrawAmountInput == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawAmountInputLayout;
      TextInputLayout balanceWithdrawAmountInputLayout = rootView.findViewById(id);
      if (balanceWithdrawAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      Button buttonPay = rootView.findViewById(id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      ConstraintLayout cardInfo = rootView.findViewById(id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.cardInfoErrorView;
      TextView cardInfoErrorView = rootView.findViewById(id);
      if (cardInfoErrorView == null) {
        break missingId;
      }

      id = R.id.cardInputs;
      CardView cardInputs = rootView.findViewById(id);
      if (cardInputs == null) {
        break missingId;
      }

      id = R.id.cardNumberGuideline;
      Guideline cardNumberGuideline = rootView.findViewById(id);
      if (cardNumberGuideline == null) {
        break missingId;
      }

      id = R.id.cardNumberHint;
      TextView cardNumberHint = rootView.findViewById(id);
      if (cardNumberHint == null) {
        break missingId;
      }

      id = R.id.cardNumberInput;
      TextInputEditText cardNumberInput = rootView.findViewById(id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.cardNumberLayout;
      TextInputLayout cardNumberLayout = rootView.findViewById(id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.cardWithdrawAmountHint;
      TextView cardWithdrawAmountHint = rootView.findViewById(id);
      if (cardWithdrawAmountHint == null) {
        break missingId;
      }

      id = R.id.cardWithdrawAmountInput;
      TextInputEditText cardWithdrawAmountInput = rootView.findViewById(id);
      if (cardWithdrawAmountInput == null) {
        break missingId;
      }

      id = R.id.cardWithdrawAmountInputLayout;
      TextInputLayout cardWithdrawAmountInputLayout = rootView.findViewById(id);
      if (cardWithdrawAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.dobHint;
      TextView dobHint = rootView.findViewById(id);
      if (dobHint == null) {
        break missingId;
      }

      id = R.id.dobInput;
      TextInputEditText dobInput = rootView.findViewById(id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.dobLayout;
      TextInputLayout dobLayout = rootView.findViewById(id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.expireDateHint;
      TextView expireDateHint = rootView.findViewById(id);
      if (expireDateHint == null) {
        break missingId;
      }

      id = R.id.expiryDateInput;
      TextInputEditText expiryDateInput = rootView.findViewById(id);
      if (expiryDateInput == null) {
        break missingId;
      }

      id = R.id.expiryDateLayout;
      TextInputLayout expiryDateLayout = rootView.findViewById(id);
      if (expiryDateLayout == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.pinCodeHint;
      TextView pinCodeHint = rootView.findViewById(id);
      if (pinCodeHint == null) {
        break missingId;
      }

      id = R.id.pinCodeInput;
      TextInputEditText pinCodeInput = rootView.findViewById(id);
      if (pinCodeInput == null) {
        break missingId;
      }

      id = R.id.pinCodeLayout;
      TextInputLayout pinCodeLayout = rootView.findViewById(id);
      if (pinCodeLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveCardInfo;
      SwitchCompat saveCardInfo = rootView.findViewById(id);
      if (saveCardInfo == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException for any other root type. It runs after all
      // lookups, so a wrong root type is only noticed once every view has been found.
      return new CardTopUpBinding((ScrollView) rootView, balanceWithdrawAmountHint,
          balanceWithdrawAmountInput, balanceWithdrawAmountInputLayout, buttonContainer, buttonPay,
          cardInfo, cardInfoErrorView, cardInputs, cardNumberGuideline, cardNumberHint,
          cardNumberInput, cardNumberLayout, cardWithdrawAmountHint, cardWithdrawAmountInput,
          cardWithdrawAmountInputLayout, dobHint, dobInput, dobLayout, expireDateHint,
          expiryDateInput, expiryDateLayout, notes, pinCodeHint, pinCodeInput, pinCodeLayout,
          progressBar, saveCardInfo, warning);
    }
    // getResourceName gives the package:type/entry form, so a missing pay button produces a
    // message ending in id/buttonPay.
    String missingId = rootView.getResources().getResourceName(id);
    // The null from findViewById is reported as a NullPointerException carrying the resource name,
    // so the failing ID shows up in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
