/*
 * Stores Serializable values on disk, one file per key, under an ACache folder in the app's cache
 * directory. get returns one shared instance per folder path, and put, getAsObject and remove run
 * under that instance's lock, so calls on it do not overlap. Reading back needs the same key, and
 * the caller must cast the result.
 */
package com.pelrevex.pelrevex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，放在 cache 目录下的 ACache 目录里
 */
public class ACache {
    /**
     * Instances keyed by the absolute folder path; filled and read only inside the synchronized
     * get.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * The folder is always cacheDir/ACache, so every context of the app gets the same instance.
     */
    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = mInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            mInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File getFile(String key) {
        // The file name is the key's hashCode in decimal, e.g. "a" gives file "97"; keys with
        // equal hash codes share one file, and the later put replaces the earlier value.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // The folder is created on first write, so a fresh cache reads as empty without it.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        File file = getFile(key);
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(value);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes the file so no partial file stays behind for a later read.
            file.delete();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns null when there is no file or when reading or deserializing fails, so null can't be
     * told apart from a missing key.
     */
    public synchronized Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when there is no file for the key.
        return getFile(key).delete();
    }
}
