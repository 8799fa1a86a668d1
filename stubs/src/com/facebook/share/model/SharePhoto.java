// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhoto: only the type that
// com/facebook/share/a/b_2.java tests values against and hands to its serializer.
package com.facebook.share.model;

/**
 * No members here; the SDK's SharePhoto carries a bitmap or image URL, a caption and a
 * user-generated flag.
 */
public final class SharePhoto {
}
