/*
 * It opens no port: any non-empty path connects and the context is ignored, and jobs go to the
 * shared static sent list instead of a printer.
 */
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XPrinter SDK service (net.posprinter), which no registry serves. There is no
 * device: a job written while a port is connected is kept in sent.
 */
public class PosprinterService extends Service {

    public static final List<byte[]> sent = new ArrayList<>();

    public static class PrinterBinder extends Binder implements IMyBinder {

        public String connectedPort = null;

        @Override
        public void connectUsbPort(Context context, String usbPathName, UiExecute execute) {
            if (usbPathName == null || usbPathName.isEmpty()) {
                execute.onfailed();
                return;
            }
            connectedPort = usbPathName;
            execute.onsucess();
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            if (connectedPort == null) {
                execute.onfailed();
                return;
            }
            List<byte[]> data = processData.processDataBeforeSend();
            if (data != null)
                sent.addAll(data);
            execute.onsucess();
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            connectedPort = null;
            execute.onsucess();
        }
    }

    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
