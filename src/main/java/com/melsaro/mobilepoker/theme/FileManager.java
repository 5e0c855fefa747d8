/*
 * Finds the app's base storage folder and deletes folder trees under it. ThemeManager builds its
 * theme folder paths on getBasePath.
 */
package com.melsaro.mobilepoker.theme;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files (downloaded themes and updates, logs), and removal of folders
 * there.
 */
public class FileManager {

    /**
     * The app's files folder, ending with a separator so that a file or folder name can be appended
     * directly.
     */
    public String getBasePath(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir can give null, for example when shared storage is unavailable.
        // Internal storage then serves as the base, so the path is never built from null.
        if (base == null) {
            base = context.getFilesDir();
        }
        return base.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes the folder and everything in it. Returns false if something could not be deleted; a
     * missing folder counts as deleted.
     */
    public boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        // Children are deleted before their folder, because a folder that still holds files cannot
        // be deleted. A child that fails to delete does not stop its siblings from being tried;
        // the overall result just becomes false.
        boolean deleted = true;
        // For a plain file listFiles gives null, so the file skips the loop and is deleted
        // directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= delete(child);
            }
        }
        return file.delete() && deleted;
    }
}
