/*
 * Collects the views of the gallery layout in final fields. bind resolves six required views by ID
 * and stops at the first missing one. It then requires the toolbar view and passes it to
 * FragmentToolbarBinding. Both inflate methods create the layout and end in bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class GalleryBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final ConstraintLayout container;
    /**
     * Filled from the view with ViewIds.emptyText rather than a title ID, so this field's name and
     * its ID differ.
     */
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final Button actionButton;
    public final FragmentToolbarBinding toolbar;

    private GalleryBinding(ConstraintLayout rootView, RecyclerView recyclerView, ImageView imageView,
            ConstraintLayout container, TextView titleText,
            ProgressBar progressBar, Button actionButton, FragmentToolbarBinding toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    public static GalleryBinding bind(View view) {
        RecyclerView recycler = view.findViewById(ViewIds.galleryList);
        ImageView image = view.findViewById(ViewIds.imageView);
        ConstraintLayout container = view.findViewById(ViewIds.container);
        TextView title = view.findViewById(ViewIds.emptyText);
        ProgressBar progress = view.findViewById(ViewIds.progressBar);
        Button action = view.findViewById(ViewIds.actionButton);
        // All six must be present; one missing view throws before the toolbar is looked for.
        if (recycler == null
                || image == null
                || container == null
                || title == null
                || progress == null
                || action == null) {
            // The message names the first null in check order. With the list and image present but
            // container missing, it shows the resource name of ViewIds.container, whatever else is
            // missing after it.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(recycler == null ? ViewIds.galleryList
                            : image == null ? ViewIds.imageView
                                    : container == null ? ViewIds.container
                                            : title == null ? ViewIds.emptyText
                                                    : progress == null ? ViewIds.progressBar : ViewIds.actionButton));
        }
        // Checked only after the six views above were all found, so a missing toolbar is reported
        // last.
        View toolbarView = view.findViewById(ViewIds.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(ViewIds.toolbar));
        }
        FragmentToolbarBinding toolbar = FragmentToolbarBinding.bind(toolbarView);
        // The root must be a ConstraintLayout or the cast throws, even after all lookups have
        // succeeded.
        return new GalleryBinding((ConstraintLayout) view, recycler, image, container, title,
                progress, action, toolbar);
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent for layout parameters and nothing
     * is attached.
     */
    public static GalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false so the returned view is the layout root that bind needs; parent,
        // if any, only lends layout parameters.
        View v = inflater.inflate(LayoutRes.gallery, parent, false);
        // With attach true, parent must be non-null; the root is added as its last child.
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
