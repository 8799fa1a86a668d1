// Stand-in for PickImage's (com.github.jrvansuita:PickImage) com.vansuita.pickimage.listeners.IPickResult.
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
    void onPickResult(PickResult r);
}
