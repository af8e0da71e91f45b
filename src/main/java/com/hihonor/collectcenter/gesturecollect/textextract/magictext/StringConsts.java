/*
 * Groups fixed strings and a few integers into static nested holder classes by feature:
 * speech-recognition settings, address and contact field labels, goods categories, number-type
 * keywords, input and schedule text, and on-screen and translatable copy. Nothing here holds state
 * or runs logic; callers read the values directly as StringConsts.Group.NAME, with no instance of
 * any class. Every member is static final and set from a literal, so the compiler inlines its
 * value into each class that uses it, and a changed value only reaches callers that are
 * recompiled. Several groups repeat the same text under different names, and those names cannot be
 * told apart by value at run time.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

/**
 * 通用的字符串常量
 */
public final class StringConsts {
    // ASR相关
    public static final class AsrConsts {
        /**
         * SAMPLE_RATE, BIT_RATE and CHANNEL are int compile-time constants, so callers can use
         * them directly in case labels or other constant expressions.
         */
        public static final int SAMPLE_RATE = 16000;
        public static final int BIT_RATE = 16;
        public static final int CHANNEL = 1;
        public static final String COMPRESS = "raw";
        /**
         * This literal matches the leading segments of this file's own package, but it is a
         * separate string, so renaming the package leaves it unchanged.
         */
        public static final String PKG_NAME = "com.hihonor.collectcenter";
        public static final String CONVERT_FINAL = "final";
        public static final String COUNTRY_CODE = "CN";
        public static final String LANGUAGE = "zh-CN";
        public static final String CONNECT_SUCCESS = "Connect Success";
        public static final String UNKNOWN_TYPE = "unknown";
    }

    public static final class AddressEntity {
        // 地址信息提取
        public static final String CODE_SUCCESS = "0";
        /**
         * Same text as UI.LOCATION_NAME, so a comparison by value cannot tell which of the two
         * constants produced a string.
         */
        public static final String LOCATION_NAME = "地点名称";
        public static final String ADDRESS_PREFIX = "地址：";
        public static final String CATEGORY = "类别";
        public static final String DETAIL_ADDRESS = "详细地址";

        /**
         * The private constructor keeps the holder from being instantiated, so its members can
         * only be reached statically.
         */
        private AddressEntity() {
        }
    }


    // 联系人字段
    public static final class Contact {
        /**
         * ADDRESS_TYPE_COMPANY and FIELD_COMPANY share the same text, so a map keyed by these
         * values would merge them. A string switch listing both as case labels fails to compile as
         * a duplicate label.
         */
        public static final String ADDRESS_TYPE_HOME = "住宅";
        public static final String ADDRESS_TYPE_COMPANY = "公司";
        public static final String ADDRESS_TYPE_OTHER = "其他";
        public static final String FIELD_ADDRESS = "地址";
        /**
         * The _EN constants are lowercase words; String.equals is case-sensitive, so text with a
         * capital first letter does not equal FIELD_ADDRESS_EN.
         */
        public static final String FIELD_ADDRESS_EN = "address";
        public static final String FIELD_MOBILE_NUMBER = "手机号";
        /**
         * FIELD_NAME_FULL and FIELD_NAME hold different text, so a check against one does not
         * match values equal to the other.
         */
        public static final String FIELD_NAME_FULL = "姓名";
        public static final String FIELD_MOBILE = "手机";
        public static final String FIELD_MAIL = "邮件";
        public static final String FIELD_EMAIL = "邮箱";
        public static final String FIELD_EMAIL_EN = "email";
        public static final String FIELD_COMPANY = "公司";
        public static final String FIELD_COMPANY_EN = "company";
        /**
         * The three specific address labels each add a prefix to the text of FIELD_ADDRESS, so a
         * substring search for FIELD_ADDRESS also matches all three of them.
         */
        public static final String FIELD_OTHER_ADDRESS = "其他地址";
        public static final String FIELD_COMPANY_ADDRESS = "公司地址";
        public static final String FIELD_HOME_ADDRESS = "住宅地址";
        public static final String FIELD_NAME = "名称";
        public static final String FIELD_NAME_EN = "name";
        public static final String FIELD_POSITION = "职位";
        public static final String FIELD_POSITION_EN = "position";
        public static final String FIELD_PHONE = "电话";
        public static final String FIELD_PHONE_EN = "phone";
        /**
         * Same text as FIELD_POSITION; the same duplicate-label rule applies if both appear in one
         * string switch.
         */
        public static final String FIELD_JOB_TITLE = "职位";
        public static final String FIELD_CONTACT = "联系人";
        /**
         * Same "0" as AddressEntity.CODE_SUCCESS; the two groups keep their own copy.
         */
        public static final String CODE_SUCCESS = "0";

