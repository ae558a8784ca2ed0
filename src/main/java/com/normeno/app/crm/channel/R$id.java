/*
 * Assigns a fixed int id to each of 1572 names, each a public static final field, with no methods,
 * instance state or call order to respect. The values rise by one per name from 2131296256 (ALT)
 * to 2131297827 (year) and follow a case-sensitive character-code sort of the names. Under that
 * sort every name starting with an uppercase letter gets a lower id than any name starting with a
 * lowercase letter. Each initializer is a constant expression, so the compiler copies the value
 * into every class that reads it, and those classes must be recompiled to see a changed value. The
 * same property lets these ids serve as switch case labels, where two labels with an equal value
 * would not compile.
 */
package com.normeno.app.crm.channel;

/** @noinspection all*/
public final class R$id {
  /**
   * Lowest value in the run, and the start of the uppercase-initial block that runs through
   * TriangleSkewSpin at 2131296324.
   */
  public static final int ALT = 2131296256;

  public static final int AVG = 2131296257;

  public static final int BLOCK = 2131296258;

  /**
   * BOTH and the lowercase both at 2131296410 are different fields with different values, so
   * callers must use the exact case they mean. BOTTOM, CENTER, LEFT, NONE, NORMAL, RIGHT and TOP
   * also have separate lowercase twins with their own values.
   */
  public static final int BOTH = 2131296259;

  public static final int BOTTOM = 2131296260;

  public static final int BallBeat = 2131296261;

  public static final int BallClipRotate = 2131296262;

  /**
   * Names that extend a shorter name follow it directly. BallClipRotate, BallClipRotateMultiple
   * and BallClipRotatePulse hold 2131296262, 2131296263 and 2131296264, with the shorter name
   * first.
   */
  public static final int BallClipRotateMultiple = 2131296263;

  public static final int BallClipRotatePulse = 2131296264;

  public static final int BallGridBeat = 2131296265;

  public static final int BallGridPulse = 2131296266;

  public static final int BallPulse = 2131296267;

  public static final int BallPulseRise = 2131296268;

  public static final int BallPulseSync = 2131296269;

  public static final int BallRotate = 2131296270;

  public static final int BallScale = 2131296271;

  public static final int BallScaleMultiple = 2131296272;

  public static final int BallScaleRipple = 2131296273;

  public static final int BallScaleRippleMultiple = 2131296274;

  public static final int BallSpinFadeLoader = 2131296275;

  public static final int BallTrianglePath = 2131296276;

  public static final int BallZigZag = 2131296277;

  public static final int BallZigZagDeflect = 2131296278;

  public static final int BaseQuickAdapter_databinding_support = 2131296279;

  public static final int BaseQuickAdapter_dragging_support = 2131296280;

  public static final int BaseQuickAdapter_swiping_support = 2131296281;

  public static final int BaseQuickAdapter_viewholder_support = 2131296282;

  /**
   * CENTER, CENTER_CROP and CENTER_INSIDE take 2131296283 to 2131296285 in that order, because a
   * name that is a prefix of another sorts before it.
   */
  public static final int CENTER = 2131296283;

  public static final int CENTER_CROP = 2131296284;

  public static final int CENTER_INSIDE = 2131296285;

  public static final int CTRL = 2131296286;

  public static final int CubeTransition = 2131296287;

  public static final int FIT_CENTER = 2131296288;

  public static final int FIT_END = 2131296289;

  public static final int FIT_START = 2131296290;

  public static final int FIT_XY = 2131296291;

  public static final int FUNCTION = 2131296292;

  public static final int FixedBehind = 2131296293;

  public static final int FixedFront = 2131296294;

  public static final int LEFT = 2131296295;

  public static final int LineScale = 2131296296;

  public static final int LineScaleParty = 2131296297;

  public static final int LineScalePulseOut = 2131296298;

  public static final int LineScalePulseOutRapid = 2131296299;

  public static final int LineSpinFadeLoader = 2131296300;

  public static final int MATRIX = 2131296301;

  public static final int META = 2131296302;

  public static final int MatchLayout = 2131296303;

  public static final int NONE = 2131296304;

  public static final int NORMAL = 2131296305;

  /**
   * NO_DEBUG follows NONE (2131296304) and NORMAL (2131296305) because at the third character the
   * underscore's code is above both N and R.
   */
  public static final int NO_DEBUG = 2131296306;

  public static final int Pacman = 2131296307;

  public static final int RIGHT = 2131296308;

  public static final int RULE_BOTTOM = 2131296309;

  public static final int RULE_CENTER = 2131296310;

  public static final int SELECT = 2131296311;

  public static final int SHIFT = 2131296312;

  public static final int SHOW_ALL = 2131296313;

  public static final int SHOW_PATH = 2131296314;

  public static final int SHOW_PROGRESS = 2131296315;

  public static final int SYM = 2131296316;

  /**
   * Scale at 2131296317 comes right after SYM at 2131296316 because lowercase c sorts after
   * uppercase Y, even though both names begin with S.
   */
  public static final int Scale = 2131296317;

  public static final int SemiCircleSpin = 2131296318;

  public static final int Simple = 2131296319;

  public static final int SquareSpin = 2131296320;

  public static final int TOP = 2131296321;

  public static final int TRIANGLE = 2131296322;

  public static final int Translate = 2131296323;

  public static final int TriangleSkewSpin = 2131296324;

  /**
   * First lowercase-initial name, one above TriangleSkewSpin's 2131296324. It marks where the
   * uppercase block ends and the lowercase block begins.
   */
  public static final int accelerate = 2131296325;

  public static final int accessibility_action_clickable_span = 2131296326;

  /**
   * The numbered suffixes sort as text, not as numbers. _0 is 2131296327 and _1 is 2131296328,
   * then _10 through _19 take 2131296329 to 2131296338 before _2 gets 2131296339. So no id in this
   * series can be found by adding its suffix to the value of _0.
   */
  public static final int accessibility_custom_action_0 = 2131296327;

  public static final int accessibility_custom_action_1 = 2131296328;

  public static final int accessibility_custom_action_10 = 2131296329;

  public static final int accessibility_custom_action_11 = 2131296330;

  public static final int accessibility_custom_action_12 = 2131296331;

  public static final int accessibility_custom_action_13 = 2131296332;

  public static final int accessibility_custom_action_14 = 2131296333;

  public static final int accessibility_custom_action_15 = 2131296334;

  public static final int accessibility_custom_action_16 = 2131296335;

  public static final int accessibility_custom_action_17 = 2131296336;

  public static final int accessibility_custom_action_18 = 2131296337;

  public static final int accessibility_custom_action_19 = 2131296338;

  /**
   * Worked check of the text order: _2 comes after _19 (2131296338), so it gets 2131296339, eleven
   * above _1 rather than one.
   */
  public static final int accessibility_custom_action_2 = 2131296339;

  public static final int accessibility_custom_action_20 = 2131296340;

  public static final int accessibility_custom_action_21 = 2131296341;

  public static final int accessibility_custom_action_22 = 2131296342;

  public static final int accessibility_custom_action_23 = 2131296343;

  public static final int accessibility_custom_action_24 = 2131296344;

  public static final int accessibility_custom_action_25 = 2131296345;

  public static final int accessibility_custom_action_26 = 2131296346;

  public static final int accessibility_custom_action_27 = 2131296347;

  public static final int accessibility_custom_action_28 = 2131296348;

  public static final int accessibility_custom_action_29 = 2131296349;

  /**
   * _3 is 2131296350 because _2x and _20 through _29 sit between _2 and _3. _30 and _31 then
   * follow at 2131296351 and 2131296352.
   */
  public static final int accessibility_custom_action_3 = 2131296350;

  public static final int accessibility_custom_action_30 = 2131296351;

  public static final int accessibility_custom_action_31 = 2131296352;

  public static final int accessibility_custom_action_4 = 2131296353;

  public static final int accessibility_custom_action_5 = 2131296354;

  public static final int accessibility_custom_action_6 = 2131296355;

  public static final int accessibility_custom_action_7 = 2131296356;

  public static final int accessibility_custom_action_8 = 2131296357;

  /**
   * Last of the 32 accessibility_custom_action fields. It ends the series at 2131296358 even
   * though its suffix 9 is below 31.
   */
  public static final int accessibility_custom_action_9 = 2131296358;

  /**
   * action0 sorts before action_bar and the other action_ names because the code of the digit 0 is
   * lower than the underscore's.
   */
  public static final int action0 = 2131296359;

  public static final int action_bar = 2131296360;

  public static final int action_bar_activity_content = 2131296361;

  public static final int action_bar_container = 2131296362;

  public static final int action_bar_root = 2131296363;

  public static final int action_bar_spinner = 2131296364;

  public static final int action_bar_subtitle = 2131296365;

  public static final int action_bar_title = 2131296366;

  public static final int action_container = 2131296367;

  public static final int action_context_bar = 2131296368;

  public static final int action_divider = 2131296369;

  public static final int action_image = 2131296370;

  public static final int action_menu_divider = 2131296371;

  public static final int action_menu_presenter = 2131296372;

  public static final int action_mode_bar = 2131296373;

  public static final int action_mode_bar_stub = 2131296374;

  public static final int action_mode_close_button = 2131296375;

  public static final int action_text = 2131296376;

  public static final int actions = 2131296377;

  public static final int activity_chooser_view_content = 2131296378;

  /**
   * add at 2131296379 comes before addOrReduceView and add_rl. A prefix always sorts first, and
   * uppercase O sorts before the underscore.
   */
  public static final int add = 2131296379;

  public static final int addOrReduceView = 2131296380;

  public static final int add_rl = 2131296381;

  public static final int add_view_ll = 2131296382;

  public static final int alertTitle = 2131296383;

  public static final int aligned = 2131296384;

  public static final int all = 2131296385;

  public static final int always = 2131296386;

  public static final int animateToEnd = 2131296387;

  public static final int animateToStart = 2131296388;

  public static final int appbar = 2131296389;

  public static final int appbar_layout = 2131296390;

  public static final int asConfigured = 2131296391;

  public static final int async = 2131296392;

  public static final int auto = 2131296393;

  public static final int autoComplete = 2131296394;

  public static final int autoCompleteToEnd = 2131296395;

  public static final int autoCompleteToStart = 2131296396;

  public static final int banner = 2131296397;

  public static final int bannerArcView = 2131296398;

  public static final int bannerContainer = 2131296399;

