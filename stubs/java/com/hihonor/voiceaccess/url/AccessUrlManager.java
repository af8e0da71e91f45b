// Stand-in for the voice access (cloud access) SDK's access URL table (outside code, no registry serves it): the URL
// configuration text read from the SDK's config file stream.
package com.hihonor.voiceaccess.url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AccessUrlManager {
    private String config = "";

    /** Reads the whole config file stream. */
    public static void a(AccessUrlManager manager, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        manager.config = new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
