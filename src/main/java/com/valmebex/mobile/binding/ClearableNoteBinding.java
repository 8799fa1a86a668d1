/*
 * Wraps an existing ConstraintLayout-rooted view and exposes its clear button and four text views
 * as typed fields. Only bind is offered, so the caller must already hold the inflated root. bind
 * either finds all five views or throws, naming the first one missing.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

/**
 * There is no getRoot accessor, so the stored root cannot be read back from the binding; callers
 * keep their own reference to the view they passed in.
 */
public final class ClearableNoteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  private ClearableNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
      @NonNull TextView errorView, @NonNull TextView noteText, @NonNull TextView textView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.errorView = errorView;
    this.noteText = noteText;
    this.textView = textView;
    this.titleView = titleView;
  }

  @NonNull
  public static ClearableNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names do not always match IDs: clearButton comes from buttonClear and noteText from
      // noteTextView. Renaming an ID in the layout therefore means editing this lookup, not the
      // field.
      id = R.id.buttonClear;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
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

      return new ClearableNoteBinding((ConstraintLayout) rootView, clearButton, errorView, noteText,
          textView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
