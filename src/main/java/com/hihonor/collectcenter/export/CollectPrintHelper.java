/*
 * Prints a file by first copying it to a Uri through ExportUtils. If either of the two print
 * assistant packages is installed, it sends them a preview intent holding that Uri and grants read
 * access. Otherwise it falls back to the platform PrintManager with a color, A4, 300 by 300 dpi,
 * no-margin job rendered by PrintDisplayAdapter. A single shared instance holds the Context used
 * for all of this.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.CollectCenterUtils;

public class CollectPrintHelper {
    private static final String BUNDLE_NAME_HONOR_PRINT = "HonorPrintBase";
    private static final String PACKAGE_NAME_HONOR_PRINT = "com.hihonor.printassistant";
    private static final String PACKAGE_NAME_HONOR_PRINT_OLD = "com.hihonor.printservice";
    private static final String PRINT_ACTION = "com.hihonor.print.acton.PREVIEW";
    private static final String PRINT_URI_NAME = "choose_uri";
    private static final String TAG = "CollectPrintHelper";
    private Context mContext;
    private static CollectPrintHelper sInstance = null;

    private CollectPrintHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily created and not synchronized; the context from the first call is kept, and contexts
     * passed on later calls are ignored.
     */
    public static CollectPrintHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CollectPrintHelper(context);
        }
        return sInstance;
    }

    private void startHnPrintService(Uri printPageUri) {
        Intent intent = new Intent();
        intent.setAction(PRINT_ACTION);
        // Permission is granted separately to each package that is present, because either the
        // current or the older package name may be the one that receives the intent.
        if (ExportUtils.isPackageExist(this.mContext, PACKAGE_NAME_HONOR_PRINT)) {
            this.mContext.grantUriPermission(PACKAGE_NAME_HONOR_PRINT, printPageUri, 1);
        }
        if (ExportUtils.isPackageExist(this.mContext, PACKAGE_NAME_HONOR_PRINT_OLD)) {
            this.mContext.grantUriPermission(PACKAGE_NAME_HONOR_PRINT_OLD, printPageUri, 1);
        }
        // setFlags replaces every existing flag, leaving only read permission on the URIs carried
        // by the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> previewUriList = new ArrayList<>();
        previewUriList.add(printPageUri);
        // The receiver reads the page from a list stored under "choose_uri", even though only one
        // Uri is sent.
        intent.putParcelableArrayListExtra(PRINT_URI_NAME, previewUriList);
        CollectCenterUtils.startActivitySafely(this.mContext, intent, false);
    }

    private void startNativePrintService(Uri printPageUri) {
        // Color mode 2 is PrintAttributes.COLOR_MODE_COLOR; the resolution entry asks for 300 dpi
        // in both directions.
        PrintAttributes printAttr = new PrintAttributes.Builder().setColorMode(2).setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("id", "print", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        PrintDisplayAdapter printDisplayAdapter = new PrintDisplayAdapter(this.mContext, printPageUri);
        Object printManagerObj = this.mContext.getSystemService("print");
        // If the "print" system service is missing or of another type, the method returns without
        // printing or reporting anything.
        if (printManagerObj instanceof PrintManager) {
            PrintManager printManager = (PrintManager) printManagerObj;
            printManager.print("collect", printDisplayAdapter, printAttr);
        }
    }

    public void startPrintPreviewActivity(String printFilePath) {
        // A null or empty path returns at once, without copying anything or starting a print path.
        if (TextUtils.isEmpty(printFilePath)) {
            return;
        }
        Uri printPageUri = ExportUtils.copyFileForUri(this.mContext, printFilePath, null);
        // The vendor preview is preferred whenever either package exists; the platform print
        // dialog is used only when both are absent.
        if (ExportUtils.isPackageExist(this.mContext, PACKAGE_NAME_HONOR_PRINT) || ExportUtils.isPackageExist(this.mContext, PACKAGE_NAME_HONOR_PRINT_OLD)) {
            startHnPrintService(printPageUri);
        } else {
            startNativePrintService(printPageUri);
        }
    }
}
