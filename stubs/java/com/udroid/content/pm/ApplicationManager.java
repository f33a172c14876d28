// Stand-in for Urovo's com.udroid.content.pm.ApplicationManager (silent package installer of the
// device's ROM), which no registry serves. It has no installer: each request is reported to the
// observer set afterwards as failed (PackageManager's internal-error codes).
package com.udroid.content.pm;

import android.content.Context;

public class ApplicationManager {

    private static final int INSTALL_FAILED_INTERNAL_ERROR = -110;
    private static final int DELETE_FAILED_INTERNAL_ERROR = -1;

    private String pendingInstall, pendingDelete;

    public ApplicationManager(Context context) {
    }

    public void installPackage(Context context, String apkPath, int flags) {
        pendingInstall = apkPath;
    }

    public void deletePackage(String packageName, int flags) {
        pendingDelete = packageName;
    }

    /** The observer hears the outcome of the request made just before. */
    public void setOnInstalledPackaged(OnFinishObserver observer) {
        if (observer == null) return;
        if (pendingInstall != null) observer.packageInstalled(null, INSTALL_FAILED_INTERNAL_ERROR);
        if (pendingDelete != null) observer.packageDeleted(pendingDelete, DELETE_FAILED_INTERNAL_ERROR);
        pendingInstall = null;
        pendingDelete = null;
    }
}
