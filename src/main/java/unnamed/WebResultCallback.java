/*
 * Receives String results from a WebView callback and acts on host according to mode. Mode 0 takes
 * editor JSON, updates the note, turns attachment sources back into cid references and saves it.
 * Mode 1 records the editor selection tag and queries the current selection. Any other mode
 * requests a new layout of the WebViewManager's webView.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.collectcenter.view.preview.webview.JsSaveData;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebResultCallback
	implements ValueCallback
{	
	public final int mode;
	public final Object host;

	public WebResultCallback(Object host, int mode)
	{
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final void onReceiveValue(Object obj)
	{
		int j = mode;
		String value = (String)obj;
		switch (j)
		{
		case 0: 
		{
			EditFragment editfragment = (EditFragment)host;
			WebViewManager viewManager = editfragment.imageAttachResolver;
			// If the JSON does not parse or there is no note, the note is saved unchanged;
			// otherwise its HTML and plain text are updated only where they differ, and the
			// element info is passed on.
			JsSaveData jssavedata = (JsSaveData)BeanJsonUtils.parseJson2Object(JsSaveData.class, value);
			NoteEntity noteentity;
			if (jssavedata == null || viewManager.note == null)
			{
				noteentity = viewManager.note;
			} else
			{
				if (!TextUtils.equals(viewManager.note.htmlContent, jssavedata.getHtmlContent()))
				{
					viewManager.note.htmlContent = jssavedata.getHtmlContent();
				}
				if (!TextUtils.equals(viewManager.note.searchContent, jssavedata.getPlainText()))
				{
					viewManager.note.searchContent = jssavedata.getPlainText();
				}
				viewManager.changeElementInfo(jssavedata.getNoteElementInfo());
				noteentity = viewManager.note;
			}
			if (noteentity == null)
			{
				Logger5.warn("EditFragment", "exeSaveFinally noteEntity is null");
				return;
			}
			// Every save stamps the modify time, even when the incoming JSON changed nothing.
			noteentity.modifyTime = System.currentTimeMillis();
			String htmlContent = noteentity.htmlContent;
			ArrayList list = editfragment.attachments;
			// Swap each local attachment src back to its cid reference before saving
			if (TextUtils.isEmpty(htmlContent))
			{
				Logger5.warn("WebViewManager", "replaceHtmlAllSrc can not replace cid, html is empty");
				htmlContent = "";
			} else
			if (list != null && !list.isEmpty())
			{
				for (Iterator iterator = list.iterator(); iterator.hasNext();)
				{
					EntityAttach attach = (EntityAttach)iterator.next();
					if (attach != null)
					{
						String attachUuid = attach.note_attach_uuid;
						String contentUri = attach.contentUri;
						// Example: an attachment with uuid u1 and contentUri file:/x/%24a makes
						// src="file:/x/$a" become src="cid:u1"; the %24 is turned into $ first so
						// the URI matches the form written in the HTML.
						String cidSrc = "src=\"cid:" + attachUuid + "\"";
						if (TextUtils.isEmpty(contentUri))
						{
							continue;
						}
						// String.replace swaps every occurrence, so repeated uses of one
						// attachment are all rewritten.
						htmlContent = htmlContent.replace("src=\"" + contentUri.replace("%24", "$") + "\"", cidSrc);
					}
				}
				Logger5.info("WebViewManager", "replaceHtmlAllSrc result is contain cid " + htmlContent.contains("cid") + " , size: " + list.size());
			} else
			{
				Logger5.info("WebViewManager", "replaceHtmlAllSrc can not replace cid, attach is empty");
			}
			noteentity.htmlContent = htmlContent;
			// The note is written through the note DAO, the returned id is logged, and
			// EditFragmentTask mode 3 is then posted to the main looper.
			long l = ((NoteDaoImpl)AppDatabase.getInstance(editfragment.getContext()).getNoteDao()).insert(noteentity);
			Logger5.info("EditFragment", (new StringBuilder("exeSaveFinally save note success id=")).append(l).toString());
			(new Handler(Looper.getMainLooper())).post(new EditFragmentTask(editfragment, 3));
			return;
		}

		case 1: 
		{
			EditFragment editfragment1 = (EditFragment)host;
			// Both an empty string and the literal text "null" are treated as no tag and ignored.
			if (!TextUtils.isEmpty(value) && !"null".equals(value))
			{
				TextUtils.equals(editfragment1.selectionTag, value);
				JsWebBridge bridge = editfragment1.webBridge;
				if (bridge != null)
				{
					// selectionTag is updated only when a bridge exists to query the editor.
					editfragment1.selectionTag = value;
					// The selection is read by calling getEditorSelection() through the
					// hinoteBridge. prefix; its result is handed on together with the tag just
					// stored.
					bridge.evaluateScript("getEditorSelection()", "hinoteBridge.",
							(ValueCallback<String>) result -> EditFragment.handleSelectionChange(editfragment1, value, result));
				}
			}
			return;
		}

		default:
		{
			// In the default mode, host is a WebViewManager, and a layout is requested only if its
			// webView exists.
			View view = ((WebViewManager)host).webView;
			if (view != null)
			{
				view.requestLayout();
			}
			return;
		}
		}
	}
}
