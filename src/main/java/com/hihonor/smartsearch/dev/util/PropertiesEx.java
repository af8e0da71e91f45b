/*
 * Loads java.util.Properties from a file, a classpath resource or a string, and writes them back
 * to a file. Each file or resource path maps to one in-process read-write lock kept in a static
 * map, while file reads and writes also take an OS file lock through a FileChannel: shared for
 * reading, exclusive for writing. Failures are logged rather than thrown, so callers get empty or
 * partly loaded properties instead of an exception.
 */
package com.hihonor.smartsearch.dev.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.LogHelper;

public class PropertiesEx extends Properties {

    private static final String TAG = "PropertiesEx";
    /**
     * Keyed by path string. fromFile keys by File.getPath(), while commit and store key by the
     * string they are given, so they share a lock only when those strings match; all four
     * factories create the same kind of lock.
     */
    private static final ConcurrentHashMap<String, ReadWriteLock> PROP_LOCK = new ConcurrentHashMap<>();

    public static PropertiesEx fromFile(File configFile) {
        ReadWriteLock configLock = PROP_LOCK.computeIfAbsent(configFile.getPath(), PropertiesEx::newFileLock);
        try (LockHolder ignore = new LockHolder(configLock.writeLock())) {
            return innerFromFile(configFile);
        }
    }

    public static PropertiesEx fromFile(String configFile) {
        return fromFile(new File(configFile));
    }

    private static PropertiesEx innerFromFile(File configFile) {
        PropertiesEx properties = new PropertiesEx();
        // 读取时持有共享文件锁
        try (RandomAccessFile f = new RandomAccessFile(configFile.getPath(), "r");
             FileInputStream is = new FileInputStream(f.getFD());
             BufferedReader r = new BufferedReader(new InputStreamReader(is));
                FileChannel channel = f.getChannel();
             FileLock lock = channel.lock(0L, Long.MAX_VALUE, true);
        ) {
            // The stream and the channel share one file descriptor, so the position is reset to
            // the start before loading. The shared lock from offset 0 to Long.MAX_VALUE admits
            // other readers but holds off an exclusive writer.
            f.seek(0);
            properties.load(r);
        } catch (Exception e) {
            LogHelper.logError(TAG, "innerFromFile path:%s, %s:%s", configFile.getPath(), e.getClass().getName(), e.getMessage());
        }

        return properties;
    }

    public static ReadWriteLock newResourceLock(String k) {
        return new ReentrantReadWriteLock();
    }

    public static ReadWriteLock newCommitLock(String k) {
        return new ReentrantReadWriteLock();
    }

    public static ReadWriteLock newFileLock(String k) {
        return new ReentrantReadWriteLock();
    }

    public static ReadWriteLock newStoreLock(String k) {
        return new ReentrantReadWriteLock();
    }

    public static PropertiesEx fromResource(String propertiesFile) {
        ReadWriteLock resourceLock = PROP_LOCK.computeIfAbsent(propertiesFile, PropertiesEx::newResourceLock);
        try (LockHolder ignore = new LockHolder(resourceLock.readLock())) {
            PropertiesEx properties = new PropertiesEx();
            // For a missing resource, getResourceAsStream returns null and the reader constructor
            // throws inside this try, so the error is logged and an empty instance is returned.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(PropertiesEx.class.getResourceAsStream(propertiesFile)))) {
                properties.load(reader);
            } catch (Exception e) {
                LogHelper.logError(TAG, "load %s error:%s", propertiesFile, e.getMessage());
            }
            return properties;
        }
    }

    /**
     * Returns a plain Properties rather than a PropertiesEx and takes no lock, since nothing
     * shared is touched.
     */
    public static Properties fromString(String content) {
        Properties rn = new Properties();
        try {
            rn.load(new StringReader(content));
        } catch (IOException e) {
            LogHelper.logError(TAG, "fromString load %s error:%s", content, e.getMessage());
        }
        return rn;
    }

    public void commit(String configFile) {
        ReadWriteLock commitLock = PROP_LOCK.computeIfAbsent(configFile, PropertiesEx::newCommitLock);
        try (LockHolder ignore = new LockHolder(commitLock.writeLock())) {
            // 提交时先从配置文件读取,与当前的合并,再写回
            PropertiesEx newProps = innerFromFile(new File(configFile));
            // The file's current entries are overlaid with this object's, then keys absent here
            // are dropped: a file holding {a=1, b=2} with this holding {a=3, c=4} writes {a=3,
            // c=4}.
            newProps.putAll(this);
            for (String key : newProps.stringPropertyNames()) {
                if (!this.containsKey(key)) {
                    newProps.remove(key);
                }
            }
            innerStore(newProps, configFile);
        }
    }

    public void store(String configFile) {
        ReadWriteLock storeLock = PROP_LOCK.computeIfAbsent(configFile, PropertiesEx::newStoreLock);
        try (LockHolder ignore = new LockHolder(storeLock.writeLock())) {
            innerStore(this, configFile);
        }
    }
    private void innerStore(PropertiesEx properties, String configFile) {
        // 持有独占文件锁, 先清空文件再写入
        try (RandomAccessFile f = new RandomAccessFile(configFile, "rw");
             FileOutputStream os = new FileOutputStream(f.getFD());
             FileChannel channel = f.getChannel();
             FileLock fileLock = channel.lock()
        ) {
            // Truncating first keeps shorter new content from leaving the tail of the old file
            // behind; a null properties leaves the file empty.
            f.setLength(0);
            f.seek(0);
            if (properties != null) {
                properties.store(os, null);
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "innerStore path:%s, %s:%s", configFile, e.getClass().getName(), e.getMessage());
        }
    }

}
