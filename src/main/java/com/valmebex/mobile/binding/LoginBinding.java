/*
 * Gives typed access to a login screen: a button, description, terms and privacy labels, a logo
 * image, a phone edit text with its TextInputLayout, a progress bar and a toolbar include. inflate
 * produces the layout and passes the root to bind. bind finds each child in a fixed order and
 * returns the filled holder, or throws naming the first id it could not find. The toolbar include
 * is wrapped in its own ToolbarBinding after it is found.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Assigned from the constructor parameter loginButton, which bind fills from R.id.buttonLogin.
     */
    @NonNull
    public final Button buttonLogin;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextInputLayout phoneInputLayout;

    @NonNull
    public final TextView privacyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView termsView;

    /**
     * Holder for the view with id R.id.toolbarContainer, built by ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
        @NonNull TextView description, @NonNull ImageView logo, @NonNull EditText phoneInput,
        @NonNull TextInputLayout phoneInputLayout, @NonNull TextView privacyView,
        @NonNull ProgressBar progressBar, @NonNull TextView termsView,
        @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.buttonLogin = loginButton;
        this.description = description;
        this.logo = logo;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
        this.privacyView = privacyView;
        this.progressBar = progressBar;
        this.termsView = termsView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; attaching happens just below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Order is button, description, logo, phone input, its layout, privacy, progress bar,
        // terms, then toolbar; the first absent view in that order decides the message.
        missingId: {
            id = R.id.buttonLogin;
            Button loginButton = (Button) rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = (ImageView) rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText phoneInput = (EditText) rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }

            // Looked up separately from phoneInput, so both ids must be present under the root.
            id = R.id.phoneInputLayout;
            TextInputLayout phoneInputLayout = (TextInputLayout) rootView.findViewById(id);
            if (phoneInputLayout == null) {
                break missingId;
            }

            id = R.id.privacyView;
            TextView privacyView = (TextView) rootView.findViewById(id);
            if (privacyView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.termsView;
            TextView termsView = (TextView) rootView.findViewById(id);
            if (termsView == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Found as a plain View, so any view type passes this check before ToolbarBinding.bind
            // checks its own children. Failures inside the toolbar are raised there, not below.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new LoginBinding((ConstraintLayout) rootView, loginButton, description, logo,
                    phoneInput, phoneInputLayout, privacyView, progressBar, termsView,
                    binding_toolbar);
        }
        // id still holds the last id assigned before the break, for example R.id.termsView if
        // every earlier view was found but the terms label was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
