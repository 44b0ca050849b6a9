package com.ralbetra.publictools.utils.zip;

import java.io.File;
import java.util.List;

/**
 * Collects the files under a folder whose extension matches.
 */
public class FileFinder {

    /**
     * Adds to out the absolute path of every file in dir named "*." + extension (case-insensitive,
     * so "htm" does not match "page.html"); sub-folders are searched when recursive is set.
     */
    public void find(String dir, String extension, boolean recursive, List<String> out) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        String suffix = "." + extension.toLowerCase();
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    find(file.getAbsolutePath(), extension, true, out);
                }
            } else if (file.getName().toLowerCase().endsWith(suffix)) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
