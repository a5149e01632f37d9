package com.raltavo.goltsports;

/**
 * <p>
 * the resource identifiers.
 * </p>
 * 
 * 
 */
public final class R {

    /**
     * ClassName: array This class encapsulates array id
     */
    public static final class array {
        /**
         * The others section.
         */
        public static final int other_section = 0x7f0a0001;
        /**
         * The section.
         */
        public static final int gol_t_section = 0x7f0a0000;
        /**
         * The month.
         */
        public static final int month = 0x7f0a0002;
        /**
         * The day.
         */
        public static final int day = 0x7f0a0003;
    }

    /**
     * ClassName: attr This class encapsulates attribute id
     */
    public static final class attr {
        /**
         * The mode.
         */
        public static final int mode = 0x7f010000;
        /**
         * The view above.
         */
        public static final int viewAbove = 0x7f010001;
        /**
         * The view behind.
         */
        public static final int viewBehind = 0x7f010002;
        /**
         * The behind offset.
         */
        public static final int behindOffset = 0x7f010003;
        /**
         * The behind width.
         */
        public static final int behindWidth = 0x7f010004;
        /**
         * The behind scroll scale.
         */
        public static final int behindScrollScale = 0x7f010005;
        /**
         * The touchmode mode to above.
         */
        public static final int touchModeAbove = 0x7f010006;
        /**
         * The touchmode mode to behind.
         */
        public static final int touchModeBehind = 0x7f010007;
        /**
         * The shadowDrawable.
         */
        public static final int shadowDrawable = 0x7f010008;
        /**
         * The shadowWidth.
         */
        public static final int shadowWidth = 0x7f010009;
        /**
         * The fadeEnabled.
         */
        public static final int fadeEnabled = 0x7f01000a;
        /**
         * The fadeDegree.
         */
        public static final int fadeDegree = 0x7f01000b;
        /**
         * The selectorEnabled.
         */
        public static final int selectorEnabled = 0x7f01000c;
        /**
         * The selectorDrawable.
         */
        public static final int selectorDrawable = 0x7f01000d;
        /**
         * The summaryOn.
         */
        public static final int summaryOn = 0x7f01000e;
        /**
         * The summaryOff.
         */
        public static final int summaryOff = 0x7f01000f;
        /**
         * The switchTextOn.
         */
        public static final int switchTextOn = 0x7f010010;
        /**
         * The switchTextOff.
         */
        public static final int switchTextOff = 0x7f010011;
        /**
         * The disableDependentsState.
         */
        public static final int disableDependentsState = 0x7f010012;
        /**
         * The thumb.
         */
        public static final int thumb = 0x7f010013;
        /**
         * The track.
         */
        public static final int track = 0x7f010014;
        /**
         * The textOn.
         */
        public static final int textOn = 0x7f010015;
        /**
         * The textOff.
         */
        public static final int textOff = 0x7f010016;
        /**
         * The thumbTextPadding.
         */
        public static final int thumbTextPadding = 0x7f010017;
        /**
         * The switchTextAppearance.
         */
        public static final int switchTextAppearance = 0x7f010018;
        /**
         * The switchMinWidth.
         */
        public static final int switchMinWidth = 0x7f010019;
        /**
         * The switchPadding.
         */
        public static final int switchPadding = 0x7f01001a;
        /**
         * The switchStyle.
         */
        public static final int switchStyle = 0x7f01001b;
        /**
         * The switchPreferenceStyle.
         */
        public static final int switchPreferenceStyle = 0x7f01001c;
        /**
         * The font_name.
         */
        public static final int font_name = 0x7f01001d;
    }

    /**
     * ClassName: color This class encapsulates color id
     */
    // Used for color values
    public static final class color {
        public static final int classification_blue_color = 0x7f090015;
        public static final int classification_yellow_color = 0x7f090016;
        public static final int header_end_color = 0x7f090002;
        public static final int header_start_color = 0x7f090001;
        public static final int background_login_screen = 0x7f090003;
        public static final int red_header_start_color = 0x7f090004;
        public static final int red_header_end_color = 0x7f090005;
        public static final int homescreen_header_color = 0x7f090006;
        public static final int homescreen_row_txt_color = 0x7f090007;
        public static final int homescreen_background_color = 0x7f090008;
        public static final int titlebar_top_color = 0x7f090009;
        public static final int titlebar_bottom_color = 0x7f09000a;
        public static final int resultados_header_start_color = 0x7f09000c;
        public static final int resultados_header_end_color = 0x7f09000d;
        public static final int resultados_matchday_start_color = 0x7f09000f;
        public static final int resultados_matchday_center_color = 0x7f090010;
        public static final int resultados_matchday_end_color = 0x7f090011;
        public static final int resultados_date_start_color = 0x7f090012;
        public static final int resultados_date_end_color = 0x7f090013;
        public static final int background = 0x7f090000;
    
        public static final int resultados_matchday_background = 0x7f09000b;
        public static final int resultados_border_color = 0x7f09000e;
        public static final int resultados_date_border_color = 0x7f090014;
    }

    // Used for values in dp or sp
    /**
     * ClassName: dimen This class encapsulates dimen id
     */
    public static final class dimen {
        /**
         * The list_row_left_right_margin.
         */
        public static final int list_row_left_right_margin = 0x7f060006;
        /**
         * The list_devider_height.
         */
        public static final int list_devider_height = 0x7f060007;
        /**
         * The title_img_padding.
         */
        public static final int title_img_padding = 0x7f060008;
        /**
         * The home_screen_row_height.
         */
        public static final int home_screen_row_height = 0x7f06000b;
        /**
         * The home_screen_icon_text_size.
         */
        public static final int home_screen_icon_text_size = 0x7f06000c;
        /**
         * The bottom_drawer_textsize.
         */
        public static final int bottom_drawer_textsize = 0x7f06000e;
        /**
         * The bottom_drawer_header_textsize.
         */
        public static final int bottom_drawer_header_textsize = 0x7f06000d;
        /**
         * The bottom_drawer_header_padding.
         */
        public static final int bottom_drawer_header_padding = 0x7f06000f;
        /**
         * The bottom_drawer_icon_width.
         */
        public static final int bottom_drawer_icon_width = 0x7f060010;
        /**
         * The bottom_drawer_icon_height.
         */
        public static final int bottom_drawer_icon_height = 0x7f060011;
        /**
         * The resultados_header_textsize.
         */
        public static final int resultados_header_textsize = 0x7f060012;
        /**
         * The resultados_header_text_padding_left_right.
         */
        public static final int resultados_header_text_padding_left_right = 0x7f060013;
        /**
         * The home_screen_icon_width.
         */
        public static final int home_screen_icon_width = 0x7f060009;
        /**
         * The home_screen_icon_height.
         */
        public static final int home_screen_icon_height = 0x7f06000a;
        /**
         * The resultados_centerlay_padding.
         */
        public static final int resultados_centerlay_padding = 0x7f060014;
        /**
         * The activity_horizontal_margin.
         */
        public static final int activity_horizontal_margin = 0x7f06003b;
        /**
         * The summary_event_header_padding_2ndextra.
         */
        public static final int summary_event_header_padding_2ndextra = 0x7f060039;
        /**
         * The summary_event_header_padding_penalty.
         */
        public static final int summary_event_header_padding_penalty = 0x7f06003a;
        /**
         * The resultados_team_textsize.
         */
        public static final int resultados_team_textsize = 0x7f060015;
        /**
         * The resultados_team_imagesize.
         */
        public static final int resultados_team_imagesize = 0x7f060016;
        /**
         * The slidingmenu_offset.
         */
        public static final int slidingmenu_offset = 0x7f060004;
        /**
         * The preference_icon_minWidth.
         */
        public static final int preference_icon_minWidth = 0x7f060002;
        /**
         * The league_classification_header_height.
         */
        public static final int league_classification_header_height = 0x7f06002f;
        public static final int league_classification_header_text_size = 0x7f060030;
        /**
         * The golt_login_left_right_margin.
         */
        public static final int golt_login_left_right_margin = 0x7f060025;
        /**
         * The golt_tv_schedule_padding.
         */
        public static final int golt_tv_schedule_padding = 0x7f060024;
        /**
         * The league_classification_textsize.
         */
        public static final int league_classification_textsize = 0x7f06002d;
        /**
         * The preference_widget_width.
         */
        public static final int preference_widget_width = 0x7f060003;
        /**
         * The league_calendar_imagesize.
         */
        public static final int league_calendar_imagesize = 0x7f06001c;
        /**
         * The equipo_icon_height.
         */
        public static final int equipo_icon_height = 0x7f06001a;
        /**
         * The golt_login_signup_text_size.
         */
        public static final int golt_login_signup_text_size = 0x7f060029;
        /**
         * The equipo_icon_width.
         */
        public static final int equipo_icon_width = 0x7f060019;
        /**
         * The golt_programs_textview_left_margin.
         */
        public static final int golt_programs_textview_left_margin = 0x7f06002b;
        /**
         * The preference_item_padding_inner.
         */
        public static final int preference_item_padding_inner = 0x7f060001;
        /**
         * The golt_tv_schedule_textsize.
         */
        public static final int golt_tv_schedule_textsize = 0x7f060023;
        public static final int summary_event_header_padding_1stextra = 0x7f060038;
        /**
         * The summary_event_header_padding_1sthalf.
         */
        public static final int summary_event_header_padding_1sthalf = 0x7f060036;
        /**
         * The summary_event_header_padding_2ndhalf.
         */
        public static final int summary_event_header_padding_2ndhalf = 0x7f060037;
        /**
         * The team_proximos_team_textsize.
         */
        public static final int team_proximos_team_textsize = 0x7f06001e;
        /**
         * The team_proximos_imagesize.
         */
        public static final int team_proximos_imagesize = 0x7f06001d;
        public static final int team_stadium_main_imagesize = 0x7f060020;
        /**
         * The league_classification_border_height.
         */
        public static final int league_classification_border_height = 0x7f06002e;
        /**
         * The pichichis_margin_from_team_icon.
         */
        public static final int pichichis_margin_from_team_icon = 0x7f060035;
        public static final int team_proximos_textsize = 0x7f06001f;
        /**
         * The equipo_icon_spacing.
         */
        public static final int equipo_icon_spacing = 0x7f06001b;
        /**
         * The pichichis_textsize.
         */
        public static final int pichichis_textsize = 0x7f060031;
        /**
         * The shadow_width.
         */
        public static final int shadow_width = 0x7f060005;
        /**
         * The golt_login_logo_top_bottom_margin.
         */
        public static final int golt_login_logo_top_bottom_margin = 0x7f060026;
        /**
         * The resultados_leftarrow_size.
         */
        public static final int resultados_leftarrow_size = 0x7f060017;
        /**
         * The team_stadium_main_team_imagesize.
         */
        public static final int team_stadium_main_team_imagesize = 0x7f060021;
        /**
         * The golt_resumenes_textview_left_margin.
         */
        public static final int golt_resumenes_textview_left_margin = 0x7f06002c;
        public static final int pichichis_holder_padding_size = 0x7f060032;
        /**
         * The golt_login_edittext_bottom_margin.
         */
        public static final int golt_login_edittext_bottom_margin = 0x7f060027;
        /**
         * The golt_other_live_icon_left_right_margin.
         */
        public static final int golt_other_live_icon_left_right_margin = 0x7f06002a;
        /**
         * The team_stadium_main_team_textsize.
         */
        public static final int team_stadium_main_team_textsize = 0x7f060022;
        public static final int resultados_icon_left_right_margin = 0x7f060018;
        /**
         * The pichichis_icon_size.
         */
        public static final int pichichis_icon_size = 0x7f060033;
        public static final int pichichis_margin_from_player_icon = 0x7f060034;

