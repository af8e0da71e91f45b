// Stand-in for the search service kit's SharedMemoryTool (outside code, no registry serves it): writes and reads
// payloads in an Android shared-memory region, each as a 4-byte length followed by the bytes (UTF-8 text, or a
// serialized Java object).
package com.hihonor.searchservice.tools;

import android.os.SharedMemory;
import android.system.ErrnoException;

import com.hihonor.smartsearch.dev.index.IndexData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SharedMemoryTool {
    private static final int LENGTH_BYTES = 4;

    /** Writes the text into the region and gives its length in bytes. */
    public static int writeIndexDataList(String json, SharedMemory memory) throws ErrnoException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        write(bytes, memory);
        return bytes.length;
    }

    public static String readIndexDataList(SharedMemory memory) throws ErrnoException {
        return new String(read(memory), StandardCharsets.UTF_8);
    }

    /** A new region, named as given, holding the serialized list. */
    public static SharedMemory writeObject(List<IndexData> list, String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
                objectOut.writeObject(new ArrayList<>(list));
            }
            byte[] bytes = out.toByteArray();
            SharedMemory memory = SharedMemory.create(name, bytes.length + LENGTH_BYTES);
            write(bytes, memory);
            return memory;
        } catch (IOException | ErrnoException e) {
            throw new IllegalStateException("cannot write " + name + " to shared memory", e);
        }
    }

    public static Object readObject(SharedMemory memory) throws ErrnoException, IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(read(memory)))) {
            return in.readObject();
        }
    }

    public static void releaseMemory(SharedMemory memory) {
        if (memory != null) {
            memory.close();
        }
    }

    private static void write(byte[] bytes, SharedMemory memory) throws ErrnoException {
        ByteBuffer buffer = memory.mapReadWrite();
        try {
            buffer.putInt(bytes.length);
            buffer.put(bytes);
        } finally {
            SharedMemory.unmap(buffer);
        }
    }

    private static byte[] read(SharedMemory memory) throws ErrnoException {
        ByteBuffer buffer = memory.mapReadOnly();
        try {
            byte[] bytes = new byte[buffer.getInt()];
            buffer.get(bytes);
            return bytes;
        } finally {
            SharedMemory.unmap(buffer);
        }
    }
}
