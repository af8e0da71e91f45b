/*
 * A mapping exception for forward object-id references that stayed unresolved. Callers add one
 * entry per failing reference with addUnresolved. getMessage appends the entries' text to the base
 * message, so every pending reference is listed in one error.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UnresolvedReferenceException extends MappingException {
    private static final long serialVersionUID = 1L;

    private ObjectIdReference _roid;

    /**
     * Collection of reference placeholders that encountered problems.
     */
    private List<UnresolvedIdEntry> _unresolvedIds;

    public UnresolvedReferenceException(JsonParser jsonParserReader) {
        // The base text ends with ": ", so the listed entries follow it directly.
        super(jsonParserReader, "Unresolved forward references for: ");
        this._unresolvedIds = new ArrayList<>();
    }

    @Override
    public final String getMessage() {
        String message = this.buildBaseMessage();
        List<UnresolvedIdEntry> unresolvedIds = this._unresolvedIds;
        // Without a list, only the base message is returned and no closing period is added.
        if (unresolvedIds == null) {
            return message;
        }
        StringBuilder sb = new StringBuilder(message);
        Iterator<UnresolvedIdEntry> iterator = unresolvedIds.iterator();
        while (iterator.hasNext()) {
            UnresolvedIdEntry ref = iterator.next();
            // Entries are joined with ", ". For example, entries A and B produce the base message
            // followed by "A, B.".
            sb.append(ref.toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        // The period is added even when the list is empty, which gives the base message plus ".".
        sb.append('.');
        return sb.toString();
    }

    public final void addUnresolved(Object key, Class forClass, TokenLocation tokenFromHandler) {
        // Entries are appended in call order and duplicates are kept, so one key added twice is
        // listed twice.
        this._unresolvedIds.add(new UnresolvedIdEntry(key, forClass, tokenFromHandler));
    }

    public final ObjectIdReference getObjectId() {
        return this._roid;
    }
}
