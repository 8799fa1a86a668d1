/*
 * Holds two int dimension resource identifiers as compile-time constants, which are inlined into
 * the classes that read them.
 */
package com.valmebex.mobile.resources;

public final class DimenIds {

    public static final int toolbarTextSize = 2131165607;

    public static final int GRID_SPACING = 2131165608;

}
