/*
 * Declares a final class holding 776 public static final int constants and nothing else. The names
 * run in ASCII order, capitals first, and the values climb by exactly one down that order, from
 * 2131296256 at ALT to 2131297031 at zero_corner_chip, so all values are distinct and positive.
 * Each initializer is a constant expression, so javac copies the number into every class that
 * reads it, and such a read does not initialize this class. The class compiles to R$id.class, the
 * same file name a nested class id inside a class R of this package would get, so the two cannot
 * coexist.
 */
package com.selbevio.retail.delivery;

/**
 * R文件类id字段
 */

public final class R$id {
    
    /**
     * Uppercase names lead because ASCII capitals (65 to 90) sort below lowercase letters (97 to
     * 122). Any field's value is 2131296256 plus its zero-based position in this list. So the ten
     * capitalised names ALT through TOP_START take 2131296256 to 2131296265, and position 10 gives
     * accept_service 2131296266.
     */
    public final static int ALT                = 2131296256;
    /**
     * A class compiled against these constants keeps the copied numbers until that class is itself
     * recompiled. Changing or renumbering any value here without rebuilding every reader leaves
     * readers and this class using different numbers for the same name.
     */
    public final static int BOTTOM_END         = 2131296257;
    public final static int BOTTOM_START       = 2131296258;
    public final static int CTRL               = 2131296259;
    public final static int FUNCTION           = 2131296260;
    public final static int META               = 2131296261;
    public final static int SHIFT              = 2131296262;
    public final static int SYM                = 2131296263;
    /**
     * Names are compared character by character. TOP_END (2131296264) comes before TOP_START
     * (2131296265) because 'E' sorts below 'S', just as BOTTOM_END (2131296257) precedes
     * BOTTOM_START (2131296258).
     */
    public final static int TOP_END            = 2131296264;
    public final static int TOP_START          = 2131296265;
    public final static int accept_service     = 2131296266;
    public final static int accessibility_action_clickable_span = 2131296267;
    /**
     * The 32 accessibility_custom_action_ names sort as strings, not numbers: _0, _1, _10 to _19,
     * _2, _20 to _29, _3, _30, _31, then _4 to _9. Their values therefore do not follow the
     * suffix. _0 is 2131296268 and _1 is 2131296269, but _2 is 2131296280, and adding 2 to the _0
     * value gives 2131296270, which is _10. A caller that needs action n must name the field
     * rather than compute it.
     */
    public final static int accessibility_custom_action_0 = 2131296268;
    public final static int accessibility_custom_action_1 = 2131296269;
    public final static int accessibility_custom_action_10 = 2131296270;
    public final static int accessibility_custom_action_11 = 2131296271;
    public final static int accessibility_custom_action_12 = 2131296272;
    public final static int accessibility_custom_action_13 = 2131296273;
    public final static int accessibility_custom_action_14 = 2131296274;
    public final static int accessibility_custom_action_15 = 2131296275;
    public final static int accessibility_custom_action_16 = 2131296276;
    public final static int accessibility_custom_action_17 = 2131296277;
    public final static int accessibility_custom_action_18 = 2131296278;
    public final static int accessibility_custom_action_19 = 2131296279;
    public final static int accessibility_custom_action_2 = 2131296280;
    public final static int accessibility_custom_action_20 = 2131296281;
    public final static int accessibility_custom_action_21 = 2131296282;
    public final static int accessibility_custom_action_22 = 2131296283;
    public final static int accessibility_custom_action_23 = 2131296284;
    public final static int accessibility_custom_action_24 = 2131296285;
    public final static int accessibility_custom_action_25 = 2131296286;
    public final static int accessibility_custom_action_26 = 2131296287;
    public final static int accessibility_custom_action_27 = 2131296288;
    public final static int accessibility_custom_action_28 = 2131296289;
    public final static int accessibility_custom_action_29 = 2131296290;
    public final static int accessibility_custom_action_3 = 2131296291;
    public final static int accessibility_custom_action_30 = 2131296292;
    public final static int accessibility_custom_action_31 = 2131296293;
    public final static int accessibility_custom_action_4 = 2131296294;
    public final static int accessibility_custom_action_5 = 2131296295;
    public final static int accessibility_custom_action_6 = 2131296296;
    public final static int accessibility_custom_action_7 = 2131296297;
    public final static int accessibility_custom_action_8 = 2131296298;
    /**
     * _9 closes the run at 2131296299, which is 31 above _0. That matches the run's 32 names
     * despite the shuffled suffix order.
     */
    public final static int accessibility_custom_action_9 = 2131296299;
    /**
     * account_ follows accessibility_ because, at the fourth character, 'o' sorts after 'e'.
     * account_detail is 2131296300, and account_detail_list follows directly at 2131296301,
     * because a name that is a prefix of another sorts first.
     */
    public final static int account_detail     = 2131296300;
    public final static int account_detail_list = 2131296301;
    public final static int account_filter_layout = 2131296302;
    /**
     * action (2131296303) precedes action0 (2131296304) by the prefix rule. action0 precedes
     * action_bar (2131296305) because the digit '0' (48) sorts below '_' (95).
     */
    public final static int action             = 2131296303;
    public final static int action0            = 2131296304;
    public final static int action_bar         = 2131296305;
    public final static int action_bar_activity_content = 2131296306;
    public final static int action_bar_container = 2131296307;
    public final static int action_bar_root    = 2131296308;
    public final static int action_bar_spinner = 2131296309;
    public final static int action_bar_subtitle = 2131296310;
    public final static int action_bar_title   = 2131296311;
    public final static int action_container   = 2131296312;
    public final static int action_context_bar = 2131296313;
    public final static int action_divider     = 2131296314;
    public final static int action_image       = 2131296315;
    public final static int action_menu_divider = 2131296316;
    public final static int action_menu_presenter = 2131296317;
    public final static int action_mode_bar    = 2131296318;
    public final static int action_mode_bar_stub = 2131296319;
    public final static int action_mode_close_button = 2131296320;
    public final static int action_text        = 2131296321;
    /**
     * actions comes after every action_ name since '_' (95) sorts below 's' (115). Its value,
     * 2131296322, is 19 above action's 2131296303, one step for each name between them.
     */
    public final static int actions            = 2131296322;
    public final static int activate_time      = 2131296323;
    public final static int activity_chooser_view_content = 2131296324;
    public final static int add                = 2131296325;
    public final static int add_category       = 2131296326;
    public final static int add_employee_layout = 2131296327;
    public final static int add_product        = 2131296328;
    public final static int agreement_done_deal = 2131296329;
    public final static int agreement_needed   = 2131296330;
    public final static int alertTitle         = 2131296331;
    /**
     * all, always, never, none, on, off and the other short words here are ordinary Java
     * identifiers, not reserved words, so they compile as field names. A name spelled like a
     * keyword could not be declared this way.
     */
    public final static int all                = 2131296332;
    public final static int allsize_textview   = 2131296333;
    public final static int always             = 2131296334;
    public final static int amount             = 2131296335;
    public final static int app_picker_list_item_icon = 2131296336;
    public final static int app_picker_list_item_label = 2131296337;
    public final static int appsize_textview   = 2131296338;
    public final static int async              = 2131296339;
    public final static int auto               = 2131296340;
    /**
     * Camel-case and underscore names are mixed and sorted by raw character codes. bannerContainer
     * through bannerViewPager take 2131296341 to 2131296344, and barcode_image_view follows at
     * 2131296345 because 'n' sorts below 'r'.
     */
    public final static int bannerContainer    = 2131296341;
    public final static int bannerDefaultImage = 2131296342;
    public final static int bannerTitle        = 2131296343;
    public final static int bannerViewPager    = 2131296344;
    public final static int barcode_image_view = 2131296345;
    public final static int bargain_orders_layout = 2131296346;
    public final static int bargain_orders_today = 2131296347;
    public final static int bargain_service_header = 2131296348;
    public final static int barrier            = 2131296349;
    public final static int baseline           = 2131296350;
    public final static int begin_search       = 2131296351;
    public final static int beginning          = 2131296352;
    public final static int blocking           = 2131296353;
    public final static int bookmark_title     = 2131296354;
    public final static int bookmark_url       = 2131296355;
    public final static int bottom             = 2131296356;
    public final static int bottom_bar         = 2131296357;
    public final static int btn_back           = 2131296358;
    public final static int btn_close          = 2131296359;
    public final static int btn_del            = 2131296360;
    public final static int btn_input          = 2131296361;
    public final static int btn_ok             = 2131296362;
    public final static int btn_preview        = 2131296363;
    /**
     * Within a shared prefix, the first differing character decides the order. 'h' before 's' puts
     * every business_hour_ name (2131296364 to 2131296367) ahead of every business_state_ name
     * (2131296368 to 2131296372).
     */
    public final static int business_hour_disable = 2131296364;
    public final static int business_hour_enable = 2131296365;
    public final static int business_hour_layout = 2131296366;
    public final static int business_hour_setting_layout = 2131296367;
    public final static int business_state_disable = 2131296368;
    public final static int business_state_enable = 2131296369;
    public final static int business_state_hint = 2131296370;
    public final static int business_state_layout = 2131296371;
    public final static int business_state_top = 2131296372;
    /**
     * buttonPanel (2131296373) follows the whole business_ group because 's' (115) sorts below 't'
     * (116) at the third letter.
     */
    public final static int buttonPanel        = 2131296373;
    public final static int camera             = 2131296374;
    public final static int camera_layout      = 2131296375;
    public final static int cancel             = 2131296376;
    public final static int cancel_action      = 2131296377;
    public final static int cancel_bg          = 2131296378;
    public final static int cancel_button      = 2131296379;
    public final static int cancel_imageview   = 2131296380;
    public final static int category_create_time = 2131296381;
    public final static int category_name     = 2131296382;
    public final static int category_recycler  = 2131296383;
    public final static int category_selector  = 2131296384;
    public final static int category_text      = 2131296385;
    public final static int category_to_add    = 2131296386;
    public final static int category_to_edit   = 2131296387;
    public final static int cb_check           = 2131296388;
    public final static int cb_origin          = 2131296389;
    public final static int center             = 2131296390;
    public final static int center_crop        = 2131296391;
    public final static int center_horizontal  = 2131296392;
    public final static int center_inside      = 2131296393;
    public final static int center_vertical    = 2131296394;
    public final static int chains             = 2131296395;
    /**
     * checkView, checkbox and checked run in that order, at 2131296396, 2131296397 and 2131296398,
     * because uppercase 'V' (86) sorts below 'b' (98) and 'e' (101). Ordering them without regard
     * to case would move checkbox first and shift all three values.
     */
    public final static int checkView          = 2131296396;
    public final static int checkbox           = 2131296397;
    public final static int checked            = 2131296398;
    public final static int chip               = 2131296399;
    /**
     * chip1, chip2 and chip3 take consecutive values 2131296400 to 2131296402, right after chip at
     * 2131296399. chip_group lands after them at 2131296403 because digits (48 to 57) sort below
     * '_'.
     */
    public final static int chip1              = 2131296400;
    public final static int chip2              = 2131296401;
    public final static int chip3              = 2131296402;
    public final static int chip_group         = 2131296403;
    public final static int chronometer        = 2131296404;
    public final static int circle             = 2131296405;
    public final static int circleIndicator    = 2131296406;
    public final static int clear_phone         = 2131296407;
    public final static int clear_text         = 2131296408;
    public final static int clip_horizontal    = 2131296409;
    public final static int clip_vertical      = 2131296410;
    public final static int close_dialog       = 2131296411;
    /**
     * collapseActionView (2131296412) precedes collapse_header (2131296413) because 'A' (65) sorts
     * below '_' (95) at the ninth character.
     */
    public final static int collapseActionView = 2131296412;
    public final static int collapse_header   = 2131296413;
    public final static int column             = 2131296414;
    public final static int column_reverse     = 2131296415;
    public final static int commission_hint_layout = 2131296416;
    public final static int commission_layout  = 2131296417;
    public final static int commission_protocol = 2131296418;
    public final static int commission_text    = 2131296419;
    public final static int confirm            = 2131296420;
    public final static int confirm_button     = 2131296421;
    public final static int contact_person     = 2131296422;
    public final static int container          = 2131296423;
    public final static int container_full     = 2131296424;
    /**
     * content (2131296425) comes first, then contentPanel, then the content_ names up to
     * content_textview (2131296429), since 'P' (80) sorts below '_' (95).
     * contents_supplement_text_view follows at 2131296430 because '_' sorts below 's' (115).
     */
    public final static int content            = 2131296425;
    public final static int contentPanel       = 2131296426;
    public final static int content_frame      = 2131296427;
    public final static int content_layout     = 2131296428;
    public final static int content_textview   = 2131296429;
    public final static int contents_supplement_text_view = 2131296430;
    public final static int contents_text_view = 2131296431;
    public final static int contract_consumer  = 2131296432;
    public final static int coordinator        = 2131296433;
    public final static int current_version    = 2131296434;
    /**
     * custom, customPanel, custom_date and customer_amount hold 2131296435 to 2131296438 in that
     * order. The prefix sorts first, and at the next character 'P' (80), '_' (95) and 'e' (101)
     * rank in that order.
     */
    public final static int custom             = 2131296435;
    public final static int customPanel        = 2131296436;
    public final static int custom_date       = 2131296437;
    public final static int customer_amount    = 2131296438;
    public final static int customer_distance  = 2131296439;
    public final static int customer_header    = 2131296440;
    public final static int customer_icon      = 2131296441;
    public final static int customer_location  = 2131296442;
    public final static int customer_mobile    = 2131296443;
    public final static int customer_name      = 2131296444;
    public final static int cut                = 2131296445;
    /**
     * cut (2131296445) precedes cv_crop_image (2131296446) since 'u' sorts below 'v'. The names
     * beginning with c end here, and date_in_two_days starts the d names at 2131296447.
     */
    public final static int cv_crop_image     = 2131296446;
    public final static int date_in_two_days  = 2131296447;
    public final static int date_picker_actions = 2131296448;
    /**
     * decode, decode_failed and decode_succeeded are three distinct values, 2131296449 to
     * 2131296451. As plain ints they carry no type of their own, so the compiler accepts any int
     * where one of them is expected, and only the value tells them apart. Because all values here
     * differ, any of them can share one switch without raising the duplicate case label error.
     */
    public final static int decode            = 2131296449;
    public final static int decode_failed     = 2131296450;
    public final static int decode_succeeded  = 2131296451;
    public final static int decor_content_parent = 2131296452;
    public final static int default_activity_button = 2131296453;
    public final static int delete            = 2131296454;
    public final static int delivery_distance  = 2131296455;
    public final static int delivery_distance_layout = 2131296456;
    public final static int delivery_time     = 2131296457;
    public final static int delivery_time_header = 2131296458;
    public final static int design_bottom_sheet = 2131296459;
    public final static int design_menu_item_action_area = 2131296460;
    public final static int design_menu_item_action_area_stub = 2131296461;
    public final static int design_menu_item_text = 2131296462;
    public final static int design_navigation_view = 2131296463;
    public final static int device_model      = 2131296464;
    public final static int device_serial     = 2131296465;
    public final static int dialog_button     = 2131296466;
    public final static int dialog_title      = 2131296467;
    public final static int dimensions        = 2131296468;
    public final static int direct            = 2131296469;
    public final static int disableHome       = 2131296470;
    public final static int divider           = 2131296471;
    public final static int download_info_progress = 2131296472;
    public final static int dropdown_menu     = 2131296473;
    public final static int edit_category_name = 2131296474;
    public final static int edit_category_state = 2131296475;
    public final static int edit_product      = 2131296476;
    public final static int edit_query        = 2131296477;
    public final static int employee_count    = 2131296478;
    public final static int employee_count_layout = 2131296479;
    public final static int employee_manager_layout = 2131296480;
    public final static int employee_name    = 2131296481;
    public final static int employee_new      = 2131296482;
    public final static int employee_phone    = 2131296483;
    public final static int employee_recycler = 2131296484;
    public final static int employee_remove   = 2131296485;
    public final static int employee_role     = 2131296486;
    public final static int employee_type     = 2131296487;
    public final static int enable_service_text = 2131296488;
    /**
     * end (2131296489) precedes end_date_picker (2131296490) and end_padder (2131296491) by the
     * prefix rule. enterAlways follows at 2131296492 because 'd' sorts below 't' at the third
     * letter.
     */
    public final static int end               = 2131296489;
    public final static int end_date_picker   = 2131296490;
    public final static int end_padder       = 2131296491;
    public final static int enterAlways      = 2131296492;
    public final static int enterAlwaysCollapsed = 2131296493;
    public final static int exitUntilCollapsed = 2131296494;
    /**
     * expand_activities_button (2131296495) precedes expanded_menu (2131296496) because '_' (95)
     * sorts below 'e' (101) right after the shared "expand".
     */
    public final static int expand_activities_button = 2131296495;
    public final static int expanded_menu     = 2131296496;
    public final static int fade              = 2131296497;
    public final static int fail_reason_layout = 2131296498;
    public final static int fail_reason_text  = 2131296499;
    /**
     * fill, fill_horizontal, fill_vertical and filled take 2131296500 to 2131296503. filled comes
     * last because '_' (95) sorts below 'e' (101) after the shared "fill".
     */
    public final static int fill              = 2131296500;
    public final static int fill_horizontal   = 2131296501;
    public final static int fill_vertical     = 2131296502;
    public final static int filled            = 2131296503;
    public final static int finish            = 2131296504;
    public final static int finish_editing   = 2131296505;
    /**
     * fitToContents (2131296506) comes before fit_center (2131296507) because 'T' (84) sorts below
     * '_' (95). The four fit_ names then run up to fit_xy at 2131296510.
     */
    public final static int fitToContents    = 2131296506;
    public final static int fit_center       = 2131296507;
    public final static int fit_end          = 2131296508;
    public final static int fit_start        = 2131296509;
    public final static int fit_xy           = 2131296510;
    public final static int fixed            = 2131296511;
    public final static int flex_end         = 2131296512;
    public final static int flex_start       = 2131296513;
    public final static int flip_button     = 2131296514;
    public final static int floating        = 2131296515;
    public final static int footer_bar      = 2131296516;
    public final static int forever         = 2131296517;
    public final static int format_text_view= 2131296518;
    public final static int fragment_container_view_tag = 2131296519;
    public final static int get_code        = 2131296520;
    public final static int get_wechat_auth = 2131296521;
    public final static int ghost_view      = 2131296522;
    public final static int ghost_view_holder = 2131296523;
    public final static int glide_custom_view_target_tag = 2131296524;
    public final static int gone           = 2131296525;
    public final static int goods_count    = 2131296526;
    public final static int goods_list     = 2131296527;
    public final static int goods_list_container = 2131296528;
    public final static int goods_name     = 2131296529;
    public final static int goods_spec = 2131296530;
    public final static int group_divider = 2131296531;
    /**
     * group_divider (2131296531) precedes groups (2131296532) because '_' sorts below 's'. Which
     * sibling gets the lower value depends only on the character codes.
     */
    public final static int groups = 2131296532;
    public final static int head_divider = 2131296533;
    public final static int header = 2131296534;
    public final static int header_layout = 2131296535;
    public final static int help_contents = 2131296536;
    public final static int hideable = 2131296537;
    public final static int hint_layout = 2131296538;
    public final static int history_detail = 2131296539;
    public final static int history_item_container = 2131296540;
    public final static int history_title = 2131296541;
    public final static int hms_message_text = 2131296542;
    public final static int hms_progress_bar = 2131296543;
    public final static int hms_progress_text = 2131296544;
    /**
     * home (2131296545), homeAsUp (2131296546) and home_banner (2131296547) follow the prefix
     * rule, then 'A' (65) before '_' (95).
     */
    public final static int home = 2131296545;
    public final static int homeAsUp = 2131296546;
    public final static int home_banner = 2131296547;
    /**
     * From here to about line1, and again among the qrcode_ names, the alignment uses tab
     * characters instead of spaces. Whitespace between tokens has no effect on the compiled
     * constants.
     */
    public final static int horizontal   	= 2131296548;
    public final static int hot_img 		= 2131296549;
    public final static int hour_picker_view= 2131296550;
    public final static int icon          	= 2131296551;
    public final static int icon_group    	= 2131296552;
    public final static int identifier_input = 2131296553;
    /**
     * icon (2131296551), icon_group, identifier_input, ifRoom (2131296554) and image (2131296555)
     * are ordered by their second letters c, d, f and m. icon_group stays next to icon by the
     * prefix rule.
     */
    public final static int ifRoom        	= 2131296554;
    public final static int image            = 2131296555;
    public final static int image_picked_view= 2131296556;
    public final static int image_view      = 2131296557;
    public final static int indicatorInside = 2131296558;
    public final static int info 			= 2131296559;
    public final static int input_divider 	= 2131296560;
    public final static int input_error 	= 2131296561;
    public final static int input_text 		= 2131296562;
    public final static int input_view 		= 2131296563;
    public final static int invisible 		= 2131296564;
    public final static int italic 			= 2131296565;
    public final static int item_divider 	= 2131296566;
    public final static int item_text 		= 2131296567;
    public final static int item_touch_helper_previous_elevation = 2131296568;
    public final static int iv_cover 		= 2131296569;
    public final static int iv_folder_check = 2131296570;
    public final static int iv_thumb 		= 2131296571;
    public final static int labeled 		= 2131296572;
    public final static int largeLabel 		= 2131296573;
    public final static int launch_product_query = 2131296574;
    public final static int left 			= 2131296575;
    public final static int license_error_hint = 2131296576;
    /**
     * line1 (2131296577) and line3 (2131296578) are adjacent values. Values follow list position,
     * not the digit in the name, so line3 minus line1 is 1.
     */
    public final static int line1			= 2131296577;
    public final static int line3 			= 2131296578;
    /**
     * listMode (2131296579), listView (2131296580) and list_item (2131296581) are ordered by 'M'
     * (77), 'V' (86) and '_' (95).
     */
    public final static int listMode 		= 2131296579;
    public final static int listView 		= 2131296580;
    public final static int list_item 		= 2131296581;
    public final static int ll_dir 			= 2131296582;
    public final static int location_webview= 2131296583;
    /**
     * The twelve login_ names run from login_code (2131296584) to login_submit (2131296595).
     * logout follows at 2131296596 because 'i' sorts below 'o' at the fourth letter.
     */
    public final static int login_code 		= 2131296584;
    public final static int login_error_hint= 2131296585;
    public final static int login_finish 	= 2131296586;
    public final static int login_get_code = 2131296587;
    public final static int login_layout = 2131296588;
    public final static int login_license = 2131296589;
    public final static int login_license_view = 2131296590;
    public final static int login_phone = 2131296591;
    public final static int login_phone_view = 2131296592;
    public final static int login_protocol_check = 2131296593;
    public final static int login_protocol_detail = 2131296594;
    public final static int login_submit = 2131296595;
    public final static int logout = 2131296596;
    public final static int main_layout = 2131296597;
    public final static int mapview = 2131296598;
    /**
     * margin (2131296599) and margin_bottom (2131296600) come before mask (2131296601) because 'r'
     * sorts below 's'. mask, masked and masker then follow the prefix rule and 'd' before 'r',
     * ending with matrix at 2131296604.
     */
    public final static int margin = 2131296599;
    public final static int margin_bottom = 2131296600;
    public final static int mask = 2131296601;
    public final static int masked = 2131296602;
    public final static int masker = 2131296603;
    public final static int matrix = 2131296604;
    public final static int media_actions = 2131296605;
    public final static int menu_encode = 2131296606;
    public final static int menu_help = 2131296607;
    public final static int menu_history = 2131296608;
    public final static int menu_history_clear_text = 2131296609;
    public final static int menu_history_send = 2131296610;
    public final static int menu_settings = 2131296611;
    public final static int menu_share = 2131296612;
    public final static int message = 2131296613;
    public final static int meta_text_view = 2131296614;
    public final static int meta_text_view_label = 2131296615;
    public final static int middle = 2131296616;
    public final static int mini = 2131296617;
    public final static int minute_picker_view = 2131296618;
    public final static int mobile_navigation = 2131296619;
    public final static int month_grid = 2131296620;
    public final static int month_navigation_bar = 2131296621;
    public final static int month_navigation_fragment_toggle = 2131296622;
    public final static int month_navigation_next = 2131296623;
    public final static int month_navigation_previous = 2131296624;
    public final static int month_title = 2131296625;
    /**
     * monthly_amount (2131296626) follows month_title (2131296625) because every month_ name sorts
     * ahead of "monthl", since '_' (95) is below 'l' (108).
     */
    public final static int monthly_amount = 2131296626;
    public final static int monthly_amount_layout = 2131296627;
    public final static int monthly_profit = 2131296628;
    /**
     * The 21 mtrl_ names span 2131296629 to 2131296649. mtrl_calendar_day_selector_frame precedes
     * mtrl_calendar_days_of_week (2131296630) because '_' sorts below 's' right after "day".
     */
    public final static int mtrl_calendar_day_selector_frame = 2131296629;
    public final static int mtrl_calendar_days_of_week = 2131296630;
    public final static int mtrl_calendar_frame = 2131296631;
    public final static int mtrl_calendar_main_pane = 2131296632;
    public final static int mtrl_calendar_months = 2131296633;
    public final static int mtrl_calendar_selection_frame = 2131296634;
    public final static int mtrl_calendar_text_input_frame = 2131296635;
    public final static int mtrl_calendar_year_selector_frame = 2131296636;
    public final static int mtrl_card_checked_layer_id = 2131296637;
    public final static int mtrl_child_content_container = 2131296638;
    public final static int mtrl_internal_children_alpha_tag = 2131296639;
    public final static int mtrl_motion_snapshot_view = 2131296640;
    public final static int mtrl_picker_fullscreen = 2131296641;
    public final static int mtrl_picker_header = 2131296642;
    public final static int mtrl_picker_header_selection_text = 2131296643;
    public final static int mtrl_picker_header_title_and_selection = 2131296644;
    public final static int mtrl_picker_header_toggle = 2131296645;
    public final static int mtrl_picker_text_input_date = 2131296646;
    public final static int mtrl_picker_text_input_range_end = 2131296647;
    public final static int mtrl_picker_text_input_range_start = 2131296648;
    public final static int mtrl_picker_title_text = 2131296649;
    /**
     * multiply (2131296650) follows the whole mtrl_ run because 't' sorts below 'u' at the second
     * letter.
     */
    public final static int multiply = 2131296650;
    public final static int name_hint = 2131296651;
    public final static int name_layout = 2131296652;
    public final static int name_textview = 2131296653;
    public final static int nav_container = 2131296654;
    public final static int nav_controller_view_tag = 2131296655;
    public final static int nav_host_fragment_container = 2131296656;
    /**
     * nav_view (2131296657) is the last nav_ name. navigation_header_container (2131296658) comes
     * after it because '_' (95) sorts below 'i' (105) after the shared "nav".
     */
    public final static int nav_view = 2131296657;
    public final static int navigation_header_container = 2131296658;
    public final static int navigation_home = 2131296659;
    public final static int navigation_product = 2131296660;
    public final static int navigation_store = 2131296661;
    public final static int network_error_layout = 2131296662;
    public final static int network_hint = 2131296663;
    public final static int network_reload = 2131296664;
    public final static int never = 2131296665;
    /**
     * noScroll (2131296666) precedes the no_ names, which start at no_employee_hint (2131296667),
     * because 'S' (83) sorts below '_' (95). none comes after all four no_ names, at 2131296672,
     * since 'n' (110) sorts above '_'.
     */
    public final static int noScroll = 2131296666;
    public final static int no_employee_hint = 2131296667;
    public final static int no_order_hint_layout = 2131296668;
    public final static int no_result_hint_view = 2131296669;
    public final static int no_result_image = 2131296670;
    public final static int no_result_text = 2131296671;
    /**
     * none is an ordinary constant, 2131296672, not zero. No field here is 0, so an int variable
     * left at its default value of 0 matches none of these constants.
     */
    public final static int none = 2131296672;
    public final static int normal = 2131296673;
    public final static int notification_background = 2131296674;
    public final static int notification_main_column = 2131296675;
    public final static int notification_main_column_container = 2131296676;
    public final static int nowrap = 2131296677;
    public final static int numIndicator = 2131296678;
    public final static int numIndicatorInside = 2131296679;
    /**
     * off (2131296680) precedes on (2131296681) because 'f' sorts below 'n' at the second letter.
     * Their values differ by one like any other neighbours.
     */
    public final static int off = 2131296680;
    public final static int on = 2131296681;
    public final static int open_camera = 2131296682;
    public final static int order_button_divider = 2131296683;
    public final static int order_button_layout = 2131296684;
    public final static int order_cancel_confirm = 2131296685;
    public final static int order_confirm = 2131296686;
    public final static int order_control_layout = 2131296687;
    public final static int order_create_time = 2131296688;
    public final static int order_desc = 2131296689;
    public final static int order_item_layout = 2131296690;
    public final static int order_list = 2131296691;
    /**
     * order_no (2131296692) precedes order_number (2131296693) because a name that is a prefix of
     * another sorts first.
     */
    public final static int order_no = 2131296692;
    public final static int order_number = 2131296693;
    public final static int order_pager = 2131296694;
    public final static int order_receipt = 2131296695;
    public final static int order_refuse = 2131296696;
    public final static int order_remark = 2131296697;
    public final static int order_remark_layout = 2131296698;
    public final static int order_screenshot_layout = 2131296699;
    public final static int order_state = 2131296700;
    public final static int order_status = 2131296701;
    public final static int order_tab_layout = 2131296702;
    /**
     * orders_layout (2131296703) follows order_tab_layout (2131296702), the last order_ name,
     * because '_' sorts below 's' after "order".
     */
    public final static int orders_layout = 2131296703;
    public final static int orders_tab = 2131296704;
    public final static int orders_today = 2131296705;
    public final static int outline = 2131296706;
    public final static int packed = 2131296707;
    public final static int page_number_view = 2131296708;
    public final static int parallax = 2131296709;
    /**
     * parent (2131296710), parentPanel (2131296711) and parent_matrix (2131296712) follow the
     * prefix rule, then 'P' (80) before '_' (95).
     */
    public final static int parent = 2131296710;
    public final static int parentPanel = 2131296711;
    public final static int parent_matrix = 2131296712;
    public final static int password_toggle = 2131296713;
    public final static int peekHeight = 2131296714;
    public final static int pending_settlement = 2131296715;
    public final static int pending_settlement_layout = 2131296716;
    public final static int percent = 2131296717;
    public final static int phone_layout = 2131296718;
    public final static int pick_from_gallery = 2131296719;
    public final static int picker_view = 2131296720;
    public final static int pin = 2131296721;
    public final static int preview_view = 2131296722;
    public final static int price_layout = 2131296723;
    /**
     * The 42 product_ names hold one unbroken range, from product_amount at 2131296724 to
     * product_unit_selector at 2131296765. That is 41 steps for 42 names.
     */
    public final static int product_amount = 2131296724;
    public final static int product_capacity = 2131296725;
    public final static int product_commission = 2131296726;
    public final static int product_commission_layout = 2131296727;
    /**
     * product_cost_price (2131296728) precedes product_count (2131296729) because 's' sorts below
     * 'u' at the third letter of the suffix.
     */
    public final static int product_cost_price = 2131296728;
    public final static int product_count = 2131296729;
    public final static int product_delivery_time = 2131296730;
    public final static int product_delivery_time_layout = 2131296731;
    public final static int product_detail = 2131296732;
    public final static int product_disable = 2131296733;
    public final static int product_disable_layer = 2131296734;
    public final static int product_edit = 2131296735;
    public final static int product_edit_layout = 2131296736;
    public final static int product_edit_list = 2131296737;
    public final static int product_enable = 2131296738;
    public final static int product_image = 2131296739;
    public final static int product_image_container = 2131296740;
    public final static int product_image_layout = 2131296741;
    /**
     * product_images (2131296742) follows product_image_container and product_image_layout
     * (2131296740, 2131296741), because 's' (115) sorts above '_' (95) after the shared
     * "product_image".
     */
    public final static int product_images = 2131296742;
    public final static int product_info = 2131296743;
    public final static int product_list = 2131296744;
    public final static int product_name = 2131296745;
    public final static int product_origin = 2131296746;
    public final static int product_origin_header = 2131296747;
    public final static int product_price = 2131296748;
    public final static int product_received = 2131296749;
    public final static int product_recycler = 2131296750;
    public final static int product_sales_count = 2131296751;
    public final static int product_sales_price = 2131296752;
    public final static int product_sku_layout = 2131296753;
    public final static int product_sku_no = 2131296754;
    public final static int product_spec = 2131296755;
    public final static int product_spec_header = 2131296756;
    public final static int product_stock = 2131296757;
    public final static int product_stock_edit = 2131296758;
    public final static int product_type_count = 2131296759;
    public final static int product_type_layout = 2131296760;
    public final static int product_type_list = 2131296761;
    public final static int product_type_name = 2131296762;
    public final static int product_type_select_indicator = 2131296763;
    public final static int product_unit = 2131296764;
    public final static int product_unit_selector = 2131296765;
    /**
     * Java identifiers are case-sensitive, so progressBar (2131296766), progress_bar (2131296767)
     * and progressbar (2131296770) are three separate fields. The order is 'B' (66), then '_'
     * (95), then 'b' (98), with progress_circular and progress_horizontal taking 2131296768 and
     * 2131296769 between them.
     */
    public final static int progressBar = 2131296766;
    public final static int progress_bar = 2131296767;
    public final static int progress_circular = 2131296768;
    public final static int progress_horizontal = 2131296769;
    public final static int progressbar 	= 2131296770;
    public final static int qrcode_close 	= 2131296771;
    public final static int qrcode_image 	= 2131296772;
    public final static int qrcode_print 	= 2131296773;
    /**
     * qrcode_save (2131296774), qrcode_saver_layout (2131296775) and qrcode_share (2131296776)
     * follow the prefix rule, then 'a' before 'h' at the second letter after the underscore.
     */
    public final static int qrcode_save 	= 2131296774;
    public final static int qrcode_saver_layout 	= 2131296775;
    public final static int qrcode_share = 2131296776;
    public final static int query_button = 2131296777;
    public final static int query_text_view = 2131296778;
    public final static int quit = 2131296779;
    public final static int radio = 2131296780;
    public final static int rank_image = 2131296781;
    public final static int rank_text = 2131296782;
    public final static int rectangle = 2131296783;
    public final static int recycler = 2131296784;
    public final static int remark_layout = 2131296785;
    public final static int remove_histories = 2131296786;
    public final static int restart_preview = 2131296787;
    public final static int result_button_view = 2131296788;
    public final static int result_list_view = 2131296789;
    public final static int result_view = 2131296790;
    public final static int return_scan_result = 2131296791;
    public final static int right = 2131296792;
    public final static int right_icon = 2131296793;
    public final static int right_side = 2131296794;
    public final static int rounded = 2131296795;
    public final static int row = 2131296796;
    public final static int row_index_key = 2131296797;
    public final static int row_reverse = 2131296798;
    public final static int sales_amount = 2131296799;
    public final static int sales_count = 2131296800;
    public final static int sales_recycler = 2131296801;
    public final static int sales_statistic_layout = 2131296802;
    public final static int sales_tab = 2131296803;
    public final static int save_category_change = 2131296804;
    public final static int save_non_transition_alpha = 2131296805;
    public final static int save_overlay_view = 2131296806;
    public final static int save_product_stock_change = 2131296807;
    public final static int save_qrcode_to_gallery = 2131296808;
    public final static int save_screenshot = 2131296809;
    public final static int scale = 2131296810;
    public final static int scan_to_add = 2131296811;
    public final static int screen = 2131296812;
    /**
     * scroll (2131296813), scrollIndicatorDown, scrollIndicatorUp, scrollView (2131296816),
     * scroll_layout (2131296817) and scrollable (2131296818) follow the codes 'I' (73), 'V' (86),
     * '_' (95) and 'a' (97).
     */
    public final static int scroll = 2131296813;
    public final static int scrollIndicatorDown = 2131296814;
    public final static int scrollIndicatorUp = 2131296815;
    public final static int scrollView = 2131296816;
    public final static int scroll_layout = 2131296817;
    public final static int scrollable = 2131296818;
    /**
     * The 17 search_ names form one block, from search_badge at 2131296819 to search_voice_btn at
     * 2131296835.
     */
    public final static int search_badge = 2131296819;
    public final static int search_bar = 2131296820;
    public final static int search_button = 2131296821;
    public final static int search_close_btn = 2131296822;
    public final static int search_edit = 2131296823;
    public final static int search_edit_frame = 2131296824;
    public final static int search_fail_placeholder = 2131296825;
    public final static int search_go_btn = 2131296826;
    public final static int search_history_layout = 2131296827;
    public final static int search_item_layout = 2131296828;
    public final static int search_layout = 2131296829;
    public final static int search_mag_icon = 2131296830;
    public final static int search_plate = 2131296831;
    public final static int search_product = 2131296832;
    public final static int search_result_list = 2131296833;
    public final static int search_src_text = 2131296834;
    public final static int search_voice_btn = 2131296835;
    public final static int select_dialog_listview = 2131296836;
    public final static int selected = 2131296837;
    /**
     * separator1 (2131296838) and separator2 (2131296839) are consecutive, as the digits sort in
     * numeric order when both have one digit.
     */
    public final static int separator1 = 2131296838;
    public final static int separator2 = 2131296839;
    public final static int service_protocol = 2131296840;
    public final static int share_app_button = 2131296841;
    public final static int share_bookmark_button = 2131296842;
    public final static int share_clipboard_button = 2131296843;
    public final static int share_contact_button = 2131296844;
    public final static int share_text_view = 2131296845;
    /**
     * shortcut (2131296846) precedes the show names because 'r' sorts below 'w'. showCustom,
     * showHome and showTitle take 2131296847 to 2131296849, and show_all follows at 2131296850
     * because capitals sort below '_'.
     */
    public final static int shortcut = 2131296846;
    public final static int showCustom = 2131296847;
    public final static int showHome = 2131296848;
    public final static int showTitle = 2131296849;
    public final static int show_all = 2131296850;
    public final static int show_month_picker = 2131296851;
    public final static int show_more = 2131296852;
    public final static int show_purchase_orders = 2131296853;
    public final static int show_store_code = 2131296854;
    public final static int show_type_picker = 2131296855;
    public final static int single_recycler = 2131296856;
    public final static int size_layout = 2131296857;
    public final static int skipCollapsed = 2131296858;
    public final static int slide = 2131296859;
    public final static int smallLabel = 2131296860;
    public final static int snackbar_action = 2131296861;
    public final static int snackbar_text = 2131296862;
    /**
     * snackbar_action (2131296861), snackbar_text, snap (2131296863), snapMargins (2131296864) and
     * snippet_view (2131296865) run in that order. 'c' sorts below 'p', the prefix snap sorts
     * before snapMargins, and 'a' sorts below 'i'.
     */
    public final static int snap = 2131296863;
    public final static int snapMargins = 2131296864;
    public final static int snippet_view = 2131296865;
    public final static int space_around = 2131296866;
    public final static int space_between = 2131296867;
    public final static int space_evenly = 2131296868;
    public final static int spacer = 2131296869;
    public final static int split_action_bar = 2131296870;
    public final static int spread = 2131296871;
    public final static int spread_inside = 2131296872;
    public final static int src_atop = 2131296873;
    public final static int src_in = 2131296874;
    public final static int src_over = 2131296875;
    /**
     * standard (2131296876) precedes start because 'n' sorts below 'r'. start, start_date_picker
     * and start_time_picker take 2131296877 to 2131296879, and starting_price comes last at
     * 2131296880 because '_' (95) sorts below 'i' (105).
     */
    public final static int standard = 2131296876;
    public final static int start = 2131296877;
    public final static int start_date_picker = 2131296878;
    public final static int start_time_picker = 2131296879;
    public final static int starting_price = 2131296880;
    public final static int starting_price_layout = 2131296881;
    public final static int status = 2131296882;
    public final static int status_bar_latest_event_content = 2131296883;
    public final static int status_view = 2131296884;
    public final static int stock_add = 2131296885;
    public final static int stock_layout = 2131296886;
    public final static int stock_minus = 2131296887;
    /**
     * stop_time_picker (2131296888) follows stock_minus (2131296887) because 'c' sorts below 'p'.
     * It is nine values above start_time_picker (2131296879), so related names do not have to be
     * neighbours.
     */
    public final static int stop_time_picker = 2131296888;
    /**
     * The 20 store_ names occupy 2131296889 to 2131296908, from store_activate_device_layout to
     * store_wallet. stretch follows because 'o' sorts below 'r'.
     */
    public final static int store_activate_device_layout = 2131296889;
    public final static int store_activate_text = 2131296890;
    public final static int store_address = 2131296891;
    public final static int store_address_hint = 2131296892;
    public final static int store_binding_layout = 2131296893;
    public final static int store_checking_layout = 2131296894;
    public final static int store_header_layout = 2131296895;
    public final static int store_icon = 2131296896;
    public final static int store_icon_layout = 2131296897;
    public final static int store_info_setting_layout = 2131296898;
    public final static int store_license = 2131296899;
    public final static int store_location = 2131296900;
    public final static int store_location_layout = 2131296901;
    public final static int store_name = 2131296902;
    public final static int store_name_layout = 2131296903;
    public final static int store_open_time = 2131296904;
    public final static int store_phone = 2131296905;
    public final static int store_setting_layout = 2131296906;
    public final static int store_state = 2131296907;
    public final static int store_wallet = 2131296908;
    public final static int stretch = 2131296909;
    public final static int submenuarrow = 2131296910;
    public final static int submit = 2131296911;
    public final static int submit_area = 2131296912;
    public final static int submit_pick = 2131296913;
    public final static int supplier_mobile = 2131296914;
    public final static int supplier_mobile_header = 2131296915;
    public final static int supplier_name = 2131296916;
    public final static int supplier_name_header   = 2131296917;
    public final static int swipe_refresh      = 2131296918;
    public final static int swipe_refresh_detail = 2131296919;
    /**
     * tabMode (2131296920) precedes tab_layout (2131296921) because 'M' (77) sorts below '_' (95).
     */
    public final static int tabMode            = 2131296920;
    public final static int tab_layout         = 2131296921;
    public final static int tab_new            = 2131296922;
    public final static int tab_title          = 2131296923;
    /**
     * The eight tag_ names run from tag_accessibility_actions (2131296924) to
     * tag_unhandled_key_listeners (2131296931), ordered by the character after "tag_".
     */
    public final static int tag_accessibility_actions = 2131296924;
    public final static int tag_accessibility_clickable_spans = 2131296925;
    public final static int tag_accessibility_heading = 2131296926;
    public final static int tag_accessibility_pane_title = 2131296927;
    public final static int tag_screen_reader_focusable = 2131296928;
    public final static int tag_transition_group = 2131296929;
    public final static int tag_unhandled_key_event_manager = 2131296930;
    public final static int tag_unhandled_key_listeners = 2131296931;
    public final static int test_checkbox_android_button_tint = 2131296932;
    public final static int test_checkbox_app_button_tint = 2131296933;
    public final static int test_radiobutton_android_button_tint = 2131296934;
    public final static int test_radiobutton_app_button_tint = 2131296935;
    /**
     * text (2131296936), text2 (2131296937) and textEnd (2131296938) are ordered by the prefix
     * rule, then '2' (50) before 'E' (69). textSpacerNoButtons through textStart continue at
     * 2131296939 to 2131296941, ahead of text_input_count at 2131296942.
     */
    public final static int text               = 2131296936;
    public final static int text2              = 2131296937;
    public final static int textEnd            = 2131296938;
    public final static int textSpacerNoButtons = 2131296939;
    public final static int textSpacerNoTitle  = 2131296940;
    public final static int textStart          = 2131296941;
    public final static int text_input_count   = 2131296942;
    public final static int text_input_end_icon= 2131296943;
    public final static int text_input_start_icon = 2131296944;
    public final static int text_mine          = 2131296945;
    public final static int text_notifications = 2131296946;
    public final static int text_to_add        = 2131296947;
    /**
     * textinput_counter (2131296948) follows text_to_add (2131296947) because '_' (95) sorts below
     * 'i' (105) after "text". The six textinput_ names end at 2131296953.
     */
    public final static int textinput_counter  = 2131296948;
    public final static int textinput_error    = 2131296949;
    public final static int textinput_helper_text = 2131296950;
    public final static int textinput_placeholder = 2131296951;
    public final static int textinput_prefix_text = 2131296952;
    public final static int textinput_suffix_text = 2131296953;
    /**
     * textview (2131296954) follows the textinput_ names because 'i' sorts below 'v' after the
     * shared "text".
     */
    public final static int textview           = 2131296954;
    public final static int textview_layout    = 2131296955;
    public final static int third_app_dl_progress_text = 2131296956;
    public final static int third_app_dl_progressbar   = 2131296957;
    public final static int third_app_warn_text        = 2131296958;
    public final static int time               = 2131296959;
    public final static int time_text_view     = 2131296960;
    /**
     * title (2131296961), titleDividerNoCustom, titleView, title_layout, title_template and
     * title_text (2131296966) follow 'D' (68), 'V' (86) and '_' (95). Under the underscore, 'l'
     * sorts before 't', and "templ" sorts before "text".
     */
    public final static int title              = 2131296961;
    public final static int titleDividerNoCustom = 2131296962;
    public final static int titleView          = 2131296963;
    public final static int title_layout       = 2131296964;
    public final static int title_template     = 2131296965;
    public final static int title_text         = 2131296966;
    /**
     * top (2131296967), topPanel (2131296968), top_bar (2131296969) and torch_button (2131296970)
     * follow the prefix rule, then 'P' before '_', and 'p' before 'r'.
     */
    public final static int top                = 2131296967;
    public final static int topPanel           = 2131296968;
    public final static int top_bar   		    = 2131296969;
    public final static int torch_button       = 2131296970;
    public final static int total_amount       = 2131296971;
    public final static int total_amount_layout= 2131296972;
    public final static int touch_outside      = 2131296973;
    public final static int transition_current_scene = 2131296974;
    public final static int transition_layout_save = 2131296975;
    public final static int transition_position = 2131296976;
    public final static int transition_scene_layoutid_cache = 2131296977;
    public final static int transition_transform= 2131296978;
    public final static int turnover_layout    = 2131296979;
    public final static int turnover_today     = 2131296980;
    public final static int tv_des             = 2131296981;
    public final static int tv_dir             = 2131296982;
    public final static int tv_folder_name     = 2131296983;
    public final static int tv_image_count     = 2131296984;
    public final static int type_text_view     = 2131296985;
    public final static int unchecked          = 2131296986;
    public final static int uniform            = 2131296987;
    public final static int unit               = 2131296988;
    public final static int unlabeled          = 2131296989;
    public final static int up                 = 2131296990;
    /**
     * useLogo (2131296991) precedes user_address (2131296992) because 'L' (76) sorts below 'r'
     * (114) at the fourth character.
     */
    public final static int useLogo            = 2131296991;
    public final static int user_address       = 2131296992;
    public final static int user_mobile        = 2131296993;
    public final static int user_remark        = 2131296994;
    public final static int user_remark_layout = 2131296995;
    public final static int user_type          = 2131296996;
    public final static int verify_code        = 2131296997;
    public final static int version_layout     = 2131296998;
    public final static int version_new_icon   = 2131296999;
    public final static int version_textview   = 2131297000;
    /**
     * vertical (2131297001) follows version_textview (2131297000) because 's' sorts below 't' at
     * the fourth letter.
     */
    public final static int vertical           = 2131297001;
    /**
     * view_offset_helper (2131297002), viewfinder_view (2131297003) and viewpager (2131297004) are
     * ordered by '_' (95), 'f' (102) and 'p' (112).
     */
    public final static int view_offset_helper = 2131297002;
    public final static int viewfinder_view    = 2131297003;
    public final static int viewpager          = 2131297004;
    public final static int visible            = 2131297005;
    public final static int visible_removing_fragment_view_tag = 2131297006;
    public final static int webview            = 2131297007;
    public final static int wechat_auth_text   = 2131297008;
    /**
     * The six wheel_date_picker_ names pair each part with its _tv name: day, day_tv, month,
     * month_tv, year, year_tv. They take 2131297009 to 2131297014 because each shorter name is a
     * prefix of its partner.
     */
    public final static int wheel_date_picker_day = 2131297009;
    public final static int wheel_date_picker_day_tv = 2131297010;
    public final static int wheel_date_picker_month = 2131297011;
    public final static int wheel_date_picker_month_tv = 2131297012;
    public final static int wheel_date_picker_year = 2131297013;
    public final static int wheel_date_picker_year_tv = 2131297014;
    /**
     * withText (2131297015), the withdraw_ names (2131297016 to 2131297026) and withinBounds
     * (2131297027) are ordered by 'T' (84), 'd' (100) and 'i' (105) after "with".
     */
    public final static int withText           = 2131297015;
    /**
     * The eleven withdraw_ names form one consecutive block, from withdraw_amount_available at
     * 2131297016 to withdraw_text at 2131297026.
     */
    public final static int withdraw_amount_available = 2131297016;
    public final static int withdraw_amount_hint = 2131297017;
    public final static int withdraw_amount_unit = 2131297018;
    public final static int withdraw_available = 2131297019;
    public final static int withdraw_input     = 2131297020;
    public final static int withdraw_input_layout = 2131297021;
    public final static int withdraw_instruction = 2131297022;
    public final static int withdraw_instruction_detail = 2131297023;
    public final static int withdraw_money     = 2131297024;
    public final static int withdraw_submit    = 2131297025;
    public final static int withdraw_text      = 2131297026;
    public final static int withinBounds       = 2131297027;
    public final static int wrap               = 2131297028;
    public final static int wrap_content       = 2131297029;
    public final static int wrap_reverse       = 2131297030;
    /**
     * zero_corner_chip is last and largest at 2131297031, which is 2131296256 plus its position
     * 775. It sits 16186616 below Integer.MAX_VALUE (2147483647), so the int range is far from
     * overflowing. Keeping the sorted, one-step pattern, a name placed after it would take
     * 2131297032 without moving any other value, while a name inserted earlier would push every
     * later value up by one.
     */
    public final static int zero_corner_chip = 2131297031;
    
    }
