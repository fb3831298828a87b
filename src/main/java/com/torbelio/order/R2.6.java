package com.torbelio.order;

/**
 * Every field below is a compile-time constant, so Java copies its value into any class that reads
 * it. Changing a number here has no effect on those classes until they are recompiled too.
 */
public final class R2 {
    /**
     * The ids in this class run without gaps from 948 to 1196, and no two fields share a value. A
     * new entry should take an unused number so lookups by value stay unambiguous.
     */
    public static final class dimen {
        /**
         * Content inset for action bars when a navigation button is present.
         */
        public static final int abc_action_bar_content_inset_material = 948;
        /**
         * This entry has no comment of its own. Its id, 949, sits directly after
         * abc_action_bar_content_inset_material at 948, keeping the run contiguous.
         */
        public static final int abc_action_bar_content_inset_with_nav = 949;
        /**
         * Default height of the ActionBar.
         */
        public static final int abc_action_bar_default_height_material = 950;
        /**
         * Default end padding for the ActionBar.
         */
        public static final int abc_action_bar_default_padding_end_material = 951;
        /**
         * Default start padding for the ActionBar.
         */
        public static final int abc_action_bar_default_padding_start_material = 952;
        /**
         * From here the entries follow alphabetical order by name, and the ids rise by one each
         * time. For example, abc_action_bar_elevation_material is 953, right after the default
         * start padding at 952.
         */
        public static final int abc_action_bar_elevation_material = 953;
        public static final int abc_action_bar_icon_vertical_padding_material = 954;
        public static final int abc_action_bar_overflow_padding_end_material = 955;
        public static final int abc_action_bar_overflow_padding_start_material = 956;
        public static final int abc_action_bar_progress_bar_size = 957;
        public static final int abc_action_bar_stacked_max_height = 958;
        public static final int abc_action_bar_stacked_tab_max_width = 959;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 960;
        public static final int abc_action_bar_subtitle_top_margin_material = 961;
        public static final int abc_action_button_min_height_material = 962;
        public static final int abc_action_button_min_width_material = 963;
        public static final int abc_action_button_min_width_overflow_material = 964;
        public static final int abc_alert_dialog_button_bar_height = 965;
        public static final int abc_alert_dialog_button_dimen = 966;
        public static final int abc_button_inset_horizontal_material = 967;
        public static final int abc_button_inset_vertical_material = 968;
        public static final int abc_button_padding_horizontal_material = 969;
        public static final int abc_button_padding_vertical_material = 970;
        public static final int abc_cascading_menus_min_smallest_width = 971;
        public static final int abc_config_prefDialogWidth = 972;
        public static final int abc_control_corner_material = 973;
        public static final int abc_control_inset_material = 974;
        public static final int abc_control_padding_material = 975;
        public static final int abc_dialog_corner_radius_material = 976;
        public static final int abc_dialog_fixed_height_major = 977;
        public static final int abc_dialog_fixed_height_minor = 978;
        public static final int abc_dialog_fixed_width_major = 979;
        public static final int abc_dialog_fixed_width_minor = 980;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 981;
        public static final int abc_dialog_list_padding_top_no_title = 982;
        public static final int abc_dialog_list_padding_vertical_material = 983;
        public static final int abc_dialog_min_width_major = 984;
        public static final int abc_dialog_min_width_minor = 985;
        public static final int abc_dialog_padding_material = 986;
        public static final int abc_dialog_padding_top_material = 987;
        public static final int abc_dialog_title_divider_material = 988;
        public static final int abc_disabled_alpha_material_dark = 989;
        public static final int abc_disabled_alpha_material_light = 990;
        public static final int abc_dropdownitem_icon_width = 991;
        public static final int abc_dropdownitem_text_padding_left = 992;
        public static final int abc_dropdownitem_text_padding_right = 993;
        public static final int abc_edit_text_inset_bottom_material = 994;
        public static final int abc_edit_text_inset_horizontal_material = 995;
        public static final int abc_edit_text_inset_top_material = 996;
        public static final int abc_floating_window_z = 997;
        public static final int abc_list_item_padding_horizontal_material = 998;
        public static final int abc_panel_menu_list_width = 999;
        public static final int abc_progress_bar_height_material = 1000;
        public static final int abc_search_view_preferred_height = 1001;
        public static final int abc_search_view_preferred_width = 1002;
        public static final int abc_seekbar_track_background_height_material = 1003;
        public static final int abc_seekbar_track_progress_height_material = 1004;
        public static final int abc_select_dialog_padding_start_material = 1005;
        public static final int abc_switch_padding = 1006;
        public static final int abc_text_size_body_1_material = 1007;
        public static final int abc_text_size_body_2_material = 1008;
        public static final int abc_text_size_button_material = 1009;
        public static final int abc_text_size_caption_material = 1010;
        public static final int abc_text_size_display_1_material = 1011;
        public static final int abc_text_size_display_2_material = 1012;
        public static final int abc_text_size_display_3_material = 1013;
        public static final int abc_text_size_display_4_material = 1014;
        public static final int abc_text_size_headline_material = 1015;
        public static final int abc_text_size_large_material = 1016;
        public static final int abc_text_size_medium_material = 1017;
        public static final int abc_text_size_menu_header_material = 1018;
        public static final int abc_text_size_menu_material = 1019;
        public static final int abc_text_size_small_material = 1020;
        public static final int abc_text_size_subhead_material = 1021;
        public static final int abc_text_size_subtitle_material_toolbar = 1022;
        public static final int abc_text_size_title_material = 1023;
        public static final int abc_text_size_title_material_toolbar = 1024;
        /**
         * Entries outside the abc_ prefix continue the same run.
         * calendar_day_headers_paddingbottom takes 1025, one past
         * abc_text_size_title_material_toolbar at 1024.
         */
        public static final int calendar_day_headers_paddingbottom = 1025;
        public static final int calendar_month_title_bottommargin = 1026;
        public static final int calendar_month_topmargin = 1027;
        public static final int calendar_text_big = 1028;
        public static final int calendar_text_medium = 1029;
        public static final int calendar_text_small = 1030;
        public static final int cardview_compat_inset_shadow = 1031;
        public static final int cardview_default_elevation = 1032;
        public static final int cardview_default_radius = 1033;
        public static final int compat_button_inset_horizontal_material = 1034;
        public static final int compat_button_inset_vertical_material = 1035;
        public static final int compat_button_padding_horizontal_material = 1036;
        public static final int compat_button_padding_vertical_material = 1037;
        public static final int compat_control_corner_material = 1038;
        public static final int compat_notification_large_icon_max_height = 1039;
        public static final int compat_notification_large_icon_max_width = 1040;
        public static final int def_horizontal_margins = 1041;
        public static final int def_loading_loadmore = 1042;
        public static final int def_loading_primary = 1043;
        public static final int def_toolbar_height = 1044;
        public static final int default_circle_indicator_radius = 1045;
        public static final int default_circle_indicator_stroke_width = 1046;
        public static final int design_appbar_elevation = 1047;
        public static final int design_bottom_navigation_active_item_max_width = 1048;
        public static final int design_bottom_navigation_active_item_min_width = 1049;
        public static final int design_bottom_navigation_active_text_size = 1050;
        public static final int design_bottom_navigation_elevation = 1051;
        public static final int design_bottom_navigation_height = 1052;
        public static final int design_bottom_navigation_icon_size = 1053;
        public static final int design_bottom_navigation_item_max_width = 1054;
        public static final int design_bottom_navigation_item_min_width = 1055;
        public static final int design_bottom_navigation_margin = 1056;
        public static final int design_bottom_navigation_shadow_height = 1057;
        public static final int design_bottom_navigation_text_size = 1058;
        public static final int design_bottom_sheet_modal_elevation = 1059;
        public static final int design_bottom_sheet_peek_height_min = 1060;
        public static final int design_fab_border_width = 1061;
        public static final int design_fab_elevation = 1062;
        public static final int design_fab_image_size = 1063;
        public static final int design_fab_size_mini = 1064;
        public static final int design_fab_size_normal = 1065;
        public static final int design_fab_translation_z_hovered_focused = 1066;
        public static final int design_fab_translation_z_pressed = 1067;
        public static final int design_navigation_elevation = 1068;
        public static final int design_navigation_icon_padding = 1069;
        public static final int design_navigation_icon_size = 1070;
        public static final int design_navigation_item_horizontal_padding = 1071;
        public static final int design_navigation_item_icon_padding = 1072;
        public static final int design_navigation_max_width = 1073;
        public static final int design_navigation_padding_bottom = 1074;
        public static final int design_navigation_separator_vertical_padding = 1075;
        public static final int design_snackbar_action_inline_max_width = 1076;
        public static final int design_snackbar_background_corner_radius = 1077;
        public static final int design_snackbar_elevation = 1078;
        public static final int design_snackbar_extra_spacing_horizontal = 1079;
        public static final int design_snackbar_max_width = 1080;
        public static final int design_snackbar_min_width = 1081;
        public static final int design_snackbar_padding_horizontal = 1082;
        public static final int design_snackbar_padding_vertical = 1083;
        public static final int design_snackbar_padding_vertical_2lines = 1084;
        public static final int design_snackbar_text_size = 1085;
        public static final int design_tab_max_width = 1086;
        public static final int design_tab_scrollable_min_width = 1087;
        public static final int design_tab_text_size = 1088;
        public static final int design_tab_text_size_2line = 1089;
        public static final int design_textinput_caption_translate_y = 1090;
        public static final int detail_header_info_size = 1091;
        public static final int disabled_alpha_material_dark = 1092;
        public static final int disabled_alpha_material_light = 1093;
        public static final int fastscroll_default_thickness = 1094;
        public static final int fastscroll_margin = 1095;
        public static final int fastscroll_minimum_range = 1096;
        public static final int fill_component_view_height = 1097;
        public static final int highlight_alpha_material_colored = 1098;
        public static final int highlight_alpha_material_dark = 1099;
        public static final int highlight_alpha_material_light = 1100;
        public static final int hint_alpha_material_dark = 1101;
        public static final int hint_alpha_material_light = 1102;
        public static final int hint_pressed_alpha_material_dark = 1103;
        public static final int hint_pressed_alpha_material_light = 1104;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1105;
        public static final int item_touch_helper_swipe_escape_max_velocity = 1106;
        public static final int item_touch_helper_swipe_escape_velocity = 1107;
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 1108;
        public static final int mtrl_bottomappbar_fab_cradle_margin = 1109;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1110;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1111;
        public static final int mtrl_bottomappbar_height = 1112;
        public static final int mtrl_btn_corner_radius = 1113;
        public static final int mtrl_btn_dialog_btn_min_width = 1114;
        public static final int mtrl_btn_disabled_elevation = 1115;
        public static final int mtrl_btn_disabled_z = 1116;
        public static final int mtrl_btn_elevation = 1117;
        public static final int mtrl_btn_focused_z = 1118;
        public static final int mtrl_btn_hovered_z = 1119;
        public static final int mtrl_btn_icon_btn_padding_left = 1120;
        public static final int mtrl_btn_icon_padding = 1121;
        public static final int mtrl_btn_inset = 1122;
        public static final int mtrl_btn_letter_spacing = 1123;
        public static final int mtrl_btn_padding_bottom = 1124;
        public static final int mtrl_btn_padding_left = 1125;
        public static final int mtrl_btn_padding_right = 1126;
        public static final int mtrl_btn_padding_top = 1127;
        public static final int mtrl_btn_pressed_z = 1128;
        public static final int mtrl_btn_stroke_size = 1129;
        public static final int mtrl_btn_text_btn_icon_padding = 1130;
        public static final int mtrl_btn_text_btn_padding_left = 1131;
        public static final int mtrl_btn_text_btn_padding_right = 1132;
        public static final int mtrl_btn_text_size = 1133;
        public static final int mtrl_btn_z = 1134;
        public static final int mtrl_card_elevation = 1135;
        public static final int mtrl_card_spacing = 1136;
        public static final int mtrl_chip_pressed_translation_z = 1137;
        public static final int mtrl_chip_text_size = 1138;
        public static final int mtrl_fab_elevation = 1139;
        public static final int mtrl_fab_translation_z_hovered_focused = 1140;
        public static final int mtrl_fab_translation_z_pressed = 1141;
        public static final int mtrl_navigation_elevation = 1142;
        public static final int mtrl_navigation_item_horizontal_padding = 1143;
        public static final int mtrl_navigation_item_icon_padding = 1144;
        public static final int mtrl_snackbar_background_corner_radius = 1145;
        public static final int mtrl_snackbar_margin = 1146;
        public static final int mtrl_textinput_box_bottom_offset = 1147;
        public static final int mtrl_textinput_box_corner_radius_medium = 1148;
        public static final int mtrl_textinput_box_corner_radius_small = 1149;
        public static final int mtrl_textinput_box_label_cutout_padding = 1150;
        public static final int mtrl_textinput_box_padding_end = 1151;
        public static final int mtrl_textinput_box_stroke_width_default = 1152;
        public static final int mtrl_textinput_box_stroke_width_focused = 1153;
        public static final int mtrl_textinput_outline_box_expanded_padding = 1154;
        public static final int mtrl_toolbar_default_height = 1155;
        public static final int notification_action_icon_size = 1156;
        public static final int notification_action_text_size = 1157;
        public static final int notification_big_circle_margin = 1158;
        public static final int notification_content_margin_start = 1159;
        public static final int notification_large_icon_height = 1160;
        public static final int notification_large_icon_width = 1161;
        public static final int notification_main_column_padding_top = 1162;
        public static final int notification_media_narrow_margin = 1163;
        public static final int notification_right_icon_size = 1164;
        public static final int notification_right_side_padding_top = 1165;
        public static final int notification_small_icon_background_padding = 1166;
        public static final int notification_small_icon_size_as_large = 1167;
        public static final int notification_subtext_size = 1168;
        public static final int notification_top_pad = 1169;
        public static final int notification_top_pad_large_text = 1170;
        public static final int qa_dialog_padding_hori = 1171;
        public static final int qa_dialog_padding_verti = 1172;
        public static final int qa_dialog_title = 1173;
        public static final int qa_diaog_text_body = 1174;
        public static final int qa_diaog_text_button = 1175;
        /**
         * In the text_ entries, names sort as strings rather than by their numbers. That is why
         * text_9 comes last with 1188, after text_23 at 1187.
         */
        public static final int text_10 = 1176;
        public static final int text_11 = 1177;
        public static final int text_12 = 1178;
        public static final int text_13 = 1179;
        public static final int text_14 = 1180;
        public static final int text_15 = 1181;
        public static final int text_16 = 1182;
        public static final int text_17 = 1183;
        public static final int text_18 = 1184;
        public static final int text_19 = 1185;
        public static final int text_20 = 1186;
        public static final int text_23 = 1187;
        public static final int text_9 = 1188;
        /**
         * Radius of the tooltip background
         */
        public static final int tooltip_corner_radius = 1189;
        /**
         * The tooltip entries keep the same run. tooltip_horizontal_padding is 1190, one past
         * tooltip_corner_radius at 1189.
         */
        public static final int tooltip_horizontal_padding = 1190;
        public static final int tooltip_margin = 1191;
        /**
         * In this pair the field order does not follow the ids. The threshold holds 1193 and the
         * extra offset below it holds 1192, so neither id can be inferred from its position in the
         * list.
         */
        public static final int tooltip_precise_anchor_threshold = 1193;
        /**
         * This value, 1192, is lower than the field above it. Any code that walks these fields in
         * order and assumes rising ids will see the sequence step back here.
         */
        public static final int tooltip_precise_anchor_extra_offset = 1192;
        public static final int tooltip_vertical_padding = 1194;
        public static final int tooltip_y_offset_non_touch = 1195;
        /**
         * This is the highest id in the class, at 1196. The next free value above the range is
         * 1197.
         */
        public static final int tooltip_y_offset_touch = 1196;
    }
}
