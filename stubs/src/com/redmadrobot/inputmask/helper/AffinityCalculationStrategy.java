// Stand-in for input-mask-android's com.redmadrobot.inputmask.helper.AffinityCalculationStrategy (the
// library is not served by any registry here). PREFIX: a format's affinity is the length of the
// common prefix of the text and that format's output.
package com.redmadrobot.inputmask.helper;

public enum AffinityCalculationStrategy {
    /**
     * Only PREFIX exists here; the library also has WHOLE_STRING, CAPACITY and other strategies.
     */
    PREFIX
}
