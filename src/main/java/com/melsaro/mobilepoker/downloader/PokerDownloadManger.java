package com.melsaro.mobilepoker.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Downloads files with the system's download manager into the app's own files, one download per
 * key (e.g. the app version), and reports its progress to a DownloadProgress while a screen
 * watches. The download id and the silent flag of each key are kept in the app's preferences, so
 * a download started earlier can be found again.
 */
public class PokerDownloadManger {
    private static final String PREFERENCES_NAME = "poker_download_preferences";
    private static final String ID_KEY_PREFIX = "download_id_";
    private static final String SILENT_KEY_PREFIX = "download_silent_";
    private static final String FOLDER_KEY_PREFIX = "download_folder_";
    private static final long PROGRESS_INTERVAL_MILLIS = 500;

    /**
     * The folder, under the app's files, of each kind of download.
     */
    public enum FolderType {
        APP_UPDATE("app_update"),
        THEMES("themes");

        private final String folderName;

        FolderType(String folderName) {
            this.folderName = folderName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    private final DownloadProgress downloadProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable progressRunnable;

    public PokerDownloadManger(Context context, DownloadProgress downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Starts downloading the address under the key, or, when that key's download is running
     * already, reports so; either way its progress is then followed. A silent download shows no
     * system notification.
     */
    public void startDownload(String url, Context context, String key, boolean isSilent, FolderType folderType, String title) {
        if (isDownloadRunning(context, key)) {
            downloadProgress.downloadAlreadyInProgress(isSilent);
            followProgress(context, key);
            return;
        }
        File file = getFile(context, key, folderType);
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(isSilent
                        ? DownloadManager.Request.VISIBILITY_HIDDEN
                        : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        long id = getDownloadManager(context).enqueue(request);
        getPreferences(context).edit()
                .putLong(ID_KEY_PREFIX + key, id)
                .putBoolean(SILENT_KEY_PREFIX + key, isSilent)
                .putString(FOLDER_KEY_PREFIX + key, folderType.name())
                .apply();
        followProgress(context, key);
    }

    public boolean isDownloadRunning(Context context, String key) {
        int status = getStatus(context, key);
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED;
    }

    public boolean isDownloadSilent(Context context, String key) {
        return getPreferences(context).getBoolean(SILENT_KEY_PREFIX + key, false);
    }

    /**
     * True when the key's file is complete in the folder.
     */
    public boolean isDownloadFinished(Context context, String key, FolderType folderType) {
        return getFile(context, key, folderType).exists() && !isDownloadRunning(context, key);
    }

    /**
     * Forgets the key's download; its file is deleted unless keepFile is set.
     */
    public void doCleanUp(Context context, String key, boolean keepFile) {
        stopFollowing();
        SharedPreferences preferences = getPreferences(context);
        long id = preferences.getLong(ID_KEY_PREFIX + key, -1);
        File file = getDownloadedFile(context, key);
        if (!keepFile) {
            if (id != -1 && isDownloadRunning(context, key)) {
                getDownloadManager(context).remove(id);
            }
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        preferences.edit()
                .remove(ID_KEY_PREFIX + key)
                .remove(SILENT_KEY_PREFIX + key)
                .remove(FOLDER_KEY_PREFIX + key)
                .apply();
    }

    /**
     * A content address other apps (the package installer) can read, or null.
     */
    public Uri getUriForDownloadedFile(Context context, String key) {
        long id = getPreferences(context).getLong(ID_KEY_PREFIX + key, -1);
        if (id == -1) {
            return null;
        }
        return getDownloadManager(context).getUriForDownloadedFile(id);
    }

    public String getFilePathForDownloadedFile(Context context, String key) {
        File file = getDownloadedFile(context, key);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Stops following the progress; the download itself goes on.
     */
    public void onStop(Context context) {
        stopFollowing();
    }

    private void followProgress(Context context, String key) {
        stopFollowing();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                long id = getPreferences(context).getLong(ID_KEY_PREFIX + key, -1);
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
                try (Cursor cursor = getDownloadManager(context).query(query)) {
                    if (cursor == null || !cursor.moveToFirst()) {
                        progressRunnable = null;
                        downloadProgress.onCancel();
                        return;
                    }
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        progressRunnable = null;
                        downloadProgress.onProgressChanged(100);
                        downloadProgress.onComplete(getFilePathForDownloadedFile(context, key),
                                getUriForDownloadedFile(context, key));
                        return;
                    }
                    if (status == DownloadManager.STATUS_FAILED) {
                        progressRunnable = null;
                        downloadProgress.onCancel();
                        return;
                    }
                    long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    if (total > 0) {
                        downloadProgress.onProgressChanged((int) (done * 100 / total));
                    }
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
            }
        };
        handler.post(progressRunnable);
    }

    private void stopFollowing() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    private int getStatus(Context context, String key) {
        long id = getPreferences(context).getLong(ID_KEY_PREFIX + key, -1);
        if (id == -1) {
            return -1;
        }
        try (Cursor cursor = getDownloadManager(context).query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
        }
    }

    private File getDownloadedFile(Context context, String key) {
        String folder = getPreferences(context).getString(FOLDER_KEY_PREFIX + key, null);
        if (folder == null) {
            return null;
        }
        return getFile(context, key, FolderType.valueOf(folder));
    }

    private File getFile(Context context, String key, FolderType folderType) {
        File folder = new File(context.getExternalFilesDir(null), folderType.getFolderName());
        folder.mkdirs();
        return new File(folder, key + (folderType == FolderType.APP_UPDATE ? ".apk" : ""));
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private DownloadManager getDownloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