  public static final int bannerDefaultImage = 2131296400;

  public static final int bannerTitle = 2131296401;

  public static final int bannerViewPager = 2131296402;

  public static final int barrier = 2131296403;

  public static final int base_activity_header = 2131296404;

  public static final int base_popup_content_root = 2131296405;

  public static final int baseline = 2131296406;

  public static final int beginOnFirstDraw = 2131296407;

  public static final int beginning = 2131296408;

  public static final int blocking = 2131296409;

  /**
   * Lowercase twin of BOTH. Its value 2131296410 lies well inside the lowercase block, so the two
   * cannot be confused by nearness of value.
   */
  public static final int both = 2131296410;

  public static final int bottom = 2131296411;

  public static final int bottomNavigationBar = 2131296412;

  public static final int bottom_valetOrder = 2131296413;

  public static final int bottom_view = 2131296414;

  public static final int bounce = 2131296415;

  public static final int bt_accountSwitch = 2131296416;

  public static final int bt_afreshLoad = 2131296417;

  public static final int bt_afreshLoad_error = 2131296418;

  public static final int bt_cancel = 2131296419;

  public static final int bt_confirm = 2131296420;

  public static final int bt_delete = 2131296421;

  public static final int bt_filter = 2131296422;

  public static final int bt_locationNavigation = 2131296423;

  public static final int bt_login = 2131296424;

  public static final int bt_newVisit = 2131296425;

  public static final int bt_select = 2131296426;

  public static final int bt_send = 2131296427;

  public static final int bt_shopShare = 2131296428;

  public static final int bt_submit = 2131296429;

  public static final int bt_switchStore = 2131296430;

  public static final int bt_unfoldClose = 2131296431;

  /**
   * btnCancel and btnSubmit come before btn_api_speed_monitor at 2131296434 because uppercase
   * letters sort before the underscore.
   */
  public static final int btnCancel = 2131296432;

  public static final int btnSubmit = 2131296433;

  public static final int btn_api_speed_monitor = 2131296434;

  public static final int btn_api_url_diagnostic = 2131296435;

  public static final int btn_cancel = 2131296436;

  public static final int btn_confirm = 2131296437;

  public static final int btn_downloaded_url_diagnostic = 2131296438;

  public static final int btn_ok = 2131296439;

  public static final int btn_share_moment = 2131296440;

  public static final int btn_share_wechat = 2131296441;

  public static final int btn_start_diagnostic = 2131296442;

  public static final int btn_update = 2131296443;

  public static final int buttonPanel = 2131296444;

  public static final int bv_cancelled_numbers_my_order = 2131296445;

  public static final int bv_count = 2131296446;

  public static final int bv_pending_confirmation_numbers_my_order = 2131296447;

  public static final int bv_pending_payment_numbers_my_order = 2131296448;

  public static final int bv_rejected_numbers_my_order = 2131296449;

  public static final int bv_timed_out_numbers_my_order = 2131296450;

  public static final int cache_measures = 2131296451;

  public static final int cancel_action = 2131296452;

  public static final int center = 2131296453;

  public static final int center_horizontal = 2131296454;

  public static final int center_vertical = 2131296455;

  public static final int chain = 2131296456;

  public static final int chains = 2131296457;

  public static final int chat_orders = 2131296458;

  public static final int chat_sales = 2131296459;

  public static final int checkbox = 2131296460;

  public static final int checked = 2131296461;

  public static final int chronometer = 2131296462;

  public static final int circle = 2131296463;

  public static final int circleIndicator = 2131296464;

  public static final int circular = 2131296465;

  /**
   * cl is a prefix of every cl_ name below it, so it takes the lowest value among them,
   * 2131296466.
   */
  public static final int cl = 2131296466;

  public static final int cl_about_us = 2131296467;

  public static final int cl_bottom = 2131296468;

  public static final int cl_change_password = 2131296469;

  public static final int cl_check_update = 2131296470;

  public static final int cl_express_info = 2131296471;

  public static final int cl_invoice_info = 2131296472;

  public static final int cl_item_account_area = 2131296473;

  public static final int cl_item_account_subarea = 2131296474;

  public static final int cl_order_status = 2131296475;

  public static final int cl_personal_header = 2131296476;

  public static final int cl_privacy = 2131296477;

  public static final int cl_shop_info = 2131296478;

  public static final int cl_toolbar = 2131296479;

  public static final int claim_group = 2131296480;

  public static final int clamp = 2131296481;

  public static final int clip_horizontal = 2131296482;

  public static final int clip_vertical = 2131296483;

  public static final int col_bottom = 2131296484;

  public static final int collapseActionView = 2131296485;

  public static final int collapsing_toolbar = 2131296486;

  public static final int column = 2131296487;

  public static final int column_reverse = 2131296488;

  public static final int common_horizontal_line = 2131296489;

  public static final int constraintLayout = 2131296490;

  public static final int constraintLayout_averagePrice = 2131296491;

  public static final int constraintLayout_orders = 2131296492;

  public static final int constraintLayout_ordersNum = 2131296493;

  public static final int constraintLayout_perTicketSales = 2131296494;

  public static final int constraintLayout_sales = 2131296495;

  public static final int container = 2131296496;

  public static final int container_goodsCover = 2131296497;

  public static final int content = 2131296498;

  public static final int contentPanel = 2131296499;

  public static final int content_container = 2131296500;

  public static final int content_main = 2131296501;

  public static final int coordinator = 2131296502;

  public static final int cos = 2131296503;

  public static final int count = 2131296504;

  public static final int ctl_title = 2131296505;

  public static final int custom = 2131296506;

  public static final int customPanel = 2131296507;

  public static final int day = 2131296508;

  public static final int decelerate = 2131296509;

  public static final int decelerateAndComplete = 2131296510;

  public static final int decor_content_parent = 2131296511;

  public static final int default_activity_button = 2131296512;

  public static final int default_toolbar = 2131296513;

  public static final int default_unique_edit_title_bar_layout = 2131296514;

  public static final int default_unique_title_bar_layout = 2131296515;

  public static final int default_unique_title_bar_line = 2131296516;

  public static final int deltaRelative = 2131296517;

  public static final int dependency_ordering = 2131296518;

  public static final int design_bottom_sheet = 2131296519;

  public static final int design_menu_item_action_area = 2131296520;

  public static final int design_menu_item_action_area_stub = 2131296521;

  public static final int design_menu_item_text = 2131296522;

  public static final int design_navigation_view = 2131296523;

  public static final int dialog_button = 2131296524;

  public static final int dialog_loading_view = 2131296525;

  public static final int dialog_progress = 2131296526;

  public static final int dialog_progress_text = 2131296527;

  public static final int dialog_second_content = 2131296528;

  public static final int dialog_title = 2131296529;

  public static final int dimensions = 2131296530;

  public static final int direct = 2131296531;

  public static final int disableHome = 2131296532;

  public static final int disablePostScroll = 2131296533;

  public static final int disableScroll = 2131296534;

  public static final int divider = 2131296535;

  public static final int divider_broad = 2131296536;

  public static final int divider_line = 2131296537;

  public static final int divider_line1 = 2131296538;

  public static final int down = 2131296539;

  public static final int dragDown = 2131296540;

  public static final int dragEnd = 2131296541;

  public static final int dragLeft = 2131296542;

  public static final int dragRight = 2131296543;

  public static final int dragStart = 2131296544;

  public static final int dragUp = 2131296545;

  public static final int drawerLayout = 2131296546;

  public static final int drawer_layout = 2131296547;

  public static final int dynamic = 2131296548;

  public static final int easeIn = 2131296549;

  public static final int easeInOut = 2131296550;

  public static final int easeOut = 2131296551;

  public static final int edit_query = 2131296552;

  public static final int empty_line = 2131296553;

  public static final int end = 2131296554;

  public static final int end_padder = 2131296555;

  public static final int enterAlways = 2131296556;

  public static final int enterAlwaysCollapsed = 2131296557;

  public static final int error_img = 2131296558;

  public static final int error_reload_text = 2131296559;

  public static final int error_text = 2131296560;

  public static final int et_contact_name = 2131296561;

  public static final int et_contact_phone = 2131296562;

  public static final int et_right = 2131296563;

  public static final int et_search = 2131296564;

  public static final int et_sme_edit = 2131296565;

  public static final int et_url = 2131296566;

  public static final int et_username = 2131296567;

  public static final int exitUntilCollapsed = 2131296568;

  public static final int expand_activities_button = 2131296569;

  public static final int expanded_menu = 2131296570;

  public static final int fill = 2131296571;

  public static final int fill_horizontal = 2131296572;

  public static final int fill_vertical = 2131296573;

  public static final int filled = 2131296574;

  public static final int fixed = 2131296575;

  public static final int fl_bt_purchased = 2131296576;

  public static final int fl_container = 2131296577;

  public static final int fl_content = 2131296578;

  public static final int fl_drawer_filter_container = 2131296579;

  public static final int flexBoxLayout = 2131296580;

  public static final int flexBox_discountsInfo = 2131296581;

  public static final int flexBox_info = 2131296582;

  public static final int flexBox_sales = 2131296583;

  public static final int flex_end = 2131296584;

  public static final int flex_start = 2131296585;

  public static final int flip = 2131296586;

  public static final int footer_container = 2131296587;

  public static final int footer_left_button = 2131296588;

  public static final int footer_right_button = 2131296589;

  public static final int forever = 2131296590;

  public static final int fragment_container_view_tag = 2131296591;

  public static final int frameLayout = 2131296592;

  public static final int frameLayout_cart = 2131296593;

  public static final int frameLayout_webView = 2131296594;

  public static final int frame_search = 2131296595;

  public static final int friday = 2131296596;

  public static final int ftl_cooperation_states = 2131296597;

  public static final int ftl_customer_type = 2131296598;

  public static final int ftl_tag_layout = 2131296599;

  public static final int ftl_tag_time = 2131296600;

  public static final int ftl_visitPurpose = 2131296601;

  public static final int ftl_visitTime = 2131296602;

  public static final int ftl_visitWay = 2131296603;

  public static final int ghost_view = 2131296604;

  public static final int glide_custom_view_target_tag = 2131296605;

  public static final int gone = 2131296606;

  public static final int goods_explain = 2131296607;

  public static final int goods_info = 2131296608;

  public static final int graph = 2131296609;

  public static final int graph_wrap = 2131296610;

  public static final int group = 2131296611;