        /**
         * The private constructor blocks instantiation, so the fields are reached only through the
         * class name.
         */
        private Contact() {
        }
    }

    public static final class PersonalInfoTranslation {
        public static final String PERSONAL_INFO_COLLECTION_DESCRIPTION = "信息聚合 高效管理";

        private PersonalInfoTranslation() {
        }
    }

    // 快递物品类型
    public static final class ExpressGoodsCategory {
        /**
         * Category labels are compared as exact text, so any change here must match the strings
         * that callers test against or store.
         */
        public static final String GOODS_FOOD = "食品饮料";

        public static final String GOODS_BEAUTY = "美妆护肤";

        public static final String GOODS_FITMENT = "家具家电";

        public static final String GOODS_DRESS = "服装";

        public static final String GOODS_SPORT = "体育运动";

        public static final String GOODS_PRIVATE = "隐私物品";

        public static final String GOODS_DIGITAL = "数码产品";

        public static final String GOODS_LIFE = "生活用品";

        public static final String GOODS_PET = "宠物用品";

        public static final String GOODS_HOUSE = "家居用品";

        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private ExpressGoodsCategory() {
        }
    }

    /**
     * 账号、密码、卡号、证号等号码类信息的关键词
     */
    public static final class Keywords {
        /**
         * Keyword fragments are short and matched as exact text; ACCOUNT, CARD_NO and the other
         * entries all hold distinct values.
         */
        public static final String ACCOUNT = "账号";
        public static final String CARD_NO = "卡号";
        public static final String CERTIFICATE_NO = "证书编号";
        public static final String CERT_NO = "证号";
        public static final String HOUSEHOLD_NO = "户号";
        public static final String ENGINE_NO = "发动机号";
        public static final String IDENTIFIER = "识别代号";
        public static final String PASSPORT_NO = "护照号";
        public static final String NUMBER = "号码";
        public static final String PASSWORD = "密码";
        public static final String AFFAIR = "事务";
        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private Keywords() {
        }
    }

    public static final class GlobalInputConsts {
        public static final String GLOBAL_INPUT = "全局输入";
        /**
         * A complete sentence used as one string; edit the wording as a whole rather than
         * splitting it.
         */
        public static final String GLOBAL_INPUT_DESC = "开启后，在各类应用信息填写时，可智能推荐姓名、电话、地址等记忆信息";
        public static final String GLOBAL_INPUT_FROM_MEMORY = "来自YOYO记忆";
        public static final String GLOBAL_INPUT_SECURITY_VERIFICATION = "安全验证后查看记忆";

        // 验证方式标题（人脸识别，指纹，pin密码，图形，密码）
        public static final String GLOBAL_INPUT_FACE_TITLE = "人脸识别中";
        public static final String GLOBAL_INPUT_FINGER_TITLE = "指纹识别中";
        /**
         * The PIN and password titles hold different text, so the two verification methods show
         * different headings.
         */
        public static final String GLOBAL_INPUT_PIN_TITLE = "验证密码";
        public static final String GLOBAL_INPUT_PATTERN_TITLE = "输入图形";
        public static final String GLOBAL_INPUT_PASSWORD_TITLE = "输入密码";
    }

    public static final class ScheduleConsts {
        /**
         * SCHEDULE_REMINDER holds the same text as UI.CALENDAR_REMIND; they are separate constants
         * with equal values.
         */
        public static final String SCHEDULE_INFO = "识别到多个日程信息";
        public static final String SCHEDULE_REMINDER = "日程提醒";
        public static final String SCHEDULE_VIEW = "查看日程";
    }

    public static final class UI {

