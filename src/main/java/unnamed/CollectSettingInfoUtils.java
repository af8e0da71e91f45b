package unnamed;

public class CollectSettingInfoUtils {
}
