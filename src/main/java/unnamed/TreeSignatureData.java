package unnamed;

/**
 * Encodes everything as one outer sequence, in an order that differs from the field order: head,
 * signature chain, randomness, auth paths, public seed, root, keys. A decoder must follow this
 * order.
 */
public final class TreeSignatureData extends AbstractDerEncodable {

    public AsnInteger version;

    public Asn1Element algorithm;

    public byte[][] authPaths;

    public byte[][] signatureChain;

    public byte[] randomness;

    public TreeHashNode[] keys;

    public byte[] root;

    public byte[] publicSeed;

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector outer = new AsnVector(0, (byte) 0);

        Asn1Object head;
        // Exactly one head element is written. Version wins, and algorithm appears only when
        // version is null.
        if (version != null) {
            head = version;
        } else {
            head = algorithm;
        }
        outer.add(head);
        AsnVector chainVector = new AsnVector(0, (byte) 0);
        // signatureChain, authPaths and keys must be non-null, or reading length throws a
        // NullPointerException. Empty arrays give empty sequences.
        for (int t = 0; t < signatureChain.length; t++) {
            chainVector.add(new ByteArrayField(signatureChain[t], 0));
        }
        Asn1SequenceWriter chainSequence = new Asn1SequenceWriter(chainVector, 0);
        chainSequence.contentsLength = -1;
        outer.add(chainSequence);
        AsnVector randomnessVector = new AsnVector(0, (byte) 0);
        // Randomness is wrapped in a one-element sequence rather than written bare. Seed and root
        // are wrapped the same way.
        randomnessVector.add(new ByteArrayField(randomness, 0));
        Asn1SequenceWriter randomnessSequence = new Asn1SequenceWriter(randomnessVector, 0);
        randomnessSequence.contentsLength = -1;
        outer.add(randomnessSequence);
        AsnVector authVector = new AsnVector(0, (byte) 0);
        for (int t = 0; t < authPaths.length; t++) {
            authVector.add(new ByteArrayField(authPaths[t], 0));
        }
        Asn1SequenceWriter authSequence = new Asn1SequenceWriter(authVector, 0);
        authSequence.contentsLength = -1;
        outer.add(authSequence);
        AsnVector seedVector = new AsnVector(0, (byte) 0);
        seedVector.add(new ByteArrayField(publicSeed, 0));
        Asn1SequenceWriter seedSequence = new Asn1SequenceWriter(seedVector, 0);
        seedSequence.contentsLength = -1;
        outer.add(seedSequence);
        AsnVector rootVector = new AsnVector(0, (byte) 0);
        rootVector.add(new ByteArrayField(root, 0));
        Asn1SequenceWriter rootSequence = new Asn1SequenceWriter(rootVector, 0);
        rootSequence.contentsLength = -1;
        outer.add(rootSequence);
        // each key: two nested lists of byte arrays, one list of byte arrays and a single byte array
        AsnVector keysVector = new AsnVector(0, (byte) 0);
        // Each key becomes a four-element sequence, in this order: first layers, second layers,
        // layer rows, value.
        for (int t = 0; t < keys.length; t++) {
            AsnVector keyVector = new AsnVector(0, (byte) 0);
            byte[][][] layers = ToastUtils2.toNestedByteArrays(keys[t].firstLayers);
            {
                AsnVector firstVector = new AsnVector(0, (byte) 0);
                for (int x = 0; x < layers.length; x++) {
                    AsnVector rowVector = new AsnVector(0, (byte) 0);
                    for (int u = 0; u < layers[x].length; u++) {
                        rowVector.add(new ByteArrayField(layers[x][u], 0));
                    }
                    Asn1SequenceWriter rowSequence = new Asn1SequenceWriter(rowVector, 0);
                    rowSequence.contentsLength = -1;
                    firstVector.add(rowSequence);
                }
                Asn1SequenceWriter firstSequence = new Asn1SequenceWriter(firstVector, 0);
                firstSequence.contentsLength = -1;
                keyVector.add(firstSequence);
            }
            // layers is reused here for the second layers, after the first have been written.
            layers = ToastUtils2.toNestedByteArrays(keys[t].secondLayers);
            {
                AsnVector secondVector = new AsnVector(0, (byte) 0);
                for (int x = 0; x < layers.length; x++) {
                    AsnVector rowVector = new AsnVector(0, (byte) 0);
                    for (int u = 0; u < layers[x].length; u++) {
                        rowVector.add(new ByteArrayField(layers[x][u], 0));
                    }
                    Asn1SequenceWriter rowSequence = new Asn1SequenceWriter(rowVector, 0);
                    rowSequence.contentsLength = -1;
                    secondVector.add(rowSequence);
                }
                Asn1SequenceWriter secondSequence = new Asn1SequenceWriter(secondVector, 0);
                secondSequence.contentsLength = -1;
                keyVector.add(secondSequence);
            }
            byte[][] rows = ToastUtils2.toByteArrays(keys[t].layerRows);
            {
                AsnVector rowsVector = new AsnVector(0, (byte) 0);
                for (int v = 0; v < rows.length; v++) {
                    rowsVector.add(new ByteArrayField(rows[v], 0));
                }
                Asn1SequenceWriter rowsSequence = new Asn1SequenceWriter(rowsVector, 0);
                rowsSequence.contentsLength = -1;
                keyVector.add(rowsSequence);
            }

            // The key's value is converted to a single byte array and written last.
            keyVector.add(new ByteArrayField(ToastUtils2.toByteArray(keys[t].value), 0));

            Asn1SequenceWriter keySequence = new Asn1SequenceWriter(keyVector, 0);
            keySequence.contentsLength = -1;
            keysVector.add(keySequence);
        }
        Asn1SequenceWriter keysSequence = new Asn1SequenceWriter(keysVector, 0);
        keysSequence.contentsLength = -1;
        outer.add(keysSequence);
        Asn1SequenceWriter result = new Asn1SequenceWriter(outer, 0);
        result.contentsLength = -1;
        return result;
    }
}
