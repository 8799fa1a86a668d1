/*
 * Gives typed references to the views of a startup screen: two images, a continue button, a
 * description, two title labels, and several plain views named anchor, marker1 to marker3 and
 * markerAnchor1 to markerAnchor2. inflate builds the layout and passes the root to bind. bind
 * checks twelve children in a fixed order and returns the filled holder, or throws naming the
 * first id that is absent. The plain views are kept as View with no cast, so this holder does not
 * fix their concrete types.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.button.MaterialButton;

public final class StartupBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View and only checked for presence, so any view class can carry R.id.anchor.
     */
    @NonNull
    public final View anchor;

    @NonNull
    public final ImageView artImageMain;

    /**
     * Cast to ImageView from R.id.artTitle, so that id must name an image view.
     */
    @NonNull
    public final ImageView artTitle;

    /**
     * Filled from R.id.buttonContinue; the field name and the id name differ in word order.
     */
    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final AppCompatTextView descriptionView;

    /**
     * The three markers and two marker anchors are plain Views; bind only checks that each one
     * exists.
     */
    @NonNull
    public final View marker1;

    @NonNull
    public final View marker2;

    @NonNull
    public final View marker3;

    @NonNull
    public final View markerAnchor1;

    @NonNull
    public final View markerAnchor2;

    @NonNull
    public final AppCompatTextView titleView1;

    @NonNull
    public final AppCompatTextView titleView2;

    private StartupBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
        @NonNull ImageView artImageMain, @NonNull ImageView artTitle,
        @NonNull MaterialButton continueButton, @NonNull AppCompatTextView descriptionView,
        @NonNull View marker1, @NonNull View marker2, @NonNull View marker3,
        @NonNull View markerAnchor1, @NonNull View markerAnchor2,
        @NonNull AppCompatTextView titleView1, @NonNull AppCompatTextView titleView2) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.artImageMain = artImageMain;
        this.artTitle = artTitle;
        this.continueButton = continueButton;
        this.descriptionView = descriptionView;
        this.marker1 = marker1;
        this.marker2 = marker2;
        this.marker3 = marker3;
        this.markerAnchor1 = markerAnchor1;
        this.markerAnchor2 = markerAnchor2;
        this.titleView1 = titleView1;
        this.titleView2 = titleView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; the manual addView below runs only when attachToParent is
        // true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hanpass_startup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartupBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Lookups run anchor, art images, button, description, markers, marker anchors, then
        // titles. The first absent view in that order is the one named, for example R.id.marker2
        // if marker1 exists but marker2 does not.
        missingId: {
            id = R.id.anchor;
            View anchor = rootView.findViewById(id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.artImageMain;
            ImageView artImageMain = (ImageView) rootView.findViewById(id);
            if (artImageMain == null) {
                break missingId;
            }

            id = R.id.artTitle;
            ImageView artTitle = (ImageView) rootView.findViewById(id);
            if (artTitle == null) {
                break missingId;
            }

            // A view at this id that is not a MaterialButton throws ClassCastException rather than
            // the missing-view error.
            id = R.id.buttonContinue;
            MaterialButton continueButton = (MaterialButton) rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.descriptionView;
            AppCompatTextView descriptionView = (AppCompatTextView) rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.marker1;
            View marker1 = rootView.findViewById(id);
            if (marker1 == null) {
                break missingId;
            }

            id = R.id.marker2;
            View marker2 = rootView.findViewById(id);
            if (marker2 == null) {
                break missingId;
            }

            id = R.id.marker3;
            View marker3 = rootView.findViewById(id);
            if (marker3 == null) {
                break missingId;
            }

            id = R.id.markerAnchor1;
            View markerAnchor1 = rootView.findViewById(id);
            if (markerAnchor1 == null) {
                break missingId;
            }

            id = R.id.markerAnchor2;
            View markerAnchor2 = rootView.findViewById(id);
            if (markerAnchor2 == null) {
                break missingId;
            }

            id = R.id.titleView1;
            AppCompatTextView titleView1 = (AppCompatTextView) rootView.findViewById(id);
            if (titleView1 == null) {
                break missingId;
            }

            id = R.id.titleView2;
            AppCompatTextView titleView2 = (AppCompatTextView) rootView.findViewById(id);
            if (titleView2 == null) {
                break missingId;
            }

            // Reached only after all twelve views are found; the root cast requires a
            // ConstraintLayout.
            return new StartupBinding((ConstraintLayout) rootView, anchor, artImageMain,
                    artTitle, continueButton, descriptionView, marker1, marker2, marker3,
                    markerAnchor1, markerAnchor2, titleView1, titleView2);
        }
        // id holds the failing lookup at this point; getResourceName turns it into the
        // package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
