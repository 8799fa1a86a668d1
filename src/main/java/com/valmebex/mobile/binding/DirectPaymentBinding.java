/*
 * Holds typed references for a screen made of a frame container and a toolbar include. inflate
 * creates the layout and passes its root to bind. bind finds the container, then the include,
 * wraps the include in FragmentToolbarBinding and returns the populated holder, or throws naming
 * the first absent id.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.valmebex.mobile.ui.binding.FragmentToolbarBinding;

public final class DirectPaymentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Holder for the toolbar include, built from the view with id R.id.toolbarContainer; the field
     * name and the id differ.
     */
    @NonNull
    public final FragmentToolbarBinding toolbar;

    private DirectPaymentBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout fragmentContainer, @NonNull FragmentToolbarBinding toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true the root is added
        // here, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_direct_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectPaymentBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Errors for views inside the toolbar come from FragmentToolbarBinding.bind, not from
            // the message below.
            FragmentToolbarBinding binding_toolbar = FragmentToolbarBinding.bind(toolbar);

            return new DirectPaymentBinding((ConstraintLayout) rootView, fragmentContainer,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
