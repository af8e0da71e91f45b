package unnamed;

import java.util.List;

/**
 * One source of DNS answers (the system resolver, an HTTP DNS service ...). getQueryType tells the
 * sources apart in the records they produce; lookupAll answers in the order of the given domains.
 */
public interface DnsProvider {
    int getQueryType();

    TimedRecord lookup(String domain);

    List<TimedRecord> lookupAll(List<String> domains);
}
