package unnamed;

public interface CloseObserver {
}
