/*
 * Drives BrainNotifyService through the binder its onBind returns, as the brain agent would: each
 * call writes a map with a business type and a JSON content to a Parcel and transacts it. The
 * result is read from the GlobalInputHandler held by the service's plugin, whose globalInputInfo
 * keeps the filled name of the last showChips item it handled.
 */
package com.hihonor.collectcenter.business.globalinput;

import static org.junit.Assert.assertEquals;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import unnamed.GlobalInputHandler;

/**
 * The brain agent binds BrainNotifyService and sends it notifications. Only the global input
 * business types are read; of the parsed items, only the first reaches the global input handler
 * (here a showChips item, which stores the chips' info).
 */
@RunWith(RobolectricTestRunner.class)
public class BrainNotifyServiceTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * A showChips item whose filled name and single profile's full name are both the given name.
     */
    private static String chips(String filledName) {
        return "{\"action\":\"showChips\",\"data\":{\"filledName\":\"" + filledName + "\",\"profiles\":"
                + "[{\"fullName\":\"" + filledName + "\",\"personId\":\"p1\","
                + "\"targetLabelInfo\":{\"type\":\"Phone\",\"value\":\"123\"}}]}}";
    }

    /**
     * The data Parcel is rewound to position 0 after writing, so the service reads the map from
     * its start; both parcels are recycled even if transact throws.
     */
    private static void notify(IBinder binder, String businessType, String content) throws RemoteException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessType", businessType);
        map.put("content", content);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeMap(map);
            data.setDataPosition(0);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Test
    public void onlyTheFirstItemOfAGlobalInputNotificationReachesTheHandler() throws RemoteException {
        BrainNotifyService service = Robolectric.buildService(BrainNotifyService.class).create().get();
        IBinder binder = service.onBind(null);
        GlobalInputHandler handler = (GlobalInputHandler) service.plugin.handler;

        // Two items, Ann then Bob: only Ann reaches the handler.
        notify(binder, "GlobalInputAsm", "{\"items\":[" + chips("Ann") + "," + chips("Bob") + "]}");
        assertEquals("Ann", handler.globalInputInfo.getFilledName());

        // "OtherAsm" is not a global input type, so Cid is ignored and the filled name stays Ann.
        notify(binder, "OtherAsm", "{\"items\":[" + chips("Cid") + "]}");
        assertEquals("Ann", handler.globalInputInfo.getFilledName());
    }
}
