/*
 * Wraps a remote search and indexing service, whose calls throw RemoteException, with argument
 * checks, a choice of transport and reporting of results. Most public operations share one shape.
 * Null or empty arguments are rejected locally with a response that is reported through
 * reportKitIndexData. Otherwise the work goes to the inherited safeInvokeRemoteResponse or
 * safeInvokeRemoteMethod, together with call objects and a handler built from this client. The
 * …Remote methods make the actual searchService calls, sending data as JSON, SharedMemory regions
 * or callbacks. File-backed index writes go through buildIndexWithFile, which transfers referenced
 * files before the index call and rolls them back when that fails.
 */
package com.hihonor.searchservice.kit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.system.ErrnoException;

import com.hihonor.searchservice.basic.kit.listener.IIndexChangeListener;
import com.hihonor.searchservice.basic.kit.search.GlobalSearchResponse;
import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.common.model.SwitchType;
import com.hihonor.searchservice.common.queryu.QueryRequest;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResponse;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResult;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.HashUtil;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.common.util.TextUtils;
import com.hihonor.searchservice.kit.callback.IndexChangeCallback;
import com.hihonor.searchservice.listener.ISearchResultCallback;
import com.hihonor.searchservice.listener.OnConnectListener;
import com.hihonor.searchservice.tool.KitDataReportUtil;
import com.hihonor.searchservice.tool.SearchServiceTool;
import com.hihonor.searchservice.tools.SharedMemoryTool;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import com.hihonor.smartsearch.dev.querydsl.aggregation.Aggregation;
import com.hihonor.smartsearch.dev.querydsl.aggregation.TermsAggregation;
import com.hihonor.smartsearch.dev.response.CreateResponse;
import com.hihonor.smartsearch.dev.response.DeleteFormResponse;
import com.hihonor.smartsearch.dev.response.DeleteResponse;
import com.hihonor.smartsearch.dev.response.GetFormResponse;
import com.hihonor.smartsearch.dev.response.InterruptResponse;
import com.hihonor.smartsearch.dev.response.MigrateResponse;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.response.SetFormResponse;
import com.hihonor.smartsearch.dev.response.StatisticsResponse;
import com.hihonor.smartsearch.dev.response.UpdateResponse;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.json.GsonEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import unnamed.CallbackWrapper;
import unnamed.IndexFileTask;
import unnamed.ClearIndexDataVersionCall;
import unnamed.DeviceServiceException;
import unnamed.ServiceCallTask;
import unnamed.SwitchFunction;
import unnamed.TaskHolder;
import unnamed.MultiTaskCallback;
import unnamed.SearchBuilderMapper;
import unnamed.SearchClientFunction;
import unnamed.SetIndexFormCall;
import unnamed.SearchResultMapper;
import unnamed.QueryFunction;
import unnamed.ErrorResponseFactory;
import unnamed.SearchResultConsumer;
import unnamed.CheckEventsTask;
import unnamed.SafeResultHandler;
import unnamed.SearchServiceCall;
import unnamed.DeleteByQueryCall;
import unnamed.FilterPredicate2;
import unnamed.SimpleServiceCall;
import unnamed.ListenerCall;
import unnamed.MigrateCall;
import unnamed.SwitchCall;
import unnamed.FileIndexTask;
import unnamed.IndexDataCall;
import unnamed.TaskDispatcher;
import unnamed.SemanticUpdateConsumer;
import unnamed.EventDeleteTask;
import unnamed.TraceUtil;
import unnamed.SearchResponseMapper;

/**
 * Uses searchService, getToken(), context, clientInfo and the safeInvoke… helpers from
 * SearchServiceConnection. Each operation comes as a group of methods: the public entry point, an
 * invalid-params builder, asynchronous and synchronous remote calls, an error builder and an
 * error-result method that stores, reports and returns the failure response.
 */
public class SearchServiceClient extends SearchServiceConnection {

    public SearchServiceClient(Context context) {
        // Passes true for the boolean flag that the (Context, boolean) constructor otherwise takes
        // from the caller.
        this(context, true);
    }

    public SearchServiceClient(Context context, Integer num) {
        // Fixes the flag to true and forwards num unchanged to the three-argument superclass
        // constructor.
        super(context, true, num);
    }

    public SearchServiceClient(Context context, OnConnectListener onConnectListener) {
        // Same as the listener constructor below, with the flag set to true.
        this(context, onConnectListener, true);
    }

    public SearchServiceClient(Context context, boolean z) {
        super(context, z);
    }

    public SearchServiceClient(Context context, OnConnectListener onConnectListener, boolean z) {
        super(context, onConnectListener, z);
    }

    @Override
    public SetFormResponse setIndexForm(String str, List<IndexForm> list, int i) {
        // This holder is also passed into the SafeResultHandler built at the return, so the
        // early-exit path and the handler path both have a place to put the final response.
        AtomicReference atomicReference = new AtomicReference();
        // A null name, a null list or an empty list all fail here without any remote call. For
        // example, setIndexForm("idx", emptyList, 0) returns the locally built response and
        // reports it under "setIndexForm" with the name "idx".
        if (str == null || list == null || list.isEmpty()) {
            atomicReference.set(SetFormResponse.of(new SearchBuilderMapper(6)));
            reportKitIndexData("setIndexForm", str, (Response) atomicReference.get());
            return (SetFormResponse) atomicReference.get();
        }
        // Two SetIndexFormCall objects with identical arguments are passed as separate arguments.
        // safeInvokeRemoteResponse decides which one runs. The handler gets the shared holder, the
        // index name and its own tag.
        return (SetFormResponse) safeInvokeRemoteResponse("setIndexForm", new SetIndexFormCall(this, list, str, i), new SetIndexFormCall(this, list, str, i), new SafeResultHandler(this, atomicReference, str, 15));
    }

