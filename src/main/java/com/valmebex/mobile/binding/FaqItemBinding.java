/*
 * Wraps one FAQ row's views: question and answer text, a header row, expand and contract icons and
 * a spacer. Callers either build the row from its layout through inflate or hand an existing view
 * to bind. Both paths end in bind's lookups, and getRoot returns the row so the caller can place
 * it in a container.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.valmebex.mobile.R;

public final class FaqItemBinding {
  private final LinearLayout rootView;

  public final TextView answer;

  public final LinearLayout header;

  public final ImageView iconContract;

  public final ImageView iconExpand;

  public final TextView question;

  public final Space spacer;

  private FaqItemBinding(LinearLayout rootView, TextView answer,
      LinearLayout header, ImageView iconContract, ImageView iconExpand,
      TextView question, Space spacer) {
    this.rootView = rootView;
    this.answer = answer;
    this.header = header;
    this.iconContract = iconContract;
    this.iconExpand = iconExpand;
    this.question = question;
    this.spacer = spacer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach set to false and added by hand afterwards, so bind always
   * receives the row itself rather than the parent. The parent is still passed so the row's layout
   * parameters are built for it. When attachToParent is true, parent must be non-null or addView
   * throws.
   */
  public static FaqItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root and its descendants, and field order decides the reported id;
   * for instance, a row lacking iconContract and spacer names iconContract.
   */
  public static FaqItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconContract;
      ImageView iconContract = rootView.findViewById(id);
      if (iconContract == null) {
        break missingId;
      }

      id = R.id.iconExpand;
      ImageView iconExpand = rootView.findViewById(id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      return new FaqItemBinding((LinearLayout) rootView, answer, header, iconContract, iconExpand,
          question, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
