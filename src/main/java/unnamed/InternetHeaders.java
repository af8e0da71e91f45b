/*
 * Parses and holds header lines in order of arrival. The stream constructor reads lines until the
 * header block ends, folds continuation lines into the header before them, and hands each
 * completed header to addHeaderLine. getHeader returns the value of the first header whose name
 * matches case-insensitively. removeHeader hides entries by nulling their raw text, so they keep
 * their list positions but are skipped by getHeader.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class InternetHeaders {
    public ArrayList headers;
    /**
     * Read once when the class loads. When true, a whitespace-only line also ends the header block
     * in the stream constructor.
     */
    public static final boolean ignoreWhitespaceLines = CursorUtil.getBooleanProperty("mail.mime.ignorewhitespacelines", false);

    public final void addHeaderLine(String str) {
        try {
            // An empty string throws StringIndexOutOfBoundsException here. The catch turns that
            // into a silent no-op.
            char charAt = str.charAt(0);
            ArrayList arrayList = this.headers;
            try {
                if (charAt == ' ' || charAt == '\t') {
                    // continuation line: append to the previous header
                    HeaderLine headerLine = (HeaderLine) arrayList.get(arrayList.size() - 1);
                    StringBuilder sb = new StringBuilder();
                    sb.append(headerLine.raw);
                    sb.append("\r\n");
                    sb.append(str);
                    // A continuation line is joined to the previous entry's raw text with CRLF, so
                    // raw keeps the folded form.
                    headerLine.raw = sb.toString();
                } else {
                    arrayList.add(new HeaderLine(str));
                }
            } catch (StringIndexOutOfBoundsException | NoSuchElementException e) {
                return;
            }
        } catch (StringIndexOutOfBoundsException | NoSuchElementException e2) {
            return;
        }
    }

    public final String getHeader(String str) {
        Iterator it = this.headers.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            HeaderLine headerLine = (HeaderLine) it.next();
            // Entries nulled by removeHeader are skipped.
            if (str.equalsIgnoreCase(headerLine.name) && headerLine.raw != null) {
                arrayList.add(headerLine.getValue());
            }
        }
        String[] strArr = arrayList.size() == 0 ? null : (String[]) arrayList.toArray(new String[arrayList.size()]);
        if (strArr == null) {
            return null;
        }
        // When several headers share the name, only the first value in list order is returned.
        return strArr[0];
    }

    public final void removeHeader(String str) {
        for (int i = 0; i < this.headers.size(); i++) {
            HeaderLine headerLine = (HeaderLine) this.headers.get(i);
            if (str.equalsIgnoreCase(headerLine.name)) {
                // The entry stays in the list with raw set to null, so the order and size of the
                // list don't change.
                headerLine.raw = null;
            }
        }
    }

    public InternetHeaders() {
        this.headers = new ArrayList(40);
    }

    /**
     * Each non-continuation line is held in previousLine until the next line shows whether it
     * continues. Example with "A: 1", " 2", "": after " 2", sb holds "A: 1\r\n 2". The empty line
     * then flushes sb through addHeaderLine and ends the loop.
     */
    public InternetHeaders(InputStream inputStream, boolean z) throws NestedException {
        this.headers = new ArrayList(40);
        LineInputStream lineInputStream = new LineInputStream(inputStream, z);
        StringBuilder sb = new StringBuilder();
        String previousLine = null;
        boolean firstLine = true;
        while (true) {
            try {
                String line = lineInputStream.readLine();
                if (line != null && (line.startsWith(" ") || line.startsWith("\t"))) {
                    if (previousLine != null) {
                        sb.append(previousLine);
                        previousLine = null;
                    }
                    // A continuation-looking first line is trimmed and starts a header of its own,
                    // because there is no earlier header to join. Blank trims are dropped.
                    if (firstLine) {
                        String trim = line.trim();
                        if (trim.length() > 0) {
                            sb.append(trim);
                        }
                    } else {
                        if (sb.length() > 0) {
                            sb.append("\r\n");
                        }
                        sb.append(line);
                    }
                } else {
                    // A pending unfolded line, or a buffered folded header, is stored before the
                    // new line takes its place. Null and empty lines pass through here, so the
                    // last header is flushed before the return below.
                    if (previousLine != null) {
                        addHeaderLine(previousLine);
                    } else if (sb.length() > 0) {
                        addHeaderLine(sb.toString());
                        sb.setLength(0);
                    }
                    previousLine = line;
                }
                // The block ends at end of stream, at an empty line, or, when the property is set,
                // at a whitespace-only line.
                if (line == null || line.length() == 0 || (ignoreWhitespaceLines && line.trim().length() == 0)) {
                    return;
                }
                firstLine = false;
            } catch (IOException e) {
                // I/O failures while reading are rethrown wrapped in NestedException.
                throw new NestedException("Error in input stream", e);
            }
        }
    }
}
