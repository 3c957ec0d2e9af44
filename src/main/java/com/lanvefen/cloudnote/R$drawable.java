/*
 * Maps each drawable resource name to the int id the Android resource system uses to find it. The
 * class holds 288 public static final int constants and has no state or behavior. Other code
 * passes one of these ints wherever a drawable id is expected, and the platform resolves it
 * against the packaged resource table at run time. Every id shares the high bytes 0x7f07, and the
 * low 16 bits rise by one per field in listing order, from 0x0000 for abc_ab_share_pack_mtrl_alpha
 * to 0x011f for xupdate_icon_app_update.
 */
package com.lanvefen.cloudnote;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace.
 * R$drawable.about_24 is read as a plain int, 0x7f070054, without any object. Because every field
 * is a constant variable, the Java compiler copies its value into each class that reads it. Those
 * classes hold the number itself, so they must be rebuilt whenever these values change.
 */
public final class R$drawable {
  /**
   * The abc_ entries take ids 0x0000 through 0x0053, which is 84 entries, because the listing
   * follows name order and these names sort before all the others. Adding or removing any name
   * shifts the id of every field that sorts after it. An id stored as a raw integer, for example
   * in saved preferences or a database, can therefore point at a different drawable after a
   * rebuild.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
  public static final int abc_action_bar_item_background_material = 0x7f070001;
  public static final int abc_btn_borderless_material = 0x7f070002;
  public static final int abc_btn_check_material = 0x7f070003;
  /**
   * The _000 and _015 pair sit at adjacent ids 0x7f070004 and 0x7f070005 only because their names
   * sort next to each other. A new name sorting between them would move
   * abc_btn_check_to_on_mtrl_015 and everything after it up by one.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070004;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070005;
  public static final int abc_btn_colored_material = 0x7f070006;
  public static final int abc_btn_default_mtrl_shape = 0x7f070007;
  public static final int abc_btn_radio_material = 0x7f070008;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070009;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000a;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000b;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000c;
  public static final int abc_cab_background_internal_bg = 0x7f07000d;
  public static final int abc_cab_background_top_material = 0x7f07000e;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07000f;
  public static final int abc_control_background_material = 0x7f070010;
  public static final int abc_dialog_material_background = 0x7f070011;
  public static final int abc_edit_text_material = 0x7f070012;
  public static final int abc_ic_ab_back_material = 0x7f070013;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070014;
  public static final int abc_ic_clear_material = 0x7f070015;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070016;
  public static final int abc_ic_go_search_api_material = 0x7f070017;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070018;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070019;
  public static final int abc_ic_menu_overflow_material = 0x7f07001a;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001b;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001c;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001d;
  public static final int abc_ic_search_api_material = 0x7f07001e;
  public static final int abc_ic_star_black_16dp = 0x7f07001f;
  public static final int abc_ic_star_black_36dp = 0x7f070020;
  public static final int abc_ic_star_black_48dp = 0x7f070021;
  public static final int abc_ic_star_half_black_16dp = 0x7f070022;
  public static final int abc_ic_star_half_black_36dp = 0x7f070023;
  public static final int abc_ic_star_half_black_48dp = 0x7f070024;
  public static final int abc_ic_voice_search_api_material = 0x7f070025;
  public static final int abc_item_background_holo_dark = 0x7f070026;
  public static final int abc_item_background_holo_light = 0x7f070027;
  public static final int abc_list_divider_material = 0x7f070028;
  public static final int abc_list_divider_mtrl_alpha = 0x7f070029;
  public static final int abc_list_focused_holo = 0x7f07002a;
  public static final int abc_list_longpressed_holo = 0x7f07002b;
  public static final int abc_list_pressed_holo_dark = 0x7f07002c;
  public static final int abc_list_pressed_holo_light = 0x7f07002d;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002e;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07002f;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070030;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070031;
  public static final int abc_list_selector_holo_dark = 0x7f070032;
  public static final int abc_list_selector_holo_light = 0x7f070033;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070034;
  public static final int abc_popup_background_mtrl_mult = 0x7f070035;
  public static final int abc_ratingbar_indicator_material = 0x7f070036;
  public static final int abc_ratingbar_material = 0x7f070037;
  public static final int abc_ratingbar_small_material = 0x7f070038;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070039;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003a;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003b;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003c;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003d;
  public static final int abc_seekbar_thumb_material = 0x7f07003e;
  public static final int abc_seekbar_tick_mark_material = 0x7f07003f;
  public static final int abc_seekbar_track_material = 0x7f070040;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070041;
  public static final int abc_spinner_textfield_background_material = 0x7f070042;
  public static final int abc_switch_thumb_material = 0x7f070043;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070044;
  public static final int abc_tab_indicator_material = 0x7f070045;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070046;
  public static final int abc_text_cursor_material = 0x7f070047;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070048;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070049;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004a;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004b;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004c;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004d;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004e;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f07004f;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070050;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070051;
  public static final int abc_textfield_search_material = 0x7f070052;
  public static final int abc_vector_test = 0x7f070053;
  /**
   * Worked example: the low 16 bits of 0x7f070054 are 0x54, which is 84, so exactly 84 fields
   * precede about_24. Its index equals its position counted from zero in this listing.
   */
  public static final int about_24 = 0x7f070054;
  public static final int add_sub_note = 0x7f070055;
  public static final int arrow_right = 0x7f070056;
  public static final int arrow_up = 0x7f070057;
  public static final int avatar = 0x7f070058;
  public static final int bg_normaledit = 0x7f070059;
  public static final int bg_normaledit_focused = 0x7f07005a;
  public static final int bg_normaledit_normal = 0x7f07005b;
  public static final int bkg_with_bottom_shadow = 0x7f07005c;
  public static final int btn_clear_hand_note = 0x7f07005d;
  public static final int btn_delete = 0x7f07005e;
  public static final int btn_eraser = 0x7f07005f;
  public static final int btn_font_color = 0x7f070060;
  public static final int btn_history = 0x7f070061;
  public static final int btn_login = 0x7f070062;
  public static final int btn_pen = 0x7f070063;
  public static final int btn_pencolor = 0x7f070064;
  public static final int btn_qrcode_login = 0x7f070065;
  public static final int btn_title = 0x7f070066;
  public static final int btn_undo = 0x7f070067;
  /**
   * The circle_btn_bkg_normal, _press and _selector trio has consecutive ids 0x68 to 0x6a, but
   * nothing in this class links the three. A name sorting between them would split the run, so one
   * of these ids should never be derived from another by adding an offset.
   */
  public static final int circle_btn_bkg_normal = 0x7f070068;
  public static final int circle_btn_bkg_press = 0x7f070069;
  public static final int circle_btn_bkg_selector = 0x7f07006a;
  public static final int circle_button_bkg = 0x7f07006b;
  public static final int circle_button_bkg_img = 0x7f07006c;
  public static final int circle_button_normal = 0x7f07006d;
  public static final int circle_button_pressed = 0x7f07006e;
  public static final int comment_app = 0x7f07006f;
  public static final int dark_button_normal_bkg = 0x7f070070;
  public static final int dark_button_pressed_bkg = 0x7f070071;
  public static final int default_ptr_flip = 0x7f070072;
  public static final int default_ptr_rotate = 0x7f070073;
  public static final int delete = 0x7f070074;
  public static final int divider_21_lower = 0x7f070075;
  public static final int edit_btn_background = 0x7f070076;
  public static final int fb = 0x7f070077;
  /**
   * A range check such as id >= gdt_ic_back && id <= gdt_ic_volume_on covers exactly 24 entries
   * today, 0x7f070078 through 0x7f07008f. That check depends on name order and would also match
   * any resource added later whose name sorts inside the range.
   */
  public static final int gdt_ic_back = 0x7f070078;
  public static final int gdt_ic_browse = 0x7f070079;
  public static final int gdt_ic_download = 0x7f07007a;
  public static final int gdt_ic_enter_fullscreen = 0x7f07007b;
  public static final int gdt_ic_exit_fullscreen = 0x7f07007c;
  public static final int gdt_ic_express_back_to_port = 0x7f07007d;
  public static final int gdt_ic_express_close = 0x7f07007e;
  public static final int gdt_ic_express_enter_fullscreen = 0x7f07007f;
  public static final int gdt_ic_express_pause = 0x7f070080;
  public static final int gdt_ic_express_play = 0x7f070081;
  public static final int gdt_ic_express_volume_off = 0x7f070082;
  public static final int gdt_ic_express_volume_on = 0x7f070083;
  public static final int gdt_ic_native_back = 0x7f070084;
  public static final int gdt_ic_native_download = 0x7f070085;
  public static final int gdt_ic_native_volume_off = 0x7f070086;
  public static final int gdt_ic_native_volume_on = 0x7f070087;
  public static final int gdt_ic_pause = 0x7f070088;
  public static final int gdt_ic_play = 0x7f070089;
  public static final int gdt_ic_progress_thumb_normal = 0x7f07008a;
  public static final int gdt_ic_replay = 0x7f07008b;
  public static final int gdt_ic_seekbar_background = 0x7f07008c;
  public static final int gdt_ic_seekbar_progress = 0x7f07008d;
  public static final int gdt_ic_volume_off = 0x7f07008e;
  public static final int gdt_ic_volume_on = 0x7f07008f;
  public static final int hand_note = 0x7f070090;
  public static final int hand_note_btn_bkg_focused = 0x7f070091;
  public static final int hand_note_btn_bkg_normal = 0x7f070092;
  public static final int hand_note_btn_bkg_press = 0x7f070093;
  public static final int hand_note_btn_bkg_selector = 0x7f070094;
  public static final int handwrite_small = 0x7f070095;
  public static final int home_button_bkg_normal = 0x7f070096;
  public static final int home_button_bkg_pressed = 0x7f070097;
  public static final int home_edit_selector = 0x7f070098;
  public static final int home_left_nav_button_selector = 0x7f070099;
  public static final int ic_account = 0x7f07009a;
  public static final int ic_back1 = 0x7f07009b;
  public static final int ic_bx1 = 0x7f07009c;
  public static final int ic_checkupdate = 0x7f07009d;
  public static final int ic_dh1 = 0x7f07009e;
  public static final int ic_edit = 0x7f07009f;
  public static final int ic_edit_btn = 0x7f0700a0;
  public static final int ic_edit_normal = 0x7f0700a1;
  public static final int ic_edit_pressed = 0x7f0700a2;
  public static final int ic_exit = 0x7f0700a3;
  public static final int ic_i = 0x7f0700a4;
  /**
   * ic_launcher (0x7f0700a5) and launcher_icon (0x7f0700af) are separate constants with separate
   * ids. Nothing here makes one an alias of the other, so code that switches between them is
   * choosing a different resource.
   */
  public static final int ic_launcher = 0x7f0700a5;
  public static final int ic_mb1 = 0x7f0700a6;
  public static final int ic_new = 0x7f0700a7;
  public static final int ic_new_voice = 0x7f0700a8;
  public static final int ic_setting = 0x7f0700a9;
  public static final int ic_update = 0x7f0700aa;
  public static final int indicator_arrow = 0x7f0700ab;
  public static final int indicator_bg_bottom = 0x7f0700ac;
  public static final int indicator_bg_top = 0x7f0700ad;
  public static final int jeoe = 0x7f0700ae;
  public static final int launcher_icon = 0x7f0700af;
  public static final int layout_24 = 0x7f0700b0;
  public static final int left_bkg = 0x7f0700b1;
  public static final int left_panel_btn_background = 0x7f0700b2;
  public static final int list_note = 0x7f0700b3;
  public static final int list_note_small = 0x7f0700b4;
  public static final int listtopmost = 0x7f0700b5;
  public static final int listview_divider = 0x7f0700b6;
  public static final int login_24 = 0x7f0700b7;
  public static final int menu = 0x7f0700b8;
  public static final int note_activity_edit = 0x7f0700b9;
  public static final int note_activity_view = 0x7f0700ba;
  public static final int note_add_icon = 0x7f0700bb;
  public static final int note_bkg_bottom = 0x7f0700bc;
  public static final int note_bkg_middle = 0x7f0700bd;
  public static final int note_bkg_pin = 0x7f0700be;
  public static final int note_bkg_top = 0x7f0700bf;
  public static final int note_bkg_top_copy = 0x7f0700c0;
  /**
   * The seven note_*_bkg colors are not contiguous: blue 0xc1, gray 0xc7, green 0xc8, purple 0xca,
   * red 0xcb, white 0xcc, and yellow 0xd4, which sorts after the widget block. The matching
   * note_widget_*_bkg entries run 0xcd to 0xd3. The gap between a color and its widget twin is not
   * constant: blue gives 0xcd - 0xc1 = 12, but yellow gives 0xd3 - 0xd4 = -1. Mapping a color
   * index to a background therefore needs an explicit table of these constants, not arithmetic.
   */
  public static final int note_blue_bkg = 0x7f0700c1;
  public static final int note_border = 0x7f0700c2;
  public static final int note_button = 0x7f0700c3;
  public static final int note_button_dark_selector = 0x7f0700c4;
  public static final int note_button_normal = 0x7f0700c5;
  public static final int note_button_pressed = 0x7f0700c6;
  public static final int note_gray_bkg = 0x7f0700c7;
  public static final int note_green_bkg = 0x7f0700c8;
  public static final int note_list__item_bkg = 0x7f0700c9;
  public static final int note_purple_bkg = 0x7f0700ca;
  public static final int note_red_bkg = 0x7f0700cb;
  public static final int note_white_bkg = 0x7f0700cc;
  public static final int note_widget_blue_bkg = 0x7f0700cd;
  public static final int note_widget_gray_bkg = 0x7f0700ce;
  public static final int note_widget_green_bkg = 0x7f0700cf;
  public static final int note_widget_purple_bkg = 0x7f0700d0;
  public static final int note_widget_red_bkg = 0x7f0700d1;
  public static final int note_widget_white_bkg = 0x7f0700d2;
  public static final int note_widget_yellow_bkg = 0x7f0700d3;
  public static final int note_yellow_bkg = 0x7f0700d4;
  /**
   * The notification_ names and notify_panel_notification_icon_bg fill 0xd5 through 0xe0. They
   * stay adjacent only because notify_ sorts directly after notification_ and no other name falls
   * between them.
   */
  public static final int notification_action_background = 0x7f0700d5;
  public static final int notification_bg = 0x7f0700d6;
  public static final int notification_bg_low = 0x7f0700d7;
  public static final int notification_bg_low_normal = 0x7f0700d8;
  public static final int notification_bg_low_pressed = 0x7f0700d9;
  public static final int notification_bg_normal = 0x7f0700da;
  public static final int notification_bg_normal_pressed = 0x7f0700db;
  public static final int notification_icon_background = 0x7f0700dc;
  public static final int notification_template_icon_bg = 0x7f0700dd;
  public static final int notification_template_icon_low_bg = 0x7f0700de;
  public static final int notification_tile_bg = 0x7f0700df;
  public static final int notify_panel_notification_icon_bg = 0x7f0700e0;
  public static final int play = 0x7f0700e1;
  public static final int play_small = 0x7f0700e2;
  public static final int plus = 0x7f0700e3;
  public static final int repeat_note_left_border = 0x7f0700e4;
  public static final int round_border_bkg = 0x7f0700e5;
  public static final int round_rect_btn_bkg_focused = 0x7f0700e6;
  public static final int round_rect_btn_bkg_normal = 0x7f0700e7;
  public static final int round_rect_btn_bkg_pressed = 0x7f0700e8;
  public static final int round_rect_btn_bkg_selector = 0x7f0700e9;
  public static final int set_back_color = 0x7f0700ea;
  public static final int settings_item_container_bkg = 0x7f0700eb;
  public static final int share_via_barcode = 0x7f0700ec;
  public static final int start_play = 0x7f0700ed;
  /**
   * In this listing startup_img1 + 2 equals startup_img3 (0x7f0700f0), and startup_pro1 follows at
   * 0x7f0700f1. Indexing the images as startup_img1 + n works only while no name sorts between
   * them. An array built from the three constants keeps working after renumbering.
   */
  public static final int startup_img1 = 0x7f0700ee;
  public static final int startup_img2 = 0x7f0700ef;
  public static final int startup_img3 = 0x7f0700f0;
  public static final int startup_pro1 = 0x7f0700f1;
  public static final int startup_pro2 = 0x7f0700f2;
  public static final int startup_pro3 = 0x7f0700f3;
  public static final int stop = 0x7f0700f4;
  public static final int subnote_doing = 0x7f0700f5;
  public static final int subnote_finish = 0x7f0700f6;
  public static final int tell_friend = 0x7f0700f7;
  public static final int time_clock = 0x7f0700f8;
  public static final int title_background = 0x7f0700f9;
  public static final int tooltip_frame_dark = 0x7f0700fa;
  public static final int tooltip_frame_light = 0x7f0700fb;
  public static final int top_logo = 0x7f0700fc;
  public static final int transparent_bkg_20 = 0x7f0700fd;
  /**
   * umeng_socialize_btn_bg at 0x7f0700ff is followed by umeng_socialize_copy at 0x7f070100. The
   * entry index is a 16-bit field, so passing 255 carries into the next byte without touching the
   * type byte 0x07. The sixteen umeng_socialize_ entries span 0xfe through 0x10d.
   */
  public static final int umeng_socialize_back_icon = 0x7f0700fe;
  public static final int umeng_socialize_btn_bg = 0x7f0700ff;
  public static final int umeng_socialize_copy = 0x7f070100;
  public static final int umeng_socialize_copyurl = 0x7f070101;
  public static final int umeng_socialize_delete = 0x7f070102;
  public static final int umeng_socialize_edit_bg = 0x7f070103;
  public static final int umeng_socialize_fav = 0x7f070104;
  public static final int umeng_socialize_menu_default = 0x7f070105;
  public static final int umeng_socialize_more = 0x7f070106;
  public static final int umeng_socialize_qq = 0x7f070107;
  public static final int umeng_socialize_qzone = 0x7f070108;
  public static final int umeng_socialize_share_music = 0x7f070109;
  public static final int umeng_socialize_share_video = 0x7f07010a;
  public static final int umeng_socialize_share_web = 0x7f07010b;
  public static final int umeng_socialize_wechat = 0x7f07010c;
  public static final int umeng_socialize_wxcircle = 0x7f07010d;
  /**
   * The six voice_ entries, 0x10e through 0x113, form one run because they share the voice_
   * prefix. voice_state and voice_recording are still independent ids, and neither can be computed
   * from voice_bkg.
   */
  public static final int voice_bkg = 0x7f07010e;
  public static final int voice_failed = 0x7f07010f;
  public static final int voice_large = 0x7f070110;
  public static final int voice_recording = 0x7f070111;
  public static final int voice_small = 0x7f070112;
  public static final int voice_state = 0x7f070113;
  public static final int wheel_bg = 0x7f070114;
  public static final int wheel_val = 0x7f070115;
  /**
   * The widget_ entries (0x116 to 0x11b) are separate from the note_widget_*_bkg set at 0xcd to
   * 0xd3. Names that share a word end up near each other only when they share their leading
   * characters, because the order follows the whole name from its first letter.
   */
  public static final int widget_background = 0x7f070116;
  public static final int widget_button = 0x7f070117;
  public static final int widget_home_icon = 0x7f070118;
  public static final int widget_item_bkg = 0x7f070119;
  public static final int widget_layout_bkg = 0x7f07011a;
  public static final int widget_preview = 0x7f07011b;
  /**
   * xupdate_icon_app_update at 0x7f07011f, index 287, closes the listing, so the class holds 288
   * constants. A new name sorting after it would take 0x7f070120 without shifting any existing id.
   * A name sorting earlier shifts every field from that point on.
   */
  public static final int xupdate_bg_app_info = 0x7f07011c;
  public static final int xupdate_bg_app_top = 0x7f07011d;
  public static final int xupdate_icon_app_close = 0x7f07011e;
  public static final int xupdate_icon_app_update = 0x7f07011f;

  /**
   * The private constructor, together with the final modifier, means no instance or subclass can
   * exist. Every access goes through the static fields, whose values the compiler copies into
   * calling code.
   */
  private R$drawable() {}
}
