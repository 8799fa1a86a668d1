/*
 * Holds the four text views of a news card: name, short description, time and view count. inflate
 * builds the card from its row layout and passes it to bind. bind resolves each view or throws, so
 * an instance always carries all four views ready to be filled.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class NewsItemBinding {
  private final CardView rootView;

  public final TextView nameView;

  public final TextView shortDesc;

  public final TextView time;

  public final TextView viewsCount;

  private NewsItemBinding(CardView rootView, TextView nameView,
      TextView shortDesc, TextView time, TextView viewsCount) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.shortDesc = shortDesc;
    this.time = time;
    this.viewsCount = viewsCount;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so bind receives the card itself rather than the parent. Attaching
   * happens only through the explicit addView, which needs a non-null parent.
   */
  public static NewsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.shortDesc;
      TextView shortDesc = rootView.findViewById(id);
      if (shortDesc == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.viewsCount;
      TextView viewsCount = rootView.findViewById(id);
      if (viewsCount == null) {
        break missingId;
      }

      return new NewsItemBinding((CardView) rootView, nameView, shortDesc, time, viewsCount);
    }
    // Runs only after a break; for example, a layout lacking both time and viewsCount reports
    // time, since time is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
