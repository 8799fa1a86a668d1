/*
 * Binds a layout whose root is itself the ListView, so bind does no child lookups, and a wrong
 * root type is the only way it can fail besides a null root.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobile.R;

public final class ListDialogBinding {
    @NonNull
    private final ListView rootView;

    @NonNull
    public final ListView listView;

    private ListDialogBinding(@NonNull ListView rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @NonNull
    public ListView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams; attaching is the separate addView call
        // below.
        View root = inflater.inflate(R.layout.list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDialogBinding bind(@NonNull View rootView) {
        // Checks for a null root even though the parameter is marked @NonNull, and uses the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and listView refer to the same object. A root that is not a ListView throws
        // ClassCastException here.
        ListView listView = (ListView) rootView;

        return new ListDialogBinding((ListView) rootView, listView);
    }
}
