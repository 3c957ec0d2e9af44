/*
 * Maps style names to int identifiers through public static final fields, so callers read them as
 * R$style.Name and never need an object. Every value shares the upper half 0x7f0e, and only the
 * lower 16 bits differ, from 0x0000 up to 0x0198. The fields are listed by name, but the numbers
 * follow their own sequence, so neighbouring lines do not always carry neighbouring numbers. Each
 * field is a constant set from a literal, so Java copies its value into any class that reads it
 * when that class is compiled.
 */
package com.lanvefen.cloudnote;

/**
 * Declared final with only static members, so nothing can subclass or extend it. Reading one of
 * its constant fields does not even start initialisation of this class, because the value has
 * already been copied into the reader.
 */
public final class R$style {
    /**
     * This is the lowest value in the table, with a lower half of zero. The last field holds
     * 0x7f0e0198, which is 0x198 = 408 steps above this one, so the range spans 409 values. That
     * matches the 409 fields declared between here and the end.
     */
    public static final int ACPLDialog=0x7f0e0000;
    /**
     * From the first field on, values rise by one per line: 0x0000, then 0x0001. The difference
     * between two values still does not always give the number of lines between them, because the
     * listed order and the numeric order part ways further down.
     */
    public static final int AlarmActivityTheme=0x7f0e0001;
    public static final int AlertDialog_AppCompat=0x7f0e0002;
    public static final int AlertDialog_AppCompat_Light=0x7f0e0003;
    public static final int Animation_AppCompat_Dialog=0x7f0e0004;
    public static final int Animation_AppCompat_DropDownUp=0x7f0e0005;
    public static final int Animation_AppCompat_Tooltip=0x7f0e0006;
    /**
     * These three fields hold 0x0007 to 0x0009. They continue the one-per-line count that starts
     * at ACPLDialog with 0x0000 and runs through the AlertDialog and Animation fields.
     */
    public static final int AppBaseTheme=0x7f0e0007;
    public static final int AppMainActivityTheme=0x7f0e0008;
    public static final int AppTheme=0x7f0e0009;
    /**
     * The Base_AlertDialog and Base_Animation fields continue at 0x000a to 0x000e. The run has no
     * break from the first field of the class to here.
     */
    public static final int Base_AlertDialog_AppCompat=0x7f0e000a;
    public static final int Base_AlertDialog_AppCompat_Light=0x7f0e000b;
    public static final int Base_Animation_AppCompat_Dialog=0x7f0e000c;
    public static final int Base_Animation_AppCompat_DropDownUp=0x7f0e000d;
    public static final int Base_Animation_AppCompat_Tooltip=0x7f0e000e;
    /**
     * This is the first place where the listed order and the numeric order differ. This line holds
     * 0x0010, while the next line holds 0x000f, so Base_DialogWindowTitle_AppCompat comes first by
     * number although it is listed second. Look a value up by its field name, never by its
     * position in the list.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f0e0010;
    public static final int Base_DialogWindowTitle_AppCompat=0x7f0e000f;
    /**
     * After that swap the sequence resumes at 0x0011 and rises one per line to 0x0040 on
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title. That is 0x2f = 47 steps across 48 lines,
     * so this block has no gaps.
     */
    public static final int Base_TextAppearance_AppCompat=0x7f0e0011;
    public static final int Base_TextAppearance_AppCompat_Body1=0x7f0e0012;
    public static final int Base_TextAppearance_AppCompat_Body2=0x7f0e0013;
    public static final int Base_TextAppearance_AppCompat_Button=0x7f0e0014;
    public static final int Base_TextAppearance_AppCompat_Caption=0x7f0e0015;
    public static final int Base_TextAppearance_AppCompat_Display1=0x7f0e0016;
    public static final int Base_TextAppearance_AppCompat_Display2=0x7f0e0017;
    public static final int Base_TextAppearance_AppCompat_Display3=0x7f0e0018;
    public static final int Base_TextAppearance_AppCompat_Display4=0x7f0e0019;
    public static final int Base_TextAppearance_AppCompat_Headline=0x7f0e001a;
    public static final int Base_TextAppearance_AppCompat_Inverse=0x7f0e001b;
    public static final int Base_TextAppearance_AppCompat_Large=0x7f0e001c;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x7f0e001d;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0e001e;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0e001f;
    public static final int Base_TextAppearance_AppCompat_Medium=0x7f0e0020;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f0e0021;
    public static final int Base_TextAppearance_AppCompat_Menu=0x7f0e0022;
    public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f0e0023;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0e0024;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f0e0025;
    public static final int Base_TextAppearance_AppCompat_Small=0x7f0e0026;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f0e0027;
    public static final int Base_TextAppearance_AppCompat_Subhead=0x7f0e0028;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f0e0029;
    public static final int Base_TextAppearance_AppCompat_Title=0x7f0e002a;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f0e002b;
    public static final int Base_TextAppearance_AppCompat_Tooltip=0x7f0e002c;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0e002d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0e002e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0e002f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0e0030;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0e0031;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0e0032;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0e0033;
    public static final int Base_TextAppearance_AppCompat_Widget_Button=0x7f0e0034;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0e0035;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=0x7f0e0036;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0e0037;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f0e0038;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0e0039;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0e003a;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0e003b;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f0e003c;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0e003d;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0e003e;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0e003f;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0e0040;
    /**
     * The seven Base_ThemeOverlay fields are listed first, but they hold 0x004f through 0x0055. By
     * number they come after the whole Base_Theme block below, which spans 0x0041 to 0x004e.
     * Walking the numbers gives 0x0040 on the Toolbar_Title field, then 0x0041 on
     * Base_Theme_AppCompat, up to 0x004e, and only then 0x004f here.
     */
    public static final int Base_ThemeOverlay_AppCompat=0x7f0e004f;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x7f0e0050;
    public static final int Base_ThemeOverlay_AppCompat_Dark=0x7f0e0051;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0e0052;
    public static final int Base_ThemeOverlay_AppCompat_Dialog=0x7f0e0053;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x7f0e0054;
    public static final int Base_ThemeOverlay_AppCompat_Light=0x7f0e0055;
    /**
     * Inside the Base_Theme block the two orders differ again. DialogWhenLarge is listed fourth
     * but holds 0x0047, after the three Dialog_ fields at 0x0044 to 0x0046. The Light variants
     * repeat the pattern from 0x0048, with Light_DialogWhenLarge at 0x004e, the highest value in
     * the block.
     */
    public static final int Base_Theme_AppCompat=0x7f0e0041;
    public static final int Base_Theme_AppCompat_CompactMenu=0x7f0e0042;
    public static final int Base_Theme_AppCompat_Dialog=0x7f0e0043;
    public static final int Base_Theme_AppCompat_DialogWhenLarge=0x7f0e0047;
    public static final int Base_Theme_AppCompat_Dialog_Alert=0x7f0e0044;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x7f0e0045;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x7f0e0046;
    public static final int Base_Theme_AppCompat_Light=0x7f0e0048;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f0e0049;
    public static final int Base_Theme_AppCompat_Light_Dialog=0x7f0e004a;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f0e004e;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f0e004b;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f0e004c;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f0e004d;
    /**
     * The V21 group has the same shape. Its ThemeOverlay field is listed first but holds 0x005a,
     * one past the four V21 Theme fields at 0x0056 to 0x0059. The group starts at 0x0056 because
     * 0x0055 went to Base_ThemeOverlay_AppCompat_Light.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0x7f0e005a;
    public static final int Base_V21_Theme_AppCompat=0x7f0e0056;
    public static final int Base_V21_Theme_AppCompat_Dialog=0x7f0e0057;
    public static final int Base_V21_Theme_AppCompat_Light=0x7f0e0058;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x7f0e0059;
    /**
     * The V22, V23, V26 and V28 fields run in listed order from 0x005b to 0x0063, one value per
     * line and with no swaps.
     */
    public static final int Base_V22_Theme_AppCompat=0x7f0e005b;
    public static final int Base_V22_Theme_AppCompat_Light=0x7f0e005c;
    public static final int Base_V23_Theme_AppCompat=0x7f0e005d;
    public static final int Base_V23_Theme_AppCompat_Light=0x7f0e005e;
    public static final int Base_V26_Theme_AppCompat=0x7f0e005f;
    public static final int Base_V26_Theme_AppCompat_Light=0x7f0e0060;
    public static final int Base_V26_Widget_AppCompat_Toolbar=0x7f0e0061;
    public static final int Base_V28_Theme_AppCompat=0x7f0e0062;
    public static final int Base_V28_Theme_AppCompat_Light=0x7f0e0063;
    /**
     * The V7 group repeats the ThemeOverlay pattern. Its ThemeOverlay field holds 0x0068, after
     * the four V7 Theme fields at 0x0064 to 0x0067. The three V7 widget fields below continue at
     * 0x0069 to 0x006b.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x7f0e0068;
    public static final int Base_V7_Theme_AppCompat=0x7f0e0064;
    public static final int Base_V7_Theme_AppCompat_Dialog=0x7f0e0065;
    public static final int Base_V7_Theme_AppCompat_Light=0x7f0e0066;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x7f0e0067;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f0e0069;
    public static final int Base_V7_Widget_AppCompat_EditText=0x7f0e006a;
    public static final int Base_V7_Widget_AppCompat_Toolbar=0x7f0e006b;
    /**
     * The Base_Widget block starts at 0x006c, one past the last V7 widget value at 0x006b. Values
     * rise one per line up to Base_Widget_AppCompat_Button at 0x0077: 0x77 - 0x6c = 11 steps
     * across 12 lines.
     */
    public static final int Base_Widget_AppCompat_ActionBar=0x7f0e006c;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=0x7f0e006d;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x7f0e006e;
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f0e006f;
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f0e0070;
    public static final int Base_Widget_AppCompat_ActionButton=0x7f0e0071;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f0e0072;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f0e0073;
    public static final int Base_Widget_AppCompat_ActionMode=0x7f0e0074;
    public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f0e0075;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f0e0076;
    public static final int Base_Widget_AppCompat_Button=0x7f0e0077;
    /**
     * ButtonBar and ButtonBar_AlertDialog are listed before the Button_ variants, but they hold
     * 0x007d and 0x007e, after Button_Small at 0x007c. All Base_Widget button fields together fill
     * 0x0077 to 0x007e. The sequence resumes with CompoundButton_CheckBox at 0x007f.
     */
    public static final int Base_Widget_AppCompat_ButtonBar=0x7f0e007d;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f0e007e;
    public static final int Base_Widget_AppCompat_Button_Borderless=0x7f0e0078;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f0e0079;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0e007a;
    public static final int Base_Widget_AppCompat_Button_Colored=0x7f0e007b;
    public static final int Base_Widget_AppCompat_Button_Small=0x7f0e007c;
    /**
     * From CompoundButton_CheckBox at 0x007f to Toolbar_Button_Navigation at 0x00a4, values rise
     * one per line. 0xa4 - 0x7f = 0x25 = 37 steps, spread over the 38 fields in that stretch.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f0e007f;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f0e0080;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0e0081;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f0e0082;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0e0083;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f0e0084;
    public static final int Base_Widget_AppCompat_EditText=0x7f0e0085;
    public static final int Base_Widget_AppCompat_ImageButton=0x7f0e0086;
    public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0e0087;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0e0088;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0e0089;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f0e008a;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0e008b;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f0e008c;
    public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f0e008d;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0e008e;
    public static final int Base_Widget_AppCompat_ListMenuView=0x7f0e008f;
    public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f0e0090;
    public static final int Base_Widget_AppCompat_ListView=0x7f0e0091;
    public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f0e0092;
    public static final int Base_Widget_AppCompat_ListView_Menu=0x7f0e0093;
    public static final int Base_Widget_AppCompat_PopupMenu=0x7f0e0094;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f0e0095;
    public static final int Base_Widget_AppCompat_PopupWindow=0x7f0e0096;
    public static final int Base_Widget_AppCompat_ProgressBar=0x7f0e0097;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f0e0098;
    public static final int Base_Widget_AppCompat_RatingBar=0x7f0e0099;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f0e009a;
    public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f0e009b;
    public static final int Base_Widget_AppCompat_SearchView=0x7f0e009c;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0e009d;
    public static final int Base_Widget_AppCompat_SeekBar=0x7f0e009e;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x7f0e009f;
    public static final int Base_Widget_AppCompat_Spinner=0x7f0e00a0;
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f0e00a1;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f0e00a2;
    public static final int Base_Widget_AppCompat_Toolbar=0x7f0e00a3;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f0e00a4;
    /**
     * The count goes on unbroken at 0x00a5 through the Platform fields and the RtlOverlay fields,
     * up to PopupMenuItem_Title at 0x00ba. 0xba - 0xa5 = 21 steps across 22 lines.
     */
    public static final int EasyPermissions=0x7f0e00a5;
    public static final int EasyPermissions_Transparent=0x7f0e00a6;
    public static final int LauncherTheme=0x7f0e00a7;
    public static final int Platform_AppCompat=0x7f0e00a8;
    public static final int Platform_AppCompat_Light=0x7f0e00a9;
    public static final int Platform_ThemeOverlay_AppCompat=0x7f0e00aa;
    public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f0e00ab;
    public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f0e00ac;
    public static final int Platform_V21_AppCompat=0x7f0e00ad;
    public static final int Platform_V21_AppCompat_Light=0x7f0e00ae;
    public static final int Platform_V25_AppCompat=0x7f0e00af;
    public static final int Platform_V25_AppCompat_Light=0x7f0e00b0;
    public static final int Platform_Widget_AppCompat_Spinner=0x7f0e00b1;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f0e00b2;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f0e00b3;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f0e00b4;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f0e00b5;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f0e00b6;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x7f0e00b7;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x7f0e00b8;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f0e00b9;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x7f0e00ba;
    /**
     * SearchView_MagIcon is listed before the five Search_DropDown fields, but it holds 0x00c0,
     * one past Search_DropDown_Text at 0x00bf. So it is first among these RtlOverlay fields by
     * position but last by number.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f0e00c0;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f0e00bb;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f0e00bc;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f0e00bd;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f0e00be;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f0e00bf;
    /**
     * The two RtlUnderlay fields hold 0x00c1 and 0x00c2, right after 0x00c0.
     * TextAppearance_AppCompat then continues at 0x00c3.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f0e00c1;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0e00c2;
    /**
     * The TextAppearance block from 0x00c3 to 0x00fa runs in listed order. 0xfa - 0xc3 = 0x37 = 55
     * steps across 56 lines, so each line adds exactly one. The Compat_Notification fields fall
     * inside this run at 0x00f3 to 0x00f7.
     */
    public static final int TextAppearance_AppCompat=0x7f0e00c3;
    public static final int TextAppearance_AppCompat_Body1=0x7f0e00c4;
    public static final int TextAppearance_AppCompat_Body2=0x7f0e00c5;
    public static final int TextAppearance_AppCompat_Button=0x7f0e00c6;
    public static final int TextAppearance_AppCompat_Caption=0x7f0e00c7;
    public static final int TextAppearance_AppCompat_Display1=0x7f0e00c8;
    public static final int TextAppearance_AppCompat_Display2=0x7f0e00c9;
    public static final int TextAppearance_AppCompat_Display3=0x7f0e00ca;
    public static final int TextAppearance_AppCompat_Display4=0x7f0e00cb;
    public static final int TextAppearance_AppCompat_Headline=0x7f0e00cc;
    public static final int TextAppearance_AppCompat_Inverse=0x7f0e00cd;
    public static final int TextAppearance_AppCompat_Large=0x7f0e00ce;
    public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0e00cf;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0e00d0;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0e00d1;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0e00d2;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0e00d3;
    public static final int TextAppearance_AppCompat_Medium=0x7f0e00d4;
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0e00d5;
    public static final int TextAppearance_AppCompat_Menu=0x7f0e00d6;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0e00d7;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0e00d8;
    public static final int TextAppearance_AppCompat_Small=0x7f0e00d9;
    public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0e00da;
    public static final int TextAppearance_AppCompat_Subhead=0x7f0e00db;
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0e00dc;
    public static final int TextAppearance_AppCompat_Title=0x7f0e00dd;
    public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0e00de;
    public static final int TextAppearance_AppCompat_Tooltip=0x7f0e00df;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0e00e0;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0e00e1;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0e00e2;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0e00e3;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0e00e4;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0e00e5;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0e00e6;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0e00e7;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0e00e8;
    public static final int TextAppearance_AppCompat_Widget_Button=0x7f0e00e9;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0e00ea;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x7f0e00eb;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0e00ec;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0e00ed;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0e00ee;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0e00ef;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0e00f0;
    public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0e00f1;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0e00f2;
    public static final int TextAppearance_Compat_Notification=0x7f0e00f3;
    public static final int TextAppearance_Compat_Notification_Info=0x7f0e00f4;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f0e00f5;
    public static final int TextAppearance_Compat_Notification_Time=0x7f0e00f6;
    public static final int TextAppearance_Compat_Notification_Title=0x7f0e00f7;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0e00f8;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0e00f9;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0e00fa;
    /**
     * The seven ThemeOverlay fields are listed first, but they carry 0x0112 to 0x0118. That puts
     * them after every Theme_ field below, which together span 0x00fb to 0x0111.
     * Widget_AppCompat_ActionBar then continues at 0x0119, one past ThemeOverlay_AppCompat_Light.
     */
    public static final int ThemeOverlay_AppCompat=0x7f0e0112;
    public static final int ThemeOverlay_AppCompat_ActionBar=0x7f0e0113;
    public static final int ThemeOverlay_AppCompat_Dark=0x7f0e0114;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0e0115;
    public static final int ThemeOverlay_AppCompat_Dialog=0x7f0e0116;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x7f0e0117;
    public static final int ThemeOverlay_AppCompat_Light=0x7f0e0118;
    public static final int Theme_AppCompat=0x7f0e00fb;
    public static final int Theme_AppCompat_CompactMenu=0x7f0e00fc;
    /**
     * Within the DayNight group the numbers run Dialog at 0x00ff, Dialog_Alert at 0x0100 and
     * Dialog_MinWidth at 0x0101. Only then comes DialogWhenLarge at 0x0102, although it is listed
     * directly after Dialog. NoActionBar follows at 0x0103. The plain and Light dialog groups
     * below shift in the same way, for example Light_DialogWhenLarge at 0x010d after
     * Light_Dialog_MinWidth at 0x010c.
     */
    public static final int Theme_AppCompat_DayNight=0x7f0e00fd;
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f0e00fe;
    public static final int Theme_AppCompat_DayNight_Dialog=0x7f0e00ff;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f0e0102;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f0e0100;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f0e0101;
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f0e0103;
    public static final int Theme_AppCompat_Dialog=0x7f0e0104;
    public static final int Theme_AppCompat_DialogWhenLarge=0x7f0e0107;
    public static final int Theme_AppCompat_Dialog_Alert=0x7f0e0105;
    public static final int Theme_AppCompat_Dialog_MinWidth=0x7f0e0106;
    public static final int Theme_AppCompat_Light=0x7f0e0108;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0e0109;
    public static final int Theme_AppCompat_Light_Dialog=0x7f0e010a;
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f0e010d;
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f0e010b;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f0e010c;
    public static final int Theme_AppCompat_Light_NoActionBar=0x7f0e010e;
    public static final int Theme_AppCompat_NoActionBar=0x7f0e010f;
    /**
     * These two fields hold 0x0110 and 0x0111, the highest of the Theme_ values. By number they
     * sit after Theme_AppCompat_NoActionBar at 0x010f and just before the ThemeOverlay block at
     * 0x0112.
     */
    public static final int Theme_UMDefault=0x7f0e0110;
    public static final int Theme_UMDialog=0x7f0e0111;
    /**
     * The Widget block spans 0x0119 up to Widget_Support_CoordinatorLayout at 0x0163. It has the
     * same button swap as the Base_Widget block, and apart from that it runs in listed order.
     */
    public static final int Widget_AppCompat_ActionBar=0x7f0e0119;
    public static final int Widget_AppCompat_ActionBar_Solid=0x7f0e011a;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0e011b;
    public static final int Widget_AppCompat_ActionBar_TabText=0x7f0e011c;
    public static final int Widget_AppCompat_ActionBar_TabView=0x7f0e011d;
    public static final int Widget_AppCompat_ActionButton=0x7f0e011e;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0e011f;
    public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0e0120;
    public static final int Widget_AppCompat_ActionMode=0x7f0e0121;
    public static final int Widget_AppCompat_ActivityChooserView=0x7f0e0122;
    public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0e0123;
    public static final int Widget_AppCompat_Button=0x7f0e0124;
    /**
     * The ButtonBar fields again come after the Button_ variants by number. Button holds 0x0124
     * and the five Button_ fields hold 0x0125 to 0x0129. ButtonBar then takes 0x012a and
     * ButtonBar_AlertDialog 0x012b, and CompoundButton_CheckBox resumes at 0x012c.
     */
    public static final int Widget_AppCompat_ButtonBar=0x7f0e012a;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f0e012b;
    public static final int Widget_AppCompat_Button_Borderless=0x7f0e0125;
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f0e0126;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0e0127;
    public static final int Widget_AppCompat_Button_Colored=0x7f0e0128;
    public static final int Widget_AppCompat_Button_Small=0x7f0e0129;
    /**
     * From 0x012c to 0x0163, values rise one per line with no swaps. 0x163 - 0x12c = 0x37 = 55
     * steps across 56 lines.
     */
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f0e012c;
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f0e012d;
    public static final int Widget_AppCompat_CompoundButton_Switch=0x7f0e012e;
    public static final int Widget_AppCompat_DrawerArrowToggle=0x7f0e012f;
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0e0130;
    public static final int Widget_AppCompat_EditText=0x7f0e0131;
    public static final int Widget_AppCompat_ImageButton=0x7f0e0132;
    public static final int Widget_AppCompat_Light_ActionBar=0x7f0e0133;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0e0134;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0e0135;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0e0136;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0e0137;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0e0138;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0e0139;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0e013a;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0e013b;
    public static final int Widget_AppCompat_Light_ActionButton=0x7f0e013c;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0e013d;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0e013e;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0e013f;
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0e0140;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0e0141;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0e0142;
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0e0143;
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0e0144;
    public static final int Widget_AppCompat_Light_PopupMenu=0x7f0e0145;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0e0146;
    public static final int Widget_AppCompat_Light_SearchView=0x7f0e0147;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0e0148;
    public static final int Widget_AppCompat_ListMenuView=0x7f0e0149;
    public static final int Widget_AppCompat_ListPopupWindow=0x7f0e014a;
    public static final int Widget_AppCompat_ListView=0x7f0e014b;
    public static final int Widget_AppCompat_ListView_DropDown=0x7f0e014c;
    public static final int Widget_AppCompat_ListView_Menu=0x7f0e014d;
    public static final int Widget_AppCompat_PopupMenu=0x7f0e014e;
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f0e014f;
    public static final int Widget_AppCompat_PopupWindow=0x7f0e0150;
    public static final int Widget_AppCompat_ProgressBar=0x7f0e0151;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0e0152;
    public static final int Widget_AppCompat_RatingBar=0x7f0e0153;
    public static final int Widget_AppCompat_RatingBar_Indicator=0x7f0e0154;
    public static final int Widget_AppCompat_RatingBar_Small=0x7f0e0155;
    public static final int Widget_AppCompat_SearchView=0x7f0e0156;
    public static final int Widget_AppCompat_SearchView_ActionBar=0x7f0e0157;
    public static final int Widget_AppCompat_SeekBar=0x7f0e0158;
    public static final int Widget_AppCompat_SeekBar_Discrete=0x7f0e0159;
    public static final int Widget_AppCompat_Spinner=0x7f0e015a;
    public static final int Widget_AppCompat_Spinner_DropDown=0x7f0e015b;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0e015c;
    public static final int Widget_AppCompat_Spinner_Underlined=0x7f0e015d;
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f0e015e;
    public static final int Widget_AppCompat_Toolbar=0x7f0e015f;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f0e0160;
    public static final int Widget_Compat_NotificationActionContainer=0x7f0e0161;
    public static final int Widget_Compat_NotificationActionText=0x7f0e0162;
    public static final int Widget_Support_CoordinatorLayout=0x7f0e0163;
    /**
     * The four XUpdate fields hold 0x0164 to 0x0167. They close the part of the class whose names
     * start with an uppercase letter.
     */
    public static final int XUpdate_Dialog=0x7f0e0164;
    public static final int XUpdate_DialogTheme=0x7f0e0165;
    public static final int XUpdate_Fragment_Dialog=0x7f0e0166;
    public static final int XUpdate_ProgressBar_Red=0x7f0e0167;
    /**
     * Names that start with a lowercase letter come after all uppercase-initial names, both in the
     * listing and by number. alertTextView takes 0x0168, directly after XUpdate_ProgressBar_Red at
     * 0x0167. From here to the end, values rise one per line: 0x198 - 0x168 = 0x30 = 48 steps
     * across 49 lines.
     */
    public static final int alertTextView=0x7f0e0168;
    public static final int alertdatetimebutton=0x7f0e0169;
    public static final int alertdatetimenonebutton=0x7f0e016a;
    public static final int audio_record_activity=0x7f0e016b;
    public static final int container_with_bottom_shadow=0x7f0e016c;
    public static final int hand_note_buttons=0x7f0e016d;
    public static final int hand_note_item_imageview=0x7f0e016e;
    public static final int home_bottom_nav_btn=0x7f0e016f;
    public static final int home_bottom_nav_label=0x7f0e0170;
    public static final int home_edit=0x7f0e0171;
    public static final int home_edit_container=0x7f0e0172;
    public static final int linkTextView=0x7f0e0173;
    public static final int lpanel_btn=0x7f0e0174;
    public static final int lpanel_btn_img=0x7f0e0175;
    public static final int normalTextView=0x7f0e0176;
    public static final int normaledit=0x7f0e0177;
    public static final int note_item_container=0x7f0e0178;
    public static final int note_item_play_textview=0x7f0e0179;
    public static final int note_item_trackinfo_textview=0x7f0e017a;
    public static final int note_item_voiceimg=0x7f0e017b;
    public static final int note_item_withbkg=0x7f0e017c;
    public static final int noteactivity_edit_btn=0x7f0e017d;
    public static final int notebutton=0x7f0e017e;
    public static final int provider_item_ctrllayout=0x7f0e017f;
    public static final int provider_item_note=0x7f0e0180;
    public static final int provider_item_voiceimg=0x7f0e0181;
    public static final int qrcode_instruction=0x7f0e0182;
    public static final int round_border_container=0x7f0e0183;
    public static final int settings_button=0x7f0e0184;
    public static final int settings_item_container=0x7f0e0185;
    public static final int settings_item_desc=0x7f0e0186;
    public static final int settings_item_title=0x7f0e0187;
    public static final int settings_sec_container=0x7f0e0188;
    public static final int settings_sec_title=0x7f0e0189;
    public static final int single_note_edit=0x7f0e018a;
    public static final int startup_desc=0x7f0e018b;
    public static final int startup_title=0x7f0e018c;
    public static final int toolbarbutton=0x7f0e018d;
    public static final int tvasyncstatus=0x7f0e018e;
    public static final int tvusername=0x7f0e018f;
    /**
     * The seven fields with this shared prefix hold 0x0190 through 0x0196 in listed order. They
     * sit between tvusername at 0x018f and voice_text at 0x0197.
     */
    public static final int umeng_socialize_action_bar_item_im=0x7f0e0190;
    public static final int umeng_socialize_action_bar_item_tv=0x7f0e0191;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f0e0192;
    public static final int umeng_socialize_divider=0x7f0e0193;
    public static final int umeng_socialize_edit_padding=0x7f0e0194;
    public static final int umeng_socialize_list_item=0x7f0e0195;
    public static final int umeng_socialize_popup_dialog=0x7f0e0196;
    public static final int voice_text=0x7f0e0197;
    /**
     * This is the highest value in the table. If any literal here changes, a class compiled
     * earlier against this one does not see the change, because Java copied the constant into that
     * class. Such a class keeps the old number until it is compiled again.
     */
    public static final int voiceplaybutton=0x7f0e0198;

    /**
     * The private constructor stops other classes from creating an instance with new. With the
     * final modifier, this leaves the class as a holder of static constants only. No code inside
     * the class calls this constructor.
     */
    private R$style() {
    }
}
