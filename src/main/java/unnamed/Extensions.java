/*
 * Models an ASN.1 list of extensions keyed by object identifier. A hashtable gives lookup by OID,
 * while a parallel vector keeps the order in which the extensions were added, and encoding walks
 * that vector so the output keeps the same order. fromObject parses a sequence whose elements are
 * either Extension objects or 2- or 3-element sequences (OID, optional critical flag, octet-string
 * value), and it rejects repeated OIDs.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class Extensions
    extends ASN1Object
{
    /**
     * Maps each OID to its Extension; it must hold an entry for every OID in keys.
     */
    public Hashtable               table;
    /**
     * OIDs in insertion order; toASN1Primitive relies on it for output order.
     */
    public Vector               keys;

    /**
     * Constructor for a single extension.
     */
    public Extensions(
            Extension extension)
    {
        this.table = new Hashtable();
        this.keys = new Vector();

        this.keys.addElement(extension.extnId);
        this.table.put(extension.extnId, extension);
    }

    /**
     * Leaves table and keys null; fromObject assigns both before adding anything.
     */
    public Extensions() {}

    static public Extensions fromObject(ASN1Encodable obj)
    {
        // An existing Extensions is returned as the same instance.
        if (obj instanceof Extensions)
        {
            return (Extensions)obj;
        }
        else if (obj != null)
        {
            Extensions extensions = new Extensions();
            ASN1Sequence e = ASN1Sequence.getInstance(obj);
            extensions.table = new Hashtable();
            extensions.keys = new Vector();

            Enumeration it = e.getObjects();

            while (it.hasMoreElements())
            {
                Object element = it.nextElement();
                ASN1ObjectIdentifier ignoredOid = Extension.STANDARD_OID;
                Extension ext;
                if (element instanceof Extension)
                {
                    ext = (Extension)element;
                }
                else if (element != null)
                {
                    ASN1Sequence seq = ASN1Sequence.getInstance(element);
                    ext = new Extension();
                    ASN1Encodable value;
                    // Two elements mean the critical flag was left out, so it defaults to false;
                    // three means it is given explicitly; any other size, such as 4, throws.
                    if (seq.size() == 2)
                    {
                        ext.extnId = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
                        ext.critical = false;
                        value = seq.getObjectAt(1);
                    }
                    else
                    {
                        if (seq.size() != 3)
                        {
                            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
                        }
                        ext.extnId = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
                        ext.critical = ASN1Boolean.getInstance(seq.getObjectAt(1)).isTrue();
                        value = seq.getObjectAt(2);
                    }
                    ext.value = ASN1OctetString.getInstance(value);
                }
                else
                {
                    ext = null;
                }

                // Duplicate OIDs are rejected before insertion, so table and keys never hold the
                // same OID twice.
                if (extensions.table.containsKey(ext.extnId)) {
                    throw new IllegalArgumentException("repeated extension found: " + ext.extnId);
                }

                extensions.table.put(ext.extnId, ext);
                extensions.keys.addElement(ext.extnId);
            }

            return extensions;
        }

        // A null input yields null rather than an empty list.
        return null;
    }

    /**
     * return the extension represented by the object identifier passed in.
     *
     * @return the extension if it is present, null otherwise.
     */
    public final Extension getExtension(
            ASN1ObjectIdentifier oid)
    {
        return (Extension)table.get(oid);
    }

    /**
     * <pre>
     *     Extensions        ::=   SEQUENCE SIZE (1..MAX) OF Extension
     * </pre>
     */
    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        // Iterates keys rather than the table, because Hashtable order is unspecified; extensions
        // are encoded in the order they were added.
        ASN1EncodableVector vec = new ASN1EncodableVector(keys.size());
        for (Enumeration e = keys.elements(); e.hasMoreElements();)
        {
            ASN1ObjectIdentifier     oid = (ASN1ObjectIdentifier)e.nextElement();

            vec.add((Extension)table.get(oid));
        }

        DERSequence item = new DERSequence(vec);


        return item;
    }
}
