/*
 * Holds attribute-id arrays and the index constants that name positions in them. Each array name
 * prefixes its constants, numbered from 0 in alphabetical suffix order. For example,
 * LoadingNodeView_star_size is 7, the eighth of the nine LoadingNodeView entries, and
 * VerticalProgressBar_stroke_width is 6, the last of seven. Every array is sorted ascending, and
 * its constants run from 0 to its length minus one. Adding or removing an entry in an array shifts
 * the constants of every later entry, so the array and its constants must change together. Some
 * ids occur in more than one array at different positions: 2130969830 is index 2 in
 * ExpandableFlowView but index 1 in UserAvatarFlowView. An index constant is therefore valid only
 * with its own array, even where names such as element_spacing or max_line repeat. The fields are
 * public, static and not final, and the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

public final class StyleableIds {
    public static int ExpandableFlowView_element_spacing = 0;
    public static int ExpandableFlowView_expend_view_width = 1;
    public static int ExpandableFlowView_line_spacing = 2;
    public static int ExpandableFlowView_max_line = 3;
    public static int LoadingLineShimmer_colors = 0;
    public static int LoadingLineShimmer_duration = 1;
    public static int LoadingLineShimmer_line_height = 2;
    public static int LoadingLineShimmer_spacing = 3;
    public static int LoadingNodeView_complete_src = 0;
    public static int LoadingNodeView_default_color = 1;
    public static int LoadingNodeView_default_src = 2;
    public static int LoadingNodeView_node_init_alpha = 3;
    public static int LoadingNodeView_node_size = 4;
    public static int LoadingNodeView_star_colors = 5;
    public static int LoadingNodeView_star_repeat_mode = 6;
    public static int LoadingNodeView_star_size = 7;
    public static int LoadingNodeView_start_color_id = 8;
    public static int MainView_exampleString = 0;
    public static int MaxHeightRecyclerView_maxRvHeight = 0;
    public static int ShadowLayout_layoutBackground = 0;
    public static int ShadowLayout_radius = 1;
    public static int ShadowLayout_shadowColor = 2;
    public static int ShadowLayout_shadowSize = 3;
    public static int ShadowLayout_xOffect = 4;
    public static int ShadowLayout_yOffect = 5;
    public static int ShimmerFrameLayout_animation_duration = 0;
    public static int ShimmerFrameLayout_background_color = 1;
    public static int ShimmerFrameLayout_border_radius = 2;
    public static int ShimmerFrameLayout_border_width = 3;
    public static int ShimmerFrameLayout_gradient_colors = 4;
    public static int ShimmerFrameLayout_gradient_positions = 5;
    public static int ShimmerFrameLayout_is_rtl = 6;
    public static int ShimmerFrameLayout_shadow_radius = 7;
    public static int TransparentRoundRectView_overlayColor = 0;
    public static int UserAvatarFlowView_element_spacing = 0;
    public static int UserAvatarFlowView_line_spacing = 1;
    public static int UserAvatarFlowView_max_elements_per_line = 2;
    public static int UserAvatarFlowView_max_line = 3;
    public static int UserAvatarFlowView_show_user_name = 4;
    public static int VerticalProgressBar_dash_stroke = 0;
    public static int VerticalProgressBar_max = 1;
    public static int VerticalProgressBar_min = 2;
    public static int VerticalProgressBar_primary_color = 3;
    public static int VerticalProgressBar_progress = 4;
    public static int VerticalProgressBar_secondary_color = 5;
    public static int VerticalProgressBar_stroke_width = 6;
    public static int[] ExpandableFlowView = {2130969026, 2130969070, 2130969830, 2130969938};
    public static int[] LoadingLineShimmer = {2130968899, 2130969020, 2130969829, 2130970205};
    public static int[] LoadingNodeView = {2130968902, 2130968973, 2130968974, 2130970016, 2130970017, 2130970219, 2130970220, 2130970221, 2130970229};
    public static int[] MainView = {2130969058};
    public static int[] MaxHeightRecyclerView = {2130969934};
    public static int[] ShadowLayout = {2130969740, 2130970095, 2130970153, 2130970158, 2130970487, 2130970488};
    public static int[] ShimmerFrameLayout = {2130968637, 2130968667, 2130968708, 2130968709, 2130969153, 2130969154, 2130969690, 2130970160};
    public static int[] TransparentRoundRectView = {2130970032};
    public static int[] UserAvatarFlowView = {2130969026, 2130969830, 2130969937, 2130969938, 2130970188};
    public static int[] VerticalProgressBar = {2130968962, 2130969924, 2130969946, 2130970083, 2130970084, 2130970142, 2130970244};

    private StyleableIds() {}
}
