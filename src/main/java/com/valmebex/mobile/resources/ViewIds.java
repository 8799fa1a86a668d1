/*
 * Holds the int view identifiers that the binding classes pass to findViewById when binding an
 * inflated layout. Values rise strictly in declaration order, so no two names share a value. They
 * are compile-time constants copied into each reading class, so a change here reaches that class
 * only after it is recompiled. The type a binding assigns the found view to is a contract with the
 * layout: a view of another type under the same ID makes that binding throw ClassCastException.
 */
package com.valmebex.mobile.resources;

public final class ViewIds {

    public static final int saved = 2131296306;

    public static final int textSavings = 2131296309;

    public static final int item = 2131296332;

    public static final int buttonShow = 2131296333;

    /**
     * AppBarBinding.bind looks this up first and assigns it to an AppBarLayout field. If it is
     * absent, the exception names this ID.
     */
    public static final int appBarLayout = 2131296350;

    public static final int button1 = 2131296367;

    public static final int button2 = 2131296368;

    /**
     * ItemBinding's first lookup, assigned to a ConstraintLayout Barrier, so the layout must use
     * Barrier or a subclass under this ID.
     */
    public static final int barrier2 = 2131296376;

    public static final int constraint = 2131296387;

    /**
     * WebCardBinding's first lookup, held as an ImageView.
     */
    public static final int image = 2131296396;

    /**
     * Read by two bindings with different types: CardItemBinding takes it as an ImageView and
     * DetailBinding as a Button. Both work because each lookup searches only its own inflated
     * tree.
     */
    public static final int button3 = 2131296400;

    public static final int text1 = 2131296402;

    /**
     * DetailBinding reads this as its secondaryButton, typed Button.
     */
    public static final int button4 = 2131296403;

    public static final int text2 = 2131296405;

    /**
     * DetailBinding reads this as a plain View, so any view type satisfies the lookup.
     */
    public static final int divider = 2131296410;

    public static final int text4 = 2131296411;

    /**
     * DetailBinding stores the view found here in its field named separator, typed only as View.
     */
    public static final int mainGroup = 2131296414;

    public static final int imageTake = 2131296431;

    public static final int text5 = 2131296434;

    public static final int text6 = 2131296438;

    public static final int text7 = 2131296442;

    public static final int text8 = 2131296445;

    public static final int toolbarLayout = 2131296469;

    public static final int imageBack = 2131296470;

    public static final int textBack = 2131296471;

    public static final int barrier1 = 2131296472;

    public static final int constraintLayout = 2131296509;

    public static final int constraintLayoutTwo = 2131296510;

    /**
     * DetailBinding assigns this to a NestedScrollView field named scrollView, so the layout needs
     * that class or a subclass here.
     */
    public static final int content = 2131296520;

    /**
     * ItemBinding's titleText lookup, typed TextView.
     */
    public static final int title = 2131296530;

    /**
     * DetailBinding takes this as its titleText.
     */
    public static final int text9 = 2131296533;

    /**
     * ItemBinding's subtitleText lookup, typed TextView.
     */
    public static final int subtitle = 2131296534;

    public static final int webView = 2131296540;

    public static final int text12 = 2131296549;

    public static final int subtitle2 = 2131296552;

    /**
     * WebCardBinding's webView field comes from this ID and must be a WebView.
     */
    public static final int webView2 = 2131296553;

    public static final int text16 = 2131296560;

    public static final int webView4 = 2131296573;

    public static final int text14 = 2131296600;

    public static final int webView3 = 2131296601;

    public static final int text19 = 2131296609;

    /**
     * CardItemBinding assigns this to a CheckBox field, so a plain text view here would fail its
     * cast.
     */
    public static final int optionText = 2131296620;

    /**
     * AppBarBinding stores this as its contentFrame, typed FrameLayout.
     */
    public static final int containerButton = 2131296642;

    public static final int homeText = 2131296644;

    /**
     * CardItemBinding reads this as badgeImage, an ImageView.
     */
    public static final int image1 = 2131296657;

    public static final int image2 = 2131296669;

    public static final int image3 = 2131296670;

    public static final int image4 = 2131296672;

    public static final int image5 = 2131296675;

    public static final int pageName = 2131296684;

    public static final int collect = 2131296686;

    public static final int imageTextName = 2131296696;

    public static final int view = 2131296697;

    public static final int imageTextPhone = 2131296700;

    /**
     * ItemBinding's valueText lookup.
     */
    public static final int value = 2131296705;

    /**
     * ItemBinding's captionText lookup.
     */
    public static final int caption = 2131296706;

    public static final int imageTextAddress1 = 2131296712;

    public static final int mediaView = 2131296714;

    public static final int imageTextAddress2 = 2131296715;

    /**
     * ItemBinding's footerText lookup.
     */
    public static final int footer = 2131296716;

    public static final int imageTextAddress3 = 2131296739;

    public static final int nextText = 2131296770;

    public static final int backText = 2131296771;

    public static final int returnText = 2131296772;

    public static final int callText = 2131296773;

