// Stand-in for PickImage's (com.github.jrvansuita:PickImage) com.vansuita.pickimage.bean.PickResult:
// the picked image's Uri, its decoded Bitmap, or the error that stopped the pick.
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

public class PickResult {

    private final Uri uri;
    private final Bitmap bitmap;
    private final Throwable error;

    public PickResult(Uri uri, Bitmap bitmap, Throwable error) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.error = error;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Throwable getError() {
        return error;
    }
}
