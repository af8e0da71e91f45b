package unnamed;

public class PendingIntentHolder {
}