        /**
         * The UI holder mixes labels, dialog text and format patterns; only the entries with %1$
         * placeholders need an argument when shown.
         */
        public static final String ANNIVERSARY = "纪念日";
        public static final String YOYO_MEMORIES = "YOYO记忆";
        public static final String BEGIN_GUIDE = "为您准备了一份 新手引导";


        public static final String LOCATION_TEXT = "位置地点";
        public static final String CONTRACT_TEXT = "联系方式";
        public static final String LINK_TEXT = "文字";
        public static final String PARK_TEXT = "车辆停放";
        public static final String CAR_TEXT = "停车位";
        public static final String RESTAURANT_TEXT = "餐厅";
        public static final String HOTEL_TEXT = "酒店";
        public static final String FOOD_TEXT = "取餐码";
        public static final String PHONE_NUMBER_TEXT = "电话号码";
        public static final String ADDRESS_TEXT = "地址信息";
        public static final String TICKET_INVOICE_TEXT = "发票";
        public static final String ID_CATEGORY = "证件";
        public static final String ID_SUBCATEGORY = "身份证";
        public static final String FOOD_VALUE = "票据";
        public static final String JUMP_TEXT = "导航";

        public static final String PARKING_LOCATION = "停车位置";
        public static final String LOCATION = "地点";
        public static final String SPECIFIC_LOCATION = "具体位置";
        public static final String LOCATION_NAME = "地点名称";
        public static final String SPECIFIC_ADDRESS = "具体地址";
        public static final String PHONE_TEXT = "电话";
        public static final String ADD_CONTACT = "添加联系人";
        public static final String BIRTHDAY = "生日";
        public static final String DINGTALK = "钉钉";
        public static final String FEISHU = "飞书";
        public static final String TENCENT_MEETING = "腾讯会议";
        public static final String ZOOM = "Zoom";
        public static final String EXPRESS_PICK_TEXT = "取件码";
        public static final String EXPRESS_SEND_TEXT = "寄件码";
        public static final String PRODUCT_CONTENT = "商品内容";
        public static final String EXPRESS_SENT_STATUS = "已寄出";
        // 快递-取件地址
        public static final String EXPRESS_PICK_ADDRESS = "取件地址";
        // 快递-上门时间
        public static final String EXPRESS_SEND_CALL_TIME = "上门时间";
        // 快递-取件位置
        public static final String EXPRESS_PICK_LOCATION = "取件位置";
        // 快递-寄件状态
        public static final String EXPRESS_SEND_STATUS = "寄件状态";
        // 寄件完成
        public static final String EXPRESS_SEND_STATUS_DONE = "已寄件";
        // 待寄件
        public static final String EXPRESS_SEND_STATUS_WAIT = "待寄件";
        public static final String KEEP_ACCOUNTS = "记账";
        // 快递-取件状态
        public static final String EXPRESS_PICK_STATUS = "取件状态";
        // 取件完成
        public static final String EXPRESS_PICK_STATUS_DONE = "已取件";
        public static final String EXPRESS_PICK_STATUS_WAIT = "待取件";
        public static final String DUPLICATE_ACCOUNT = "重复账单 不计入";
        // 截图
        public static final String SCREENSHOT = "截图";

        public static final String NO_MATCHING_RESULT = "没有匹配的结果";
        public static final String VIDEO_SCREENSHOT = "视频截图";
        public static final String AUDIO_ORIGINAL = "音频原文";
        public static final String AI_CONCLUSION = "AI 总结";
        /**
         * The SUMMARY_ERROR_* tips are separate messages for different failure cases; each is a
         * complete sentence with its own punctuation.
         */
        public static final String SUMMARY_ERROR_TIP = "抱歉，文档体积过大，无法为您总结文档内容。";
        public static final String SUMMARY_ERROR_AUDIO_TIP = "抱歉，音频内容未能成功提取文本信息，因此无法进行AI总结";
        public static final String SUMMARY_ERROR_EMPTY_TIP = "未提取到有效文本，暂无法生成AI总结。";
        public static final String SUMMARY_ERROR_ILLEGAL_TIP = "抱歉，此内容，暂不支持AI总结。";
        public static final String RULE_AJUST_TIP = "补充更多描述，帮助AI准确归纳记忆";
        public static final String SUMMARY_ERROR_FORMAT_TIP = "AI总结暂不支持当前文件格式";

        public static final String DEFAULT_TEXT = "让每一次记住，都有迹可循。";