  /**
   * group_1 through group_7 take 2131296612 to 2131296618 one by one, since single-digit suffixes
   * sort the same as text and as numbers. group_cooperation_states then follows at 2131296619
   * because digits sort before lowercase letters.
   */
  public static final int group_1 = 2131296612;

  public static final int group_2 = 2131296613;

  public static final int group_3 = 2131296614;

  public static final int group_4 = 2131296615;

  public static final int group_5 = 2131296616;

  public static final int group_6 = 2131296617;

  public static final int group_7 = 2131296618;

  public static final int group_cooperation_states = 2131296619;

  public static final int group_coupon = 2131296620;

  public static final int group_delivery_info = 2131296621;

  public static final int group_discountsInfo = 2131296622;

  public static final int group_divider = 2131296623;

  public static final int group_expand = 2131296624;

  public static final int group_goods = 2131296625;

  public static final int group_goods_explain = 2131296626;

  public static final int group_history = 2131296627;

  public static final int group_invoice_info = 2131296628;

  public static final int group_operation = 2131296629;

  public static final int group_placeholder = 2131296630;

  public static final int group_received = 2131296631;

  public static final int group_salesData = 2131296632;

  public static final int group_shop = 2131296633;

  public static final int group_time_interval = 2131296634;

  public static final int group_total = 2131296635;

  public static final int group_unreceived = 2131296636;

  public static final int group_visitScope = 2131296637;

  public static final int grouping = 2131296638;

  public static final int groups = 2131296639;

  public static final int guideline = 2131296640;

  /**
   * guideline1, guideline2 and guideline3 hold 2131296641 to 2131296643, and guideline5 comes
   * directly after at 2131296644. So its value is one above guideline3's, not two.
   */
  public static final int guideline1 = 2131296641;

  public static final int guideline2 = 2131296642;

  public static final int guideline3 = 2131296643;

  public static final int guideline5 = 2131296644;

  public static final int guideline_center = 2131296645;

  public static final int guideline_detail = 2131296646;

  public static final int guideline_horizontal = 2131296647;

  public static final int guideline_info = 2131296648;

  public static final int guideline_left = 2131296649;

  public static final int guideline_request_detail = 2131296650;

  public static final int guideline_right = 2131296651;

  public static final int guideline_toolbar = 2131296652;

  public static final int head_arrowImageView = 2131296653;

  public static final int head_contentLayout = 2131296654;

  public static final int head_group = 2131296655;

  public static final int head_lastUpdatedTextView = 2131296656;

  public static final int head_layout = 2131296657;

  public static final int head_progressBar = 2131296658;

  public static final int head_tipsTextView = 2131296659;

  public static final int header_container = 2131296660;

  public static final int header_group = 2131296661;

  public static final int header_img = 2131296662;

  public static final int header_layout = 2131296663;

  public static final int header_mine_customer = 2131296664;

  public static final int height = 2131296665;

  public static final int hierarchy = 2131296666;

  public static final int home = 2131296667;

  public static final int homeAsUp = 2131296668;

  public static final int honorRequest = 2131296669;

  public static final int horizontal = 2131296670;

  public static final int hour = 2131296671;

  public static final int ib_close = 2131296672;

  public static final int ib_search_delete = 2131296673;

  public static final int ic_arrow = 2131296674;

  public static final int ic_close = 2131296675;

  public static final int ic_notices = 2131296676;

  public static final int icon = 2131296677;

  public static final int icon_group = 2131296678;

  public static final int iet_confirm_password_value = 2131296679;

  public static final int iet_new_password_value = 2131296680;

  public static final int iet_original_password_value = 2131296681;

  public static final int ifRoom = 2131296682;

  public static final int ignore = 2131296683;

  public static final int ignoreRequest = 2131296684;

  public static final int image = 2131296685;

  public static final int immersion_navigation_bar_view = 2131296686;

  public static final int immersion_status_bar_view = 2131296687;

  public static final int indicatorInside = 2131296688;

  public static final int info = 2131296689;

  public static final int invisible = 2131296690;

  public static final int isexpand = 2131296691;

  public static final int italic = 2131296692;

  public static final int itemCustomer = 2131296693;

  public static final int itemGoods = 2131296694;

  public static final int item_touch_helper_previous_elevation = 2131296695;

  public static final int ivQr = 2131296696;

  public static final int iv_addCart = 2131296697;

  public static final int iv_aptitude = 2131296698;

  public static final int iv_aptitude_status = 2131296699;

  public static final int iv_back = 2131296700;

  public static final int iv_badge = 2131296701;

  public static final int iv_bg = 2131296702;

  public static final int iv_check = 2131296703;

  public static final int iv_click_view = 2131296704;

  public static final int iv_close = 2131296705;

  public static final int iv_contact = 2131296706;

  public static final int iv_controlPin = 2131296707;

  public static final int iv_copy = 2131296708;

  public static final int iv_coupon = 2131296709;

  public static final int iv_coupon_more = 2131296710;

  public static final int iv_customerManage = 2131296711;

  public static final int iv_delete = 2131296712;

  public static final int iv_expand = 2131296713;

  public static final int iv_express_icon = 2131296714;

  public static final int iv_express_right_arrow = 2131296715;

  public static final int iv_filter = 2131296716;

  public static final int iv_goodsCover = 2131296717;

  public static final int iv_goodsManage = 2131296718;

  public static final int iv_goods_add = 2131296719;

  public static final int iv_goods_cover = 2131296720;

  public static final int iv_goods_reduce = 2131296721;

  public static final int iv_head = 2131296722;

  public static final int iv_headBg = 2131296723;

  public static final int iv_ic_location = 2131296724;

  public static final int iv_ic_phone = 2131296725;

  public static final int iv_icon = 2131296726;

  public static final int iv_isAuth = 2131296727;

  public static final int iv_lastYear = 2131296728;

  public static final int iv_left = 2131296729;

  public static final int iv_left_icon = 2131296730;

  public static final int iv_location = 2131296731;

  public static final int iv_map_marker = 2131296732;

  public static final int iv_message = 2131296733;

  public static final int iv_more = 2131296734;

  public static final int iv_orderManage = 2131296735;

  public static final int iv_orderRecord = 2131296736;

  public static final int iv_personal_arrow = 2131296737;

  public static final int iv_personal_info = 2131296738;

  public static final int iv_phone = 2131296739;

  public static final int iv_photo = 2131296740;

  public static final int iv_picture = 2131296741;

  public static final int iv_prompt = 2131296742;

  public static final int iv_received = 2131296743;

  public static final int iv_red_point = 2131296744;

  public static final int iv_rightBt = 2131296745;

  public static final int iv_right_arrow = 2131296746;

  public static final int iv_right_filter = 2131296747;

  public static final int iv_right_icon = 2131296748;

  public static final int iv_search = 2131296749;

  public static final int iv_select = 2131296750;

  public static final int iv_shopCover = 2131296751;

  public static final int iv_shop_info_right_arrow = 2131296752;

  public static final int iv_shopping_cart = 2131296753;

  public static final int iv_show_detail_rejected_reason = 2131296754;

  public static final int iv_storeLogo = 2131296755;

  public static final int iv_tab_icon = 2131296756;

  public static final int iv_thisYear = 2131296757;

  public static final int iv_tip = 2131296758;

  public static final int iv_toolbar_msg = 2131296759;

  public static final int iv_toolbar_setting = 2131296760;

  public static final int iv_valetOrder = 2131296761;

  public static final int iv_visitRecord = 2131296762;

  public static final int jumpToEnd = 2131296763;

  public static final int jumpToStart = 2131296764;

  public static final int label_count = 2131296765;

  public static final int label_customer = 2131296766;

  public static final int label_total_value = 2131296767;

  public static final int labeled = 2131296768;

  public static final int largeLabel = 2131296769;

  public static final int last_refresh_time = 2131296770;

  public static final int layout = 2131296771;

  public static final int layout_accountNumber = 2131296772;

  public static final int layout_detail = 2131296773;

  public static final int layout_goods = 2131296774;

  public static final int layout_info = 2131296775;

  public static final int layout_message = 2131296776;

  public static final int layout_password = 2131296777;

  public static final int layout_passwordStrength = 2131296778;

  public static final int layout_request_detail = 2131296779;

  public static final int layout_shopping_cart = 2131296780;

  public static final int lc_chart = 2131296781;

  public static final int left = 2131296782;

  public static final int leftOut_guideline = 2131296783;

  public static final int left_layout = 2131296784;

  public static final int length_long = 2131296785;

  public static final int length_short = 2131296786;

  public static final int li_dialog_buttons = 2131296787;

  public static final int li_dialog_buttons_view = 2131296788;

  public static final int li_dialog_content = 2131296789;

  public static final int line = 2131296790;

  /**
   * line1 through line5 take 2131296791 to 2131296795. The bare line at 2131296790 comes first as
   * their common prefix, and lineChart and line_broad follow.
   */
  public static final int line1 = 2131296791;

  public static final int line2 = 2131296792;

  public static final int line3 = 2131296793;

  public static final int line4 = 2131296794;

  public static final int line5 = 2131296795;

  public static final int lineChart = 2131296796;

  public static final int line_broad = 2131296797;

  public static final int linear = 2131296798;

  public static final int linearLayout_tab = 2131296799;

  public static final int linearLayout_tab2 = 2131296800;

  public static final int list = 2131296801;

  public static final int listMode = 2131296802;

  public static final int list_head = 2131296803;

  public static final int list_item = 2131296804;

  public static final int list_root_view = 2131296805;

  public static final int list_swipeLayout = 2131296806;

  public static final int listview_foot_more = 2131296807;

  public static final int listview_foot_progress = 2131296808;

  public static final int listview_header_arrow = 2131296809;

  public static final int listview_header_content = 2131296810;

  public static final int listview_header_progressbar = 2131296811;

  public static final int listview_header_text = 2131296812;

  /**
   * ll is the prefix of every ll_ name and so takes 2131296813, the lowest of that group.
   */
  public static final int ll = 2131296813;

  public static final int ll_action = 2131296814;

  public static final int ll_bottom = 2131296815;

  public static final int ll_content = 2131296816;

  public static final int ll_describe = 2131296817;

  public static final int ll_express = 2131296818;

  public static final int ll_finish = 2131296819;

  public static final int ll_legend = 2131296820;

  public static final int ll_number = 2131296821;

  public static final int ll_operation = 2131296822;

  public static final int ll_platform = 2131296823;

