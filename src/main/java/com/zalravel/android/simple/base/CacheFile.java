package com.zalravel.android.simple.base;

import android.content.Context;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A private file of the app: number n is "tztcache_n.dat" in the app's files directory; a name is
 * taken as a file there, or as a full path when it starts with "/". Opened for reading, inputStream
 * reads it (when it exists). The first write replaces the file by what is written, through either
 * handle; until then the file stays as it was.
 */
public class CacheFile {
    private static final String PREFIX = "tztcache_";

    public File file;
    public FileInputStream inputStream;
    private FileOutputStream outputStream;

    public CacheFile(int index, boolean write) {
        this(PREFIX + index + ".dat", write);
    }

    /** A file that cannot be opened reads as empty; writing to it throws. */
    public CacheFile(String name, boolean write) {
        file = name.startsWith("/") ? new File(name) : new File(filesDir(), name);
        try {
            if (!write && file.exists()) {
                inputStream = new FileInputStream(file);
            }
        } catch (IOException e) {
            inputStream = null;
        }
    }

    private static File filesDir() {
        Context context = AppSession.activity != null ? AppSession.activity : MainApplication.getIns();
        return context.getFilesDir();
    }

    /** The whole file, or an empty array when it does not exist. */
    public byte[] read() throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = inputStream.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public byte[] readBytes() throws IOException {
        return read();
    }

    public byte[] readData() throws IOException {
        return read();
    }

    public void write(byte[] data) throws IOException {
        if (outputStream == null) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            outputStream = new FileOutputStream(file, false);
        }
        if (data != null) {
            outputStream.write(data);
        }
    }

    public void write(String text) throws IOException {
        write(text == null ? null : text.getBytes());
    }

    /** Writes out what was written and closes the file. */
    public void save() throws IOException {
        close();
    }

    public void close() throws IOException {
        if (outputStream != null) {
            outputStream.flush();
            outputStream.getFD().sync();
            outputStream.close();
            outputStream = null;
        }
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
    }

    public boolean delete() throws IOException {
        close();
        return file.delete();
    }

    /** Deletes the log's file (14, written by AppSession.flushLog): AppSession.clearLog's. */
    public static void clear() {
        new File(filesDir(), PREFIX + 14 + ".dat").delete();
    }
}
