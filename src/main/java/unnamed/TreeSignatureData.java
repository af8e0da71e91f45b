/*
 * Encodes a tree-based signature into one DER sequence. The head is the version when set,
 * otherwise the algorithm identifier, followed by the signature chain, randomness, auth paths,
 * public seed, root and one entry per key. The output order differs from the field order, and any
 * decoder must follow the output order. Every array field must be non-null when encoding.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class TreeSignatureData extends ASN1Object {

    /**
     * Written in preference to algorithm; algorithm is used only when this is null.
     */
    public ASN1Integer version;

    public ASN1ObjectIdentifier algorithm;

    /**
     * Each entry becomes one octet string, in array order.
     */
    public byte[][] authPaths;

    public byte[][] signatureChain;

    public byte[] randomness;

    /**
     * Each node supplies two layered lists, a row list and a single value.
     */
    public TreeHashNode[] keys;

    public byte[] root;

    public byte[] publicSeed;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector outer = new ASN1EncodableVector();

        ASN1Primitive head;
        if (version != null) {
            head = version;
        } else {
            head = algorithm;
        }
        outer.add(head);
        ASN1EncodableVector chainVector = new ASN1EncodableVector();
        // Chain entries keep their array order, one octet string each.
        for (int t = 0; t < signatureChain.length; t++) {
            chainVector.add(new DEROctetString(signatureChain[t]));
        }
        DERSequence chainSequence = new DERSequence(chainVector);
        outer.add(chainSequence);
        // Single byte arrays are still wrapped in one-element sequences, so randomness, seed and
        // root each encode as a SEQUENCE holding one OCTET STRING.
        ASN1EncodableVector randomnessVector = new ASN1EncodableVector();
        randomnessVector.add(new DEROctetString(randomness));
        DERSequence randomnessSequence = new DERSequence(randomnessVector);
        outer.add(randomnessSequence);
        ASN1EncodableVector authVector = new ASN1EncodableVector();
        for (int t = 0; t < authPaths.length; t++) {
            authVector.add(new DEROctetString(authPaths[t]));
        }
        DERSequence authSequence = new DERSequence(authVector);
        outer.add(authSequence);
        ASN1EncodableVector seedVector = new ASN1EncodableVector();
        seedVector.add(new DEROctetString(publicSeed));
        DERSequence seedSequence = new DERSequence(seedVector);
        outer.add(seedSequence);
        // Root is written after the public seed even though its field comes first.
        ASN1EncodableVector rootVector = new ASN1EncodableVector();
        rootVector.add(new DEROctetString(root));
        DERSequence rootSequence = new DERSequence(rootVector);
        outer.add(rootSequence);
        // each key: two nested lists of byte arrays, one list of byte arrays and a single byte array
        ASN1EncodableVector keysVector = new ASN1EncodableVector();
        for (int t = 0; t < keys.length; t++) {
            ASN1EncodableVector keyVector = new ASN1EncodableVector();
            // Each layer set becomes a SEQUENCE of SEQUENCEs of octet strings; e.g. two layers of
            // three nodes give an outer sequence of two three-element sequences.
            byte[][][] layers = ToastUtils2.toNestedByteArrays(keys[t].firstLayers);
            {
                ASN1EncodableVector firstVector = new ASN1EncodableVector();
                for (int x = 0; x < layers.length; x++) {
                    ASN1EncodableVector rowVector = new ASN1EncodableVector();
                    for (int u = 0; u < layers[x].length; u++) {
                        rowVector.add(new DEROctetString(layers[x][u]));
                    }
                    DERSequence rowSequence = new DERSequence(rowVector);
                    firstVector.add(rowSequence);
                }
                DERSequence firstSequence = new DERSequence(firstVector);
                keyVector.add(firstSequence);
            }
            // The layers variable is reused for the second set, encoded the same way.
            layers = ToastUtils2.toNestedByteArrays(keys[t].secondLayers);
            {
                ASN1EncodableVector secondVector = new ASN1EncodableVector();
                for (int x = 0; x < layers.length; x++) {
                    ASN1EncodableVector rowVector = new ASN1EncodableVector();
                    for (int u = 0; u < layers[x].length; u++) {
                        rowVector.add(new DEROctetString(layers[x][u]));
                    }
                    DERSequence rowSequence = new DERSequence(rowVector);
                    secondVector.add(rowSequence);
                }
                DERSequence secondSequence = new DERSequence(secondVector);
                keyVector.add(secondSequence);
            }
            // Rows encode one level shallower: a single sequence of octet strings.
            byte[][] rows = ToastUtils2.toByteArrays(keys[t].layerRows);
            {
                ASN1EncodableVector rowsVector = new ASN1EncodableVector();
                for (int v = 0; v < rows.length; v++) {
                    rowsVector.add(new DEROctetString(rows[v]));
                }
                DERSequence rowsSequence = new DERSequence(rowsVector);
                keyVector.add(rowsSequence);
            }

            // The node's single value closes the key's four-part sequence.
            keyVector.add(new DEROctetString(ToastUtils2.toByteArray(keys[t].value)));

            DERSequence keySequence = new DERSequence(keyVector);
            keysVector.add(keySequence);
        }
        DERSequence keysSequence = new DERSequence(keysVector);
        outer.add(keysSequence);
        DERSequence result = new DERSequence(outer);
        return result;
    }
}