  public static final int ll_recommend_des = 2131296824;

  public static final int ll_scroll_content = 2131296825;

  public static final int ll_search = 2131296826;

  public static final int ll_shopping_cart = 2131296827;

  public static final int ll_tap = 2131296828;

  public static final int ll_timeFilter = 2131296829;

  public static final int ll_title1 = 2131296830;

  public static final int load_more_load_end_view = 2131296831;

  public static final int load_more_load_fail_view = 2131296832;

  public static final int load_more_loading_view = 2131296833;

  public static final int loading_progress = 2131296834;

  public static final int loading_text = 2131296835;

  public static final int lockHeadView = 2131296836;

  public static final int lockHeadView_ScrollView = 2131296837;

  public static final int lockHeadView_Text = 2131296838;

  public static final int lockScrollView_parent = 2131296839;

  public static final int lock_linearlayout = 2131296840;

  public static final int lock_recyclerview = 2131296841;

  public static final int lock_text = 2131296842;

  public static final int mViewPager = 2131296843;

  public static final int main_content = 2131296844;

  public static final int main_recyclerview = 2131296845;

  public static final int map_view = 2131296846;

  public static final int marqueeView = 2131296847;

  public static final int marquee_view = 2131296848;

  public static final int masked = 2131296849;

  public static final int md_buttonDefaultNegative = 2131296850;

  public static final int md_buttonDefaultNeutral = 2131296851;

  public static final int md_buttonDefaultPositive = 2131296852;

  public static final int md_content = 2131296853;

  public static final int md_contentListViewFrame = 2131296854;

  public static final int md_contentRecyclerView = 2131296855;

  public static final int md_contentScrollView = 2131296856;

  public static final int md_control = 2131296857;

  public static final int md_customViewFrame = 2131296858;

  public static final int md_icon = 2131296859;

  public static final int md_label = 2131296860;

  public static final int md_minMax = 2131296861;

  public static final int md_promptCheckbox = 2131296862;

  public static final int md_root = 2131296863;

  public static final int md_title = 2131296864;

  public static final int md_titleFrame = 2131296865;

  public static final int media_actions = 2131296866;

  public static final int message = 2131296867;

  public static final int middle = 2131296868;

  public static final int min = 2131296869;

  public static final int mini = 2131296870;

  public static final int mirror = 2131296871;

  public static final int monday = 2131296872;

  public static final int month = 2131296873;

  public static final int more = 2131296874;

  public static final int motion_base = 2131296875;

  public static final int msg_point_tv = 2131296876;

  public static final int mtrl_child_content_container = 2131296877;

  public static final int mtrl_internal_children_alpha_tag = 2131296878;

  public static final int multiply = 2131296879;

  public static final int name = 2131296880;

  public static final int navigation_header_container = 2131296881;

  public static final int navigation_ll = 2131296882;

  public static final int never = 2131296883;

  public static final int none = 2131296884;

  public static final int normal = 2131296885;

  public static final int notification_background = 2131296886;

  public static final int notification_main_column = 2131296887;

  public static final int notification_main_column_container = 2131296888;

  public static final int nowrap = 2131296889;

  public static final int nsv = 2131296890;

  public static final int nsv_express = 2131296891;

  public static final int nsv_scrollview = 2131296892;

  public static final int numIndicator = 2131296893;

  public static final int numIndicatorInside = 2131296894;

  public static final int number = 2131296895;

  public static final int numberDecimal = 2131296896;

  public static final int off = 2131296897;

  public static final int on = 2131296898;

  public static final int one = 2131296899;

  public static final int options1 = 2131296900;

  public static final int options2 = 2131296901;

  public static final int options3 = 2131296902;

  public static final int optionspicker = 2131296903;

  public static final int orderRecord_stat = 2131296904;

  public static final int orderRecord_tag = 2131296905;

  public static final int order_erp_no = 2131296906;

  public static final int order_status = 2131296907;

  public static final int outline = 2131296908;

  public static final int outmost_container = 2131296909;

  public static final int packed = 2131296910;

  public static final int pageOne = 2131296911;

  public static final int parallax = 2131296912;

  public static final int parent = 2131296913;

  public static final int parentPanel = 2131296914;

  public static final int parentRelative = 2131296915;

  public static final int parent_matrix = 2131296916;

  public static final int path = 2131296917;

  public static final int pathRelative = 2131296918;

  public static final int percent = 2131296919;

  public static final int personal_edit_container = 2131296920;

  public static final int photo_view = 2131296921;

  public static final int pin = 2131296922;

  public static final int position = 2131296923;

  public static final int postLayout = 2131296924;

  public static final int progress = 2131296925;

  public static final int progressBar = 2131296926;

  public static final int progressView = 2131296927;

  public static final int progress_bar_parent = 2131296928;

  public static final int progress_circular = 2131296929;

  public static final int progress_horizontal = 2131296930;

  public static final int radio = 2131296931;

  public static final int ratio = 2131296932;

  /**
   * rb_1 to rb_3 take 2131296933 to 2131296935 and sort before rb_all because digits come before
   * lowercase letters.
   */
  public static final int rb_1 = 2131296933;

  public static final int rb_2 = 2131296934;

  public static final int rb_3 = 2131296935;

  public static final int rb_all = 2131296936;

  public static final int rb_claimed = 2131296937;

  public static final int rb_dev = 2131296938;

  public static final int rb_filtrate = 2131296939;

  public static final int rb_half_of_a_year = 2131296940;

  public static final int rb_last_three_months = 2131296941;

  public static final int rb_product = 2131296942;

  public static final int rb_sort_distance = 2131296943;

  public static final int rb_sort_purchase_quantity = 2131296944;

  public static final int rb_sort_time = 2131296945;

  public static final int rb_stage = 2131296946;

  public static final int rb_test = 2131296947;

  public static final int rb_this_month = 2131296948;

  public static final int rb_this_week = 2131296949;

  public static final int rb_this_year = 2131296950;

  public static final int rb_unclaimed = 2131296951;

  public static final int rc_tag = 2131296952;

  public static final int rcl_account_area = 2131296953;

  public static final int rcl_account_info = 2131296954;

  public static final int rcl_aptitude = 2131296955;

  public static final int rcl_common_tools = 2131296956;

  public static final int rcl_consumer_hotline = 2131296957;

  public static final int rcl_contact = 2131296958;

  public static final int rcl_controlPin = 2131296959;

  public static final int rcl_coupon = 2131296960;

  public static final int rcl_coupon_list = 2131296961;

  public static final int rcl_customer_price = 2131296962;

  public static final int rcl_delivery_info = 2131296963;

  public static final int rcl_goods_count = 2131296964;

  public static final int rcl_help_center = 2131296965;

  public static final int rcl_my_orders = 2131296966;

  public static final int rcl_order = 2131296967;

  public static final int rcl_orderRecord = 2131296968;

  public static final int rcl_order_detail_operation_area = 2131296969;

  public static final int rcl_order_header = 2131296970;

  public static final int rcl_order_info = 2131296971;

  public static final int rcl_sales = 2131296972;

  public static final int rcl_served_customers = 2131296973;

  public static final int rcl_visitRecord = 2131296974;

  public static final int rectangle = 2131296975;

  public static final int rectangles = 2131296976;

  public static final int recycler_view = 2131296977;

  public static final int recycler_view_common_tools = 2131296978;

  public static final int recycler_view_order_status = 2131296979;

  public static final int recycler_view_order_time_filter = 2131296980;

  public static final int recycler_view_order_type = 2131296981;

  public static final int recycler_view_shop = 2131296982;

  public static final int recycler_view_subarea = 2131296983;

  public static final int recycler_view_team_accounts_detail = 2131296984;

  public static final int red_point = 2131296985;

  public static final int refresh_status_textview = 2131296986;

  public static final int rel_command = 2131296987;

  public static final int repeat = 2131296988;

  public static final int reverseSawtooth = 2131296989;

  public static final int rg_environment = 2131296990;

  public static final int rg_filter = 2131296991;

  public static final int rg_password_strength = 2131296992;

  public static final int rg_sort = 2131296993;

  public static final int rg_time = 2131296994;

  public static final int right = 2131296995;

  public static final int rightOut_guideline = 2131296996;

  public static final int right_guideline = 2131296997;

  public static final int right_icon = 2131296998;

  public static final int right_side = 2131296999;

  public static final int riv_goods_cover = 2131297000;

  public static final int riv_order_redPoint = 2131297001;

  public static final int riv_red = 2131297002;

  public static final int rl_item_drugstore_shopping = 2131297003;

  public static final int root = 2131297004;

  public static final int root_badge = 2131297005;

  public static final int root_bottom = 2131297006;

  public static final int root_confirm = 2131297007;

  public static final int root_frameLayout = 2131297008;

  public static final int root_layout = 2131297009;

  public static final int row = 2131297010;

  public static final int row_currentMonth = 2131297011;

  public static final int row_distance = 2131297012;

  public static final int row_lastMonth = 2131297013;

  public static final int row_reverse = 2131297014;

  public static final int rtv_contact_customer = 2131297015;

  public static final int rtv_copy = 2131297016;

  public static final int rtv_follow_up = 2131297017;

  public static final int rtv_logout = 2131297018;

  public static final int rtv_msg_tip = 2131297019;

  public static final int rtv_red = 2131297020;

  public static final int rtv_reorder = 2131297021;

  public static final int rtv_share_order = 2131297022;

  public static final int rv_area = 2131297023;

  public static final int rv_city = 2131297024;

  public static final int rv_coupon_received = 2131297025;

  public static final int rv_coupon_unreceived = 2131297026;

  public static final int rv_discounts = 2131297027;

  public static final int rv_drugstore_aptitude_apply_for_list = 2131297028;

  public static final int rv_drugstore_aptitude_name_list = 2131297029;

  public static final int rv_navigation = 2131297030;

  public static final int rv_photo = 2131297031;

  public static final int rv_province = 2131297032;

  public static final int rv_select_img = 2131297033;

  public static final int rv_service = 2131297034;

  public static final int rv_shop_tag = 2131297035;

  public static final int rv_topbar = 2131297036;

  public static final int saturday = 2131297037;

  public static final int save_image_matrix = 2131297038;

  public static final int save_non_transition_alpha = 2131297039;

  public static final int save_scale_type = 2131297040;

  public static final int sawtooth = 2131297041;

  public static final int screen = 2131297042;

  public static final int scroll = 2131297043;

  public static final int scrollIndicatorDown = 2131297044;

