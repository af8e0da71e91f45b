package unnamed;

public abstract class EventBus {
}
