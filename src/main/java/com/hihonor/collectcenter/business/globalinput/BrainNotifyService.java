/*
 * Takes notification maps given to onNotify and hands global-input data from them to a
 * GlobalInputHandler. onCreate must run first: it builds the StreamDataFetcher kept in plugin and
 * installs a GlobalInputHandler as its handler when it has none. onNotify filters by businessType,
 * parses the map's content as JSON, turns each element of its items array into a BrainDataEntity
 * stamped with the receive time, and passes only the first entity to that handler. onDestroy logs
 * and leaves plugin and its handler in place.
 */
package com.hihonor.collectcenter.business.globalinput;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hihonor.brain.AbstractReceiverService;
import com.hihonor.collectcenter.business.globalinput.database.BrainDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.GlobalInputHandler;
import unnamed.GsonProvider;
import unnamed.EnhancedServiceUtil;
import unnamed.MessageFormats;
import unnamed.StreamDataFetcher;
import unnamed.Logger4;

public class BrainNotifyService extends AbstractReceiverService {
    /**
     * Set by onCreate and read by onNotify and onDestroy; onNotify needs it non-null.
     */
    public StreamDataFetcher plugin;

    @Override
    public final void onNotify(HashMap map) {
        String data;
        Logger4.info("BrainNotifyService", "enter onNotify map:" + map.toString());
        // A missing or non-String businessType becomes null, which matches none of the accepted
        // types below.
        if (map.get("businessType") instanceof String) {
            data = (String) map.get("businessType");
        } else {
            data = null;
        }
        MessageFormats.logInfoPair("enter onNotify businessType:", data, "BrainNotifyService");
        // Each alternative carries its own null check because && binds tighter than ||; only these
        // three exact, case-sensitive values go on.
        if (data != null && data.equals("FillTableAsm") || data != null && data.equals(
                "ChipsHandlerThread") || data != null && data.equals("GlobalInputAsm")) {
            Logger4.info("BrainNotifyService", "enter onNotify map:" + map.toString());
            StreamDataFetcher globalInputEntry = this.plugin;
            // getClass on a null plugin throws NullPointerException, so this path needs onCreate
            // to have run.
            globalInputEntry.getClass();
            Object obj = map.get("content");
            Logger4.info("GlobalInputEntry", "onNotify content is :" + obj);
            if (obj != null) {
                // content may be any object and its toString form is what gets parsed; a null
                // result from parseJsonObject ends the call with nothing handled.
                JsonObject asJsonObject = EnhancedServiceUtil.parseJsonObject(obj.toString());
                if (asJsonObject != null) {
                    JsonElement jsonElement = asJsonObject.get("items");
                    List brainDataList;
                    // A missing items key and an items value that is not an array both give an
                    // empty list, so nothing is forwarded.
                    if (jsonElement == null) {
                        brainDataList = Collections.emptyList();
                    } else {
                        ArrayList parsedList = new ArrayList();
                        if (jsonElement.isJsonArray()) {
                            for (JsonElement itemElement : jsonElement.getAsJsonArray()) {
                                try {
                                    parsedList.add(GsonProvider.gson.fromJson(itemElement, BrainDataEntity.class));
                                } catch (JsonSyntaxException e) {
                                    Logger4.error("JsonUtil", "add JsonSyntaxException in fromJsonArray");
                                }
                            }
                        }
                        brainDataList = parsedList;
                    }
                    Logger4.info("GlobalInputEntry", "brainDataList size = " + brainDataList.size());
                    Iterator it = brainDataList.iterator();
                    ArrayList newArrayList = new ArrayList();
                    while (it.hasNext()) {
                        BrainDataEntity brainDataEntity = (BrainDataEntity) it.next();
                        Logger4.info("GlobalInputEntry",
                                "setReceiveTime = " + System.currentTimeMillis());
                        // Replaces any receiveTime from the JSON with the local clock in
                        // milliseconds; the logged value is a separate clock read and can differ
                        // slightly.
                        brainDataEntity.setReceiveTime(System.currentTimeMillis());
                        brainDataEntity.getBusiness();
                        brainDataEntity.getBusinessId();
                        newArrayList.add(brainDataEntity);
                    }
                    Logger4.info("GlobalInputEntry", "entities.size() = " + newArrayList.size());
                    // Only index 0 reaches handleBrainData; with two parsed items the second is
                    // dropped.
                    if (!newArrayList.isEmpty()) {
                        Logger4.info("GlobalInputEntry", "handleBrainData ————————");
                        GlobalInputHandler globalInputHandler = (GlobalInputHandler)
                                globalInputEntry.handler;
                        globalInputHandler.handleBrainData((BrainDataEntity) newArrayList.get(0));
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger4.info("BrainNotifyService", "enter onCreate");
        StreamDataFetcher globalInputEntry = new StreamDataFetcher(8, false);
        this.plugin = globalInputEntry;
        Logger4.info("GlobalInputEntry", "loadPlugin");
        // Installs a handler only when the new entry lacks one, so the cast in onNotify finds a
        // GlobalInputHandler.
        if ((GlobalInputHandler) globalInputEntry.handler == null) {
            GlobalInputHandler globalInputService = new GlobalInputHandler();
            Logger4.info("GlobalInputService", "GlobalInputService start");
            globalInputEntry.handler = globalInputService;
        }
    }

    @Override
    public final void onDestroy() {
        Logger4.info("BrainNotifyService", "enter onDestroy");
        StreamDataFetcher globalInputEntry = this.plugin;
        // Skips everything when onCreate never set plugin.
        if (globalInputEntry != null) {
            globalInputEntry.getClass();
            Logger4.info("GlobalInputEntry", "release！");
            ((GlobalInputHandler) globalInputEntry.handler).getClass();
            Logger4.info("GlobalInputService", "Release globalInput service");
        }
    }
}
