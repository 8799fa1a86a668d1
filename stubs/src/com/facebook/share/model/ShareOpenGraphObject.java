// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphObject (for
// com/facebook/share/a/b_2.java).
package com.facebook.share.model;

public final class ShareOpenGraphObject extends ShareOpenGraphValueContainer {
}
