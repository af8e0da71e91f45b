/*
 * Binds the LLM service in the same process and talks to it through the local interface object its
 * binder returns, with no parceling. Each test registers callbacks that record uuid and result
 * strings into a shared list. One test sends a stored attachment through handleMessage with the
 * model unavailable. The others call onTaskFinish directly with hand-built answers to see which
 * ones get delivered. The database singleton is closed and its file deleted after each test, so
 * inserted pages do not carry over.
 */
package com.hihonor.collectcenter.search.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IBinder;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.intelligent.llm.result.CompletionTemplateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachItem;
import unnamed.AttachmentDaoImpl;
import unnamed.LlmResultCallback;
import unnamed.LlmService;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The LLM service as a client binds it: the summary request for an attachment goes to the
 * on-device model, and only a final "stop" answer reaches the registered callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class LLMServiceTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    /**
     * Records each delivery as the uuid and the result joined by one space, so assertions compare
     * whole strings. asBinder returns null, so no binder identity stands behind this callback.
     */
    private final LlmResultCallback callback = new LlmResultCallback() {
        @Override
        public void onResult(String uuid, String result) {
            heard.add(uuid + " " + result);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    private LLMService service;
    private LlmService client;

    @Before
    public void bindService() throws InterruptedException {
        service = Robolectric.buildService(LLMService.class).create().get();
        IBinder binder = service.onBind(new Intent(context, LLMService.class));
        // When the descriptor matches, queryLocalInterface returns the service's own stub. Client
        // calls are then plain method calls on that object.
        client = (LlmService) binder.queryLocalInterface("com.hihonor.collectcenter.ILlmInterface");
        assertNotNull(client);
    }

    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        context.deleteDatabase("collection.db");
    }

    /**
     * Inserts a text page and an attachment whose parentUuid points at it. data2 holds the page
     * text under a JSON field.
     */
    private EntityAttach insertPageWithAttachment() {
        AppDatabase database = AppDatabase.getInstance(context);
        WorkSpaceItemEntity page = new WorkSpaceItemEntity();
        page.item_name = "web page";
        page.item_type = 4;
        ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).insertItem(page);
        EntityAttach attach = new EntityAttach();
        attach.uuid = "attach-1";
        attach.parentUuid = page.item_uuid;
        attach.data2 = "{\"pageContent\":\"Opening hours are nine to five.\"}";
        ((AttachmentDaoImpl) database.getAttachmentDao()).insertAttach(attach);
        return attach;
    }

    /**
     * Fills only the uuid and the attached entity; the other three constructor arguments stay
     * null.
     */
    private static AttachItem taskFor(EntityAttach attach) {
        AttachItem task = new AttachItem(attach.uuid, null, null, null);
        task.attach = attach;
        return task;
    }

    /**
     * onTaskFinish reads the answer's isEnd and finishReason fields from this raw JSON result.
     */
    private static CompletionTemplateResult answer(String json) {
        CompletionTemplateResult result = new CompletionTemplateResult();
        result.setResult(json);
        return result;
    }

    @Test
    public void summaryRequestThatTheModelCannotServeMarksTheItemIndexed() throws Exception {
        EntityAttach attach = insertPageWithAttachment();
        // Taken before the request, so an index time stamped during the call is at least this
        // value.
        long before = System.currentTimeMillis();

        client.registerLLMResultCallback(callback);
        client.handleMessage(attach.uuid);

        // The on-device model is not available here: the failure only stamps the item's index
        // time, and no callback hears of it.
        WorkSpaceItemEntity page = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao())
                .findByUuid(attach.parentUuid);
        // An index time at or after the start shows that the failure was handled, and the page
        // updated, before handleMessage returned.
        assertTrue(page.mIndexTime >= before);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void onlyTheFinalStopAnswerReachesEachCallbackOnce() throws Exception {
        EntityAttach attach = new EntityAttach();
        attach.uuid = "attach-2";
        client.registerLLMResultCallback(callback);
        // The same callback is registered twice. The single delivery asserted below shows the
        // duplicate is not added a second time.
        client.registerLLMResultCallback(callback);

        // A partial answer (isEnd false) and an end with finishReason length are both dropped.
        // Only isEnd true with finishReason stop is forwarded, and its raw JSON is passed on
        // unchanged.
        service.onTaskFinish(taskFor(attach), 0, answer("{\"isEnd\":false,\"text\":\"Open\"}"));
        service.onTaskFinish(taskFor(attach), 0, answer("{\"isEnd\":true,\"finishReason\":\"length\"}"));
        assertTrue(heard.isEmpty());

        service.onTaskFinish(taskFor(attach), 0, answer("{\"isEnd\":true,\"finishReason\":\"stop\"}"));
        assertEquals(1, heard.size());
        assertEquals("attach-2 {\"isEnd\":true,\"finishReason\":\"stop\"}", heard.get(0));

        // After unregistering, the same stop answer reaches no one, and the count stays at 1.
        client.unRegisterLLMResultCallback(callback);
        service.onTaskFinish(taskFor(attach), 0, answer("{\"isEnd\":true,\"finishReason\":\"stop\"}"));
        assertEquals(1, heard.size());
    }

    @Test
    public void aClientThatDiedWithoutUnregisteringDoesNotKeepTheAnswerFromOthers() throws Exception {
        EntityAttach attach = new EntityAttach();
        attach.uuid = "attach-3";
        // Registered first, this callback throws DeadObjectException the way a client whose
        // process has died would. The callback registered after it must still be called.
        client.registerLLMResultCallback(new LlmResultCallback() {
            @Override
            public void onResult(String uuid, String result) throws DeadObjectException {
                throw new DeadObjectException();
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        client.registerLLMResultCallback(callback);

        service.onTaskFinish(taskFor(attach), 0, answer("{\"isEnd\":true,\"finishReason\":\"stop\"}"));
        assertEquals(1, heard.size());
        assertEquals("attach-3 {\"isEnd\":true,\"finishReason\":\"stop\"}", heard.get(0));
    }
}
