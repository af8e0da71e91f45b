/*
 * Abstract state holder that adds one public active flag to StateHolderBase.
 */
package unnamed;

public abstract class AbstractStateHolder extends StateHolderBase {
    public boolean active;
}
