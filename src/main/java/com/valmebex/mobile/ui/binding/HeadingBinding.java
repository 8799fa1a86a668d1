/*
 * Binds a single-view layout whose root is a TextView and exposes it as both root and headingText.
 * The inflate overloads build the layout and pass the result to bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmebex.mobile.resources.LayoutRes;

public final class HeadingBinding {
    private final TextView rootView;
    public final TextView headingText;

    private HeadingBinding(TextView rootView, TextView headingText) {
        this.rootView = rootView;
        this.headingText = headingText;
    }

    public static HeadingBinding bind(View root) {
        // Null is rejected with a NullPointerException naming rootView; a non-null root that is
        // not a TextView fails on the cast instead.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        TextView tv = (TextView) root;
        return new HeadingBinding(tv, tv);
    }

    /**
     * Inflates with no parent, so nothing is attached and no container layout parameters apply.
     */
    public static HeadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false so bind receives the TextView itself; with attach true, parent
        // must be non-null.
        View v = inflater.inflate(LayoutRes.heading, parent, false);
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    public TextView getRoot() {
        return rootView;
    }
}