  public static final int scrollIndicatorUp = 2131297045;

  public static final int scrollView = 2131297046;

  public static final int scrollable = 2131297047;

  public static final int search_badge = 2131297048;

  public static final int search_bar = 2131297049;

  public static final int search_button = 2131297050;

  public static final int search_cancel = 2131297051;

  public static final int search_close_btn = 2131297052;

  public static final int search_edit_frame = 2131297053;

  public static final int search_go_btn = 2131297054;

  public static final int search_mag_icon = 2131297055;

  public static final int search_plate = 2131297056;

  public static final int search_src_text = 2131297057;

  public static final int search_view = 2131297058;

  public static final int search_voice_btn = 2131297059;

  public static final int second = 2131297060;

  public static final int select_dialog_listview = 2131297061;

  public static final int selected = 2131297062;

  public static final int shortcut = 2131297063;

  public static final int showCustom = 2131297064;

  public static final int showHome = 2131297065;

  public static final int showTitle = 2131297066;

  public static final int sin = 2131297067;

  public static final int siv = 2131297068;

  public static final int siv_select_type = 2131297069;

  public static final int siv_visit_cause = 2131297070;

  public static final int siv_visit_contacts = 2131297071;

  public static final int siv_visit_target = 2131297072;

  public static final int slidingtab = 2131297073;

  public static final int slv_location = 2131297074;

  public static final int smallLabel = 2131297075;

  public static final int sme_schedule_explain = 2131297076;

  public static final int snackbar_action = 2131297077;

  public static final int snackbar_text = 2131297078;

  public static final int snap = 2131297079;

  public static final int snapMargins = 2131297080;

  public static final int socialize_image_view = 2131297081;

  public static final int socialize_text_view = 2131297082;

  public static final int space = 2131297083;

  public static final int space_around = 2131297084;

  public static final int space_between = 2131297085;

  public static final int space_evenly = 2131297086;

  public static final int space_visit = 2131297087;

  public static final int spacer = 2131297088;

  public static final int spline = 2131297089;

  public static final int split_action_bar = 2131297090;

  public static final int spread = 2131297091;

  public static final int spread_inside = 2131297092;

  public static final int square = 2131297093;

  public static final int src_atop = 2131297094;

  public static final int src_in = 2131297095;

  public static final int src_over = 2131297096;

  public static final int srl_classics_arrow = 2131297097;

  public static final int srl_classics_center = 2131297098;

  public static final int srl_classics_progress = 2131297099;

  public static final int srl_classics_title = 2131297100;

  public static final int srl_classics_update = 2131297101;

  public static final int standard = 2131297102;

  public static final int start = 2131297103;

  public static final int startHorizontal = 2131297104;

  public static final int startVertical = 2131297105;

  public static final int staticLayout = 2131297106;

  public static final int staticPostLayout = 2131297107;

  public static final int status_bar_latest_event_content = 2131297108;

  public static final int status_view = 2131297109;

  public static final int status_view1 = 2131297110;

  public static final int status_view2 = 2131297111;

  public static final int status_view_btn_reload = 2131297112;

  public static final int status_view_iv_empty = 2131297113;

  public static final int status_view_iv_error = 2131297114;

  public static final int status_view_iv_no_network = 2131297115;

  public static final int status_view_iv_no_permission = 2131297116;

  public static final int status_view_recycler_view = 2131297117;

  public static final int status_view_tv_empty = 2131297118;

  public static final int status_view_tv_error = 2131297119;

  public static final int status_view_tv_loading = 2131297120;

  public static final int status_view_tv_no_network = 2131297121;

  public static final int status_view_tv_no_permission = 2131297122;

  public static final int statusbarutil_fake_status_bar_view = 2131297123;

  public static final int statusbarutil_translucent_view = 2131297124;

  public static final int stl_goods_flow_detail = 2131297125;

  public static final int stop = 2131297126;

  public static final int stretch = 2131297127;

  public static final int stub_error_layout = 2131297128;

  public static final int submenuarrow = 2131297129;

  public static final int submit_area = 2131297130;

  public static final int sunday = 2131297131;

  public static final int t_image = 2131297132;

  public static final int t_text = 2131297133;

  public static final int tabLayout = 2131297134;

  public static final int tabMode = 2131297135;

  public static final int tab_icon_iv = 2131297136;

  public static final int tab_text_tv = 2131297137;

  public static final int table_scrollView = 2131297138;

  public static final int tag_accessibility_actions = 2131297139;

  public static final int tag_accessibility_clickable_spans = 2131297140;

  public static final int tag_accessibility_heading = 2131297141;

  public static final int tag_accessibility_pane_title = 2131297142;

  public static final int tag_discountsInfo = 2131297143;

  public static final int tag_screen_reader_focusable = 2131297144;

  public static final int tag_transition_group = 2131297145;

  public static final int tag_unhandled_key_event_manager = 2131297146;

  public static final int tag_unhandled_key_listeners = 2131297147;

  public static final int tbsView = 2131297148;

  public static final int text = 2131297149;

  public static final int text2 = 2131297150;

  public static final int textSpacerNoButtons = 2131297151;

  public static final int textSpacerNoTitle = 2131297152;

  public static final int textStart = 2131297153;

  public static final int text_input_password_toggle = 2131297154;

  public static final int textinput_counter = 2131297155;

  public static final int textinput_error = 2131297156;

  public static final int textinput_helper_text = 2131297157;

  public static final int thursday = 2131297158;

  public static final int time = 2131297159;

  /**
   * time_0 to time_4 take 2131297160 to 2131297164. time at 2131297159 comes before them, and
   * timepicker comes after because p sorts after the underscore.
   */
  public static final int time_0 = 2131297160;

  public static final int time_1 = 2131297161;

  public static final int time_2 = 2131297162;

  public static final int time_3 = 2131297163;

  public static final int time_4 = 2131297164;

  public static final int timepicker = 2131297165;

  public static final int title = 2131297166;

  public static final int titleDividerNoCustom = 2131297167;

  public static final int titleView = 2131297168;

  public static final int title_template = 2131297169;

  public static final int title_tool_bar = 2131297170;

  public static final int tl_tab = 2131297171;

  public static final int tl_tab_message_message = 2131297172;

  public static final int toggle = 2131297173;

  public static final int toolbar = 2131297174;

  public static final int toolbar_horizontal_divider = 2131297175;

  public static final int top = 2131297176;

  public static final int topPanel = 2131297177;

  public static final int top_view = 2131297178;

  public static final int total_value = 2131297179;

  public static final int touch_outside = 2131297180;

  public static final int transitionToEnd = 2131297181;

  public static final int transitionToStart = 2131297182;

  public static final int transition_current_scene = 2131297183;

  public static final int transition_layout_save = 2131297184;

  public static final int transition_position = 2131297185;

  public static final int transition_scene_layoutid_cache = 2131297186;

  public static final int transition_transform = 2131297187;

  public static final int triangle = 2131297188;

  public static final int triangle_view = 2131297189;

  public static final int tuesday = 2131297190;

  public static final int tvCancel = 2131297191;

  public static final int tvConfirm = 2131297192;

  public static final int tvContent = 2131297193;

  public static final int tvTitle = 2131297194;

  /**
   * tvCancel through tvXValue all come before any tv_ name because uppercase letters sort before
   * the underscore.
   */
  public static final int tvXValue = 2131297195;

  /**
   * Starts the tv_ block at 2131297196. tv_ names whose next letter is uppercase, such as tv_EXP
   * and tv_PlacingCustomer_title, come before the lowercase ones that begin at tv_about_us.
   */
  public static final int tv_AccountOpeningPermit_key = 2131297196;

  public static final int tv_AccountOpeningPermit_value = 2131297197;

  public static final int tv_EXP = 2131297198;

  public static final int tv_EXP_value = 2131297199;

  public static final int tv_PlacingCustomer_title = 2131297200;

  public static final int tv_PlacingCustomer_value = 2131297201;

  public static final int tv_SubmitTime_key = 2131297202;

  public static final int tv_SubmitTime_value = 2131297203;

  public static final int tv_VAT_key = 2131297204;

  public static final int tv_VAT_value = 2131297205;

  public static final int tv_about_us = 2131297206;

  public static final int tv_account = 2131297207;

  public static final int tv_accountRole = 2131297208;

  public static final int tv_accountSwitch = 2131297209;

  public static final int tv_account_area = 2131297210;

  public static final int tv_account_area_value = 2131297211;

  public static final int tv_account_associated_shop = 2131297212;

  public static final int tv_account_associated_shop_value = 2131297213;

  public static final int tv_account_count = 2131297214;

  public static final int tv_account_value = 2131297215;

  public static final int tv_ad_look = 2131297216;

  public static final int tv_ad_title = 2131297217;

  public static final int tv_ad_value = 2131297218;

  public static final int tv_address = 2131297219;

  public static final int tv_address_value = 2131297220;

  public static final int tv_agent_order = 2131297221;

  public static final int tv_applianceLicense_key = 2131297222;

  public static final int tv_applianceLicense_value = 2131297223;

  public static final int tv_aptitude = 2131297224;

  public static final int tv_aptitudeApply_title = 2131297225;

  public static final int tv_aptitudeDocument_title = 2131297226;

  public static final int tv_aptitudeType_key = 2131297227;

  public static final int tv_aptitudeType_value = 2131297228;

  public static final int tv_area = 2131297229;

  public static final int tv_area_value = 2131297230;

  public static final int tv_audit_id = 2131297231;

  public static final int tv_audit_status = 2131297232;

  public static final int tv_averagePrice_month_ratio = 2131297233;

  public static final int tv_averagePrice_title = 2131297234;

  public static final int tv_averagePrice_value = 2131297235;

  public static final int tv_averageUnitPrice_key = 2131297236;

  public static final int tv_averageUnitPrice_value = 2131297237;

  public static final int tv_badge_ranking_index = 2131297238;

  public static final int tv_begin_time = 2131297239;

  public static final int tv_billNo = 2131297240;

  public static final int tv_billStatus = 2131297241;

  public static final int tv_birthday = 2131297242;

  public static final int tv_boxSearch = 2131297243;

  public static final int tv_btRight = 2131297244;

  public static final int tv_businessLicense_key = 2131297245;

  public static final int tv_businessLicense_value = 2131297246;

  public static final int tv_buyerQuantity_title = 2131297247;

  public static final int tv_buyerQuantity_value = 2131297248;

