package unnamed;

public class EventObserver {
}
