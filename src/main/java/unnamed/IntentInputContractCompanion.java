package unnamed;

/**
 * The companion object of IntentInputContract, made once when the contract class loads; it holds
 * nothing. The argument is the constructor marker and is not used.
 */
public final class IntentInputContractCompanion {
    public IntentInputContractCompanion(Object marker) {
    }
}
