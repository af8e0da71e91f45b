/*
 * Maps view names to integer ids in public static fields. None of the fields is final, so any code
 * can reassign an id at run time, and readers then see the current value. The values rise in the
 * same order as the names sort as text.
 */
package unnamed;

public final class ViewIdResources {
    /**
     * The clickable span id sits just below the custom action block but is not part of it.
     */
    public static int accessibility_action_clickable_span = 2131361810;
    /**
     * The thirty-two custom action ids, numbered 0 to 31, take consecutive values in text sort
     * order, so action_10 follows action_1 and action_2 comes after action_19. Look an action up
     * by its name; adding an offset to action_0 gives the wrong id.
     */
    public static int accessibility_custom_action_0 = 2131361811;
    public static int accessibility_custom_action_1 = 2131361812;
    public static int accessibility_custom_action_10 = 2131361813;
    public static int accessibility_custom_action_11 = 2131361814;
    public static int accessibility_custom_action_12 = 2131361815;
    public static int accessibility_custom_action_13 = 2131361816;
    public static int accessibility_custom_action_14 = 2131361817;
    public static int accessibility_custom_action_15 = 2131361818;
    public static int accessibility_custom_action_16 = 2131361819;
    public static int accessibility_custom_action_17 = 2131361820;
    public static int accessibility_custom_action_18 = 2131361821;
    public static int accessibility_custom_action_19 = 2131361822;
    public static int accessibility_custom_action_2 = 2131361823;
    public static int accessibility_custom_action_20 = 2131361824;
    public static int accessibility_custom_action_21 = 2131361825;
    public static int accessibility_custom_action_22 = 2131361826;
    public static int accessibility_custom_action_23 = 2131361827;
    public static int accessibility_custom_action_24 = 2131361828;
    public static int accessibility_custom_action_25 = 2131361829;
    public static int accessibility_custom_action_26 = 2131361830;
    public static int accessibility_custom_action_27 = 2131361831;
    public static int accessibility_custom_action_28 = 2131361832;
    public static int accessibility_custom_action_29 = 2131361833;
    public static int accessibility_custom_action_3 = 2131361834;
    public static int accessibility_custom_action_30 = 2131361835;
    public static int accessibility_custom_action_31 = 2131361836;
    public static int accessibility_custom_action_4 = 2131361837;
    public static int accessibility_custom_action_5 = 2131361838;
    public static int accessibility_custom_action_6 = 2131361839;
    public static int accessibility_custom_action_7 = 2131361840;
    public static int accessibility_custom_action_8 = 2131361841;
    public static int accessibility_custom_action_9 = 2131361842;
    /**
     * From here on the values still rise with the names but leave gaps, so neighbours in this list
     * need not have adjacent ids.
     */
    public static int action_container = 2131361855;
    public static int action_divider = 2131361860;
    public static int action_image = 2131361862;
    public static int action_text = 2131361868;
    public static int actions = 2131361869;
    public static int async = 2131361942;
    public static int blocking = 2131361976;
    public static int chronometer = 2131362089;
    public static int dialog_button = 2131362263;
    public static int edit_text_id = 2131362325;
    public static int forever = 2131362443;
    public static int hide_ime_id = 2131362489;
    public static int icon = 2131362722;
    public static int icon_group = 2131362727;
    public static int info = 2131362781;
    public static int italic = 2131362797;
    public static int line1 = 2131362923;
    public static int line3 = 2131362924;
    public static int normal = 2131363139;
    public static int notification_background = 2131363142;
    public static int notification_main_column = 2131363143;
    public static int notification_main_column_container = 2131363144;
    public static int right_icon = 2131363409;
    public static int right_side = 2131363411;
    /**
     * The tag ids are close together but skip some numbers, for example after pane_title and after
     * screen_reader_focusable, so offset arithmetic does not work on them either.
     */
    public static int tag_accessibility_actions = 2131363599;
    public static int tag_accessibility_clickable_spans = 2131363600;
    public static int tag_accessibility_heading = 2131363601;
    public static int tag_accessibility_pane_title = 2131363602;
    public static int tag_on_apply_window_listener = 2131363605;
    public static int tag_on_receive_content_listener = 2131363606;
    public static int tag_on_receive_content_mime_types = 2131363607;
    public static int tag_screen_reader_focusable = 2131363608;
    public static int tag_state_description = 2131363610;
    public static int tag_transition_group = 2131363611;
    public static int tag_unhandled_key_event_manager = 2131363612;
    public static int tag_unhandled_key_listeners = 2131363613;
    public static int tag_window_insets_animation_callback = 2131363614;
    /**
     * text and text2 have adjacent ids, and title ends the list with the highest value.
     */
    public static int text = 2131363618;
    public static int text2 = 2131363619;
    public static int time = 2131363658;
    public static int title = 2131363664;

    /**
     * The private constructor keeps the class from being instantiated elsewhere; it only carries
     * static fields.
     */
    private ViewIdResources() {}
}
