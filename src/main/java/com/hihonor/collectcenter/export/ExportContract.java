/*
 * Holds the constants shared by the export code. These are the share action, and result codes that
 * tell a result handler which export finished (ExportBookTaskManager passes BOOK_MERGED). There
 * are also document-type labels, the office app's package and launch activity, and the JSON key
 * names of the materials data file. Two lookup maps list which material types each export target
 * accepts and which document types can be converted to which formats. Several keys reuse the same
 * text across interfaces, so a parsed string alone cannot show which interface it belongs to.
 */
package com.hihonor.collectcenter.export;

import com.google.gson.annotations.JsonAdapter;
import com.hihonor.collectcenter.export.serializeradapter.MaterialsSerializerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 导出数据相关的字段
 *
 */
public class ExportContract {
    /**
     * 数据分享Action
     */
    public static final String ACTION_SHARE = "com.hihonor.collectcenter.ACTION_EXPORT_DATA";

    /**
     * 全局批注导出
     */
    public static final int GLOBAL_COMMENTS_EXPORT = 1;

    /**
     * 图片合并导出回调
     */
    public static final int PICTURES_MERGED = 2;

    /**
     * 书籍分享回调
     */
    public static final int BOOK_MERGED = 3;

    /**
     * DOC导出智慧文档文件曝光类型 文本
     */
    public static final String DOCTYPE_TXT = "txt";

    /**
     * DOC导出智慧文档文件曝光类型 图片
     */
    public static final String DOCTYPE_LONGGRAGH = "img";

    /**
     * DOC导出智慧文档文件曝光类型 PDF
     */
    public static final String DOCTYPE_PDF = "pdf";

    /**
     * DOC导出智慧文档文件曝光类型 文字
     */
    public static final String DOCTYPE_WORD = "word";

    /**
     * 便签导出智慧文档文件曝光类型 文本
     */
    public static final String DOCTYPE_NOTEPAD = "notepad";

    /**
     * 收藏中心导出智慧文档文件曝光类型 文本
     */
    public static final String DOCTYPE_COLLECT_CENTER = "collect_center";

    /**
     * 文档应用包名
     */
    public static final String HNOFFICE_PACKAGE_NAME = "com.hihonor.hnoffice";

    /**
     * 文档应用的启动Activity
     */
    public static final String HONOR_YOZO_ACTIVITY = "com.yozo.DispatchActivity";

    /**
     * Both values start with the text of HNOFFICE_PACKAGE_NAME, which places them in the office
     * package's name space.
     */
    public static final String HNOFFICE_EXPORT_PDF_RESULT = "com.hihonor.hnoffice.exportpdf";

    public static final String HNOFFICE_EXPORT_RESULT = "com.hihonor.hnoffice.cards_export_to_file_result";

