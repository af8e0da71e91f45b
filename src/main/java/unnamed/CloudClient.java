package unnamed;

/** Whether the cloud comprehension call has initialised IntelligentAccessService in this process. */
public final class CloudClient {
    public static boolean initialized;

    private CloudClient() {
    }
}
