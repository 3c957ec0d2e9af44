/*
 * Declares 509 named int constants and nothing else: no methods, no mutable state and no
 * instances. The values rise by exactly one from 2131230720 to 2131231228, following the names in
 * case-sensitive alphabetical order, so every name starting with a capital letter comes before
 * every name starting with a lowercase one. Each field is static final with a literal initializer,
 * which makes it a compile-time constant that Java copies into any class reading it, so
 * renumbering here reaches those readers only when they are recompiled. Reading one of these
 * constants does not even initialize the class, so no call order matters.
 */
package com.lanvefen.cloudnote;

/**
 * Marked final so no subclass can add or shadow names. The dollar sign is an ordinary part of this
 * top-level class's name, so source code reaches the values as R$id.ALT, R$id.year and so on. A
 * reference to a name that is not declared here fails at compile time, not at run time.
 */
public final class R$id
{
  /**
   * Private, and the only constructor declared, so no code outside the class can create an
   * instance. Everything here is static, so an instance would carry no state anyway.
   */
  private R$id()
  {
  }

  /**
   * Lowest value, 2131230720, at place 0 of the sorted list. Every later field equals this number
   * plus its zero-based place. Button01 at place 1 gives 2131230721, and year at place 508 gives
   * 2131231228. These values stay far below Integer.MAX_VALUE, 2147483647, so every constant here
   * is positive.
   */
  public static final int ALT = 2131230720;
  public static final int Button01 = 2131230721;
  /**
   * Being a constant expression, any field here can serve as a case label in a switch over an int.
   * Two labels with equal values would not compile. Because the 509 values are consecutive and so
   * pairwise distinct, any mix of these names is accepted, and an int holding one of them maps
   * back to exactly one name in this class.
   */
  public static final int CTRL = 2131230722;
  public static final int FUNCTION = 2131230723;
  public static final int ImageView01 = 2131230724;
  public static final int ImageView02 = 2131230725;
  public static final int META = 2131230726;
  public static final int NO_DEBUG = 2131230727;
  public static final int RecyclerView = 2131230728;
  public static final int SHIFT = 2131230729;
  public static final int SHOW_ALL = 2131230730;
  public static final int SHOW_PATH = 2131230731;
  public static final int SHOW_PROGRESS = 2131230732;
  public static final int SYM = 2131230733;
  public static final int TextView030 = 2131230734;
  public static final int ViewPager = 2131230735;
  /**
   * The lowercase names begin here at place 16, value 2131230736. The 16 names above it, ALT
   * through ViewPager, all come first because each capital letter has a lower character code (65
   * to 90) than any lowercase letter (97 to 122). Sorting is by character code, not by dictionary
   * order that ignores case.
   */
  public static final int accelerate = 2131230736;
  /**
   * action_bar comes before action_bar_activity_content because, when one name is a prefix of
   * another, the shorter one sorts first. The same rule puts layout before layoutAd, textView
   * before textView1 and wrap before wrap_content. That is why a bare name always directly
   * precedes its extended forms within a group.
   */
  public static final int action_bar = 2131230737;
  public static final int action_bar_activity_content = 2131230738;
  public static final int action_bar_container = 2131230739;
  public static final int action_bar_root = 2131230740;
  public static final int action_bar_spinner = 2131230741;
  public static final int action_bar_subtitle = 2131230742;
  public static final int action_bar_title = 2131230743;
  public static final int action_container = 2131230744;
  public static final int action_context_bar = 2131230745;
  public static final int action_divider = 2131230746;
  public static final int action_image = 2131230747;
  public static final int action_menu_divider = 2131230748;
  public static final int action_menu_presenter = 2131230749;
  public static final int action_mode_bar = 2131230750;
  public static final int action_mode_bar_stub = 2131230751;
  public static final int action_mode_close_button = 2131230752;
  public static final int action_settings = 2131230753;
  public static final int action_text = 2131230754;
  /**
   * actions, value 2131230755, comes after every action_ name. At the first differing position the
   * underscore's character code, 95, is lower than that of the letter s, 115. So a name with an
   * underscore right after a shared stem sorts before the same stem continued by any lowercase
   * letter.
   */
  public static final int actions = 2131230755;
  public static final int activity_alarm = 2131230756;
  public static final int activity_chooser_view_content = 2131230757;
  public static final int activity_hand_note = 2131230758;
  public static final int add = 2131230759;
  public static final int alertTitle = 2131230760;
  public static final int aligned = 2131230761;
  public static final int all = 2131230762;
  public static final int always = 2131230763;
  public static final int animateToEnd = 2131230764;
  public static final int animateToStart = 2131230765;
  public static final int asConfigured = 2131230766;
  public static final int async = 2131230767;
  public static final int autoComplete = 2131230768;
  public static final int autoCompleteToEnd = 2131230769;
  public static final int autoCompleteToStart = 2131230770;
  public static final int barcode_image_view = 2131230771;
  public static final int barrier = 2131230772;
  public static final int baseline = 2131230773;
  public static final int beginOnFirstDraw = 2131230774;
  public static final int beginning = 2131230775;
  public static final int blocking = 2131230776;
  public static final int both = 2131230777;
  public static final int bottom = 2131230778;
  public static final int bounce = 2131230779;
  /**
   * The btn-prefixed names start at place 60, value 2131230780. Their order is settled by the
   * fourth character: a capital letter there (btnAvatar through btnWidgetUpdate) sorts before an
   * underscore, which in turn sorts before a lowercase letter.
   */
  public static final int btnAvatar = 2131230780;
  public static final int btnBack = 2131230781;
  public static final int btnCancel = 2131230782;
  public static final int btnDeleteNote = 2131230783;
  public static final int btnFixedDate = 2131230784;
  public static final int btnFixedTime = 2131230785;
  public static final int btnHotApp = 2131230786;
  public static final int btnLogin = 2131230787;
  public static final int btnOK = 2131230788;
  public static final int btnPerDayTime = 2131230789;
  public static final int btnPerHourTime = 2131230790;
  public static final int btnPerMonthDay = 2131230791;
  public static final int btnPerMonthTime = 2131230792;
  public static final int btnPerWeekDay = 2131230793;
  public static final int btnPerWeekTime = 2131230794;
  public static final int btnRecord = 2131230795;
  public static final int btnSetupAlert = 2131230796;
  public static final int btnSetupWidget = 2131230797;
  public static final int btnWidgetHome = 2131230798;
  public static final int btnWidgetNewNote = 2131230799;
  public static final int btnWidgetUpdate = 2131230800;
  /**
   * btn_background_update, value 2131230801, directly follows btnWidgetUpdate. Capital letters (65
   * to 90) sort below the underscore (95), and the underscore sorts below the u of button (117).
   * So the btn_ names sit between the btnX names and button10, and names that look alike, such as
   * btnLogin and btn_login, are far apart and hold different values.
   */
  public static final int btn_background_update = 2131230801;
  public static final int btn_cancel = 2131230802;
  public static final int btn_login = 2131230803;
  public static final int btn_logout = 2131230804;
  public static final int btn_register = 2131230805;
  public static final int btn_update = 2131230806;
  /**
   * button10, value 2131230807, comes before button2, value 2131230808. Names compare one
   * character at a time, so '1' beats '2' whatever numbers the digits form. The digits in a name
   * therefore say nothing about where its value falls; button9 is the last button entry, at
   * 2131230814.
   */
  public static final int button10 = 2131230807;
  public static final int button2 = 2131230808;
  public static final int button3 = 2131230809;
  public static final int button5 = 2131230810;
  public static final int button6 = 2131230811;
  public static final int button7 = 2131230812;
  public static final int button8 = 2131230813;
  public static final int button9 = 2131230814;
  public static final int buttonContainer = 2131230815;
  public static final int buttonPanel = 2131230816;
  public static final int center = 2131230817;
  public static final int center_horizontal = 2131230818;
  public static final int center_vertical = 2131230819;
  public static final int chain = 2131230820;
  public static final int chains = 2131230821;
  public static final int checkbox = 2131230822;
  public static final int chkAlarmPlaySound = 2131230823;
  public static final int chkFinished = 2131230824;
  public static final int chkShowLineNumber = 2131230825;
  public static final int chkWifiOnly = 2131230826;
  public static final int chronometer = 2131230827;
  public static final int clip_horizontal = 2131230828;
  public static final int clip_vertical = 2131230829;
  public static final int collapseActionView = 2131230830;
  public static final int color_picker_view = 2131230831;
  public static final int content = 2131230832;
  public static final int contentPanel = 2131230833;
  public static final int contents_text_view = 2131230834;
  public static final int cos = 2131230835;
  public static final int custom = 2131230836;
  public static final int customPanel = 2131230837;
  public static final int day = 2131230838;
  public static final int decelerate = 2131230839;
  public static final int decelerateAndComplete = 2131230840;
  public static final int decode = 2131230841;
  public static final int decode_failed = 2131230842;
  public static final int decode_succeeded = 2131230843;
  public static final int decor_content_parent = 2131230844;
  public static final int default_activity_button = 2131230845;
  public static final int deltaRelative = 2131230846;
  public static final int dimensions = 2131230847;
  public static final int direct = 2131230848;
  public static final int disableHome = 2131230849;
  public static final int disablePostScroll = 2131230850;
  public static final int disableScroll = 2131230851;
  public static final int disabled = 2131230852;
  public static final int dragDown = 2131230853;
  public static final int dragEnd = 2131230854;
  public static final int dragLeft = 2131230855;
  public static final int dragRight = 2131230856;
  public static final int dragStart = 2131230857;
  public static final int dragUp = 2131230858;
  public static final int drawer_layout = 2131230859;
  public static final int easeIn = 2131230860;
  public static final int easeInOut = 2131230861;
  public static final int easeOut = 2131230862;
  public static final int edit_query = 2131230863;
  public static final int edtFeedbackContent = 2131230864;
  public static final int edtFeedbackEmail = 2131230865;
  public static final int edtFeedbackName = 2131230866;
  public static final int edtLoginAccount = 2131230867;
  public static final int edtLoginPassword = 2131230868;
  public static final int edtNote = 2131230869;
  public static final int edtSubnote = 2131230870;
  public static final int edtTitle = 2131230871;
  public static final int edt_quick_add = 2131230872;
  public static final int edt_sup_account = 2131230873;
  public static final int edt_sup_confirm_pass = 2131230874;
  public static final int edt_sup_nickname = 2131230875;
  public static final int edt_sup_password = 2131230876;
  public static final int end = 2131230877;
  public static final int expand_activities_button = 2131230878;
  public static final int expanded_menu = 2131230879;
  public static final int fill = 2131230880;
  public static final int fill_horizontal = 2131230881;
  public static final int fill_vertical = 2131230882;
  public static final int fl_inner = 2131230883;
  public static final int flip = 2131230884;
  public static final int forever = 2131230885;
  public static final int fragment_container = 2131230886;
  public static final int gone = 2131230887;
  public static final int graph = 2131230888;
  public static final int graph_wrap = 2131230889;
  public static final int gridview = 2131230890;
  public static final int group_divider = 2131230891;
  public static final int groups = 2131230892;
  public static final int handwriteview = 2131230893;
  public static final int hex_val = 2131230894;
  public static final int home = 2131230895;
  public static final int homeAsUp = 2131230896;
  public static final int honorRequest = 2131230897;
  public static final int hour = 2131230898;
  public static final int icon = 2131230899;
  public static final int icon_group = 2131230900;
  public static final int ifRoom = 2131230901;
  public static final int ignore = 2131230902;
  public static final int ignoreRequest = 2131230903;
  public static final int image = 2131230904;
  public static final int imageButton = 2131230905;
  public static final int imageButton2 = 2131230906;
  public static final int imageButton3 = 2131230907;
  public static final int imageButton4 = 2131230908;
  public static final int imageButton5 = 2131230909;
  public static final int imageButton6 = 2131230910;
  public static final int imageButton7 = 2131230911;
  public static final int imageButton8 = 2131230912;
  public static final int imageButton9 = 2131230913;
  /**
   * imageView, value 2131230914, opens a run ordered imageView, imageView1, imageView15,
   * imageView2, imageView5, imageView6, imageView66, imageViewBkg. Digits (48 to 57) sort below
   * capital letters, so the letter-suffixed imageViewBkg ends up after every digit-suffixed name.
   */
  public static final int imageView = 2131230914;
  public static final int imageView1 = 2131230915;
  public static final int imageView15 = 2131230916;
  public static final int imageView2 = 2131230917;
  public static final int imageView5 = 2131230918;
  public static final int imageView6 = 2131230919;
  public static final int imageView66 = 2131230920;
  public static final int imageViewBkg = 2131230921;
  /**
   * image_view, value 2131230922, is a different constant from imageView, value 2131230914. Both
   * share the stem image, but the underscore (95) sorts after the capital V (86), so image_view
   * follows the whole imageView run. Writing one name where the other was meant compiles and
   * silently selects the other value.
   */
  public static final int image_view = 2131230922;
  public static final int imgHandNote = 2131230923;
  public static final int imgListTopmost = 2131230924;
  public static final int imgNoteStatus = 2131230925;
  public static final int imgPlay = 2131230926;
  public static final int imgPlayCtrl = 2131230927;
  public static final int imgProgress = 2131230928;
  public static final int imgStartUseJeoeNote = 2131230929;
  public static final int imgVoice = 2131230930;
  public static final int imgVoiceStatus = 2131230931;
  public static final int imgbtnAddSubnote = 2131230932;
  public static final int imgbtnClear = 2131230933;
  public static final int imgbtnEdit = 2131230934;
  public static final int imgbtnEraser = 2131230935;
  public static final int imgbtnHistory = 2131230936;
  public static final int imgbtnPen = 2131230937;
  public static final int imgbtnPenColor = 2131230938;
  public static final int imgbtnSaveQuickAdd = 2131230939;
  public static final int imgbtnSetFontColor = 2131230940;
  public static final int imgbtnTitle = 2131230941;
  public static final int info = 2131230942;
  public static final int invisible = 2131230943;
  public static final int italic = 2131230944;
  public static final int item_touch_helper_previous_elevation = 2131230945;
  public static final int iv_close = 2131230946;
  public static final int iv_top = 2131230947;
  public static final int jumpToEnd = 2131230948;
  public static final int jumpToStart = 2131230949;
  public static final int launch_product_query = 2131230950;
  public static final int layout = 2131230951;
  public static final int layoutAd = 2131230952;
  public static final int layoutBkg = 2131230953;
  public static final int layoutBottomButtons = 2131230954;
  public static final int layoutButtonBackground = 2131230955;
  public static final int layoutFooter = 2131230956;
  public static final int layoutLPanelMask = 2131230957;
  public static final int layoutLeftPanel = 2131230958;
  public static final int layoutMain = 2131230959;
  public static final int layoutPlayCtrl = 2131230960;
  public static final int layoutProgressbar = 2131230961;
  public static final int layoutQuickAdd = 2131230962;
  public static final int layoutSeperator = 2131230963;
  public static final int layoutSingleNote = 2131230964;
  public static final int layoutTitle = 2131230965;
  public static final int layout_note_bkg = 2131230966;
  public static final int left = 2131230967;
  public static final int line = 2131230968;
  public static final int line1 = 2131230969;
  public static final int line3 = 2131230970;
  public static final int linear = 2131230971;
  public static final int linearLayout = 2131230972;
  public static final int linearLayout1 = 2131230973;
  public static final int linearLayout2 = 2131230974;
  public static final int linearLayout3 = 2131230975;
  public static final int linearLayout4 = 2131230976;
  public static final int linear_login_result = 2131230977;
  public static final int linear_progress = 2131230978;
  public static final int listMode = 2131230979;
  public static final int listView1 = 2131230980;
  public static final int list_item = 2131230981;
  public static final int ll_close = 2131230982;
  public static final int ll_top = 2131230983;
  public static final int lvNoteList = 2131230984;
  public static final int lvSubNote = 2131230985;
  public static final int manualOnly = 2131230986;
  public static final int menuSettings = 2131230987;
  public static final int menuSwitchLayout = 2131230988;
  public static final int menu_about = 2131230989;
  public static final int menu_add_alert = 2131230990;
  public static final int menu_addnote = 2131230991;
  public static final int menu_bkg_color = 2131230992;
  public static final int menu_delete = 2131230993;
  public static final int menu_edit = 2131230994;
  public static final int menu_hide_on_device = 2131230995;
  public static final int menu_login = 2131230996;
  public static final int menu_setliststyle = 2131230997;
  public static final int menu_setlisttopmost = 2131230998;
  public static final int menu_setupalert = 2131230999;
  public static final int menu_share = 2131231000;
  public static final int menu_showhistory = 2131231001;
  public static final int menu_text_color = 2131231002;
  public static final int message = 2131231003;
  public static final int middle = 2131231004;
  public static final int min = 2131231005;
  public static final int month = 2131231006;
  public static final int motion_base = 2131231007;
  public static final int multiply = 2131231008;
  public static final int never = 2131231009;
  public static final int new_color_panel = 2131231010;
  public static final int none = 2131231011;
  public static final int normal = 2131231012;
  public static final int notification_background = 2131231013;
  public static final int notification_main_column = 2131231014;
  public static final int notification_main_column_container = 2131231015;
  public static final int npb_progress = 2131231016;
  public static final int old_color_panel = 2131231017;
  public static final int packed = 2131231018;
  public static final int parent = 2131231019;
  public static final int parentPanel = 2131231020;
  public static final int parentRelative = 2131231021;
  public static final int path = 2131231022;
  public static final int pathRelative = 2131231023;
  public static final int percent = 2131231024;
  public static final int position = 2131231025;
  public static final int postLayout = 2131231026;
  public static final int preview_view = 2131231027;
  public static final int progressBar1 = 2131231028;
  public static final int progress_bar_parent = 2131231029;
  public static final int progress_circular = 2131231030;
  public static final int progress_horizontal = 2131231031;
  public static final int pullDownFromTop = 2131231032;
  public static final int pullFromEnd = 2131231033;
  public static final int pullFromStart = 2131231034;
  public static final int pullUpFromBottom = 2131231035;
  public static final int pull_to_refresh_image = 2131231036;
  public static final int pull_to_refresh_progress = 2131231037;
  public static final int pull_to_refresh_sub_text = 2131231038;
  public static final int pull_to_refresh_text = 2131231039;
  public static final int quit = 2131231040;
  public static final int radio = 2131231041;
  public static final int radioGroup1 = 2131231042;
  public static final int ratio = 2131231043;
  public static final int rdoAlertFixedTime = 2131231044;
  public static final int rdoAlertNone = 2131231045;
  public static final int rdoAlertPerDay = 2131231046;
  public static final int rdoAlertPerHour = 2131231047;
  public static final int rdoAlertPerMonth = 2131231048;
  public static final int rdoAlertPerWeek = 2131231049;
  public static final int rectangles = 2131231050;
  public static final int restart_preview = 2131231051;
  public static final int result_view = 2131231052;
  public static final int return_scan_result = 2131231053;
  public static final int reverseSawtooth = 2131231054;
  public static final int right = 2131231055;
  public static final int right_icon = 2131231056;
  public static final int right_side = 2131231057;
  public static final int rotate = 2131231058;
  public static final int sawtooth = 2131231059;
  public static final int sbarSubnoteProgress = 2131231060;
  public static final int screen = 2131231061;
  public static final int scrollIndicatorDown = 2131231062;
  public static final int scrollIndicatorUp = 2131231063;
  /**
   * scrollView, value 2131231064, and scrollview, value 2131231066, are separate constants because
   * Java identifiers are case-sensitive. scrollView1 falls between them: capital V (86) sorts
   * below lowercase v (118), and the prefix rule puts scrollView before scrollView1. A mistyped
   * capital here compiles cleanly and yields a value two apart.
   */
  public static final int scrollView = 2131231064;
  public static final int scrollView1 = 2131231065;
  public static final int scrollview = 2131231066;
  public static final int search_badge = 2131231067;
  public static final int search_bar = 2131231068;
  public static final int search_button = 2131231069;
  public static final int search_close_btn = 2131231070;
  public static final int search_edit_frame = 2131231071;
  public static final int search_go_btn = 2131231072;
  public static final int search_mag_icon = 2131231073;
  public static final int search_plate = 2131231074;
  public static final int search_src_text = 2131231075;
  public static final int search_voice_btn = 2131231076;
  public static final int sec = 2131231077;
  public static final int select_dialog_listview = 2131231078;
  public static final int shortcut = 2131231079;
  public static final int showCustom = 2131231080;
  public static final int showHome = 2131231081;
  public static final int showTitle = 2131231082;
  public static final int sin = 2131231083;
  public static final int socialize_image_view = 2131231084;
  public static final int socialize_text_view = 2131231085;
  public static final int spacer = 2131231086;
  public static final int spline = 2131231087;
  public static final int split_action_bar = 2131231088;
  public static final int spread = 2131231089;
  public static final int spread_inside = 2131231090;
  public static final int square = 2131231091;
  public static final int src_atop = 2131231092;
  public static final int src_in = 2131231093;
  public static final int src_over = 2131231094;
  public static final int standard = 2131231095;
  public static final int start = 2131231096;
  public static final int startHorizontal = 2131231097;
  public static final int startVertical = 2131231098;
  public static final int startupRoot = 2131231099;
  public static final int staticLayout = 2131231100;
  public static final int staticPostLayout = 2131231101;
  public static final int status_view = 2131231102;
  public static final int stop = 2131231103;
  public static final int submenuarrow = 2131231104;
  public static final int submit_area = 2131231105;
  public static final int tabMode = 2131231106;
  public static final int tableLayout1 = 2131231107;
  public static final int tableRow1 = 2131231108;
  public static final int tableRow2 = 2131231109;
  public static final int tableRow3 = 2131231110;
  public static final int tableRow4 = 2131231111;
  public static final int tableRow5 = 2131231112;
  public static final int tableRow6 = 2131231113;
  public static final int tag_transition_group = 2131231114;
  public static final int tag_unhandled_key_event_manager = 2131231115;
  public static final int tag_unhandled_key_listeners = 2131231116;
  public static final int text = 2131231117;
  public static final int text2 = 2131231118;
  public static final int textSpacerNoButtons = 2131231119;
  public static final int textSpacerNoTitle = 2131231120;
  /**
   * textView, value 2131231121, opens the longest run of similar names, 31 entries through
   * textView9 at 2131231151. Sorting goes character by character: textView1 and textView10 come
   * first, then textView11, textView110 and textView1153 (its '1' beats the '2' of textView12),
   * then textView12 onward. So textView153 lands after textView15 and before textView17.
   */
  public static final int textView = 2131231121;
  public static final int textView1 = 2131231122;
  public static final int textView10 = 2131231123;
  public static final int textView11 = 2131231124;
  public static final int textView110 = 2131231125;
  public static final int textView1153 = 2131231126;
  public static final int textView12 = 2131231127;
  public static final int textView13 = 2131231128;
  public static final int textView14 = 2131231129;
  public static final int textView15 = 2131231130;
  public static final int textView153 = 2131231131;
  public static final int textView17 = 2131231132;
  public static final int textView18 = 2131231133;
  public static final int textView19 = 2131231134;
  /**
   * textView2 is at place 415, giving 2131230720 + 415 = 2131231135. It follows textView19 because
   * once the shared prefix textView ends, its first digit '2' is compared against '1'.
   */
  public static final int textView2 = 2131231135;
  public static final int textView20 = 2131231136;
  public static final int textView203 = 2131231137;
  public static final int textView2033 = 2131231138;
  public static final int textView21 = 2131231139;
  public static final int textView22 = 2131231140;
  public static final int textView23 = 2131231141;
  public static final int textView24 = 2131231142;
  public static final int textView25 = 2131231143;
  public static final int textView26 = 2131231144;
  public static final int textView3 = 2131231145;
  public static final int textView4 = 2131231146;
  public static final int textView5 = 2131231147;
  public static final int textView6 = 2131231148;
  public static final int textView7 = 2131231149;
  public static final int textView8 = 2131231150;
  public static final int textView9 = 2131231151;
  public static final int text_hex_wrapper = 2131231152;
  public static final int time = 2131231153;
  public static final int timePicker1 = 2131231154;
  public static final int title = 2131231155;
  public static final int titleDividerNoCustom = 2131231156;
  public static final int title_template = 2131231157;
  public static final int toggle = 2131231158;
  public static final int top = 2131231159;
  public static final int topPanel = 2131231160;
  public static final int transitionToEnd = 2131231161;
  public static final int transitionToStart = 2131231162;
  public static final int triangle = 2131231163;
  /**
   * The tv-prefixed names start here at place 444, value 2131231164. Like the btn group, they run
   * through capital-letter suffixes first (tvAlarmPlaySoundTitle through tvWifiOnlyTitle), then
   * underscore suffixes, then lowercase suffixes.
   */
  public static final int tvAlarmPlaySoundTitle = 2131231164;
  public static final int tvAlertInfo = 2131231165;
  public static final int tvAlertOption = 2131231166;
  public static final int tvAlertTime = 2131231167;
  public static final int tvAppTitle = 2131231168;
  public static final int tvBackgroundColor = 2131231169;
  public static final int tvCheckUpdate = 2131231170;
  public static final int tvDisplayStyle = 2131231171;
  public static final int tvEmail = 2131231172;
  public static final int tvFontColor = 2131231173;
  public static final int tvForgotPass = 2131231174;
  public static final int tvHomePage = 2131231175;
  public static final int tvHotApps = 2131231176;
  public static final int tvMyAccount = 2131231177;
  public static final int tvNewHandNote = 2131231178;
  public static final int tvNewListNote = 2131231179;
  public static final int tvNewTextNote = 2131231180;
  public static final int tvNewVoiceNote = 2131231181;
  public static final int tvNote = 2131231182;
  public static final int tvNoteCount = 2131231183;
  public static final int tvNoteItem = 2131231184;
  public static final int tvNoteListStyle = 2131231185;
  public static final int tvNoteStatus = 2131231186;
  public static final int tvPenColor = 2131231187;
  public static final int tvPlay = 2131231188;
  public static final int tvSelectNoteBgColorIdx = 2131231189;
  public static final int tvSelectNoteEditorTextSize = 2131231190;
  public static final int tvSelectSound = 2131231191;
  public static final int tvSetupAlert = 2131231192;
  public static final int tvShowLineNumberTitle = 2131231193;
  public static final int tvSubNote = 2131231194;
  public static final int tvSubnoteCtime = 2131231195;
  public static final int tvSyncInterval = 2131231196;
  public static final int tvSyncIntervalTitle = 2131231197;
  public static final int tvTrackInfo = 2131231198;
  public static final int tvUserName = 2131231199;
  public static final int tvVoiceFileName = 2131231200;
  public static final int tvVoiceStatus = 2131231201;
  public static final int tvWidgetAsyncStatus = 2131231202;
  public static final int tvWifiOnlyTitle = 2131231203;
  /**
   * tv_ignore, value 2131231204, follows tvWifiOnlyTitle. The underscore (95) sorts after W (87),
   * so the three tv_ names form their own run between the capital-suffixed names and
   * tvsignedinuser.
   */
  public static final int tv_ignore = 2131231204;
  public static final int tv_title = 2131231205;
  public static final int tv_update_info = 2131231206;
  /**
   * tvsignedinuser, value 2131231207, is the last tv entry. Its lowercase s (115) sorts after both
   * the capital letters and the underscore in the fourth position. txtLogResult then follows
   * because x (120) sorts after v (118).
   */
  public static final int tvsignedinuser = 2131231207;
  public static final int txtLogResult = 2131231208;
  public static final int txt_register = 2131231209;
  public static final int umeng_back = 2131231210;
  public static final int umeng_share_btn = 2131231211;
  public static final int umeng_socialize_follow = 2131231212;
  public static final int umeng_socialize_follow_check = 2131231213;
  public static final int umeng_socialize_titlebar = 2131231214;
  public static final int umeng_title = 2131231215;
  public static final int uniform = 2131231216;
  public static final int up = 2131231217;
  public static final int useLogo = 2131231218;
  public static final int vPager = 2131231219;
  public static final int viewfinder_view = 2131231220;
  public static final int visible = 2131231221;
  public static final int voiceWaveformView1 = 2131231222;
  /**
   * webView, value 2131231223, and webview, value 2131231224, differ only in the case of one
   * letter. They are adjacent because nothing else shares their stem, and capital V sorts before
   * lowercase v.
   */
  public static final int webView = 2131231223;
  public static final int webview = 2131231224;
  public static final int withText = 2131231225;
  public static final int wrap = 2131231226;
  public static final int wrap_content = 2131231227;
  /**
   * Highest value, 2131231228, at place 508, which accounts for all 509 constants in this class.
   * Because the values run from 2131230720 to here with no gaps or repeats, any int in this closed
   * range belongs to exactly one field. A value outside the range matches none.
   */
  public static final int year = 2131231228;
}
