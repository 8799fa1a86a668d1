/*
 * Binds a card layout whose root is a CardView, holding an ImageView, a WebView and a caption
 * TextView. inflate creates the view unattached and passes it to bind. bind checks the three
 * children in order and creates the instance only once all are found.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class WebCardBinding {

    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView captionText;

    private WebCardBinding(@NonNull final CardView root, @NonNull final ImageView imageView, @NonNull final WebView webView, @NonNull final TextView captionText) {
        this.root = root;
        this.imageView = imageView;
        this.webView = webView;
        this.captionText = captionText;
    }

    /**
     * viewId is updated before each lookup, so the throw names the first absent child. For
     * example, with the image present but nothing under ViewIds.webView2, the message names
     * webView2.
     */
    @NonNull
    public static WebCardBinding bind(@NonNull View view) {
        int viewId = ViewIds.image;
        ImageView imageView = view.findViewById(viewId);
        if (imageView != null) {
            viewId = ViewIds.webView2;
            WebView webView = view.findViewById(viewId);
            if (webView != null) {
                viewId = ViewIds.text20;
                TextView captionText = view.findViewById(viewId);
                if (captionText != null) {
                    // The root must be the CardView itself; the cast runs only after all three
                    // lookups pass.
                    return new WebCardBinding((CardView) view, imageView, webView, captionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));

    }

    @NonNull
    public static WebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind searches from and casts the card root, which inflating
        // with attach true would replace with the parent.
        final View view = inflater.inflate(LayoutRes.webCard, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    public CardView getRoot() {
        return root;
    }

}
