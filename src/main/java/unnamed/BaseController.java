package unnamed;

public abstract class BaseController {
}