  public static final int tv_cancelled_my_order = 2131297249;

  public static final int tv_change_history = 2131297250;

  public static final int tv_change_password = 2131297251;

  public static final int tv_check_more = 2131297252;

  public static final int tv_check_update = 2131297253;

  public static final int tv_claimStatus = 2131297254;

  public static final int tv_claimTime = 2131297255;

  public static final int tv_claimant = 2131297256;

  public static final int tv_clearEmpty = 2131297257;

  public static final int tv_click_view = 2131297258;

  public static final int tv_close_reason = 2131297259;

  public static final int tv_close_reason_value = 2131297260;

  public static final int tv_close_time = 2131297261;

  public static final int tv_close_time_value = 2131297262;

  public static final int tv_command = 2131297263;

  public static final int tv_common_tools = 2131297264;

  public static final int tv_companyName = 2131297265;

  public static final int tv_compare = 2131297266;

  public static final int tv_confirm = 2131297267;

  public static final int tv_confirmPassword_key = 2131297268;

  public static final int tv_confirmPassword_value = 2131297269;

  public static final int tv_confirmation_deadline = 2131297270;

  public static final int tv_confirmation_deadline_value = 2131297271;

  public static final int tv_consignee = 2131297272;

  public static final int tv_consignee_value = 2131297273;

  public static final int tv_consumer_hotline = 2131297274;

  public static final int tv_contact = 2131297275;

  public static final int tv_contact_key = 2131297276;

  public static final int tv_contact_value = 2131297277;

  public static final int tv_controlPin = 2131297278;

  public static final int tv_cooperation_states = 2131297279;

  public static final int tv_copy = 2131297280;

  public static final int tv_count = 2131297281;

  public static final int tv_coupon = 2131297282;

  public static final int tv_coupon_desc = 2131297283;

  public static final int tv_coupon_time = 2131297284;

  public static final int tv_coupon_title = 2131297285;

  public static final int tv_coupon_type = 2131297286;

  public static final int tv_currentMonth = 2131297287;

  public static final int tv_currentMonthNum = 2131297288;

  public static final int tv_currentMonthSales = 2131297289;

  public static final int tv_customerAveragePrice = 2131297290;

  public static final int tv_customerAveragePrice_value = 2131297291;

  public static final int tv_customerName = 2131297292;

  public static final int tv_customerNum_key = 2131297293;

  public static final int tv_customerNum_value = 2131297294;

  public static final int tv_customerOrders = 2131297295;

  public static final int tv_customerOrdersNum = 2131297296;

  public static final int tv_customerOrdersNum_value = 2131297297;

  public static final int tv_customerOrders_value = 2131297298;

  public static final int tv_customerPerTicketSales = 2131297299;

  public static final int tv_customerPerTicketSales_value = 2131297300;

  public static final int tv_customerPinProductNum = 2131297301;

  public static final int tv_customerPinProductNum_value = 2131297302;

  public static final int tv_customerSales = 2131297303;

  public static final int tv_customerSales_value = 2131297304;

  public static final int tv_customerType = 2131297305;

  public static final int tv_customer_order = 2131297306;

  public static final int tv_customer_price = 2131297307;

  public static final int tv_customer_price_value = 2131297308;

  public static final int tv_customer_type = 2131297309;

  public static final int tv_date = 2131297310;

  public static final int tv_delete = 2131297311;

  public static final int tv_delivery_date = 2131297312;

  public static final int tv_delivery_info = 2131297313;

  public static final int tv_delivery_info_collapse = 2131297314;

  public static final int tv_delivery_info_title = 2131297315;

  public static final int tv_delivery_method = 2131297316;

  public static final int tv_delivery_method_value = 2131297317;

  public static final int tv_desc = 2131297318;

  public static final int tv_describe = 2131297319;

  public static final int tv_description = 2131297320;

  public static final int tv_detail = 2131297321;

  public static final int tv_detailAddress = 2131297322;

  public static final int tv_detail_birthday = 2131297323;

  public static final int tv_detail_birthday_value = 2131297324;

  public static final int tv_detail_name = 2131297325;

  public static final int tv_detail_phone = 2131297326;

  public static final int tv_detail_phone_num = 2131297327;

  public static final int tv_detail_position = 2131297328;

  public static final int tv_detail_position_value = 2131297329;

  public static final int tv_detail_sex = 2131297330;

  public static final int tv_detail_sex_value = 2131297331;

  public static final int tv_detail_title = 2131297332;

  public static final int tv_dialog_item = 2131297333;

  public static final int tv_dialog_message = 2131297334;

  public static final int tv_dialog_title = 2131297335;

  public static final int tv_discountsInfo = 2131297336;

  public static final int tv_dismiss = 2131297337;

  public static final int tv_distance = 2131297338;

  public static final int tv_documentCode_key = 2131297339;

  public static final int tv_documentCode_value = 2131297340;

  public static final int tv_done_customerNum = 2131297341;

  public static final int tv_drugBusinessLicense_key = 2131297342;

  public static final int tv_drugBusinessLicense_value = 2131297343;

  public static final int tv_drugCertificate_key = 2131297344;

  public static final int tv_drugCertificate_value = 2131297345;

  public static final int tv_drugName = 2131297346;

  public static final int tv_drugType = 2131297347;

  public static final int tv_end_time = 2131297348;

  public static final int tv_exception_reason = 2131297349;

  public static final int tv_exception_reason_value = 2131297350;

  public static final int tv_expire_date = 2131297351;

  public static final int tv_expire_date_or_rejected_reason = 2131297352;

  public static final int tv_express_date = 2131297353;

  public static final int tv_express_info = 2131297354;

  public static final int tv_fbi_warning = 2131297355;

  public static final int tv_filter = 2131297356;

  public static final int tv_finish = 2131297357;

  public static final int tv_foodCirculationPermit_key = 2131297358;

  public static final int tv_foodCirculationPermit_value = 2131297359;

  public static final int tv_foodTradeLicense_key = 2131297360;

  public static final int tv_foodTradeLicense_value = 2131297361;

  public static final int tv_forgotPassword = 2131297362;

  public static final int tv_from = 2131297363;

  public static final int tv_from_value = 2131297364;

  public static final int tv_getCustomer = 2131297365;

  public static final int tv_getVerificationCode = 2131297366;

  public static final int tv_goOrder = 2131297367;

  public static final int tv_go_order = 2131297368;

  public static final int tv_goodsCount = 2131297369;

  public static final int tv_goods_count = 2131297370;

  public static final int tv_goods_count_value = 2131297371;

  public static final int tv_goods_explain = 2131297372;

  public static final int tv_goods_name = 2131297373;

  public static final int tv_goods_price = 2131297374;

  public static final int tv_goods_sales_summery = 2131297375;

  public static final int tv_goods_tag = 2131297376;

  public static final int tv_goods_tips = 2131297377;

  public static final int tv_goods_title = 2131297378;

  public static final int tv_goods_variety = 2131297379;

  public static final int tv_gpm = 2131297380;

  public static final int tv_grossMargin = 2131297381;

  public static final int tv_help_center = 2131297382;

  public static final int tv_hotline = 2131297383;

  public static final int tv_hotline_value = 2131297384;

  public static final int tv_identifyingCode = 2131297385;

  public static final int tv_identifyingCode_key = 2131297386;

  public static final int tv_identifyingCode_value = 2131297387;

  public static final int tv_individualPerformance_key = 2131297388;

  public static final int tv_individualPerformance_num = 2131297389;

  public static final int tv_individualPerformance_value = 2131297390;

  public static final int tv_info_address = 2131297391;

  public static final int tv_info_address_value = 2131297392;

  public static final int tv_info_consignee = 2131297393;

  public static final int tv_info_consignee_value = 2131297394;

  public static final int tv_info_custom = 2131297395;

  public static final int tv_info_custom_value = 2131297396;

  public static final int tv_info_no = 2131297397;

  public static final int tv_info_no_value = 2131297398;

  public static final int tv_info_title = 2131297399;

  public static final int tv_inventory = 2131297400;

  public static final int tv_invoice_header = 2131297401;

  public static final int tv_invoice_header_value = 2131297402;

  public static final int tv_invoice_info_collapse = 2131297403;

  public static final int tv_invoice_info_title = 2131297404;

  public static final int tv_invoice_type = 2131297405;

  public static final int tv_invoice_type_value = 2131297406;

  public static final int tv_isActivate = 2131297407;

  public static final int tv_isAuth = 2131297408;

  public static final int tv_isCommit = 2131297409;

  public static final int tv_item = 2131297410;

  public static final int tv_item_drugstore_shopping_num = 2131297411;

  public static final int tv_label = 2131297412;

  public static final int tv_lastMonth = 2131297413;

  public static final int tv_lastMonthNum = 2131297414;

  public static final int tv_lastMonthPinCustomer_key = 2131297415;

  public static final int tv_lastMonthPinCustomer_value = 2131297416;

  public static final int tv_lastMonthPinGoods_key = 2131297417;

  public static final int tv_lastMonthPinGoods_value = 2131297418;

  public static final int tv_lastMonthSales = 2131297419;

  public static final int tv_lastMonth_averagePrice = 2131297420;

  public static final int tv_lastMonth_orders = 2131297421;

  public static final int tv_lastMonth_ordersNum = 2131297422;

  public static final int tv_lastMonth_perTicketSales = 2131297423;

  public static final int tv_lastMonth_pinProductNum = 2131297424;

  public static final int tv_lastMonth_purchaseAmount = 2131297425;

  public static final int tv_lastMonth_purchaseBreed = 2131297426;

  public static final int tv_lastMonth_sales = 2131297427;

  public static final int tv_lastYear = 2131297428;

  public static final int tv_lastYear_legend = 2131297429;

  public static final int tv_lastYear_value = 2131297430;

  public static final int tv_last_purchase_time = 2131297431;

  public static final int tv_leftButton = 2131297432;

  public static final int tv_leftText = 2131297433;

  public static final int tv_left_text = 2131297434;

  public static final int tv_legalPersonAuth_key = 2131297435;

  public static final int tv_legalPersonAuth_value = 2131297436;

  public static final int tv_licenseStatus = 2131297437;

  public static final int tv_location = 2131297438;

  public static final int tv_logo = 2131297439;

  public static final int tv_manDatAryIdCard_key = 2131297440;

  public static final int tv_manDatAryIdCard_value = 2131297441;

  public static final int tv_manufactor = 2131297442;

