/*
 * Binds a card layout with a ConstraintLayout root that holds a CardView, an ImageView and a title
 * TextView. bind checks the three ids in a fixed order and casts the root, and inflate builds the
 * tree from the layout resource and then calls bind. If any view is absent, bind throws a
 * NullPointerException naming the id of the first one it failed to find.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class CardImageBinding {
    private final ConstraintLayout rootView;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleText;

    private CardImageBinding(ConstraintLayout rootView, CardView cardView, ImageView imageView,
                             TextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Lookups run in order and stop at the first miss, so only one missing id is reported even if
     * several are absent.
     */
    public static CardImageBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.cardView;
            CardView cardView = rootView.findViewById(id);
            // Example: if the card view is found but the image view is null, the break happens
            // with id equal to ViewIds.imageView, so the message names that entry and the title
            // text is never searched.
            if (cardView == null) break missingId;

            id = ViewIds.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) break missingId;

            id = ViewIds.cardImageTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            // The root must be a ConstraintLayout or this cast throws ClassCastException, even
            // after all three views were found.
            return new CardImageBinding((ConstraintLayout) rootView, cardView, imageView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // parent may be null only when attachToParent is false, since parent.addView is called
        // below when it is true.
        View root = inflater.inflate(
                LayoutRes.cardImage,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so a layout missing a
        // view fails here.
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
