// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphValueContainer: the keyed
// values that com/facebook/share/a/b_2.java reads (keySet, get). Nothing in the app builds one.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.Set;

public abstract class ShareOpenGraphValueContainer {

    private final Bundle bundle = new Bundle();

    public Object get(String key) {
        return bundle.get(key);
    }

    public Set<String> keySet() {
        return bundle.keySet();
    }
}
