// Stand-in for com.github.angads25:toggle's com.github.angads25.toggle.interfaces.OnToggledListener
// (the library is not served by any registry here).
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.widget.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
