// Stand-in for PickImage's (com.github.jrvansuita:PickImage) com.vansuita.pickimage.bundle.PickSetup:
// the dialog's texts and the largest side, in pixels, of the decoded image (0 = as it is).
package com.vansuita.pickimage.bundle;

import java.io.Serializable;

/**
 * Keeps only the dialog texts and the max size, unlike the library's PickSetup, which also carries
 * colours, icons and pick types.
 */
public class PickSetup implements Serializable {

    private String title = "Choose";
    private String cameraButtonText = "Camera";
    private String galleryButtonText = "Gallery";
    private String cancelText = "Cancel";
    private String progressText = "Loading...";
    private int maxSize;

    public String getTitle() {
        return title;
    }

    public PickSetup setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCameraButtonText() {
        return cameraButtonText;
    }

    public PickSetup setCameraButtonText(String cameraButtonText) {
        this.cameraButtonText = cameraButtonText;
        return this;
    }

    public String getGalleryButtonText() {
        return galleryButtonText;
    }

    public PickSetup setGalleryButtonText(String galleryButtonText) {
        this.galleryButtonText = galleryButtonText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public PickSetup setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public String getProgressText() {
        return progressText;
    }

    public PickSetup setProgressText(String progressText) {
        this.progressText = progressText;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public PickSetup setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
