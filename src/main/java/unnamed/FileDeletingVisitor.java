/*
 * Deletes each regular file that a file-tree walk visits. Only visitFile is overridden, so
 * directories themselves are not removed here.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * SimpleFileVisitor：文件访问者
 * FileDeletingVisitor：删除文件访问者
 *
 */
public final class FileDeletingVisitor extends SimpleFileVisitor {
    @Override
    public final FileVisitResult visitFile(Object file, BasicFileAttributes attrs) {
        Path p;
        try {
            p = (Path) file;
            Files.delete(p);
        } catch (IOException e) {
            // A file that cannot be deleted is only logged, and CONTINUE keeps the walk going over
            // the remaining files.
            Logger4.error("FileUtils", "removeOldDir-walkFileTree-visitFile,IOException" + e);
        }
        return FileVisitResult.CONTINUE;
    }
}
