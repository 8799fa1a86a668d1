/*
 * Binds a title and a subtitle in a layout whose root is a ConstraintLayout. inflate builds it
 * from LayoutRes.textPair and hands it to bind. bind checks both children before it casts the
 * root.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class TextPairBinding {
    private final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;

    private TextPairBinding(ConstraintLayout root, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The title is looked up first and the subtitle second. id follows each step, so a missing
     * subtitle reports ViewIds.pairSubtitle. If the title is missing, the subtitle is not
     * searched.
     */
    public static TextPairBinding bind(View view) {
        int id = ViewIds.pairTitle;
        TextView titleView = (TextView) view.findViewById(id);
        if (titleView != null) {
            id = ViewIds.pairSubtitle;
            TextView subtitleView = (TextView) view.findViewById(id);
            if (subtitleView != null) {
                return new TextPairBinding((ConstraintLayout) view, titleView, subtitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // Attaching is done by hand after inflation, and it needs a non-null container.
        View view = inflater.inflate(LayoutRes.textPair, container, false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
