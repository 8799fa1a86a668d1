/*
 * Gathers references to eleven child views of a card layout whose root is a CardView: two icons,
 * two plain dividing views, a frame, title and subtitle texts, and four detail texts. inflate
 * builds the tree from LayoutRes.cardDetail and delegates to bind. bind resolves every child by ID
 * and returns a binding only when all of them are present. The caller reaches the children through
 * public final fields and reaches the card through getRoot. Two of the IDs, secondaryIcon and
 * secondaryValue, are also looked up by CardStatsBinding.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class CardDetailBinding {
    /**
     * The root is kept private and exposed through getRoot. Its type is fixed by the cast in bind.
     */
    private final CardView root;
    public final View divider;
    public final ImageView icon;
    public final View separator;
    public final TextView titleView;
    public final FrameLayout frame;
    public final TextView subtitleView;
    /**
     * Filled from ViewIds.secondaryIcon rather than a detail-specific ID.
     */
    public final ImageView secondIcon;
    /**
     * Filled from ViewIds.secondaryValue, while the next three fields come from the detailText
     * IDs.
     */
    public final TextView detailOne;
    public final TextView detailTwo;
    public final TextView detailThree;
    public final TextView detailFour;

    private CardDetailBinding(CardView root, View divider, ImageView icon, View separator, TextView titleView, FrameLayout frame, TextView subtitleView, ImageView secondIcon, TextView detailOne, TextView detailTwo, TextView detailThree, TextView detailFour) {
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.separator = separator;
        this.titleView = titleView;
        this.frame = frame;
        this.subtitleView = subtitleView;
        this.secondIcon = secondIcon;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
    }

    /**
     * The lookups run in this order: divider, icon, separator, title, frame, subtitle, secondary
     * icon, secondary value, then detail texts two to four. Each step reassigns id before it
     * searches, so the exception message names the first missing child. For example, if only the
     * frame is absent, the first four lookups succeed, id holds ViewIds.detailFrame, and control
     * falls through to the throw. findViewById also checks the view itself, not only its
     * descendants.
     */
    public static CardDetailBinding bind(View view) {
        int id = ViewIds.detailDivider;
        View divider = view.findViewById(id);
        if (divider != null) {
            id = ViewIds.detailIcon;
            ImageView icon = (ImageView) view.findViewById(id);
            if (icon != null) {
                id = ViewIds.detailSeparator;
                View separator = view.findViewById(id);
                if (separator != null) {
                    id = ViewIds.detailTitle;
                    TextView titleView = (TextView) view.findViewById(id);
                    if (titleView != null) {
                        id = ViewIds.detailFrame;
                        FrameLayout frame = (FrameLayout) view.findViewById(id);
                        if (frame != null) {
                            id = ViewIds.detailSubtitle;
                            TextView subtitleView = (TextView) view.findViewById(id);
                            if (subtitleView != null) {
                                // These two IDs are shared with the stats card layout, so one
                                // lookup strategy works in both bindings.
                                id = ViewIds.secondaryIcon;
                                ImageView secondIcon = (ImageView) view.findViewById(id);
                                if (secondIcon != null) {
                                    id = ViewIds.secondaryValue;
                                    TextView detailOne = (TextView) view.findViewById(id);
                                    if (detailOne != null) {
                                        id = ViewIds.detailTextTwo;
                                        TextView detailTwo = (TextView) view.findViewById(id);
                                        if (detailTwo != null) {
                                            id = ViewIds.detailTextThree;
                                            TextView detailThree = (TextView) view.findViewById(id);
                                            if (detailThree != null) {
                                                id = ViewIds.detailTextFour;
                                                TextView detailFour = (TextView) view.findViewById(id);
                                                if (detailFour != null) {
                                                    // The cast comes only after every child is found, so
                                                    // a missing child is reported before a wrong root
                                                    // type would raise ClassCastException.
                                                    return new CardDetailBinding((CardView) view, divider, icon, separator, titleView, frame, subtitleView, secondIcon, detailOne, detailTwo, detailThree, detailFour);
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
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // Passing false here and adding the view afterwards gives the same result as letting the
        // inflater attach it. The view tree is fully built before bind runs.
        View view = inflater.inflate(LayoutRes.cardDetail, container, false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same CardView that bind received, not a copy or a new wrapper.
     */
    public CardView getRoot() {
        return root;
    }
}
