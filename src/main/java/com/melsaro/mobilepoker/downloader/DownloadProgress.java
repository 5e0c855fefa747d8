/*
 * Receives a download's reports: a repeated start, percent progress, then the finished file or a
 * cancel.
 */
package com.melsaro.mobilepoker.downloader;

import android.net.Uri;

/**
 * Follows one download of PokerDownloadManger.
 */
public interface DownloadProgress {
    void downloadAlreadyInProgress(boolean isSilent);

    void onProgressChanged(int progress);

    void onComplete(String filePath, Uri file);

    void onCancel();
}