		public static final int preference_item_padding_side = 0x7f060000;
        public static final int golt_login_button_top_margin = 0x7f060028;
    }

    /**
     * ClassName: drawable This class encapsulates drawable id
     */
    public static final class drawable {

        /**
         * The header_background.
         */
        public static final int header_background = 0x7f02001f;
        /**
         * The header_flat_background.
         */
        public static final int header_flat_background = 0x7f020020;
        /**
         * The checkbox.
         */
        public static final int checkbox = 0x7f020014;
        /**
         * The switch_bg_disabled_holo_light.
         */
        public static final int switch_bg_disabled_holo_light = 0x7f02004a;
        public static final int switch_bg_disabled_holo_dark = 0x7f020049;
        /**
         * The switch_bg_focused_holo_light.
         */
        public static final int switch_bg_focused_holo_light = 0x7f02004c;
        public static final int switch_bg_focused_holo_dark = 0x7f02004b;
        /**
         * The switch_bg_holo_light.
         */
        public static final int switch_bg_holo_light = 0x7f02004e;
        /**
         * The switch_bg_holo_dark.
         */
        public static final int switch_bg_holo_dark = 0x7f02004d;
        /**
         * The switch_inner_holo_light.
         */
        public static final int switch_inner_holo_light = 0x7f020050;
        /**
         * The switch_inner_holo_dark.
         */
        public static final int switch_inner_holo_dark = 0x7f02004f;
        /**
         * The switch_track_holo_light.
         */
        public static final int switch_track_holo_light = 0x7f02005a;
        /**
         * The switch_track_holo_dark.
         */
        public static final int switch_track_holo_dark = 0x7f020059;
        /**
         * The switch_thumb_disabled_holo_light.
         */
        public static final int switch_thumb_disabled_holo_light = 0x7f020054;
        /**
         * The switch_thumb_disabled_holo_dark.
         */
        public static final int switch_thumb_disabled_holo_dark = 0x7f020053;
        /**
         * The switch_thumb_pressed_holo_light.
         */
        public static final int switch_thumb_pressed_holo_light = 0x7f020058;
        /**
         * The switch_thumb_holo_light.
         */
        public static final int switch_thumb_holo_light = 0x7f020056;
        /**
         * The switch_thumb_holo_dark.
         */
        public static final int switch_thumb_holo_dark = 0x7f020055;
        /**
         * The switch_thumb_activated_holo_dark.
         */
        public static final int switch_thumb_activated_holo_dark = 0x7f020051;
        /**
         * The switch_thumb_activated_holo_light.
         */
        public static final int switch_thumb_activated_holo_light = 0x7f020052;
        /**
         * The switch_thumb_pressed_holo_dark.
         */
        public static final int switch_thumb_pressed_holo_dark = 0x7f020057;
        public static final int goal_icon = 0x7f020019;
        public static final int gol_directo = 0x7f02001a;
        public static final int gol_otros_directos = 0x7f02001b;
        public static final int gol_resumenes = 0x7f02001c;
        public static final int golt_programas = 0x7f02001e;
        public static final int info_android = 0x7f020028;
        public static final int golt_programacin = 0x7f02001d;
        public static final int ic_launcher = 0x7f020027;
        public static final int info_android_original = 0x7f020029;
        public static final int add_to_favorite_icon = 0x7f020000;
        public static final int alert_btn = 0x7f020001;
        public static final int alert_icon = 0x7f020002;
        public static final int arrow = 0x7f020003;
        public static final int ayuda_1_1280x800_10inch = 0x7f020004;
        public static final int ayuda_1_1280x800_7inch = 0x7f020005;
        public static final int ayuda_1_480x800 = 0x7f020006;
        public static final int ayuda_1_540x960 = 0x7f020007;
        public static final int ayuda_2_1280x800_10inch = 0x7f020008;
        public static final int ayuda_2_1280x800_7inch = 0x7f020009;
        public static final int ayuda_2_480x800 = 0x7f02000a;
        public static final int ayuda_2_540x960 = 0x7f02000b;
        public static final int bg1 = 0x7f02000c;
        public static final int bg2 = 0x7f02000d;
        public static final int bg3 = 0x7f02000e;
        public static final int bg_switch = 0x7f02000f;
        public static final int border = 0x7f020010;
        public static final int bottom_drawer = 0x7f020011;
        public static final int btn_homescreen_bg = 0x7f020012;
        public static final int change_player_card = 0x7f020013;
        public static final int checkbox_select = 0x7f020015;
        public static final int divider = 0x7f020016;
        public static final int dowparrow = 0x7f020017;
        public static final int email_icon = 0x7f020018;
        public static final int help_1280x800_10inch = 0x7f020021;
        public static final int help_1280x800_7inch = 0x7f020022;
        public static final int help_1600x2560 = 0x7f020023;
        public static final int help_480x800 = 0x7f020024;
        public static final int help_540x960 = 0x7f020025;
        public static final int homescreen_title_corner = 0x7f020026;
        public static final int left_arrow = 0x7f02002a;
        public static final int left_arrow_disabled = 0x7f02002b;
        public static final int listing_btn = 0x7f02002c;
        public static final int login_button_background = 0x7f02002d;
        public static final int login_logo = 0x7f02002e;
        public static final int logo_homescreen = 0x7f02002f;
        public static final int menu_divider = 0x7f020030;
        public static final int no_image = 0x7f020031;
        public static final int password_icon = 0x7f020032;
        public static final int player_in_arrow = 0x7f020033;
        public static final int player_out_arrow = 0x7f020034;
        public static final int red_card = 0x7f020035;
        public static final int red_header_background = 0x7f020036;
        public static final int red_header_flat_background = 0x7f020037;
        public static final int remove_favorite_icon = 0x7f020038;
        public static final int resultados_day_background = 0x7f020039;
        public static final int resultados_header_background = 0x7f02003a;
        public static final int resultados_matchday_background = 0x7f02003b;
        public static final int resultados_row_background = 0x7f02003c;
        public static final int right_arrow = 0x7f02003d;
        public static final int right_arrow_disabled = 0x7f02003e;
        public static final int round_corners_background = 0x7f02003f;
        public static final int round_corners_background_match_summary = 0x7f020040;
        public static final int save_button = 0x7f020041;
        public static final int scoreboard_1280x800_10inch = 0x7f020042;
        public static final int scoreboard_1280x800_7inch = 0x7f020043;
        public static final int scoreboard_480x800 = 0x7f020044;
        public static final int scoreboard_540x960 = 0x7f020045;
        public static final int sel_checkbox = 0x7f020046;
        public static final int sel_tabbar = 0x7f020047;
        public static final int shadowright = 0x7f020048;
        public static final int titlebar = 0x7f02005b;
        public static final int yellow_card = 0x7f02005c;

    }

