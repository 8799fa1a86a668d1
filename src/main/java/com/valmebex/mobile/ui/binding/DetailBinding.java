/*
 * Binds a detail screen layout whose root is a ConstraintLayout, holding thirteen typed children:
 * primary and secondary buttons, two plain views, a NestedScrollView, title, subtitle, info, empty
 * and footer texts, an actions LinearLayout, a ProgressBar, and a FragmentToolbarBinding for the
 * included toolbar. inflate creates the tree unattached and hands it to bind. bind resolves every
 * child and then creates the instance through the private constructor. The first absent child ends
 * binding with a NullPointerException that names its ID.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class DetailBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final View divider;

    /**
     * Held only as View. Its value comes from ViewIds.mainGroup, not from a separator ID.
     */
    @NonNull
    public final View separator;

    /**
     * Found under ViewIds.content and must be a NestedScrollView or a subclass.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView emptyText;

    /**
     * A nested binding for the included toolbar rather than a view, so toolbar children are
     * reached through it.
     */
    @NonNull
    public final FragmentToolbarBinding included;

    @NonNull
    public final TextView footerText;

    private DetailBinding(@NonNull final ConstraintLayout root, @NonNull final Button primaryButton, @NonNull final Button secondaryButton, @NonNull final View divider, @NonNull final View separator, @NonNull final NestedScrollView scrollView, @NonNull final TextView titleText, @NonNull final TextView subtitleText, @NonNull final LinearLayout actionsLayout, @NonNull final TextView infoText, @NonNull final ProgressBar progressBar, @NonNull final TextView emptyText, @NonNull final FragmentToolbarBinding included, @NonNull final TextView footerText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.separator = separator;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionsLayout = actionsLayout;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.included = included;
        this.footerText = footerText;
    }

    /**
     * Lookups run in a fixed nested order, with viewId updated before each one so the throw names
     * the first absent ID. For example, with both buttons present but nothing under
     * ViewIds.divider, viewId holds divider at the throw. The toolbar binding is built partway
     * through, so any exception from FragmentToolbarBinding.bind propagates before the footer is
     * checked.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View view) {
        // The same ID that CardItemBinding reads as an ImageView; here its layout must provide a
        // Button.
        int viewId = ViewIds.button3;
        Button primaryButton = view.findViewById(viewId);
        if (primaryButton != null) {
            viewId = ViewIds.button4;
            Button secondaryButton = view.findViewById(viewId);
            if (secondaryButton != null) {
                viewId = ViewIds.divider;
                View divider = view.findViewById(viewId);
                if (divider != null) {
                    viewId = ViewIds.mainGroup;
                    View separator = view.findViewById(viewId);
                    if (separator != null) {
                        viewId = ViewIds.content;
                        NestedScrollView scrollView = view.findViewById(viewId);
                        if (scrollView != null) {
                            viewId = ViewIds.text9;
                            TextView titleText = view.findViewById(viewId);
                            if (titleText != null) {
                                viewId = ViewIds.subtitleText;
                                TextView subtitleText = view.findViewById(viewId);
                                if (subtitleText != null) {
                                    viewId = ViewIds.actions;
                                    LinearLayout actionsLayout = view.findViewById(viewId);
                                    if (actionsLayout != null) {
                                        viewId = ViewIds.infoText;
                                        TextView infoText = view.findViewById(viewId);
                                        if (infoText != null) {
                                            viewId = ViewIds.progressBar;
                                            ProgressBar progressBar = view.findViewById(viewId);
                                            if (progressBar != null) {
                                                viewId = ViewIds.emptyText;
                                                TextView emptyText = view.findViewById(viewId);
                                                if (emptyText != null) {
                                                    viewId = ViewIds.includeToolbar;
                                                    View includeToolbar = view.findViewById(viewId);
                                                    if (includeToolbar != null) {
                                                        // Runs before the footer lookup, so a layout that
                                                        // has the toolbar but no footer still builds this
                                                        // nested binding and then discards it when bind
                                                        // throws.
                                                        FragmentToolbarBinding included = FragmentToolbarBinding.bind(includeToolbar);
                                                        // viewId is set again after the toolbar step so that
                                                        // an absent footer reports text18, not
                                                        // includeToolbar.
                                                        viewId = ViewIds.text18;
                                                        TextView footerText = view.findViewById(viewId);
                                                        if (footerText != null) {
                                                            // The root cast comes after all lookups, so bind
                                                            // must be given the layout's ConstraintLayout root,
                                                            // or this line throws ClassCastException.
                                                            return new DetailBinding((ConstraintLayout) view, primaryButton, secondaryButton, divider, separator, scrollView, titleText, subtitleText, actionsLayout, infoText, progressBar, emptyText, included, footerText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first lookup that returned null. getResourceName turns it into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));

    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root receives no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind searches from and casts the layout's own root;
        // inflating with attach true would return the parent instead.
        final View view = inflater.inflate(LayoutRes.detail, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same ConstraintLayout that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

}
