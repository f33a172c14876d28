// Stand-in for the install callback of Urovo's ROM (android.content.pm.IPackageInstallObserver, an
// AIDL interface gone from current Android and served by no registry), used by DeviceManager.
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
