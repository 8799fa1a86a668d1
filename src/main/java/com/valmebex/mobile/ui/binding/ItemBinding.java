/*
 * Binds a list item layout whose root is a ConstraintLayout, holding a Barrier and six TextViews:
 * title, subtitle, value, caption, footer and badge. bind finds each child by ID, in order, and
 * creates the instance only once all seven are present. inflate creates the view unattached and
 * passes it to bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class ItemBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Barrier, found under ViewIds.barrier2. It is the first lookup, so a
     * layout without it reports barrier2 whatever else is absent.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    /**
     * Filled from ViewIds.text21, the last lookup in bind.
     */
    @NonNull
    public final TextView badgeText;

    private ItemBinding(@NonNull final ConstraintLayout root, @NonNull final Barrier barrier, @NonNull final TextView titleText, @NonNull final TextView subtitleText, @NonNull final TextView valueText, @NonNull final TextView captionText, @NonNull final TextView footerText, @NonNull final TextView badgeText) {
        this.root = root;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.badgeText = badgeText;
    }

    /**
     * Each lookup records its ID in viewId and sits under the previous null check, so the
     * exception names the first absent child. For example, with barrier, title, subtitle and value
     * present but nothing under ViewIds.caption, viewId still holds caption when the throw runs.
     */
    @NonNull
    public static ItemBinding bind(@NonNull View view) {
        int viewId = ViewIds.barrier2;
        Barrier barrier = view.findViewById(viewId);
        if (barrier != null) {
            viewId = ViewIds.title;
            TextView titleText = view.findViewById(viewId);
            if (titleText != null) {
                viewId = ViewIds.subtitle;
                TextView subtitleText = view.findViewById(viewId);
                if (subtitleText != null) {
                    viewId = ViewIds.value;
                    TextView valueText = view.findViewById(viewId);
                    if (valueText != null) {
                        viewId = ViewIds.caption;
                        TextView captionText = view.findViewById(viewId);
                        if (captionText != null) {
                            viewId = ViewIds.footer;
                            TextView footerText = view.findViewById(viewId);
                            if (footerText != null) {
                                viewId = ViewIds.text21;
                                TextView badgeText = view.findViewById(viewId);
                                if (badgeText != null) {
                                    // The root cast happens only after all seven lookups succeed,
                                    // so a wrong root type shows up only in a layout that has
                                    // every child.
                                    return new ItemBinding((ConstraintLayout) view, barrier, titleText, subtitleText, valueText, captionText, footerText, badgeText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first lookup that returned null. getResourceName converts it into the
        // name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));

    }

    /**
     * Takes no parent-less overload; callers wanting a detached row pass null and false.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind gets the row's own root rather than the parent, while
        // the parent still supplies layout params.
        final View view = inflater.inflate(LayoutRes.item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the ConstraintLayout that bind was given.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

}
