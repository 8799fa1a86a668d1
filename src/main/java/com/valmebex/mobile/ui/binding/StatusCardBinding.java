/*
 * Binds a card layout whose root is a CardView holding an action button, a title, a subtitle, a
 * progress bar and status text. bind is its only factory, so the caller supplies a tree that is
 * already inflated. bind checks five ids in a fixed order, then casts the root to CardView and
 * keeps it privately. The first missing view raises a NullPointerException naming its id.
 */
package com.valmebex.mobile.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmebex.mobile.resources.ViewIds;

public final class StatusCardBinding {
    private final CardView rootView;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView statusText;

    private StatusCardBinding(CardView rootView, Button actionButton, TextView titleText,
                              TextView subtitleText, ProgressBar progressBar, TextView statusText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    /**
     * The order of lookups decides which single id is reported when more than one view is missing.
     */
    public static StatusCardBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            // The button, title, subtitle and status text use ids specific to the status card, so
            // they do not collide with the same-named fields of other bindings.
            id = ViewIds.statusCardActionButton;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) break missingId;

            id = ViewIds.statusCardTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.statusCardSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            // The progress bar uses the shared ViewIds.loadingBar id, also used by the home and
            // loading-list bindings.
            id = ViewIds.loadingBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            id = ViewIds.statusCardStatusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) break missingId;

            // The root must be a CardView; any other root type makes this cast throw
            // ClassCastException.
            return new StatusCardBinding((CardView) rootView, actionButton, titleText, subtitleText,
                    progressBar, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
