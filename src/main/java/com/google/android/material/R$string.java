/*
 * Holds int constants, one per string resource name, that Android code passes to resource lookups
 * such as Context.getString to fetch localized text. Nothing here runs: every member is a static
 * final int with a literal initializer, so javac inlines each value into any class that reads it,
 * and a changed value only takes effect after those classes are recompiled. All values share the
 * upper bits 0x7f11 and rise with the field names in ASCII order. They are not contiguous, so no
 * code should derive one ID from another by adding an offset.
 */
package com.google.android.material;

/**
 * Declared final with only static members, so it is never subclassed and needs no instance;
 * callers read the fields directly, as in getString(R$string.chip_text).
 */
public final class R$string {
    /**
     * IDs step by one through this run of names, from 0x7f110000 here to 0x7f11001a at
     * abc_toolbar_collapse_description, which gives 27 consecutive values.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * The run breaks here: 0x7f11001b is skipped, and the next value, at bottom_sheet_behavior,
     * jumps from 0x1c to 0x33, which is why an ID must be read from its named field rather than
     * computed from a neighbour.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f11001c;
    public static final int bottom_sheet_behavior = 0x7f110033;
    public static final int character_counter_content_description = 0x7f110038;
    public static final int character_counter_overflowed_content_description = 0x7f110039;
    public static final int character_counter_pattern = 0x7f11003a;
    public static final int chip_text = 0x7f11003b;
    public static final int clear_text_end_icon_content_description = 0x7f11003c;
    public static final int error_icon_content_description = 0x7f110045;
    public static final int exposed_dropdown_menu_content_description = 0x7f11007b;
    public static final int fab_transformation_scrim_behavior = 0x7f11007c;
    public static final int fab_transformation_sheet_behavior = 0x7f11007d;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110086;
    public static final int icon_content_description = 0x7f110087;
    public static final int item_view_role_description = 0x7f110089;
    /**
     * The name ending in _end sorts before the one ending in _start, so the end ID (0x7f1100b2) is
     * one lower than the start ID (0x7f1100b3); code must not assume the start constant is
     * numerically smaller.
     */
    public static final int material_slider_range_end = 0x7f1100b2;
    public static final int material_slider_range_start = 0x7f1100b3;
    public static final int mtrl_badge_numberless_content_description = 0x7f1100b4;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100b5;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100b6;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100b7;
    /**
     * The mtrl_picker IDs run without a gap from 0x7f1100b8 here to 0x7f1100d6 at
     * mtrl_picker_toggle_to_year_selection, 31 values in all.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f1100b8;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100b9;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100ba;
    public static final int mtrl_picker_cancel = 0x7f1100bb;
    public static final int mtrl_picker_confirm = 0x7f1100bc;
    public static final int mtrl_picker_date_header_selected = 0x7f1100bd;
    public static final int mtrl_picker_date_header_title = 0x7f1100be;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100bf;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100c0;
    public static final int mtrl_picker_invalid_format = 0x7f1100c1;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100c2;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100c3;
    public static final int mtrl_picker_invalid_range = 0x7f1100c4;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100c5;
    public static final int mtrl_picker_out_of_range = 0x7f1100c6;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100c7;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100c8;
    public static final int mtrl_picker_range_header_selected = 0x7f1100c9;
    public static final int mtrl_picker_range_header_title = 0x7f1100ca;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100cb;
    public static final int mtrl_picker_save = 0x7f1100cc;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100cd;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100ce;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100cf;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100d0;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100d1;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1100d2;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100d3;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100d4;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100d5;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100d6;
    /**
     * Another gap: 0x7f1100d7 to 0x7f1100d9 have no field in this class, then the password and
     * path names take 0xda to 0xde in name order.
     */
    public static final int password_toggle_content_description = 0x7f1100da;
    public static final int path_password_eye = 0x7f1100db;
    public static final int path_password_eye_mask_strike_through = 0x7f1100dc;
    public static final int path_password_eye_mask_visible = 0x7f1100dd;
    public static final int path_password_strike_through = 0x7f1100de;
    public static final int search_menu_title = 0x7f1100f1;
    /**
     * This is the largest value in the class, 0x7f110103. It still lies below 0x7f120000, so every
     * ID here keeps the 0x7f11 prefix.
     */
    public static final int status_bar_notification_info_overflow = 0x7f110103;
}
