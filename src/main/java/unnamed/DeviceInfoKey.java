package unnamed;

/**
 * Keys of the extra data a discovered device carries, sent as their ordinals. The app reads no
 * extra data, so it knows no key and such entries are skipped when a device is read.
 */
public enum DeviceInfoKey {
}
