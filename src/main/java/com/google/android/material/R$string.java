/*
 * Holds one fixed int for each string-resource name, meant to be handed to Android lookups such as
 * Resources.getString or Context.getString to fetch the text for the current configuration. The
 * class has only public static final int fields, with no methods and no mutable state, so there is
 * no call order to keep: callers read a field and pass the number on. The names run in
 * alphabetical order, and the values strictly ascend with them, with gaps where numbers are
 * skipped.
 */
package com.google.android.material;

/**
 * Each field is a constant variable, so Java copies its number into any class that reads it when
 * that class is built. Editing a value here therefore does not reach classes already built against
 * the old number, and those callers must be rebuilt. No constructor is declared, and an instance
 * would carry no state.
 */
public final class R$string {
  /**
   * This is the lowest value. The 27 abc_ entries from here to abc_toolbar_collapse_description
   * run without gaps, each one above the last, from 2131886083 to 2131886109.
   */
  public static final int abc_action_bar_home_description = 2131886083;
  
  public static final int abc_action_bar_up_description = 2131886084;
  
  public static final int abc_action_menu_overflow_description = 2131886085;
  
  public static final int abc_action_mode_done = 2131886086;
  
  public static final int abc_activity_chooser_view_see_all = 2131886087;
  
  public static final int abc_activitychooserview_choose_application = 2131886088;
  
  /**
   * abc_capital_off sorts before abc_capital_on, so it holds the lower of the two adjacent
   * numbers, 2131886089 against 2131886090.
   */
  public static final int abc_capital_off = 2131886089;
  
  public static final int abc_capital_on = 2131886090;
  
  public static final int abc_menu_alt_shortcut_label = 2131886091;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131886092;
  
  public static final int abc_menu_delete_shortcut_label = 2131886093;
  
  public static final int abc_menu_enter_shortcut_label = 2131886094;
  
  public static final int abc_menu_function_shortcut_label = 2131886095;
  
  public static final int abc_menu_meta_shortcut_label = 2131886096;
  
  public static final int abc_menu_shift_shortcut_label = 2131886097;
  
  public static final int abc_menu_space_shortcut_label = 2131886098;
  
  public static final int abc_menu_sym_shortcut_label = 2131886099;
  
  public static final int abc_prepend_shortcut_label = 2131886100;
  
  public static final int abc_search_hint = 2131886101;
  
  public static final int abc_searchview_description_clear = 2131886102;
  
  public static final int abc_searchview_description_query = 2131886103;
  
  public static final int abc_searchview_description_search = 2131886104;
  
  public static final int abc_searchview_description_submit = 2131886105;
  
  public static final int abc_searchview_description_voice = 2131886106;
  
  public static final int abc_shareactionprovider_share_with = 2131886107;
  
  public static final int abc_shareactionprovider_share_with_application = 2131886108;
  
  public static final int abc_toolbar_collapse_description = 2131886109;
  
  /**
   * The value jumps by 22 from the previous field, from 2131886109 to 2131886131. No name in this
   * class maps to the numbers in between.
   */
  public static final int appbar_scrolling_view_behavior = 2131886131;
  
  public static final int bottom_sheet_behavior = 2131886133;
  
  /**
   * The value jumps by 24 from bottom_sheet_behavior. From here to
   * clear_text_end_icon_content_description, five values run without gaps, from 2131886157 to
   * 2131886161.
   */
  public static final int character_counter_content_description = 2131886157;
  
  public static final int character_counter_overflowed_content_description = 2131886158;
  
  public static final int character_counter_pattern = 2131886159;
  
  public static final int chip_text = 2131886160;
  
  public static final int clear_text_end_icon_content_description = 2131886161;
  
  public static final int error_icon_content_description = 2131886169;
  
  public static final int exposed_dropdown_menu_content_description = 2131886170;
  
  public static final int fab_transformation_scrim_behavior = 2131886171;
  
  public static final int fab_transformation_sheet_behavior = 2131886172;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131886174;
  
  /**
   * The value jumps by 38, from 2131886174 to 2131886212, the widest gap before the mtrl_ block.
   */
  public static final int icon_content_description = 2131886212;
  
  public static final int item_view_role_description = 2131886224;
  
  /**
   * The end entry sorts before the start entry by name, so it gets the lower value, 2131886226
   * against 2131886227.
   */
  public static final int material_slider_range_end = 2131886226;
  
  public static final int material_slider_range_start = 2131886227;
  
  /**
   * From here to mtrl_picker_toggle_to_year_selection, the 35 mtrl_ values are consecutive, from
   * 2131886260 through 2131886294, after a jump of 33 from the previous field.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886260;
  
  public static final int mtrl_chip_close_icon_content_description = 2131886261;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131886262;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131886263;
  
  public static final int mtrl_picker_a11y_next_month = 2131886264;
  
  public static final int mtrl_picker_a11y_prev_month = 2131886265;
  
  public static final int mtrl_picker_announce_current_selection = 2131886266;
  
  public static final int mtrl_picker_cancel = 2131886267;
  
  public static final int mtrl_picker_confirm = 2131886268;
  
  public static final int mtrl_picker_date_header_selected = 2131886269;
  
  public static final int mtrl_picker_date_header_title = 2131886270;
  
  public static final int mtrl_picker_date_header_unselected = 2131886271;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131886272;
  
  public static final int mtrl_picker_invalid_format = 2131886273;
  
  public static final int mtrl_picker_invalid_format_example = 2131886274;
  
  public static final int mtrl_picker_invalid_format_use = 2131886275;
  
  public static final int mtrl_picker_invalid_range = 2131886276;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131886277;
  
  public static final int mtrl_picker_out_of_range = 2131886278;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131886279;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131886280;
  
  public static final int mtrl_picker_range_header_selected = 2131886281;
  
  public static final int mtrl_picker_range_header_title = 2131886282;
  
  public static final int mtrl_picker_range_header_unselected = 2131886283;
  
  public static final int mtrl_picker_save = 2131886284;
  
  public static final int mtrl_picker_text_input_date_hint = 2131886285;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886286;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886287;
  
  public static final int mtrl_picker_text_input_day_abbr = 2131886288;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131886289;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131886290;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886291;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131886292;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886293;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131886294;
  
  /**
   * The value jumps by 3 from the last mtrl_ entry. This field and the four path_ entries below
   * fill 2131886297 through 2131886301 with no gaps.
   */
  public static final int password_toggle_content_description = 2131886297;
  
  public static final int path_password_eye = 2131886298;
  
  public static final int path_password_eye_mask_strike_through = 2131886299;
  
  public static final int path_password_eye_mask_visible = 2131886300;
  
  public static final int path_password_strike_through = 2131886301;
  
  /**
   * The widest gap in the class, 58, lies between this value and path_password_strike_through,
   * from 2131886301 to 2131886359.
   */
  public static final int search_menu_title = 2131886359;
  
  /**
   * This is the last and highest value, 3 above search_menu_title. Every field above holds a lower
   * number, so the list ends at 2131886362.
   */
  public static final int status_bar_notification_info_overflow = 2131886362;
}
