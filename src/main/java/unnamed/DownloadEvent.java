package unnamed;

/**
 * One download or install event of an app update as the updater reports it: type is the status
 * code (2003 download start, 2004 progress, 2005 success, 2006 fail ... 2011 install start, 2012
 * install success, 2013 install fail) and id the apk path its listener was registered under.
 */
public class DownloadEvent {
    public int type;
    public String id;
}
