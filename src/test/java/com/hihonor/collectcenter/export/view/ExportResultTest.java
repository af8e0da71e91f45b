/*
 * Feeds the app results the way another app would send them, then checks the screens, toasts and
 * broadcasts that follow. officeAsksForPdf shares one document through ExportUtils.shareMaterials
 * and then calls TransProvider's format transform for "pdf". That starts the office app and
 * registers a receiver for the PDF result. deliver broadcasts a result and idles the main looper
 * so the receiver runs; hasReceiverFor then shows whether the receiver was unregistered. Other
 * tests cover share results through ExportResultReceiver, the rename dialog for a merged file and
 * the saved-file snack bar.
 */
package com.hihonor.collectcenter.export.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.TransProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ExportData;

/**
 * What comes back from the office app after an export or a share, delivered as Android
 * delivers it (a broadcast to the receivers the app registered).
 */
@RunWith(RobolectricTestRunner.class)
public class ExportResultTest {
    /**
     * The action the PDF result arrives on, which is also what hasReceiverFor searches the
     * registered filters for.
     */
    private static final String OFFICE_PDF_RESULT = "com.hihonor.hnoffice.exportpdf";

    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the content as UTF-8 under the app's files folder and returns a FileProvider content
     * URI with the app's authority.
     */
    private Uri officeFile(String name, String content) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return FileProvider.getUriForFile(app, "com.hihonor.collectcenter", file);
    }

    /** The office app asks TransProvider to turn the shared document into a PDF. */
    private void officeAsksForPdf(Uri document) {
        ExportUtils.shareMaterials(app, new ArrayList<>(Collections.singletonList(new ExportData(
                "uuid-doc", 1, 0, "", document.toString(), null, "report.docx", null, null))), 1);
        // The activity started by the share is cleared, so the next started activity is the one
        // the transform starts.
        shadowOf(app).clearNextStartedActivities();
        // Without key_format_type the provider answers with an empty bundle, as ExportAndShareTest
        // checks.
        Bundle extras = new Bundle();
        extras.putString("key_format_type", "pdf");
        Robolectric.setupContentProvider(TransProvider.class, "transProvider")
                .call("transProvider", "method_format_transform", null, extras);
    }

    /**
     * sendBroadcast only queues the delivery; idling the main looper runs the receivers before the
     * asserts.
     */
    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the shadow's registered receivers for one whose filter contains the action.
     */
    private boolean hasReceiverFor(String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void officePdfOfASharedDocumentIsHandedOnAsAFileOfTheApp() throws Exception {
        StartTasks.awaitIdle();
        Uri document = officeFile("report.docx", "the document");
        officeAsksForPdf(document);
        Intent toOffice = shadowOf(app).getNextStartedActivity();
        assertEquals("com.hihonor.hnoffice", toOffice.getComponent().getPackageName());
        // The request asks for a PDF and carries the shared document as its data.
        assertTrue(toOffice.getBooleanExtra("ExportPdf", false));
        assertEquals(document, toOffice.getData());
        // Keeps the last registered receiver whose filter has the PDF result action.
        ShadowApplication.Wrapper registered = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(OFFICE_PDF_RESULT)) {
                registered = wrapper;
            }
        }
        assertNotNull(registered);
        // The result comes from the office app, another app: the receiver must take it.
        assertTrue((registered.flags & Context.RECEIVER_EXPORTED) != 0);

        // Result 1 with a file URI is the case that leads to the hand-on checked below.
        Uri pdf = officeFile("report.pdf", "%PDF the converted document");
        deliver(new Intent(OFFICE_PDF_RESULT).putExtra("ExportPdfResult", 1).putExtra("ExportPdfUri", pdf));

        Intent handedOn = null;
        // Of all broadcasts sent, keeps the last one with the resolver action.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.hihonor.action.android.internal.app.resolver".equals(sent.getAction())) {
                handedOn = sent;
            }
        }
        assertNotNull(handedOn);
        Uri stream = handedOn.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is served by the app's own provider from a collectcenter.export folder under
        // the same name, and reading it gives back the converted bytes.
        assertEquals("com.hihonor.collectcenter", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("collectcenter.export/report.pdf"));
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertEquals("%PDF the converted document", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // One result per request: the receiver leaves after it.
        assertTrue(!hasReceiverFor(OFFICE_PDF_RESULT));
    }

    @Test
    public void officeFailuresAreToldAndEndTheRequest() throws Exception {
        StartTasks.awaitIdle();
        // An office-side URI that is passed along but never opened.
        Uri document = Uri.parse("content://com.hihonor.hnoffice.files/long.docx");
        officeAsksForPdf(document);
        // Each failure case needs a fresh request, because the receiver is gone after the first
        // result.
        deliver(new Intent(OFFICE_PDF_RESULT).putExtra("ExportPdfResult", -2).putExtra("ExportPdfUri", document));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("200"));
        assertTrue(!hasReceiverFor(OFFICE_PDF_RESULT));

        officeAsksForPdf(document);
        deliver(new Intent(OFFICE_PDF_RESULT).putExtra("ExportPdfResult", 0).putExtra("ExportPdfUri", document));
        // Result 0 is told with the generic "failed" string.
        assertEquals(app.getString(unnamed.StringResources2.failed), ShadowToast.getTextOfLatestToast());
        assertTrue(!hasReceiverFor(OFFICE_PDF_RESULT));
    }

    /** A failed export can come back without a file: it is told all the same and ends the request. */
    @Test
    public void officeFailureWithoutAFileIsToldAndEndsTheRequest() throws Exception {
        StartTasks.awaitIdle();
        officeAsksForPdf(Uri.parse("content://com.hihonor.hnoffice.files/long.docx"));
        // This result has no ExportPdfUri extra at all.
        deliver(new Intent(OFFICE_PDF_RESULT).putExtra("ExportPdfResult", 0));
        assertEquals(app.getString(unnamed.StringResources2.failed), ShadowToast.getTextOfLatestToast());
        assertTrue(!hasReceiverFor(OFFICE_PDF_RESULT));
    }

    @Test
    public void shareResultOpensTheSnackBarOrTellsTheFailure() throws Exception {
        StartTasks.awaitIdle();
        // A share result with result 0 starts ShareSnackBarActivity, and building it from the
        // captured intent shows the snack bar text.
        deliver(new Intent(ExportResultReceiver.EXPORT_RESULT_ACTION).putExtra("fromPackage", "com.example.notes")
                .putExtra("exportResContent", "{\"startTime\":1,\"endTime\":2,\"result\":0,\"version\":\"1\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareSnackBarActivity.class.getName(), started.getComponent().getClassName());
        ShareSnackBarActivity shown = Robolectric.buildActivity(ShareSnackBarActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown.findViewById(com.google.android.material.R.id.snackbar_text));

        // Resetting clears the earlier toast, so the assert reads only this round's toast.
        ShadowToast.reset();
        // With result 1 and an empty failedDesc, the snack bar activity still starts. Its toast is
        // the share-failed string formatted with an empty argument.
        deliver(new Intent(ExportResultReceiver.EXPORT_RESULT_ACTION).putExtra("fromPackage", "com.example.notes")
                .putExtra("exportResContent",
                        "{\"startTime\":1,\"endTime\":2,\"result\":1,\"version\":\"1\",\"failedDesc\":{}}"));
        started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(ShareSnackBarActivity.class, started).setup();
        assertEquals(app.getString(unnamed.StringResources.toast_share_failed, ""), ShadowToast.getTextOfLatestToast());
    }

    /** A share result without a version still shows the snack bar. */
    @Test
    public void shareResultWithoutAVersionStillShowsTheSnackBar() throws Exception {
        StartTasks.awaitIdle();
        // The same content as the success case, minus the version field.
        deliver(new Intent(ExportResultReceiver.EXPORT_RESULT_ACTION).putExtra("fromPackage", "com.example.notes")
                .putExtra("exportResContent", "{\"startTime\":1,\"endTime\":2,\"result\":0}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        ShareSnackBarActivity shown = Robolectric.buildActivity(ShareSnackBarActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** The merged file comes back: the rename screen offers the app's merge name, base name selected. */
    @Test
    public void mergedFileOpensTheRenameDialogWithItsDefaultName() throws Exception {
        StartTasks.awaitIdle();
        // The merged file's URI comes back in MODE_DEFAULT, with null as the last argument, and
        // that starts RenameFileActivity.
        ExportToDocument.onResultExportUri(app, Uri.parse("content://com.hihonor.collectcenter/files/merged.pdf"),
                ExportToDocument.MODE_DEFAULT, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent rename = shadowOf(app).getNextStartedActivity();
        assertEquals(RenameFileActivity.class.getName(), rename.getComponent().getClassName());
        Robolectric.buildActivity(RenameFileActivity.class, rename).setup();
        TextView name = ShadowDialog.getLatestDialog().findViewById(unnamed.ViewIds.rename_dialog_edit);
        String shown = name.getText().toString();
        // The name is the merge prefix, 14 digits and ".pdf".
        assertTrue(shown, shown.matches("Collect Center_Merge_\\d{14}\\.pdf"));
        // The selection ends 4 characters before the end, just before ".pdf", so only the base
        // name is selected.
        assertEquals(shown.length() - 4, name.getSelectionEnd());
    }

    /** A typed name of 224 bytes that keeps the ".pdf" is within the 225-byte limit, so OK stays on. */
    @Test
    public void longNameWithItsExtensionCanBeConfirmed() throws Exception {
        StartTasks.awaitIdle();
        ExportToDocument.onResultExportUri(app, Uri.parse("content://com.hihonor.collectcenter/files/merged.pdf"),
                ExportToDocument.MODE_DEFAULT, null);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(RenameFileActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(unnamed.ViewIds.rename_dialog_edit);
        // 220 'a' characters plus ".pdf" make 224 characters. All are ASCII, so the name is 224
        // bytes in UTF-8.
        name.setText(new String(new char[220]).replace('\0', 'a') + ".pdf");
        assertTrue(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    /**
     * Opens SaveSnackBarActivity with the file URI and MIME type extras, then idles so the snack
     * bar shows.
     */
    private SaveSnackBarActivity showSaved(String uri, String mimeType) {
        Intent intent = new Intent(app, SaveSnackBarActivity.class)
                .putExtra("exportFileUri", uri).putExtra("exportFileMimeType", mimeType);
        SaveSnackBarActivity activity = Robolectric.buildActivity(SaveSnackBarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(SaveSnackBarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savedFileSnackBarOpensItWhereItWasSaved() throws Exception {
        StartTasks.awaitIdle();
        // Installs the file manager package so the View action has a target.
        PackageInfo fileManager = new PackageInfo();
        fileManager.packageName = "com.hihonor.filemanager";
        shadowOf(app.getPackageManager()).installPackage(fileManager);

        // A document URI with a PDF MIME type shows "Saved" with "View". Clicking opens the file
        // manager with operateType 2 and the URI as destPath.
        SaveSnackBarActivity saved = showSaved("content://com.hihonor.collectcenter/external/Documents/a.pdf",
                "application/pdf");
        assertEquals("Saved", text(saved, com.google.android.material.R.id.snackbar_text));
        assertEquals("View", text(saved, com.google.android.material.R.id.snackbar_action));
        saved.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.hihonor.filemanager", opened.getComponent().getPackageName());
        assertEquals(2, opened.getIntExtra("operateType", 0));
        assertEquals("content://com.hihonor.collectcenter/external/Documents/a.pdf", opened.getStringExtra("destPath"));
        // The snack bar leaves with the click, and the screen with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(saved.isFinishing());

        SaveSnackBarActivity picture = showSaved("content://media/external/images/media/7", "image/png");
        assertEquals(app.getString(com.hihonor.collectcenter.R.string.go_to_gallery),
                text(picture, com.google.android.material.R.id.snackbar_action));
        picture.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("image/*", opened.getType());
        assertEquals(Uri.parse("content://media/external/images/media/7"), opened.getData());
    }
}
