/*
 * Holds three consecutive int constants, which are inlined into any class that reads them, so a
 * changed value needs those classes recompiled.
 */
package com.valmebex.mobile.resources;

public final class MenuIds {

    public static final int menu = 2130968785;

    public static final int themeColorAttr = 2130968786;

    public static final int accentColorAttr = 2130968787;

}
