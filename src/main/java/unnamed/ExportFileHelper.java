package unnamed;

public abstract class ExportFileHelper {
}
