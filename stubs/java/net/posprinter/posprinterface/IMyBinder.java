package net.posprinter.posprinterface;

import android.content.Context;

/**
 * Stand-in for the XPrinter SDK (net.posprinter), which no registry serves: the binder that
 * PosprinterService hands to its clients.
 */
public interface IMyBinder {

    void connectUsbPort(Context context, String usbPathName, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);

    void disconnectCurrentPort(UiExecute execute);
}
