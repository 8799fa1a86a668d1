// Stand-in for PickImage's (com.github.jrvansuita:PickImage) com.vansuita.pickimage.listeners.IPickCancel.
package com.vansuita.pickimage.listeners;

public interface IPickCancel {
    void onCancelClick();
}
