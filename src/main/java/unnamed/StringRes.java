package unnamed;

public class StringRes {
}
