package com.torbelio.android.hotel;

/**
 * Each nested class groups the integer constants for one kind of resource. Every field is a static
 * final int set from a literal, which makes it a compile-time constant. Java copies the number
 * into any class that reads it. Code compiled against an earlier number keeps that old number
 * until it is recompiled, so changing a value here without rebuilding everything that reads it
 * leaves callers out of step. Because they are constant expressions, these fields may appear in
 * annotation arguments and switch case labels, which non-constant fields may not.
 */
public final class R2 {

    /**
     * The dimen values run from 1728 to 1747 without gaps, one per entry, in name order. Inserting
     * a name keeps the sequence dense by shifting every later entry up by one. For example, a new
     * name that sorts before abc_button_inset_horizontal_material would take 1747 and push that
     * entry to 1748. This range sits below the drawable range, so within this file no dimen value
     * equals a drawable value.
     */
    public final static class dimen {
        /**
         * The abc_ names sort first in this group and therefore hold the lowest dimen values,
         * starting at 1728. Any name added ahead of them alphabetically would take 1728 and move
         * all twenty entries up by one.
         */
        public static final int abc_action_bar_content_inset_material = 1728;
        public static final int abc_action_bar_content_inset_with_nav = 1729;
        public static final int abc_action_bar_default_height_material = 1730;
        public static final int abc_action_bar_default_padding_end_material = 1731;
        public static final int abc_action_bar_default_padding_start_material = 1732;
        public static final int abc_action_bar_elevation_material = 1733;
        public static final int abc_action_bar_icon_vertical_padding_material = 1734;
        public static final int abc_action_bar_overflow_padding_end_material = 1735;
        public static final int abc_action_bar_overflow_padding_start_material = 1736;
        public static final int abc_action_bar_progress_bar_size = 1737;
        public static final int abc_action_bar_stacked_max_height = 1738;
        public static final int abc_action_bar_stacked_tab_max_width = 1739;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1740;
        public static final int abc_action_bar_subtitle_top_margin_material = 1741;
        public static final int abc_action_button_min_height_material = 1742;
        public static final int abc_action_button_min_width_material = 1743;
        public static final int abc_action_button_min_width_overflow_material = 1744;
        public static final int abc_alert_dialog_button_bar_height = 1745;
        public static final int abc_alert_dialog_button_dimen = 1746;
        public static final int abc_button_inset_horizontal_material = 1747;
    }

