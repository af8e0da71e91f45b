package unnamed;

// The kotlin-reflect part that R8 merged into ChunkDecoderFactory: the child lookup of a
// descriptor walk (ChildProvider over CallableDescriptor, a kotlin-reflect copy), moved here
// because nothing declares those types in the app and nothing in the app walks descriptors through
// ChunkDecoderFactory (ChunkDecoderFactory no longer implements ChildProvider). This file stays out
// of the build (see README).

import java.util.Collection;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ChunkDecoderFactoryLibraryCopies implements ChildProvider {
    public boolean compact;

    /**
     * Returns the children of the given element.
     *
     * @param element node
     * @return return children
     */
    @Override
    public Iterable children(Object element) {
        CallableDescriptor chunk = (CallableDescriptor) element;
        // Compact mode lists the children of the original descriptor rather than of the element
        // itself.
        if (compact) {
            chunk = chunk != null ? chunk.getOriginal() : null;
        }
        if (chunk != null) {
            Collection childs = chunk.getChildren();
            if (childs != null)
                return childs;
        }
        // A null element, original or child collection yields the empty list, never null.
        return EmptyCollections.EMPTY_LIST;
    }
}
