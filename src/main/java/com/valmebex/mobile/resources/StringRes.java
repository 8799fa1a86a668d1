/*
 * Exposes string resource ids from R under the names the market code uses. Each constant equals
 * its R.string id, so a caller gets the same text through either name. The class has no state or
 * methods.
 */
package com.valmebex.mobile.resources;

import com.valmebex.mobile.R;

public final class StringRes {

    /**
     * String resources under the names the market code uses.
     */
    public static final int ERROR = R.string.ERROR;

    public static final int FAVORITE_ERROR = R.string.FAVORITE_ERROR;

    public static final int add_more_for_free_shipping = R.string.add_more_for_free_shipping;

    public static final int add_to_cart_title = R.string.add_to_cart_title;

    /**
     * ProfileActivity reads this string through R and replaces {{bonus_rate}} in it before showing
     * it as HTML.
     */
    public static final int bank_bonus = R.string.bank_bonus;

    public static final int bonusRateLabel = R.string.bonusRateLabel;

    public static final int cancel = R.string.cancel;

    public static final int cancel_order_confirm = R.string.cancel_order_confirm;

    public static final int cartTitle = R.string.cartTitle;

    public static final int cartUpdated = R.string.cartUpdated;

    public static final int clear = R.string.clear;

    public static final int clearCartMessage = R.string.clearCartMessage;

    public static final int clearCartTitle = R.string.clearCartTitle;

    public static final int customDialogMessage = R.string.customDialogMessage;

    public static final int customDialogTitle = R.string.customDialogTitle;

    public static final int emptyError = R.string.emptyError;

    public static final int errorDefault = R.string.errorDefault;

    public static final int favoriteError = R.string.favoriteError;

    public static final int free_shipping = R.string.free_shipping;

    public static final int free_shipping_notice = R.string.free_shipping_notice;

    /**
     * genericError, errorDefault, loadError and networkError are four separate ids; the caller
     * chooses which one a screen shows.
     */
    public static final int genericError = R.string.genericError;

    public static final int get_more_products = R.string.get_more_products;

    public static final int loadError = R.string.loadError;

    public static final int moreInCategoryLabel = R.string.moreInCategoryLabel;

    public static final int networkError = R.string.networkError;

    public static final int no = R.string.no;

    public static final int ok = R.string.ok;

    public static final int orderTrackingDate = R.string.orderTrackingDate;

    public static final int orderTrackingLocation = R.string.orderTrackingLocation;

    public static final int orderTrackingPhone = R.string.orderTrackingPhone;

    public static final int orderTrackingStatus = R.string.orderTrackingStatus;

    /**
     * A string id; MenuRes.order_details is a menu id with the same name, so the enclosing class
     * decides which one is meant.
     */
    public static final int order_details = R.string.order_details;

    public static final int order_load_error = R.string.order_load_error;

    public static final int order_status = R.string.order_status;

    public static final int order_tracking = R.string.order_tracking;

    public static final int pay = R.string.pay;

    public static final int payment_title = R.string.payment_title;

    public static final int productAddedToCart = R.string.productAddedToCart;

    public static final int productAlreadyInCart = R.string.productAlreadyInCart;

    public static final int productLoadError = R.string.productLoadError;

    public static final int product_description = R.string.product_description;

    public static final int product_details = R.string.product_details;

    public static final int seller_message = R.string.seller_message;

    public static final int share_via = R.string.share_via;

    public static final int shipping_address = R.string.shipping_address;

    public static final int shipping_fee = R.string.shipping_fee;

    public static final int shipping_policy = R.string.shipping_policy;

    public static final int startShopping = R.string.startShopping;

    public static final int yes = R.string.yes;

}
