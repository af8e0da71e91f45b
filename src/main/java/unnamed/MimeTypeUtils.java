package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.function.Predicate;

/**
 * 与mime类型相关的工具类
 */
public abstract class MimeTypeUtils {
    /**
     * Each suffix keeps its leading dot because callers cut names with
     * substring(lastIndexOf(".")). So "notes.txt" yields ".txt" and must equal these constants
     * exactly, case included.
     */
    private static final String PDF_SUFFEX = ".pdf";

    private static final String WORD_SUFFEX = ".doc";

    private static final String WORD_SUFFEX2 = ".docx";

    private static final String WORD_SUFFEX3 = ".rtf";

    private static final String WORD_SUFFEX4 = ".dot";

    private static final String EXCEL_SUFFEX = ".xls";

    private static final String EXCEL_SUFFEX2 = ".xlsx";

    private static final String CSV_SUFFEX = ".csv";

    private static final String PPT_SUFFEX = ".pps";

    private static final String PPT_SUFFEX2 = ".ppt";

    private static final String PPT_SUFFEX3 = ".pptx";

    private static final String TXT_SUFFEX = ".txt";

    private static final String HTML_SUFFEX = ".html";

    private static final String HTML_SUFFEX2 = ".htm";

    private static final String RAR_SUFFEX = ".rar";

    private static final String ZIP_SUFFEX = ".zip";

    private static final String ZIP_SUFFEX2 = ".7z";
    
    private static final String APK_SUFFEX = ".apk";

    private static final String LOG_SUFFEX = ".log";

    private static final String HDOC_SUFFEX = ".hdoc";

    private static final String VCF_SUFFEX = ".vcf";

    private static final String CAJ_SUFFEX = ".caj";

    private static final String EPUB_SUFFEX = ".epub";

    private static final String CAD_SUFFEX = ".dwg";

    private static final String CAD_SUFFEX2 = ".dxf";

    private static final String CAD_SUFFEX3 = ".dwf";

    private static final String XMIND_SUFFEX = ".xmind";

    private static final String KEY_SUFFIX = ".key";

    private static final String NUMBERS_SUFFIX = ".numbers";

    private static final String PAGES_SUFFIX = ".pages";

    private static final String JSON_SUFFIX = ".json";

    /**
     * Keys are lower-case suffixes with the dot. The map is public and mutable, so entries added
     * elsewhere change every lookup made through this class.
     */
    public static final HashMap<String, String> mimeTypeMap = new HashMap<String, String>();

    /**
     * The arrays from here to jsonSuffixes each group the suffixes of one category.
     * getDocumentType and isDocumentType test all of them except apkSuffixes and hdocSuffixes, in
     * the same order. No suffix sits in two arrays, so that order never changes a result.
     */
    public static final String[] pdfSuffixes = new String[]{
        PDF_SUFFEX
    };

    public static final String[] wordSuffixes = new String[]{
        WORD_SUFFEX, WORD_SUFFEX2, WORD_SUFFEX3, WORD_SUFFEX4
    };

    /**
     * Because ".csv" is grouped here, a CSV file gets category 3 and, in the gesture scene, the
     * spreadsheet icon.
     */
    public static final String[] excelSuffixes = new String[]{
        EXCEL_SUFFEX, EXCEL_SUFFEX2, CSV_SUFFEX
    };

    /**
     * ".pps" shares this group with ".ppt" and ".pptx", so all three give category 4.
     */
    public static final String[] pptSuffixes = new String[]{
        PPT_SUFFEX, PPT_SUFFEX2, PPT_SUFFEX3
    };

    public static final String[] txtSuffixes = new String[]{
        TXT_SUFFEX
    };

    public static final String[] htmlSuffixes = new String[]{
        HTML_SUFFEX, HTML_SUFFEX2
    };

    public static final String[] rarSuffixes = new String[]{
        RAR_SUFFEX
    };

