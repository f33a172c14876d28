/*
 * Connects to a fiscal service in another package over Android Messenger IPC and sends it D10
 * messages, free-format print jobs and readiness checks. The constructor starts binding at once.
 * Each send method wraps its work in a Runnable that runs immediately when bound; otherwise it
 * goes to bindService, which requests a bind and queues it in runOnConnect. The ServiceConnection
 * sets serviceMessenger and bound, then runs that queue once. D10 replies come back through
 * clientMessenger to IncomingHandler, which turns them into typed response objects for the
 * listener, while isSfaReady replies go to their own listener.
 */
package com.bratemex.tcaree.components.garveren.newland;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import garveren.common.lib.IntentConsts;
import garveren.common.lib.MessengerConsts;
import garveren.common.lib.d10.BankListResponse;
import garveren.common.lib.d10.ConfigurationResponse;
import garveren.common.lib.d10.DeviceInfoResponse;
import garveren.common.lib.d10.EndOfDayResponse;
import garveren.common.lib.d10.InfoQueryResponse;
import garveren.common.lib.d10.MaintenanceResponse;
import garveren.common.lib.d10.MessageBuilder;
import garveren.common.lib.d10.MessageTypes;
import garveren.common.lib.d10.POSMessage;
import garveren.common.lib.d10.PaymentResponse;
import garveren.common.lib.d10.PrintResponse;
import garveren.common.lib.d10.SlipCopyResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceManager {

    /**
     * Host used to bind and unbind; unbindService sets it to null, after which bindService does
     * nothing.
     */
    private Activity activity;

    /**
     * Reply address for D10 and print requests; it wraps an IncomingHandler tied to the Looper of
     * the thread that constructed this manager, so replies are handled on that thread.
     */
    private final Messenger clientMessenger;

    /**
     * True only between onServiceConnected and onServiceDisconnected; the send methods check it to
     * choose between sending now and queuing.
     */
    private boolean bound = false;

    /**
     * Null until connected, and null again after a disconnect.
     */
    private Messenger serviceMessenger = null;
    private ServiceConnection fiscalConn;

    /**
     * Holds the pending actions. A second send before the connection arrives is chained after
     * the first, so every queued request runs in order.
     */
    private Runnable runOnConnect = null;

    public interface IServiceListener {

        void onConnected();

        void onDisconnected();
    }

    public ServiceManager(Activity activity, IIncomingD10MessageListener listener) {

        this.activity = activity;

        clientMessenger = new Messenger(new IncomingHandler(listener));

        fiscalConn = new ServiceConnection() {
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                Log.d("FiscalConn", "Service Connected");
                // The messenger and the bound flag must be set before runOnConnect runs, because
                // the queued action calls serviceMessenger.send. It runs once, so a reconnect does
                // not send it again.
                ServiceManager.this.serviceMessenger = new Messenger(service);
                bound = true;
                Runnable pending = runOnConnect;
                runOnConnect = null;
                if(pending != null) pending.run();
            }

            // Clears both values so the next send goes through bindService again.
            public void onServiceDisconnected(ComponentName className) {
                Log.d("FiscalConn", "Service Disconnected");
                ServiceManager.this.serviceMessenger = null;
                bound = false;
            }
        };

        // Starts binding right away with nothing queued, so a later send may find the service
        // already bound.
        bindService(null);
    }

    /**
     * Sends the raw bytes of a POSMessage; the answer arrives later in the listener given to the
     * constructor, not as a return value.
     */
    public void sendD10Message(POSMessage message) {

        Runnable runnable = () -> {
            // The request goes out under key "D10", but the reply is read from
            // "garveren.intent.extra.D10_MESSAGE". IncomingHandler only accepts this same what code.
            Message msg = Message.obtain(null, MessengerConsts.ACTION_D10_MESSAGE, 0, 0);
            Bundle b = new Bundle();
            b.putByteArray("D10", message.getMessage());
            msg.setData(b);
            try {
                msg.replyTo = clientMessenger;
                // On RemoteException the trace is printed and the request is not sent again.
                serviceMessenger.send(msg);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }

        };
        // Example: a call right after construction usually finds bound false, so the Runnable
        // waits in runOnConnect until the connection arrives.
        if(bound) runnable.run();
        else bindService(runnable);

    }

    /**
     * Sends the text as one TEXT entry followed by a PAPERSKIP entry of value 4, as a JSON array
     * string under IntentConsts.EXTRA_JSON_CONTENT.
     */
    public void sendToPrinter(String text) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONObject tmp = new JSONObject();
                JSONObject tmp2 = new JSONObject();
                JSONArray messages = new JSONArray();
                try {
                    tmp.put("type", "TEXT");
                    tmp.put("value", text);

                    tmp2.put("type", "PAPERSKIP");
                    tmp2.put("value", "4");
                    messages.put(tmp);
                    messages.put(tmp2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Message msg = Message.obtain(null, MessengerConsts.ACTION_PRINT_FREE_FORMAT,
                        0, 0);
                Bundle b = new Bundle();
                b.putString(IntentConsts.EXTRA_JSON_CONTENT, messages.toString());
                msg.setData(b);
                try {
                    // Replies share clientMessenger, but IncomingHandler only passes on messages
                    // whose what is ACTION_D10_MESSAGE.
                    msg.replyTo = clientMessenger;
                    serviceMessenger.send(msg);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }

            }
        };

        if(bound) runnable.run();
        else bindService(runnable);
    }

    /**
     * Asks the service whether it is ready; the reply Message is handed unparsed to the given
     * listener.
     */
    public void isSfaReady(IIncomingMessageListener listener) {

        Runnable runnable = () -> {
            Message msg = Message.obtain(null, MessengerConsts.ACTION_SFA_READY, 0, 0);

            Bundle b = new Bundle();
            msg.setData(b);
            try {
                // A fresh Messenger per call routes this reply straight to listener instead of
                // through IncomingHandler.
                msg.replyTo = new Messenger(new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {

                        listener.onResponse(msg);

                    }
                });
                serviceMessenger.send(msg);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        };

        if (bound){
            runnable.run();
        } else {
            bindService(runnable);
        }
    }

    /**
     * Requests a bind on every call and adds runnable to the queue. Example: two sends while
     * unbound make runOnConnect run the first, then the second. A null runnable, as from the
     * constructor, leaves the queue unchanged. With activity null nothing is bound and runnable is
     * dropped without ever running.
     */
    private void bindService(Runnable runnable) {

        if (activity != null) {
            Intent intent = new Intent().setComponent(new ComponentName(
                    IntentConsts.NL_FISCAL_PACKAGE, IntentConsts.NL_FISCAL_SERVICE));
            intent.putExtra(IntentConsts.ORIGIN_TAG,
                    IntentConsts.ORIGIN_GARVEREN_SDK);
            activity.bindService(intent, fiscalConn, Context.BIND_AUTO_CREATE);
            final Runnable previous = runOnConnect;
            if (previous != null && runnable != null) {
                runOnConnect = () -> { previous.run(); runnable.run(); };
            } else if (runnable != null) {
                runOnConnect = runnable;
            }
        }
    }

    public void unbindService() {

        // Unbinds once a bind has been requested. Afterwards activity is null, so later sends cannot rebind.
        if (activity != null) {
            activity.unbindService(fiscalConn);
            activity = null;
        }
    }

    /**
     * Static, so it holds no reference to the ServiceManager and needs only the listener.
     */
    private static class IncomingHandler extends Handler {

         IIncomingD10MessageListener listener;

        IncomingHandler(IIncomingD10MessageListener listener){

            this.listener = listener;

        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            Bundle data = msg.getData();
            // Messages with any other what code are ignored.
            if(msg.what == MessengerConsts.ACTION_D10_MESSAGE) {
                byte[] incomingD10Message = data.getByteArray(IntentConsts.EXTRA_D10_MESSAGE);

                // Each known type code is parsed by its own Builder and passed to the listener; an
                // unmatched code falls through with no callback.
                switch (findD10MessageType(incomingD10Message)){

                    case MessageTypes.RESP_CONFIG:

                        ConfigurationResponse configurationResponse = new ConfigurationResponse.Builder(incomingD10Message).build();
                        listener.onResponse(configurationResponse);
                        break;

                    case MessageTypes.RESP_PAYMENT:

                        PaymentResponse paymentResponse = new PaymentResponse.Builder(incomingD10Message).build();
                        listener.onResponse(paymentResponse);
                        break;

                    case MessageTypes.RESP_SLIP_COPY:

                        SlipCopyResponse slipCopyResponse = new SlipCopyResponse.Builder(incomingD10Message).build();
                        listener.onResponse(slipCopyResponse);
                        break;

                    case MessageTypes.RESP_ENDOFDAY:

                        EndOfDayResponse endOfDayResponse = new EndOfDayResponse.Builder(incomingD10Message).build();
                        listener.onResponse(endOfDayResponse);
                        break;

                    case MessageTypes.RESP_MAINTENANCE:

                        MaintenanceResponse maintenanceResponse = new MaintenanceResponse.Builder(incomingD10Message).build();
                        listener.onResponse(maintenanceResponse);
                        break;

                    case MessageTypes.RESP_DEVICE_INFO:

                        DeviceInfoResponse deviceInfoResponse = new DeviceInfoResponse.Builder(incomingD10Message).build();
                        listener.onResponse(deviceInfoResponse);
                        break;

                    case MessageTypes.RESP_INFO_QUERY:

                        InfoQueryResponse infoQueryResponse = new InfoQueryResponse.Builder(incomingD10Message).build();
                        listener.onResponse(infoQueryResponse);
                        break;

                    case MessageTypes.RESP_BANK_LIST:

                        BankListResponse bankListResponse = new BankListResponse.Builder(incomingD10Message).build();
                        listener.onResponse(bankListResponse);
                        break;

                    case MessageTypes.RESP_PRINT:

                        PrintResponse printResponse = new PrintResponse.Builder(incomingD10Message).build();
                        listener.onResponse(printResponse);
                        break;

                }
            }

        }


        /**
         * Gets the type code from MessageBuilder.byteArrayToHex with arguments 15 and 3; the int
         * result is matched against the MessageTypes constants.
         */
        private int findD10MessageType(byte[] message){

        return MessageBuilder.byteArrayToHex(message,15,3);
        }
    }
}