    public static final int textOption1 = 2131296774;

    public static final int textOption2 = 2131296775;

    public static final int checkBox1 = 2131296776;

    public static final int barrier3 = 2131296780;

    /**
     * CardItemBinding's titleText lookup.
     */
    public static final int titleText = 2131296815;

    public static final int imageTextOrangizationName = 2131296823;

    public static final int orangizationNameText = 2131296824;

    public static final int imageTextOrangizationPhone = 2131296825;

    /**
     * DetailBinding's subtitleText lookup.
     */
    public static final int subtitleText = 2131296840;

    /**
     * DetailBinding holds this as actionsLayout, a LinearLayout.
     */
    public static final int actions = 2131296841;

    public static final int imageTextOrangizationAddress = 2131296842;

    public static final int orangizationAddressText = 2131296843;

    /**
     * CardItemBinding reads this as a ConstraintLayout Group named detailsGroup, not as a
     * LinearLayout.
     */
    public static final int linearLayoutInfo = 2131296844;

    /**
     * CardItemBinding's priceText lookup.
     */
    public static final int priceText = 2131296845;

    /**
     * CardItemBinding stores this as its divider, typed only as View.
     */
    public static final int divider1 = 2131296848;

    public static final int imageTextUserPhone = 2131296865;

    public static final int imageTextShipping = 2131296870;

    public static final int valueText = 2131296871;

    public static final int shippingText = 2131296872;

    /**
     * CardItemBinding's ratingText lookup.
     */
    public static final int ratingText = 2131296882;

    public static final int imageTextTotal = 2131296884;

    /**
     * CardItemBinding fills its subtitleText field from this ID.
     */
    public static final int descriptionText = 2131296885;

    /**
     * CardItemBinding requires a CornerLabelView here.
     */
    public static final int cornerLabel = 2131296887;

    /**
     * CardItemBinding types this as AppCompatTextView, so a plain TextView here fails the cast.
     */
    public static final int actionText = 2131296888;

    /**
     * CardItemBinding's thumbnail, an ImageView.
     */
    public static final int thumbnail = 2131296889;

    /**
     * DetailBinding's infoText lookup.
     */
    public static final int infoText = 2131296890;

    public static final int optionLayout = 2131296891;

    public static final int contentLayout = 2131296892;

    public static final int recycler = 2131296893;

    /**
     * DetailBinding reads this as a ProgressBar.
     */
    public static final int progressBar = 2131296897;

    public static final int barrier = 2131296903;

    public static final int layout1 = 2131296904;

    /**
     * DetailBinding's emptyText lookup.
     */
    public static final int emptyText = 2131296905;

    public static final int linearLayout1 = 2131296915;

    public static final int checkOption1 = 2131296917;

    public static final int linearLayout2 = 2131296918;

    /**
     * CardItemBinding's countText lookup.
     */
    public static final int countText = 2131296930;

    public static final int linearLayout3 = 2131296940;

    public static final int checkOption2 = 2131296957;

    public static final int linearLayout4 = 2131296962;

    public static final int checkOption3 = 2131296963;

    public static final int linearLayout5 = 2131296964;

    public static final int checkOption4 = 2131296965;

    public static final int linearLayout6 = 2131296966;

    public static final int checkOption5 = 2131296967;

    public static final int linearLayout = 2131296973;

    public static final int text17 = 2131296974;

    public static final int statusText = 2131297001;

    /**
     * AppBarBinding assigns this to a HorizontalScrollView named tabScroll. DetailBinding's
     * NestedScrollView comes from ViewIds.content instead.
     */
    public static final int scrollView = 2131297006;

    /**
     * AppBarBinding holds this as tabsLayout, a LinearLayout.
     */
    public static final int linearLayoutTab = 2131297007;

    public static final int scrollView2 = 2131297013;

    public static final int buttonLayout = 2131297055;

    public static final int appToolbar = 2131297056;

    /**
     * WebCardBinding fills captionText from this ID.
     */
    public static final int text20 = 2131297062;

    /**
     * Read as a plain View by both AppBarBinding and DetailBinding, each of which passes it to
     * FragmentToolbarBinding.bind rather than keeping the view itself.
     */
    public static final int includeToolbar = 2131297068;

    public static final int nextButton = 2131297072;

    public static final int backButton = 2131297073;

    public static final int returnButton = 2131297074;

    public static final int exitButton = 2131297075;

    public static final int left = 2131297076;

    public static final int right = 2131297077;

    public static final int average = 2131297078;

    /**
     * ItemBinding's last lookup, stored as badgeText.
     */
    public static final int text21 = 2131297080;

    /**
     * The final lookup in two bindings: CardItemBinding stores it as statusText and DetailBinding
     * as footerText.
     */
    public static final int text18 = 2131297092;

    public static final int recyclerView = 2131297098;

    public static final int layout = 2131297099;

    public static final int text13 = 2131297101;

    public static final int itemText = 2131297102;

    public static final int text10 = 2131297112;

    public static final int text3 = 2131297122;

