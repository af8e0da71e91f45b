/*
 * Prepares a note's HTML for display in a web view and hands it to page script through the JS
 * bridge. It also keeps the attachment lists and tapped-image positions that display and touch
 * handling use. setAttachments fills its lists only after setNoteEntitiy has stored a note, and
 * renderNote reads the filtered attachList, so both should run before rendering. renderNote sets
 * the font weight, strips some wrapper blocks, optionally cuts leading content, rewrites cid:
 * references, builds an EditorDisplayConfig and runs the render script. getCurrentClickedImage
 * hit-tests a touch against the positions stored by setImageAttaches.
 */
package unnamed;

import android.content.Context;
import android.icu.util.ULocale;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.view.preview.webview.BaseWebView;
import com.hihonor.collectcenter.view.preview.webview.ElementInfoBean;
import com.hihonor.collectcenter.view.preview.webview.ImageAttach;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public final class WebViewManager {
    /**
     * Filtered subset of the attachments from setAttachments; renderNote reads it to rewrite cid:
     * references. The list is synchronized because other threads may read it.
     */
    public final List<EntityAttach> attachList = Collections.synchronizedList(new LinkedList());
    public final BaseWebView webView;
    /**
     * Stays 0 until renderNote computes it, and keeps its previous value when the weight check
     * fails or returns false.
     */
    public int fontWeight;
    public final FragmentActivity activity;
    public final JsWebBridge jsBridge;
    public NoteEntity note;
    /**
     * Full, unfiltered copy of the last list passed to setAttachments.
     */
    public final ArrayList<EntityAttach> imageAttachesList = new ArrayList<>();
    /**
     * Copy-on-write, so an iteration sees a fixed snapshot even while setImageAttaches replaces
     * the contents.
     */
    public CopyOnWriteArrayList<ImageAttach> imageAttaches = new CopyOnWriteArrayList<>();

    public WebViewManager(FragmentActivity activity2, JsWebBridge jsBridge2, BaseWebView webView2) {
        this.activity = activity2;
        this.jsBridge = jsBridge2;
        this.webView = webView2;
        CollectCenterApplication.baseInstance.getApplicationContext();
    }

    public void changeElementInfo(ElementInfoBean bean) {
    }

    /**
     * Returns the first entry, in list order, whose box contains the touch. It skips tables, the
     * listed element types and entries with a poster. Boxes are converted from dp to pixels with
     * the given context. Touch values are cut to int and edges count as inside, so a touch at x
     * 30.7 is tested as 30. The match gets the exact float touch point.
     */
    public final ImageAttach getCurrentClickedImage(float mLastTouchX, float mLastTouchY, Context context) {
        if (context == null) {
            Logger5.error("WebViewManager", "getCurrentClickedImage context is null.");
            return null;
        }
        CopyOnWriteArrayList<ImageAttach> copyOnWriteArrayList = this.imageAttaches;
        if (copyOnWriteArrayList == null || copyOnWriteArrayList.isEmpty()) {
            Logger5.error("WebViewManager", "getCurrentClickedImage mImageAttaches is empty.");
            return null;
        }
        ArrayList<ImageAttach> tempList = new ArrayList<>();
        tempList.addAll(this.imageAttaches);
        for (ImageAttach imageAttach : tempList) {
            if (imageAttach == null || imageAttach.isTable() || TextUtils.equals(imageAttach.getType(), "checklist") || TextUtils.equals(imageAttach.getType(), "uploadFile") || TextUtils.equals(imageAttach.getType(), "voiceScrollBox") || TextUtils.equals(imageAttach.getType(), "voiceDurationArea") || TextUtils.equals(imageAttach.getType(), "voiceCard") || !TextUtils.isEmpty(imageAttach.getPoster())) {
                continue;
            }
            int left = DimenUtils.floatDpToPixels(context, imageAttach.getLeft());
            int right = DimenUtils.floatDpToPixels(context, imageAttach.getRight());
            int top = DimenUtils.floatDpToPixels(context, imageAttach.getTop());
            int bottom = DimenUtils.floatDpToPixels(context, imageAttach.getBottom());
            int touchX = (int) mLastTouchX;
            if (left > touchX || right < touchX) {
                continue;
            }
            int touchY = (int) mLastTouchY;
            if (top <= touchY && bottom >= touchY) {
                imageAttach.setClickX(mLastTouchX);
                imageAttach.setClickY(mLastTouchY);
                return imageAttach;
            }
        }
        return null;
    }

    /**
     * Does nothing when the list is null or no note is set, so the earlier lists stay as they
     * were. The filtered list is what passes both FilterPredicate2(24) and FilterPredicate2(25) in
     * turn.
     */
    public final void setAttachments(ArrayList<EntityAttach>
            entityBases) {
        if (entityBases != null && this.note != null) {
            this.imageAttachesList.clear();
            this.imageAttachesList.addAll(entityBases);
            this.attachList.clear();
            this.attachList.addAll((Collection) entityBases.stream().filter(new FilterPredicate2(24)).filter(new FilterPredicate2(25)).collect(Collectors.toList()));
        }
    }

    /**
     * A null list is ignored, and an empty list clears the stored positions. The field is
     * recreated if it was null.
     */
    public final void setImageAttaches(List<ImageAttach> imageAttaches2) {
        if (imageAttaches2 != null) {
            if (this.imageAttaches == null) {
                this.imageAttaches = new CopyOnWriteArrayList<>();
            }
            if (!this.imageAttaches.isEmpty()) {
                this.imageAttaches.clear();
            }
            if (!imageAttaches2.isEmpty()) {
                this.imageAttaches.addAll(imageAttaches2);
            }
        }
    }

    public void setNoteEntitiy(NoteEntity note2) {
        this.note = note2;
    }

    public final void renderNote(NoteEntity note2, boolean isPreview, String type, boolean isNeedDelTitle) {
        NoteEntity noteEntity = note2;
        // A null note or empty HTML runs no script at all.
        if (noteEntity != null && !TextUtils.isEmpty(note2.htmlContent)) {
            // Scale the rendered font weight with the system setting when variable font weight is supported
            try {
                // The class is found by name through reflection; any reflective failure is logged
                // and the earlier fontWeight is kept.
                Class<?> myClass = Class.forName("android.graphics.fonts.HwTypefaceEx");
                Object obj = myClass.getConstructor(new Class[0]).newInstance(new Object[0]);
                Method method = myClass.getMethod("isSupportFontWeightVariable", new Class[0]);
                if (((Boolean) method.invoke(obj, new Object[0])).booleanValue()) {
                    // The scale setting defaults to 100. Worked values: 100 gives 100*400/10000 =
                    // 4, so 400; 130 gives 5.2, which rounds to 5, so 500; 175 gives 7, so 700.
                    this.fontWeight = Math.round(((float) Settings.Secure.getInt(CollectCenterApplication.baseInstance.getContentResolver(), "font_weight_scale", 100)) * 400.0f / 10000.0f) * 100;
                }
            } catch (ClassNotFoundException e) {
                Logger5.error("WebViewManager", "changeFontWeight ClassNotFoundException");
            } catch (InstantiationException e2) {
                Logger5.error("WebViewManager", "changeFontWeight InstantiationException");
            } catch (InvocationTargetException e3) {
                Logger5.error("WebViewManager", "changeFontWeight InvocationTargetException");
            } catch (NoSuchMethodException e4) {
                Logger5.error("WebViewManager", "changeFontWeight NoSuchMethodException");
            } catch (IllegalAccessException e5) {
                Logger5.error("WebViewManager", "changeFontWeight IllegalAccessException");
            }
            Document document = Jsoup.parse(noteEntity.htmlContent);
            // Turning pretty printing off keeps the HTML as written, without added newlines or
            // indentation.
            document.outputSettings().prettyPrint(false);
            document.outputSettings().indentAmount(0);
            // For each match, its grandparent is removed, or its parent when there is no
            // grandparent, so the whole wrapper block goes; select returns a list separate from
            // the tree, so removing nodes during the loop is fine.
            for (Element element : document.select("div.ai-content")) {
                Element outerDiv = (Element) element.parent();
                if (outerDiv != null) {
                    Element parent = (Element) outerDiv.parent();
                    if (parent != null) {
                        parent.remove();
                    } else {
                        outerDiv.remove();
                    }
                }
            }
            for (Element element2 : document.select("p.collect-domain")) {
                Element outerDiv2 = (Element) element2.parent();
                if (outerDiv2 != null) {
                    Element parent2 = (Element) outerDiv2.parent();
                    if (parent2 != null) {
                        parent2.remove();
                    } else {
                        outerDiv2.remove();
                    }
                }
            }
            // Only the inner HTML of body is kept, trimmed.
            String content = document.body().html().trim();
            if (isNeedDelTitle) {
                Document doc = Jsoup.parse(content);
                doc.outputSettings().prettyPrint(false);
                doc.outputSettings().indentAmount(0);
                // The selector needs all three classes on the same p; the first such paragraph
                // with non-blank text is chosen.
                Iterator it = doc.body().select("p.Nb.Ai.h_n").iterator();
                Element elementP = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Element res = (Element) it.next();
                    if (!TextUtils.isEmpty(res.text().trim())) {
                        elementP = res;
                        break;
                    }
                }
                if (elementP != null) {
                    // Climbs to the top-level body child that contains the chosen paragraph, then
                    // every body child before it is removed. If no paragraph matches, only
                    // re-serialization happens.
                    while (elementP.parent() != null && elementP.parent() != doc.body()) {
                        elementP = elementP.parent();
                    }
                    Elements clist = doc.body().children();
                    int index = 0;
                    // children() returns a separate list, so removing nodes from the tree does not
                    // shift it and index still advances by one.
                    while (index < clist.size()) {
                        Node c = (Element) clist.get(index);
                        if (c == elementP) {
                            break;
                        }
                        c.remove();
                        index++;
                    }
                }
                content = doc.body().html().trim();
            }
            if (TextUtils.isEmpty(content)) {
                content = "";
            } else {
                List<EntityAttach> videoAttaches = (List) this.attachList.stream().filter(new FilterPredicate2(26)).collect(Collectors.toList());
                if (videoAttaches != null && !videoAttaches.isEmpty()) {
                    for (EntityAttach videoAttach : videoAttaches) {
                        String fileName = videoAttach.note_attach_uuid;
                        String url = videoAttach.contentUri;
                        content = content.replace("src=\"cid:" + fileName + "\"", "src=\"" + url.replace("%24", "$") + "\"").replace("cid:" + fileName, url);
                    }
                }
            }
            WebResultCallback resultCallback = new WebResultCallback(this, 2);
            CollectCenterApplication app = CollectCenterApplication.baseInstance;
            EditorDisplayConfig config = new EditorDisplayConfig();
            DisplayMetrics metrics = new DisplayMetrics();
            // Without an activity the metrics keep their defaults, so config.dpi is 0.
            if (this.activity != null) {
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            config.dpi = metrics.density;
            String str = "ltr";
            if (DimenUtils.isRtlLanguage(app)) {
                str = "rtl";
            }
            // The direction is wrapped in single quotes, for example 'rtl'.
            config.direction = "'" + str + "'";
            config.pdfEntry = "";
            config.fontWeight = this.fontWeight;
            config.videoTitlePlaceholder = "";
            config.videoCommentPlaceholder = "";
            config.videoRecordingPlaceholder = "";
            config.loadingPlaceholder = app.getString(StringIds.loading);
            String language = "";
            // addLikelySubtags fills in a missing script, so zh_CN gives Hans; if any step yields
            // null the script stays empty.
            if (LocaleList.getDefault() != null) {
                Locale locale = LocaleList.getDefault().get(0);
                if (locale != null) {
                    ULocale systemLocale = ULocale.forLocale(locale);
                    if (systemLocale != null) {
                        ULocale likelyLocale = ULocale.addLikelySubtags(systemLocale);
                        if (likelyLocale != null) {
                            language = likelyLocale.getScript();
                        }
                    }
                }
            }
            config.systemScript = language;
            config.beta = true;
            config.defaultFontColor = "0xFFFFFF";
            // content and type pass through escapeJs before they go into the script; the booleans
            // are placed inline and config is joined in by its string form. The result goes to
            // WebResultCallback.
            jsBridge.evaluateScript("renderHonorNote(true, \"\", " + isPreview + ", false, false, " + JsWebBridge.escapeJs(content) + " , false, 0, " + config + ", " + JsWebBridge.escapeJs("") + ", " + JsWebBridge.escapeJs("") + ", false, \"\", " + JsWebBridge.escapeJs(type) + ", false, false)", "window.", resultCallback);
        }
    }
}