    /**
     * ClassName: id This class encapsulates id id
     */
    public static final class id {

        public static final int menu_frame = 0x7f0500b2;
        /**
         * The switch widget.
         */
        public static final int switchWidget = 0x7f0500b3;
        /**
         * The imgOtherLiveTeam1.
         */
        public static final int imgOtherLiveTeam1 = 0x7f0500b7;
        /**
         * The imgOtherLiveTeam2.
         */
        public static final int imgOtherLiveTeam2 = 0x7f0500b8;
        /**
         * The imgProgramas.
         */
        public static final int imgProgramas = 0x7f0500b9;
        /**
         * The imgTeam.
         */
        public static final int imgTeam = 0x7f050110;
        /**
         * The txtProgramasName.
         */
        public static final int txtProgramasName = 0x7f0500ba;
        /**
         * The imgArrow.
         */
        public static final int imgArrow = 0x7f0500bb;
        /**
         * The imgResumenesTeam.
         */
        public static final int imgResumenesTeam = 0x7f0500bd;
        /**
         * The txtProgramasVideo.
         */
        public static final int txtProgramasVideo = 0x7f0500bc;
        /**
         * The txtResumenesTeamName.
         */
        public static final int txtResumenesTeamName = 0x7f0500be;
        /**
         * The txtOtherLiveDateTime.
         */
        public static final int txtOtherLiveDateTime = 0x7f0500b5;
        /**
         * The txtOtherLiveTeamName.
         */
        public static final int txtOtherLiveTeamName = 0x7f0500b6;
        /**
         * The txt_schedule_time.
         */
        public static final int txt_schedule_time = 0x7f0500bf;
        public static final int txt_schedule_name = 0x7f0500c0;
        public static final int btn_classification_general = 0x7f050026;
        /**
         * The sliding_drawer_menu_golt_txt1.
         */
        public static final int sliding_drawer_menu_golt_txt1 = 0x7f050118;
        /**
         * The sliding_drawer_menu_golt_img2.
         */
        public static final int sliding_drawer_menu_golt_img2 = 0x7f050119;
        /**
         * The sliding_drawer_menu_golt_txt2.
         */
        public static final int sliding_drawer_menu_golt_txt2 = 0x7f05011a;
        /**
         * The sliding_drawer_menu_golt_img1.
         */
        public static final int sliding_drawer_menu_golt_img1 = 0x7f050117;
        /**
         * The sliding_drawer_menu_golt_img3.
         */
        public static final int sliding_drawer_menu_golt_img3 = 0x7f05011b;
        /**
         * The sliding_drawer_menu_golt_txt3.
         */
        public static final int sliding_drawer_menu_golt_txt3 = 0x7f05011c;
        /**
         * The sliding_drawer_menu_golt_img4.
         */
        public static final int sliding_drawer_menu_golt_img4 = 0x7f05011d;
        /**
         * The sliding_drawer_menu_golt_txt4.
         */
        public static final int sliding_drawer_menu_golt_txt4 = 0x7f05011e;
        /**
         * The sliding_drawer_menu_golt_img5.
         */
        public static final int sliding_drawer_menu_golt_img5 = 0x7f05011f;
        /**
         * The sliding_drawer_menu_golt_txt5.
         */
        public static final int sliding_drawer_menu_golt_txt5 = 0x7f050120;
        public static final int horizontalScrollView1 = 0x7f050016;
        public static final int activity_resumenes_img_left = 0x7f050011;
        public static final int activity_resumenes_left = 0x7f050013;
        public static final int activity_resumenes_txt_day = 0x7f050015;
        public static final int activity_resumenes_img_right = 0x7f050012;
        public static final int activity_resumenes_right = 0x7f050014;
        public static final int btn_classification_visitor = 0x7f050028;
        public static final int btn_classification_at_home = 0x7f050027;
        public static final int handle = 0x7f050114;
        public static final int content = 0x7f050113;
        public static final int txtNotiLabel = 0x7f050038;
        public static final int sw_notification1 = 0x7f050039;
        /**
         * The sw_notification2.
         */
        public static final int sw_notification2 = 0x7f05003a;
        /**
         * The sw_notification5.
         */
        public static final int sw_notification5 = 0x7f05003d;
        /**
         * The sw_notification3.
         */
        public static final int sw_notification3 = 0x7f05003b;
        /**
         * The sw_notification4.
         */
        public static final int sw_notification4 = 0x7f05003c;
        /**
         * The sw_notification6.
         */
        public static final int sw_notification6 = 0x7f05003e;
        /**
         * The sw_notification7.
         */
        public static final int sw_notification7 = 0x7f05003f;
        /**
         * The sw_notification9.
         */
        public static final int sw_notification9 = 0x7f050041;
        /**
         * The sw_notification8.
         */
        public static final int sw_notification8 = 0x7f050040;
        /**
         * The sw_notification11.
         */
        public static final int sw_notification11 = 0x7f050043;
        /**
         * The sw_notification10.
         */
        public static final int sw_notification10 = 0x7f050042;
        /**
         * The relativeLayout1.
         */
        public static final int relativeLayout1 = 0x7f050030;
        /**
         * The edtEmail.
         */
        public static final int edtEmail = 0x7f05002c;
        /**
         * The txtLoginSignup.
         */
        public static final int txtLoginSignup = 0x7f05002f;
        /**
         * The edtPassword.
         */
        public static final int edtPassword = 0x7f05002d;
        public static final int action_settings = 0x7f050150;
        /**
         * The left.
         */
        public static final int left = 0x7f050000;
        /**
         * The margin.
         */
        public static final int margin = 0x7f050002;
        /**
         * The selected.
         */
        public static final int selected_view = 0x7f050004;
        /**
         * The linearLayout1.
         */
        public static final int linearLayout1 = 0x7f05001a;
        /**
         * The activity_international_tv_list_header_txt_tv.
         */
        public static final int activity_international_tv_list_header_txt_tv = 0x7f05001c;
        /**
         * The activity_international_tv_list_header_txt_country.
         */
        public static final int activity_international_tv_list_header_txt_country = 0x7f05001b;
        public static final int main = 0x7f050053;
        public static final int activity_stadium_img_stadium = 0x7f050057;
        public static final int activity_stadium_img_team = 0x7f050055;
        public static final int activity_stadium_txt_stadium_assis_label = 0x7f05005a;
        /**
         * The activity_stadium_txt_stadium_assis .
         */
        public static final int activity_stadium_txt_stadium_assis = 0x7f05005e;
        /**
         * The activity_stadium_txt_stadium_capacity
         * _label.
         */
        public static final int activity_stadium_txt_stadium_capacity_label = 0x7f050059;
        /**
         * The activity_stadium_txt_stadium_dimension_label.
         */
        public static final int activity_stadium_txt_stadium_dimension_label = 0x7f05005b;
        /**
         * The activity_stadium_txt_stadium_name.
         */
        public static final int activity_stadium_txt_stadium_name = 0x7f05005c;
        public static final int activity_stadium_txt_stadium_capacity = 0x7f05005d;
        public static final int activity_stadium_txt_team = 0x7f050056;
        public static final int activity_stadium_txt_stadium_name_label = 0x7f050058;
        public static final int activity_stadium_txt_stadium_dimension = 0x7f05005f;
        public static final int activity_stadium_bottom_drawer = 0x7f050060;
        public static final int fullscreen = 0x7f050003;
        public static final int activity_team_notification_bottom_drawer = 0x7f050061;
        /**
         * The llClassification.
         */
        public static final int llClassification = 0x7f0500b4;
        /**
         * The llType.
         */
        public static final int llType = 0x7f050025;
        /**
         * The llHeader.
         */
        public static final int llHeader = 0x7f050029;
        /**
         * The lstClassification.
         */
        public static final int lstClassification = 0x7f05002a;
        /**
         * The emptyStubClassification.
         */
        public static final int emptyStubClassification = 0x7f05002b;
        /**
         * The right.
         */
        public static final int right = 0x7f050001;
        /**
         * The btnLogin.
         */
        public static final int btnLogin = 0x7f05002e;
        /**
         * The txt_classification_pos.
         */
        public static final int txt_classification_pos = 0x7f05007c;
        /**
         * The txt_classification_team.
         */
        public static final int txt_classification_team = 0x7f05007d;
        /**
         * The txt_classification_played.
         */
        public static final int txt_classification_played = 0x7f05007e;
        /**
         * The txt_classification_win.
         */
        public static final int txt_classification_win = 0x7f05007f;
        /**
         * The txt_classification_tied.
         */
        public static final int txt_classification_tied = 0x7f050080;
        /**
         * The txt_classification_lost.
         */
        public static final int txt_classification_lost = 0x7f050081;
        /**
         * The txt_classification_goals.
         */
        public static final int txt_classification_goals = 0x7f050082;
        /**
         * The txt_classification_goale_against.
         */
        public static final int txt_classification_goale_against = 0x7f050083;
        /**
         * The txt_classification_points.
         */
        public static final int txt_classification_points = 0x7f050084;
        /**
         * The txt_classification_img.
         */
        public static final int txt_classification_img1 = 0x7f050086;
        /**
         * The txt_classification_team.
         */
        public static final int txt_classification_team1 = 0x7f050087;
        /**
         * The txt_classification_played.
         */
        public static final int txt_classification_played1 = 0x7f050088;
        /**
         * The txt_classification_win.
         */
        public static final int txt_classification_win1 = 0x7f050089;
        /**
         * The txt_classification_tied.
         */
        public static final int txt_classification_tied1 = 0x7f05008a;
        /**
         * The txt_classification_lost.
         */
        public static final int txt_classification_lost1 = 0x7f05008b;
        /**
         * The txt_classification_goals.
         */
        public static final int txt_classification_goals1 = 0x7f05008c;
        /**
         * The txt_classification_goale_against.
         */
        public static final int txt_classification_goale_against1 = 0x7f05008d;
        /**
         * The txt_classification_points.
         */
        public static final int txt_classification_points1 = 0x7f05008e;
        /**
         * The txt_classification_img.
         */
        public static final int txt_classification_img2 = 0x7f050090;
        /**
         * The txt_classification_team.
         */
        public static final int txt_classification_team2 = 0x7f050091;
        /**
         * The txt_classification_played.
         */
        public static final int txt_classification_played2 = 0x7f050092;
        /**
         * The txt_classification_win.
         */
        public static final int txt_classification_win2 = 0x7f050093;
        /**
         * The txt_classification_tied.
         */
        public static final int txt_classification_tied2 = 0x7f050094;
        /**
         * The txt_classification_lost.
         */
        public static final int txt_classification_lost2 = 0x7f050095;
        /**
         * The txt_classification_goals.
         */
        public static final int txt_classification_goals2 = 0x7f050096;
        /**
         * The txt_classification_goale_against.
         */
        public static final int txt_classification_goale_against2 = 0x7f050097;
        /**
         * The txt_classification_points.
         */
        public static final int txt_classification_points2 = 0x7f050098;
        /**
         * The txt_classification_img.
         */
        public static final int txt_classification_img3 = 0x7f05009a;
        /**
         * The txt_classification_team.
         */
        public static final int txt_classification_team3 = 0x7f05009b;
        /**
         * The txt_classification_played.
         */
        public static final int txt_classification_played3 = 0x7f05009c;
        /**
         * The txt_classification_win.
         */
        public static final int txt_classification_win3 = 0x7f05009d;
        /**
         * The txt_classification_tied.
         */
        public static final int txt_classification_tied3 = 0x7f05009e;
        /**
         * The txt_classification_lost.
         */
        public static final int txt_classification_lost3 = 0x7f05009f;
        /**
         * The txt_classification_goals.
         */
        public static final int txt_classification_goals3 = 0x7f0500a0;
        /**
         * The txt_classification_goale_against.
         */
        public static final int txt_classification_goale_against3 = 0x7f0500a1;
        /**
         * The txt_classification_points.
         */
        public static final int txt_classification_points3 = 0x7f0500a2;
        /**
         * The txt_classification_img.
         */
        public static final int txt_classification_img4 = 0x7f0500a4;
        /**
         * The txt_classification_team.
         */
        public static final int txt_classification_team4 = 0x7f0500a5;
        /**
         * The txt_classification_played.
         */
        public static final int txt_classification_played4 = 0x7f0500a6;
        /**
         * The txt_classification_win.
         */
        public static final int txt_classification_win4 = 0x7f0500a7;
        /**
         * The txt_classification_tied.
         */
        public static final int txt_classification_tied4 = 0x7f0500a8;
        /**
         * The txt_classification_lost.
         */
        public static final int txt_classification_lost4 = 0x7f0500a9;
        /**
         * The txt_classification_goals.
         */
        public static final int txt_classification_goals4 = 0x7f0500aa;
        /**
         * The txt_classification_goale_against.
         */
        public static final int txt_classification_goale_against4 = 0x7f0500ab;
        /**
         * The txt_classification_points.
         */
        public static final int txt_classification_points4 = 0x7f0500ac;
        public static final int txt_pichichis_name = 0x7f0500e9;
        /**
         * The txt_pichichis_goals.
         */
        public static final int txt_pichichis_goals = 0x7f0500ea;
        /**
         * The txt_pichichis_cab.
         */
        public static final int txt_pichichis_cab = 0x7f0500ec;
        /**
         * The txt_pichichis_pie.
         */
        public static final int txt_pichichis_pie = 0x7f0500eb;
        /**
         * The txt_pichichis_pen.
         */
        public static final int txt_pichichis_pen = 0x7f0500ed;
        /**
         * The txt_pichichis_falta.
         */
        public static final int txt_pichichis_falta = 0x7f0500ee;
        /**
         * The emptyStub.
         */
        public static final int emptyStub = 0x7f050006;
        public static final int lstResumenes = 0x7f050005;
        public static final int img_pichichi_player = 0x7f050045;
        public static final int txt_pichichi_detail = 0x7f050048;
        public static final int txt_pichichi_goals = 0x7f050049;
        public static final int img_pichichi_team = 0x7f050047;
        /**
         * The rlPichichis.
         */
        public static final int rlPichichis = 0x7f050044;
        /**
         * The lstPichichis.
         */
        public static final int lstPichichis = 0x7f05004a;
        public static final int emptyStubPichichis = 0x7f05004b;
        public static final int activity_resultados_list = 0x7f050052;
        public static final int activity_resultados_txt_day = 0x7f050051;
        public static final int activity_resultados_left = 0x7f05004f;
        public static final int activity_resultados_right = 0x7f050050;
        public static final int activity_resultados_img_left = 0x7f05004d;
        public static final int activity_resultados_img_right = 0x7f05004e;
        /**
         * The emptyStubZamora.
         */
        public static final int emptyStubZamora = 0x7f050077;
        public static final int img_zamora_player = 0x7f05006d;
        public static final int txt_zamora_detail = 0x7f050070;
        public static final int img_zamora_team = 0x7f05006f;
        /**
         * The rlZamora.
         */
        public static final int rlZamora = 0x7f05006c;
        /**
         * The lstZamora.
         */
        public static final int lstZamora = 0x7f050076;
        public static final int txt_zamora_player_name = 0x7f05006e;
        /**
         * The txt_zamora_coeficiente.
         */
        public static final int txt_zamora_coeficiente = 0x7f050073;
        public static final int txt_zamora_goals = 0x7f050074;
        public static final int txt_zamora_matches = 0x7f050075;
        public static final int equipos_grid_row_img = 0x7f05007a;
        public static final int activity_equipos_grid = 0x7f050007;
        public static final int footer = 0x7f050037;
        public static final int footer_classification_header = 0x7f05007b;
        /**
         * The btnHandle.
         */
        public static final int sliding_drawer_menu_golt_btnHandle = 0x7f050115;
        /**
         * The txtHandle.
         */
        public static final int sliding_drawer_menu_golt_txtHandle = 0x7f050116;
        /**
         * The btnHandle.
         */
        public static final int sliding_drawer_menu_team_btnHandle = 0x7f050135;
        /**
         * The txtHandle.
         */
        public static final int sliding_drawer_menu_team_txtHandle = 0x7f050136;
        /**
         * The img1.
         */
        public static final int sliding_drawer_menu_team_img1 = 0x7f050137;
        /**
         * The txt1.
         */
        public static final int sliding_drawer_menu_team_txt1 = 0x7f050138;
        public static final int sliding_drawer_menu_team_txt1_selected = 0x7f050139;
        public static final int sliding_drawer_menu_team_img2 = 0x7f05013a;
        public static final int sliding_drawer_menu_team_txt2 = 0x7f05013b;
        public static final int sliding_drawer_menu_team_txt2_selected = 0x7f05013c;
        public static final int sliding_drawer_menu_team_img3 = 0x7f05013d;
        public static final int sliding_drawer_menu_team_txt3 = 0x7f05013e;
        public static final int sliding_drawer_menu_team_txt3_selected = 0x7f05013f;
        public static final int sliding_drawer_menu_team_img4 = 0x7f050140;
        public static final int sliding_drawer_menu_team_txt4 = 0x7f050141;
        public static final int sliding_drawer_menu_team_txt4_selected = 0x7f050142;
        public static final int sliding_drawer_menu_team_img5 = 0x7f050143;
        public static final int sliding_drawer_menu_team_txt5 = 0x7f050144;
        public static final int sliding_drawer_menu_team_txt5_selected = 0x7f050145;
        public static final int sliding_drawer_menu_team_img6 = 0x7f050146;
        public static final int sliding_drawer_menu_team_txt6 = 0x7f050147;
        public static final int sliding_drawer_menu_team_txt6_selected = 0x7f050148;
        /**
         * The img1.
         */
        public static final int sliding_drawer_menu_league_img1 = 0x7f050123;
        /**
         * The txt1.
         */
        public static final int sliding_drawer_menu_league_txt1 = 0x7f050124;
        public static final int sliding_drawer_menu_league_txt1_selected = 0x7f050125;
        public static final int sliding_drawer_menu_league_img2 = 0x7f050126;
        public static final int sliding_drawer_menu_league_txt2 = 0x7f050127;
        public static final int sliding_drawer_menu_league_txt2_selected = 0x7f050128;
        public static final int sliding_drawer_menu_league_img3 = 0x7f050129;
        public static final int sliding_drawer_menu_league_txt3 = 0x7f05012a;
        public static final int sliding_drawer_menu_league_txt3_selected = 0x7f05012b;
        public static final int sliding_drawer_menu_league_img4 = 0x7f05012c;
        public static final int sliding_drawer_menu_league_txt4 = 0x7f05012d;
        public static final int sliding_drawer_menu_league_txt4_selected = 0x7f05012e;
        public static final int sliding_drawer_menu_league_img5 = 0x7f05012f;
        public static final int sliding_drawer_menu_league_txt5 = 0x7f050130;
        public static final int sliding_drawer_menu_league_txt5_selected = 0x7f050131;
        public static final int sliding_drawer_menu_league_img6 = 0x7f050132;
        public static final int sliding_drawer_menu_league_txt6 = 0x7f050133;
        public static final int sliding_drawer_menu_league_txt6_selected = 0x7f050134;
        /**
         * The btnHandle.
         */
        public static final int sliding_drawer_menu_league_btnHandle = 0x7f050121;
        /**
         * The txtHandle.
         */
        public static final int sliding_drawer_menu_league_txtHandle = 0x7f050122;
        /**
         * The slidingmenumain.
         */
        public static final int slidingmenumain = 0x7f050149;
        public static final int hint_dialog_img = 0x7f0500ad;
        public static final int hint_dialog_checkbx = 0x7f0500ae;
        public static final int hint_inner_dialog_img = 0x7f0500af;
        public static final int hint_inner_dialog_checkbx = 0x7f0500b0;
        /**
         * The btnNormal.
         */
        public static final int custom_dialog_btnNormal = 0x7f050078;
        /**
         * The btnHD.
         */
        public static final int custom_dialog_btnHD = 0x7f050079;
        public static final int row_team_list_img = 0x7f050109;
        public static final int rbDay1 = 0x7f05000b;
        public static final int rgDays = 0x7f05000a;
        public static final int rbDay2 = 0x7f05000c;
        public static final int rbDay3 = 0x7f05000d;
        public static final int rbDay4 = 0x7f05000e;
        public static final int rbDay5 = 0x7f05000f;
        
