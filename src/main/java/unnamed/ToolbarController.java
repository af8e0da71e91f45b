package unnamed;

/**
 * What the personal-info toolbar hands its copy, remove and select-all taps to.
 */
public interface ToolbarController {
}
