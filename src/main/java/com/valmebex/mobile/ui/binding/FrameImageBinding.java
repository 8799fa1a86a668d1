/*
 * Binds the single image inside a layout whose root is a FrameLayout. inflate builds it from
 * LayoutRes.frameImage and passes it to bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class FrameImageBinding {
    private final FrameLayout root;
    public final ImageView image;

    private FrameImageBinding(FrameLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static FrameImageBinding bind(View view) {
        int id = ViewIds.frameImage;
        ImageView image = (ImageView) view.findViewById(id);
        // The null check comes before the FrameLayout cast. A missing image is therefore reported
        // by resource name even when the root has the wrong type.
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new FrameImageBinding((FrameLayout) view, image);
    }

    public static FrameImageBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        View view = inflater.inflate(LayoutRes.frameImage, container, false);
        // container must be non-null when attach is true.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