        public static final int menu_list = 0x7f0500b1;
        public static final int menu_row_txt_header = 0x7f0500e7;
        /**
         * The title.
         */
        public static final int menu_row_txt_title = 0x7f0500e8;
        public static final int rel_resumenes_header = 0x7f050010;
     
        /**
         * The relative.
         */
        public static final int relative = 0x7f050008;
        public static final int vvGoltPlayVideo = 0x7f050009;
        public static final int activity_teamplayerlist_header_txt_title = 0x7f050068;
        public static final int activity_teamplayerlist_header_img = 0x7f050069;
        public static final int rel_teamplayerlist_header = 0x7f050067;
        public static final int activity_teamplayerlist_list = 0x7f05006a;
        /**
         * The terms_and_condition_webview.
         */
        public static final int terms_and_condition_webview = 0x7f05006b;
        public static final int row_team_list_txt_name = 0x7f05010d;
        public static final int row_team_list_txt_date = 0x7f05010e;
        public static final int row_team_list_txt_position = 0x7f05010f;
        public static final int row_team_list_txt_label_name = 0x7f05010a;
        public static final int row_team_list_txt_label_position = 0x7f05010c;
        public static final int row_team_list_txt_label_date = 0x7f05010b;
        public static final int activity_match_summary_txt_matchday = 0x7f050033;
        public static final int activity_match_summary_txt_result = 0x7f050035;
        public static final int activity_match_summary_list1sthalf = 0x7f050036;
        public static final int activity_match_summary_imgLeft = 0x7f050031;
        public static final int activity_match_summary_imgRight = 0x7f050032;
        public static final int rel_league_calendar_header = 0x7f05001e;
        public static final int activity_league_calendar_txt_day = 0x7f050023;
        public static final int activity_league_calendar_left = 0x7f050021;
        public static final int activity_league_calendar_right = 0x7f050022;
        public static final int activity_league_calendar_img_left = 0x7f05001f;
        public static final int activity_league_calendar_img_right = 0x7f050020;
        public static final int activity_league_calendar_list = 0x7f050024;
        public static final int row_league_calendar_header = 0x7f0500d4;
        public static final int row_league_calendar_header_txt_day = 0x7f0500d5;
        public static final int row_league_calendar_header_txt_date = 0x7f0500d6;
        public static final int row_league_calendar_img_team1 = 0x7f0500d8;
        public static final int row_league_calendar_txt_team1 = 0x7f0500d9;
        public static final int row_league_calendar_img_team2 = 0x7f0500da;
        public static final int row_league_calendar_txt_team2 = 0x7f0500db;
        public static final int row_league_calendar_center = 0x7f0500d7;
        public static final int activity_international_tv_list = 0x7f05001d;
        public static final int row_international_tv_list_txt_country = 0x7f0500d2;
        public static final int row_international_tv_list_txt_tv = 0x7f0500d3;
        public static final int rel_resultados_header = 0x7f05004c;
        public static final int activity_team_calendar_list = 0x7f050062;
        public static final int slidingmenu = 0x7f050112;
        /**
         * The txtTeamName.
         */
        public static final int txtTeamName = 0x7f050111;
        public static final int row_team_calendar_header = 0x7f0500fc;
        public static final int row_team_calendar_header_txt_date = 0x7f0500fd;
        public static final int row_team_calendar_layout_center = 0x7f0500fe;
        public static final int row_team_calendar_txt = 0x7f0500ff;
        public static final int row_team_calendar_txt_goal_team1 = 0x7f050100;
        public static final int row_team_calendar_txt_goal_team2 = 0x7f050101;
        public static final int row_team_calendar_txt_time = 0x7f050102;
        public static final int row_team_calendar_layout_left = 0x7f050103;
        public static final int row_team_calendar_txt_team1 = 0x7f050105;
        public static final int row_team_calendar_img_team1 = 0x7f050104;
        public static final int row_team_calendar_txt_team2 = 0x7f050108;
        public static final int row_team_calendar_img_team2 = 0x7f050107;
        public static final int row_team_calendar_layout_right = 0x7f050106;
        public static final int titlebar_img_left = 0x7f05014a;
        public static final int titlebar_img_right = 0x7f05014b;
        public static final int titlebar_img_info = 0x7f05014c;
      
