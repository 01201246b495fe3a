/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv), whose native library can't
 * load on a host JVM. Only the members the app calls; each store is a properties file under
 * files/mmkv, written through on every encode, so values outlive the instance and the process.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static String rootDir;

    private final String name;
    private File file;
    private final Properties values = new Properties();

    private MMKV(String name) {
        this.name = name;
    }

    /** The store's values, read again when initialize() has pointed the stores at another folder. */
    private Properties props() {
        File current = new File(rootDir, name);
        if (!current.equals(file)) {
            file = current;
            values.clear();
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("can't read " + file, e);
                }
            }
        }
        return values;
    }

    /** The first call sets the root for the whole process, as stores already open keep theirs. */
    public static String initialize(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
            new File(rootDir).mkdirs();
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Each call makes a new instance with its own copy of the store, read from the file on
        // first use and not again. MMKV's handles to one store share their values; here, a value
        // encoded through another instance after that read is not seen through this one.
        return new MMKV("mmkv.default");
    }

    private synchronized void put(String key, String value) {
        if (value == null) {
            props().remove(key);
        } else {
            props().setProperty(key, value);
        }
        // Every encode rewrites the whole file from this instance's copy, where MMKV appends to a
        // memory-mapped file.
        try (OutputStream out = new FileOutputStream(file)) {
            props().store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + file, e);
        }
    }

    /**
     * Returns nothing, where MMKV's encode returns a boolean; a failed write throws
     * IllegalStateException from put instead.
     */
    public void encode(String key, String value) {
        put(key, value);
    }

    public void encode(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, Parcelable value) {
        if (value == null) {
            put(key, null);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return props().getProperty(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String value = props().getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = props().getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        String value = props().getProperty(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        String value = props().getProperty(key);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        String value = props().getProperty(key);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> type) {
        String value = props().getProperty(key);
        if (value == null) {
            return null;
        }
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) type.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }
}
