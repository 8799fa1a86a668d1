/*
 * Holds typed references to the fourteen child views of a card item layout whose root is a
 * CardView: images, a check box, several texts, a ConstraintLayout Group, a divider view, a
 * CornerLabelView and an AppCompatTextView. bind checks each child in a fixed order and builds the
 * instance only after all are found; inflate only creates the view and delegates to bind. Several
 * fields are named differently from their IDs, for example subtitleText comes from
 * ViewIds.descriptionText and statusText from ViewIds.text18.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.valmebex.mobile.market.widget.CornerLabelView;
import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class CardItemBinding {

    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    /**
     * A Group is a ConstraintLayout helper that ties the visibility of the views it lists
     * together; it is found under ViewIds.linearLayoutInfo.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CornerLabelView cornerLabel;

    /**
     * Typed as AppCompatTextView rather than TextView, so the layout must declare that class under
     * ViewIds.actionText.
     */
    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    private CardItemBinding(@NonNull final CardView root, @NonNull final ImageView imageView, @NonNull final CheckBox checkBox, @NonNull final ImageView badgeImage, @NonNull final TextView titleText, @NonNull final Group detailsGroup, @NonNull final TextView priceText, @NonNull final View divider, @NonNull final TextView ratingText, @NonNull final TextView subtitleText, @NonNull final CornerLabelView cornerLabel, @NonNull final AppCompatTextView actionText, @NonNull final ImageView thumbnail, @NonNull final TextView countText, @NonNull final TextView statusText) {
        this.root = root;
        this.imageView = imageView;
        this.checkBox = checkBox;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.priceText = priceText;
        this.divider = divider;
        this.ratingText = ratingText;
        this.subtitleText = subtitleText;
        this.cornerLabel = cornerLabel;
        this.actionText = actionText;
        this.thumbnail = thumbnail;
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * Each lookup sits inside the previous null check and first records its ID in viewId, so the
     * first absent child is the one reported. For example, if every view up to ratingText exists
     * but nothing carries ViewIds.descriptionText, viewId holds descriptionText when control falls
     * through to the throw. The lookup order decides only which absent ID is named first; a
     * successful bind returns the same result whatever the order.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // The layout must place an ImageView under this ID; DetailBinding reads the same ID as a
        // Button in its own layout.
        int viewId = ViewIds.button3;
        ImageView imageView = view.findViewById(viewId);
        if (imageView != null) {
            viewId = ViewIds.optionText;
            CheckBox checkBox = view.findViewById(viewId);
            if (checkBox != null) {
                viewId = ViewIds.image1;
                ImageView badgeImage = view.findViewById(viewId);
                if (badgeImage != null) {
                    viewId = ViewIds.titleText;
                    TextView titleText = view.findViewById(viewId);
                    if (titleText != null) {
                        viewId = ViewIds.linearLayoutInfo;
                        // Assigning to Group inserts a cast, so a view of another type here throws
                        // ClassCastException instead of being reported as absent.
                        Group detailsGroup = view.findViewById(viewId);
                        if (detailsGroup != null) {
                            viewId = ViewIds.priceText;
                            TextView priceText = view.findViewById(viewId);
                            if (priceText != null) {
                                viewId = ViewIds.divider1;
                                View divider = view.findViewById(viewId);
                                if (divider != null) {
                                    viewId = ViewIds.ratingText;
                                    TextView ratingText = view.findViewById(viewId);
                                    if (ratingText != null) {
                                        viewId = ViewIds.descriptionText;
                                        TextView subtitleText = view.findViewById(viewId);
                                        if (subtitleText != null) {
                                            viewId = ViewIds.cornerLabel;
                                            CornerLabelView cornerLabel = view.findViewById(viewId);
                                            if (cornerLabel != null) {
                                                viewId = ViewIds.actionText;
                                                AppCompatTextView actionText = view.findViewById(viewId);
                                                if (actionText != null) {
                                                    viewId = ViewIds.thumbnail;
                                                    ImageView thumbnail = view.findViewById(viewId);
                                                    if (thumbnail != null) {
                                                        viewId = ViewIds.countText;
                                                        TextView countText = view.findViewById(viewId);
                                                        if (countText != null) {
                                                            viewId = ViewIds.text18;
                                                            TextView statusText = view.findViewById(viewId);
                                                            if (statusText != null) {
                                                                // The root is cast to CardView only after all
                                                                // fourteen lookups pass, so a layout lacking a child
                                                                // reports that child rather than a wrong root type.
                                                                return new CardItemBinding((CardView) view, imageView, checkBox, badgeImage, titleText, detailsGroup, priceText, divider, ratingText, subtitleText, cornerLabel, actionText, thumbnail, countText, statusText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first lookup that returned null. getResourceName converts it to a
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));

    }

    /**
     * Has no parent-less overload; callers that want a detached view pass null and false
     * themselves.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the card's own root rather than the parent,
        // which inflating with attach true would return; the parent still supplies layout params.
        final View view = inflater.inflate(LayoutRes.cardItem, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the CardView that bind was given.
     */
    public CardView getRoot() {
        return root;
    }

}