  public static final int tv_manufactor_value = 2131297443;

  public static final int tv_map_baidu = 2131297444;

  public static final int tv_map_cancel = 2131297445;

  public static final int tv_map_gaod = 2131297446;

  public static final int tv_map_qq = 2131297447;

  public static final int tv_mark = 2131297448;

  public static final int tv_medicalOrganization_key = 2131297449;

  public static final int tv_medicalOrganization_value = 2131297450;

  public static final int tv_mediumPackage = 2131297451;

  public static final int tv_mobilePhone_key = 2131297452;

  public static final int tv_mobilePhone_value = 2131297453;

  public static final int tv_moneyAmount = 2131297454;

  public static final int tv_moneyNum = 2131297455;

  public static final int tv_moneySymbol = 2131297456;

  public static final int tv_money_num = 2131297457;

  public static final int tv_month_ratio = 2131297458;

  public static final int tv_msg_content = 2131297459;

  public static final int tv_msg_time = 2131297460;

  public static final int tv_msg_title = 2131297461;

  public static final int tv_my_orders = 2131297462;

  public static final int tv_name = 2131297463;

  public static final int tv_newPassword_key = 2131297464;

  public static final int tv_newPassword_value = 2131297465;

  public static final int tv_nextStep = 2131297466;

  public static final int tv_no = 2131297467;

  public static final int tv_noPinProductNum_title = 2131297468;

  public static final int tv_noPinProductNum_value = 2131297469;

  public static final int tv_no_value = 2131297470;

  public static final int tv_not_customerNum = 2131297471;

  public static final int tv_num = 2131297472;

  public static final int tv_objectName = 2131297473;

  public static final int tv_oosGoodsTag = 2131297474;

  public static final int tv_operation_open = 2131297475;

  public static final int tv_orderManage = 2131297476;

  public static final int tv_orderNum_key = 2131297477;

  public static final int tv_orderNum_value = 2131297478;

  public static final int tv_orderRecord = 2131297479;

  public static final int tv_orderResourceType = 2131297480;

  public static final int tv_orderType = 2131297481;

  public static final int tv_order_ID = 2131297482;

  public static final int tv_order_goods_title = 2131297483;

  public static final int tv_order_id = 2131297484;

  public static final int tv_order_info_collapse = 2131297485;

  public static final int tv_order_info_order_status = 2131297486;

  public static final int tv_order_info_order_status_value = 2131297487;

  public static final int tv_order_info_title = 2131297488;

  public static final int tv_order_number = 2131297489;

  public static final int tv_order_number_value = 2131297490;

  public static final int tv_order_status = 2131297491;

  public static final int tv_order_time = 2131297492;

  public static final int tv_order_time_title = 2131297493;

  public static final int tv_order_time_value = 2131297494;

  public static final int tv_order_title = 2131297495;

  public static final int tv_order_type = 2131297496;

  public static final int tv_order_type_value = 2131297497;

  public static final int tv_orderer = 2131297498;

  public static final int tv_orderer_value = 2131297499;

  public static final int tv_ordersNum_month_ratio = 2131297500;

  public static final int tv_ordersNum_title = 2131297501;

  public static final int tv_ordersNum_value = 2131297502;

  public static final int tv_ordersTotal_title = 2131297503;

  public static final int tv_ordersTotal_value = 2131297504;

  public static final int tv_orders_month_ratio = 2131297505;

  public static final int tv_orders_title = 2131297506;

  public static final int tv_orders_value = 2131297507;

  public static final int tv_organizationCode_key = 2131297508;

  public static final int tv_organizationCode_value = 2131297509;

  public static final int tv_originalPassword_key = 2131297510;

  public static final int tv_original_order_amount = 2131297511;

  public static final int tv_original_order_amount_value = 2131297512;

  public static final int tv_other_key = 2131297513;

  public static final int tv_other_value = 2131297514;

  public static final int tv_outboundPrice = 2131297515;

  public static final int tv_overallSort = 2131297516;

  public static final int tv_package = 2131297517;

  public static final int tv_package_medium = 2131297518;

  public static final int tv_package_medium_value = 2131297519;

  public static final int tv_package_value = 2131297520;

  public static final int tv_paid_by = 2131297521;

  public static final int tv_paid_by_value = 2131297522;

  public static final int tv_password = 2131297523;

  public static final int tv_payment_method_or_goods_amount_or_order_amount = 2131297524;

  public static final int tv_payment_method_or_goods_amount_or_order_amount_value = 2131297525;

  public static final int tv_pending_confirmation_my_order = 2131297526;

  public static final int tv_pending_payment_my_order = 2131297527;

  public static final int tv_perTicketSales_month_ratio = 2131297528;

  public static final int tv_perTicketSales_title = 2131297529;

  public static final int tv_perTicketSales_value = 2131297530;

  public static final int tv_performance = 2131297531;

  public static final int tv_performance_value = 2131297532;

  public static final int tv_personal_edit_des = 2131297533;

  public static final int tv_personal_title = 2131297534;

  public static final int tv_phone = 2131297535;

  public static final int tv_phone_value = 2131297536;

  public static final int tv_pinProductNum_month_ratio = 2131297537;

  public static final int tv_pinProductNum_title = 2131297538;

  public static final int tv_pinProductNum_value = 2131297539;

  public static final int tv_position = 2131297540;

  public static final int tv_powerOfAttorney_key = 2131297541;

  public static final int tv_powerOfAttorney_value = 2131297542;

  public static final int tv_preparationNotice_key = 2131297543;

  public static final int tv_preparationNotice_value = 2131297544;

  public static final int tv_price = 2131297545;

  public static final int tv_priceSort = 2131297546;

  public static final int tv_privacy = 2131297547;

  public static final int tv_privacydialog_agree = 2131297548;

  public static final int tv_privacydialog_content = 2131297549;

  public static final int tv_privacydialog_disagree = 2131297550;

  public static final int tv_privacydialog_title = 2131297551;

  public static final int tv_promotionFee = 2131297552;

  public static final int tv_prompt = 2131297553;

  public static final int tv_purchaseAmount_key = 2131297554;

  public static final int tv_purchaseAmount_ratio = 2131297555;

  public static final int tv_purchaseAmount_title = 2131297556;

  public static final int tv_purchaseAmount_value = 2131297557;

  public static final int tv_purchaseBreed_key = 2131297558;

  public static final int tv_purchaseBreed_ratio = 2131297559;

  public static final int tv_purchaseBreed_title = 2131297560;

  public static final int tv_purchaseBreed_value = 2131297561;

  public static final int tv_purchaseData_title = 2131297562;

  public static final int tv_purchase_times = 2131297563;

  public static final int tv_purchases = 2131297564;

  public static final int tv_purchases_value = 2131297565;

  public static final int tv_qr_code_value = 2131297566;

  public static final int tv_qualityAgreement_key = 2131297567;

  public static final int tv_qualityAgreement_value = 2131297568;

  public static final int tv_rankGap = 2131297569;

  public static final int tv_rank_tag = 2131297570;

  public static final int tv_ranking = 2131297571;

  public static final int tv_ratio = 2131297572;

  public static final int tv_real_order_amount = 2131297573;

  public static final int tv_real_payment_amount = 2131297574;

  public static final int tv_real_payment_amount_value = 2131297575;

  public static final int tv_received = 2131297576;

  public static final int tv_refund = 2131297577;

  public static final int tv_refund_amount = 2131297578;

  public static final int tv_refund_amount_value = 2131297579;

  public static final int tv_refund_explain = 2131297580;

  public static final int tv_refund_explain_value = 2131297581;

  public static final int tv_refund_num = 2131297582;

  public static final int tv_refund_status = 2131297583;

  public static final int tv_refund_status_value = 2131297584;

  public static final int tv_refund_time = 2131297585;

  public static final int tv_refund_time_value = 2131297586;

  public static final int tv_refund_value = 2131297587;

  public static final int tv_refund_voucher = 2131297588;

  public static final int tv_refund_voucher_value = 2131297589;

  public static final int tv_region = 2131297590;

  public static final int tv_regionAddress = 2131297591;

  public static final int tv_registrationCertificate_key = 2131297592;

  public static final int tv_registrationCertificate_value = 2131297593;

  public static final int tv_rejected_my_order = 2131297594;

  public static final int tv_rejected_reason = 2131297595;

  public static final int tv_relocate = 2131297596;

  public static final int tv_remark = 2131297597;

  public static final int tv_remark_key = 2131297598;

  public static final int tv_remark_value = 2131297599;

  public static final int tv_replaceAveragePrice = 2131297600;

  public static final int tv_replaceAveragePrice_value = 2131297601;

  public static final int tv_replaceOrders = 2131297602;

  public static final int tv_replaceOrdersNum = 2131297603;

  public static final int tv_replaceOrdersNum_value = 2131297604;

  public static final int tv_replaceOrders_value = 2131297605;

  public static final int tv_replacePerTicketSales = 2131297606;

  public static final int tv_replacePerTicketSales_value = 2131297607;

  public static final int tv_replacePinProductNum = 2131297608;

  public static final int tv_replacePinProductNum_value = 2131297609;

  public static final int tv_replaceSales = 2131297610;

  public static final int tv_replaceSales_value = 2131297611;

  public static final int tv_request_detail_title = 2131297612;

  public static final int tv_request_reason = 2131297613;

  public static final int tv_request_reason_value = 2131297614;

  public static final int tv_request_refund = 2131297615;

  public static final int tv_request_refund_value = 2131297616;

  public static final int tv_request_time = 2131297617;

  public static final int tv_request_time_value = 2131297618;

  public static final int tv_reset = 2131297619;

  public static final int tv_result = 2131297620;

  public static final int tv_retailPrice = 2131297621;

  public static final int tv_retail_price = 2131297622;

  public static final int tv_return = 2131297623;

  public static final int tv_return_value = 2131297624;

  public static final int tv_rightButton = 2131297625;

  public static final int tv_rightText = 2131297626;

  public static final int tv_role = 2131297627;

  public static final int tv_role_value = 2131297628;

  public static final int tv_saleCost_key = 2131297629;

  public static final int tv_saleCost_value = 2131297630;

  public static final int tv_saleProceeds_key = 2131297631;

  public static final int tv_saleProceeds_value = 2131297632;

  public static final int tv_sales = 2131297633;

  public static final int tv_salesData_open = 2131297634;

  public static final int tv_salesName = 2131297635;

  public static final int tv_salesSort = 2131297636;

