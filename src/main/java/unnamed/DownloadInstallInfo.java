package unnamed;

/**
 * One download or install state of a package, as the upgrade clients report it to a
 * StateListener. state: 1 download start, 2 progress, 3 download success, 4 download fail, 5
 * install start, 6 install success, 7 install fail, 8 waiting, 9 paused, 10 cancelled.
 */
public class DownloadInstallInfo {
    /** Which client reported it (2: the system app installer). */
    public int client;
    public String packageName;
    public int state;
    public int downloadCode;
    public int installCode;
    public long currentOffset;
    public long totalLength;
}
