/*
 * Binds two icons and six value texts in a stats card layout whose root is a CardView. inflate
 * builds the tree from LayoutRes.cardStats and delegates to bind. bind resolves all eight children
 * in order, then casts the root and builds the immutable holder. Callers read the public final
 * fields and get the card from getRoot. The second icon and second value use the secondaryIcon and
 * secondaryValue IDs that CardDetailBinding also uses.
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

public final class CardStatsBinding {
    private final CardView root;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;

    private CardStatsBinding(CardView root, ImageView iconOne, ImageView iconTwo, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
    }

    /**
     * Each of the eight lookups updates id before it searches. As a result, the exception reports
     * the first missing child: if valueFour is missing, the message uses ViewIds.statsValueFour,
     * and valueFive and valueSix are never looked up.
     */
    public static CardStatsBinding bind(View view) {
        int id = ViewIds.statsIcon;
        ImageView iconOne = (ImageView) view.findViewById(id);
        if (iconOne != null) {
            // This ID and secondaryValue below are not stats-specific. The stats card and the
            // detail card share them.
            id = ViewIds.secondaryIcon;
            ImageView iconTwo = (ImageView) view.findViewById(id);
            if (iconTwo != null) {
                id = ViewIds.statsValueOne;
                TextView valueOne = (TextView) view.findViewById(id);
                if (valueOne != null) {
                    // valueTwo comes from the shared secondaryValue ID, while values one and three
                    // to six use statsValue IDs.
                    id = ViewIds.secondaryValue;
                    TextView valueTwo = (TextView) view.findViewById(id);
                    if (valueTwo != null) {
                        id = ViewIds.statsValueThree;
                        TextView valueThree = (TextView) view.findViewById(id);
                        if (valueThree != null) {
                            id = ViewIds.statsValueFour;
                            TextView valueFour = (TextView) view.findViewById(id);
                            if (valueFour != null) {
                                id = ViewIds.statsValueFive;
                                TextView valueFive = (TextView) view.findViewById(id);
                                if (valueFive != null) {
                                    id = ViewIds.statsValueSix;
                                    TextView valueSix = (TextView) view.findViewById(id);
                                    if (valueSix != null) {
                                        // The arguments must stay in the constructor's parameter
                                        // order. All six value fields share the TextView type, so
                                        // a swap would compile without error.
                                        return new CardStatsBinding((CardView) view, iconOne, iconTwo, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix);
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

    public static CardStatsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // container may supply layout params even when attach is false. When attach is true, it
        // must be non-null.
        View view = inflater.inflate(LayoutRes.cardStats, container, false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public CardView getRoot() {
        return root;
    }
}
