/*
 * Abstract base controller that passes null to its superclass constructor.
 */
package unnamed;

public abstract class DefaultPlaceholder2 extends BaseController {

  protected DefaultPlaceholder2() {
    super(null);
  }
}
