/*
 * Extracts each entry of a 7z archive into outPath with commons-compress, creating folders as
 * needed. It returns true once every entry is written and false on any I/O failure. On failure,
 * files already written stay in place.
 */
package com.qualerel.un7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Unpacks a 7z archive into a folder (the app's native p7zip binding, handed on here to
 * commons-compress).
 */
public class AndUn7z {

    public static boolean extract7z(String filePath, String outPath) {
        File outDir = new File(outPath);
        try (SevenZFile archive = new SevenZFile(new File(filePath))) {
            String base = outDir.getCanonicalPath();
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                String dest = target.getCanonicalPath();
                // Each entry's canonical path must be the folder itself or lie under it, so a name
                // like ../x is refused. The added separator stops a sibling such as /a/out2
                // matching the base /a/out. The exception is caught below and yields false.
                if (!dest.equals(base) && !dest.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here as well, since a file entry can come without its
                // directory entry.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // archive.read reads only the current entry's data and stops at its end.
                    while ((n = archive.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