        public static final int titlebar_txt_title = 0x7f05014e;
        public static final int titlebar_txt_right = 0x7f05014d;
        public static final int chart = 0x7f050063;
        public static final int line_chart = 0x7f050066;
        
        /**
         * The Hsw.
         */
        public static final int home_screen_list_item_hsw = 0x7f0500c3;
        public static final int home_screen_list_item_rel_horizontal = 0x7f0500c4;
        public static final int home_screen_list_item_txt_header = 0x7f0500c1;
        public static final int home_screen_list_item_txt_1 = 0x7f0500c6;
        public static final int home_screen_list_item_txt_2 = 0x7f0500c8;
        public static final int home_screen_list_item_txt_3 = 0x7f0500ca;
        public static final int home_screen_list_item_img_1 = 0x7f0500c5;
        public static final int home_screen_list_item_img_2 = 0x7f0500c7;
        public static final int home_screen_list_item_img_3 = 0x7f0500c9;
        public static final int home_screen_list_item_txt_marquee = 0x7f0500c2;
        public static final int home_screen_list_item_txt_commingsoon = 0x7f0500d1;
        public static final int home_screen_list_item_txt_4 = 0x7f0500cc;
        public static final int home_screen_list_item_txt_5 = 0x7f0500ce;
        public static final int home_screen_list_item_txt_6 = 0x7f0500d0;
        public static final int home_screen_list_item_img_6 = 0x7f0500cf;
        public static final int home_screen_list_item_img_5 = 0x7f0500cd;

