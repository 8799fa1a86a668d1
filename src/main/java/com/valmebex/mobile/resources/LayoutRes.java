/*
 * Exposes the app's layout resource ids as constants under the names the market code uses. Each
 * field equals its R.layout id, and the class holds no state or methods.
 */
package com.valmebex.mobile.resources;

import com.valmebex.mobile.R;

public final class LayoutRes {

    /**
     * Layout resources under the names the market code uses. camelCase names map to the lower-case
     * layout files (appBar is layout/app_bar.xml).
     */
    public static final int appBar = R.layout.app_bar;

    public static final int button = R.layout.button;

    public static final int buttonFrame = R.layout.button_frame;

    public static final int buttonProgress = R.layout.button_progress;

    public static final int caption = R.layout.caption;

    public static final int cardDetail = R.layout.card_detail;

    public static final int cardImage = R.layout.card_image;

    public static final int cardImageText = R.layout.card_image_text;

    public static final int cardItem = R.layout.card_item;

    public static final int cardStats = R.layout.card_stats;

    public static final int constraintText = R.layout.constraint_text;

    public static final int detail = R.layout.detail;

    /**
     * detail2 and pager2 keep their digit and name layout/detail2.xml and layout/pager2.xml,
     * separate from detail and pager.
     */
    public static final int detail2 = R.layout.detail2;

    /**
     * Names that already use underscores are the file name unchanged. ProfileActivity inflates
     * this layout for its bank bonus dialog through R.layout directly.
     */
    public static final int dialog_bank_bonus = R.layout.dialog_bank_bonus;

    public static final int dialog_category_min_amount = R.layout.dialog_category_min_amount;

    public static final int form = R.layout.form;

    public static final int frameImage = R.layout.frame_image;

    public static final int gallery = R.layout.gallery;

    public static final int heading = R.layout.heading;

    /**
     * Also the file name as it stands, digits included.
     */
    public static final int holder_space_10 = R.layout.holder_space_10;

    public static final int homeScreen = R.layout.home_screen;

    public static final int imageRadio = R.layout.image_radio;

    public static final int item = R.layout.item;

    public static final int itemPhoto = R.layout.item_photo;

    /**
     * Snake_case like the other underscore names here, so it maps to
     * layout/item_product_image.xml.
     */
    public static final int item_product_image = R.layout.item_product_image;

    public static final int itemsList = R.layout.items_list;

    public static final int pager = R.layout.pager;

    public static final int pager2 = R.layout.pager2;

    public static final int radioForm = R.layout.radio_form;

    public static final int radioGroup = R.layout.radio_group;

    public static final int recyclerLoading = R.layout.recycler_loading;

    public static final int refreshList = R.layout.refresh_list;

    public static final int resultsList = R.layout.results_list;

    public static final int spinner = R.layout.spinner;

    public static final int tabs = R.layout.tabs;

    public static final int textPair = R.layout.text_pair;

    public static final int webCard = R.layout.web_card;

}
