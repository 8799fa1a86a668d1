/*
 * Holds int identifiers for color resources, in ascending value order. As compile-time constants
 * they are copied into every class that reads them, so a changed value takes effect there only
 * after that class is recompiled.
 */
package com.valmebex.mobile.resources;

public final class ColorIds {

    public static final int lightBlue = 2131099683;

    public static final int green = 2131099714;

    public static final int white = 2131099914;

    public static final int PRIMARY = 2131099915;

    public static final int error_text = 2131099916;

    public static final int default_text = 2131099917;

}
