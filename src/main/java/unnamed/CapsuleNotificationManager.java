package unnamed;

public class CapsuleNotificationManager {
}
