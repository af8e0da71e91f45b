package unnamed;

/**
 * The app's common helpers under a second name: its callers reach the static members of
 * CommonUtilMethod through it.
 */
public class AppInfoUtils extends CommonUtilMethod {
}
