/*
 * Decides whether a file looks like an archive by reading its first four bytes and comparing them
 * with two fixed four-byte signatures. A null file, a directory, a file shorter than four bytes
 * and any read error all give false. A lazily created shared instance is also offered, though the
 * check itself is static.
 */
package com.valderex.tenuous.download.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ZipUtil {

    /**
     * Declared volatile so that the double-checked creation in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile ZipUtil mInstance;

    private static byte[] ZIP_HEADER_1 = {0x50, 0x4B, 0x03, 0x04};
    private static byte[] ZIP_HEADER_2 = {0x50, 0x4B, 0x05, 0x06};

    public static ZipUtil getInstance() {
        if (mInstance == null) {
            synchronized (ZipUtil.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new ZipUtil();
                }
            }
        }

        return mInstance;
    }


    /**
     * 是否是压缩包
     */
    public static boolean isArchiveFile(File file) {
        if (file == null) {
            return false;
        }

        if (file.isDirectory()) {
            return false;
        }

        boolean isArchiveFile = false;

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            byte[] buffer = new byte[4];

            // One read can return fewer than four bytes, or -1 at end of file, so short files fail
            // the byteCount test below.
            int byteCount = inputStream.read(buffer, 0, 4);

            if (byteCount == 4 && (Arrays.equals(ZIP_HEADER_1, buffer) || Arrays.equals(ZIP_HEADER_2, buffer))) {
                isArchiveFile = true;
            } else {
                isArchiveFile = false;
            }
        } catch (IOException e) {
            // On IOException the flag keeps its initial false.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return isArchiveFile;
    }
}
