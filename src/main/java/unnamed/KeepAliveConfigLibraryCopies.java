package unnamed;


// Not in the build: KeepAliveConfig's private builder constructor, a shrunk library's that always throws and
// that nothing can call (KeepAliveConfigBuilder stands nowhere in the tree), moved aside unchanged.
final class KeepAliveConfigLibraryCopies {
    // Never instantiated: the constructor always throws.
    private KeepAliveConfigLibraryCopies(KeepAliveConfigBuilder config) {
        throw null;
    }
}