        public static final String AI_KEEP_ACCOUNTS = "AI 记账";
        public static final String CALENDAR_REMIND = "日程提醒";
        public static final String CANCEL = "取消";
        public static final String COUPON_CODE = "券码";
        public static final String NO_NETWORK = "没有网络连接";
        public static final String BETA_TAG = "Beta";
        public static final String STOP_SERVICE = "停止服务";
        public static final String STOP_SERVICE_AND_CLEAR_DATA = "停止服务并清除个人数据";
        public static final String CAR_NUMBER_SUBCATEGORY = "车牌号";
        public static final String VIDEO_DIALOG_TITLE = "视频连续记";
        public static final String VIDEO_DIALOG_CONTENT = "在已解析过的视频中连续使用AI键或三指下滑记录画面，可以将所有画面都将保存在同一个视频记忆里，你可以在记忆详情页查看记录下的每一个视频画面。";
        public static final String VOICE_RECORD_TITLE = "语音记录";

        public static final String RELATED_MEMORY = "相关记忆";
        /**
         * The two VIDEO_SUMMERY_ERROR_TIP values differ only by their reason clause; the leading
         * spaces before the name do not affect the value.
         */
        public static final String  VIDEO_SUMMERY_ERROR_TIP_1 = "当前视频内容过短，暂不支持AI总结";
        public static final String VIDEO_SUMMERY_ERROR_TIP_2 = "当前视频内容无意义内容较多，暂不支持AI总结";
        public static final String VIDEO_DIALOG_TIP = "知道了";
        public static final String VIDEO_SUMMARY_LOADING_TIP = "您的视频正在进行 AI 智能分析，预计耗时1-10分钟。您无需停留在此页面，离开后分析将继续进行，不受影响。请注意，在用户访问量较大或视频内容较短的情况下，AI 将仅为您生成屏幕画面摘要。";

        /**
         * Used with String.format and one argument: for example
         * String.format(YOYO_MEMORIES_WITH_YOU, 12) gives "YOYO记忆已陪伴您12天". Since %1$s takes any
         * object, a null argument prints "null" instead of failing.
         */
        public static final String YOYO_MEMORIES_WITH_YOU = "YOYO记忆已陪伴您%1$s天";
        public static final String YOYO_DIALOGUE = "YOYO对话";
        public static final String COLLECTION_NAME = "合集名称不能包含特殊字符";
        public static final String COLLECTION_RULE = "合集规则不能包含特殊字符";
        public static final String NO_COLLECTION = "没有合集";
        public static final String NO_COLLECTION_TIPS = "请选择要加入的合集";
        public static final String COLLECTION_NAME_EXISTS = "合集名字已存在，请重新输入";
        public static final String TODAY = "今天";
        /**
         * %1$d needs an integral argument: String.format(COLLECTION_CASUAL_NUM, 3) gives "共 3
         * 条语音". A String argument throws IllegalFormatConversionException, and no argument throws
         * MissingFormatArgumentException.
         */
        public static final String COLLECTION_CASUAL_NUM = "共 %1$d 条语音";
        /**
         * Same %1$d rule as COLLECTION_CASUAL_NUM, without the leading word: 1 gives "1 条语音".
         */
        public static final String COLLECTION_CASUAL_NUM_SINGLE = "%1$d 条语音";
        /**
         * Same text as StrNeedTranslation.INSTANT_MEMORY_BUTTON_TEXT; the two are separate
         * constants with equal values.
         */
        public static final String CASUAL_NOTE = "随口记";
        public static final String COMPILATION_LATER_TIPS = "通过智能感知，显示未看完的文章等信息";

        public static final String COLLECTION_FEATURE = "稍后再看合集功能开发暂未完整，敬请期待！";

        /**
         * Formatted with an integral count: 2 gives "是否删除 2 条记忆？". The same format exceptions
         * apply as for COLLECTION_CASUAL_NUM.
         */
        public static final String DELETE_MEMORY_DIALOG_TITLE = "是否删除 %1$d 条记忆？";
        public static final String DELETE_DIALOG_TIP = "已删除记忆可在“更多”>“最近删除”中查看或恢复。";
        /**
         * The collection name and rule messages are separate texts shown for different checks;
         * changing one does not change the others.
         */
        public static final String COLLECTION_NAME_REPEAT = "合集名称不能和预设合集重名";
        public static final String CHOOSE_MAP_APP="选择地图应用";

        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private UI() {
        }
    }

