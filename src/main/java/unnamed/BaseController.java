package unnamed;

public abstract class BaseController {
    // The value type the subclass handles; subclasses that have none pass null.
    protected final Class<?> _handledType;

    protected BaseController(Class<?> handledType) {
        this._handledType = handledType;
    }
}
