package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes the text of each item to the txt file at the same position of paths (UTF-8), making the
 * folders on the way; append adds to an existing file instead of replacing it. kind names the
 * caller in the log (4 is the zip export).
 */
public final class CreateTxtFilesTask implements Runnable {
    public final List<ExportData> items;
    public final List<String> paths;
    public final boolean append;
    public final int kind;

    public CreateTxtFilesTask(List<ExportData> items, List<String> paths, boolean append, int kind) {
        this.items = items;
        this.paths = paths;
        this.append = append;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int count = Math.min(this.items.size(), this.paths.size());
        for (int i = 0; i < count; i++) {
            File file = new File(this.paths.get(i));
            File parent = file.getParentFile();
            if (parent != null && !FileUtils2.prepareDirectory(parent.getPath())) {
                Logger4.error("CreateTxtFilesTask", "kind " + this.kind + " mkdir fail");
                continue;
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, this.append), StandardCharsets.UTF_8)) {
                writer.write(ExportFileHelper.getFileContent(this.items.get(i)));
            } catch (IOException e) {
                Logger4.error("CreateTxtFilesTask", "kind " + this.kind + " write fail");
            }
        }
    }
}
