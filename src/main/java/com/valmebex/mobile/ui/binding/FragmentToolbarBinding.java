/*
 * Gives screen code a typed handle on an included toolbar layout, in the shape of a generated view
 * binding. bind takes the inflated root, rejects null and casts it. The private constructor keeps
 * bind as the only way to build one.
 */
package com.valmebex.mobile.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar include of the market screens (layout/toolbar.xml, under the ids toolbar,
 * includeToolbar and includedItem). The include id replaces the root's id, so the root itself is
 * the toolbar.
 */
public final class FragmentToolbarBinding {
    public final Toolbar toolbar;

    private FragmentToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * There are no children to look up, so the only checks are null and the cast. A root that is
     * not an androidx Toolbar throws ClassCastException.
     */
    public static FragmentToolbarBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        Toolbar toolbar = (Toolbar) root;
        return new FragmentToolbarBinding(toolbar);
    }
}
