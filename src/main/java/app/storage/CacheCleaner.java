/*
 * Empties the app's cache directory depth first, deleting files and subdirectories while keeping
 * the directory itself.
 */
package app.storage;

import android.content.Context;

import java.io.File;

/** Deletes the app's cache files. */
public final class CacheCleaner {
    public static void clear(Context context) {
        delete(context.getCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first, because File.delete fails on a directory that is not empty.
                delete(file);
                file.delete();
            }
        }
    }
}
