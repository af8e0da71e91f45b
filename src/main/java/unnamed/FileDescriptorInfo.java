/*
 * Holds two ints, first and fd, and toString prints them in a bracketed first=, fd= form; the
 * constructor ignores its reader argument.
 */
package unnamed;

public final class FileDescriptorInfo {
	public FileDescriptorInfo(ClassFileReader classFileReader) {
	}

	public int first;
	public int fd;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		GlLogger.appendClassName(FileDescriptorInfo.class, builder, "[first=");
		return MiscUtils.appendIntAndString(builder.append(first).append(", fd="), fd, "]");
	}
}
