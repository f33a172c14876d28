package com.selderix.sdk.install.listener;

/**
 * Results of InstallManagerImpl.install / uninstall with the installer's return code and message.
 */
public interface InstallApkListener {
    void onInstallFinished(String packageName, int returnCode, String message);

    void onUnInstallFinished(String packageName, int returnCode, String message);
}
