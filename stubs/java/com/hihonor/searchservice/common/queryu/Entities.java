// Stand-in for the search service kit's Entities (outside code, no registry serves it): the entities
// that its query understanding found, built through Entities.Builder.
package com.hihonor.searchservice.common.queryu;

public class Entities {
    public static class Builder {
    }
}
