// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphAction (for
// com/facebook/share/a/b_2.java).
package com.facebook.share.model;

public final class ShareOpenGraphAction extends ShareOpenGraphValueContainer {
}
