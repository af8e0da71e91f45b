package unnamed;

// A member of PointMathUtils that copies the animation library's key path resolution (a key path,
// its element and the depth it matches at), moved here unchanged because it needs the library's
// key path classes, which the app's code does not build, and nothing in the app calls it. This
// file stays out of the build (see README).

import java.util.ArrayList;

public abstract class PointMathUtilsLibraryCopies {
    // Adds a copy of the current path extended by the element's name when the element matches at this depth.
    public static void resolvePath(ElementPath path, int depth, ArrayList list, ElementPath currentPath,
            NamedElement element) {
        if (path.matches(depth, element.getName())) {
            String name = element.getName();
            ElementPath extendedPath = new ElementPath(currentPath);
            extendedPath.keys.add(name);
            ElementPath resolvedPath = new ElementPath(extendedPath);
            resolvedPath.resolvedElement = element;
            list.add(resolvedPath);
        }
    }
}
