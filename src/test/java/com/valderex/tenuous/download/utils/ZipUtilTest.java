/*
 * Checks ZipUtil.isArchiveFile against files made in a temporary folder: a zip with one entry and
 * an empty zip count as archives, while a text file, a three-byte file, a directory and null do
 * not.
 */
package com.valderex.tenuous.download.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ZipUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onlyZipSignaturesAreArchives() throws IOException {
        File zip = folder.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write('a');
        }
        File emptyZip = folder.newFile("empty.zip");
        // Closing with no entries still writes an end record, so the file has bytes but no entry
        // header and must still be accepted.
        new ZipOutputStream(new FileOutputStream(emptyZip)).close();
        File text = folder.newFile("a.txt");
        Files.write(text.toPath(), "hello".getBytes());
        File shortFile = folder.newFile("short");
        // Three bytes only, too short to hold a full four-byte signature, so it must be rejected.
        Files.write(shortFile.toPath(), new byte[]{0x50, 0x4B, 0x03});

        assertTrue(ZipUtil.isArchiveFile(zip));
        assertTrue(ZipUtil.isArchiveFile(emptyZip));
        assertFalse(ZipUtil.isArchiveFile(text));
        assertFalse(ZipUtil.isArchiveFile(shortFile));
        // A directory exists but holds no file bytes, so it must give false rather than throw.
        assertFalse(ZipUtil.isArchiveFile(folder.getRoot()));
        // Null must give false rather than throw.
        assertFalse(ZipUtil.isArchiveFile(null));
    }
}
