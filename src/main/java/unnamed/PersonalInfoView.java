package unnamed;

/**
 * The page that a personal-info adapter reports taps and checks to.
 */
public interface PersonalInfoView {
}
