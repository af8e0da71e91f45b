package unnamed;

public abstract class ToastUtils2 {
}
