/*
 * Holds a single int string resource identifier, which is inlined into any class that reads it.
 */
package com.valmebex.mobile.resources;

public final class StringIds {

    public static final int addToCartContent = 2131821062;

}
