package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int buttonSize = 2130837571;
        public static final int circleCrop = 2130837584;
        public static final int colorScheme = 2130837599;
        public static final int fastScrollEnabled = 2130837646;
        public static final int fastScrollHorizontalThumbDrawable = 2130837647;
        public static final int fastScrollHorizontalTrackDrawable = 2130837648;
        public static final int fastScrollVerticalThumbDrawable = 2130837649;
        public static final int fastScrollVerticalTrackDrawable = 2130837650;
        public static final int font = 2130837651;
        public static final int fontProviderAuthority = 2130837653;
        public static final int fontProviderCerts = 2130837654;
        public static final int fontProviderFetchStrategy = 2130837655;
        public static final int fontProviderFetchTimeout = 2130837656;
        public static final int fontProviderPackage = 2130837657;
        public static final int fontProviderQuery = 2130837658;
        public static final int fontStyle = 2130837659;
        public static final int fontWeight = 2130837660;
        public static final int imageAspectRatio = 2130837671;
        public static final int imageAspectRatioAdjust = 2130837672;
        public static final int layoutManager = 2130837680;
        public static final int reverseLayout = 2130837729;
        public static final int scopeUris = 2130837730;
        public static final int spanCount = 2130837742;
        public static final int stackFromEnd = 2130837748;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130968647;
        public static final int common_google_signin_btn_text_dark_default = 2130968648;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968649;
        public static final int common_google_signin_btn_text_dark_focused = 2130968650;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968651;
        public static final int common_google_signin_btn_text_light = 2130968652;
        public static final int common_google_signin_btn_text_light_default = 2130968653;
        public static final int common_google_signin_btn_text_light_disabled = 2130968654;
        public static final int common_google_signin_btn_text_light_focused = 2130968655;
        public static final int common_google_signin_btn_text_light_pressed = 2130968656;
        public static final int common_google_signin_btn_tint = 2130968657;
        public static final int notification_action_color_filter = 2130968679;
        public static final int notification_icon_bg_color = 2130968680;
        public static final int notification_material_background_media_default_color = 2130968681;
        public static final int primary_text_default_material_dark = 2130968686;
        public static final int ripple_material_light = 2130968691;
        public static final int secondary_text_default_material_dark = 2130968692;
        public static final int secondary_text_default_material_light = 2130968693;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034451;
        public static final int compat_button_inset_vertical_material = 2131034452;
        public static final int compat_button_padding_horizontal_material = 2131034453;
        public static final int compat_button_padding_vertical_material = 2131034454;
        public static final int compat_control_corner_material = 2131034455;
        public static final int fastscroll_default_thickness = 2131034458;
        public static final int fastscroll_margin = 2131034459;
        public static final int fastscroll_minimum_range = 2131034460;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034475;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034476;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034477;
        public static final int notification_action_icon_size = 2131034488;
        public static final int notification_action_text_size = 2131034489;
        public static final int notification_big_circle_margin = 2131034490;
        public static final int notification_content_margin_start = 2131034491;
        public static final int notification_large_icon_height = 2131034492;
        public static final int notification_large_icon_width = 2131034493;
        public static final int notification_main_column_padding_top = 2131034494;
        public static final int notification_media_narrow_margin = 2131034495;
        public static final int notification_right_icon_size = 2131034496;
        public static final int notification_right_side_padding_top = 2131034497;
        public static final int notification_small_icon_background_padding = 2131034498;
        public static final int notification_small_icon_size_as_large = 2131034499;
        public static final int notification_subtext_size = 2131034500;
        public static final int notification_top_pad = 2131034501;
        public static final int notification_top_pad_large_text = 2131034502;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2131099781;
        public static final int common_google_signin_btn_icon_dark = 2131099782;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099783;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099784;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131099785;
        public static final int common_google_signin_btn_icon_disabled = 2131099786;
        public static final int common_google_signin_btn_icon_light = 2131099787;
        public static final int common_google_signin_btn_icon_light_focused = 2131099788;
        public static final int common_google_signin_btn_icon_light_normal = 2131099789;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131099790;
        public static final int common_google_signin_btn_text_dark = 2131099791;
        public static final int common_google_signin_btn_text_dark_focused = 2131099792;
        public static final int common_google_signin_btn_text_dark_normal = 2131099793;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131099794;
        public static final int common_google_signin_btn_text_disabled = 2131099795;
        public static final int common_google_signin_btn_text_light = 2131099796;
        public static final int common_google_signin_btn_text_light_focused = 2131099797;
        public static final int common_google_signin_btn_text_light_normal = 2131099798;
        public static final int common_google_signin_btn_text_light_normal_background = 2131099799;
        public static final int googleg_disabled_color_18 = 2131099800;
        public static final int googleg_standard_color_18 = 2131099801;
        public static final int notification_action_background = 2131099813;
        public static final int notification_bg = 2131099814;
        public static final int notification_bg_low = 2131099815;
        public static final int notification_bg_low_normal = 2131099816;
        public static final int notification_bg_low_pressed = 2131099817;
        public static final int notification_bg_normal = 2131099818;
        public static final int notification_bg_normal_pressed = 2131099819;
        public static final int notification_icon_background = 2131099820;
        public static final int notification_template_icon_bg = 2131099821;
        public static final int notification_template_icon_low_bg = 2131099822;
        public static final int notification_tile_bg = 2131099823;
        public static final int notify_panel_notification_icon_bg = 2131099824;
    }
    public static final class id {
        public static final int action0 = 2131165190;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int adjust_height = 2131165212;
        public static final int adjust_width = 2131165213;
        public static final int async = 2131165217;
        public static final int auto = 2131165218;
        public static final int blocking = 2131165221;
        public static final int button = 2131165224;
        public static final int cancel_action = 2131165231;
        public static final int center = 2131165307;
        public static final int chronometer = 2131165311;
        public static final int dark = 2131165329;
        public static final int end_padder = 2131165336;
        public static final int forever = 2131165342;
        public static final int icon = 2131165345;
        public static final int icon_group = 2131165346;
        public static final int icon_only = 2131165347;
        public static final int info = 2131165350;
        public static final int italic = 2131165352;
        public static final int item_touch_helper_previous_elevation = 2131165353;
        public static final int light = 2131165358;
        public static final int line1 = 2131165359;
        public static final int line3 = 2131165360;
        public static final int media_actions = 2131165363;
        public static final int none = 2131165384;
        public static final int normal = 2131165385;
        public static final int notification_background = 2131165386;
        public static final int notification_main_column = 2131165387;
        public static final int notification_main_column_container = 2131165388;
        public static final int radio = 2131165395;
        public static final int right_icon = 2131165397;
        public static final int right_side = 2131165398;
        public static final int standard = 2131165426;
        public static final int status_bar_latest_event_content = 2131165437;
        public static final int text = 2131165442;
        public static final int text2 = 2131165443;
        public static final int time = 2131165446;
        public static final int title = 2131165447;
        public static final int wide = 2131165456;
        public static final int wrap_content = 2131165458;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;
    }

    public static final class layout {
        public static final int notification_action = 2131296320;
        public static final int notification_action_tombstone = 2131296321;
        public static final int notification_media_action = 2131296322;
        public static final int notification_media_cancel_action = 2131296323;
        public static final int notification_template_big_media = 2131296324;
        public static final int notification_template_big_media_custom = 2131296325;
        public static final int notification_template_big_media_narrow = 2131296326;
        public static final int notification_template_big_media_narrow_custom = 2131296327;
        public static final int notification_template_custom_big = 2131296328;
        public static final int notification_template_icon_group = 2131296329;
        public static final int notification_template_lines_media = 2131296330;
        public static final int notification_template_media = 2131296331;
        public static final int notification_template_media_custom = 2131296332;
        public static final int notification_template_part_chronometer = 2131296333;
        public static final int notification_template_part_time = 2131296334;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131099690;
        public static final int common_google_play_services_enable_text = 2131099691;
        public static final int common_google_play_services_enable_title = 2131099692;
        public static final int common_google_play_services_install_button = 2131099693;
        public static final int common_google_play_services_install_text = 2131099694;
        public static final int common_google_play_services_install_title = 2131099695;
        public static final int common_google_play_services_notification_ticker = 2131099696;
        public static final int common_google_play_services_unknown_issue = 2131099697;
        public static final int common_google_play_services_unsupported_text = 2131099698;
        public static final int common_google_play_services_update_button = 2131099699;
        public static final int common_google_play_services_update_text = 2131099700;
        public static final int common_google_play_services_update_title = 2131099701;
        public static final int common_google_play_services_updating_text = 2131099702;
        public static final int common_google_play_services_wear_update_text = 2131099703;
        public static final int common_open_on_phone = 2131099704;
        public static final int common_signin_button_text = 2131099705;
        public static final int common_signin_button_text_long = 2131099706;
        public static final int fcm_fallback_notification_channel_label = 2131099714;
        public static final int s1 = 2131099715;
        public static final int s2 = 2131099716;
        public static final int s3 = 2131099717;
        public static final int s4 = 2131099718;
        public static final int s5 = 2131099719;
        public static final int s6 = 2131099720;
        public static final int status_bar_notification_info_overflow = 2131099722;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493116;
        public static final int TextAppearance_Compat_Notification_Info = 2131493117;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131493118;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493119;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493120;
        public static final int TextAppearance_Compat_Notification_Media = 2131493121;
        public static final int TextAppearance_Compat_Notification_Time = 2131493122;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131493123;
        public static final int TextAppearance_Compat_Notification_Title = 2131493124;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131493125;
        public static final int Theme_IAPTheme = 2131493150;
        public static final int Widget_Compat_NotificationActionContainer = 2131493230;
        public static final int Widget_Compat_NotificationActionText = 2131493231;
    }


    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130837538, 2130837539, 2130837540};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130837653, 2130837654, 2130837655, 2130837656, 2130837657, 2130837658};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130837651, 2130837659, 2130837660};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = new int[]{2130837584, 2130837671, 2130837672};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130837646, 2130837647, 2130837648, 2130837649, 2130837650, 2130837680, 2130837729, 2130837742, 2130837748};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{2130837571, 2130837599, 2130837730};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
