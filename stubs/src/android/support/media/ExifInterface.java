// Stand-in for the support library's android.support.media.ExifInterface (com.android.support:exifinterface,
// excluded from Picasso 2.71828's dependencies): Picasso's FileRequestHandler reads a file image's
// orientation through it. Hands on to androidx.exifinterface.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