    public static final String[] zipSuffixes = new String[]{
        ZIP_SUFFEX
    };

    /**
     * ".7z" is kept apart from ".zip" so that getDocumentType returns 9 for it and 8 for ".zip".
     */
    public static final String[] zip7zSuffixes = new String[]{
        ZIP_SUFFEX2
    };

    /**
     * Read only by hasApkSuffix, which lets getMediaType report 11.
     */
    public static final String[] apkSuffixes = new String[]{
        APK_SUFFEX
    };

    public static final String[] logSuffixes = new String[]{
        LOG_SUFFEX
    };

    public static final String[] hdocSuffixes = new String[]{
        HDOC_SUFFEX
    };

    public static final String[] vcfSuffixes = new String[]{
        VCF_SUFFEX
    };

    public static final String[] cajSuffixes = new String[] {
        CAJ_SUFFEX
    };

    public static final String[] epubSuffixes = new String[] {
        EPUB_SUFFEX
    };

    /**
     * The three CAD suffixes share category 14.
     */
    public static final String[] cadSuffixes = new String[] {
        CAD_SUFFEX, CAD_SUFFEX2, CAD_SUFFEX3
    };

    public static final String[] xmindSuffixes = new String[] {
        XMIND_SUFFEX
    };

    public static final String[] keySuffixes = new String[]{
        KEY_SUFFIX
    };

    public static final String[] numbersSuffixes = new String[]{
        NUMBERS_SUFFIX
    };

    public static final String[] pagesSuffixes = new String[]{
        PAGES_SUFFIX
    };

    public static final String[] jsonSuffixes = new String[] {
        JSON_SUFFIX
    };

    /**
     * Flat list read only by isDocumentFile. It omits ".vcf" and ".json", which the category
     * arrays include and isDocumentType accepts.
     */
    public static final String[] documentSuffixes = new String[]{
        PDF_SUFFEX, WORD_SUFFEX, WORD_SUFFEX2, WORD_SUFFEX3, EXCEL_SUFFEX, EXCEL_SUFFEX2, PPT_SUFFEX,
        PPT_SUFFEX2, PPT_SUFFEX3, TXT_SUFFEX, HTML_SUFFEX, RAR_SUFFEX, ZIP_SUFFEX, ZIP_SUFFEX2, LOG_SUFFEX,
        HTML_SUFFEX2, CSV_SUFFEX, WORD_SUFFEX4, CAJ_SUFFEX, EPUB_SUFFEX, CAD_SUFFEX, CAD_SUFFEX2,
        CAD_SUFFEX3, XMIND_SUFFEX, NUMBERS_SUFFIX, PAGES_SUFFIX, KEY_SUFFIX
    };

