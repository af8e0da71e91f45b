// Stand-in for the vision kit's eye status decoder (outside code, no registry serves it): turns the
// serialized eye states stored by the gallery back into the Java object they were written from.
package com.hihonor.mcs.intelligence.visionkit.data.face;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class EyeStatusSerialization {
    public Object bytesExchangeObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
