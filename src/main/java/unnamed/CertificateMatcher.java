/*
 * Decides whether an X.509 certificate matches selector data parsed from an ASN.1 sequence. That
 * data may hold a serial-and-issuer reference, a list of entity names, or an object digest.
 * match() tries the three in that order, parsing the certificate's TBS structure to get the issuer
 * or subject name and comparing it through containsName(), which walks the tag-4 entries of an
 * IssuerReference. toPrincipals() turns the same entries into X500Principal objects for
 * getIssuerPrincipals(). Equality, hashing and cloning all go through the single final
 * selectorData field, so matchers built from equal sequences behave alike.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertSelector;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Selects X.509 certificates by a base certificate ID, an entity name
 * or an object digest.
 */
public final class CertificateMatcher
    implements CertSelector, Matchable
{

    public final CertSelectorData selectorData;

    public CertificateMatcher(ASN1Sequence sequence)
    {
        this.selectorData = CertSelectorData.getInstance(sequence);
    }

    /**
     * Keeps only names with tag 4 and converts each one's DER encoding into an X500Principal, so a
     * reference with no tag-4 names yields an empty array. One unencodable name aborts the whole
     * call with a RuntimeException, whereas containsName() skips such a name.
     */
    public static Principal[] toPrincipals(IssuerReference issuers)
    {
        GeneralName[] names = issuers.getNames();
        ArrayList l = new ArrayList(names.length);

        for (int i = 0; i != names.length; i++)
        {
            if (names[i].tag == 4)
            {
                try
                {
                    l.add(new X500Principal(names[i].value.toASN1Primitive().getEncoded()));
                }
                catch (IOException e)
                {
                    throw new RuntimeException("badly formed Name object");
                }
            }
        }

        // Every element added above is an X500Principal, so this second pass copies all of them
        // into a Principal-typed array.
        Object[] p = l.toArray(new Object[l.size()]);
        ArrayList list = new ArrayList();
        for (int i = 0; i != p.length; i++)
        {
            if (p[i] instanceof Principal)
            {
                list.add(p[i]);
            }
        }

        return (Principal[])list.toArray(new Principal[list.size()]);
    }

    /**
     * Returns true on the first tag-4 name whose parsed form equals the given principal; an empty
     * name array or no equal entry gives false.
     */
    public static boolean containsName(X500PrincipalAdapter principal, IssuerReference issuers)
    {
        GeneralName[] names = issuers.getNames();
        for (int i = 0; i != names.length; i++)
        {
            GeneralName nm = names[i];
            if (nm.tag == 4)
            {
                try
                {
                    byte[] bytes = nm.value.toASN1Primitive().getEncoded();
                    ASN1InputStream input = new ASN1InputStream(bytes);
                    ASN1Sequence sequence;

                    try
                    {
                        sequence = ASN1Sequence.getInstance(input.readObject());
                    }
                    catch (IllegalArgumentException e)
                    {
                        // Rethrown as IOException so the outer catch treats a non-sequence value
                        // like any other unreadable name and moves on to the next entry.
                        throw new IOException("not an ASN.1 Sequence: " + e);
                    }

                    if (new X500PrincipalAdapter(sequence).equals(principal))
                    {
                        return true;
                    }
                }
                catch (IOException e)
                {
                    // skip names that cannot be parsed
                }
            }
        }

        return false;
    }

    /**
     * Returns null rather than an empty array when the selector carries no issuer names.
     */
    public final Principal[] getIssuerPrincipals()
    {
        IssuerReference n = this.selectorData.issuers;
        if (n != null)
        {
            return toPrincipals(n);
        }
        return null;
    }

    @Override
    public final Object clone()
    {
        // Copies by re-encoding the selector and parsing it again; the cast assumes toPrimitive()
        // yields a sequence and throws ClassCastException otherwise.
        return new CertificateMatcher((ASN1Sequence)this.selectorData.toPrimitive());
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof CertificateMatcher))
        {
            return false;
        }

        CertificateMatcher that = (CertificateMatcher)other;

        return this.selectorData.equals(that.selectorData);
    }

    @Override
    public final int hashCode()
    {
        return this.selectorData.hashCode();
    }

    @Override
    public final boolean match(Certificate ccert)
    {
        // The result is true only through the serial branch or the entity-name branch; any
        // certificate encoding failure below turns into false.
        CertSelectorData data = this.selectorData;
        if (!(ccert instanceof X509Certificate))
        {
            return false;
        }

        X509Certificate cert = (X509Certificate)ccert;

        try
        {
            // A present serial reference alone decides the outcome: the serial must satisfy
            // version.hasValue() and the TBS issuer name must appear among the algorithm names.
            // Otherwise false is returned without trying the later branches.
            if (data.serialInfo != null)
            {
                if (data.serialInfo.version.hasValue(cert.getSerialNumber()))
                {
                    X500PrincipalAdapter issuerName;
                    try
                    {
                        TbsCertificate tbsCertificate = TbsCertificate.getInstance(ASN1Primitive.fromByteArray(cert.getTBSCertificate()));
                        issuerName = new X500PrincipalAdapter(NameExtractor.getInstance(tbsCertificate.issuer));
                    }
                    catch (IOException e)
                    {
                        throw new CertificateEncodingException(e.toString());
                    }

                    if (containsName(issuerName, data.serialInfo.algorithm))
                    {
                        return true;
                    }
                }
                return false;
            }

            // Here the certificate's subject, not its issuer, is looked up among the names; a miss
            // falls through to the digest branch.
            if (data.issuers != null)
            {
                X500PrincipalAdapter subjectName;
                try
                {
                    TbsCertificate tbsCertificate = TbsCertificate.getInstance(ASN1Primitive.fromByteArray(cert.getTBSCertificate()));
                    subjectName = new X500PrincipalAdapter(NameExtractor.getInstance(tbsCertificate.subject));
                }
                catch (IOException e)
                {
                    throw new CertificateEncodingException(e.toString());
                }

                if (containsName(subjectName, data.issuers))
                {
                    return true;
                }

            }

            if (data.digestInfo != null)
            {
                MessageDigest d;
                try
                {
                    // A missing algorithm or an absent BC provider makes getInstance throw, and
                    // the certificate then does not match.
                    d = MessageDigest.getInstance(data.digestInfo.keyBlob.algorithm.id,"BC");
                }
                catch (Exception e)
                {
                    return false;
                }

                int version = -1;
                if (data.digestInfo != null)
                {
                    version = data.digestInfo.version.intValue();
                }

                // Version 0 hashes the encoded public key and 1 the whole encoded certificate; any
                // other value hashes nothing, leaving the digest of empty input.
                switch (version)
                {
                case 0:
                    d.update(cert.getPublicKey().getEncoded());
                    break;
                case 1:
                    d.update(cert.getEncoded());
                    break;
                }

                byte[] dig = d.digest();
                byte[] eDig = null;

                if (data.digestInfo != null)
                {
                    eDig = data.digestInfo.signature.getBytes();
                }
                // the comparison result is not used: object digest holders never match
                Arrays.equals(dig, eDig);
            }
        }
        catch (CertificateEncodingException e)
        {
            return false;
        }
        return false;
    }

    @Override
    public final boolean isEqualTo(Object ccert)
    {
        // Other objects are rejected before the cast, so match() only sees X509Certificate values.
        if (!(ccert instanceof X509Certificate))
        {
            return false;
        }

        return this.match((Certificate)ccert);
    }
}