        public static final int home_screen_list_item_img_4 = 0x7f0500cb;

        public static final int activity_help_imgView1 = 0x7f050017;
        public static final int activity_help_imgView2 = 0x7f050018;
        public static final int activity_home_screen_list = 0x7f050019;
        public static final int activity_match_summary_txt_score = 0x7f050034;
        public static final int activity_splashscreen_videoView = 0x7f050054;
        public static final int activity_team_classification_bottom_drawer = 0x7f050065;
        public static final int browser_activity_progressBar = 0x7f050064;
        public static final int footer_classification_team1 = 0x7f050085;
        public static final int footer_classification_team2 = 0x7f05008f;
        public static final int footer_classification_team3 = 0x7f050099;
        public static final int footer_classification_team4 = 0x7f0500a3;
        public static final int row_match_summary_center = 0x7f0500dc;
        public static final int row_match_summary_img_local = 0x7f0500de;
        public static final int row_match_summary_img_local_out = 0x7f0500e0;
        public static final int row_match_summary_img_visitor = 0x7f0500e3;
        public static final int row_match_summary_img_visitor_out = 0x7f0500e5;
        public static final int row_match_summary_txt_minutes_local = 0x7f0500dd;
        public static final int row_match_summary_txt_minutes_visitor = 0x7f0500e2;
        public static final int row_match_summary_txt_name_local = 0x7f0500df;
        public static final int row_match_summary_txt_name_local_out = 0x7f0500e1;
        public static final int row_match_summary_txt_name_visitor = 0x7f0500e4;
        public static final int row_match_summary_txt_name_visitor_out = 0x7f0500e6;
        public static final int row_resultados_header = 0x7f0500ef;
        public static final int row_resultados_img_team1 = 0x7f0500f8;
        public static final int row_resultados_img_team2 = 0x7f0500fa;
        public static final int row_resultados_layout_center = 0x7f0500f1;
        public static final int row_resultados_layout_left = 0x7f0500f5;
        public static final int row_resultados_layout_right = 0x7f0500f7;
        public static final int row_resultados_txt_date = 0x7f0500f2;
        public static final int row_resultados_txt_goal_team1 = 0x7f0500f4;
        public static final int row_resultados_txt_goal_team2 = 0x7f0500f6;
        public static final int row_resultados_txt_header = 0x7f0500f0;
        public static final int row_resultados_txt_result = 0x7f0500f3;
        public static final int row_resultados_txt_team1 = 0x7f0500f9;
        public static final int row_resultados_txt_team2 = 0x7f0500fb;
        public static final int titlebar_img_title = 0x7f05014f;
        public static final int txt_pichichi_player_name = 0x7f050046;
        public static final int txt_zamora_coefeiciente = 0x7f050071;
        public static final int txt_zamora_name = 0x7f050072;
    }

    /**
     * ClassName: layout This class encapsulates layout id
     */
    public static final class layout {
        public static final int activity_login_screen = 0x7f03000c;
        public static final int activity_alert_league = 0x7f030000;
        public static final int activity_equipos = 0x7f030002;
        public static final int activity_gol_play_video = 0x7f030003;
        public static final int activity_gol_t_tv_schedule = 0x7f030004;
        public static final int activity_gol_tresumenes = 0x7f030005;
        public static final int activity_gol_tresumenes_detail = 0x7f030006;
        public static final int activity_help = 0x7f030007;
        public static final int activity_international_tv_list = 0x7f030009;
        public static final int activity_league_calendar = 0x7f03000a;
        public static final int activity_league_classification = 0x7f03000b;
        public static final int activity_match_summary = 0x7f03000d;
        public static final int activity_pichichis = 0x7f03000f;
        public static final int activity_resultados = 0x7f030010;
        public static final int activity_resultados_notification = 0x7f030011;
        public static final int activity_home_screen = 0x7f030008;
        public static final int activity_splashscreen = 0x7f030012;
        public static final int activity_stadium = 0x7f030013;
        public static final int activity_team_classification = 0x7f030016;
        public static final int activity_team_classification2 = 0x7f030017;
        public static final int activity_teamplayerlist = 0x7f030018;
        public static final int activity_terms = 0x7f030019;
        public static final int activity_zamora = 0x7f03001a;
        public static final int activity_team_alert = 0x7f030014;
        public static final int activity_team_calendar = 0x7f030015;
        public static final int custom_dialog = 0x7f03001b;
        public static final int equipos_grid_row = 0x7f03001c;
        public static final int footer_classification = 0x7f03001d;
        public static final int footer_view = 0x7f03001e;
        public static final int hint_dialog = 0x7f03001f;
        public static final int hint_inner_dialog = 0x7f030020;
        public static final int menu_frame = 0x7f030022;
        public static final int preference = 0x7f030023;
        public static final int preference_widget_switch = 0x7f030024;
        public static final int row_classification = 0x7f030025;
        public static final int row_golt_other_live = 0x7f030026;
        public static final int row_golt_programas = 0x7f030027;
        public static final int row_golt_resumenes = 0x7f030028;
        public static final int row_golt_schedule = 0x7f030029;
        public static final int row_home_screen = 0x7f03002a;
        public static final int row_menu = 0x7f03002e;
        public static final int row_international_tv_list = 0x7f03002b;
        public static final int row_league_calendar = 0x7f03002c;
        public static final int row_match_summary = 0x7f03002d;
        public static final int row_pichichis = 0x7f03002f;
        public static final int row_resultodas = 0x7f030030;
        public static final int row_team_calendar = 0x7f030031;
        public static final int row_team_list = 0x7f030032;
        public static final int row_zamora = 0x7f030034;
        public static final int sliding_drawer_menu_golt = 0x7f030035;
        public static final int sliding_drawer_menu_league = 0x7f030036;
        public static final int sliding_drawer_menu_team = 0x7f030037;
        public static final int slidingmenumain = 0x7f030038;
        public static final int titlebar = 0x7f030039;
        public static final int activity_alert_team = 0x7f030001;
        public static final int activity_notification = 0x7f03000e;
        public static final int menu = 0x7f030021;
        public static final int row_team_name = 0x7f030033;
        
    }

    /**
     * ClassName: menu This class encapsulates menu id
     */
    public static final class menu {
        public static final int gol_tlive = 0x7f0b0000;
    }

    /**
     * ClassName: raw This class encapsulates raw id
     */
    public static final class raw {
        public static final int golt_800 = 0x7f040003;
        public static final int golt_480x800 = 0x7f040001;
        public static final int golt_480x854 = 0x7f040002;
        public static final int golt_1600 = 0x7f040000;
        public static final int golt_sports_540 = 0x7f040004;

    }

