/*
 * Merges PDF files into one book with a chapter outline and fixed document info, and prepares
 * HTML-to-PDF output. mergeFiles joins the existing sources in memory, reads each source's name
 * and page count, and deletes the sources. It then reopens the merged file twice, first through
 * createBookOutline and then setPdfInfo, each saving over the same path, and reports progress of
 * 40 and 60 to the FileMergeManager. htmlText2pdf prepares the output file and posts HtmlToPdfTask
 * with it to the main thread. toHtmlString builds HTML text from a content URI under a title
 * header.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentCatalog;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.PageMode;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;

public abstract class PdfFileUtils {
    public static boolean mergeFiles(ArrayList<File> fileList, String mergeFilePath, FileMergeManager fileMergeManager) {
        String message;
        // An empty list or a blank destination is rejected before any file is touched.
        if (fileList.size() == 0 || TextUtils.isEmpty(mergeFilePath)) {
            Logger4.error("PdfFileUtils", "createBookFromPdf failed The parameter is invalid");
            return false;
        }
        try {
            PDFMergerUtility mergerUtility = new PDFMergerUtility();
            Iterator<File> it = fileList.iterator();
            while (it.hasNext()) {
                File next = it.next();
                // Paths that are missing, or that are directories, are left out of the merge.
                if (next.exists() && next.isFile()) {
                    mergerUtility.addSource(next);
                }
            }
            mergerUtility.setDestinationFileName(mergeFilePath);
            // The merge is buffered only in main memory, while the later loads go through
            // temporary files.
            mergerUtility.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
            new File(mergeFilePath);
            fileMergeManager.getMergeProcess().setEstimateProcess(40);
            try {
                String[] names = new String[fileList.size()];
                int[] pageCounts = new int[fileList.size()];
                for (int i = 0; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    // Each source is loaded again only to count its pages and is closed right
                    // away, so one is open at a time.
                    PDDocument document = PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly());
                    // Drops the last four characters of the name, so report.pdf gives report,
                    // which ends up in the chapter title.
                    names[i] = file.getName().substring(0, file.getName().length() - 4);
                    pageCounts[i] = document.getNumberOfPages();
                    document.close();
                }
                fileMergeManager.getMergeProcess().setEstimateProcess(60);
                // Sources are deleted before the outline and info are written, so a failure after
                // this point returns false with the sources already gone.
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).delete();
                }
                try {
                    // names and pageCounts share indexes with fileList, and createBookOutline uses
                    // that order to place each chapter.
                    createBookOutline(mergeFilePath, names, pageCounts);
                    try {
                        setPdfInfo(mergeFilePath);
                        return true;
                    } catch (IOException e) {
                        message = "set Pdf Information failed " + e;
                        Logger4.error("PdfFileUtils", message);
                        return false;
                    }
                } catch (IOException e2) {
                    Logger4.error("PdfFileUtils", "create Directory failed " + e2);
                    return false;
                }
            } catch (IOException e3) {
                message = "init name and page failed " + e3;
                Logger4.error("PdfFileUtils", message);
                return false;
            }
        } catch (IOException e4) {
            Logger4.error("PdfFileUtils", "Merger file failed " + e4);
            return false;
        }
    }

    public static void createBookOutline(String filePath, String[] nameArray, int[] pageCountArray) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(filePath);
             PDDocument document = PDDocument.load(inputStream, MemoryUsageSetting.setupTempFileOnly())) {
            // A fresh outline replaces any outline the merged file already carried.
            PDDocumentOutline outline = new PDDocumentOutline();
            PDDocumentCatalog documentCatalog = document.getDocumentCatalog();
            documentCatalog.setDocumentOutline(outline);
            Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
            int startPage = 0;
            for (int i = 0; i < nameArray.length; i++) {
                PDPageFitWidthDestination destination = new PDPageFitWidthDestination();
                // The page is taken before adding this file's count, so startPage is always the start
                // index.
                destination.setPage(document.getPage(startPage));
                // With counts 3 and 5, chapter 1 points at page index 0 and chapter 2 at index 3.
                startPage += pageCountArray[i];
                PDOutlineItem item = new PDOutlineItem();
                item.setDestination(destination);
                int pdfChapter = StringResources2.pdf_chapter;
                Object[] formatArgs = new Object[1];
                // Chapter numbers are 1-based and fill the pdf_chapter format string; the source
                // name is appended after it.
                formatArgs[0] = i + 1;
                item.setTitle(applicationContext.getString(pdfChapter, formatArgs) + nameArray[i]);
                outline.addLast(item);
            }
            outline.openNode();
            // Makes viewers open with the outline panel shown.
            documentCatalog.setPageMode(PageMode.USE_OUTLINES);
            // Saves over the file it was loaded from, inside the try, so the document and stream
            // close afterwards.
            document.save(filePath);
        }
    }

    public static synchronized void htmlText2pdf(Context context, String htmlUri, final String pdfDocPath, final WriteCallback writeCallback) {
        Logger4.debug("PdfFileUtils", "htmlText2pdf start");
        // The method is synchronized on the class, so one call at a time prepares a file. Invalid
        // arguments only log and return, without calling writeCallback.
        if (context != null && !TextUtils.isEmpty(htmlUri) && !TextUtils.isEmpty(pdfDocPath)) {
            // One-slot array handed to the task, giving it a mutable place to hold a Timer.
            final Timer[] timers = new Timer[1];
            int lastIndexOf = pdfDocPath.lastIndexOf("/");
            // The path needs a slash after its first character, so both /a.pdf and a.pdf are
            // rejected without a callback.
            if (lastIndexOf <= 0) {
                Logger4.error("PdfFileUtils", "html2pdf, invalid para pdfDocPath, return");
                return;
            }
            String substring = pdfDocPath.substring(0, lastIndexOf);
            final File parentDir = new File(substring);
            if (!parentDir.exists()) {
                Logger4.debug("PdfFileUtils", "convert2Pdf mkdir : " + parentDir.mkdirs());
            }
            final File pdfFile = new File(pdfDocPath);
            Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", pdfFile);
            // Any earlier output is deleted and an empty file is created. A creation failure is
            // the one error this method reports through writeCallback.
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                Logger4.error("PdfFileUtils", "createNewFile IOException, e = " + e);
                writeCallback.onError();
                return;
            }
            // A private app directory named dex is created if it is missing and handed to the
            // task.
            final File dir = context.getDir("dex", 0);
            if (!dir.exists()) {
                Logger4.debug("PdfFileUtils", "html2pdf dex create : " + dir.mkdirs());
            }
            // Posting to the main looper means this method returns before the task runs; the task
            // receives writeCallback.
            new Handler(Looper.getMainLooper()).post(new HtmlToPdfTask(writeCallback, timers, pdfFile, context, uri, dir, htmlUri));
        } else {
            Logger4.error("PdfFileUtils", "html2pdf failed, invalid para");
        }
    }

    public static void setPdfInfo(String filePath) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(filePath);
             PDDocument document = PDDocument.load(inputStream, MemoryUsageSetting.setupTempFileOnly())) {
            PDDocumentInformation documentInformation = document.getDocumentInformation();
            // Overwrites the info entries with fixed literal strings.
            documentInformation.setTitle("Title");
            documentInformation.setAuthor("Author");
            documentInformation.setSubject("Subject");
            documentInformation.setKeywords("Keywords");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            // Creation and modification dates both take the current time from the same Calendar.
            documentInformation.setCreationDate(calendar);
            documentInformation.setCreator("Creator");
            documentInformation.setModificationDate(calendar);
            document.save(filePath);
        }
    }

    public static String toHtmlString(Context context, String htmlUri, String htmlTitle) {
        // A blank URI yields an empty string, without the title header.
        if (TextUtils.isEmpty(htmlUri)) {
            Logger4.error("PdfFileUtils", "toHtmlString uri is null");
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The title comes first, in a bold 24-size block, followed by the raw content.
        stringBuffer.append("<div>\n<font style=\"font-size:24;\">\n<b>");
        stringBuffer.append(htmlTitle);
        stringBuffer.append("</font>\n</b>\n<br>\n</div>\n<br><br>");
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getContentResolver().openInputStream(Uri.parse(htmlUri)), "utf-8"));
            try {
                // readLine drops line terminators, so lines are joined with nothing between them.
                // Reading stops at the end of the stream.
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                bufferedReader.close();
            } catch (Throwable th) {
                try {
                    bufferedReader.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (IOException e) {
            // Any IOException, including one from opening the stream, is logged, and the text
            // gathered so far is returned with its header.
            Logger4.error("PdfFileUtils", "toHtmlString IOException\uff1a" + e.toString());
        }
        return stringBuffer.toString();
    }
}
