/*
 * Groups the string identifiers of the vision engines as public constants, with no instances and
 * no behavior. Every value is distinct and ends in the suffix _engine, and the value, not the
 * constant's name, is the identifier itself.
 */
package com.hihonor.mcs.intelligence.visionkit.api.engine;

/**
 * Being constant expressions, these strings are fixed into any code that refers to them when that
 * code is built, so changing a value needs those users rebuilt as well.
 */
public class EngineName {

    //私有构造函数，防止外部实例化
    private EngineName() {}

    /**
     * In most entries the value is the constant name in lower case plus _engine; the entries below
     * note where it differs.
     */
    public static final String DOC_SCAN = "doc_scan_engine";
    public static final String ORDER_CLASSIFY = "order_classify_engine";
    public static final String IMAGE_LABEL = "image_label_engine";
    public static final String FACE_DETECT = "face_detect_engine";
    public static final String POSTURE = "posture_engine";
    public static final String BLOCK_DETECT = "block_detect_engine";
    public static final String IMAGE_QUALITY = "image_quality_engine";
    public static final String FACE_CLUSTER = "face_cluster_engine";
    public static final String LAYOUT_ANALYSIS = "layout_analysis_engine";
    public static final String CODE_SCAN = "code_scan_engine";
    public static final String FACE_ENHANCE = "face_enhance_engine";
    public static final String CODE_SCAN_ROUTE_ENGINE = "code_scan_route_engine";
    public static final String IMAGE_FEATURE = "image_feature_engine";
    public static final String VISION_LAYOUT = "vision_layout_engine";
    public static final String PRELOAD_CODE = "preload_code_engine";
    public static final String FACE_QUALITY_DETECT = "face_quality_detect_engine";
    public static final String FOCUS_OCR = "focus_ocr_engine";
    public static final String FACE_ENHANCE_SOLUTION = "face_enhance_solution_engine";
    /**
     * The value of COMMAND_ERASER_SOLUTION_CLOUD has no cloud segment, unlike COMMAND_ERASER_CLOUD
     * just below; the two names map to different identifiers.
     */
    public static final String COMMAND_ERASER_SOLUTION_CLOUD = "command_eraser_solution_engine";
    public static final String COMMAND_ERASER_CLOUD = "command_eraser_cloud_engine";
    public static final String IMAGE_ENHANCE = "image_enhance_engine";
    public static final String IMAGE_ERASER_CLOUD = "image_eraser_cloud_engine";
    public static final String FACE_GENERATE = "face_generate_engine";
    public static final String MULTI_OBJECTS_DETECT = "multi_objects_detect_engine";
    public static final String FACE_FRAUD = "face_fraud_engine";
    public static final String AESTHETICS_IMAGE = "aesthetics_image_engine";
    public static final String IMAGE_CURATION  = "image_curation_engine";
    public static final String IMAGE_COMPOSITION = "image_composition_engine";
    public static final String ERASER_FEATURE_SOLUTION = "eraser_feature_solution_engine";
    public static final String IMAGE_SMART_PICKER_SOLUTION = "image_smart_picker_solution_engine";
    public static final String VIDEO_SMART_PICKER_SOLUTION = "video_smart_picker_solution_engine";
    public static final String IMAGE_RECOMMENDER_SOLUTION = "image_recommender_solution_engine";
    public static final String IMAGE_SEGMENT = "image_segment_engine";
    public static final String IMAGE_SEGMENT_SOLUTION = "image_segment_solution_engine";
    
    public static final String AESTHETICS_SCORE = "aesthetics_score_engine";
    public static final String AESTHETICS_VIDEO = "aesthetics_video_engine";
    public static final String AESTHETICS_VIDEO_SUMMARY = "aesthetics_video_summary_engine";
    public static final String SMART_TITLE = "smart_title_engine";
    public static final String IMAGE_STYLE = "image_style_engine";
    public static final String IMAGE_COMPOSITION_SOLUTION = "image_composition_solution_engine";
    public static final String TEXT_MATCH = "text_match_engine";
    public static final String TEXT_FEATURE_EXTRACT = "text_feature_extract_engine";
    public static final String STORY_RECOMMENDATION_SOLUTION = "story_recommendation_solution_engine";
    public static final String CAMERA_ALGO_WRAP = "camera_algo_wrap_engine";
    /**
     * QUALITY_INSPECT_ENGINE, like CODE_SCAN_ROUTE_ENGINE, carries the suffix in the constant name
     * as well as in the value.
     */
    public static final String QUALITY_INSPECT_ENGINE = "quality_inspect_engine";
    public static final String SCREEN_SHOT_OCR = "screen_shot_ocr_engine";
    public static final String SIMILAR_IMAGE_BEST = "similar_image_best_engine";
    public static final String SENSITIVE_DETECT = "sensitive_detect_engine";
    public static final String SIMILAR_IMAGE_CLUSTER = "similar_image_cluster_engine";
    public static final String IMAGE_FEATURE_EXTRACT = "image_feature_extract_engine";
    public static final String SOCIAL_ANALYSIS = "social_analysis_engine";
    /**
     * The value reads telephoto_enhance rather than matching the constant name TELEPHOTO_ENHANCER.
     */
    public static final String TELEPHOTO_ENHANCER = "telephoto_enhance_engine";
    public static final String IMAGE_EXTEND = "image_extend_engine";
    /**
     * CLIP_LABEL maps to an identifier with an extra detect segment.
     */
    public static final String CLIP_LABEL = "clip_label_detect_engine";
    public static final String CLIP_PACKAGE = "clip_package_engine";
    /**
     * The value uses the shortened segment descript, so match it by this exact string rather than
     * by the constant name.
     */
    public static final String IMAGE_CONTENT_DESCRIPTOR = "image_content_descript_engine";
    /**
     * Separate from FOCUS_OCR; the two identifiers differ only by the cloud segment.
     */
    public static final String FOCUS_OCR_CLOUD = "focus_ocr_cloud_engine";
    /**
     * Distinct from both IMAGE_FEATURE_EXTRACT and SIMILAR_IMAGE_CLUSTER, despite sharing parts of
     * their names.
     */
    public static final String SIMILAR_IMAGE_FEATURE_EXTRACT = "similar_image_feature_extract_engine";
}
