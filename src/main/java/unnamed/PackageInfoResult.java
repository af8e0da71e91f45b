/*
 * Mutable, serializable holder for a caller app's name and version. Its toString starts with
 * PackageInfoResult{callerAppName= and the name, then hands the version and a closing brace to
 * StringHelpers.appendTail.
 */
package unnamed;

import java.io.Serializable;

public final class PackageInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    // Encapsulation for calling app details
    private String callerAppName;
    /**
     * Stays 0, and the name stays null, until the setters run.
     */
    private int callerAppVer;

    public final String getCallerAppName() {
        return this.callerAppName;
    }

    public final int getCallerAppVer() {
        return this.callerAppVer;
    }

    public final void setCallerAppName(String name) {
        this.callerAppName = name;
    }

    public final void setCallerAppVer(int version) {
        this.callerAppVer = version;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendTail(new StringBuilder("PackageInfoResult{callerAppName=").append(this.callerAppName)
                .append(", callerAppVer="), this.callerAppVer, '}');
    }
}
