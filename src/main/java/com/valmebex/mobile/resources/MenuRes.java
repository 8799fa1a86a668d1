/*
 * Gives the market code its menu resource ids. order_details and product_info keep the file names
 * as written.
 */
package com.valmebex.mobile.resources;

import com.valmebex.mobile.R;

public final class MenuRes {

    /**
     * Menu resources under the names the market code uses (cartMenu is menu/cart_menu.xml).
     */
    public static final int cartMenu = R.menu.cart_menu;

    public static final int order_details = R.menu.order_details;

    public static final int product_info = R.menu.product_info;

}
