// Stand-in for the fiscal service of the payment terminal's host program (package garveren.droid.sfa),
// which runs on the device and no registry serves. A run registers it with Robolectric as the
// service ServiceManager binds. It answers each D10 request with the matching reply frame, has no
// card reader or batch (payments are not supported, queried transactions are not found), and keeps
// the texts sent to its printer.
package garveren.sfa.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import garveren.common.lib.MessengerConsts;
import garveren.common.lib.d10.*;
import garveren.common.lib.d10.tables.NetworkType;
import garveren.common.lib.d10.tables.PrinterState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FiscalService extends Service {

    public static final int MSG_D10 = MessengerConsts.ACTION_D10_MESSAGE;
    public static final int MSG_SFA_READY = MessengerConsts.ACTION_SFA_READY;
    public static final int MSG_PRINT = MessengerConsts.ACTION_PRINT_FREE_FORMAT;

    /**
     * Static, so texts from every service instance gather in this one list, which nothing here
     * clears; nothing is printed.
     */
    private static final List<String> printed = new ArrayList<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message reply = Message.obtain(null, msg.what, 0, 0);
            if (msg.what == MSG_D10) {
                Bundle b = new Bundle();
                b.putByteArray("garveren.intent.extra.D10_MESSAGE", answer(msg.getData().getByteArray("D10")));
                reply.setData(b);
            } else if (msg.what == MSG_PRINT) {
                printed.add(msg.getData().getString("garveren.intent.extra.JSON_CON"));
            } else if (msg.what == MSG_SFA_READY) {
                // Reports the service as ready at once, whatever the terminal's state.
                reply.arg1 = 1;
            }
            try {
                if (msg.replyTo != null) msg.replyTo.send(reply);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** JSON texts sent with sendToPrinter, oldest first. */
    public static List<String> getPrinted() {
        return printed;
    }

    static byte[] answer(byte[] req) {
        switch (MessageBuilder.byteArrayToHex(req, 15, 3)) {
            case MessageTypes.REQ_CONFIG: {
                ConfigurationRequest r = new ConfigurationRequest.Builder(req).build();
                return new ConfigurationResponse.Builder(r.getSerialNo(), r.getMessageNumber(), InternalErrorCode.SUCCESS).build().getMessage();
            }
            case MessageTypes.REQ_TRAN_QUERY: {
                TranQueryRequest r = new TranQueryRequest.Builder(req).build();
                return new TranQueryResponse.Builder(r.getSerialNo(), r.getMessageNumber(), InternalErrorCode.TRAN_NOT_FOUND_IN_BATCH).build().getMessage();
            }
            case MessageTypes.REQ_PAYMENT: {
                PaymentRequest r = new PaymentRequest.Builder(req).build();
                Calendar now = Calendar.getInstance();
                // Echoes the request's amount and ids with empty codes, zero counters and the
                // current time, but the error code is always TERMINAL_NOT_SUPPORT_OPERATION, so no
                // payment succeeds.
                return new PaymentResponse.Builder(r.getSerialNo(), r.getMessageNumber(), "", "", r.getAmount(), 0,
                        r.getTranType(), r.getAcquirerId(), r.getIssuerId(), r.getMerchantId(), r.getTerminalId(),
                        0, 0, now, now, "").setErrorCode(InternalErrorCode.TERMINAL_NOT_SUPPORT_OPERATION)
                        .setDecimalPoint(r.getDecimalPoint()).build().getMessage();
            }
            case MessageTypes.REQ_SLIP_COPY: {
                SlipCopyRequest r = new SlipCopyRequest.Builder(req).build();
                return new SlipCopyResponse.Builder(r.getSerialNo(), r.getMessageNumber(), InternalErrorCode.TRAN_NOT_FOUND_IN_BATCH).build().getMessage();
            }
            case MessageTypes.REQ_ENDOFDAY: {
                EndOfDayRequest r = new EndOfDayRequest.Builder(req).build();
                return new EndOfDayResponse.Builder(r.getSerialNo(), r.getMessageNumber()).build().getMessage();
            }
            case MessageTypes.REQ_MAINTENANCE: {
                MaintenanceRequest r = new MaintenanceRequest.Builder(req).build();
                return new MaintenanceResponse.Builder(r.getSerialNo(), r.getMessageNumber(), r.getAcquirerId())
                        .setMaintenanceType(r.getMaintenanceType()).setErrorCode(InternalErrorCode.SUCCESS).build().getMessage();
            }
            case MessageTypes.REQ_DEVICE_INFO: {
                DeviceInfoRequest r = new DeviceInfoRequest.Builder(req).build();
                // Network and printer states are fixed here (not connected, normal) rather than
                // read from the terminal.
                return new DeviceInfoResponse.Builder(r.getSerialNo(), r.getMessageNumber()).setNetworkState(NetworkType.NOT_CONNECTED)
                        .setPrinterState(PrinterState.NORMAL).setErrorCode(InternalErrorCode.SUCCESS).build().getMessage();
            }
            case MessageTypes.REQ_INFO_QUERY: {
                InfoQueryRequest r = new InfoQueryRequest.Builder(req).build();
                return new InfoQueryResponse.Builder(r.getSerialNo(), r.getMessageNumber()).build().getMessage();
            }
            case MessageTypes.REQ_BANK_LIST: {
                BankListRequest r = new BankListRequest.Builder(req).build();
                return new BankListResponse.Builder(r.getSerialNo(), r.getMessageNumber()).build().getMessage();
            }
            case MessageTypes.REQ_PRINT: {
                PrintRequest r = new PrintRequest.Builder(req).build();
                return new PrintResponse.Builder(r.getSerialNo(), r.getMessageNumber(), InternalErrorCode.SUCCESS).build().getMessage();
            }
            default:
                throw new IllegalArgumentException("Unknown D10 request");
        }
    }
}