    /**
     * The drawable values run from 2753 to 3093, which is 341 entries with no gaps and no repeats,
     * in name order across all prefixes. The qyauth_ entries come first, then qyorder_, and so on
     * to the zic_ entries at the end. A value is unique within this class, so two different names
     * never share a number.
     */
    public final static class drawable {
        public static final int qyauth_ic_back_main = 2753;
        public static final int qyauth_ic_clear = 2754;
        public static final int qyauth_ic_close = 2755;
        public static final int qyauth_ic_close_black = 2756;
        /**
         * The qyauth_ and qyorder_ groups both contain names with identical suffixes, such as
         * ic_country_code_search_empty, ic_search_edit_clear, ic_search_edit_clear_click and
         * ic_search_left. Each one is a separate constant: qyauth_ic_country_code_search_empty is
         * 2757 and qyorder_ic_country_code_search_empty is 2847. Referencing the wrong prefix
         * still compiles, because both are plain ints.
         */
        public static final int qyauth_ic_country_code_search_empty = 2757;
        public static final int qyauth_ic_down_arrow_black = 2758;
        public static final int qyauth_ic_login_account = 2759;
        public static final int qyauth_ic_login_password = 2760;
        public static final int qyauth_ic_pic_code = 2761;
        public static final int qyauth_ic_search_edit_clear = 2762;
        public static final int qyauth_ic_search_edit_clear_click = 2763;
        public static final int qyauth_ic_search_left = 2764;
        public static final int qyauth_search_selector = 2765;
        public static final int qyauth_selector_bg_click_cover = 2766;
        public static final int qyauth_selector_ic_search_clear = 2767;
        /**
         * The same kind of overlap exists with the unprefixed names. qyauth_zic_cursor_green is
         * 2768 while zic_cursor_green is 3091, and qyauth_selector_bg_click_cover,
         * qyorder_selector_bg_click_cover and selector_bg_click_cover are three distinct values
         * (2766, 2928 and 2981).
         */
        public static final int qyauth_zic_cursor_green = 2768;
        public static final int qyorder_anim_loading_more = 2769;
        public static final int qyorder_bg_card_round_corner8 = 2770;
        public static final int qyorder_bg_deal_coupon = 2771;
        public static final int qyorder_bg_deal_shop_conpons = 2772;
        public static final int qyorder_bg_destination_search_choose = 2773;
        public static final int qyorder_bg_detail_dialog = 2774;
        public static final int qyorder_bg_detail_title = 2775;
        public static final int qyorder_bg_gradient_black = 2776;
        public static final int qyorder_bg_green_change = 2777;
        public static final int qyorder_bg_hand_paper = 2778;
        public static final int qyorder_bg_loadingmore_1 = 2779;
        /**
         * Entries are sorted by comparing names as text, not by their numeric suffix, so
         * qyorder_bg_loadingmore_10 through _19 fall between _1 and _2. Frame _1 is 2779, _10 is
         * 2780, _19 is 2789 and _2 is 2790. A frame's value therefore cannot be computed as 2778
         * plus its number for any frame after the first, and each frame has to be referenced by
         * its own name.
         */
        public static final int qyorder_bg_loadingmore_10 = 2780;
        public static final int qyorder_bg_loadingmore_11 = 2781;
        public static final int qyorder_bg_loadingmore_12 = 2782;
        public static final int qyorder_bg_loadingmore_13 = 2783;
        public static final int qyorder_bg_loadingmore_14 = 2784;
        public static final int qyorder_bg_loadingmore_15 = 2785;
        public static final int qyorder_bg_loadingmore_16 = 2786;
        public static final int qyorder_bg_loadingmore_17 = 2787;
        public static final int qyorder_bg_loadingmore_18 = 2788;
        public static final int qyorder_bg_loadingmore_19 = 2789;
        public static final int qyorder_bg_loadingmore_2 = 2790;
        public static final int qyorder_bg_loadingmore_3 = 2791;
        public static final int qyorder_bg_loadingmore_4 = 2792;
        public static final int qyorder_bg_loadingmore_5 = 2793;
        public static final int qyorder_bg_loadingmore_6 = 2794;
        public static final int qyorder_bg_loadingmore_7 = 2795;
        public static final int qyorder_bg_loadingmore_8 = 2796;
        public static final int qyorder_bg_loadingmore_9 = 2797;
        public static final int qyorder_bg_sale_tag = 2798;
        public static final int qyorder_bg_search_edit = 2799;
        public static final int qyorder_bg_xu_line_qian = 2800;
        public static final int qyorder_bg_xu_line_shen = 2801;
        public static final int qyorder_btn_edit_confirm = 2802;
        public static final int qyorder_btn_edit_confirm_disable = 2803;
        public static final int qyorder_btn_login_normal = 2804;
        public static final int qyorder_btn_login_pressed = 2805;
        public static final int qyorder_deal_detail_order_call = 2806;
        public static final int qyorder_deal_detail_order_link = 2807;
        public static final int qyorder_edit_zro = 2808;
        public static final int qyorder_ic_ad_water_mark = 2809;
        public static final int qyorder_ic_add = 2810;
        public static final int qyorder_ic_add_disable = 2811;
        public static final int qyorder_ic_add_traveller = 2812;
        public static final int qyorder_ic_alert_trick_tip = 2813;
        public static final int qyorder_ic_ali_pay = 2814;
        public static final int qyorder_ic_arrow_down_normal = 2815;
        public static final int qyorder_ic_arrow_down_press = 2816;
        public static final int qyorder_ic_arrow_green_down = 2817;
        public static final int qyorder_ic_arrow_left_disable = 2818;
        public static final int qyorder_ic_arrow_left_normal = 2819;
        public static final int qyorder_ic_arrow_right = 2820;
        public static final int qyorder_ic_arrow_right_click = 2821;
        public static final int qyorder_ic_arrow_right_disable = 2822;
        public static final int qyorder_ic_arrow_right_green = 2823;
        public static final int qyorder_ic_arrow_right_normal = 2824;
        public static final int qyorder_ic_arrow_right_yellow = 2825;
        public static final int qyorder_ic_auth_supplier = 2826;
        public static final int qyorder_ic_back = 2827;
        public static final int qyorder_ic_back_black_svg_18 = 2828;
        public static final int qyorder_ic_back_white_svg_18 = 2829;
        public static final int qyorder_ic_be_checked_green = 2830;
        public static final int qyorder_ic_be_selected = 2831;
        public static final int qyorder_ic_change_tip = 2832;
        public static final int qyorder_ic_close = 2833;
        public static final int qyorder_ic_close_circle = 2834;
        public static final int qyorder_ic_close_yellow = 2835;
        public static final int qyorder_ic_cloud_pay = 2836;
        public static final int qyorder_ic_collect_black = 2837;
        public static final int qyorder_ic_collect_white = 2838;
        public static final int qyorder_ic_collected = 2839;
        public static final int qyorder_ic_collection = 2840;
        public static final int qyorder_ic_collection_disable = 2841;
        public static final int qyorder_ic_comment = 2842;
        public static final int qyorder_ic_consult_bg_normal = 2843;
        public static final int qyorder_ic_consult_normal = 2844;
        public static final int qyorder_ic_consult_press = 2845;
        public static final int qyorder_ic_consult_small = 2846;
        public static final int qyorder_ic_country_code_search_empty = 2847;
        public static final int qyorder_ic_coupon_item_bottom_down = 2848;
        public static final int qyorder_ic_coupon_item_bottom_up = 2849;
        public static final int qyorder_ic_coupon_item_empty = 2850;
        public static final int qyorder_ic_coupon_item_unused_header = 2851;
        public static final int qyorder_ic_coupon_item_used_header = 2852;
        public static final int qyorder_ic_customer_service = 2853;
        public static final int qyorder_ic_deal_back_black = 2854;
        public static final int qyorder_ic_deal_back_white = 2855;
        public static final int qyorder_ic_deal_cursor = 2856;
        public static final int qyorder_ic_delete = 2857;
        public static final int qyorder_ic_delete_temp_traveller = 2858;
        public static final int qyorder_ic_ensure = 2859;
        public static final int qyorder_ic_fav_checked = 2860;
        public static final int qyorder_ic_fav_normal = 2861;
        public static final int qyorder_ic_gray_info = 2862;
        public static final int qyorder_ic_help_circle = 2863;
        public static final int qyorder_ic_huawei_pay = 2864;
        public static final int qyorder_ic_identity = 2865;
        public static final int qyorder_ic_immediately_confirm = 2866;
        public static final int qyorder_ic_low_price_tip = 2867;
        public static final int qyorder_ic_meizu_pay = 2868;
        public static final int qyorder_ic_mi_pay = 2869;
        public static final int qyorder_ic_more = 2870;
        public static final int qyorder_ic_net_error = 2871;
        public static final int qyorder_ic_not_checked_gray_circle = 2872;
        public static final int qyorder_ic_notify_close = 2873;
        public static final int qyorder_ic_order_cut = 2874;
        public static final int qyorder_ic_order_info_must_write = 2875;
        public static final int qyorder_ic_order_product_select = 2876;
        public static final int qyorder_ic_order_remind_2 = 2877;
        public static final int qyorder_ic_order_review_star_gray = 2878;
        public static final int qyorder_ic_order_review_star_red = 2879;
        public static final int qyorder_ic_order_settled = 2880;
        public static final int qyorder_ic_order_submit_login = 2881;
        public static final int qyorder_ic_pay_no = 2882;
        public static final int qyorder_ic_pay_success = 2883;
        public static final int qyorder_ic_pay_success_green_big = 2884;
        public static final int qyorder_ic_pay_wx = 2885;
        public static final int qyorder_ic_poi_green = 2886;
        public static final int qyorder_ic_product_wifi_calendar = 2887;
        public static final int qyorder_ic_product_wifi_time = 2888;
        public static final int qyorder_ic_qq = 2889;
        /**
         * The same text ordering puts qyorder_ic_qyer_gray_120 (2890) ahead of
         * qyorder_ic_qyer_gray_60 (2891), because the character "1" sorts before "6". A larger
         * size in the name does not mean a larger or smaller value.
         */
        public static final int qyorder_ic_qyer_gray_120 = 2890;
        public static final int qyorder_ic_qyer_gray_60 = 2891;
        public static final int qyorder_ic_qyer_self = 2892;
        public static final int qyorder_ic_rating_star_normal = 2893;
        public static final int qyorder_ic_reduce = 2894;
        public static final int qyorder_ic_reduce_disable = 2895;
        public static final int qyorder_ic_refund = 2896;
        public static final int qyorder_ic_saletag = 2897;
        public static final int qyorder_ic_samsung_pay = 2898;
        public static final int qyorder_ic_search_edit_clear = 2899;
        public static final int qyorder_ic_search_edit_clear_click = 2900;
        public static final int qyorder_ic_search_left = 2901;
        public static final int qyorder_ic_share_black = 2902;
        public static final int qyorder_ic_share_white = 2903;
        public static final int qyorder_ic_shop = 2904;
        public static final int qyorder_ic_shop_licence = 2905;
        public static final int qyorder_ic_tel_arrow = 2906;
        public static final int qyorder_ic_time = 2907;
        public static final int qyorder_ic_tip_null = 2908;
        public static final int qyorder_ic_tip_view = 2909;
        public static final int qyorder_ic_traveler_edit = 2910;
        public static final int qyorder_ic_traveler_edit_press = 2911;
        public static final int qyorder_ic_twice_confirm = 2912;
        public static final int qyorder_ic_twice_confirm_small = 2913;
        public static final int qyorder_ic_union_pay = 2914;
        public static final int qyorder_ic_wechat = 2915;
        public static final int qyorder_layer_bg_cover_def_60 = 2916;
        public static final int qyorder_layer_bg_deal_statusbar = 2917;
        public static final int qyorder_layer_bg_gradient_black12 = 2918;
        public static final int qyorder_layer_divder_of_destination = 2919;
        public static final int qyorder_layer_product_comment_rating = 2920;
        public static final int qyorder_next_day_action_bar_selector = 2921;
        public static final int qyorder_pay_window_close = 2922;
        public static final int qyorder_pic_cursor_green = 2923;
        public static final int qyorder_pre_day_action_bar_selector = 2924;
        public static final int qyorder_rating_star_gray = 2925;
        public static final int qyorder_rating_star_half = 2926;
        public static final int qyorder_selector_bg_check_green = 2927;
        public static final int qyorder_selector_bg_click_cover = 2928;
        public static final int qyorder_selector_bg_click_cover_trans12 = 2929;
        public static final int qyorder_selector_bg_click_white = 2930;
        public static final int qyorder_selector_bg_deal_detail_alerm = 2931;
        public static final int qyorder_selector_bg_deal_detail_login_btn = 2932;
        public static final int qyorder_selector_bg_green_btn = 2933;
        public static final int qyorder_selector_deal_detail_book = 2934;
        public static final int qyorder_selector_ic_contact_confirm = 2935;
        public static final int qyorder_selector_ic_deal_detail_consult_button = 2936;
        public static final int qyorder_selector_ic_my_arrow = 2937;
        public static final int qyorder_selector_ic_search_clear = 2938;
        public static final int qyorder_selector_ic_traveller_edit = 2939;
        public static final int qyorder_selector_order_refund_arrow_down = 2940;
        public static final int qyorder_selector_rectangle_green_bg = 2941;
        public static final int qyorder_selector_text_color_detail_book = 2942;
        public static final int qyorder_shape_bg_bbs_tips_pop_like = 2943;
        public static final int qyorder_shape_bg_circle_gray = 2944;
        public static final int qyorder_shape_bg_coupon_selected = 2945;
        public static final int qyorder_shape_bg_europe_country_disable = 2946;
        public static final int qyorder_shape_bg_rectangle_corner_black = 2947;
        public static final int qyorder_shape_bg_rectangle_gray = 2948;
        public static final int qyorder_shape_bg_rectangle_gray_trans30 = 2949;
        public static final int qyorder_shape_bg_rectangle_green = 2950;
        public static final int qyorder_shape_bg_rectangle_green_press = 2951;
        public static final int qyorder_shape_bg_rectangle_green_solid_white = 2952;
        public static final int qyorder_shape_bg_rectangle_red = 2953;
        public static final int qyorder_shape_bg_rectangle_solid_green = 2954;
        public static final int qyorder_shape_bg_rectangle_solid_green_press = 2955;
        public static final int qyorder_shape_bg_rectangle_top_round_white = 2956;
        public static final int qyorder_shape_bg_rectangle_white_solid_corner = 2957;
        public static final int qyorder_shape_bg_solid_corner_gray6 = 2958;
        public static final int qyorder_shape_bg_stroke_corner_gray10 = 2959;
        public static final int qyorder_shape_bg_stroke_corner_red = 2960;
        public static final int qyorder_shape_bg_stroke_corner_red_solidred = 2961;
        public static final int qyorder_shape_bg_user_certification_green = 2962;
        public static final int qyorder_shape_blue_gradient_corner40 = 2963;
        public static final int qyorder_shape_ic_black_point = 2964;
        public static final int qyorder_shape_radius_corners_stroke_purple = 2965;
        public static final int qyorder_shape_radius_corners_stroke_qa_green1 = 2966;
        public static final int qyorder_shape_rect_gray_left_corners = 2967;
        public static final int qyorder_shape_rect_red_radius6 = 2968;
        public static final int qyorder_shape_rect_red_right_corners = 2969;
        public static final int qyorder_shape_rect_stroke_green_corner = 2970;
        public static final int qyorder_shape_rect_stroke_purple_gradient_radius40 = 2971;
        public static final int qyorder_shape_rect_stroke_qa_green = 2972;
        public static final int qyorder_shape_rect_stroke_qa_green_radius4 = 2973;
        public static final int qyorder_shape_rect_white_corner = 2974;
        public static final int qyorder_shape_rect_white_corner2 = 2975;
        public static final int qyorder_shape_rectangle_radius_4dp_gradient_green = 2976;
        public static final int qyorder_shape_rectangle_stroke_solid_tip = 2977;
        /**
         * After the prefixed qyorder_ block, the unprefixed names continue the same single
         * sequence rather than starting a new range. retry_btn_default (2978) directly follows
         * qyorder_shape_rectangle_stroke_solid_tip (2977).
         */
        public static final int retry_btn_default = 2978;
        public static final int retry_btn_press = 2979;
        public static final int retry_btn_selector = 2980;
        public static final int selector_bg_click_cover = 2981;
        public static final int selector_bg_click_dark = 2982;
        public static final int selector_bg_click_light = 2983;
        public static final int selector_bg_click_material_dark = 2984;
        public static final int selector_bg_click_material_light = 2985;
        public static final int selector_bg_conflict = 2986;
        public static final int selector_bg_corners_click_white = 2987;
        public static final int selector_bg_cover_trans12 = 2988;
        public static final int selector_bg_loadmore = 2989;
        public static final int selector_calendar_bg_blue_white = 2990;
        public static final int selector_card_bg = 2991;
        public static final int selector_hotel_filter_arrow = 2992;
        public static final int selector_hotel_filter_title = 2993;
        public static final int selector_ic_minus = 2994;
        public static final int selector_ic_plus = 2995;
        public static final int selector_ipi_rectangle = 2996;
        public static final int selector_map_change_collapse = 2997;
        public static final int selector_relative_row_conflict = 2998;
        public static final int selector_together_calendar_text_red_black = 2999;
        public static final int shape_bg_ad_yellow = 3000;
        public static final int shape_bg_corner_round_white = 3001;
        public static final int shape_bg_corner_white = 3002;
        public static final int shape_bg_corner_white_8 = 3003;
        public static final int shape_bg_corner_white_trans = 3004;
        public static final int shape_bg_rect_green = 3005;
        public static final int shape_bg_rect_green_corner22 = 3006;
        public static final int shape_bg_rect_green_corner30 = 3007;
        public static final int shape_bg_rectangle_corner_black = 3008;
        public static final int shape_bg_rectangle_corner_stroke_black = 3009;
        public static final int shape_bg_rectangle_corner_stroke_black_trans60 = 3010;
        public static final int shape_bg_rectangle_gradient_black_corner_7dp = 3011;
        public static final int shape_bg_rectangle_gradient_purple = 3012;
        public static final int shape_bg_rectangle_gradient_purple_corner = 3013;
        public static final int shape_bg_rectangle_gradient_purple_corner_7dp_2 = 3014;
        public static final int shape_bg_rectangle_stroke_gray_corner = 3015;
        public static final int shape_bg_solid_rect_green_corner30 = 3016;
        public static final int shape_bg_whilte_corner4_bottom = 3017;
        public static final int shape_bg_whilte_corner8_bottom = 3018;
        public static final int shape_blue_gradient_corner2 = 3019;
        public static final int shape_blue_gradient_corner20 = 3020;
        public static final int shape_blue_gradient_corner3 = 3021;
        public static final int shape_blue_gradient_corner40 = 3022;
        public static final int shape_blue_gradient_corner8 = 3023;
        public static final int shape_blue_ring_corner20 = 3024;
        public static final int shape_conflict_bg_select = 3025;
        public static final int shape_conflict_bg_unselect = 3026;
        public static final int shape_corners30_solid_black80 = 3027;
        public static final int shape_corners_radius_black_trans07 = 3028;
        public static final int shape_corners_solid_black45 = 3029;
        public static final int shape_curson = 3030;
        public static final int shape_gold_fedb9c_ring_corner8 = 3031;
        public static final int shape_gray_top_round = 3032;
        public static final int shape_green_gradient_corner40 = 3033;
        public static final int shape_radius_corners_stroke_purple = 3034;
        public static final int shape_radius_corners_white = 3035;
        public static final int shape_radius_corners_white_pressed = 3036;
        public static final int shape_radius_left_solid_gray = 3037;
        public static final int shape_rect_round_gradient_red = 3038;
        public static final int shape_rectangle_gray_corner8 = 3039;
        public static final int shape_rectangle_gray_with_stroke_corner4 = 3040;
        public static final int shape_rectangle_gray_with_stroke_corner8 = 3041;
        public static final int shape_rectangle_radius_4dp_stroke_black_trans80 = 3042;
        public static final int shape_rectangle_radius_ac_gradient_pink = 3043;
        public static final int shape_rectangle_radius_black_trans07 = 3044;
        public static final int shape_rectangle_radius_black_trans40 = 3045;
        public static final int shape_rectangle_radius_stroke_gray_bottom_corner = 3046;
        public static final int shape_rectangle_radius_stroke_green_highted = 3047;
        public static final int shape_rectangle_radius_stroke_red_bottom_corner = 3048;
        public static final int shape_rectangle_top_round = 3049;
        public static final int shape_red_gradient_top_round = 3050;
        public static final int shape_round_corner_8dp_white = 3051;
        public static final int shape_round_corners_solid_green = 3052;
        public static final int shape_shadow = 3053;
        public static final int shape_tab_indicator_gradient_green = 3054;
        public static final int shape_ugc_focus_bg = 3055;
        public static final int shape_whilte_ring_corner20 = 3056;
        public static final int share_biu_ban_bg = 3057;
        public static final int star_off = 3058;
        public static final int star_on = 3059;
        public static final int switchbtn_md_bg_off = 3060;
        public static final int switchbtn_md_bg_on = 3061;
        public static final int switchbtn_md_switch_thumb_disable = 3062;
        public static final int switchbtn_md_switch_thumb_off = 3063;
        public static final int switchbtn_md_switch_thumb_on = 3064;
        public static final int switchbtn_md_thumb = 3065;
        /**
         * The constant's type is int whatever kind of drawable the name suggests. The compiler
         * cannot tell one group's value from another's, so a dimen constant passed where a
         * drawable is expected is accepted without complaint.
         */
        public static final int test_custom_background = 3066;
        public static final int text_cursor_shape = 3067;
        public static final int thumb_off = 3068;
        public static final int thumb_on = 3069;
        public static final int tooltip_frame_dark = 3070;
        public static final int tooltip_frame_light = 3071;
        /**
         * A double underscore sorts before any letter, so every vpi__ entry precedes the vpi_tab_
         * entries. vpi__tab_unselected_pressed_holo is 3080 and vpi_tab_light_selected follows it
         * at 3081, even though the two names look alike.
         */
        public static final int vpi__dark_theme = 3072;
        public static final int vpi__light_theme = 3073;
        public static final int vpi__tab_indicator = 3074;
        public static final int vpi__tab_selected_focused_holo = 3075;
        public static final int vpi__tab_selected_holo = 3076;
        public static final int vpi__tab_selected_pressed_holo = 3077;
        public static final int vpi__tab_unselected_focused_holo = 3078;
        public static final int vpi__tab_unselected_holo = 3079;
        public static final int vpi__tab_unselected_pressed_holo = 3080;
        public static final int vpi_tab_light_selected = 3081;
        public static final int vpi_tab_light_unselected = 3082;
        public static final int weibosdk_common_shadow_top = 3083;
        public static final int weibosdk_empty_failed = 3084;
        public static final int yd_captcha_anim_loading = 3085;
        public static final int yd_ic_close = 3086;
        public static final int yd_ic_error = 3087;
        public static final int yd_rectangle = 3088;
        public static final int yw_1222 = 3089;
        /**
         * A name that is a prefix of another name sorts first, so yw_1222 is 3089 and
         * yw_1222_baichuan comes right after it at 3090. The same rule places
         * switchbtn_md_switch_thumb_on (3064) before switchbtn_md_thumb (3065), because the
         * comparison reaches "s" against "t" before either name ends.
         */
        public static final int yw_1222_baichuan = 3090;
        public static final int zic_cursor_green = 3091;
        public static final int zic_ipi_rectangle = 3092;
        public static final int zic_ipi_rectangle_selected = 3093;
    }


}
