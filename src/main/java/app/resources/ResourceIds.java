/*
 * Holds fixed int tables for the rest of the program: named int constants that are small array
 * positions, and int arrays of larger values that those positions can index. Constants whose names
 * share a stem, such as indexGradient, hold values that fall inside the bounds of the array with
 * the matching styleable stem, so a reader can write styleableGradient[indexGradient5] instead of
 * a bare number. The class runs no logic of its own; it only sets up static data when it is first
 * initialized. Nothing here links an index constant to its array except the shared name stem and
 * array lengths that must stay in step.
 */
package app.resources;

/**
 * Declares only public static final members, all reached through the class name. The int fields
 * are compile-time constants, so the compiler copies their values into every class that uses them,
 * and changing one means recompiling those users. The arrays are created once during class
 * initialization, and every read of a field returns that same array object. Because final fixes
 * only the reference, a write to an element by any code is seen by every other reader.
 */
public final class ResourceIds {
    /**
     * Positions 0 to 7 cover all eight entries of styleableCardView. In that array the three
     * smaller values come first, at 0 to 2, and indexCardView3 is the first position holding one
     * of the larger values.
     */
    public static final int indexCardView0 = 0;
    public static final int indexCardView1 = 1;
    public static final int indexCardView2 = 2;
    public static final int indexCardView3 = 3;
    public static final int indexCardView4 = 4;
    public static final int indexCardView5 = 5;
    public static final int indexCardView6 = 6;
    public static final int indexCardView7 = 7;
    /**
     * These two positions match the two entries of styleableTabLayout. indexTabLayout1 is its last
     * valid index, so a third constant would also need a third array entry.
     */
    public static final int indexTabLayout0 = 0;
    public static final int indexTabLayout1 = 1;
    /**
     * Positions 0 to 6 cover every entry of the seven-value styleableCheckBox. Values restart at 0
     * in each group, so indexCheckBox3 and indexSnackBar3 are equal, and only the name tells which
     * array a constant is meant for.
     */
    public static final int indexCheckBox0 = 0;
    public static final int indexCheckBox1 = 1;
    public static final int indexCheckBox2 = 2;
    public static final int indexCheckBox3 = 3;
    public static final int indexCheckBox4 = 4;
    public static final int indexCheckBox5 = 5;
    public static final int indexCheckBox6 = 6;
    /**
     * Covers positions 0 to 11 of styleableSnackBar, which holds 13 values. Its last position, 12,
     * holds 2130969328 and has no constant, so reading that entry needs a literal 12 or a new
     * constant.
     */
    public static final int indexSnackBar0 = 0;
    public static final int indexSnackBar1 = 1;
    public static final int indexSnackBar2 = 2;
    public static final int indexSnackBar3 = 3;
    public static final int indexSnackBar4 = 4;
    public static final int indexSnackBar5 = 5;
    public static final int indexSnackBar6 = 6;
    public static final int indexSnackBar7 = 7;
    public static final int indexSnackBar8 = 8;
    public static final int indexSnackBar9 = 9;
    public static final int indexSnackBar10 = 10;
    public static final int indexSnackBar11 = 11;
    /**
     * Runs from 0 to 41 against the 42 values of styleableGradient, so indexGradient41 is the
     * highest valid index. A value of 42 or more would throw ArrayIndexOutOfBoundsException on
     * that array.
     */
    public static final int indexGradient0 = 0;
    public static final int indexGradient1 = 1;
    public static final int indexGradient2 = 2;
    public static final int indexGradient3 = 3;
    public static final int indexGradient4 = 4;
    public static final int indexGradient5 = 5;
    public static final int indexGradient6 = 6;
    public static final int indexGradient7 = 7;
    public static final int indexGradient8 = 8;
    public static final int indexGradient9 = 9;
    public static final int indexGradient10 = 10;
    public static final int indexGradient11 = 11;
    public static final int indexGradient12 = 12;
    public static final int indexGradient13 = 13;
    public static final int indexGradient14 = 14;
    public static final int indexGradient15 = 15;
    public static final int indexGradient16 = 16;
    public static final int indexGradient17 = 17;
    public static final int indexGradient18 = 18;
    public static final int indexGradient19 = 19;
    public static final int indexGradient20 = 20;
    public static final int indexGradient21 = 21;
    public static final int indexGradient22 = 22;
    public static final int indexGradient23 = 23;
    public static final int indexGradient24 = 24;
    public static final int indexGradient25 = 25;
    public static final int indexGradient26 = 26;
    public static final int indexGradient27 = 27;
    public static final int indexGradient28 = 28;
    public static final int indexGradient29 = 29;
    public static final int indexGradient30 = 30;
    public static final int indexGradient31 = 31;
    public static final int indexGradient32 = 32;
    public static final int indexGradient33 = 33;
    public static final int indexGradient34 = 34;
    public static final int indexGradient35 = 35;
    public static final int indexGradient36 = 36;
    public static final int indexGradient37 = 37;
    /**
     * Position 38 is skipped, since indexGradient37 is followed directly by indexGradient39. As a
     * result, entry 38 of styleableGradient (2130969328) has no name. Renumbering the later
     * constants to close the gap would point each of them at the neighbouring array entry.
     */
    public static final int indexGradient39 = 39;
    public static final int indexGradient40 = 40;
    public static final int indexGradient41 = 41;
    /**
     * Positions 0 to 6, one for each of the seven entries of styleableSpinner.
     */
    public static final int indexSpinner0 = 0;
    public static final int indexSpinner1 = 1;
    public static final int indexSpinner2 = 2;
    public static final int indexSpinner3 = 3;
    public static final int indexSpinner4 = 4;
    public static final int indexSpinner5 = 5;
    public static final int indexSpinner6 = 6;
    /**
     * These index both entries of styleableRadioGroup. Any value above 1 is out of range for it.
     */
    public static final int indexRadioGroup0 = 0;
    public static final int indexRadioGroup1 = 1;
    /**
     * These cover all three entries of styleableSlider. Position 1 there holds 2130969183, the
     * same value that makes up the whole of styleableRadial.
     */
    public static final int indexSlider0 = 0;
    public static final int indexSlider1 = 1;
    public static final int indexSlider2 = 2;
    /**
     * These cover both entries of styleableFrame. Position 0 there holds 2130968657, the single
     * value of styleableFrameBehavior, so indexFrame0 and indexFrameBehavior0 reach equal values
     * in two separate arrays.
     */
    public static final int indexFrame0 = 0;
    public static final int indexFrame1 = 1;
    /**
     * Positions 0 to 12, then 15 and 16, index the 17-value styleableEditText, whose last valid
     * index is 16.
     */
    public static final int indexEditText0 = 0;
    public static final int indexEditText1 = 1;
    public static final int indexEditText2 = 2;
    public static final int indexEditText3 = 3;
    public static final int indexEditText4 = 4;
    public static final int indexEditText5 = 5;
    public static final int indexEditText6 = 6;
    public static final int indexEditText7 = 7;
    public static final int indexEditText8 = 8;
    public static final int indexEditText9 = 9;
    public static final int indexEditText10 = 10;
    public static final int indexEditText11 = 11;
    public static final int indexEditText12 = 12;
    /**
     * Positions 13 and 14 have no constant. In styleableEditText they hold 2130969325 and
     * 2130969328, the same two values in the same order that make up styleableShape.
     */
    public static final int indexEditText15 = 15;
    public static final int indexEditText16 = 16;
    /**
     * The only valid position in the one-entry styleableFrameBehavior.
     */
    public static final int indexFrameBehavior0 = 0;
    /**
     * These cover both entries of styleableFlow.
     */
    public static final int indexFlow0 = 0;
    public static final int indexFlow1 = 1;
    /**
     * These cover all three entries of styleableForeground.
     */
    public static final int indexForeground0 = 0;
    public static final int indexForeground1 = 1;
    public static final int indexForeground2 = 2;
    /**
     * The only valid index into the one-entry styleableInputType. Its value, 16843296, also
     * appears at position 2 of styleableSearchField, so the same number can be read from either
     * array at different positions.
     */
    public static final int indexInputType0 = 0;
    /**
     * Positions 0 to 16, then 19 and 20, index the 21-value styleableButton, whose last valid
     * index is 20.
     */
    public static final int indexButton0 = 0;
    public static final int indexButton1 = 1;
    public static final int indexButton2 = 2;
    public static final int indexButton3 = 3;
    public static final int indexButton4 = 4;
    public static final int indexButton5 = 5;
    public static final int indexButton6 = 6;
    public static final int indexButton7 = 7;
    public static final int indexButton8 = 8;
    public static final int indexButton9 = 9;
    public static final int indexButton10 = 10;
    public static final int indexButton11 = 11;
    public static final int indexButton12 = 12;
    public static final int indexButton13 = 13;
    public static final int indexButton14 = 14;
    public static final int indexButton15 = 15;
    public static final int indexButton16 = 16;
    /**
     * Positions 17 and 18 are skipped. Those entries of styleableButton hold the pair 2130969325,
     * 2130969328, which also forms styleableShape.
     */
    public static final int indexButton19 = 19;
    public static final int indexButton20 = 20;
    /**
     * These cover all three entries of styleableToggleGroup.
     */
    public static final int indexToggleGroup0 = 0;
    public static final int indexToggleGroup1 = 1;
    public static final int indexToggleGroup2 = 2;
    /**
     * This group starts at 1, not 0. Entry 0 of the ten-value styleableDatePicker (16843277) has
     * no constant, and neither does entry 5.
     */
    public static final int indexDatePicker1 = 1;
    public static final int indexDatePicker2 = 2;
    public static final int indexDatePicker3 = 3;
    public static final int indexDatePicker4 = 4;
    /**
     * Jumps from 4 to 6, so entry 5 of styleableDatePicker (2130969239) has no name. Position 9 is
     * the last valid index.
     */
    public static final int indexDatePicker6 = 6;
    public static final int indexDatePicker7 = 7;
    public static final int indexDatePicker8 = 8;
    public static final int indexDatePicker9 = 9;
    /**
     * Positions 0 to 9 cover all ten entries of styleableDayItem. Its first four values equal
     * entries 1 to 4 of styleableButton, so indexDayItem0 and indexButton1 read the same number
     * (16843191) from different arrays.
     */
    public static final int indexDayItem0 = 0;
    public static final int indexDayItem1 = 1;
    public static final int indexDayItem2 = 2;
    public static final int indexDayItem3 = 3;
    public static final int indexDayItem4 = 4;
    public static final int indexDayItem5 = 5;
    public static final int indexDayItem6 = 6;
    public static final int indexDayItem7 = 7;
    public static final int indexDayItem8 = 8;
    public static final int indexDayItem9 = 9;
    /**
     * These index styleableCheckBoxTint. Its two values equal those of styleableRadioTint, so
     * indexCheckBoxTint1 and indexRadioTint1 read 2130969511 from either array.
     */
    public static final int indexCheckBoxTint0 = 0;
    public static final int indexCheckBoxTint1 = 1;
    /**
     * These mirror the styleableCheckBoxTint indexes for styleableRadioTint. The two arrays are
     * separate objects, so a write to an entry of one leaves the other unchanged, and == between
     * them is false even though Arrays.equals returns true.
     */
    public static final int indexRadioTint0 = 0;
    public static final int indexRadioTint1 = 1;
    /**
     * These index the two-entry styleableShape: index 0 reads 2130969325 and index 1 reads
     * 2130969328.
     */
    public static final int indexShape0 = 0;
    public static final int indexShape1 = 1;
    /**
     * These cover the three entries of styleableLineHeight. That array differs from
     * styleableTextLineHeight only at position 0.
     */
    public static final int indexLineHeight0 = 0;
    public static final int indexLineHeight1 = 1;
    public static final int indexLineHeight2 = 2;
    /**
     * Positions 1 and 2 read the same values here (16844159 and 2130969139) as indexLineHeight1
     * and indexLineHeight2 do in styleableLineHeight. Only position 0 gives a different number.
     */
    public static final int indexTextLineHeight0 = 0;
    public static final int indexTextLineHeight1 = 1;
    public static final int indexTextLineHeight2 = 2;
    /**
     * The only position in the one-entry styleableToolbarNav.
     */
    public static final int indexToolbarNav0 = 0;
    /**
     * Positions 0 to 20 of styleableNavigationView, which holds 23 values. Its last two positions,
     * 21 and 22, hold the styleableShape pair and have no constant.
     */
    public static final int indexNavigationView0 = 0;
    public static final int indexNavigationView1 = 1;
    public static final int indexNavigationView2 = 2;
    public static final int indexNavigationView3 = 3;
    public static final int indexNavigationView4 = 4;
    public static final int indexNavigationView5 = 5;
    public static final int indexNavigationView6 = 6;
    public static final int indexNavigationView7 = 7;
    public static final int indexNavigationView8 = 8;
    public static final int indexNavigationView9 = 9;
    public static final int indexNavigationView10 = 10;
    public static final int indexNavigationView11 = 11;
    public static final int indexNavigationView12 = 12;
    public static final int indexNavigationView13 = 13;
    public static final int indexNavigationView14 = 14;
    public static final int indexNavigationView15 = 15;
    public static final int indexNavigationView16 = 16;
    public static final int indexNavigationView17 = 17;
    public static final int indexNavigationView18 = 18;
    public static final int indexNavigationView19 = 19;
    public static final int indexNavigationView20 = 20;
    /**
     * Index 0 of the one-entry styleableRadial.
     */
    public static final int indexRadial0 = 0;
    /**
     * Index 0 of the one-entry styleableScrimInsets.
     */
    public static final int indexScrimInsets0 = 0;
    /**
     * Index 0 of the one-entry styleableScrollingBehavior.
     */
    public static final int indexScrollingBehavior0 = 0;
    /**
     * Positions 0 to 9 cover all ten entries of styleableShapeAppearance. Its values run from
     * 2130968834 to 2130968844 with 2130968839 absent, so from position 5 onward each entry is one
     * more than its position would suggest.
     */
    public static final int indexShapeAppearance0 = 0;
    public static final int indexShapeAppearance1 = 1;
    public static final int indexShapeAppearance2 = 2;
    public static final int indexShapeAppearance3 = 3;
    public static final int indexShapeAppearance4 = 4;
    public static final int indexShapeAppearance5 = 5;
    public static final int indexShapeAppearance6 = 6;
    public static final int indexShapeAppearance7 = 7;
    public static final int indexShapeAppearance8 = 8;
    public static final int indexShapeAppearance9 = 9;
    /**
     * Positions 0 to 6, then 9 and 10, index the eleven-value styleableShapeableImage, whose last
     * valid index is 10.
     */
    public static final int indexShapeableImage0 = 0;
    public static final int indexShapeableImage1 = 1;
    public static final int indexShapeableImage2 = 2;
    public static final int indexShapeableImage3 = 3;
    public static final int indexShapeableImage4 = 4;
    public static final int indexShapeableImage5 = 5;
    public static final int indexShapeableImage6 = 6;
    /**
     * Positions 7 and 8 are skipped. Those entries of styleableShapeableImage are 2130969325 and
     * 2130969328, the styleableShape pair.
     */
    public static final int indexShapeableImage9 = 9;
    public static final int indexShapeableImage10 = 10;
    /**
     * Positions 0 to 7 cover all eight entries of styleableSnackbarLayout. This is a different
     * array from styleableSnackBar, whose indexes run to 11, so a value from one family is not a
     * valid position in the other.
     */
    public static final int indexSnackbarLayout0 = 0;
    public static final int indexSnackbarLayout1 = 1;
    public static final int indexSnackbarLayout2 = 2;
    public static final int indexSnackbarLayout3 = 3;
    public static final int indexSnackbarLayout4 = 4;
    public static final int indexSnackbarLayout5 = 5;
    public static final int indexSnackbarLayout6 = 6;
    public static final int indexSnackbarLayout7 = 7;
    /**
     * Positions 0 to 25 cover every entry of the 26-value styleableTabs. Its values rise by one
     * from 2130969386 at position 0 to 2130969408 at position 22, then jump to 2130969410, so
     * indexTabs23 reads 2130969410 and not 2130969409.
     */
    public static final int indexTabs0 = 0;
    public static final int indexTabs1 = 1;
    public static final int indexTabs2 = 2;
    public static final int indexTabs3 = 3;
    public static final int indexTabs4 = 4;
    public static final int indexTabs5 = 5;
    public static final int indexTabs6 = 6;
    public static final int indexTabs7 = 7;
    public static final int indexTabs8 = 8;
    public static final int indexTabs9 = 9;
    public static final int indexTabs10 = 10;
    public static final int indexTabs11 = 11;
    public static final int indexTabs12 = 12;
    public static final int indexTabs13 = 13;
    public static final int indexTabs14 = 14;
    public static final int indexTabs15 = 15;
    public static final int indexTabs16 = 16;
    public static final int indexTabs17 = 17;
    public static final int indexTabs18 = 18;
    public static final int indexTabs19 = 19;
    public static final int indexTabs20 = 20;
    public static final int indexTabs21 = 21;
    public static final int indexTabs22 = 22;
    public static final int indexTabs23 = 23;
    public static final int indexTabs24 = 24;
    public static final int indexTabs25 = 25;
    /**
     * Positions 0 to 10, then 12 and 14, index the 16-value styleableTextStyle. Positions 11, 13
     * and 15 have no constant, so the highest named index, 14, is one short of the array's last
     * position.
     */
    public static final int indexTextStyle0 = 0;
    public static final int indexTextStyle1 = 1;
    public static final int indexTextStyle2 = 2;
    public static final int indexTextStyle3 = 3;
    public static final int indexTextStyle4 = 4;
    public static final int indexTextStyle5 = 5;
    public static final int indexTextStyle6 = 6;
    public static final int indexTextStyle7 = 7;
    public static final int indexTextStyle8 = 8;
    public static final int indexTextStyle9 = 9;
    public static final int indexTextStyle10 = 10;
    /**
     * From here the numbering steps by two. indexTabStyle14 is not a name here: indexTextStyle14
     * reads 2130969417, the second-to-last entry, and the last entry (2130969445) has no name.
     */
    public static final int indexTextStyle12 = 12;
    public static final int indexTextStyle14 = 14;
    /**
     * The only position in the one-entry styleableTextInputEditText.
     */
    public static final int indexTextInputEditText0 = 0;
    /**
     * Positions 0 to 52, then 55 to 62, index the 63-value styleableTextInputField, the largest
     * index family in the class. Its last valid index is 62.
     */
    public static final int indexTextInputField0 = 0;
    public static final int indexTextInputField1 = 1;
    public static final int indexTextInputField2 = 2;
    public static final int indexTextInputField3 = 3;
    public static final int indexTextInputField4 = 4;
    public static final int indexTextInputField5 = 5;
    public static final int indexTextInputField6 = 6;
    public static final int indexTextInputField7 = 7;
    public static final int indexTextInputField8 = 8;
    public static final int indexTextInputField9 = 9;
    public static final int indexTextInputField10 = 10;
    public static final int indexTextInputField11 = 11;
    public static final int indexTextInputField12 = 12;
    public static final int indexTextInputField13 = 13;
    public static final int indexTextInputField14 = 14;
    public static final int indexTextInputField15 = 15;
    public static final int indexTextInputField16 = 16;
    public static final int indexTextInputField17 = 17;
    public static final int indexTextInputField18 = 18;
    public static final int indexTextInputField19 = 19;
    public static final int indexTextInputField20 = 20;
    public static final int indexTextInputField21 = 21;
    public static final int indexTextInputField22 = 22;
    public static final int indexTextInputField23 = 23;
    public static final int indexTextInputField24 = 24;
    public static final int indexTextInputField25 = 25;
    public static final int indexTextInputField26 = 26;
    public static final int indexTextInputField27 = 27;
    public static final int indexTextInputField28 = 28;
    public static final int indexTextInputField29 = 29;
    public static final int indexTextInputField30 = 30;
    public static final int indexTextInputField31 = 31;
    public static final int indexTextInputField32 = 32;
    public static final int indexTextInputField33 = 33;
    public static final int indexTextInputField34 = 34;
    public static final int indexTextInputField35 = 35;
    public static final int indexTextInputField36 = 36;
    public static final int indexTextInputField37 = 37;
    public static final int indexTextInputField38 = 38;
    public static final int indexTextInputField39 = 39;
    public static final int indexTextInputField40 = 40;
    public static final int indexTextInputField41 = 41;
    public static final int indexTextInputField42 = 42;
    public static final int indexTextInputField43 = 43;
    public static final int indexTextInputField44 = 44;
    public static final int indexTextInputField45 = 45;
    public static final int indexTextInputField46 = 46;
    public static final int indexTextInputField47 = 47;
    public static final int indexTextInputField48 = 48;
    public static final int indexTextInputField49 = 49;
    public static final int indexTextInputField50 = 50;
    public static final int indexTextInputField51 = 51;
    public static final int indexTextInputField52 = 52;
    /**
     * Positions 53 and 54 are skipped. In styleableTextInputField those positions hold 2130969325
     * and 2130969328, the styleableShape pair. Numbering resumes at 55 so that each later name
     * still matches its array position.
     */
    public static final int indexTextInputField55 = 55;
    public static final int indexTextInputField56 = 56;
    public static final int indexTextInputField57 = 57;
    public static final int indexTextInputField58 = 58;
    public static final int indexTextInputField59 = 59;
    public static final int indexTextInputField60 = 60;
    public static final int indexTextInputField61 = 61;
    public static final int indexTextInputField62 = 62;
    /**
     * These cover all three entries of styleableThemeCheck.
     */
    public static final int indexThemeCheck0 = 0;
    public static final int indexThemeCheck1 = 1;
    public static final int indexThemeCheck2 = 2;
    /**
     * A 29-value array, in ascending order, with no index constant in this class named for it.
     * Code that reads its entries must supply the positions itself.
     */
    public static final int[] styleableMain = new int[]{2130968639, 2130968646, 2130968647, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968860, 2130968877, 2130968878, 2130968902, 2130968986, 2130968993, 2130968999, 2130969000, 2130969003, 2130969016, 2130969035, 2130969157, 2130969236, 2130969282, 2130969289, 2130969290, 2130969373, 2130969376, 2130969469, 2130969479};
    /**
     * A single-value array. Its value also opens styleableScrollView and
     * styleableLinearLayoutParams, each a separate array object.
     */
    public static final int[] styleableAndroidPadding = new int[]{16842931};
    /**
     * A single-value array whose value is also the first entry of styleableDrawerLayout.
     */
    public static final int[] styleableAndroidMinWidth = new int[]{16843071};
    /**
     * A zero-length array with no valid index. Any element access throws
     * ArrayIndexOutOfBoundsException, and a loop bounded by its length runs zero times.
     */
    public static final int[] styleableEmpty = new int[0];
    /**
     * Five of these six values also appear in styleableMain. 2130968760, at position 2, is the
     * only one that does not.
     */
    public static final int[] styleableCompound = new int[]{2130968639, 2130968646, 2130968760, 2130968986, 2130969376, 2130969479};
    public static final int[] styleableIconGroup = new int[]{2130968921, 2130969023};
    public static final int[] styleableListItem = new int[]{16842994, 2130968693, 2130968694, 2130969146, 2130969147, 2130969232, 2130969337, 2130969339};
    /**
     * Holds the same six values, in the same order, as styleableStateList. The two are distinct
     * arrays, so == between them is false while Arrays.equals is true.
     */
    public static final int[] styleableTextAppearance = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableButtonBar = new int[]{16842960, 16843161};
    /**
     * Its first value equals the single entry of styleableStateListItem and the second entry of
     * styleableButtonBar.
     */
    public static final int[] styleableTextInputLayout = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] styleableCardView = new int[]{16842964, 16843919, 16844096, 2130968902, 2130968922, 2130969136, 2130969137, 2130969367};
    public static final int[] styleableToolbar = new int[]{2130969361, 2130969362, 2130969364, 2130969365};
    public static final int[] styleableTabLayout = new int[]{2130969134, 2130969135};
    public static final int[] styleableProgress = new int[]{16843033, 2130969352, 2130969467, 2130969468};
    public static final int[] styleableRatingBar = new int[]{16843074, 2130969463, 2130969464, 2130969465};
    public static final int[] styleableSwitch = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Ends with 2130969417 and 2130969445, the same two values that end styleableTextStyle. In
     * this array they sit at positions 19 and 20.
     */
    public static final int[] styleableSearchView = new int[]{16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968886, 2130968887, 2130968888, 2130968889, 2130968891, 2130968892, 2130968893, 2130968894, 2130968945, 2130968967, 2130968976, 2130969063, 2130969139, 2130969417, 2130969445};
    /**
     * The longest array in the class. It opens with two small values, followed by a run that
     * starts at 2130968576 and climbs with gaps; for example, 2130968588 is followed by
     * 2130968590. No index constant is named for it, so nothing here fixes positions into it.
     */
    public static final int[] styleableTheme = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968632, 2130968669, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968696, 2130968697, 2130968711, 2130968720, 2130968768, 2130968769, 2130968771, 2130968772, 2130968773, 2130968774, 2130968776, 2130968785, 2130968786, 2130968793, 2130968832, 2130968874, 2130968875, 2130968876, 2130968879, 2130968881, 2130968896, 2130968897, 2130968899, 2130968900, 2130968901, 2130968999, 2130969014, 2130969142, 2130969143, 2130969144, 2130969145, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969260, 2130969261, 2130969262, 2130969281, 2130969283, 2130969293, 2130969295, 2130969296, 2130969297, 2130969319, 2130969320, 2130969321, 2130969322, 2130969349, 2130969350, 2130969384, 2130969428, 2130969430, 2130969431, 2130969432, 2130969434, 2130969435, 2130969436, 2130969437, 2130969440, 2130969441, 2130969481, 2130969482, 2130969483, 2130969484, 2130969514, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532};
    public static final int[] styleableCheckBox = new int[]{2130968640, 2130968650, 2130968652, 2130969001, 2130969191, 2130969240, 2130969513};
    public static final int[] styleableChipGroup = new int[]{16843065, 2130968991, 2130969017, 2130969200, 2130969330, 2130969332, 2130969491, 2130969494, 2130969496};
    public static final int[] styleableNavigation = new int[]{2130968648, 2130968902, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968994, 2130969254, 2130969256, 2130969257};
    public static final int[] styleableMenu = new int[]{2130968648, 2130968902, 2130969027, 2130969030, 2130969032, 2130969033, 2130969036, 2130969048, 2130969049, 2130969050, 2130969062, 2130969198};
    /**
     * Thirteen values. indexSnackBar0 to indexSnackBar11 reach all of them except the last,
     * 2130969328, and position 11 holds 2130969325.
     */
    public static final int[] styleableSnackBar = new int[]{16843840, 2130968648, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130968981, 2130969325, 2130969328};
    public static final int[] styleableFab = new int[]{2130968620};
    /**
     * Positions 8 to 12 hold five of the seven values found at the start of
     * styleableShapeableImage; 2130968825 and 2130968828 are absent here. An index that is right
     * for one of these arrays is therefore wrong for the other.
     */
    public static final int[] styleableDrawerLayout = new int[]{16843071, 16843072, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130968823, 2130968824, 2130968826, 2130968827, 2130968829};
    /**
     * Forty-two values in ascending order, the target of indexGradient0 to indexGradient41.
     * Inserting a value before the end would shift every later entry, so each indexGradient
     * constant past that point would then read its neighbour.
     */
    public static final int[] styleableGradient = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968714, 2130968715, 2130968718, 2130968719, 2130968721, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968736, 2130968737, 2130968738, 2130968740, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968913, 2130968992, 2130969004, 2130969008, 2130969307, 2130969325, 2130969328, 2130969334, 2130969442, 2130969448};
    public static final int[] styleableSpinner = new int[]{2130968713, 2130968732, 2130968733, 2130968734, 2130969323, 2130969340, 2130969341};
    public static final int[] styleableDivider = new int[]{2130969018, 2130969020, 2130969021};
    public static final int[] styleableRadioGroup = new int[]{2130968749, 2130968752};
    public static final int[] styleableSlider = new int[]{2130968750, 2130969183, 2130969324};
    public static final int[] styleableBottomSheet = new int[]{2130968764, 2130968765, 2130968830, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969194, 2130969314, 2130969316, 2130969368, 2130969469, 2130969470, 2130969480};
    public static final int[] styleableStepper = new int[]{2130969071, 2130969072};
    public static final int[] styleableBadge = new int[]{16843173, 16843551, 2130968621};
    public static final int[] styleableTooltip = new int[]{16843015, 2130968691, 2130968698, 2130968699};
    /**
     * Shares its first 13 values with styleableTextView, which then has two extra entries. From
     * there on, a shared value sits two places later in styleableTextView: 16843551 is entry 13
     * here and entry 15 there, so positions cannot be reused across the two arrays.
     */
    public static final int[] styleableView = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968654, 2130968655, 2130968656, 2130968710, 2130968812, 2130968813, 2130968885, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969213, 2130969214, 2130969268, 2130969275, 2130969500, 2130969502, 2130969515};
    /**
     * Begins with the same 16842948 as styleableView, but the second value differs (16842965
     * against 16842960). Positions are not interchangeable between the two arrays even at index 1.
     */
    public static final int[] styleableViewGroup = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968654, 2130968655, 2130968656, 2130968710, 2130968809, 2130968812, 2130968813, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969065, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969130};
    public static final int[] styleableImage = new int[]{2130968815, 2130969279};
    /**
     * Compared with styleableView, this array adds 2130968873 between 2130968813 and 2130968885
     * and leaves out 2130969515, so its tail ends at 2130969502.
     */
    public static final int[] styleableTextView = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968654, 2130968655, 2130968656, 2130968710, 2130968812, 2130968813, 2130968873, 2130968885, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969213, 2130969214, 2130969268, 2130969275, 2130969500, 2130969502};
    public static final int[] styleableAvatar = new int[]{2130969053, 2130969366};
    public static final int[] styleableScrollView = new int[]{16842931, 2130969068, 2130969069, 2130969070, 2130969118, 2130969128, 2130969129};
    public static final int[] styleableCalendar = new int[]{2130968631, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862};
    public static final int[] styleableClock = new int[]{2130968629, 2130968630, 2130968653, 2130968767, 2130968890, 2130968980, 2130969348, 2130969451};
    public static final int[] styleableDialog = new int[]{2130968763, 2130968902, 2130968931, 2130968992, 2130969334, 2130969338};
    public static final int[] styleableFrame = new int[]{2130968657, 2130968658};
    /**
     * Seventeen values indexed by indexEditText0 to indexEditText16. Its first entry, 16842766,
     * also opens styleableTextInputField, styleableSliderView and styleableMenuGroup.
     */
    public static final int[] styleableEditText = new int[]{16842766, 2130968648, 2130968649, 2130968668, 2130968902, 2130968913, 2130968938, 2130968939, 2130968992, 2130969002, 2130969193, 2130969288, 2130969307, 2130969325, 2130969328, 2130969334, 2130969508};
    public static final int[] styleableFrameBehavior = new int[]{2130968657};
    public static final int[] styleableFlow = new int[]{2130969044, 2130969140};
    public static final int[] styleableFontProvider = new int[]{2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974};
    public static final int[] styleableFontEntry = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968966, 2130968975, 2130968976, 2130968977, 2130969507};
    public static final int[] styleableForeground = new int[]{16843017, 16843264, 2130968978};
    public static final int[] styleableColorGradient = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableColorStop = new int[]{16843173, 16844052};
    public static final int[] styleableImageFilter = new int[]{2130968623, 2130968685, 2130968831, 2130968851, 2130969252, 2130969308, 2130969309, 2130969312, 2130969517};
    public static final int[] styleableInsets = new int[]{2130969254, 2130969256, 2130969257};
    public static final int[] styleableKeyframe = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968853, 2130968979, 2130969213, 2130969215, 2130969500, 2130969502};
    /**
     * Compared with styleableKeyframe, this array drops 16843552 and 16843553 after its first
     * value. It shares its first 16 values with styleableTimeCycle, but at position 16 it holds
     * 2130969519 where styleableTimeCycle holds 2130969518, so the tails of the two arrays sit one
     * step apart.
     */
    public static final int[] styleableCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968853, 2130968979, 2130969213, 2130969215, 2130969500, 2130969502, 2130969519, 2130969520, 2130969521, 2130969522};
    public static final int[] styleablePosition = new int[]{2130968853, 2130968885, 2130968979, 2130969051, 2130969215, 2130969268, 2130969270, 2130969271, 2130969272, 2130969273, 2130969342, 2130969500};
    /**
     * Its last four values, 2130969518 to 2130969521, put each shared number one position earlier
     * than in styleableCycle. For example, 2130969521 is entry 19 here and entry 18 there.
     */
    public static final int[] styleableTimeCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968853, 2130968979, 2130969213, 2130969215, 2130969500, 2130969502, 2130969518, 2130969519, 2130969520, 2130969521};
    public static final int[] styleableTrigger = new int[]{2130968979, 2130969215, 2130969216, 2130969217, 2130969243, 2130969245, 2130969246, 2130969504, 2130969505, 2130969506};
    /**
     * Its run from 2130969076 to 2130969126 skips 2130969107 and 2130969118, whereas styleableView
     * skips only 2130969118. Entries after 2130969106 therefore sit one place earlier here than
     * the same values do in the matching run of styleableView.
     */
    public static final int[] styleableLayout = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968654, 2130968655, 2130968656, 2130968710, 2130968812, 2130968813, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969192, 2130969196, 2130969199, 2130969203};
    public static final int[] styleableLinearLayout = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968878, 2130968880, 2130969197, 2130969333};
    public static final int[] styleableLinearLayoutParams = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableLinearProgress = new int[]{2130969015, 2130969019};
    public static final int[] styleableDropDownOffset = new int[]{16843436, 16843437};
    public static final int[] styleableDialogInsets = new int[]{2130968641, 2130968642, 2130968643, 2130968644};
    public static final int[] styleableDialogTheme = new int[]{2130969160, 2130969161, 2130969162, 2130969163, 2130969164};
    public static final int[] styleableInputType = new int[]{16843296};
    public static final int[] styleableButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968839, 2130968902, 2130969003, 2130969005, 2130969006, 2130969007, 2130969009, 2130969010, 2130969307, 2130969325, 2130969328, 2130969369, 2130969370};
    public static final int[] styleableToggleGroup = new int[]{2130968712, 2130969323, 2130969341};
    public static final int[] styleableDatePicker = new int[]{16843277, 2130968863, 2130968864, 2130968865, 2130968866, 2130969239, 2130969294, 2130969533, 2130969534, 2130969535};
    /**
     * Opens with the four values found at positions 1 to 4 of styleableButton, then continues with
     * larger values, none of which appear in styleableButton.
     */
    public static final int[] styleableDayItem = new int[]{16843191, 16843192, 16843193, 16843194, 2130969028, 2130969037, 2130969038, 2130969045, 2130969046, 2130969050};
    public static final int[] styleableCheckableCard = new int[]{16843237, 2130968705, 2130968714, 2130968716, 2130968717, 2130968718, 2130969307, 2130969325, 2130969328, 2130969363, 2130969369, 2130969370};
    public static final int[] styleableCheckBoxTint = new int[]{2130968698, 2130969511};
    public static final int[] styleableRadioTint = new int[]{2130968698, 2130969511};
    /**
     * This pair recurs as two adjacent entries in many other arrays, such as styleableGradient at
     * 37 and 38 and styleableEditText at 13 and 14. In several of those arrays, it is exactly the
     * pair of positions left without an index constant.
     */
    public static final int[] styleableShape = new int[]{2130969325, 2130969328};
    public static final int[] styleableLineHeight = new int[]{16843958, 16844159, 2130969139};
    public static final int[] styleableTextLineHeight = new int[]{16842804, 16844159, 2130969139};
    public static final int[] styleableTimePicker = new int[]{2130968751, 2130969052};
    public static final int[] styleableToolbarNav = new int[]{2130969235};
    public static final int[] styleableMenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Shares several values with styleableMenuGroup at later positions: 16842766 is entry 0 there
     * but entry 1 here, and 16843156 moves from entry 2 to entry 4. Indexes cannot be carried from
     * one array to the other.
     */
    public static final int[] styleableMenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968622, 2130968816, 2130969009, 2130969010, 2130969241, 2130969331, 2130969486};
    public static final int[] styleableMenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969287, 2130969371};
    public static final int[] styleableMock = new int[]{2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209};
    public static final int[] styleableMotion = new int[]{2130968624, 2130968885, 2130969212, 2130969214, 2130969268, 2130969500};
    public static final int[] styleableMotionHelper = new int[]{2130969244, 2130969247};
    public static final int[] styleableMotionLayout = new int[]{2130968627, 2130968852, 2130969065, 2130969210, 2130969213, 2130969335};
    public static final int[] styleableMotionScene = new int[]{2130968867, 2130969066};
    public static final int[] styleableTelltales = new int[]{2130969414, 2130969415, 2130969416};
    public static final int[] styleableNavigationView = new int[]{16842964, 16842973, 16843039, 2130968902, 2130968985, 2130969027, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969047, 2130969050, 2130969198, 2130969325, 2130969328};
    public static final int[] styleableOnClick = new int[]{2130968748, 2130969413};
    public static final int[] styleableOnSwipe = new int[]{2130968882, 2130968883, 2130968884, 2130969138, 2130969188, 2130969195, 2130969218, 2130969238, 2130969248, 2130969487, 2130969488, 2130969489};
    public static final int[] styleablePopupWindow = new int[]{16843126, 16843465, 2130969251};
    public static final int[] styleablePopupState = new int[]{2130969360};
    public static final int[] styleablePropertySet = new int[]{16842972, 16843551, 2130969107, 2130969213, 2130969515};
    public static final int[] styleableRadial = new int[]{2130969183};
    public static final int[] styleableRangeSlider = new int[]{2130969201, 2130969512};
    public static final int[] styleableRecycleList = new int[]{2130969253, 2130969259};
    public static final int[] styleableRecyclerView = new int[]{16842948, 16842987, 16842993, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130969067, 2130969306, 2130969347, 2130969353};
    public static final int[] styleableScrimInsets = new int[]{2130969024};
    public static final int[] styleableScrollingBehavior = new int[]{2130968664};
    public static final int[] styleableSearchField = new int[]{16842970, 16843039, 16843296, 16843364, 2130968753, 2130968808, 2130968868, 2130968982, 2130969011, 2130969064, 2130969291, 2130969292, 2130969317, 2130969318, 2130969372, 2130969380, 2130969516};
    public static final int[] styleableShapeAppearance = new int[]{2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844};
    public static final int[] styleableShapeableImage = new int[]{2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130969325, 2130969328, 2130969369, 2130969370};
    public static final int[] styleableSliderView = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130968983, 2130968984, 2130969056, 2130969058, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969460, 2130969461, 2130969462, 2130969466, 2130969491, 2130969492, 2130969493, 2130969495};
    public static final int[] styleableSnackbarStyle = new int[]{2130969344, 2130969345, 2130969346};
    public static final int[] styleableSnackbarLayout = new int[]{16843039, 2130968610, 2130968625, 2130968645, 2130968648, 2130968649, 2130968902, 2130969189};
    public static final int[] styleableSpinnerPopup = new int[]{16842930, 16843126, 16843131, 16843362, 2130969282};
    public static final int[] styleableState = new int[]{16842960, 2130968814};
    public static final int[] styleableStateList = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableStateListItem = new int[]{16843161};
    public static final int[] styleableStateSet = new int[]{2130968869};
    public static final int[] styleableSwitchCompat = new int[]{16843044, 16843045, 16843074, 2130969336, 2130969351, 2130969382, 2130969383, 2130969385, 2130969457, 2130969458, 2130969459, 2130969490, 2130969497, 2130969498};
    public static final int[] styleableSwitchTint = new int[]{2130969511};
    public static final int[] styleableTabItem = new int[]{16842754, 16842994, 16843087};
    public static final int[] styleableTabs = new int[]{2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412};
    public static final int[] styleableTextStyle = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968967, 2130968976, 2130969417, 2130969445};
    public static final int[] styleableTextInputEditText = new int[]{2130969443};
    public static final int[] styleableTextInputField = new int[]{16842766, 16842906, 16843088, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968923, 2130968987, 2130968988, 2130968989, 2130968990, 2130968995, 2130968996, 2130968997, 2130968998, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969276, 2130969277, 2130969278, 2130969284, 2130969285, 2130969286, 2130969325, 2130969328, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969377, 2130969378, 2130969379};
    /**
     * Opens with 16842804, the same first value as styleableSwitch, styleableSearchView,
     * styleableGradient, styleableTextLineHeight and styleableTooltipView.
     */
    public static final int[] styleableThemeCheck = new int[]{16842804, 2130968911, 2130968912};
    public static final int[] styleableToolbarView = new int[]{16842927, 16843072, 2130968692, 2130968761, 2130968762, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969157, 2130969158, 2130969190, 2130969198, 2130969233, 2130969234, 2130969282, 2130969373, 2130969374, 2130969375, 2130969469, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478};
    public static final int[] styleableTooltipView = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648};
    /**
     * Its eleven values equal entries 1 to 11 of styleableKeyframe, in the same order. Position n
     * here therefore reads the same number as position n + 1 there.
     */
    public static final int[] styleableTransform = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] styleableTransition = new int[]{16842960, 2130968638, 2130968810, 2130968811, 2130968898, 2130969066, 2130969211, 2130969268, 2130969354, 2130969499, 2130969501};
    public static final int[] styleableVariant = new int[]{2130968814, 2130969299, 2130969300, 2130969301, 2130969302};
    public static final int[] styleableViewTheme = new int[]{16842752, 16842970, 2130969255, 2130969258, 2130969449};
    /**
     * Holds the same three values as entries 0, 6 and 7 of styleableButton. indexBackgroundTint is
     * not a name here, so the positions 0 to 2 are not shared with that array.
     */
    public static final int[] styleableBackgroundTint = new int[]{16842964, 2130968648, 2130968649};
    /**
     * A single-value array. Its value is also the first entry of styleableView,
     * styleableViewGroup, styleableTextView, styleableLayout and styleableRecyclerView.
     */
    public static final int[] styleableOrientation = new int[]{16842948};
    /**
     * The last array in the class. Its first value, 16842960, also opens styleableButtonBar and
     * styleableState.
     */
    public static final int[] styleableViewStub = new int[]{16842960, 16842994, 16842995};
}
