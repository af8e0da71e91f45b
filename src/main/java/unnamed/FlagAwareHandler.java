/*
 * JobBase that is also a CancellableJob2 and adds nothing beyond the base constructor.
 */
package unnamed;

public class FlagAwareHandler extends JobBase implements CancellableJob2 {
    public FlagAwareHandler(JobContext context, boolean active) {
        super(context, active);
    }
}
