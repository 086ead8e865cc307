/*
 * Holds named int constants for string names, read directly as static fields by other code, with
 * no methods, state or behaviour of its own. In declaration order each value is above the one
 * before it, so all are distinct. Fourteen fields are blank finals filled by the static block at
 * the end; those have values only once the class is initialized, unlike the constant ones, which
 * other classes compile in as numbers.
 */
package app.resources;

/**
 * Final and made only of static fields, so there is nothing to instantiate; since every value
 * differs from every other, a value read back maps to exactly one name.
 */
public final class StringIds {
    /**
     * Start of the first run, rising by one per line from 2131755009 to
     * abc_toolbar_collapse_description at 2131755035, twenty-seven fields in all.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * Resumes at 2131755038, leaving 2131755036 and 2131755037 unnamed in this class.
     */
    public static final int appbar_scrolling_view_behavior = 2131755038;
    public static final int bottom_sheet_behavior = 2131755039;
    /**
     * Blank finals: these three receive 2131755043, 2131755044 and 2131755045 in the static block,
     * after a skip from 2131755039, and chip_text then continues at 2131755046. Not being constant
     * expressions, they cannot be switch case labels, other classes read them at run time, and
     * reading one triggers class initialization.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 2131755046;
    /**
     * Gets 2131755047 in the static block, then the next two jump to 2131755073 and 2131755074,
     * also set there.
     */
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    /**
     * Constant again at 2131755075; after 2131755076 the values skip 2131755077 and 2131755078,
     * and after 2131755080 they skip to the blank finals at 2131755088.
     */
    public static final int fab_transformation_scrim_behavior = 2131755075;
    public static final int fab_transformation_sheet_behavior = 2131755076;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755079;
    public static final int icon_content_description = 2131755080;
    /**
     * Set to 2131755088, 2131755089 and 2131755090 in the static block, directly before
     * mtrl_picker_a11y_next_month at 2131755091.
     */
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = 2131755091;
    public static final int mtrl_picker_a11y_prev_month = 2131755092;
    public static final int mtrl_picker_announce_current_selection = 2131755093;
    public static final int mtrl_picker_cancel = 2131755094;
    public static final int mtrl_picker_confirm = 2131755095;
    public static final int mtrl_picker_date_header_selected = 2131755096;
    public static final int mtrl_picker_date_header_title = 2131755097;
    public static final int mtrl_picker_date_header_unselected = 2131755098;
    /**
     * Blank final given 2131755099, the slot between 2131755098 above and 2131755100 below.
     */
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 2131755100;
    public static final int mtrl_picker_invalid_format_example = 2131755101;
    public static final int mtrl_picker_invalid_format_use = 2131755102;
    public static final int mtrl_picker_invalid_range = 2131755103;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 2131755105;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755106;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755107;
    public static final int mtrl_picker_range_header_selected = 2131755108;
    public static final int mtrl_picker_range_header_title = 2131755109;
    public static final int mtrl_picker_range_header_unselected = 2131755110;
    public static final int mtrl_picker_save = 2131755111;
    public static final int mtrl_picker_text_input_date_hint = 2131755112;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755113;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755114;
    public static final int mtrl_picker_text_input_day_abbr = 2131755115;
    public static final int mtrl_picker_text_input_month_abbr = 2131755116;
    public static final int mtrl_picker_text_input_year_abbr = 2131755117;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755118;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755120;
    /**
     * With mtrl_picker_toggle_to_day_selection, these take 2131755119, 2131755121 and 2131755122
     * around the constant at 2131755120, so the run continues unbroken to 2131755126.
     */
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 2131755123;
    public static final int path_password_eye_mask_strike_through = 2131755124;
    public static final int path_password_eye_mask_visible = 2131755125;
    public static final int path_password_strike_through = 2131755126;
    public static final int search_menu_title = 2131755128;
    /**
     * Last and highest value, 2131755130; 2131755127 and 2131755129 are not named here.
     */
    public static final int status_bar_notification_info_overflow = 2131755130;

    static {
        // Assigns each of the fourteen blank finals exactly once during class initialization; the
        // compiler rejects a missing or repeated assignment, so moving a value into its
        // declaration means removing its line here.
        character_counter_content_description = 2131755043;
        character_counter_overflowed_content_description = 2131755044;
        character_counter_pattern = 2131755045;
        clear_text_end_icon_content_description = 2131755047;
        error_icon_content_description = 2131755073;
        exposed_dropdown_menu_content_description = 2131755074;
        mtrl_badge_numberless_content_description = 2131755088;
        mtrl_chip_close_icon_content_description = 2131755089;
        mtrl_exceed_max_badge_number_suffix = 2131755090;
        mtrl_picker_day_of_week_column_header = 2131755099;
        mtrl_picker_navigate_to_year_description = 2131755104;
        mtrl_picker_toggle_to_day_selection = 2131755119;
        mtrl_picker_toggle_to_year_selection = 2131755121;
        password_toggle_content_description = 2131755122;
    }
}
