/*
 * Wraps a layout whose root view is a single TextView and exposes it as both root and caption.
 * inflate creates the view from the layout resource and passes it to bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmebex.mobile.resources.LayoutRes;

public final class CaptionBinding {
    private final TextView rootView;
    public final TextView caption;

    private CaptionBinding(TextView rootView, TextView caption) {
        this.rootView = rootView;
        this.caption = caption;
    }

    public static CaptionBinding bind(View root) {
        // Null throws a NullPointerException naming rootView; a non-null view that is not a
        // TextView fails on the cast instead.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        TextView tv = (TextView) root;
        return new CaptionBinding(tv, tv);
    }

    public static CaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so bind gets the inflated TextView and not the parent; with
        // attach true, parent must be non-null.
        View view = inflater.inflate(LayoutRes.caption, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    public TextView getRoot() {
        return rootView;
    }
}
