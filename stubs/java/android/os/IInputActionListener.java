// Stand-in for the PIN pad callback interface of Urovo's ROM (android.os.IInputActionListener, an
// AIDL interface no registry serves), through which SEManager reports PIN entry.
package android.os;

public interface IInputActionListener extends IInterface {

    void onInputChanged(int type, int result, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IInputActionListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
