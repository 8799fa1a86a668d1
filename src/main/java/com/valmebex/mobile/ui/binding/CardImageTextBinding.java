/*
 * Binds the image and title of a small card layout whose root is a CardView. inflate builds the
 * tree from LayoutRes.cardImageText and passes it to bind, which resolves both children before
 * casting the root.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class CardImageTextBinding {
    private final CardView root;
    public final ImageView image;
    public final TextView title;

    private CardImageTextBinding(CardView root, ImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    /**
     * The image is looked up first and then the title. id follows each step, so the thrown message
     * names whichever child is missing first. If the image is absent, the title is never searched.
     */
    public static CardImageTextBinding bind(View view) {
        int id = ViewIds.cardImage;
        ImageView image = (ImageView) view.findViewById(id);
        if (image != null) {
            id = ViewIds.cardTitle;
            TextView title = (TextView) view.findViewById(id);
            if (title != null) {
                return new CardImageTextBinding((CardView) view, image, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static CardImageTextBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        View view = inflater.inflate(LayoutRes.cardImageText, container, false);
        // attach true needs a non-null container, because the view is added to it directly.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public CardView getRoot() {
        return root;
    }
}
