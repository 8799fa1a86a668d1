// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphAction (for
// com/facebook/share/a/b_2.java).
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphAction extends ShareOpenGraphValueContainer {

    public ShareOpenGraphAction(Bundle bundle) {
        super(bundle);
    }
}
