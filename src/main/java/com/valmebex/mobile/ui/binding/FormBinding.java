/*
 * Holds direct, final references to the views of the form layout so callers need no lookups of
 * their own. bind looks up fourteen views by ID under the given root and throws on the first
 * absent one. It then finds the toolbar view and hands it to FragmentToolbarBinding. inflate
 * creates the layout and funnels into bind, and the private constructor sets every field once.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.market.widget.AspectRatioImageView;
import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding {
    /**
     * Root of the bound tree, kept private and returned by getRoot; bind requires it to be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AspectRatioImageView image;
    public final TextView title;
    public final Barrier barrier;
    public final Button submitButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ImageButton backButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final Button loginButton;
    public final ImageButton clearButton;
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final ScrollView scrollView;
    /**
     * Nested binding built by FragmentToolbarBinding.bind from the view that carries the toolbar
     * ID.
     */
    public final FragmentToolbarBinding toolbar;

    private FormBinding(ConstraintLayout rootView, AspectRatioImageView image, TextView title,
            Barrier barrier, Button submitButton,
            TextInputEditText emailInput, TextInputLayout emailLayout,
            ImageButton backButton,
            TextInputEditText passwordInput, TextInputLayout passwordLayout,
            Button loginButton, ImageButton clearButton,
            ProgressBar progressBar, TextView errorText, ScrollView scrollView,
            FragmentToolbarBinding toolbar) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.barrier = barrier;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.backButton = backButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.loginButton = loginButton;
        this.clearButton = clearButton;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Each findViewById searches the given view and its descendants, so view must be non-null and
     * be the form's root ConstraintLayout. All lookups happen before any check.
     */
    public static FormBinding bind(View view) {
        AspectRatioImageView image = view.findViewById(ViewIds.image);
        TextView title = view.findViewById(ViewIds.title);
        Barrier barrier = view.findViewById(ViewIds.barrier);
        Button submitButton = view.findViewById(ViewIds.submitButton);
        TextInputEditText emailInput = view.findViewById(ViewIds.emailInput);
        TextInputLayout emailLayout = view.findViewById(ViewIds.emailLayout);
        ImageButton backButton = view.findViewById(ViewIds.backButton);
        TextInputEditText passwordInput = view.findViewById(ViewIds.passwordInput);
        TextInputLayout passwordLayout = view.findViewById(ViewIds.passwordLayout);
        Button loginButton = view.findViewById(ViewIds.loginButton);
        ImageButton clearButton = view.findViewById(ViewIds.clearButton);
        ProgressBar progress = view.findViewById(ViewIds.progressBar);
        TextView error = view.findViewById(ViewIds.errorText);
        ScrollView scroll = view.findViewById(ViewIds.scrollView);
        // Every one of these views is required: a single null fails the whole bind with a
        // NullPointerException instead of returning a half-filled binding.
        if (image == null
                || title == null
                || barrier == null
                || submitButton == null
                || emailInput == null
                || emailLayout == null
                || backButton == null
                || passwordInput == null
                || passwordLayout == null
                || loginButton == null
                || clearButton == null
                || progress == null
                || error == null
                || scroll == null) {
            // The nested conditional names the first missing view in the same order as the checks
            // above. For example, with image found but both title and barrier absent, title ==
            // null is hit first and the message carries the resource name of ViewIds.title.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(image == null ? ViewIds.image : title == null ? ViewIds.title
                            : barrier == null ? ViewIds.barrier : submitButton == null ? ViewIds.submitButton
                                    : emailInput == null ? ViewIds.emailInput : emailLayout == null ? ViewIds.emailLayout
                                            : backButton == null ? ViewIds.backButton : passwordInput == null ? ViewIds.passwordInput
                                                    : passwordLayout == null ? ViewIds.passwordLayout : loginButton == null
                                                            ? ViewIds.loginButton
                                                            : clearButton == null ? ViewIds.clearButton
                                                                    : progress == null ? ViewIds.progressBar
                                                                            : error == null ? ViewIds.errorText
                                                                                    : ViewIds.scrollView));
        }
        // The toolbar is looked up only after the fourteen views pass, so when both are missing
        // the message names the earlier view.
        View toolbarView = view.findViewById(ViewIds.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(ViewIds.toolbar));
        }
        // Any exception raised by FragmentToolbarBinding.bind passes straight out of this method.
        FragmentToolbarBinding toolbar = FragmentToolbarBinding.bind(toolbarView);
        // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
        // when every ID was found.
        return new FormBinding(
                (ConstraintLayout) view,
                image,
                title,
                barrier,
                submitButton,
                emailInput,
                emailLayout,
                backButton,
                passwordInput,
                passwordLayout,
                loginButton,
                clearButton,
                progress,
                error,
                scroll,
                toolbar);
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is always false here. parent, when given, only supplies layout parameters
        // for the root, and attaching is done by hand below so that bind receives the inflated
        // root itself rather than the parent.
        View v = inflater.inflate(LayoutRes.form, parent, false);
        // parent must be non-null when attach is true, because addView is called on it.
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Returns the view that bind received, not the parent it may have been added to.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
