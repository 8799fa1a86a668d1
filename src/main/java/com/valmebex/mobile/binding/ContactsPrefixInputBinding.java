/*
 * Binds an existing ConstraintLayout-rooted view to typed fields: a contacts icon, a prefix
 * Spinner, a textInput edit field, a textContainer frame, and title, note, error and extra text
 * views. bind is the only entry point. It looks up eight views in a fixed order and returns a
 * binding only if all are found; otherwise it throws NullPointerException naming the first absent
 * ID. The root type is checked by a cast only after every lookup succeeds.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

/**
 * Like the other lookup-only bindings in this package, it has no inflate or getRoot, and its
 * private root field has no accessor.
 */
public final class ContactsPrefixInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final Spinner prefixSpinner;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final AppCompatEditText textInput;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  private ContactsPrefixInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactsIcon, @NonNull TextView errorView, @NonNull TextView noteTextView,
      @NonNull Spinner prefixSpinner, @NonNull FrameLayout textContainer,
      @NonNull AppCompatEditText textInput, @NonNull TextView textView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contactsIcon = contactsIcon;
    this.errorView = errorView;
    this.noteTextView = noteTextView;
    this.prefixSpinner = prefixSpinner;
    this.textContainer = textContainer;
    this.textInput = textInput;
    this.textView = textView;
    this.titleView = titleView;
  }

  @NonNull
  public static ContactsPrefixInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contactsIcon;
      ImageView contactsIcon = rootView.findViewById(id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = rootView.findViewById(id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.prefixSpinner;
      Spinner prefixSpinner = rootView.findViewById(id);
      if (prefixSpinner == null) {
        break missingId;
      }

      id = R.id.textContainer;
      FrameLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textInput;
      // textInput is typed AppCompatEditText, so a view with this ID of any other EditText class
      // fails the assignment with ClassCastException instead of the missing-view error.
      AppCompatEditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The block is left at the first failure, so if both noteTextView and titleView were
      // missing, only noteTextView would be reported.
      return new ContactsPrefixInputBinding((ConstraintLayout) rootView, contactsIcon, errorView,
          noteTextView, prefixSpinner, textContainer, textInput, textView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