    /**
     * The order "final static" means the same in Java as "static final"; this holder is reached
     * through the class name like the others.
     */
    public final static class StrNeedTranslation {
        public static final String YOYO_MEMORY_WELCOME_TITLE = "欢迎来到YOYO记忆";
        public static final String YOYO_MEMORY_STORAGE_FUNDAMENTALS = "了解收藏空间以及基本功能";
        public static final String YOYO_MEMORY_AI_KEY_SCREEN_RECOGNITION_RECORD_TITLE = "识屏记";
        public static final String YOYO_MEMORY_COLLECTION_SPACE_USAGE_SCENARIOS = "收藏空间使用场景";
        public static final String YOYO_MEMORY_AI_KEY_ENABLED = "已开启";
        public static final String YOYO_MEMORY_AI_KEY_NOT_ENABLED = "未开启";
        public static final String YOYO_MEMORY_AUTOMATIC_RECOGNITION_MEAL_CODE = "取餐码自动识别";
        public static final String YOYO_MEMORY_AI_KEY_PHOTO_NOTES_TITLE = "拍照记";
        public static final String YOYO_MEMORY_AI_KEY_FLASH_TITLE = "AI键闪记";
        public static final String YOYO_MEMORY_AI_KEY_SCREEN_RECOGNITION_RECORD_CONTENT = "识别并记忆屏幕内容";
        public static final String YOYO_MEMORY_AI_KEY_PHOTO_NOTES_CONTENT = "拍照后自动记忆";
        public static final String YOYO_MEMORY_AUTOMATIC_RECOGNITION_MEAL_CONTENT = "自动识别取餐码，便捷取餐";
        public static final String YOYO_MEMORY_HOW_EASILY_REMEMBER_INFORMATION_TIPS = "一键获取，随心记";
        public static final String YOYO_MEMORY_HOW_EASILY_REMEMBER_INFORMATION = "如何轻松记忆信息";
        public static final String YOYO_MEMORY_AI_KEY_INFORMATION_FLASH_TITLE = "信息闪记";
        public static final String YOYO_MEMORY_CONVERSATION_CONTENT = "自动记忆与YOYO对话的内容";
        public static final String YOYO_MEMORY_AI_KEY_INFORMATION_FLASH_CONTENT = "按下AI键或三指下滑，自动提取屏幕中网页、视频、文档、图片等信息，并保存至AI记忆。";
        public static final String YOYO_MEMORY_GLOBAL_CONTENT = "识别并自动记忆个人相关信息";
        public static final String YOYO_MEMORY_MANAGING="管理记忆";
        /**
         * Like the other entries here, this text is a single literal, so any translated form must
         * be supplied apart from this constant.
         */
        public static final String YOYO_AUTOMATICALLY_MEMORIZE_PROMPT_CONTENT="数据来自您与YOYO智能体的对话及荣耀AI·基础服务";
        public static final String INTELLIGENT_ASSOCIATION_CONTENT="新增的关联内容自动纳入此合集";
        /**
         * Same text as UI.CASUAL_NOTE, so code that compares by value treats the two as equal.
         */
        public static final String INSTANT_MEMORY_BUTTON_TEXT = "随口记";
        public static final String YOYO_MEMORY_CONVERSATION_TITLE = "对话记忆";
        public static final String EXPAND_BUSINESS="扩展业务";
        public static final String YOYO_MEMORY_USE_SMALL_TRICKS_TIPS="解决容易忘问题，贴心记";
        public static final String YOYO_MEMORY_USE_SMALL_TRICKS = "YOYO记忆使用小妙招";
        public static final String YOYO_MEMORY_RECOGNITION_SCOPE = "取餐码获取说明";
        public static final String YOYO_MEMORY_MANAGING_TIPS="智能合集，帮你管";
        public static final String AI_ASSISTANT_VOICE_RECORD_TIP = "长按语音输入，松手完成记忆";
        public static final String YOYO_MEMORY_GLOBAL_TITLE = "自动记忆";

        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private StrNeedTranslation() {
        }
    }

}
