/*
 * Binds a profile header showing a name, a phone number and a round profile image. bind takes an
 * already inflated tree whose root is a ConstraintLayout and finds three child views by id. The
 * container field is the root itself, cast again, so container and the private rootView field
 * point to the same view. A missing child ends bind with a NullPointerException naming its id.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView headerName;

    @NonNull
    public final TextView headerPhone;

    @NonNull
    public final CircleImageView profileImageView;

    private ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                 @NonNull TextView headerName, @NonNull TextView headerPhone,
                                 @NonNull CircleImageView profileImage) {
        this.rootView = rootView;
        this.container = container;
        this.headerName = headerName;
        this.headerPhone = headerPhone;
        this.profileImageView = profileImage;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // even when every child exists.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.headerName;
            TextView headerName = rootView.findViewById(id);
            if (headerName == null) {
                break missingId;
            }

            id = R.id.headerPhone;
            TextView headerPhone = rootView.findViewById(id);
            if (headerPhone == null) {
                break missingId;
            }

            // Found under R.id.profileImageView; the CircleImageView type comes from the
            // de.hdodenhof library imported above.
            id = R.id.profileImageView;
            CircleImageView profileImage = rootView.findViewById(id);
            if (profileImage == null) {
                break missingId;
            }

            return new ProfileHeaderBinding((ConstraintLayout) rootView, container, headerName, headerPhone,
                    profileImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
