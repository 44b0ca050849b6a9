/*
 * Extracts a zip into a target directory, reading from a file or from any stream, and creates
 * folders as the entries need them. Both methods read entries in order through one 8 KB buffer.
 * They reject any entry whose canonical path falls outside the directory and wrap every failure in
 * a RuntimeException. unzipStream also closes the stream it was given.
 */
package com.ralbetra.publictools.utils.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static void unzipFile(File zipFile, File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        ZipInputStream unzip = null;
        try {
            unzip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];
            // The trailing separator makes the prefix test exact. With root /t/out/, the entry
            // ../out2/x resolves to /t/out2/x and is rejected, even though it shares the text
            // /t/out.
            String rootPath = directory.getCanonicalPath() + File.separator;
            while ((zipEntry = unzip.getNextEntry()) != null) {
                File file = new File(directory, zipEntry.getName());
                // reject entries that would be written outside the target directory
                if (!file.getCanonicalPath().startsWith(rootPath))
                    throw new IOException("Entry is outside of the target directory: " + zipEntry.getName());
                // A directory entry needs its own path and a file entry needs its parent. This
                // lets a file arrive before any entry for its folder.
                File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (zipEntry.isDirectory())
                    continue;
                // Overwrites any existing file at this path.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    int count;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = unzip.read(buffer)) != -1)
                        fileOutputStream.write(buffer, 0, count);
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including a rejected entry, stops extraction and leaves the files
            // already written. The failure is passed on to the caller.
            throw new RuntimeException(e);
        } finally {
            try {
                // If the zip file could not be opened, unzip is still null here. The resulting
                // NullPointerException is swallowed, so the original failure is the one that
                // propagates.
                unzip.close();
            } catch (Exception ignored) {
            }
        }
        // The zip is deleted only when extraction succeeded.
        zipFile.delete();
    }

    /**
     * Uses the same entry checks and layout as unzipFile, but deletes nothing. The caller's stream
     * is closed through unzip.
     */
    public static void unzipStream(InputStream inputStream, File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        ZipInputStream unzip = null;
        try {
            unzip = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];
            String rootPath = directory.getCanonicalPath() + File.separator;

            while ((zipEntry = unzip.getNextEntry()) != null) {
                File file = new File(directory, zipEntry.getName());
                // reject entries that would be written outside the target directory
                if (!file.getCanonicalPath().startsWith(rootPath))
                    throw new IOException("Entry is outside of the target directory: " + zipEntry.getName());
                File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (zipEntry.isDirectory())
                    continue;
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    int count;
                    while ((count = unzip.read(buffer)) != -1)
                        fileOutputStream.write(buffer, 0, count);
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                unzip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
