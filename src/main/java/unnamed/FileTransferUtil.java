package unnamed;

import com.hihonor.collectcenter.device.DeviceInfo;

import java.util.List;

/**
 * Log text helpers for the device lists of distributed sync.
 */
public final class FileTransferUtil {
    private FileTransferUtil() {
    }

    /**
     * The devices' short descriptions in list order, as "[a, b]"; a null list gives "[]".
     */
    public static String getDeviceListSimpleInfo(List<DeviceInfo> devices) {
        StringBuilder builder = new StringBuilder("[");
        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                DeviceInfo device = devices.get(i);
                builder.append(device == null ? "null" : device.getSimpleString());
            }
        }
        return builder.append(']').toString();
    }
}
