/*
 * Binds a card whose root is a CardView and holds references to its image and title text. No
 * inflate is offered, so callers pass an already inflated view to bind. bind finds the image and
 * then the title by id, and throws with the name of the first missing id.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class ServiceCardBinding {
  private final CardView rootView;

  public final ImageView serviceImage;

  public final AppCompatTextView serviceTitle;

  private ServiceCardBinding(CardView rootView, ImageView serviceImage,
      AppCompatTextView serviceTitle) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
    this.serviceTitle = serviceTitle;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ServiceCardBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView serviceImage = rootView.findViewById(id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.serviceTitleView;
      AppCompatTextView serviceTitle = rootView.findViewById(id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast. The two children may sit anywhere below it,
      // since findViewById searches all descendants.
      return new ServiceCardBinding((CardView) rootView, serviceImage, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
