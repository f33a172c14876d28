/*
 * Connects to a paired Bluetooth printer named in the settings and streams the last dot-matrix
 * output to it. print hands connectToPrinter a listener, and connectToPrinter checks the adapter
 * and enable state, splits the configured names, and either matches a single name to a paired
 * device or lets the user pick one from a dialog. connectDeviceSocket opens an RFCOMM socket to
 * the chosen mmDevice and reports onSuccess or onFailure. On success startPrintingDotMatrix writes
 * the data and closes the socket again. The listener, device, socket and stream are shared fields,
 * so writing needs mmOutputStream set by connectDeviceSocket first.
 */
package com.bratemex.tcaree.printers;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.pdf.IPDFTemplate;
import com.bratemex.tcaree.pdf.PrinterCommands;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class BluetoothPrinter extends basePrinter {

    public BluetoothPrinter(BaseActivity activity) {
        super(activity);
    }

    //region Variables

    protected BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Printer names from the settings value split at |; when there is more than one, they become
     * the dialog items.
     */
    protected String[] bluetoothPrinterList = null;
    /**
     * Listener of the latest connectToPrinter call. onActivityResult and the dialog buttons report
     * to it later, after that call has returned.
     */
    protected ConnectionResultListener connectionResultListener = null;

    /**
     * Built on first use of the picker and reused for later prompts.
     */
    protected AlertDialog.Builder bluetoothDeviceDialog = null;

    /**
     * Request code of the enable-Bluetooth prompt; onActivityResult acts only on results carrying
     * it.
     */
    public final int BLUETOOTH_ACTIVATE = 99001;

    /**
     * State of the current connection: selectDeviceByName sets mmDevice, connectDeviceSocket opens
     * mmSocket and takes its stream, and disconnectDeviceSocket closes them.
     */
    protected BluetoothSocket mmSocket = null;
    protected BluetoothDevice mmDevice = null;
    protected OutputStream mmOutputStream = null;

    //endregion

    //region Overrides

    @Override
    public void print() {

        // tryConnectToDevice returns true, so a directly matched device gets its socket opened
        // before onSuccess starts the print.
        connectToPrinter(new ConnectionResultListener() {
            @Override
            public void onSuccess() {
                // Runs on the thread that completed the connect. That is a worker thread after the
                // dialog or the enable prompt; otherwise it is the thread that called print, which
                // then also carries the sleeps and writes.
                startPrintingDotMatrix();
            }

            @Override
            public void onFailure() {
                getActivity().ShowLongToastAsync(getActivity().getString(R.string.printer_connection_error));
            }

            @Override
            public boolean tryConnectToDevice() {
                return true;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the answer to the enable prompt from BluetoothIsActive. Once Bluetooth is on, the
        // last connectToPrinter call runs again with its listener, on its own thread, since this
        // answer comes on the UI thread.
        if (requestCode == BLUETOOTH_ACTIVATE && connectionResultListener != null) {
            if (mBluetoothAdapter.isEnabled()) {
                new Thread() {
                    @Override
                    public void run() {
                        connectToPrinter(connectionResultListener);
                    }
                }.start();
            } else {
                connectionResultListener.onFailure();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any connection still open is closed along with the owner, not only at the end of a
        // print.
        disconnectDeviceSocket();
    }

    //endregion

private void startPrintingDotMatrix() {

    // _listener is optional; both of its callbacks are skipped when it is null.
    if (_listener != null) {
        _listener.BeforePrinting();
    }

    boolean printResult = true;
    //region WriteData
    try {

        // Waits half a second after connecting before sending anything.
        Thread.sleep(500);

        // CreateSummaryPDF supplies the last report's output: a list of byte chunks for the New
        // type, a single string otherwise. The feed flag is the inverse of continuous form, so
        // continuous paper gets no trailing line feeds and single sheets get five.
        if (CreateSummaryPDF.getDotMatrixPrinterType() == IPDFTemplate.DotMatrixPrinterTypes.New) {
            printResult = sendDataForNewType(CreateSummaryPDF.getLastDotMatrixTextArray(),!CreateSummaryPDF.getPaperIsContinuousForm());
        } else {
            printResult = sendDataForOldType(CreateSummaryPDF.getLastDotMatrixText(),!CreateSummaryPDF.getPaperIsContinuousForm());
        }

        // AfterPrinting gets false when a send method caught a write error, and it is not called
        // at all if an exception escapes to the catch below.
        if (_listener != null) {
            _listener.AfterPrinting(printResult);
        }

    } catch (Exception e) {
        // Exceptions reaching here come from outside the send methods, which catch their own, such
        // as the sleep or the listener callback.
        getActivity().ShowLongToastAsync("Error: " + Global.IfNull(e.getMessage(), ""));
        e.printStackTrace();
    }

    //endregion

    //region Disconnect
    try {
        // Disconnecting sits in its own try, so the socket is closed even when the printing step
        // above threw.
        Thread.sleep(500);
        disconnectDeviceSocket();
    } catch (Exception e) {
        getActivity().ShowLongToastAsync("Error: " + Global.IfNull(e.getMessage(), ""));
        e.printStackTrace();
    }
    //endregion
}

    /**
     * Every dead end reports onFailure to the listener, except when Bluetooth is off. Then only
     * the enable prompt starts, and onActivityResult calls this again once Bluetooth is on.
     */
    protected void connectToPrinter(ConnectionResultListener resultListener){

        // The adapter is fetched once and reused; getDefaultAdapter returns null on a device
        // without Bluetooth, which leads to the final else branch.
        if(mBluetoothAdapter == null){
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // Stored before any check, so every later callback reports to this call's listener.
        connectionResultListener = resultListener;

        if (mBluetoothAdapter != null) {
            if (BluetoothIsActive()) {

                // Bluetooth Check

                mBluetoothAdapter.cancelDiscovery();

                // No printer is configured: a snackbar with a button that opens settings is posted
                // to the UI thread, since this method can run on a worker thread, and the listener
                // gets onFailure.
                if (Settings.getBluetoothPrinterName().isEmpty()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new SnackBar.Builder(getActivity())
                                    .withMessageId(R.string.yazici_secilmemis)
                                    .withActionMessageId(R.string.ayarlari_ac)
                                    .withStyle(SnackBar.Style.ALERT)
                                    .withDuration((short) 0)
                                    .withOnClickListener(new SnackBar.OnMessageClickListener() {
                                        @Override
                                        public void onMessageClick(Parcelable parcelable) {
                                            Global.openSettingsActivity(getActivity());
                                        }
                                    })
                                    .show();
                        }
                    });

                    if (connectionResultListener != null) {
                        connectionResultListener.onFailure();
                    }
                }
                else {

                    // The backslash escapes | for the regex that split takes. For example "P1|P2"
                    // gives two names and opens the picker, while "P1" or "P1|" gives one, because
                    // split drops trailing empty parts.
                    bluetoothPrinterList = Settings.getBluetoothPrinterName().split("\\|");

                    // Discovery started here is cancelled again by selectDeviceByName, by the
                    // dialog's cancel button, or in the no-paired-devices branch.
                    mBluetoothAdapter.startDiscovery();

                    // Only paired devices are matched, so with none paired the call fails without
                    // looking at the names.
                    if (mBluetoothAdapter.getBondedDevices().size() > 0) {

                        if (bluetoothPrinterList.length == 1) {
                            // Direk yazıcıyı bulalım ve bağlanalım

                            if (selectDeviceByName(bluetoothPrinterList[0])) {

                                // Only this single-name path asks tryConnectToDevice; when it
                                // returns false, onSuccess is reported with mmDevice chosen but no
                                // socket opened.
                                if (connectionResultListener.tryConnectToDevice()) {
                                    connectDeviceSocket();
                                } else {
                                    if (connectionResultListener != null)
                                        connectionResultListener.onSuccess();
                                }


                            } else {
                                getActivity().ShowLongToastAsync(getActivity().getString(R.string.yazici_bulunamadi));
                                if (connectionResultListener != null) {
                                    connectionResultListener.onFailure();
                                }
                            }
                        } else {
                            // Listeden seçsinler

                            selectBluetoothPrinterNameFromList();

                        }

                    } else {
                        mBluetoothAdapter.cancelDiscovery();
                        getActivity().ShowLongToastAsync(getActivity().getString(R.string.yazici_bulunamadi));

                        if (connectionResultListener != null) {
                            connectionResultListener.onFailure();
                        }
                    }
                }

            }
        } else {
            // A missing adapter means the device has no Bluetooth, and the listener is told at
            // once.
            getActivity().ShowLongToastAsync(getActivity().getString(R.string.aygit_bluetooth_desteklemiyor));
            if (connectionResultListener != null) {
                connectionResultListener.onFailure();
            }
        }
    }

    //region Select Device Method

    protected boolean BluetoothIsActive() {

        // When Bluetooth is off, the system enable prompt starts and false is returned at once.
        // The answer arrives later in onActivityResult under BLUETOOTH_ACTIVATE.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            getActivity().startActivityForResult(enableBtIntent, BLUETOOTH_ACTIVATE);
            return false;
        }

        return true;
    }

    private boolean selectDeviceByName(String deviceName){

        boolean deviceFound = false;

        // Names are compared with equals, so the match is exact and case-sensitive, and the first
        // paired device whose alias matches is taken. When none matches, mmDevice keeps its
        // previous value.
        for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {

            if (Global.getBluetoothAliasName(device).equals(deviceName)) {
                mmDevice = device;
                deviceFound = true;
                break;
            }
        }

        // Discovery is cancelled whether or not a device was found.
        mBluetoothAdapter.cancelDiscovery();

        return deviceFound;
    }

    private void selectBluetoothPrinterNameFromList() {

        // Title, buttons and items are set only on first use; later calls show the cached builder
        // again.
        if (bluetoothDeviceDialog == null) {

            bluetoothDeviceDialog = new AlertDialog.Builder(getActivity());
            bluetoothDeviceDialog.setTitle(getActivity().getString(R.string.yazici_seciniz));
            // Not cancelable, so the user must pick a name or press cancel, and either way the
            // listener gets an outcome.
            bluetoothDeviceDialog.setCancelable(false);

            bluetoothDeviceDialog.setNegativeButton(getActivity().getString(R.string.iptal_et), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBluetoothAdapter.cancelDiscovery();
                    getActivity().ShowLongToastAsync(getActivity().getString(R.string.yazici_bulunamadi));
                    if (connectionResultListener != null) {
                        connectionResultListener.onFailure();
                    }
                    dialog.dismiss();
                    return;
                }
            });

            // The tapped index is looked up in bluetoothPrinterList to get the name to match.
            bluetoothDeviceDialog.setItems(bluetoothPrinterList, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {

                    if (selectDeviceByName(bluetoothPrinterList[item])) {
                        // The click comes on the UI thread, so the connect and the print it starts
                        // run on their own thread.
                        new Thread() {
                            @Override
                            public void run() {
                                // This path connects without asking tryConnectToDevice.
                                connectDeviceSocket();
                            }
                        }.start();
                    } else {
                        getActivity().ShowLongToastAsync(getActivity().getString(R.string.yazici_bulunamadi));
                        if (connectionResultListener != null) {
                            connectionResultListener.onFailure();
                        }
                    }

                    dialog.dismiss();

                    return;
                }
            });

        }

        // show is posted to the UI thread because this can be reached from a worker thread, for
        // example after the enable prompt.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bluetoothDeviceDialog.show();
            }
        });

    }

    //endregion

    private void connectDeviceSocket() {

        boolean deviceConnected = false;

        // On API 33 and above the socket is made directly on RFCOMM channel 1 through the hidden
        // createRfcommSocket method, found by reflection; any failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ){
            try {
                Method m = mmDevice.getClass().getMethod("createRfcommSocket", int.class);
                mmSocket = (BluetoothSocket) m.invoke(mmDevice, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Below API 33 each UUID the device reports is tried in turn: first creation with that
            // UUID, then, if it throws, the channel 1 fallback. The first socket created ends the
            // loop, and only creation is retried here, not the connect below.
            if (mmDevice != null && mmDevice.getUuids() != null) {
                for (int i = 0; i < mmDevice.getUuids().length; i++) {
                    try {
                        UUID uuid = mmDevice.getUuids()[i].getUuid();
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Method m = mmDevice.getClass().getMethod("createRfcommSocket", int.class);
                            mmSocket = (BluetoothSocket) m.invoke(mmDevice, 1);
                            break;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        // With no socket created this is skipped, and the failure branch below reports onFailure.
        if (mmSocket != null) {
            try {
                // connect blocks until the link is up or throws IOException, and the stream is
                // taken only after a successful connect.
                mmSocket.connect();
                mmOutputStream = mmSocket.getOutputStream();
                deviceConnected = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The listener hears one outcome from here, onSuccess or onFailure, unless it is null.
        if (deviceConnected) {

            if (connectionResultListener != null) {
                connectionResultListener.onSuccess();
            }

        } else {
            getActivity().ShowLongToastAsync(getActivity().getString(R.string.beklenmedik_hata));
            if (connectionResultListener != null) {
                connectionResultListener.onFailure();
            }
        }

    }

    protected void disconnectDeviceSocket() {
        try {

            if (mmOutputStream != null) {
                mmOutputStream.close();
            }
            if (mmSocket != null) {
                try {
                    mmSocket.close();
                    // Cleared only when close succeeded.
                    mmSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region WriteData

    private boolean sendDataForNewType(List<byte[]> textByteArrayList,boolean sendFeedCharacter) {

        // Stays false unless every chunk and the flush went out, so any write error or a missing
        // stream yields false.
        boolean printResult = false;

        try {

            // Chunks are sent one by one with a 50 ms pause each, then a one-second wait before
            // the flush. For 20 chunks that is 1 s of pauses plus 1 s, about 2 s before any line
            // feeds.
            for (byte[] data : textByteArrayList) {
                mmOutputStream.write(data);
                Thread.sleep(50);
            }
            Thread.sleep(1000);

            mmOutputStream.flush();
            if (sendFeedCharacter) {
                // Bir sonraki yazdırma işlemi için şeridin yukarı alınması gerek
                for (int i = 0; i < 5; i++) {
                    mmOutputStream.write(PrinterCommands.LF);
                }
            }

            printResult = true;

        } catch (NullPointerException e) {
            // Reached when mmOutputStream is null, as when no socket was connected; the method
            // then returns false.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return printResult;

    }
    /**
     * Sends the whole text in one write, encoded with the platform default charset, which is UTF-8
     * on Android; the flush runs before that write.
     */
    private boolean sendDataForOldType(String dotMatrixText,boolean sendFeedCharacter) {

        boolean printResult = false;

        try {
            mmOutputStream.flush();
            mmOutputStream.write(dotMatrixText.getBytes());
            if (sendFeedCharacter) {
                // Bir sonraki yazı için aşağı kaydırma
                for (int lineIndex = 0; lineIndex < 5; lineIndex++) {
                    mmOutputStream.write(PrinterCommands.LF);
                }
            }
            printResult = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return printResult;
    }

    //endregion

    //region Inner Interface & Classes


    public interface BluetoothSocketWrapper {

        /**
         * Wrapper over a Bluetooth socket that exposes its streams, connect and close, the remote
         * device, and the underlying BluetoothSocket.
         */
        InputStream getInputStream() throws IOException;

        OutputStream getOutputStream() throws IOException;

        String getRemoteDeviceName();

        void connect() throws IOException;

        String getRemoteDeviceAddress();

        void close() throws IOException;

        BluetoothSocket getUnderlyingSocket();

    }


    /**
     * Takes the remote device of an existing socket, creates a new socket on RFCOMM channel 1
     * through reflection, and passes every call on to it. A reflection failure is thrown as
     * FallbackException, so no half-built wrapper is returned.
     */
    public class FallbackBluetoothSocket implements BluetoothSocketWrapper {

        private BluetoothSocket fallbackSocket;

        public FallbackBluetoothSocket(BluetoothSocket tmp) throws FallbackException {
            try {
                Class<?> cls = tmp.getRemoteDevice().getClass();
                Class<?>[] paramTypes = new Class<?>[]{Integer.TYPE};
                Method m = cls.getMethod("createRfcommSocket", paramTypes);
                Object[] params = new Object[]{Integer.valueOf(1)};
                fallbackSocket = (BluetoothSocket) m.invoke(tmp.getRemoteDevice(), params);
            } catch (Exception e) {
                throw new FallbackException(e);
            }
        }

        public InputStream getInputStream() throws IOException {
            return fallbackSocket.getInputStream();
        }

        public OutputStream getOutputStream() throws IOException {
            return fallbackSocket.getOutputStream();
        }

        @Override
        public String getRemoteDeviceName() {
            // Returns null instead of a name; only the address is read from the device.
            return null;
        }

        public void connect() throws IOException {
            fallbackSocket.connect();
        }

        public String getRemoteDeviceAddress() {
            return fallbackSocket.getRemoteDevice().getAddress();
        }

        public void close() throws IOException {
            fallbackSocket.close();
        }

        public BluetoothSocket getUnderlyingSocket() {
            return fallbackSocket;
        }

    }

    /**
     * Checked exception carrying the cause of a failed fallback socket creation.
     */
    public static class FallbackException extends Exception {

        private static final long serialVersionUID = 1L;

        public FallbackException(Exception e) {
            super(e);
        }

    }

    /**
     * onSuccess and onFailure report the connect outcome. tryConnectToDevice decides, on the
     * single-name path only, whether a socket is opened before onSuccess.
     */
    protected interface ConnectionResultListener {
        void onSuccess();

        void onFailure();

        boolean tryConnectToDevice();
    }

    //endregion
}