    /**
     * 导出至文档(Docs)可导出的类型
     */
    public interface DocSupportDetail {
        /**
         * Maps an export target to the material types it accepts. For example, the "pdf" target
         * accepts text, img and global_comment, so an audio material is not listed for it.
         * HashMap.get returns null for a target that is not a key.
         */
        HashMap<String, ArrayList<String>> SUPPORT_EXPORT_MAP = new HashMap<String, ArrayList<String>>() {
            {
                // The literal "word" equals MaterialsType.DATA_TYPE_WORD, so either can be used
                // for the lookup.
                put("word", new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_TEXT);
                        add(ExportContract.MaterialsType.DATA_TYPE_IMG);
                        add(ExportContract.MaterialsType.DATA_TYPE_AUDIO);
                        add(ExportContract.MaterialsType.DATA_TYPE_VIDEO);
                        add(ExportContract.MaterialsType.DATA_TYPE_PDF);
                        add(ExportContract.MaterialsType.DATA_TYPE_WORD);
                        add(ExportContract.MaterialsType.DATA_TYPE_PPT);
                        add(ExportContract.MaterialsType.DATA_TYPE_XLS);
                        // "global_comment" and, below, "web_page" are written as literals and have
                        // no constant in MaterialsType.
                        add("global_comment");
                    }
                });
                // Double-brace initialization: each inner list is an anonymous ArrayList subclass
                // filled in its instance initializer.
                put(ExportContract.MaterialsType.DATA_TYPE_PDF, new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_TEXT);
                        add(ExportContract.MaterialsType.DATA_TYPE_IMG);
                        add("global_comment");
                    }
                });
                // The "html" target accepts web_page, html, text and img.
                put(ExportContract.MaterialsType.DATA_TYPE_HTML, new ArrayList<String>() {
                    {
                        add("web_page");
                        add(ExportContract.MaterialsType.DATA_TYPE_HTML);
                        add(ExportContract.MaterialsType.DATA_TYPE_TEXT);
                        add(ExportContract.MaterialsType.DATA_TYPE_IMG);
                    }
                });
                // The "txt" target key differs from the "text" material type it accepts, because
                // DATA_TYPE_TXT is "txt" and DATA_TYPE_TEXT is "text".
                put(ExportContract.MaterialsType.DATA_TYPE_TXT, new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_TEXT);
                    }
                });
                // The "img" target accepts img and global_comment, but not text.
                put(ExportContract.MaterialsType.DATA_TYPE_IMG, new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_IMG);
                        add("global_comment");
                    }
                });
            }
        };
    }

    /**
     * 可转换的文档类型及其目标格式
     */
    public interface TransSupportDetail {
        /**
         * Maps a source document type to the formats it can be converted to. Each of the three
         * keys, word, ppt and xls, lists only pdf, and any other type gets null from get.
         */
        HashMap<String, ArrayList<String>> SUPPORT_TRANS_MAP = new HashMap<String, ArrayList<String>>() {
            {
                put("word", new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_PDF);
                    }
                });
                put("ppt", new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_PDF);
                    }
                });
                put("xls", new ArrayList<String>() {
                    {
                        add(ExportContract.MaterialsType.DATA_TYPE_PDF);
                    }
                });
            }
        };
    }

    /**
     * 数据文件中存放素材数据的字段
     */
    public interface MaterialsContentData {
        /**
         * 素材内容数据集 版本号
         */
        String VERSION = "version";

        /**
         * 素材内容数据集开始时间
         */
        String START_TIME = "startTime";

        /**
         * 素材内容数据集 标记是否开启SDK提示辅助
         */
        String RES_PROMPT_SUPPORT = "resPromptSupport";

        /**
         * 调用软件包名
         */
        String FROM_PACKAGE = "fromPackage";

        /**
         * 素材内容数据集
         */
        String MATERIALS = "materials";

        /**
         * 含有关系的素材内容数据组
         */
        String MATERIALS_WITH_REL = "materialsWithRel";
    }

    /**
     * 素材数据字段，请确保与interface MaterialsData的字段保持一致
     */
    public interface ShareMaterialsData {
        /**
         * JSON keys of a shared material. UNIT_ID, UNIT_TYPE and DESC have the same values as
         * MaterialsData.UNITID, UNITTYPE and DESC.
         */
        String UNIT_ID = "unitId";

        String UNIT_NAME = "unitName";

        String UNIT_TYPE = "unitType";

        String DESC = "desc";

        String CONTENTS = "contents";

        /**
         * CONTENTS and CONTENTS_GROUP have no matching key in MaterialsData.
         */
        String CONTENTS_GROUP = "contentsGroup";
    }

    /**
     * 素材详细数据字段
     */
    @JsonAdapter(MaterialsSerializerAdapter.class)
    public interface MaterialsData {
        String Id = "id";

        /**
         * "textContent" is also the value of TEXT_CONTENT in SubContentsData, SourceContentsData
         * and VideoTag.
         */
        String TEXTCONTENT = "textContent";

        String URI = "uri";

        String MIMETYPE = "mimeType";

        String DESC = "desc";

        String UNITTYPE = "unitType";

        String UNITID = "unitId";
    }

    /**
     * 素材子内容数据字段
     */
    public interface SubContentsData {
        /**
         * JSON keys of one sub-content. MIME_TYPE and TEXT_CONTENT share their text with
         * SourceContentsData.
         */
        String SOURCE_CONTENTS = "sourceContents";

        String CONTENT_TYPE = "contentType";

        String FILE_URI = "fileUri";

        String TEXT_CONTENT = "textContent";

        String MIME_TYPE = "mimeType";

        String POSTER_URI = "posterUri";

        String DURATION = "duration";

        /**
         * "videoTag" is the key. The tag's own field names are in VideoTag below.
         */
        String VIDEO_TAG = "videoTag";
    }

    /**
     * 素材子内容中原视频填写了视频摘录ID的原始素材字段
     */
    public interface SourceContentsData {
        /**
         * FILE_URI, MIME_TYPE and TEXT_CONTENT match the keys of the same names in
         * SubContentsData. SOURCE_TYPE is the one key unique to this interface.
         */
        String FILE_URI = "fileUri";

        String MIME_TYPE = "mimeType";

        String SOURCE_TYPE = "sourceType";

        String TEXT_CONTENT = "textContent";
    }

    /**
     * 视频标签字段
     */
    public interface VideoTag {
        /**
         * FILE_URI and TEXT_CONTENT reuse the same key text as the sub-content fields.
         */
        String TAG_TYPE = "tagType";

        String TIME_OFFSET = "timeOffset";

        String FILE_URI = "fileUri";

        String TEXT_CONTENT = "textContent";
    }

    /**
     * 素材格式相关常量
     */
    public interface MaterialsType {
        /**
         * text类型
         */
        String DATA_TYPE_TEXT = "text";

        /**
         * img类型
         */
        String DATA_TYPE_IMG = "img";

        /**
         * pdf类型
         */
        String DATA_TYPE_PDF = "pdf";

        /**
         * html类型
         */
        String DATA_TYPE_HTML = "html";

        /**
         * audio类型
         */
        String DATA_TYPE_AUDIO = "audio";

        /**
         * video类型
         */
        String DATA_TYPE_VIDEO = "video";

        /**
         * web_url类型
         */
        String DATA_TYPE_WEB_URL = "web_url";

        /**
         * word类型
         */
        String DATA_TYPE_WORD = "word";

        /**
         * ppt类型
         */
        String DATA_TYPE_PPT = "ppt";

        /**
         * xls类型
         */
        String DATA_TYPE_XLS = "xls";

        /**
         * txt类型
         */
        String DATA_TYPE_TXT = "txt";
    }

    /**
     * 单元格式常量
     */
    public interface UnitType {
        /**
         * 单个素材单元
         */
        String SINGLE_MATERIAL = "singleMaterial";

        /**
         * 批注单元
         */
        String ANNOTATION = "annotation";

        /**
         * 多媒体素材单元
         */
        String MULTI_MATERIALS = "multiMaterials";

        /**
         * 视频摘录单元
         */
        String VIDEO_EXTRACT_UNIT = "videoExtracts";
    }

    /**
     * 视频摘录单元 内容格式
     */
    public interface ContentType {
        /**
         * 文本
         */
        String TEXT = "text";

        /**
         * 仅视频
         */
        String VIDEO = "video";

        /**
         * 视频和截图
         */
        String VIDEO_AND_SHOT = "videoShot";
    }

    /**
     * 原视频真实素材来源类型的常量字段
     */
    public interface SourceType {
        /**
         * 手写的原文
         */
        String WRITING_TRACE = "writingTrace";

        /**
         * 纸质标记图片
         */
        String BACK_IMG = "backImg";
    }

    /**
     * 标签格式常量
     */
    public interface VideoTagType {
        /**
         * 文本
         */
        String TEXT = "text";

        /**
         * 图片及文本
         */
        String SHOT_AND_TEXT = "shotAndText";

        /**
         * 视频摘录
         */
        String VIDEO_AND_SHOT = "videoShot";

        /**
         * 空标签
         */
        String EMPTY_TAG = "emptyTag";
    }

    /**
     * 标签信息类型
     */
    public interface ExportInsertType {
        /**
         * 内容
         */
        int CONTENT = 0;

        /**
         * 附件
         */
        int ATTACHMENT = 1;
    }
}
