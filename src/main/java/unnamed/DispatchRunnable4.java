package unnamed;

public class DispatchRunnable4 {
}
