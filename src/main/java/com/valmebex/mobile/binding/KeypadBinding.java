/*
 * Binds a keypad of ten digit buttons and a backspace image button found under a given root view.
 * There is no inflate or getRoot, so callers inflate or include the layout elsewhere and pass its
 * root to bind. bind checks each key from 0 to 9 and then backspace, throwing on the first one not
 * found. The digit keys use the same ids as the number pad holder, so binding from the keypad's
 * own root keeps the lookups within that subtree.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class KeypadBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * key0 through key9 map to R.id.buttonKey0 through R.id.buttonKey9 in the same digit order.
     */
    @NonNull
    public final Button key0;

    @NonNull
    public final Button key1;

    @NonNull
    public final Button key2;

    @NonNull
    public final Button key3;

    @NonNull
    public final Button key4;

    @NonNull
    public final Button key5;

    @NonNull
    public final Button key6;

    @NonNull
    public final Button key7;

    @NonNull
    public final Button key8;

    @NonNull
    public final Button key9;

    /**
     * Comes from R.id.buttonKeyBackspace and is an ImageButton, unlike the Button digit keys.
     */
    @NonNull
    public final ImageButton backspaceButton;

    private KeypadBinding(@NonNull ConstraintLayout rootView, @NonNull Button key0,
        @NonNull Button key1, @NonNull Button key2, @NonNull Button key3, @NonNull Button key4,
        @NonNull Button key5, @NonNull Button key6, @NonNull Button key7, @NonNull Button key8,
        @NonNull Button key9, @NonNull ImageButton backspaceButton) {
        this.rootView = rootView;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.backspaceButton = backspaceButton;
    }

    @NonNull
    public static KeypadBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // findViewById searches rootView and its descendants. A break here skips construction and
        // jumps to the throw with id holding the key that failed. For example, if only key 7 is
        // missing, the seven lookups for keys 0 to 6 succeed and the message names buttonKey7.
        missingId: {
            id = R.id.buttonKey0;
            Button key0 = (Button) rootView.findViewById(id);
            if (key0 == null) {
                break missingId;
            }

            id = R.id.buttonKey1;
            Button key1 = (Button) rootView.findViewById(id);
            if (key1 == null) {
                break missingId;
            }

            id = R.id.buttonKey2;
            Button key2 = (Button) rootView.findViewById(id);
            if (key2 == null) {
                break missingId;
            }

            id = R.id.buttonKey3;
            Button key3 = (Button) rootView.findViewById(id);
            if (key3 == null) {
                break missingId;
            }

            id = R.id.buttonKey4;
            Button key4 = (Button) rootView.findViewById(id);
            if (key4 == null) {
                break missingId;
            }

            id = R.id.buttonKey5;
            Button key5 = (Button) rootView.findViewById(id);
            if (key5 == null) {
                break missingId;
            }

            id = R.id.buttonKey6;
            Button key6 = (Button) rootView.findViewById(id);
            if (key6 == null) {
                break missingId;
            }

            id = R.id.buttonKey7;
            Button key7 = (Button) rootView.findViewById(id);
            if (key7 == null) {
                break missingId;
            }

            id = R.id.buttonKey8;
            Button key8 = (Button) rootView.findViewById(id);
            if (key8 == null) {
                break missingId;
            }

            id = R.id.buttonKey9;
            Button key9 = (Button) rootView.findViewById(id);
            if (key9 == null) {
                break missingId;
            }

            id = R.id.buttonKeyBackspace;
            ImageButton backspaceButton = (ImageButton) rootView.findViewById(id);
            if (backspaceButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view; the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new KeypadBinding((ConstraintLayout) rootView, key0, key1, key2, key3, key4,
                    key5, key6, key7, key8, key9, backspaceButton);
        }
        // getResourceName gives the full package:type/entry form of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
