/*
 * Wraps a layout whose root view is itself a Button and exposes that one view as both root and
 * button. inflate builds the view from the layout resource and hands it to bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valmebex.mobile.resources.LayoutRes;

public final class ButtonBinding {
    private final Button rootView;
    public final Button button;

    private ButtonBinding(Button rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ButtonBinding bind(View root) {
        // A null root is rejected here, so the cast below fails only when the root is not a
        // Button.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        Button b = (Button) root;
        return new ButtonBinding(b, b);
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutRes.button, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    public Button getRoot() {
        return rootView;
    }
}