    /**
     * ClassName: string This class encapsulates string id
     */
    public static final class string {
        public static final int switch_off = 0x7f070001;
        public static final int switch_on = 0x7f070000;
        public static final int action_settings = 0x7f070003;
        public static final int alert_player_expulsion = 0x7f070035;
        public static final int title_login = 0x7f0700d7;
        public static final int stadium_asis = 0x7f070043;
        public static final int session_expire_alert = 0x7f070010;
        public static final int txt_end = 0x7f070009;
        public static final int txt_matchday = 0x7f070008;
        public static final int txt_commingsoon = 0x7f070007;
        public static final int signup_url = 0x7f070006;
        public static final int alert_match_start = 0x7f070030;
        public static final int app_name = 0x7f070002;
        public static final int alert_match_end = 0x7f070031;
        public static final int checkbox_text = 0x7f07000d;
        public static final int result_dialog_matchday = 0x7f07000b;
        public static final int match_summary_2ndhalf = 0x7f07002c;
        public static final int alert_goal = 0x7f070032;
        public static final int error_video = 0x7f07001d;
        public static final int partner_id = 0x7f070014;
        public static final int npaw_system = 0x7f070012;
        public static final int title_pichichis = 0x7f0700cf;
        public static final int internet_connection = 0x7f070016;
        public static final int alert_end_first_period = 0x7f070033;
		public static final int validation_blank = 0x7f070017;
		public static final int os_platform = 0x7f070015;
		public static final int invalid_uname_password = 0x7f07001a;
		public static final int blank_password = 0x7f070019;
		public static final int blank_email = 0x7f070018;
		public static final int internet = 0x7f070005;
		public static final int loading = 0x7f07001b;
		public static final int title_hint_email = 0x7f0700fc;
		public static final int title_button_save = 0x7f0700f2;
		public static final int gcm_project_id = 0x7f070004;
        public static final int activity_golt_live_video = 0x7f0700ff;
        public static final int activity_golt_other_live = 0x7f070101;
        public static final int activity_golt_programs = 0x7f070102;
        public static final int activity_golt_resumenes = 0x7f070100;
        public static final int activity_golt_tv_schedule = 0x7f070103;
        public static final int alert_initial_match_squad = 0x7f070036;
        public static final int alert_start_second_period = 0x7f070034;
        public static final int drawer_menu_txt_alertas = 0x7f070039;
        public static final int drawer_menu_txt_clasificacion = 0x7f07003a;
        public static final int drawer_menu_txt_estadio = 0x7f07003b;
        public static final int drawer_menu_txt_golt_live = 0x7f07003d;
        public static final int drawer_menu_txt_golt_other_live = 0x7f07003f;
        public static final int drawer_menu_txt_golt_programs = 0x7f070040;
        public static final int drawer_menu_txt_golt_resumenes = 0x7f07003e;
        public static final int drawer_menu_txt_golt_tv_schedule = 0x7f070041;
        public static final int drawer_menu_txt_mi_equipo = 0x7f07003c;
        public static final int drawer_menu_txt_plantilla = 0x7f070038;
        public static final int drawer_menu_txt_proximos_partidos = 0x7f070037;
        public static final int extra_id = 0x7f0700c1;
        public static final int extra_live_steam_url = 0x7f0700c3;
        public static final int extra_next_activity_name = 0x7f0700c4;
        public static final int extra_resumenes_team = 0x7f0700c0;
        public static final int extra_title = 0x7f0700c2;
        public static final int golt_server_url = 0x7f070046;
        public static final int key_favourite_team = 0x7f0700a3;
        public static final int key_golt_active = 0x7f07009c;
        public static final int key_golt_source = 0x7f07009d;
        public static final int key_golt_user_id = 0x7f07009b;
        public static final int key_help_alert = 0x7f0700bb;
        public static final int key_help_alert_firsttime = 0x7f0700bc;
        public static final int key_imagen_calendario = 0x7f0700a5;
        public static final int key_imagen_clasificacion = 0x7f0700a7;
        public static final int key_imagen_estadio = 0x7f0700a8;
        public static final int key_imagen_league_calender = 0x7f0700ae;
        public static final int key_imagen_league_classification = 0x7f0700ad;
        public static final int key_imagen_league_equipo = 0x7f0700b1;
        public static final int key_imagen_league_pichichis = 0x7f0700af;
        public static final int key_imagen_league_resultado = 0x7f0700ac;
        public static final int key_imagen_league_zamora = 0x7f0700b0;
        public static final int key_imagen_plantilla = 0x7f0700ab;
        public static final int key_imagen_resultados = 0x7f0700a6;
        public static final int key_inner_alert = 0x7f0700bd;
        public static final int key_inner_alert_firsttime = 0x7f0700be;
        public static final int key_is_favorite = 0x7f0700a4;
        public static final int key_league_id = 0x7f07009e;
        public static final int key_league_name = 0x7f07009f;
        public static final int key_league_type = 0x7f0700b8;
        public static final int key_recuadros = 0x7f0700a9;
        public static final int key_team_id = 0x7f0700a0;
        public static final int key_team_image = 0x7f0700a2;
        public static final int key_team_name = 0x7f0700a1;
        public static final int key_tipo_liga = 0x7f0700aa;
        public static final int key_visibility1 = 0x7f0700b2;
        public static final int key_visibility2 = 0x7f0700b3;
        public static final int key_visibility3 = 0x7f0700b4;
        public static final int key_visibility4 = 0x7f0700b5;
        public static final int key_visibility5 = 0x7f0700b6;
        public static final int key_visibility6 = 0x7f0700b7;
        public static final int loading_video = 0x7f07001c;
        public static final int log_tag = 0x7f070013;
        public static final int match_summary_1stextra = 0x7f07002d;
        public static final int match_summary_1sthalf = 0x7f07002b;
        public static final int match_summary_2ndextra = 0x7f07002e;
        public static final int match_summary_penalty = 0x7f07002f;
        public static final int no_activity = 0x7f0700bf;
        public static final int no_data = 0x7f0700b9;
        public static final int no_data_alert = 0x7f0700ba;
        public static final int no_location_alert = 0x7f07000f;
        public static final int no_matchsummary_alert = 0x7f07000e;
        public static final int npaw_config_uri = 0x7f070011;
        public static final int pushnotification_server_url = 0x7f070049;
        public static final int row_team_list_fetcha = 0x7f070025;
        public static final int row_team_list_nombre = 0x7f070024;
        public static final int row_team_list_position = 0x7f070026;
        public static final int server_url = 0x7f070047;
        public static final int server_url_check_session = 0x7f070048;
        public static final int stadium_capacity = 0x7f070042;
        public static final int stadium_dimen = 0x7f070044;
        public static final int stadium_name = 0x7f070045;
        public static final int title_button_login = 0x7f0700fb;
        public static final int title_golt_other_live = 0x7f0700d0;
        public static final int title_golt_play_video = 0x7f0700d1;
        public static final int title_golt_programs = 0x7f0700d2;
        public static final int title_golt_resumenes = 0x7f0700d3;
        public static final int title_golt_tv_schedule = 0x7f0700d4;
        public static final int title_help = 0x7f0700d9;
        public static final int title_hint_password = 0x7f0700fd;
        public static final int title_league_calendar = 0x7f0700cb;
        public static final int title_league_classification = 0x7f0700d5;
        public static final int title_league_classification_header_c = 0x7f0700e4;
        public static final int title_league_classification_header_goals = 0x7f0700e3;
        public static final int title_league_classification_header_lost = 0x7f0700e2;
        public static final int title_league_classification_header_played = 0x7f0700df;
        public static final int title_league_classification_header_points = 0x7f0700e5;
        public static final int title_league_classification_header_position = 0x7f0700dd;
        public static final int title_league_classification_header_team = 0x7f0700de;
        public static final int title_league_classification_header_tied = 0x7f0700e1;
        public static final int title_league_classification_header_win = 0x7f0700e0;
        public static final int title_league_classification_tab_general = 0x7f0700da;
        public static final int title_league_classification_tab_in_home = 0x7f0700db;
        public static final int title_league_classification_tab_visitor = 0x7f0700dc;
        public static final int title_league_equipos = 0x7f0700ca;
        public static final int title_league_international_tv_list = 0x7f0700cc;
        public static final int title_league_resultados = 0x7f0700cd;
        public static final int title_notification1 = 0x7f0700e7;
        public static final int title_notification10 = 0x7f0700f0;
        public static final int title_notification11 = 0x7f0700f1;
        public static final int title_notification2 = 0x7f0700e8;
        public static final int title_notification3 = 0x7f0700e9;
        public static final int title_notification4 = 0x7f0700ea;
        public static final int title_notification5 = 0x7f0700eb;
        public static final int title_notification6 = 0x7f0700ec;
        public static final int title_notification7 = 0x7f0700ed;
        public static final int title_notification8 = 0x7f0700ee;
        public static final int title_notification9 = 0x7f0700ef;
        public static final int title_notification_label = 0x7f0700e6;
        public static final int title_pichichis_cab = 0x7f0700f6;
        public static final int title_pichichis_falta = 0x7f0700f8;
        public static final int title_pichichis_goals = 0x7f0700f4;
        public static final int title_pichichis_name = 0x7f0700f3;
        public static final int title_pichichis_pen = 0x7f0700f7;
        public static final int title_pichichis_pie = 0x7f0700f5;
        public static final int title_signup_link = 0x7f0700fe;
        public static final int title_team_calendar = 0x7f0700c5;
        public static final int title_team_classificatoin = 0x7f0700c7;
        public static final int title_team_estadio = 0x7f0700c8;
        public static final int title_team_match_summary = 0x7f0700c9;
        public static final int title_team_name = 0x7f0700d6;
        public static final int title_team_plantilla = 0x7f0700c6;
        public static final int title_tnc = 0x7f0700d8;
        public static final int title_zamora = 0x7f0700ce;
        public static final int title_zamora_coeficiente = 0x7f0700f9;
        public static final int title_zamora_partidos = 0x7f0700fa;
        public static final int txt_alert_fav = 0x7f07000a;
        public static final int txt_alert_fav_remove = 0x7f07000c;
        public static final int txt_calender = 0x7f070020;
        public static final int txt_clasification = 0x7f07001f;
        public static final int txt_country = 0x7f070029;
        public static final int txt_eqipos = 0x7f070023;
        public static final int txt_pichichis = 0x7f070021;
        public static final int txt_result = 0x7f07001e;
        public static final int txt_tv = 0x7f07002a;
        public static final int txt_zamora = 0x7f070022;
        public static final int ws_best_goal_keeper = 0x7f070053;
        public static final int ws_best_player = 0x7f070054;
        public static final int ws_copa_de_jornada = 0x7f070069;
        public static final int ws_copa_de_partidos = 0x7f07006a;
        public static final int ws_golt_check_session = 0x7f070059;
        public static final int ws_golt_live = 0x7f07005b;
        public static final int ws_golt_login = 0x7f070058;
        public static final int ws_golt_other_get_video = 0x7f070067;
        public static final int ws_golt_other_team = 0x7f070065;
        public static final int ws_golt_other_team_detail = 0x7f070066;
        public static final int ws_golt_program_get_video = 0x7f070064;
        public static final int ws_golt_program_name = 0x7f070062;
        public static final int ws_golt_program_vid = 0x7f070063;
        public static final int ws_golt_resumenes_all_team_list = 0x7f07005e;
        public static final int ws_golt_resumenes_get_video = 0x7f070061;
        public static final int ws_golt_resumenes_team_list = 0x7f07005c;
        public static final int ws_golt_resumenes_team_vid = 0x7f07005f;
        public static final int ws_golt_resumenes_youtube_team_list = 0x7f07005d;
        public static final int ws_golt_resumenes_youtube_team_vid = 0x7f070060;
        public static final int ws_golt_tv_schedule = 0x7f070068;
        public static final int ws_header = 0x7f07004a;
        public static final int ws_international_tv = 0x7f070057;
        public static final int ws_league_calendar = 0x7f07004e;
        public static final int ws_league_classification = 0x7f070051;
        public static final int ws_league_list = 0x7f07004b;
        public static final int ws_leauge_international_tv_list = 0x7f07005a;
        public static final int ws_marquee = 0x7f07006f;
        public static final int ws_match_summary = 0x7f07004d;
        public static final int ws_mundial_fases_result = 0x7f07006d;
        public static final int ws_mundial_groups = 0x7f07006e;
        public static final int ws_mundial_groups_classification = 0x7f07006c;
        public static final int ws_mundial_groups_result = 0x7f07006b;
        public static final int ws_param_asis = 0x7f070083;
        public static final int ws_param_cabeza = 0x7f07007e;
        public static final int ws_param_capacity = 0x7f070082;
        public static final int ws_param_coeficiente = 0x7f07007c;
        public static final int ws_param_date = 0x7f070086;
        public static final int ws_param_desc = 0x7f070072;
        public static final int ws_param_dimen = 0x7f070084;
        public static final int ws_param_estado = 0x7f07008d;
        public static final int ws_param_format = 0x7f070073;
        public static final int ws_param_free_kick = 0x7f070080;
        public static final int ws_param_goal_against = 0x7f070095;
        public static final int ws_param_goals_for = 0x7f070094;
        public static final int ws_param_goles = 0x7f07007a;
        public static final int ws_param_group_active = 0x7f07009a;
        public static final int ws_param_group_order = 0x7f070098;
        public static final int ws_param_group_type = 0x7f070099;
        public static final int ws_param_groupid = 0x7f070097;
        public static final int ws_param_id = 0x7f070070;
        public static final int ws_param_local_goal = 0x7f07008b;
        public static final int ws_param_local_team = 0x7f070087;
        public static final int ws_param_local_team_logo = 0x7f070089;
        public static final int ws_param_logo = 0x7f070074;
        public static final int ws_param_lost = 0x7f070093;
        public static final int ws_param_match_day = 0x7f070085;
        public static final int ws_param_mostrar = 0x7f07008e;
        public static final int ws_param_name = 0x7f070075;
        public static final int ws_param_partidos = 0x7f07007b;
        public static final int ws_param_penalty = 0x7f07007f;
        public static final int ws_param_pie = 0x7f07007d;
        public static final int ws_param_played = 0x7f070090;
        public static final int ws_param_player_birthdate = 0x7f070079;
        public static final int ws_param_player_image = 0x7f070078;
        public static final int ws_param_points = 0x7f070096;
        public static final int ws_param_position = 0x7f07008f;
        public static final int ws_param_stadium_name = 0x7f070081;
        public static final int ws_param_team_logo = 0x7f070077;
        public static final int ws_param_team_name = 0x7f070076;
        public static final int ws_param_tied = 0x7f070092;
        public static final int ws_param_title = 0x7f070071;
        public static final int ws_param_visitor_goal = 0x7f07008c;
        public static final int ws_param_visitor_team = 0x7f070088;
        public static final int ws_param_visitor_team_logo = 0x7f07008a;
        public static final int ws_param_wins = 0x7f070091;
        public static final int ws_player_list = 0x7f070055;
        public static final int ws_resultados = 0x7f070050;
        public static final int ws_stadium = 0x7f070056;
        public static final int ws_team_classification = 0x7f070052;
        public static final int ws_team_list = 0x7f07004c;
        public static final int ws_team_matches = 0x7f07004f;
        public static final int x_row = 0x7f070027;
        public static final int y_row = 0x7f070028;

    }

