/*
 * Binds a dividing view and four text views in a layout whose root is a ConstraintLayout. inflate
 * builds the tree from LayoutRes.constraintText and calls bind. bind checks every child before it
 * casts the root and builds the holder, so a returned binding always has all five fields set.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class ConstraintTextBinding {
    private final ConstraintLayout root;
    public final View divider;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    private ConstraintTextBinding(ConstraintLayout root, View divider, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        this.root = root;
        this.divider = divider;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * The lookups run in this order: divider, then texts one to four. id is updated before each
     * search, so the NullPointerException message names the first missing child. For example, a
     * missing textThree reports ViewIds.textThree.
     */
    public static ConstraintTextBinding bind(View view) {
        int id = ViewIds.textDivider;
        View divider = view.findViewById(id);
        if (divider != null) {
            id = ViewIds.textOne;
            TextView textOne = (TextView) view.findViewById(id);
            if (textOne != null) {
                id = ViewIds.textTwo;
                TextView textTwo = (TextView) view.findViewById(id);
                if (textTwo != null) {
                    id = ViewIds.textThree;
                    TextView textThree = (TextView) view.findViewById(id);
                    if (textThree != null) {
                        id = ViewIds.textFour;
                        TextView textFour = (TextView) view.findViewById(id);
                        if (textFour != null) {
                            // The root cast runs last. A wrong root type therefore shows up only
                            // when every child was found.
                            return new ConstraintTextBinding((ConstraintLayout) view, divider, textOne, textTwo, textThree, textFour);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // The view is inflated unattached and then added by hand if requested. A null container
        // works only with attach false.
        View view = inflater.inflate(LayoutRes.constraintText, container, false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