  public static final int tv_sales_num = 2131297637;

  public static final int tv_sales_num_value = 2131297638;

  public static final int tv_sales_sort = 2131297639;

  public static final int tv_sales_title = 2131297640;

  public static final int tv_sales_value = 2131297641;

  public static final int tv_schedule_address = 2131297642;

  public static final int tv_schedule_submitter = 2131297643;

  public static final int tv_search_history = 2131297644;

  public static final int tv_selectTime = 2131297645;

  public static final int tv_served_customers = 2131297646;

  public static final int tv_served_customers_value = 2131297647;

  public static final int tv_served_stores = 2131297648;

  public static final int tv_served_stores_value = 2131297649;

  public static final int tv_service = 2131297650;

  public static final int tv_serviceCharge_key = 2131297651;

  public static final int tv_serviceCharge_value = 2131297652;

  public static final int tv_serviceTerms = 2131297653;

  public static final int tv_serviceTerms_key = 2131297654;

  public static final int tv_sex = 2131297655;

  public static final int tv_share_qrCode = 2131297656;

  public static final int tv_shippingFee_key = 2131297657;

  public static final int tv_shippingFee_value = 2131297658;

  public static final int tv_shopName = 2131297659;

  public static final int tv_shop_name = 2131297660;

  public static final int tv_show_my_orders = 2131297661;

  public static final int tv_sme_record_count = 2131297662;

  public static final int tv_sme_title = 2131297663;

  public static final int tv_specification = 2131297664;

  public static final int tv_specs = 2131297665;

  public static final int tv_specs_value = 2131297666;

  public static final int tv_standard = 2131297667;

  public static final int tv_stock = 2131297668;

  public static final int tv_stockDater = 2131297669;

  public static final int tv_stock_value = 2131297670;

  public static final int tv_storeName = 2131297671;

  public static final int tv_submit = 2131297672;

  public static final int tv_submitter_key = 2131297673;

  public static final int tv_submitter_value = 2131297674;

  public static final int tv_subtotal = 2131297675;

  public static final int tv_subtotal_value = 2131297676;

  public static final int tv_summary = 2131297677;

  public static final int tv_switchMonth = 2131297678;

  public static final int tv_symbol = 2131297679;

  public static final int tv_symbol2 = 2131297680;

  public static final int tv_tab_title = 2131297681;

  public static final int tv_tag = 2131297682;

  public static final int tv_tagName = 2131297683;

  public static final int tv_taxRegistrationCertificate_key = 2131297684;

  public static final int tv_taxRegistrationCertificate_value = 2131297685;

  public static final int tv_tax_number = 2131297686;

  public static final int tv_tax_number_value = 2131297687;

  public static final int tv_teamPerformance_title = 2131297688;

  public static final int tv_template_name = 2131297689;

  public static final int tv_terms_of_service = 2131297690;

  public static final int tv_thisMonth = 2131297691;

  public static final int tv_thisMonthNewCustomer_key = 2131297692;

  public static final int tv_thisMonthNewCustomer_value = 2131297693;

  public static final int tv_thisMonthPinCustomer_key = 2131297694;

  public static final int tv_thisMonthPinCustomer_value = 2131297695;

  public static final int tv_thisMonthPinGoods_key = 2131297696;

  public static final int tv_thisMonthPinGoods_value = 2131297697;

  public static final int tv_thisYear = 2131297698;

  public static final int tv_thisYear_legend = 2131297699;

  public static final int tv_thisYear_value = 2131297700;

  public static final int tv_time = 2131297701;

  public static final int tv_timeFilter_title = 2131297702;

  public static final int tv_timeTitle = 2131297703;

  public static final int tv_timed_out_my_order = 2131297704;

  public static final int tv_tip1 = 2131297705;

  public static final int tv_tip2 = 2131297706;

  public static final int tv_tips = 2131297707;

  public static final int tv_tips2 = 2131297708;

  public static final int tv_title = 2131297709;

  public static final int tv_to_qq = 2131297710;

  public static final int tv_to_sms = 2131297711;

  public static final int tv_to_wx = 2131297712;

  public static final int tv_today_customer_price = 2131297713;

  public static final int tv_today_customer_price_value = 2131297714;

  public static final int tv_today_goods_count = 2131297715;

  public static final int tv_today_goods_count_value = 2131297716;

  public static final int tv_today_gross_profit = 2131297717;

  public static final int tv_today_gross_profit_value = 2131297718;

  public static final int tv_today_order_count = 2131297719;

  public static final int tv_today_order_count_value = 2131297720;

  public static final int tv_today_performance = 2131297721;

  public static final int tv_today_sales = 2131297722;

  public static final int tv_today_sales_value = 2131297723;

  public static final int tv_today_served_customer_count = 2131297724;

  public static final int tv_today_served_customer_count_value = 2131297725;

  public static final int tv_tool = 2131297726;

  public static final int tv_toolbar_area = 2131297727;

  public static final int tv_toolbar_title = 2131297728;

  public static final int tv_total = 2131297729;

  public static final int tv_totalOrderAmount_title = 2131297730;

  public static final int tv_totalOrderAmount_value = 2131297731;

  public static final int tv_totalPromotionTee_key = 2131297732;

  public static final int tv_totalPromotionTee_value = 2131297733;

  public static final int tv_total_performance = 2131297734;

  public static final int tv_un_buy = 2131297735;

  public static final int tv_unit_price = 2131297736;

  public static final int tv_unreceived = 2131297737;

  public static final int tv_up_time = 2131297738;

  public static final int tv_validity = 2131297739;

  public static final int tv_validity_date = 2131297740;

  public static final int tv_validity_value = 2131297741;

  public static final int tv_verificationCode_key = 2131297742;

  public static final int tv_verificationCode_value = 2131297743;

  public static final int tv_version = 2131297744;

  public static final int tv_visitCustomer = 2131297745;

  public static final int tv_visitPurpose = 2131297746;

  public static final int tv_visitPurpose_key = 2131297747;

  public static final int tv_visitPurpose_value = 2131297748;

  public static final int tv_visitRecord = 2131297749;

  public static final int tv_visitScope = 2131297750;

  public static final int tv_visitSubmit = 2131297751;

  public static final int tv_visitSummary_key = 2131297752;

  public static final int tv_visitSummary_value = 2131297753;

  public static final int tv_visitTime = 2131297754;

  public static final int tv_visitTitle = 2131297755;

  public static final int tv_visitWay = 2131297756;

  public static final int tv_visit_objective = 2131297757;

  public static final int tv_visit_summary = 2131297758;

  public static final int tv_visit_time = 2131297759;

  public static final int tv_visit_type = 2131297760;

  public static final int umeng_back = 2131297761;

  public static final int umeng_del = 2131297762;

  public static final int umeng_image_edge = 2131297763;

  public static final int umeng_share_btn = 2131297764;

  public static final int umeng_share_icon = 2131297765;

  public static final int umeng_socialize_follow = 2131297766;

  public static final int umeng_socialize_follow_check = 2131297767;

  public static final int umeng_socialize_share_bottom_area = 2131297768;

  public static final int umeng_socialize_share_edittext = 2131297769;

  public static final int umeng_socialize_share_titlebar = 2131297770;

  public static final int umeng_socialize_share_word_num = 2131297771;

  public static final int umeng_socialize_titlebar = 2131297772;

  public static final int umeng_title = 2131297773;

  public static final int umeng_web_title = 2131297774;

  public static final int unLockHeadView = 2131297775;

  public static final int unchecked = 2131297776;

  public static final int uniform = 2131297777;

  public static final int unlabeled = 2131297778;

  public static final int unlockHeadView_ScrollView = 2131297779;

  public static final int unlock_linearlayout = 2131297780;

  public static final int up = 2131297781;

  public static final int useLogo = 2131297782;

  public static final int v_bottom_line = 2131297783;

  public static final int vertical_guideline = 2131297784;

  public static final int view = 2131297785;

  public static final int viewPage = 2131297786;

  public static final int view_account_detail_horizontal_divider = 2131297787;

  public static final int view_common_tools_horizontal_divider = 2131297788;

  public static final int view_container = 2131297789;

  public static final int view_delivery_info_horizontal_divider = 2131297790;

  public static final int view_divider_line = 2131297791;

  public static final int view_footer = 2131297792;

  public static final int view_help_center_horizontal_divider = 2131297793;

  public static final int view_horizontal_divider = 2131297794;

  public static final int view_horizontal_divider1 = 2131297795;

  public static final int view_horizontal_divider2 = 2131297796;

  public static final int view_horizontal_divider_bottom = 2131297797;

  public static final int view_invoice_info_horizontal_divider = 2131297798;

  public static final int view_legend = 2131297799;

  public static final int view_line = 2131297800;

  public static final int view_margin = 2131297801;

  public static final int view_marker = 2131297802;

  public static final int view_my_orders_horizontal_divider = 2131297803;

  public static final int view_offset_helper = 2131297804;

  public static final int view_order_info_horizontal_divider = 2131297805;

  public static final int view_pager_goods_flow_detail = 2131297806;

  public static final int view_pager_team_performance_detail = 2131297807;

  public static final int view_symbol_to = 2131297808;

  public static final int view_tree_lifecycle_owner = 2131297809;

  public static final int view_type = 2131297810;

  public static final int view_vertical_divider = 2131297811;

  public static final int view_vertical_line_left = 2131297812;

  public static final int view_vertical_line_right = 2131297813;

  public static final int viewpager = 2131297814;

  public static final int visible = 2131297815;

  public static final int visible_removing_fragment_view_tag = 2131297816;

  public static final int vp_message = 2131297817;

  public static final int vt_title = 2131297818;

  /**
   * web_view appears before webView here but holds the higher value, 2131297820 against
   * 2131297819, because uppercase V sorts before the underscore. File position therefore does not
   * always match value order.
   */
  public static final int web_view = 2131297820;

  /**
   * Value 2131297819, one below web_view's even though it is declared after it.
   */
  public static final int webView = 2131297819;

  public static final int wednesday = 2131297821;

  public static final int width = 2131297822;

  public static final int withText = 2131297823;

  public static final int wrap = 2131297824;

  public static final int wrap_content = 2131297825;

  public static final int wrap_reverse = 2131297826;

  /**
   * Highest value in the run, 2131297827. That is 1571 above ALT's 2131296256, which fits exactly
   * one value for each of the 1572 fields.
   */
  public static final int year = 2131297827;
}
