package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Query contract: base of Resolver.
 */
public interface DataQuery {
    // Its nine query members (kotlin-reflect annotation-loader internals, called by nothing in the
    // app) stand in DataQueryLibraryCopies.java, out of the build.
}
