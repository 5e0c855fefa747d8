/*
 * Reports a download's lifecycle under one key. Every method defaults to doing nothing, so an
 * implementer overrides only the events it handles.
 */
package com.melsaro.mobilepoker.installers;

/**
 * Follows a download of an installable file, known by its key (the app version).
 */
public interface InstallerCallback {
    default void onInstallResume(String key, boolean isSilent) {
    }

    default void onInstallProgress(String key, int progress, InstallerPhase phase) {
    }

    default void onInstallFinished(String key) {
    }

    default void onInstallCanceled(String key) {
    }
}
