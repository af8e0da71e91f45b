/*
 * Holds four integer header values: major and minor version, header size and offset size. toString
 * prints them in one bracketed line.
 */
package unnamed;

public class FileHeader {
    public int hdrSize;
    public int major;
    public int minor;
    public int offSize;

    public FileHeader(ClassFileReader reader) {
    }

    @Override
    public final String toString() {
        return getClass().getName() + "[major=" + this.major + ", minor=" + this.minor + ", hdrSize=" + this.hdrSize + ", offSize=" + this.offSize + "]";
    }
}
