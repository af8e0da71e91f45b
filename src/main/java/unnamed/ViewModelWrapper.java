/*
 * Holds a WrappedViewModel and passes null to the BaseJavaType constructor.
 */
package unnamed;

public final class ViewModelWrapper extends BaseJavaType {
	public final WrappedViewModel viewModel;
	
	public ViewModelWrapper(final WrappedViewModel viewModel) {
		super(null);
		this.viewModel = viewModel;
	}
}
