package unnamed;

public class FocusRunnable {
}
