/*
 * Maps names to integer ids through mutable static int fields of a class that cannot be
 * instantiated. Fields run in case-sensitive name order, capitalised names before lowercase ones,
 * and their values rise in the same order. Because the fields are not final, a reader gets
 * whatever value the field holds at the time of the read, and the values cannot serve as switch
 * case labels.
 */
package unnamed;

public final class StyleIds {
    /**
     * Private, so the class only holds static fields.
     */
    private StyleIds() {
    }

    /**
     * Values are not contiguous: CustomPopupMenu is 2132017443 and the next entry 2132017447, four
     * above, so an id cannot be found by adding one to a neighbour.
     */
    public static int CustomPopupMenu = 2132017443;
    public static int MagicKeyCollectTransThemeTransparentFloat = 2132017447;
    /**
     * These three PopupAnimation entries are consecutive, 2132017483 to 2132017485.
     */
    public static int PopupAnimationBottomRight = 2132017483;
    public static int PopupAnimationTopLeft = 2132017484;
    public static int PopupAnimationTopRight = 2132017485;
    public static int Theme_CollectCenter_FullScreens = 2132017739;
    public static int Theme_DialogHost_MaterialComponents = 2132017746;
    public static int Theme_Magic_NoActionBar_NoPreview = 2132017789;
    /**
     * From here to Theme_TransparentDialog the values step by one, 2132017865 to 2132017869.
     */
    public static int Theme_Preview_MaterialComponents = 2132017865;
    public static int Theme_SmartInfo_MaterialComponents = 2132017866;
    public static int Theme_Translucent = 2132017867;
    public static int Theme_TranslucentBg = 2132017868;
    public static int Theme_TransparentDialog = 2132017869;
    public static int TodoNoTitleDialog = 2132017984;
    public static int TransThemeTransparent = 2132017985;
    public static int TransThemeTransparentFloat = 2132017986;
    public static int TranslucentFloatTheme = 2132017987;
    public static int Widget_Magic_HwAppbarPattern_TextAppearance_Title = 2132018132;
    public static int Widget_Magic_MyHwProgressBar = 2132018423;
    /**
     * Lowercase names start here, every one valued above the capitalised entries, beginning at
     * 2132018750.
     */
    public static int alert_dialog_content_small_text_style = 2132018750;
    public static int alert_dialog_content_text_style = 2132018751;
    public static int base_activity_theme = 2132018756;
    public static int custom_webview_style = 2132018757;
    public static int dialog_schedule_details = 2132018758;
    public static int dialog_theme = 2132018759;
    public static int empty_page_container_style = 2132018760;
    public static int empty_page_desc_style = 2132018761;
    public static int empty_page_icon_style = 2132018762;
    public static int hw_floating_action_button = 2132018763;
    public static int list_item_title_text_style = 2132018765;
    public static int merge_sort_bottom_sheet = 2132018769;
    public static int popup_click_window_btn_style = 2132018770;
    public static int popup_long_click_window_btn_style = 2132018771;
    public static int popup_window_btn_style = 2132018772;
    public static int preference_primary_font = 2132018773;
    public static int privacy_statement_content1 = 2132018775;
    /**
     * The next values are 2132018776 and 2132018777, then snackbar_anim skips to 2132018779,
     * leaving 2132018778 unused in this table.
     */
    public static int privacy_statement_content2 = 2132018776;
    public static int saveProgressTheme = 2132018777;
    public static int snackbar_anim = 2132018779;
    /**
     * From style_edit_title to style_share_export each value is the previous one plus one,
     * 2132018780 up to 2132018812 across 33 entries.
     */
    public static int style_edit_title = 2132018780;
    public static int style_folder_item = 2132018781;
    public static int style_folder_update_scale = 2132018782;
    public static int style_fullscreen_item = 2132018783;
    public static int style_fullscreen_item_scale = 2132018784;
    public static int style_image_preview_title = 2132018785;
    public static int style_item_normal = 2132018786;
    public static int style_item_normal_folder = 2132018787;
    public static int style_item_normal_folder_bottom = 2132018788;
    public static int style_item_normal_scale = 2132018789;
    public static int style_item_text1 = 2132018790;
    public static int style_item_text1_update = 2132018791;
    public static int style_item_text2 = 2132018792;
    public static int style_item_text2_update = 2132018793;
    public static int style_item_text3_update = 2132018794;
    public static int style_menu_text_float = 2132018795;
    public static int style_move_list_card_layout = 2132018796;
    public static int style_preview_body = 2132018797;
    public static int style_preview_content = 2132018798;
    public static int style_preview_detail_subtitle = 2132018799;
    public static int style_preview_keyword = 2132018800;
    public static int style_preview_subtitle = 2132018801;
    public static int style_preview_time_text = 2132018802;
    public static int style_preview_title = 2132018803;
    public static int style_preview_top_title = 2132018804;
    public static int style_primary_body1_medium = 2132018805;
    public static int style_primary_body2_medium = 2132018806;
    public static int style_primary_body2_regular = 2132018807;
    public static int style_primary_medium = 2132018808;
    public static int style_regular_body3_primary = 2132018809;
    public static int style_schedule_body = 2132018810;
    public static int style_secondary_body2_regular = 2132018811;
    public static int style_share_export = 2132018812;
}
