/*
 * Passed with each onInstallProgress report; DOWNLOAD is its only value.
 */
package com.melsaro.mobilepoker.installers;

/**
 * The step an installation is in.
 */
public enum InstallerPhase {
    DOWNLOAD
}