    /**
     * ClassName: style This class encapsulates style id
     */
    public static final class style {
        public static final int Widget_Holo_CompoundButton_Switch = 0x7f080000;
        public static final int Widget_Holo_Light_CompoundButton_Switch = 0x7f080001;
        public static final int Preference_SwitchPreference = 0x7f080002;
        public static final int AppBaseTheme = 0x7f080003;
        public static final int AppTheme = 0x7f080004;
        public static final int TitleTheme = 0x7f080005;
        public static final int VideoTheme = 0x7f080006;
        public static final int radiobutton = 0x7f080008;
        public static final int textview = 0x7f080007;
        public static final int golt_schedule_bottom_line = 0x7f080009;
    }

    public static final class styleable {
    public static final int[] Android = { android.R.attr.textSize,
        android.R.attr.typeface, android.R.attr.textStyle,
        android.R.attr.textColor, android.R.attr.textColorHighlight,
        android.R.attr.textColorHint, android.R.attr.textColorLink };
public static final int GoltTextView_font_name = 0;
public static final int[] GoltTextView = { R.attr.font_name };
public static final int[] SlidingMenu = { R.attr.mode, R.attr.viewAbove,
        R.attr.viewBehind, R.attr.behindOffset, R.attr.behindWidth,
        R.attr.behindScrollScale, R.attr.touchModeAbove,
        R.attr.touchModeBehind, R.attr.shadowDrawable, R.attr.shadowWidth,
        R.attr.fadeEnabled, R.attr.fadeDegree, R.attr.selectorEnabled,
        R.attr.selectorDrawable };
public static final int SlidingMenu_mode = 0;
public static final int SlidingMenu_viewAbove = 1;
public static final int SlidingMenu_viewBehind = 2;
public static final int SlidingMenu_behindOffset = 3;
public static final int SlidingMenu_behindWidth = 4;
public static final int SlidingMenu_behindScrollScale = 5;
public static final int SlidingMenu_touchModeAbove = 6;
public static final int SlidingMenu_touchModeBehind = 7;
public static final int SlidingMenu_shadowDrawable = 8;
public static final int SlidingMenu_shadowWidth = 9;
public static final int SlidingMenu_fadeEnabled = 10;
public static final int SlidingMenu_fadeDegree = 11;
public static final int SlidingMenu_selectorEnabled = 12;
public static final int SlidingMenu_selectorDrawable = 13;
public static final int[] SwitchPreference = { R.attr.summaryOn,
        R.attr.summaryOff, R.attr.switchTextOn, R.attr.switchTextOff,
        R.attr.disableDependentsState };
public static final int SwitchPreference_summaryOn = 0;
public static final int SwitchPreference_summaryOff = 1;
public static final int SwitchPreference_switchTextOn = 2;
public static final int SwitchPreference_switchTextOff = 3;
public static final int SwitchPreference_disableDependentsState = 4;
public static final int[] Switch = { R.attr.thumb, R.attr.track,
        R.attr.textOn, R.attr.textOff, R.attr.thumbTextPadding,
        R.attr.switchTextAppearance, R.attr.switchMinWidth,
        R.attr.switchPadding };
public static final int Switch_thumb = 0;
public static final int Switch_track = 1;
public static final int Switch_textOn = 2;
public static final int Switch_textOff = 3;
public static final int Switch_thumbTextPadding = 4;
public static final int Switch_switchTextAppearance = 5;
public static final int Switch_switchMinWidth = 6;
public static final int Switch_switchPadding = 7;
public static final int[] Theme = { R.attr.switchStyle,
        R.attr.switchPreferenceStyle };
public static final int Theme_switchStyle = 0;
public static final int Theme_switchPreferenceStyle = 1;
public static final int Android_android_textSize = 0;
public static final int Android_android_typeface = 1;
public static final int Android_android_textStyle = 2;
public static final int Android_android_textColor = 3;
public static final int Android_android_textColorHighlight = 4;
public static final int Android_android_textColorHint = 5;
public static final int Android_android_textColorLink = 6;
    }

}