    /**
     * Builds the failure for bad arguments: successful false plus the code and message of
     * TRANSMIT_CODE_INVALID_PARAMS. It is static and takes only the builder, so it has the shape
     * SetFormResponse.of expects for its builder function.
     */
    public static ObjectBuilder setIndexFormInvalidParamsBuilder(SetFormResponse.Builder builder) {
        Response.AbstractBuilder builder1 = (SetFormResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((SetFormResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void setIndexFormAsyncRemote(List<IndexForm> list, String str, int i, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // The forms are sent as a Gson JSON array. The outcome arrives later through
        // iSearchResultCallback rather than as a return value, and the token is read from
        // getToken() at call time.
        String json = GsonEx.getGson().toJson(list);
        this.searchService.setIndexFormAsync(getToken(), str, json, i, iSearchResultCallback);
    }

    public SetFormResponse setIndexFormRemote(List<IndexForm> list, String str, int i) throws RemoteException {
        String json = GsonEx.getGson().toJson(list);
        // The synchronous service call returns the whole response as a JSON string. Gson maps it
        // back to SetFormResponse, and a null string from the service would give null here.
        String indexForm = this.searchService.setIndexForm(getToken(), str, json, i);
        return (SetFormResponse) GsonEx.getGson().fromJson(indexForm, SetFormResponse.class);
    }

    /**
     * The error code comes from the caller, unlike the invalid-params builder above, so any
     * ClientErrorCode can be turned into a failed SetFormResponse with its matching message.
     */
    public static ObjectBuilder setIndexFormErrorBuilder(ClientErrorCode clientErrorCode, SetFormResponse.Builder builder) {
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public SetFormResponse setIndexFormErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // The response is stored in the holder before reporting, so the holder, the report and the
        // return value all refer to the same object. The report uses the operation name
        // "setIndexForm".
        atomicReference.set(SetFormResponse.of(new ErrorResponseFactory(clientErrorCode, 1)));
        reportKitIndexData("setIndexForm", str, (Response) atomicReference.get());
        return (SetFormResponse) atomicReference.get();
    }

    @Override
    public DeleteFormResponse clearIndexForm(String str) {
        AtomicReference atomicReference = new AtomicReference();
        // Only a null name is rejected. An empty name still goes to the service, because nothing
        // here calls isEmpty on it.
        if (str == null) {
            atomicReference.set(DeleteFormResponse.of(new SearchBuilderMapper(3)));
            reportKitIndexData("clearIndexForm", str, (Response) atomicReference.get());
            return (DeleteFormResponse) atomicReference.get();
        }
        // Both call objects are SearchServiceCall with the same name argument, so only the tag
        // distinguishes them. clearIndexData uses this class with other tags.
        return (DeleteFormResponse) safeInvokeRemoteResponse("clearIndexForm", new SearchServiceCall(this, str, 6), new SearchServiceCall(this, str, 7), new SafeResultHandler(this, atomicReference, str, 13));
    }

    public static ObjectBuilder clearIndexFormInvalidParamsBuilder(DeleteFormResponse.Builder builder) {
        Response.AbstractBuilder builder1 = (DeleteFormResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteFormResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void clearIndexFormAsyncRemote(String str, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // The service method takes the name and a callback, so the result of the clear is
        // delivered to iSearchResultCallback.
        this.searchService.clearIndexFormAsync(getToken(), str, iSearchResultCallback);
    }

    public DeleteFormResponse clearIndexFormRemote(String str) throws RemoteException {
        // The reply is a JSON string, which Gson parses into a DeleteFormResponse.
        String clearIndexForm = this.searchService.clearIndexForm(getToken(), str);
        return (DeleteFormResponse) GsonEx.getGson().fromJson(clearIndexForm, DeleteFormResponse.class);
    }

    public static ObjectBuilder clearIndexFormErrorBuilder(ClientErrorCode clientErrorCode, DeleteFormResponse.Builder builder) {
        // The caller's error code and message are copied onto a builder marked unsuccessful.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteFormResponse clearIndexFormErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Stores, reports under "clearIndexForm" and returns the same DeleteFormResponse instance.
        atomicReference.set(DeleteFormResponse.of(new ErrorResponseFactory(clientErrorCode, 16)));
        reportKitIndexData("clearIndexForm", str, (Response) atomicReference.get());
        return (DeleteFormResponse) atomicReference.get();
    }

    @Override
    public GetFormResponse getIndexForm(String str) {
        new AtomicReference();
        // The casts select the safeInvokeRemoteResponse overload that takes a SupplierEx and a
        // Function. The name is passed to both the call and the function, and no null check runs
        // before the call.
        return (GetFormResponse) safeInvokeRemoteResponse("getIndexForm", (SupplierEx) new SearchServiceCall(this, str, 5), (Function) new SearchClientFunction(0, this, str));
    }

    private GetFormResponse getIndexFormOld(String str) {
        // Private, and in this file reached only from getIndexFormFallback. It uses the same
        // overload as getIndexForm, but with a SafeResultHandler over a fresh holder.
        AtomicReference atomicReference = new AtomicReference();
        return (GetFormResponse) safeInvokeRemoteResponse("getIndexForm", (SupplierEx) new SearchServiceCall(this, str, 3), (Function) new SafeResultHandler(this, atomicReference, str, 3));
    }

    public GetFormResponse getIndexFormLargeRemote(String str) throws RemoteException, ErrnoException, IOException, ClassNotFoundException {
        // The service returns a SharedMemory region holding a serialized GetFormResponse instead
        // of a JSON string.
        SharedMemory indexFormLarge = this.searchService.getIndexFormLarge(getToken(), str);
        try {
            // readObject deserializes the region. It can throw IOException or
            // ClassNotFoundException, and the finally block frees the region in either case.
            return (GetFormResponse) SharedMemoryTool.readObject(indexFormLarge);
        } finally {
            SharedMemoryTool.releaseMemory(indexFormLarge);
        }
    }

    // Falls back to the plain JSON transport when the shared-memory call fails.
    public GetFormResponse getIndexFormFallback(String str, ClientErrorCode clientErrorCode) {
        // clientErrorCode is not consulted. Every failure code leads to the same JSON-based retry
        // through getIndexFormOld.
        return getIndexFormOld(str);
    }

    public GetFormResponse getIndexFormOldRemote(String str) throws RemoteException {
        // This path returns JSON text instead of shared memory and is parsed with Gson like the
        // other string replies.
        String indexForm = this.searchService.getIndexForm(getToken(), str);
        return (GetFormResponse) GsonEx.getGson().fromJson(indexForm, GetFormResponse.class);
    }

    public static ObjectBuilder getIndexFormOldErrorBuilder(ClientErrorCode clientErrorCode, GetFormResponse.Builder builder) {
        // Sets the same three fields as the other error builders, with the message set first.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    public GetFormResponse getIndexFormErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "getIndexForm" and returns the stored failure response.
        atomicReference.set(GetFormResponse.of(new ErrorResponseFactory(clientErrorCode, 17)));
        reportKitIndexData("getIndexForm", str, (Response) atomicReference.get());
        return (GetFormResponse) atomicReference.get();
    }

    @Override
    public CreateResponse insert(String str, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Same rule as setIndexForm: a null name, a null list or an empty list returns a locally
        // built CreateResponse and reports it under "insert".
        if (str == null || list == null || list.isEmpty()) {
            atomicReference.set(CreateResponse.of(new SearchResultMapper(12)));
            reportKitIndexData("insert", str, (Response) atomicReference.get());
            return (CreateResponse) atomicReference.get();
        }
        // The two IndexDataCall objects receive the arguments in opposite orders, (str, list) and
        // (list, str), with tags 0 and 2. Java picks the constructor from that order, so keep it
        // when editing.
        return (CreateResponse) safeInvokeRemoteResponse("insert", new IndexDataCall(this, str, list, 0), new IndexDataCall(this, list, str, 2), new SafeResultHandler(this, atomicReference, str, 6));
    }

    public static ObjectBuilder insertInvalidParamsBuilder(CreateResponse.Builder builder) {
        // Marks the builder unsuccessful with TRANSMIT_CODE_INVALID_PARAMS. It follows the same
        // pattern as every other …InvalidParamsBuilder here.
        Response.AbstractBuilder builder1 = (CreateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((CreateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    /**
     * The token comes from the caller (token) instead of getToken(). A caller holding the token
     * used for an earlier file transfer sends that same token with the index call.
     */
    public void insertAsyncRemote(String index, List<IndexData> list, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // The list goes to the service as whatever SharedMemoryTool.writeObject produces under the
        // tag "insert", not as inline JSON.
        this.searchService.insertAsync(token, index, SharedMemoryTool.writeObject(list, "insert"), iSearchResultCallback);
    }

    public void insertIndexWithFile(String str, List<IndexData> list, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // File-backed insert. buildIndexWithFile transfers the files the list refers to and then
        // gives the token to IndexFileTask. That task is built with tag 0 here, 1 in
        // updateIndexWithFile and 2 in updatePartWithFileRemote.
        buildIndexWithFile(str, list, new IndexFileTask(0, this, iSearchResultCallback, str, list));
    }

    /**
     * Synchronous insert that picks between inline JSON and a shared-memory region based on what
     * writeIndexDataList returns.
     */
    public CreateResponse insertRemote(List<IndexData> list, String str) throws RemoteException, ErrnoException {
        SharedMemory sharedMemory = null;
        try {
            // A 20971520-byte (20 MiB) region named "insert" is created on every call, even when
            // the data ends up sent inline. If creation fails, an ErrnoException propagates.
            sharedMemory = SharedMemory.create("insert", 20971520);
            String json = GsonEx.getGson().toJson(list);
            // Large payloads are passed through shared memory instead of inline JSON.
            if (SharedMemoryTool.writeIndexDataList(json, sharedMemory) > 153600) {
                // Above the 153600 threshold, the JSON argument is the empty string and the
                // service reads the data from the region. A return of 200000 takes this branch,
                // and 100000 falls through to the inline call.
                String insert = this.searchService.insert(getToken(), str, "", sharedMemory);
                return (CreateResponse) GsonEx.getGson().fromJson(insert, CreateResponse.class);
            }
            // Small payloads travel as JSON text with a null region. The region was still filled
            // by writeIndexDataList, but it is not handed over.
            String insert2 = this.searchService.insert(getToken(), str, json, null);
            return (CreateResponse) GsonEx.getGson().fromJson(insert2, CreateResponse.class);
        } finally {
            // If SharedMemory.create threw, sharedMemory is still null when this release runs.
            SharedMemoryTool.releaseMemory(sharedMemory);
        }
    }

    public static ObjectBuilder insertErrorBuilder(ClientErrorCode clientErrorCode, CreateResponse.Builder builder) {
        // Same fields as the other error builders, here set in the order code, message,
        // successful.
        return (ObjectBuilder) builder.code(clientErrorCode.getCode()).message(clientErrorCode.getMessage()).successful(false);
    }

    public CreateResponse insertErrorResultPlain(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "insert" with the index name and returns the response kept in the holder.
        atomicReference.set(CreateResponse.of(new ErrorResponseFactory(clientErrorCode, 15)));
        reportKitIndexData("insert", str, (Response) atomicReference.get());
        return (CreateResponse) atomicReference.get();
    }

    @Override
    public UpdateResponse updatePart(String str, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Rejects a null name, a null list or an empty list locally and reports the result under
        // "updatePart".
        if (str == null || list == null || list.isEmpty()) {
            atomicReference.set(UpdateResponse.of(new SearchBuilderMapper(4)));
            reportKitIndexData("updatePart", str, (Response) atomicReference.get());
            return (UpdateResponse) atomicReference.get();
        }
        // Follows the insert pattern with IndexDataCall tags 6 and 7, again in opposite argument
        // orders, and handler tag 14.
        return (UpdateResponse) safeInvokeRemoteResponse("updatePart", new IndexDataCall(this, str, list, 6), new IndexDataCall(this, list, str, 7), new SafeResultHandler(this, atomicReference, str, 14));
    }

    public static ObjectBuilder updatePartInvalidParamsBuilder(UpdateResponse.Builder builder) {
        // Invalid-params builder for UpdateResponse, used for partial updates.
        Response.AbstractBuilder builder1 = (UpdateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((UpdateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void updatePartAsyncRemote(String index, List<IndexData> list, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // The token comes from the caller, as in insertAsyncRemote. The list is packed by
        // SharedMemoryTool.writeObject under the tag "updatePart".
        this.searchService.updatePartAsync(token, index, SharedMemoryTool.writeObject(list, "updatePart"), iSearchResultCallback);
    }

    public void updatePartWithFileRemote(String str, List<IndexData> list, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // Partial update with files. It passes IndexFileTask tag 2 through buildIndexWithFile, so
        // the transfer and the update share one token.
        buildIndexWithFile(str, list, new IndexFileTask(2, this, iSearchResultCallback, str, list));
    }

    public UpdateResponse updatePartRemote(List<IndexData> list, String str) throws RemoteException, ErrnoException {
        SharedMemory sharedMemory = null;
        try {
            // Same 20 MiB region and 153600 threshold as insertRemote, with the region named
            // "updatePart".
            sharedMemory = SharedMemory.create("updatePart", 20971520);
            String json = GsonEx.getGson().toJson(list);
            if (SharedMemoryTool.writeIndexDataList(json, sharedMemory) > 153600) {
                // Large payload: an empty JSON string plus the region. Small payload, below: JSON
                // text plus null.
                String updatePart = this.searchService.updatePart(getToken(), str, "", sharedMemory);
                return (UpdateResponse) GsonEx.getGson().fromJson(updatePart, UpdateResponse.class);
            }
            String updatePart2 = this.searchService.updatePart(getToken(), str, json, null);
            return (UpdateResponse) GsonEx.getGson().fromJson(updatePart2, UpdateResponse.class);
        } finally {
            // Frees the region on both branches and on exceptions. It is null only if create
            // failed.
            SharedMemoryTool.releaseMemory(sharedMemory);
        }
    }

    public static ObjectBuilder updatePartErrorBuilder(ClientErrorCode clientErrorCode, UpdateResponse.Builder builder) {
        // Error code and message come from the caller, on an UpdateResponse builder marked
        // unsuccessful.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public UpdateResponse updatePartErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "updatePart", not "update", so the two operations stay apart in the
        // reported data.
        atomicReference.set(UpdateResponse.of(new ErrorResponseFactory(clientErrorCode, 3)));
        reportKitIndexData("updatePart", str, (Response) atomicReference.get());
        return (UpdateResponse) atomicReference.get();
    }

    @Override
    public UpdateResponse update(String str, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Full update: the same null/empty rule as updatePart, reported under "update".
        if (str == null || list == null || list.isEmpty()) {
            atomicReference.set(UpdateResponse.of(new SearchResultMapper(24)));
            reportKitIndexData("update", str, (Response) atomicReference.get());
            return (UpdateResponse) atomicReference.get();
        }
        // IndexDataCall tags 4 and 5 with the usual two argument orders, and handler tag 8.
        return (UpdateResponse) safeInvokeRemoteResponse("update", new IndexDataCall(this, str, list, 4), new IndexDataCall(this, list, str, 5), new SafeResultHandler(this, atomicReference, str, 8));
    }

    public static ObjectBuilder updateInvalidParamsBuilder(UpdateResponse.Builder builder) {
        // Same invalid-params fields as the other builders, on UpdateResponse.
        Response.AbstractBuilder builder1 = (UpdateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((UpdateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void updateAsyncRemote(String index, List<IndexData> list, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // Asynchronous full update with a caller-supplied token. The list is packed under the tag
        // "update".
        this.searchService.updateAsync(token, index, SharedMemoryTool.writeObject(list, "update"), iSearchResultCallback);
    }

    public void updateIndexWithFile(String str, List<IndexData> list, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // Full update with files, using IndexFileTask tag 1.
        buildIndexWithFile(str, list, new IndexFileTask(1, this, iSearchResultCallback, str, list));
    }

    public UpdateResponse updateRemote(List<IndexData> list, String str) throws RemoteException, ErrnoException {
        SharedMemory sharedMemory = null;
        try {
            // A 20971520-byte region named "update"; the inline or shared-memory choice matches
            // insertRemote.
            sharedMemory = SharedMemory.create("update", 20971520);
            String json = GsonEx.getGson().toJson(list);
            if (SharedMemoryTool.writeIndexDataList(json, sharedMemory) > 153600) {
                // Past the threshold, the region carries the data and the JSON argument is empty.
                String update = this.searchService.update(getToken(), str, "", sharedMemory);
                return (UpdateResponse) GsonEx.getGson().fromJson(update, UpdateResponse.class);
            }
            String update2 = this.searchService.update(getToken(), str, json, null);
            return (UpdateResponse) GsonEx.getGson().fromJson(update2, UpdateResponse.class);
        } finally {
            // Released in finally so the region does not outlive the call.
            SharedMemoryTool.releaseMemory(sharedMemory);
        }
    }

    public static ObjectBuilder updateErrorBuilder(ClientErrorCode clientErrorCode, UpdateResponse.Builder builder) {
        // Error builder for the full update, same field order as the partial one.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public UpdateResponse updateErrorResultPlain(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "update" and returns the stored failure.
        atomicReference.set(UpdateResponse.of(new ErrorResponseFactory(clientErrorCode, 8)));
        reportKitIndexData("update", str, (Response) atomicReference.get());
        return (UpdateResponse) atomicReference.get();
    }

    @Override
    public DeleteResponse delete(String str, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Deletion needs a non-null name and a non-empty list of documents. Anything else is
        // reported under "delete" and returned at once.
        if (str == null || list == null || list.isEmpty()) {
            atomicReference.set(DeleteResponse.of(new SearchResultMapper(17)));
            reportKitIndexData("delete", str, (Response) atomicReference.get());
            return (DeleteResponse) atomicReference.get();
        }
        // IndexDataCall tags 1 and 3 in the two argument orders, with handler tag 5.
        return (DeleteResponse) safeInvokeRemoteResponse("delete", new IndexDataCall(this, str, list, 1), new IndexDataCall(this, list, str, 3), new SafeResultHandler(this, atomicReference, str, 5));
    }

    public static ObjectBuilder deleteInvalidParamsBuilder(DeleteResponse.Builder builder) {
        // Invalid-params builder for DeleteResponse.
        Response.AbstractBuilder builder1 = (DeleteResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void deleteAsyncRemote(String str, List<IndexData> list, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Unlike the insert and update async methods, this reads the token from getToken() itself
        // and takes none from the caller.
        this.searchService.deleteAsync(getToken(), str, SharedMemoryTool.writeObject(list, "delete"), iSearchResultCallback);
    }

    public DeleteResponse deleteIndexRemote(List<IndexData> list, String str) throws RemoteException, ErrnoException {
        SharedMemory sharedMemory = null;
        try {
            // Same region size and threshold logic as insertRemote, with the region named
            // "delete".
            sharedMemory = SharedMemory.create("delete", 20971520);
            String json = GsonEx.getGson().toJson(list);
            if (SharedMemoryTool.writeIndexDataList(json, sharedMemory) > 153600) {
                // Sends only the region when the written size exceeds 153600, or only JSON
                // otherwise.
                String delete = this.searchService.delete(getToken(), str, "", sharedMemory);
                return (DeleteResponse) GsonEx.getGson().fromJson(delete, DeleteResponse.class);
            }
            String delete2 = this.searchService.delete(getToken(), str, json, null);
            return (DeleteResponse) GsonEx.getGson().fromJson(delete2, DeleteResponse.class);
        } finally {
            // Frees the region on every exit, including when the Gson parse throws.
            SharedMemoryTool.releaseMemory(sharedMemory);
        }
    }

    public static ObjectBuilder deleteErrorBuilder(ClientErrorCode clientErrorCode, DeleteResponse.Builder builder) {
        // Delete error builder taking its code from the caller.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteResponse deleteErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "delete" with the index name.
        atomicReference.set(DeleteResponse.of(new ErrorResponseFactory(clientErrorCode, 13)));
        reportKitIndexData("delete", str, (Response) atomicReference.get());
        return (DeleteResponse) atomicReference.get();
    }

    @Override
    public DeleteFormResponse clearIndexData(String str) {
        AtomicReference atomicReference = new AtomicReference();
        // Only null is rejected, so clearing with an empty name reaches the service.
        if (str == null) {
            atomicReference.set(DeleteFormResponse.of(new SearchResultMapper(6)));
            reportKitIndexData("clearIndexData", str, (Response) atomicReference.get());
            return (DeleteFormResponse) atomicReference.get();
        }
        // SearchServiceCall tags 0 and 1 for the two call slots, and handler tag 1.
        return (DeleteFormResponse) safeInvokeRemoteResponse("clearIndexData", new SearchServiceCall(this, str, 0), new SearchServiceCall(this, str, 1), new SafeResultHandler(this, atomicReference, str, 1));
    }

    public static ObjectBuilder clearIndexDataInvalidParamsBuilder(DeleteFormResponse.Builder builder) {
        // Invalid-params builder for clearing index data.
        Response.AbstractBuilder builder1 = (DeleteFormResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteFormResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void clearIndexDataAsyncRemote(String str, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Asynchronous clear, with the result delivered to iSearchResultCallback.
        this.searchService.clearIndexDataAsync(getToken(), str, iSearchResultCallback);
    }

    public DeleteFormResponse clearIndexDataRemote(String str) throws RemoteException {
        // Synchronous clear that parses the service's JSON reply with Gson.
        String clearIndexData = this.searchService.clearIndexData(getToken(), str);
        return (DeleteFormResponse) GsonEx.getGson().fromJson(clearIndexData, DeleteFormResponse.class);
    }

    public static ObjectBuilder clearIndexDataErrorBuilder(ClientErrorCode clientErrorCode, DeleteFormResponse.Builder builder) {
        // Builds a failed DeleteFormResponse from the given code.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteFormResponse clearIndexDataErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "clearIndexData" and returns the stored response.
        atomicReference.set(DeleteFormResponse.of(new ErrorResponseFactory(clientErrorCode, 9)));
        reportKitIndexData("clearIndexData", str, (Response) atomicReference.get());
        return (DeleteFormResponse) atomicReference.get();
    }

    @Override
    public DeleteFormResponse clearIndexData(String index, String version) {
        // Holder shared with the SafeResultHandler, as in the unversioned clear.
        AtomicReference atomicReference = new AtomicReference();
        // Only the first name is checked. version is passed to the service as given, including null.
        if (index == null) {
            atomicReference.set(DeleteFormResponse.of(new SearchResultMapper(26)));
            reportKitIndexData("clearIndexData by version", index, (Response) atomicReference.get());
            return (DeleteFormResponse) atomicReference.get();
        }
        // Only one call object is passed, unlike the unversioned clearIndexData. Failures are
        // handled by SafeResultHandler tag 10.
        return (DeleteFormResponse) safeInvokeRemoteResponse("clearIndexData by version", new ClearIndexDataVersionCall(this, index, version), new SafeResultHandler(this, atomicReference, index, 10));
    }

    public static ObjectBuilder clearIndexDataVersionInvalidParamsBuilder(DeleteFormResponse.Builder builder) {
        // Invalid-params builder used for the versioned clear.
        Response.AbstractBuilder builder1 = (DeleteFormResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteFormResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void clearIndexDataVersionAsyncRemote(String index, String version, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Passes both the name and the version to clearIndexDataAsyncVersion, with the token from
        // getToken().
        this.searchService.clearIndexDataAsyncVersion(getToken(), index, version, iSearchResultCallback);
    }

    public static ObjectBuilder clearIndexDataVersionErrorBuilder(ClientErrorCode clientErrorCode, DeleteFormResponse.Builder builder) {
        // Builds the failed response for the versioned clear.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteFormResponse clearIndexDataVersionErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "clearIndexData by version", which keeps it apart from the unversioned
        // clear.
        atomicReference.set(DeleteFormResponse.of(new ErrorResponseFactory(clientErrorCode, 2)));
        reportKitIndexData("clearIndexData by version", str, (Response) atomicReference.get());
        return (DeleteFormResponse) atomicReference.get();
    }

    @Override
    public DeleteResponse delete(String index, String version, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // The name and the list are checked, but version is not. It is forwarded as given.
        if (index == null || list == null || list.isEmpty()) {
            atomicReference.set(DeleteResponse.of(new SearchResultMapper(5)));
            reportKitIndexData("delete by version", index, (Response) atomicReference.get());
            return (DeleteResponse) atomicReference.get();
        }
        // SearchResultConsumer receives (index, version, list) with no tag, a different
        // constructor from the (index, list, version, tag) form used by the versioned insert and
        // updates.
        return (DeleteResponse) safeInvokeRemoteResponse("delete by version", new SearchResultConsumer(this, index, version, list), new SafeResultHandler(this, atomicReference, index, 0));
    }

    public static ObjectBuilder deleteVersionInvalidParamsBuilder(DeleteResponse.Builder builder) {
        // Invalid-params builder for versioned deletion.
        Response.AbstractBuilder builder1 = (DeleteResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void deleteVersionRemote(String index, String version, List<IndexData> list, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Calls deleteAsyncVersion, so the result arrives through iSearchResultCallback. The list
        // is packed under the tag "delete", the same tag as the unversioned delete.
        this.searchService.deleteAsyncVersion(getToken(), index, version, SharedMemoryTool.writeObject(list, "delete"), iSearchResultCallback);
    }

    public static ObjectBuilder deleteVersionErrorBuilder(ClientErrorCode clientErrorCode, DeleteResponse.Builder builder) {
        // Error builder for versioned deletion.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteResponse deleteByVersionErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "delete by version".
        atomicReference.set(DeleteResponse.of(new ErrorResponseFactory(clientErrorCode, 10)));
        reportKitIndexData("delete by version", str, (Response) atomicReference.get());
        return (DeleteResponse) atomicReference.get();
    }

    @Override
    public DeleteResponse deleteByQuery(String str, Query query) {
        AtomicReference atomicReference = new AtomicReference();
        // Requires a name and a query. There is no list to check, so a query matching nothing
        // still goes to the service.
        if (str == null || query == null) {
            atomicReference.set(DeleteResponse.of(new SearchResultMapper(8)));
            reportKitIndexData("deleteByQuery", str, (Response) atomicReference.get());
            return (DeleteResponse) atomicReference.get();
        }
        // The same DeleteByQueryCall is built twice with identical arguments, once for each call
        // slot.
        return (DeleteResponse) safeInvokeRemoteResponse("deleteByQuery", new DeleteByQueryCall(this, str, query), new DeleteByQueryCall(this, str, query), new SafeResultHandler(this, atomicReference, str, 2));
    }

    public static ObjectBuilder deleteByQueryInvalidParamsBuilder(DeleteResponse.Builder builder) {
        // Invalid-params builder for delete-by-query.
        Response.AbstractBuilder builder1 = (DeleteResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void deleteByQueryAsyncRemote(String str, Query query, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // The query is serialized with its own toJson, not with Gson.
        this.searchService.deleteByQueryAsync(getToken(), str, query.toJson(), iSearchResultCallback);
    }

    private static ObjectBuilder deleteByQueryFromJson(String str, DeleteResponse.Builder builder) {
        // Private static helper used only as the builder function in deleteByQueryRemote.
        return (ObjectBuilder) builder.fromJson(str);
    }

    public DeleteResponse deleteByQueryRemote(String str, Query query) throws RemoteException {
        // The reply is loaded through DeleteResponse.Builder.fromJson inside DeleteResponse.of,
        // unlike the other synchronous methods, which call Gson fromJson with the response class.
        String deleteByQuery = this.searchService.deleteByQuery(getToken(), str, query.toJson());
        return DeleteResponse.of(builder -> deleteByQueryFromJson(deleteByQuery, builder));
    }

    public static ObjectBuilder deleteByQueryErrorBuilder(ClientErrorCode clientErrorCode, DeleteResponse.Builder builder) {
        // Error builder for delete-by-query.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteResponse deleteByQueryErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "deleteByQuery" and returns the stored response.
        atomicReference.set(DeleteResponse.of(new ErrorResponseFactory(clientErrorCode, 20)));
        reportKitIndexData("deleteByQuery", str, (Response) atomicReference.get());
        return (DeleteResponse) atomicReference.get();
    }

    @Override
    public DeleteResponse deleteByQuery(String index, String version, Query query) {
        AtomicReference atomicReference = new AtomicReference();
        // The name and the query are checked, but version is forwarded unchecked.
        if (index == null || query == null) {
            atomicReference.set(DeleteResponse.of(new SearchResultMapper(28)));
            reportKitIndexData("deleteByQuery by version", index, (Response) atomicReference.get());
            return (DeleteResponse) atomicReference.get();
        }
        // A single MultiTaskCallback with tag 4 carries the name, version and query, and
        // SafeResultHandler tag 11 handles failures.
        return (DeleteResponse) safeInvokeRemoteResponse("deleteByQuery by version", new MultiTaskCallback(this, index, version, query, 4), new SafeResultHandler(this, atomicReference, index, 11));
    }

    public static ObjectBuilder deleteByQueryVersionInvalidParamsBuilder(DeleteResponse.Builder builder) {
        // Invalid-params builder for the versioned delete-by-query.
        Response.AbstractBuilder builder1 = (DeleteResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((DeleteResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void deleteByQueryVersionAsyncRemote(String index, String version, Query query, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Sends the name, the version and the query's JSON form, with the outcome delivered
        // through the callback.
        this.searchService.deleteByQueryAsyncVersion(getToken(), index, version, query.toJson(), iSearchResultCallback);
    }

    public static ObjectBuilder deleteByQueryVersionErrorBuilder(ClientErrorCode clientErrorCode, DeleteResponse.Builder builder) {
        // Error builder for the versioned delete-by-query.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public DeleteResponse deleteByQueryVersionErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "deleteByQuery by version".
        atomicReference.set(DeleteResponse.of(new ErrorResponseFactory(clientErrorCode, 6)));
        reportKitIndexData("deleteByQuery by version", str, (Response) atomicReference.get());
        return (DeleteResponse) atomicReference.get();
    }

    @Override
    public CreateResponse insert(String index, String version, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Versioned insert: the name and list are checked, and the version is forwarded as given.
        if (index == null || list == null || list.isEmpty()) {
            atomicReference.set(CreateResponse.of(new SearchResultMapper(20)));
            reportKitIndexData("insert by version", index, (Response) atomicReference.get());
            return (CreateResponse) atomicReference.get();
        }
        // SearchResultConsumer tag 2 selects the insert variant among the three versioned writes,
        // which use tags 1, 2 and 3.
        return (CreateResponse) safeInvokeRemoteResponse("insert by version", new SearchResultConsumer(this, index, list, version, 2), new SafeResultHandler(this, atomicReference, index, 7));
    }

    public static ObjectBuilder insertVersionInvalidParamsBuilder(CreateResponse.Builder builder) {
        // Invalid-params builder for the versioned insert.
        Response.AbstractBuilder builder1 = (CreateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((CreateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void insertAsyncVersionRemote(String index, String version, List<IndexData> list, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // The token (token) is supplied by the caller, as in the unversioned insertAsyncRemote,
        // rather than read here.
        this.searchService.insertAsyncVersion(token, index, version, SharedMemoryTool.writeObject(list, "insert"), iSearchResultCallback);
    }

    public void insertWithVersionFile(String index, List<IndexData> list, String version, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // Versioned insert with files: FileIndexTask tag 1, where updatePart uses 0 and update
        // uses 2.
        buildIndexWithFile(index, list, new FileIndexTask(this, index, version, list, iSearchResultCallback, 1));
    }

    public static ObjectBuilder insertVersionErrorBuilder(ClientErrorCode clientErrorCode, CreateResponse.Builder builder) {
        // Error builder with the code, message and successful order used by the unversioned
        // insert.
        return (ObjectBuilder) builder.code(clientErrorCode.getCode()).message(clientErrorCode.getMessage()).successful(false);
    }

    public CreateResponse insertErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "insert by version", and its name differs from insertErrorResultPlain,
        // which reports plain inserts.
        atomicReference.set(CreateResponse.of(new ErrorResponseFactory(clientErrorCode, 12)));
        reportKitIndexData("insert by version", str, (Response) atomicReference.get());
        return (CreateResponse) atomicReference.get();
    }

    @Override
    public UpdateResponse updatePart(String index, String version, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Same null/empty rule, reported under "updatePart by version".
        if (index == null || list == null || list.isEmpty()) {
            atomicReference.set(UpdateResponse.of(new SearchBuilderMapper(10)));
            reportKitIndexData("updatePart by version", index, (Response) atomicReference.get());
            return (UpdateResponse) atomicReference.get();
        }
        // SearchResultConsumer tag 1, with handler tag 16.
        return (UpdateResponse) safeInvokeRemoteResponse("updatePart by version", new SearchResultConsumer(this, index, list, version, 1), new SafeResultHandler(this, atomicReference, index, 16));
    }

    public static ObjectBuilder updatePartVersionInvalidParamsBuilder(UpdateResponse.Builder builder) {
        // Invalid-params builder for the versioned partial update.
        Response.AbstractBuilder builder1 = (UpdateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((UpdateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void updatePartAsyncVersionRemote(String index, String version, List<IndexData> list, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // The token comes from the caller, and the list is packed under the tag "updatePart".
        this.searchService.updatePartAsyncVersion(token, index, version, SharedMemoryTool.writeObject(list, "updatePart"), iSearchResultCallback);
    }

    public void updatePartWithFileVersion(String index, List<IndexData> list, String version, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // Versioned partial update with files, through FileIndexTask tag 0.
        buildIndexWithFile(index, list, new FileIndexTask(this, index, version, list, iSearchResultCallback, 0));
    }

    public static ObjectBuilder updatePartVersionErrorBuilder(ClientErrorCode clientErrorCode, UpdateResponse.Builder builder) {
        // Error builder for the versioned partial update.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public UpdateResponse updatePartVersionErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "updatePart by version", the same name the deprecated semantic overload
        // also uses.
        atomicReference.set(UpdateResponse.of(new ErrorResponseFactory(clientErrorCode, 7)));
        reportKitIndexData("updatePart by version", str, (Response) atomicReference.get());
        return (UpdateResponse) atomicReference.get();
    }

    @Override
    public UpdateResponse update(String index, String version, List<IndexData> list) {
        AtomicReference atomicReference = new AtomicReference();
        // Versioned full update: the name and list are checked, and the version is not.
        if (index == null || list == null || list.isEmpty()) {
            atomicReference.set(UpdateResponse.of(new SearchResultMapper(15)));
            reportKitIndexData("update by version", index, (Response) atomicReference.get());
            return (UpdateResponse) atomicReference.get();
        }
        // SearchResultConsumer tag 3 with handler tag 4.
        return (UpdateResponse) safeInvokeRemoteResponse("update by version", new SearchResultConsumer(this, index, list, version, 3), new SafeResultHandler(this, atomicReference, index, 4));
    }

    public static ObjectBuilder updateVersionInvalidParamsBuilder(UpdateResponse.Builder builder) {
        // Invalid-params builder for the versioned full update.
        Response.AbstractBuilder builder1 = (UpdateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((UpdateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void updateAsyncVersionRemote(String index, String version, List<IndexData> list, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // Caller-supplied token and a region packed under the tag "update".
        this.searchService.updateAsyncVersion(token, index, version, SharedMemoryTool.writeObject(list, "update"), iSearchResultCallback);
    }

    public void updateVersionWithFile(String index, List<IndexData> list, String version, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // Versioned full update with files, through FileIndexTask tag 2.
        buildIndexWithFile(index, list, new FileIndexTask(this, index, version, list, iSearchResultCallback, 2));
    }

    public static ObjectBuilder updateVersionErrorBuilder(ClientErrorCode clientErrorCode, UpdateResponse.Builder builder) {
        // Error builder for the versioned full update.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public UpdateResponse updateVersionErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "update by version".
        atomicReference.set(UpdateResponse.of(new ErrorResponseFactory(clientErrorCode, 11)));
        reportKitIndexData("update by version", str, (Response) atomicReference.get());
        return (UpdateResponse) atomicReference.get();
    }

    @Override
    public MigrateResponse migrateIndex(String index, String fromVersion, String toVersion, boolean keepOld) {
        AtomicReference atomicReference = new AtomicReference();
        // Only the first name is checked. fromVersion, toVersion and keepOld pass through to the service unchanged.
        if (index == null) {
            atomicReference.set(MigrateResponse.of(new SearchResultMapper(27)));
            reportKitIndexData("migrateIndex", index, (Response) atomicReference.get());
            return (MigrateResponse) atomicReference.get();
        }
        // MigrateCall is built here with (index, fromVersion, toVersion, keepOld). The deprecated
        // updatePart builds it with a different argument set.
        return (MigrateResponse) safeInvokeRemoteResponse("migrateIndex", new MigrateCall(this, index, fromVersion, toVersion, keepOld), new SafeResultHandler(this, atomicReference, index, 12));
    }

    public static ObjectBuilder migrateIndexInvalidParamsBuilder(MigrateResponse.Builder builder) {
        // Invalid-params builder for migration.
        Response.AbstractBuilder builder1 = (MigrateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((MigrateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void migrateIndexRemote(String index, String fromVersion, String toVersion, boolean keepOld, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Although its name lacks Async, the service method takes iSearchResultCallback, so
        // completion is reported through the callback.
        this.searchService.migrateIndex(getToken(), index, fromVersion, toVersion, keepOld, iSearchResultCallback);
    }

    public static ObjectBuilder migrateIndexErrorBuilder(ClientErrorCode clientErrorCode, MigrateResponse.Builder builder) {
        // Error builder for migration.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public MigrateResponse migrateIndexErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "migrateIndex".
        atomicReference.set(MigrateResponse.of(new ErrorResponseFactory(clientErrorCode, 21)));
        reportKitIndexData("migrateIndex", str, (Response) atomicReference.get());
        return (MigrateResponse) atomicReference.get();
    }

    private SearchResponse searchErrorResult(AtomicReference atomicReference, AtomicInteger atomicInteger, SearchRequest searchRequest, ClientErrorCode clientErrorCode) {
        // Reports through searchCallDataReport with clientInfo and the elapsed time in
        // atomicInteger, instead of reportKitIndexData. That value is 0 if no duration was stored
        // before the failure.
        atomicReference.set(SearchResponse.of(new ErrorResponseFactory(clientErrorCode, 18)));
        KitDataReportUtil.searchCallDataReport(this.context, this.clientInfo, atomicInteger.get(), searchRequest, (SearchResponse) atomicReference.get());
        return (SearchResponse) atomicReference.get();
    }

    @Override
    public SearchResponse search(SearchRequest searchRequest) {
        try {
            AtomicReference atomicReference = new AtomicReference();
            // Starts a trace for this request id. The finally block ends it whether the call
            // returns or throws.
            TraceUtil.start(searchRequest.getRequestId());
            // Starts at 0. It is handed to TaskHolder and read by searchErrorResult, so a duration
            // stored during the call reaches the failure report.
            AtomicInteger atomicInteger = new AtomicInteger();
            // The error lambda closes over the holder, the duration and the request, so a failure
            // report carries the same request that was sent.
            return (SearchResponse) safeInvokeRemoteResponse("search", new TaskDispatcher(6, this, searchRequest), new TaskHolder(this, searchRequest, atomicInteger, 9), code -> {
                return searchErrorResult(atomicReference, atomicInteger, searchRequest, code);
            });
        } finally {
            TraceUtil.end();
        }
    }

    public void searchAsyncRemote(SearchRequest searchRequest, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Sends the request as JSON, and hits arrive through the callback.
        this.searchService.searchAsync(getToken(), searchRequest.toJson(), iSearchResultCallback);
    }

    public SearchResponse searchRemote(SearchRequest searchRequest, AtomicInteger atomicInteger) throws RemoteException, ErrnoException {
        // Timing begins before the remote call, so the stored duration includes the transfer of
        // the request and the read of the reply.
        long currentTimeMillis = System.currentTimeMillis();
        // Search results come back in a SharedMemory region, not as a string.
        SharedMemory search = this.searchService.search(getToken(), searchRequest.toJson());
        try {
            if (search != null) {
                return (SearchResponse) GsonEx.getGson().fromJson(SharedMemoryTool.readIndexDataList(search), SearchResponse.class);
            }
            // A null region is turned into a RuntimeException, so the caller gets an exception
            // instead of a null response.
            throw new RuntimeException("share memory is null");
        } finally {
            // Records the remote call duration for reporting.
            atomicInteger.set((int) (System.currentTimeMillis() - currentTimeMillis));
            // Frees the region after its contents have been read into the response, or after the
            // failure. For example, a call started at 1000 ms and finished at 1250 ms stores 250.
            SharedMemoryTool.releaseMemory(search);
        }
    }

    public static ObjectBuilder searchErrorBuilder(ClientErrorCode clientErrorCode, SearchResponse.Builder builder) {
        // Error builder for search, setting the message first.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    @Override
    public boolean isIndexCompatible(String str) {
        // The name argument is not forwarded. The remote check runs with only the token, through
        // SimpleServiceCall tag 4.
        return ((Boolean) safeInvokeRemoteMethod("isIndexCompatible", new SimpleServiceCall(this, 4), new SearchBuilderMapper(8))).booleanValue();
    }

    public Boolean isIndexCompatibleRemote() throws RemoteException {
        return this.searchService.isIndexCompatible(getToken());
    }

    public static Boolean isIndexCompatibleFallback(Exception exc) {
        // Returns false for any exception.
        return false;
    }

    @Override
    public boolean setSearchSwitch(SwitchType switchType, boolean z) {
        // The switch type and flag travel together in one SwitchCall.
        return ((Boolean) safeInvokeRemoteMethod("setSearchSwitch", new SwitchCall(this, switchType, z), new SearchResultMapper(23))).booleanValue();
    }

    public Boolean setSearchSwitchRemote(SwitchType switchType, boolean z) throws RemoteException {
        // switchType.getType() turns the enum into the value passed over the remote interface.
        return this.searchService.setSearchSwitch(getToken(), switchType.getType(), z);
    }

    public static Boolean setSearchSwitchFallback(Exception exc) {
        // Reports the switch as not set whenever an exception occurs.
        return false;
    }

    public void startParsing() throws RemoteException, DeviceServiceException {
        // Runs through safeInvokeRemoteMethod without a fallback value, since there is nothing to
        // return. TraceUtil.end runs in finally.
        try {
            safeInvokeRemoteMethod("startParsing", new SimpleServiceCall(this, 5));
        } finally {
            TraceUtil.end();
        }
    }

    public void startParsingRemote() throws RemoteException {
        // Starts parsing on the service under the current token.
        this.searchService.startParsing(getToken());
    }

    public void stopParsing() throws RemoteException, DeviceServiceException {
        // Mirrors startParsing, with SimpleServiceCall tag 2.
        try {
            safeInvokeRemoteMethod("stopParsing", new SimpleServiceCall(this, 2));
        } finally {
            TraceUtil.end();
        }
    }

    public void stopParsingRemote() throws RemoteException {
        // Stops parsing on the service under the current token.
        this.searchService.stopParsing(getToken());
    }

    @Override
    public List<String> getAccessDomains() {
        // Returns whatever safeInvokeRemoteMethod yields, typed as a list of domain strings.
        return (List) safeInvokeRemoteMethod("getAccessDomains", new SimpleServiceCall(this, 3), new SearchResultMapper(18));
    }

    public List getAccessDomainsRemote() throws RemoteException {
        // The service returns the list directly, without any JSON step.
        return this.searchService.getAccessDomains(getToken());
    }

    public static List getAccessDomainsFallback(Exception exc) {
        // Collections.emptyList() is immutable, so a caller that receives the fallback cannot add
        // to it.
        return Collections.emptyList();
    }

    public static List<String> getCloudCrawlerFallback(Exception exc) {
        // Same immutable empty list, kept separate for the cloud crawler query.
        return Collections.emptyList();
    }

    @Override
    public String hashForFile(File file) {
        // Null, missing or non-regular files, such as a directory, return the empty string without
        // any report.
        if (file == null) {
            return "";
        }
        if (!file.exists() || !file.isFile()) {
            return "";
        }
        // The digest from HashUtil.getMd5 is returned even when empty, so callers must check for
        // "" themselves.
        String md5 = HashUtil.getMd5(file);
        if (TextUtils.isEmpty(md5)) {
            // Only an empty digest from an existing file is reported, as a CreateResponse under
            // "hashForFile" with a null index name.
            reportKitIndexData("hashForFile", null, CreateResponse.of(new SearchBuilderMapper(11)));
        }
        return md5;
    }

    public static ObjectBuilder hashExceptionBuilder(CreateResponse.Builder builder) {
        // Uses TRANSMIT_CODE_HASH_EXCEPTION instead of the invalid-params code.
        Response.AbstractBuilder builder1 = (CreateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_HASH_EXCEPTION;
        return (ObjectBuilder) ((CreateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    @Override
    public void registerIndexChangeListener(String str, IIndexChangeListener iIndexChangeListener) throws RemoteException, DeviceServiceException {
        // A null name or listener returns silently, with no remote call and no report.
        if (str == null || iIndexChangeListener == null) {
            return;
        }
        // ListenerCall tag 1 registers, and tag 0 in unRegisterIndexChangeListener removes.
        safeInvokeRemoteMethod("registerIndexChangeListener", new ListenerCall(this, iIndexChangeListener, str, 1));
    }

    public void registerIndexChangeListenerRemote(IIndexChangeListener iIndexChangeListener, String str) throws RemoteException {
        // Wraps the listener in a new IndexChangeCallback and passes the name, with no token.
        this.searchService.registerIndexChangeListener(str, new IndexChangeCallback(iIndexChangeListener));
    }

    @Override
    public void unRegisterIndexChangeListener(String str, IIndexChangeListener iIndexChangeListener) throws RemoteException, DeviceServiceException {
        // The same silent return on null arguments as registration.
        if (str == null || iIndexChangeListener == null) {
            return;
        }
        safeInvokeRemoteMethod("unRegisterIndexChangeListener", new ListenerCall(this, iIndexChangeListener, str, 0));
    }

    public void unRegisterIndexChangeListenerRemote(IIndexChangeListener iIndexChangeListener, String str) throws RemoteException {
        // Builds a fresh IndexChangeCallback around the same listener, as registration does, and
        // sends it with the name.
        this.searchService.unRegisterIndexChangeListener(str, new IndexChangeCallback(iIndexChangeListener));
    }

    @Override
    public boolean initSearch(String[] strArr) {
        // The string array goes to the service through TaskDispatcher tag 4.
        return ((Boolean) safeInvokeRemoteMethod("initSearch", new TaskDispatcher(4, this, strArr), new SearchResultMapper(11))).booleanValue();
    }

    public Boolean initSearchRemote(String[] strArr) throws RemoteException {
        // The array and the token are sent unchanged.
        return this.searchService.initSearch(getToken(), strArr);
    }

    public static Boolean initSearchFallback(Exception exc) {
        // Initialization is reported as failed on any exception.
        return false;
    }

    @Override
    public void setCloudCrawler(String str, List<String> list) throws RemoteException, DeviceServiceException {
        // A null name, a null list or an empty list returns without a remote call.
        if (str == null || list == null || list.isEmpty()) {
            return;
        }
        // Only the list travels to TaskDispatcher tag 5.
        safeInvokeRemoteMethod("setCloudCrawler", new TaskDispatcher(5, this, list));
    }

    public void setCloudCrawlerRemote(List<String> list) throws RemoteException {
        // Sends the crawler list with the token.
        this.searchService.setCloudCrawler(getToken(), list);
    }

    @Override
    public List<String> getCloudCrawler(String str) {
        // A null name returns an immutable empty list without contacting the service.
        if (str == null) {
            return Collections.emptyList();
        }
        // The remote query takes only the token, through SimpleServiceCall tag 1.
        return (List) safeInvokeRemoteMethod("getCloudCrawler", new SimpleServiceCall(this, 1), new SearchResultMapper(13));
    }

    public List<String> getCloudCrawlerRemote() throws RemoteException {
        // Returns the service's list as is.
        return this.searchService.getCloudCrawler(getToken());
    }

    @Override
    public boolean isSupportAbility(int i) {
        // CallbackWrapper takes the ability code first, then tag 3, then this client.
        return ((Boolean) safeInvokeRemoteMethod("isSupportAbility", new CallbackWrapper(i, 3, this), new SearchBuilderMapper(2))).booleanValue();
    }

    public Boolean isSupportAbilityRemote(int i) throws RemoteException {
        // Forwards the ability code with the token.
        return this.searchService.isSupportAbility(getToken(), i);
    }

    public static Boolean isSupportAbilityFallback(Exception exc) {
        // An exception means the ability is treated as unsupported.
        return false;
    }

    @Override
    public boolean isSupportSearchService() {
        // SimpleServiceCall tag 0 asks whether the service is supported.
        return ((Boolean) safeInvokeRemoteMethod("isSupportSearchService", new SimpleServiceCall(this, 0), new SearchResultMapper(10))).booleanValue();
    }

    public Boolean isSupportSearchServiceRemote() throws RemoteException {
        // Asks the service directly under the current token.
        return this.searchService.isSupportSearchService(getToken());
    }

    public static Boolean isSupportSearchServiceFallback(Exception exc) {
        // Any exception makes the service count as unsupported.
        return false;
    }

    public String queryPendingAnalysisTasks() {
        try {
            // The only use of safeInvokeRemoteResult here. The remote method reports through a
            // callback, while this method returns a String, and TraceUtil.end runs in finally.
            return (String) safeInvokeRemoteResult("queryPendingAnalysisTasks", new SimpleServiceCall(this, 8), new SearchResultMapper(9));
        } finally {
            TraceUtil.end();
        }
    }

    public void queryPendingAnalysisTasksRemote(ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // The pending tasks come back through iSearchResultCallback.
        this.searchService.queryPendingAnalysisTasks(getToken(), iSearchResultCallback);
    }

    public static String queryPendingAnalysisTasksFallback(ClientErrorCode clientErrorCode) {
        // Any client error code yields the empty string.
        return "";
    }

    @Override
    public boolean isClipSearchAvailable(String str, String str2, String str3) {
        // ServiceCallTask carries the three strings in order. floorOperation builds the same class
        // with its own three strings.
        return ((Boolean) safeInvokeRemoteMethod("isClipSearchAvailable", new ServiceCallTask(this, str, str2, str3), new SearchResultMapper(29))).booleanValue();
    }

    public Boolean isClipSearchAvailableRemote(String str, String str2, String str3) throws RemoteException {
        // Forwards the three strings with the token.
        return this.searchService.isClipSearchAvailable(getToken(), str, str2, str3);
    }

    public static Boolean isClipSearchAvailableFallback(Exception exc) {
        // Clip search is reported unavailable on any exception.
        return false;
    }

    public boolean isSupportLargeFile() {
        // Any exception from versionCheck, checked or not, becomes false, so callers only ever see
        // a boolean.
        try {
            return versionCheck();
        } catch (Exception e) { // versionCheck throws NameNotFoundException unchecked
            return false;
        }
    }

    public void close() {
        // Delegates to the inherited released().
        released();
    }

    public boolean open() {
        // Returns whatever the inherited connect() reports.
        return connect();
    }

    public byte[] downloadThumbnail(String str) {
        // SearchServiceCall tag 4 carries the thumbnail identifier.
        return (byte[]) safeInvokeRemoteMethod("downloadThumbnail", new SearchServiceCall(this, str, 4), new SearchResultMapper(14));
    }

    public byte[] downloadThumbnailRemote(String str) throws RemoteException {
        // Sends only the identifier, with no token.
        return this.searchService.downloadThumbnail(str);
    }

    public static byte[] downloadThumbnailFallback(Exception exc) {
        // Returns a zero-length array rather than null, so callers get length 0.
        return new byte[0];
    }

    public InterruptResponse cancelSearch(String str) {
        try {
            // The trace is keyed by the id of the search being cancelled.
            TraceUtil.start(str);
            // The casts select the SupplierEx/Function overload, as in getIndexForm, with
            // SearchResultMapper tag 7 as the function.
            return (InterruptResponse) safeInvokeRemoteResponse("cancelSearch", (SupplierEx) new SearchServiceCall(this, str, 2), (Function) new SearchResultMapper(7));
        } finally {
            TraceUtil.end();
        }
    }

    public InterruptResponse cancelSearchRemote(String str) throws RemoteException {
        // Parses the cancel reply with Gson into InterruptResponse.
        String cancelSearch = this.searchService.cancelSearch(getToken(), str);
        return (InterruptResponse) GsonEx.getGson().fromJson(cancelSearch, InterruptResponse.class);
    }

    public static ObjectBuilder cancelSearchErrorBuilder(ClientErrorCode clientErrorCode, InterruptResponse.Builder builder) {
        // Error builder for cancellation.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    public static InterruptResponse cancelSearchErrorResult(ClientErrorCode clientErrorCode) {
        // Static because nothing is reported for a failed cancel. It only builds the response.
        return InterruptResponse.of(new ErrorResponseFactory(clientErrorCode, 5));
    }

    public GlobalSearchResponse personalSearch(QueryUnderstandResult queryUnderstandResult, List<String> list, int i) {
        try {
            // Traces under the request id of the query-understanding result.
            TraceUtil.start(queryUnderstandResult.getRequestId());
            // The SearchResponse from safeInvokeRemoteResponse is wrapped into a
            // GlobalSearchResponse through SearchResponseMapper tag 0.
            return GlobalSearchResponse.of(new SearchResponseMapper((SearchResponse) safeInvokeRemoteResponse("personalSearch", new EventDeleteTask(this, queryUnderstandResult, list, i, 0), new SearchResultMapper(16)), 0));
        } finally {
            TraceUtil.end();
        }
    }

    public void personalSearchRemote(QueryUnderstandResult queryUnderstandResult, List<String> list, int i, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Sends the result's JSON, the domain list and the count, with results delivered to the
        // callback.
        this.searchService.personalSearchAsync(getToken(), queryUnderstandResult.toJson(), list, i, iSearchResultCallback);
    }

    public static ObjectBuilder personalSearchErrorBuilder(ClientErrorCode clientErrorCode, SearchResponse.Builder builder) {
        // Error builder for personal search.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    public static SearchResponse personalSearchErrorResult(ClientErrorCode clientErrorCode) {
        // Builds a failed SearchResponse without reporting.
        return SearchResponse.of(new ErrorResponseFactory(clientErrorCode, 14));
    }

    public static ObjectBuilder personalSearchResponseBuilder(SearchResponse searchResponse, GlobalSearchResponse.Builder builder) {
        // Labels the converted response with the source name "personal_search".
        return builder.from(searchResponse, "personal_search");
    }

    @Override
    public void itemClick(String requestId, String docId, String domain, String extra) throws RemoteException, DeviceServiceException {
        // No null checks: the four strings reach the service as given through CheckEventsTask tag
        // 3.
        safeInvokeRemoteMethod("itemClick", new CheckEventsTask(this, requestId, docId, domain, extra, 3));
    }

    public void itemClickRemote(String requestId, String docId, String domain, String extra) throws RemoteException {
        // Sends the click without a token.
        this.searchService.itemClick(requestId, docId, domain, extra);
    }

    @Override
    public void docClick(String requestId, String docId, int position, String domain) throws RemoteException, DeviceServiceException {
        // Uses a lambda that calls the private docClickRemote directly instead of a separate call
        // class.
        safeInvokeRemoteMethod("docClick", () -> docClickRemote(requestId, docId, position, domain));
    }

    private void docClickRemote(String requestId, String docId, int position, String domain) throws RemoteException {
        // Private and reached only through the lambda in docClick. It sends no token.
        this.searchService.docClick(requestId, docId, position, domain);
    }

    @Override
    public void floorExposure(String requestId, String domain) throws RemoteException, DeviceServiceException {
        // Builds ClearIndexDataVersionCall with the request id and domain, the same class used by
        // the versioned clearIndexData.
        safeInvokeRemoteMethod("floorExposure", new ClearIndexDataVersionCall(this, requestId, domain));
    }

    public void floorExposureRemote(String requestId, String domain) throws RemoteException {
        // Sends the exposure without a token.
        this.searchService.floorExposure(requestId, domain);
    }

    @Override
    public void floorOperation(String requestId, String domain, String operation) throws RemoteException, DeviceServiceException {
        // ServiceCallTask carries the request id, domain and operation.
        safeInvokeRemoteMethod("floorOperation", new ServiceCallTask(this, requestId, domain, operation));
    }

    public void floorOperationRemote(String requestId, String domain, String operation) throws RemoteException {
        // Sends the floor operation without a token.
        this.searchService.floorOperation(requestId, domain, operation);
    }

    @Override
    public void pageExposure() throws RemoteException, DeviceServiceException {
        // No arguments: SimpleServiceCall tag 6.
        safeInvokeRemoteMethod("pageExposure", new SimpleServiceCall(this, 6));
    }

    public void pageExposureRemote() throws RemoteException {
        // The only remote call here with neither arguments nor token.
        this.searchService.pageExposure();
    }

    @Override
    @Deprecated
    public UpdateResponse updatePart(String index, String version, List<IndexData> list, boolean semanticOnline) {
        AtomicReference atomicReference = new AtomicReference();
        // The same check as the non-semantic versioned updatePart. semanticOnline is never checked
        // because it is a primitive.
        if (index == null || list == null || list.isEmpty()) {
            atomicReference.set(UpdateResponse.of(new SearchResultMapper(25)));
            reportKitIndexData("updatePart by version", index, (Response) atomicReference.get());
            return (UpdateResponse) atomicReference.get();
        }
        // Builds MigrateCall through its (index, list, version, flag) constructor and reports
        // under the same name as the non-semantic versioned partial update.
        return (UpdateResponse) safeInvokeRemoteResponse("updatePart by version", new MigrateCall(this, index, list, version, semanticOnline), new SafeResultHandler(this, atomicReference, index, 9));
    }

    public static ObjectBuilder updatePartSemanticInvalidParamsBuilder(UpdateResponse.Builder builder) {
        // Invalid-params builder for the semantic partial update.
        Response.AbstractBuilder builder1 = (UpdateResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        return (ObjectBuilder) ((UpdateResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public void updatePartAsyncSemanticRemote(String index, String version, List<IndexData> list, boolean semanticOnline, ISearchResultCallback iSearchResultCallback, String token) throws RemoteException {
        // semanticOnline is forwarded to updatePartAsyncVersionAndSemanticOnline along with the list region and
        // the caller's token.
        this.searchService.updatePartAsyncVersionAndSemanticOnline(token, index, version, SharedMemoryTool.writeObject(list, "updatePart"), semanticOnline, iSearchResultCallback);
    }

    public void updatePartWithFileSemantic(String index, List<IndexData> list, String version, boolean semanticOnline, ISearchResultCallback iSearchResultCallback) throws RemoteException, FileNotFoundException {
        // SemanticUpdateConsumer receives the callback, name, version, list and flag, and gets the
        // token from buildIndexWithFile.
        buildIndexWithFile(index, list, new SemanticUpdateConsumer(this, iSearchResultCallback, index, version, list, semanticOnline));
    }

    public static ObjectBuilder updatePartSemanticErrorBuilder(ClientErrorCode clientErrorCode, UpdateResponse.Builder builder) {
        // Error builder for the semantic partial update.
        return (ObjectBuilder) builder.successful(false).code(clientErrorCode.getCode()).message(clientErrorCode.getMessage());
    }

    public UpdateResponse updatePartSemanticErrorResult(AtomicReference atomicReference, String str, ClientErrorCode clientErrorCode) {
        // Reports under "updatePart by version", sharing that name with
        // updatePartVersionErrorResult.
        atomicReference.set(UpdateResponse.of(new ErrorResponseFactory(clientErrorCode, 0)));
        reportKitIndexData("updatePart by version", str, (Response) atomicReference.get());
        return (UpdateResponse) atomicReference.get();
    }

    public StatisticsResponse getDomainDataStatistics(List<String> list, long startDate, long endDate) {
        // Four synchronous searches run one after another, each a full call to search() with its
        // own trace.
        SearchResponse[] searchResponseArr = new SearchResponse[4];
        // Going by those keys, the first getFilters argument selects the analyzed counts, and
        // passing startDate and endDate instead of 0L selects the time-limited ones.
        searchResponseArr[0] = getSearchResponse(list, SearchServiceTool.getFilters(false, 0L, 0L));
        searchResponseArr[1] = getSearchResponse(list, SearchServiceTool.getFilters(true, 0L, 0L));
        searchResponseArr[2] = getSearchResponse(list, SearchServiceTool.getFilters(false, startDate, endDate));
        searchResponseArr[3] = getSearchResponse(list, SearchServiceTool.getFilters(true, startDate, endDate));
        // If any of the four responses fails the FilterPredicate2 check, the result is one failure
        // response with no partial counts. Three good responses and one bad one give no
        // statistics.
        if (!Arrays.asList(searchResponseArr).stream().allMatch(new FilterPredicate2(14))) {
            return StatisticsResponse.of(new SearchResultMapper(19));
        }
        // The four results are keyed as totalCount, analyzedCount and their LimitTime variants, in
        // the same order the searches ran.
        HashMap hashMap = new HashMap();
        hashMap.put("totalCount", SearchServiceTool.transferToMap(searchResponseArr[0], list));
        hashMap.put("analyzedCount", SearchServiceTool.transferToMap(searchResponseArr[1], list));
        hashMap.put("totalCountLimitTime", SearchServiceTool.transferToMap(searchResponseArr[2], list));
        hashMap.put("analyzedCountLimitTime", SearchServiceTool.transferToMap(searchResponseArr[3], list));
        // SwitchFunction tag 9 receives the filled map.
        return StatisticsResponse.of(new SwitchFunction(hashMap, 9));
    }

    public static ObjectBuilder domainStatisticsErrorBuilder(StatisticsResponse.Builder builder) {
        // Uses TRANSMIT_CODE_UNDEFINE_ERR, since no specific client code describes a failed
        // statistics search.
        Response.AbstractBuilder builder1 = (StatisticsResponse.Builder) builder.successful(false);
        ClientErrorCode clientErrorCode = ClientErrorCode.TRANSMIT_CODE_UNDEFINE_ERR;
        return (ObjectBuilder) ((StatisticsResponse.Builder) builder1.code(clientErrorCode.getCode())).message(clientErrorCode.getMessage());
    }

    public static ObjectBuilder domainStatisticsBuilder(Map map, StatisticsResponse.Builder builder) {
        // Marks success and attaches the map of per-domain counts.
        return ((StatisticsResponse.Builder) builder.successful(true)).statistics(map);
    }

    private SearchResponse getSearchResponse(List<String> list, List<Query> list2) {
        // Builds the request through SearchClientFunction tag 1 from the domain list and filters,
        // then runs it through search().
        return search(SearchRequest.of(new SearchClientFunction(1, list, list2)));
    }

    public static ObjectBuilder shouldQueryBuilder(List list, BoolQuery.Builder builder) {
        // Puts the given queries in a should clause.
        return builder.should(list);
    }

    public static ObjectBuilder boolQueryBuilder(List list, Query.Builder builder) {
        // Wraps the list in a bool query through QueryFunction tag 6.
        return builder.bool(new QueryFunction(6, list));
    }

    public static ObjectBuilder domainTermsBuilder(TermsAggregation.Builder builder) {
        // Aggregates on the field "domain".
        return builder.field("domain");
    }

    public static ObjectBuilder domainAggregationBuilder(Aggregation.Builder builder) {
        // Uses SearchBuilderMapper tag 5 as the terms aggregation builder.
        return builder.terms(new SearchBuilderMapper(5));
    }

    // Counts documents per domain only; no hits are returned.
    public static ObjectBuilder statisticsRequestBuilder(List list, List list2, SearchRequest.Builder builder) {
        // Names the request "getDomainDataStatistics" and puts the filters in postFilter. size(0)
        // asks for no hits, so only the aggregation under the key "count" carries data.
        return builder.name("getDomainDataStatistics").index(list).query(new SearchBuilderMapper(0))
                .postFilter(Query.of(new QueryFunction(7, list2))).size(0).aggregations("count", new SearchBuilderMapper(1));
    }

    @Override
    public long getServerVersion() {
        // Unboxes the Long from safeInvokeRemoteMethod.
        return (Long) safeInvokeRemoteMethod("getServerVersion", new SimpleServiceCall(this, 7), new SearchBuilderMapper(9));
    }

    public Long getServerVersionRemote() throws RemoteException {
        // Asks the service for its version under the current token.
        return this.searchService.getServerVersion(getToken());
    }

    public static Long getServerVersionFallback(Exception exc) {
        // Any exception gives -1L.
        return -1L;
    }

    @Override
    public String getClientVersion() {
        return "7.2.0.104";
    }

    public QueryUnderstandResponse queryUnderstand(QueryRequest queryRequest) {
        try {
            // Traces under the request's own id.
            TraceUtil.start(queryRequest.getRequestId());
            // The ConsumerEx cast selects the overload that hands a callback to TaskDispatcher tag
            // 7.
            return (QueryUnderstandResponse) safeInvokeRemoteResponse("queryUnderstand", (ConsumerEx) new TaskDispatcher(7, this, queryRequest), (Function) new SearchBuilderMapper(7));
        } finally {
            TraceUtil.end();
        }
    }

    public void queryUnderstandRemote(QueryRequest queryRequest, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Sends the request as JSON, and the understanding result comes back through the callback.
        this.searchService.queryUnderstand(getToken(), queryRequest.toJson(), iSearchResultCallback);
    }

    public static ObjectBuilder queryUnderstandErrorBuilder(ClientErrorCode clientErrorCode, QueryUnderstandResponse.Builder builder) {
        // Error builder for query understanding.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    public static QueryUnderstandResponse queryUnderstandErrorResult(ClientErrorCode clientErrorCode) {
        // Builds the failed response without reporting.
        return QueryUnderstandResponse.of(new ErrorResponseFactory(clientErrorCode, 19));
    }

    public GlobalSearchResponse intelliSearch(QueryRequest queryRequest, List<String> list, int i) {
        try {
            // Traces under the request id. end() runs in finally.
            TraceUtil.start(queryRequest.getRequestId());
            // EventDeleteTask tag 1 runs the plain intelligent search, and SearchResponseMapper
            // tag 2 converts the result.
            return GlobalSearchResponse.of(new SearchResponseMapper((SearchResponse) safeInvokeRemoteResponse("intelli_search", new EventDeleteTask(this, queryRequest, list, i, 1), new SearchResultMapper(21)), 2));
        } finally {
            TraceUtil.end();
        }
    }

    public GlobalSearchResponse intelliSearch(QueryRequest queryRequest, List<String> list, int count, boolean rerank, int rerankCount) {
        try {
            TraceUtil.start(queryRequest.getRequestId());
            // Both intelliSearch overloads use the operation name "intelli_search". This one also
            // forwards rerank and rerankCount to intelliSearchWithRerankAsync.
            SearchResponse searchResponse = (SearchResponse) safeInvokeRemoteResponse("intelli_search", callback -> intelliSearchRerankRemote(queryRequest, list, count, rerank, rerankCount, callback), new SearchResultMapper(22));
            // SearchResponseMapper tag 1 converts the reranked result, where the plain overload
            // uses tag 2.
            return GlobalSearchResponse.of(new SearchResponseMapper(searchResponse, 1));
        } finally {
            TraceUtil.end();
        }
    }

    public void intelliSearchRemote(QueryRequest queryRequest, List<String> list, int i, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Sends the request JSON, the domain list and the count without rerank options.
        this.searchService.intelliSearchAsync(getToken(), queryRequest.toJson(), list, i, iSearchResultCallback);
    }

    public static ObjectBuilder intelliSearchErrorBuilder(ClientErrorCode clientErrorCode, SearchResponse.Builder builder) {
        // Error builder for the plain intelligent search.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    public static SearchResponse intelliSearchErrorResult(ClientErrorCode clientErrorCode) {
        // Failed SearchResponse for the plain intelligent search, built without reporting.
        return SearchResponse.of(new ErrorResponseFactory(clientErrorCode, 22));
    }

    public static ObjectBuilder intelliSearchResponseBuilder(SearchResponse searchResponse, GlobalSearchResponse.Builder builder) {
        // Labels the converted response "intelli_search".
        return builder.from(searchResponse, "intelli_search");
    }

    private void intelliSearchRerankRemote(QueryRequest queryRequest, List<String> list, int count, boolean rerank, int rerankCount, ISearchResultCallback iSearchResultCallback) throws RemoteException {
        // Private and reached only from the rerank overload's lambda. It adds rerank and
        // rerankCount to the service call.
        this.searchService.intelliSearchWithRerankAsync(getToken(), queryRequest.toJson(), list, count, rerank, rerankCount, iSearchResultCallback);
    }

    public static ObjectBuilder intelliSearchRerankErrorBuilder(ClientErrorCode clientErrorCode, SearchResponse.Builder builder) {
        // Error builder for the reranked search.
        return (ObjectBuilder) builder.message(clientErrorCode.getMessage()).successful(false).code(clientErrorCode.getCode());
    }

    public static SearchResponse intelliSearchFailedResult(ClientErrorCode clientErrorCode) {
        // Failed SearchResponse for the reranked search.
        return SearchResponse.of(new ErrorResponseFactory(clientErrorCode, 4));
    }

    public static ObjectBuilder intelliSearchRerankResponseBuilder(SearchResponse searchResponse, GlobalSearchResponse.Builder builder) {
        // Uses the same "intelli_search" label as the plain overload, so both look alike
        // downstream.
        return builder.from(searchResponse, "intelli_search");
    }

    // Transfers the referenced files first; on failure the already transferred files are rolled back.
    private void buildIndexWithFile(String str, List<IndexData> list, ConsumerEx<String> consumerEx) throws RemoteException, FileNotFoundException {
        ArrayList<String> transferredFiles = new ArrayList<>();
        // The token is read once and used for the transfer, the index call and any rollback, so
        // all three steps act under the same token.
        String token = getToken();
        try {
            // transferredFiles is passed to both transportFile and rollbackTransportFile, so the
            // list filled during the transfer is what the rollback receives.
            transportFile(token, str, list, transferredFiles);
            // The index call runs only after the transfer has returned without an exception.
            consumerEx.accept(token);
        } catch (Exception e) {
            rollbackTransportFile(token, str, transferredFiles);
            // Rethrows the same exception after the rollback, so the caller sees the original
            // failure.
            throw e;
        }
    }

    private void reportKitIndexData(String operation, String indexName, Response response) {
        // Skips only when both the operation and the name are empty. With a non-empty operation
        // and a null name, as in hashForFile, the report still goes ahead.
        if (TextUtils.isEmpty(operation) && TextUtils.isEmpty(indexName)) {
            TraceUtil.log("SearchServiceClient", "reportIndexData: Invalid argument");
            return;
        }
        // The index name is passed twice to itemIndexReport, once for each of its name parameters.
        KitDataReportUtil.itemIndexReport(this.context, operation, indexName, indexName, response);
    }
}
