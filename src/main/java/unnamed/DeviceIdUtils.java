package unnamed;

public class DeviceIdUtils {
}