    static {
        // Runs once when the class is first loaded, before any method can read the map. Keys are
        // lower case, and several suffixes share a type: ".jpg", ".jpeg" and ".jpe" all give
        // "image/jpeg". A repeated put for the same key would silently replace the earlier value.
        mimeTypeMap.put(".3gp", "video/3gpp");
        mimeTypeMap.put(".apk", "application/vnd.android.package-archive");
        mimeTypeMap.put(".asf", "video/x-ms-asf");
        mimeTypeMap.put(".avi", "video/x-msvideo");
        mimeTypeMap.put(".bin", "application/octet-stream");
        mimeTypeMap.put(".bmp", "image/bmp");
        mimeTypeMap.put(".c", "text/plain");
        mimeTypeMap.put(".class", "application/octet-stream");
        mimeTypeMap.put(".conf", "text/plain");
        mimeTypeMap.put(".cpp", "text/plain");
        mimeTypeMap.put(".doc", "application/msword");
        mimeTypeMap.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypeMap.put(".dot", "application/msword");
        mimeTypeMap.put(".xls", "application/vnd.ms-excel");
        mimeTypeMap.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypeMap.put(".csv", "text/csv");
        mimeTypeMap.put(".exe", "application/octet-stream");
        mimeTypeMap.put(".gif", "image/gif");
        mimeTypeMap.put(".gtar", "application/x-gtar");
        mimeTypeMap.put(".gz", "application/x-gzip");
        mimeTypeMap.put(".h", "text/plain");
        mimeTypeMap.put(".htm", "text/html");
        mimeTypeMap.put(".html", "text/html");
        mimeTypeMap.put(".jar", "application/java-archive");
        mimeTypeMap.put(".java", "text/plain");
        mimeTypeMap.put(".json", "text/plain");
        mimeTypeMap.put(".jpeg", "image/jpeg");
        mimeTypeMap.put(".jpg", "image/jpeg");
        mimeTypeMap.put(".heic", "image/heic");
        mimeTypeMap.put(".webp", "image/webp");
        mimeTypeMap.put(".js", "application/x-javascript");
        mimeTypeMap.put(".log", "text/plain");
        mimeTypeMap.put(".m3u", "audio/x-mpegurl");
        mimeTypeMap.put(".m4a", "audio/mp4a-latm");
        mimeTypeMap.put(".m4b", "audio/mp4a-latm");
        mimeTypeMap.put(".m4p", "audio/mp4a-latm");
        mimeTypeMap.put(".m4u", "video/vnd.mpegurl");
        mimeTypeMap.put(".m4v", "video/x-m4v");
        mimeTypeMap.put(".mov", "video/quicktime");
        mimeTypeMap.put(".mp2", "audio/x-mpeg");
        mimeTypeMap.put(".mp3", "audio/x-mpeg");
        mimeTypeMap.put(".mp4", "video/mp4");
        mimeTypeMap.put(".mpc", "application/vnd.mpohun.certificate");
        mimeTypeMap.put(".mpe", "video/mpeg");
        mimeTypeMap.put(".mpeg", "video/mpeg");
        mimeTypeMap.put(".mpg", "video/mpeg");
        mimeTypeMap.put(".mpg4", "video/mp4");
        mimeTypeMap.put(".mpga", "audio/mpeg");
        mimeTypeMap.put(".msg", "application/vnd.ms-outlook");
        mimeTypeMap.put(".ogg", "audio/ogg");
        mimeTypeMap.put(".pdf", "application/pdf");
        mimeTypeMap.put(".png", "image/png");
        mimeTypeMap.put(".pps", "application/vnd.ms-powerpoint");
        mimeTypeMap.put(".ppt", "application/vnd.ms-powerpoint");
        mimeTypeMap.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mimeTypeMap.put(".prop", "text/plain");
        mimeTypeMap.put(".rc", "text/plain");
        mimeTypeMap.put(".rmvb", "audio/x-pn-realaudio");
        mimeTypeMap.put(".rtf", "application/rtf");
        mimeTypeMap.put(".sh", "text/plain");
        mimeTypeMap.put(".tar", "application/x-tar");
        mimeTypeMap.put(".tgz", "application/x-compressed");
        mimeTypeMap.put(".txt", "text/plain");
        mimeTypeMap.put(".wav", "audio/x-wav");
        mimeTypeMap.put(".wma", "audio/x-ms-wma");
        mimeTypeMap.put(".wmv", "audio/x-ms-wmv");
        mimeTypeMap.put(".wps", "application/vnd.ms-works");
        mimeTypeMap.put(".xml", "text/plain");
        mimeTypeMap.put(".z", "application/x-compress");
        mimeTypeMap.put(".zip", "application/x-zip-compressed");
        mimeTypeMap.put(".7z", "application/x-7z-compressed");
        mimeTypeMap.put(".rar", "application/x-rar-compressed");
        mimeTypeMap.put(".hdoc", "vnd.android-dir/notes-list");
        mimeTypeMap.put(".3gpp2", "audio/3gpp2");
        mimeTypeMap.put(".imy", "audio/imelody");
        mimeTypeMap.put(".aac", "audio/aac");
        mimeTypeMap.put(".amr", "audio/amr");
        mimeTypeMap.put(".mid", "audio/midi");
        mimeTypeMap.put(".mxmf", "audio/mobile-xmf");
        mimeTypeMap.put(".rtttl", "audio/midi");
        mimeTypeMap.put(".rtx", "audio/midi");
        mimeTypeMap.put(".smf", "audio/sp-midi");
        mimeTypeMap.put(".ota", "audio/midi");
        mimeTypeMap.put(".xmf", "audio/midi");
        mimeTypeMap.put(".pls", "audio/x-scpls");
        mimeTypeMap.put(".qcp", "audio/qcp");
        mimeTypeMap.put(".mmf", "audio/mmf");
        mimeTypeMap.put(".ra", "audio/x-pn-realaudio");
        mimeTypeMap.put(".ram", "audio/x-pn-realaudio");
        mimeTypeMap.put(".midi", "audio/midi");
        mimeTypeMap.put(".awb", "audio/amr-wb");
        mimeTypeMap.put(".au", "audio/basic");
        mimeTypeMap.put(".docm", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypeMap.put(".dotm", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypeMap.put(".wpt", "application/wpt");
        mimeTypeMap.put(".xlsm", "application/vnd.ms-excel.sheet.macroenabled.12");
        mimeTypeMap.put(".xltm", "application/vnd.ms-excel.template.macroenabled.12");
        mimeTypeMap.put(".et", "application/et");
        mimeTypeMap.put(".pptm", "application/vnd.ms-powerpoint.presentation.macroenabled.12");
        mimeTypeMap.put(".ppsm", "application/vnd.ms-powerpoint.slideshow.macroenabled.12");
        mimeTypeMap.put(".potm", "application/vnd.ms-powerpoint.presentation.macroenabled.12");
        mimeTypeMap.put(".dps", "application/dps");
        mimeTypeMap.put(".dpt", "application/dpt");
        mimeTypeMap.put(".oga", "application/ogg");
        mimeTypeMap.put(".wpl", "application/vnd.ms-wpl");
        mimeTypeMap.put(".xhtml", "application/xhtml+xml");
        mimeTypeMap.put(".raw", "image/raw");
        mimeTypeMap.put(".wbmp", "image/vnd.wap.wbmp");
        mimeTypeMap.put(".jpe", "image/jpeg");
        mimeTypeMap.put(".cr2", "image/cr2");
        mimeTypeMap.put(".psd", "image/psd");
        mimeTypeMap.put(".dng", "image/x-adobe-dng");
        mimeTypeMap.put(".mkv", "video/x-matroska");
        mimeTypeMap.put(".webm", "video/x-matroska");
        mimeTypeMap.put(".3gpp", "video/3gpp");
        mimeTypeMap.put(".asx", "video/x-ms-asf");
        mimeTypeMap.put(".flv", "video/x-flv");
        mimeTypeMap.put(".m2ts", "video/mpeg");
        mimeTypeMap.put(".epub", "application/epub+zip");
        mimeTypeMap.put(".ebk3", "application/x-expandedbook");
        mimeTypeMap.put(".sub", "text/x-subviewer");
        mimeTypeMap.put(".ass", "text/x-ssa");
        mimeTypeMap.put(".ssa", "text/x-ssa");
        mimeTypeMap.put(".sami", "application/x-sami");
        mimeTypeMap.put(".smi", "application/x-sami");
        mimeTypeMap.put(".srt", "application/x-subrip");
        mimeTypeMap.put(".swf", "application/x-shockwave-flash");
        mimeTypeMap.put(".cab", "application/x-shockwave-flash");
        mimeTypeMap.put(".chm", "application/x-chm");
        mimeTypeMap.put(".umd", "application/umd");
        mimeTypeMap.put(".pdb", "application/ebook");
        mimeTypeMap.put(".jad", "text/vnd.sun.j2me.app-descriptor");
        mimeTypeMap.put(".dhtml", "text/html");
        mimeTypeMap.put(".shtml", "text/html");
        mimeTypeMap.put(".ac3", "audio/ac3");
        mimeTypeMap.put(".mka", "audio/x-matroska");
        mimeTypeMap.put(".flac", "audio/flac");
        mimeTypeMap.put(".aif", "audio/x-aiff");
        mimeTypeMap.put(".aiff", "audio/x-aiff");
        mimeTypeMap.put(".aifc", "audio/x-aiff");
        mimeTypeMap.put(".ape", "audio/x-ape");
        mimeTypeMap.put(".3g2", "video/3gpp2");
        mimeTypeMap.put(".rm", "audio/x-pn-realaudio");
        mimeTypeMap.put(".rv", "video/x-pn-realvideo");
        mimeTypeMap.put(".ts", "video/mp2ts");
        mimeTypeMap.put(".divx", "video/divx");
        mimeTypeMap.put(".f4v", "video/x-f4v");
        mimeTypeMap.put(".tif", "image/tiff");
        mimeTypeMap.put(".ico", "image/x-icon");
        mimeTypeMap.put(".text", "text/plain");
        mimeTypeMap.put(".ini", "text/plain");
        mimeTypeMap.put(".vcs", "text/x-vcalendar");
        mimeTypeMap.put(".ics", "text/calendar");
        mimeTypeMap.put(".jsp", "text/html");
        mimeTypeMap.put(".asp", "text/html");
        mimeTypeMap.put(".php", "text/html");
        mimeTypeMap.put(".dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        mimeTypeMap.put(".xlt", "application/vnd.ms-excel");
        mimeTypeMap.put(".xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        mimeTypeMap.put(".pot", "application/vnd.ms-powerpoint");
        mimeTypeMap.put(".potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
        mimeTypeMap.put(".ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        mimeTypeMap.put(".bz", "application/x-bzip");
        mimeTypeMap.put(".bz2", "application/x-bzip2");
        mimeTypeMap.put(".vcf", "text/x-vcard");
        mimeTypeMap.put(".dcf", "application/vnd.oma.drm.content");
        mimeTypeMap.put(".arw", "image/x-sony-arw");
        mimeTypeMap.put(".k3g", "application/octet-stream");
        mimeTypeMap.put(".mpo", "application/octet-stream");
        mimeTypeMap.put(".xmind", "application/x-xmind");
        mimeTypeMap.put(".caj", "application/caj");
        mimeTypeMap.put(".dwg", "application/x-dwg");
        mimeTypeMap.put(".dxf", "application/dxf");
        mimeTypeMap.put(".dwf", "application/x-dwf");
        mimeTypeMap.put(".numbers", "application/vnd.apple.numbers");
        mimeTypeMap.put(".pages", "application/vnd.apple.pages");
        mimeTypeMap.put(".key", "application/pgp-keys");
    }

    /**
     * 根据文件名获取其对应的虚拟参数值
     *
     * @param fileName 文件名
     * @return int
     */
    public static int getDocumentType(String fileName) {
        // A null name, a name with no dot and a name whose suffix matches no category all return
        // 0, so 0 means "no category" and callers cannot tell these cases apart.
        if (fileName == null) {
            Logger4.i("MimeType", "getDocumentTypeValue fileName is null");
            return 0;
        }
        // Only the text after the last dot counts: "backup.tar.zip" gives ".zip" and category 8,
        // while a trailing dot gives "." and category 0.
        int pos = fileName.lastIndexOf(".");
        if (pos < 0) {
            Logger4.i("MimeType", "getDocumentTypeValue fileName no suffix");
            return 0;
        }
        String suffix = fileName.substring(pos);
        int value = 0;
        // Tests run in the fixed order 1 to 19. For example, "report.xlsx" gives ".xlsx", misses
        // pdf and word, matches excelSuffixes and returns 3, while "REPORT.XLSX" matches nothing
        // and returns 0. The ".apk" and ".hdoc" suffixes have arrays but no number here, so they
        // also return 0.
        if (Arrays.stream(pdfSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 1;
        } else if (Arrays.stream(wordSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 2;
        } else if (Arrays.stream(excelSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 3;
        } else if (Arrays.stream(pptSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 4;
        } else if (Arrays.stream(txtSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 5;
        } else if (Arrays.stream(htmlSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 6;
        } else if (Arrays.stream(rarSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 7;
        } else if (Arrays.stream(zipSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 8;
        } else if (Arrays.stream(zip7zSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 9;
        } else if (Arrays.stream(logSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 10;
        } else if (Arrays.stream(vcfSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 11;
        } else if (Arrays.stream(cajSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 12;
        } else if (Arrays.stream(epubSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 13;
        } else if (Arrays.stream(cadSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 14;
        } else if (Arrays.stream(xmindSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 15;
        } else if (Arrays.stream(keySuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 16;
        } else if (Arrays.stream(numbersSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 17;
        } else if (Arrays.stream(pagesSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 18;
        } else if (Arrays.stream(jsonSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            value = 19;
        }
        return value;
    }

    /**
     * 根据type的值找到选中对应的文档的类型，文档类型的数字和getDocumentType的返回值一一对应
     *
     * @param type int
     * @param filepath 文件路径
     * @return mimeType
     */
    public static String getMimeTypeByType(int type, String filepath) {
        String mimeType = "*/*";
        switch (type) {
            // Types 1 to 4, 11 and 18 are resolved from the path's own suffix through mimeTypeMap,
            // and can yield "" when the path has no known suffix. For example, type 2 with
            // "a.docx" gives the wordprocessingml document type. The other set cases return a
            // fixed string whatever the path holds.
            case 1:
                mimeType = MimeTypeUtils.getMimeTypeByFilePath(filepath);
                break;
            case 2:
                mimeType = MimeTypeUtils.getMimeTypeByFilePath(filepath);
                break;
            case 3:
                mimeType = MimeTypeUtils.getMimeTypeByFilePath(filepath);
                break;
            case 4:
                mimeType = MimeTypeUtils.getMimeTypeByFilePath(filepath);
                break;
            case 5:
                mimeType = "text/html";
                break;
            case 6:
                mimeType = "text/plain";
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                mimeType = "image/jpeg";
                break;
            case 10:
                mimeType = "text/html";
                break;
            case 11:
                mimeType = MimeTypeUtils.getMimeTypeByFilePath(filepath);
                break;
            case 12:
                mimeType = "text/plain";
                break;
            case 13:
                mimeType = "text/plain";
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                mimeType = MimeTypeUtils.getMimeTypeByFilePath(filepath);
                break;
            case 19:
                break;
            default:
                break;
        }
        MessageFormats.logInfoPair("selectedExportData mimeType is ", mimeType, "MimeType");
        return mimeType;
    }

    /**
     * 获取文件的mimetype
     *
     * @param filepath 文件路径
     * @return String
     */
    public static String getMimeTypeByFilePath(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return "";
        }
        // The last dot in the whole path is used. So a dotted directory with an extension-less
        // file, such as "dir.v2/readme", gives ".v2/readme", which matches no key.
        int pos = filepath.lastIndexOf(".");
        if (pos < 0) {
            Logger4.i("MimeType", "getMineTypeByFilePath no mimetype");
            return "";
        }
        String suffix = filepath.substring(pos);
        // This test always passes, because the suffix starts with the dot found above and so has
        // at least one character.
        if (!TextUtils.isEmpty(suffix)) {
            Set<String> suffixSet = mimeTypeMap.keySet();
            // Comparing each key with equals gives the same answer as mimeTypeMap.get(suffix),
            // with "" for a miss: "x.pdf" returns "application/pdf" while "X.PDF" returns "".
            for (String key : suffixSet) {
                if (suffix.equals(key)) {
                    return mimeTypeMap.get(key);
                }
            }
        }
        return "";
    }

    /**
     * 文件图标
     *
     * @param fileName       fileName
     * @param packageName    packageName
     * @param isGestureScene isGestureScene
     * @return Drawable
     */
    public static Drawable getFileIcon(String fileName, String packageName, Boolean isGestureScene) {
        // Both branches read resources through CollectCenterApplication.baseInstance, so the
        // application instance must exist before this is called.
        Drawable mDrawable;
        int filePathType;
        // isGestureScene is unboxed here, so a null argument throws NullPointerException. Outside
        // the gesture scene only packageName matters: the package's own icon is used when
        // CollectCenterUtils.isAppAvailable reports it, otherwise ic_discover, and fileName is
        // ignored.
        if (!isGestureScene) {
            boolean appInstalated = CollectCenterUtils.isAppAvailable(
                CollectCenterApplication.baseInstance.getApplicationContext(), packageName);
            if (appInstalated) {
                mDrawable = CommonUtilMethod.getPackageIcon(packageName);
            } else {
                mDrawable = CollectCenterApplication.baseInstance.getResources().getDrawable(
                    DrawableResourceIds.ic_discover);
            }
        } else {
            // In the gesture scene only the file's category matters. Categories 1 to 4 (pdf, word,
            // spreadsheet, presentation) get their own icons, and every other value, including 0
            // for null or unknown names, falls to the default icon.
            filePathType = MimeTypeUtils.getDocumentType(fileName);
            switch (filePathType) {
                case 1:
                    mDrawable = CollectCenterApplication.baseInstance.getResources().getDrawable(
                        DrawableResourceIds.icon_gesture_online_doc_pdf);
                    break;
                case 2:
                    mDrawable = CollectCenterApplication.baseInstance.getResources().getDrawable(
                        DrawableResourceIds.icon_gesture_online_doc_word);
                    break;
                case 3:
                    mDrawable = CollectCenterApplication.baseInstance.getResources().getDrawable(
                        DrawableResourceIds.icon_gesture_online_doc_xls);
                    break;
                case 4:
                    mDrawable = CollectCenterApplication.baseInstance.getResources().getDrawable(
                        DrawableResourceIds.icon_gesture_online_doc_ppt);
                    break;
                default:
                    mDrawable = CollectCenterApplication.baseInstance.getResources().getDrawable(
                        DrawableResourceIds.icon_gesture_online_doc_default);
            }
        }
        return mDrawable;
    }

    public static int getMediaType(String mimeType, String fileName) {
        // Null or empty MIME types return -1, the only negative result.
        if (TextUtils.isEmpty(mimeType)) {
            Logger4.error("MimeType", "mimeType is null");
            return -1;
        }
        // Checks use contains rather than prefix matching and run in the order video (3), audio
        // (4), image (2). So "audio/x-ms-wmv" from mimeTypeMap yields 4, and a type containing two
        // of these words takes the earlier one.
        if (mimeType.contains("video")) {
            return 3;
        }
        if (mimeType.contains("audio")) {
            return 4;
        }
        if (mimeType.contains("image")) {
            return 2;
        }
        if (mimeType.equals("*/*")) {
            return 0;
        }
        // Only here does fileName matter. For example, "application/pdf" with "a.pdf" gives 1,
        // with "setup.apk" gives 11, and with a name matching neither gives 0.
        if (isDocumentType(fileName)) {
            return 1;
        } else if (hasApkSuffix(fileName)) {
            return 11;
        } else {
            return 0;
        }
    }

    /**
     * 判断文件是否是文档文件
     *
     * @param fileName 文件名
     * @return boolean
     */
    private static boolean isDocumentType(String fileName) {
        String suffix;
        if (fileName == null) {
            Logger4.i("MimeType", "isDocumentType fileName is null");
            return false;
        }
        int pos = fileName.lastIndexOf(".");
        if (pos < 0) {
            Logger4.i("MimeType", "isDocumentType fileName no suffix");
            return false;
        }
        suffix = fileName.substring(pos);
        // Tests the same arrays in the same order as getDocumentType, so this returns true exactly
        // when getDocumentType would return a non-zero value for the same name. A category added
        // to one method must be added to the other to keep them aligned.
        boolean documentType = false;
        if (Arrays.stream(pdfSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(wordSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(excelSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(pptSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(txtSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(htmlSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(rarSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(zipSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(zip7zSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(logSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(vcfSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(cajSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(epubSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(cadSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(xmindSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(keySuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(numbersSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(pagesSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        } else if (Arrays.stream(jsonSuffixes).anyMatch(Predicate.isEqual(suffix))) {
            documentType = true;
        }
        return documentType;
    }

    /**
     * 判断文件后缀是否为apk
     *
     * @param fileName 文件名
     * @return boolean
     */
    private static boolean hasApkSuffix(String fileName) {
        // Only an exact ".apk" as the last extension matches, so "APP.APK" and "app.apk.bak" both
        // return false.
        if (fileName == null) {
            Logger4.i("MimeType", "isApk fileName is null");
            return false;
        }
        int pos = fileName.lastIndexOf(".");
        if (pos < 0) {
            Logger4.i("MimeType", "isApk fileName no suffix");
            return false;
        }
        String suffix = fileName.substring(pos);
        return Arrays.stream(apkSuffixes).anyMatch(Predicate.isEqual(suffix));
    }

    /**
     * 判断文件路径是否是文档文件
     *
     * @param filePath 文件路径
     */
    public static boolean isDocumentFile(String filePath) {
        // Null and dot-less paths return false before any comparison.
        if (filePath == null) {
            Logger4.i("MimeType", "isDocumentByFilePath filePath is null.");
            return false;
        }
        int pos = filePath.lastIndexOf(".");
        if (pos < 0) {
            Logger4.i("MimeType", "isDocumentByFilePath no suffix");
            return false;
        }
        String suffix = filePath.substring(pos);
        // The isEmpty test never fails, since the suffix holds at least the dot. The match is
        // decided by FilterPredicate against documentSuffixes rather than the category arrays.
        return !TextUtils.isEmpty(suffix) && Arrays.stream(documentSuffixes).anyMatch(new FilterPredicate(suffix, 1));
    }

    public static boolean isApkFile(String fileName) {
        // Null or dot-less names return false; otherwise the result depends only on the text after
        // the last dot.
        if (fileName == null) {
            Logger4.i("MimeType", "isApk fileName is null");
            return false;
        }
        boolean isFileApkPath;
        int pos;
        String suffix;
        pos = fileName.lastIndexOf(".");
        if (pos < 0) {
            Logger4.i("MimeType", "isApk fileName no suffix");
            return false;
        }
        suffix = fileName.substring(pos);
        isFileApkPath = Arrays.stream(hdocSuffixes).anyMatch(Predicate.isEqual(suffix));
        return isFileApkPath;
    }

    /**
     * 获取文件的mimetype,忽略大小写
     *
     * @param file 文件路径
     * @return String
     */
    public static String getMimeTypeIgnoreCase(String file) {
        String mimeType = "*/*";
        String type;
        if (file != null && file.lastIndexOf(".") != -1) {
            // Lower-casing the suffix lets upper-case names match the lower-case keys, so
            // "IMG.JPG" gives ".jpg" and "image/jpeg".
            type = file.substring(file.lastIndexOf(".")).toLowerCase();
            if (mimeTypeMap.keySet().contains(type)) {
                mimeType = mimeTypeMap.get(type);
            }
        }
        return mimeType;
    }
}
