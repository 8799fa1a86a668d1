/*
 * Holds two int drawable resource identifiers as compile-time constants, which are inlined into
 * the classes that read them.
 */
package com.valmebex.mobile.resources;

public final class DrawableIds {

    public static final int back = 2131230923;

    public static final int logout = 2131230924;

}
