package com.hihonor.collectcenter.device;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DataBusService;
import unnamed.DistributedFilesManagerUtils;

/**
 * The other device of the sync tests: the app on a second phone, attached to the data-bus stand-in.
 * It speaks the app's sync protocol with the app's own messages: an agreement request (2101) gets
 * its response (2102); a full sync (1001) is kept, acknowledged (1003) and answered with this
 * device's own items as a full sync. Every sync code that reaches it is recorded.
 */
final class SecondDevice implements DataBusService.RemoteDevice {
    static final String FOREGROUND = "com.hihonor.collectcenter.connect.foreground";
    static final String BACKGROUND = "com.hihonor.collectcenter.connect.background";

    final String nodeId;
    final List<WorkSpaceItemEntity> items = new ArrayList<>();
    final List<WorkSpaceItemEntity> received = new CopyOnWriteArrayList<>();
    final List<Integer> codes = new CopyOnWriteArrayList<>();
    private final DataBusService bus;
    private final Gson gson = new Gson();

    SecondDevice(DataBusService bus, String nodeId) {
        this.bus = bus;
        this.nodeId = nodeId;
        bus.attach(nodeId, this);
    }

    /** Asks the app for its items, as a device does when it comes online. */
    void requestSync() throws RemoteException {
        AgreementTaskEntity request = new AgreementTaskEntity(DistributedFilesManager.AGREEMENT_REQUEST,
                System.currentTimeMillis(), nodeId, 1);
        request.setNeedRequest(true);
        send(BACKGROUND, gson.toJson(request));
    }

    private void send(String sessionName, String json) throws RemoteException {
        bus.send(nodeId, sessionName, json.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void onBytesReceived(String sessionName, byte[] bytes) {
        JsonObject message = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        int code = message.get("syncCode").getAsInt();
        try {
            if (code == DistributedFilesManager.AGREEMENT_REQUEST) {
                send(BACKGROUND, gson.toJson(new AgreementTaskEntity(DistributedFilesManager.AGREEMENT_RESPONSE,
                        System.currentTimeMillis(), nodeId, 1)));
            } else if (code == DistributedFilesManager.SYNC_CODE_ALL) {
                SyncTaskEntity task = gson.fromJson(message, SyncTaskEntity.class);
                if (task.getSyncItemData() != null) {
                    received.addAll(task.getSyncItemData());
                }
                if (task.getIndex() == task.getTotal() - 1) {
                    SyncTaskEntity ack = DistributedFilesManagerUtils.createSyncTask(nodeId,
                            DistributedFilesManager.SYNC_CODE_ACK, task.getTotal(), task.getTotal());
                    ack.setSyncTime(task.getSyncTime());
                    send(FOREGROUND, gson.toJson(ack));
                    SyncTaskEntity own = DistributedFilesManagerUtils.createSyncTask(nodeId,
                            DistributedFilesManager.SYNC_CODE_ALL, 0, 1);
                    own.setSyncItemData(items);
                    own.setNoteSendEnd(true);
                    send(FOREGROUND, gson.toJson(own));
                }
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        codes.add(code);
    }
}