    public static final int text11 = 2131297123;

    public static final int actionButton = 2131297124;

    public static final int actionLabel = 2131297125;

    public static final int actionProgress = 2131297126;

    public static final int action_cart = 2131297127;

    public static final int action_favorite = 2131297128;

    public static final int action_share = 2131297129;

    public static final int badge = 2131297130;

    public static final int bottomContainer = 2131297131;

    public static final int bottomScroll = 2131297132;

    public static final int buttonBar = 2131297133;

    public static final int captionText = 2131297134;

    public static final int cardImage = 2131297135;

    public static final int cardImageTitleText = 2131297136;

    public static final int cardTitle = 2131297137;

    public static final int cardView = 2131297138;

    public static final int cart_badge = 2131297139;

    public static final int checkBox = 2131297140;

    public static final int clearButton = 2131297141;

    public static final int clearCartMenuItem = 2131297142;

    public static final int container = 2131297143;

    public static final int contentFrame = 2131297144;

    public static final int contentPager = 2131297145;

    public static final int detailActionButton = 2131297146;

    public static final int detailDivider = 2131297147;

    public static final int detailFrame = 2131297148;

    public static final int detailIcon = 2131297149;

    public static final int detailSeparator = 2131297150;

    public static final int detailSubtitle = 2131297151;

    public static final int detailSubtitleText = 2131297152;

    public static final int detailTextFour = 2131297153;

    public static final int detailTextThree = 2131297154;

    public static final int detailTextTwo = 2131297155;

    public static final int detailTitle = 2131297156;

    public static final int detailTitleText = 2131297157;

    public static final int emailInput = 2131297158;

    public static final int emailLayout = 2131297159;

    public static final int errorText = 2131297160;

    public static final int firstRadio = 2131297161;

    public static final int footerText = 2131297162;

    public static final int formCaption = 2131297163;

    public static final int formSubtitle = 2131297164;

    public static final int formTitle = 2131297165;

    public static final int formValueFive = 2131297166;

    public static final int formValueFour = 2131297167;

    public static final int formValueOne = 2131297168;

    public static final int formValueSix = 2131297169;

    public static final int formValueThree = 2131297170;

    public static final int formValueTwo = 2131297171;

    public static final int frameImage = 2131297172;

    public static final int galleryList = 2131297173;

    public static final int hintText = 2131297174;

    public static final int homeSubtitleText = 2131297175;

    public static final int homeTitleText = 2131297176;

    public static final int iconImage = 2131297177;

    public static final int imageRadioIconImage = 2131297178;

    public static final int imageRadioTitleText = 2131297179;

    public static final int imageView = 2131297180;

    public static final int includedItem = 2131297181;

    public static final int itemsEmptyText = 2131297182;

    public static final int labelText = 2131297183;

    public static final int loadingBar = 2131297184;

    public static final int loginButton = 2131297185;

    public static final int menu_cart = 2131297186;

    public static final int optionGroup = 2131297187;

    public static final int optionOne = 2131297188;

    public static final int optionTwo = 2131297189;

    public static final int pager = 2131297190;

    public static final int pagerRecyclerView = 2131297191;

    public static final int pairSubtitle = 2131297192;

    public static final int pairTitle = 2131297193;

    public static final int passwordInput = 2131297194;

    public static final int passwordLayout = 2131297195;

    public static final int primaryButton = 2131297196;

    public static final int radioGroup = 2131297197;

    public static final int radioGroupSubtitleText = 2131297198;

    public static final int radioGroupTitleText = 2131297199;

    public static final int refreshLayout = 2131297200;

    public static final int refreshListSubtitleText = 2131297201;

    public static final int refreshListTitleText = 2131297202;

    public static final int secondList = 2131297203;

    public static final int secondRadio = 2131297204;

    public static final int secondaryButton = 2131297205;

    public static final int secondaryIcon = 2131297206;

    public static final int secondaryValue = 2131297207;

    public static final int spinner = 2131297208;

    public static final int spinnerLabel = 2131297209;

    public static final int statsIcon = 2131297210;

    public static final int statsValueFive = 2131297211;

    public static final int statsValueFour = 2131297212;

    public static final int statsValueOne = 2131297213;

    public static final int statsValueSix = 2131297214;

    public static final int statsValueThree = 2131297215;

    public static final int statusCardActionButton = 2131297216;

    public static final int statusCardStatusText = 2131297217;

    public static final int statusCardSubtitleText = 2131297218;

    public static final int statusCardTitleText = 2131297219;

    public static final int submitButton = 2131297220;

    public static final int tabLayout = 2131297221;

    public static final int tertiaryButton = 2131297222;

    public static final int textDivider = 2131297223;

    public static final int textFour = 2131297224;

    public static final int textOne = 2131297225;

    public static final int textThree = 2131297226;

    public static final int textTwo = 2131297227;

    public static final int toolbar = 2131297228;

    public static final int topContainer = 2131297229;

    public static final int topScroll = 2131297230;

    public static final int viewPager = 2131297231;

}
