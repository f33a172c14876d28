// Stand-in for Urovo's android.device.DeviceManager (system services of the device's ROM), which no
// registry serves. It has no package installer: every install or uninstall reports failure.
package android.device;

import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.os.RemoteException;

public class DeviceManager {

    // PackageManager's (hidden) failure codes
    private static final int INSTALL_FAILED_INTERNAL_ERROR = -110;
    private static final int DELETE_FAILED_INTERNAL_ERROR = -1;

    public boolean installApplication(String apkPath, boolean replace, IPackageInstallObserver observer) {
        try {
            if (observer != null) observer.packageInstalled(null, INSTALL_FAILED_INTERNAL_ERROR);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean uninstallApplication(String packageName, boolean keepData, IPackageDeleteObserver observer) {
        try {
            if (observer != null) observer.packageDeleted(packageName, DELETE_FAILED_INTERNAL_ERROR);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
