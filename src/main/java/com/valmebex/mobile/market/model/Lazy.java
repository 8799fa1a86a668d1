/*
 * Empty class with no fields or methods. The injectors here use dagger.Lazy instead.
 */
package com.valmebex.mobile.market.model;

public class Lazy {
}
