/*
 * Reads magnetic stripe cards on a dedicated handler thread and reports parsed track data, an
 * error or a timeout to a MagCardListener. searchCard opens the reader, starts the worker thread
 * on first use, posts a read request and can schedule a timeout. The worker's handler then starts
 * a polling thread, which waits for a card, reads the raw strip buffer and parses it into a
 * Bundle. The polling thread never calls the listener itself; it posts a success or failure
 * message back to the handler, so listener callbacks run on the worker thread. stopSearch drops
 * the listener, posts a stop message and tears the worker thread down before closing the reader.
 */
package com.selderix.sdk.magcard;

import android.device.MagManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selderix.file.logfile;
import com.selderix.sdk.magcard.listener.MagCardListener;

public class MagCardReaderImpl {
    private static final String TAG = "UROVO_printLog===>"+MagCardReaderImpl.class.getSimpleName();


    /**
     * Public singleton slot that getInstance fills on its first call.
     */
    public static MagCardReaderImpl mMagCardReader;
    /**
     * Created lazily by enableCardReader and shared with the polling thread, which calls checkCard
     * and getAllStripInfo on it.
     */
    private MagManager MAGReader;


    public static MagCardReaderImpl getInstance() {
        if (mMagCardReader == null) {
            mMagCardReader = new MagCardReaderImpl();
        }
        return mMagCardReader;
    }



    /**
     * Cleared by stopSearch, so results handled after a stop reach no listener.
     */
    private MagCardListener mOnSearchMagCardListener;

    /**
     * Both are null until the first searchCard and again after stopSearch; searchCard recreates
     * them.
     */
    private WorkHandlerThread mWorkHandlerThread = null;
    private WorkHandler mWorkHandler = null;

    private void enableCardReader(boolean enable) {

        if (MAGReader == null) {
            MAGReader = new MagManager();
        }
        if (enable) {
            MAGReader.open();
        } else {
            MAGReader.close();
        }

    }

    /**
     * timeout is in seconds, and 0 or a negative value schedules no timeout. A repeated call
     * replaces the listener, cancels the old timeout and posts another read request, which
     * cardFeedback ignores while polling is still running.
     */
    public void searchCard(int timeout, MagCardListener listener) throws RemoteException {
        mOnSearchMagCardListener = listener;
        if (mWorkHandlerThread == null) {
            // The constructor starts the thread and waits for its looper, then startThread creates
            // mWorkHandler, which the lines below use at once, so this order is required.
            mWorkHandlerThread = new WorkHandlerThread("MAG-CARD");
            mWorkHandlerThread.startThread();
        }
        enableCardReader(true);
        // 6 is MESSAGE_READ_TIMEOUT; removing it keeps a timeout left over from an earlier search
        // from firing during this one.
        mWorkHandler.removeMessages(6);
        // 1 is MESSAGE_CARD_READ, which the worker thread handles through cardFeedback.
        Message msg = Message.obtain(mWorkHandler, 1);
        mWorkHandler.sendMessage(msg);
        logfile.printLog(TAG + "===searchCard timeout"+timeout);
        if(timeout>0){
            // For example, a timeout of 30 posts the timeout message 30000 ms from now.
            mWorkHandler.sendEmptyMessageDelayed(6, timeout*1000);
        }
    }

    public void stopSearch() throws RemoteException {
        logfile.printLog(TAG + "===stopSearch");
        // Cleared first, so neither the stop message nor any result still queued produces a
        // callback.
        mOnSearchMagCardListener=null;
        if (mWorkHandlerThread != null) {
            if (mWorkHandler != null) {
                // 2 is MESSAGE_STOP_WORK, which clears the polling flag and cancels the timeout.
                Message msg = Message.obtain(mWorkHandler, 2);
                mWorkHandler.sendMessage(msg);
            }
            // quitSafely still delivers messages that are already due, such as the stop message
            // just sent, and discards delayed ones such as a pending timeout.
            mWorkHandlerThread.getLooper().quitSafely();
            try {
                // Gives the worker thread a short fixed delay to handle the stop message before
                // its references are dropped.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mWorkHandler = null;
            mWorkHandlerThread.interrupt();
            mWorkHandlerThread = null;
        }
        // Runs even when no search was started, creating the reader only to close it.
        enableCardReader(false);
    }

    /**
     * The constructor starts the thread and calls getLooper, which blocks until the looper is
     * ready, so myLooper is set before startThread can run.
     */
    private class WorkHandlerThread extends HandlerThread {
        private Looper myLooper;

        public WorkHandlerThread(String str) {
            super(str);
            start();
            myLooper = getLooper();
        }

        public void startThread() {
            mWorkHandler = new WorkHandler(myLooper);
        }
    }

    private class WorkHandler extends Handler {
        /**
         * The values matter, because searchCard and stopSearch post the literals 1, 2 and 6
         * instead of these names.
         */
        public static final int MESSAGE_STOP_WORK = 0x02;
        public static final int MESSAGE_SHOW_READ_CARD = 0x05;
        public static final int MESSAGE_MSRCARD_DATA_OK = 0x03;
        public static final int MESSAGE_MSRCARD_DATA_FAIL = 0x04;
        public static final int MESSAGE_CARD_READ = 0x01;
        public static final int MESSAGE_READ_TIMEOUT = 0x06;

        private final Object cardReadEvent = new Object();

        /**
         * Polling flag: cardFeedback sets it, the polling loop reads it, and every case that ends
         * a read clears it so the loop exits.
         */
        private boolean cardReadNotified = false;
        private CardNotifyThread CardNotify = new CardNotifyThread();

        public WorkHandler(Looper myLooper) {
            super(myLooper);
        }

        /**
         * Raw buffer that getAllStripInfo refills on each read and that the parsing below indexes
         * into.
         */
        byte[] stripInfo = new byte[1024];


        @Override
        public void handleMessage(Message msg) {
            logfile.printLog(TAG + "===handleMessage Sub Thread ID------------>" + Thread.currentThread().getId() + "--msg----------->" + msg.what);
            switch (msg.what) {

                case WorkHandler.MESSAGE_CARD_READ:

                    cardFeedback();
                    break;
                // Ends the current read without any listener callback.
                case WorkHandler.MESSAGE_STOP_WORK:
                    if (mWorkHandler != null) {
                        mWorkHandler.removeMessages(6);
                    }
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt(); // stop condition looking thread
                            CardNotify = null;
                        }
                    }
                    break;
                // Posted by the polling thread when the read returns no data or a track length
                // does not fit the buffer; it reports error code 90 with an empty message.
                case WorkHandler.MESSAGE_MSRCARD_DATA_FAIL:
                    if (mWorkHandler != null) {
                        mWorkHandler.removeMessages(6);
                    }
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }

                    if (mOnSearchMagCardListener != null) {
                        try {
                            mOnSearchMagCardListener.onError(90, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    break;
                case WorkHandler.MESSAGE_MSRCARD_DATA_OK:
                    // Cancels the pending timeout, so it cannot fire after this result has been
                    // delivered.
                    if (mWorkHandler != null) {
                        mWorkHandler.removeMessages(6);
                    }
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt(); // stop condition looking thread
                            CardNotify = null;
                        }
                    }
                    // Filled by the polling thread with the keys TRACK1, TRACK2, TRACK3, PAN,
                    // EXPIRED_DATE and SERVICE_CODE, each holding an empty string when absent.
                    Bundle bundle = (Bundle) msg.obj;

                    if (mOnSearchMagCardListener != null) {
                        try {
                            mOnSearchMagCardListener.onSuccess(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    break;
                // A timeout ends only the polling loop; the worker thread and the reader stay open
                // until stopSearch.
                case WorkHandler.MESSAGE_READ_TIMEOUT:
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt(); // stop condition looking thread
                            CardNotify = null;
                        }
                    }

                    if (mOnSearchMagCardListener != null) {
                        try {
                            mOnSearchMagCardListener.onTimeout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    break;
                default:
                    break;
            }
        }

        /**
         * Allows only one polling thread, so a request is ignored while the flag is set or the
         * current thread is alive. Every result case drops the thread reference, so the next
         * request normally creates a fresh one.
         */
        private void cardFeedback() {
            synchronized (cardReadEvent) {
                if (CardNotify == null) {
                    CardNotify = new CardNotifyThread();
                } else {
                    if (cardReadNotified || CardNotify.isAlive()) {
                        logfile.printLog(TAG + "===CardNotify is working " + cardReadNotified);
                        return;
                    }
                }
                if (CardNotify != null) {
                    cardReadNotified = true;
                    CardNotify.start();
                }
            }
        }
        private class CardNotifyThread extends Thread {

            /**
             * Java bytes are signed, so stored values 128 to 255 come back negative and fits then
             * rejects them; an index outside the buffer gives -1.
             */
            private int trackLength(int index) {
                if (index < 0 || index >= stripInfo.length) {
                    return -1;
                }
                return stripInfo[index];
            }

            /**
             * True when the range from start to start+length lies inside stripInfo; for example,
             * start 2 with length 10 needs at least 12 bytes.
             */
            private boolean fits(int start, int length) {
                return length >= 0 && start >= 0 && start + length <= stripInfo.length;
            }

            /**
             * Clears the flag first, so the loop ends after the break that follows each call.
             */
            private void readFailed() {
                cardReadNotified = false;
                if (mWorkHandler != null) {
                    mWorkHandler.sendEmptyMessage(WorkHandler.MESSAGE_MSRCARD_DATA_FAIL);
                }
            }

            @Override
            public void run() {

                // The loop tests only this flag, so it ends once a result is posted or a handler
                // case clears the flag.
                while (cardReadNotified) {

                    int cardPresent = MAGReader.checkCard();
                    // Any nonzero status means no card yet, and the check repeats at once without
                    // sleeping.
                    if (cardPresent != 0) {
                        continue;
                    }
                    // A positive return counts as a read, while zero or a negative value posts a
                    // failure.
                    int retval = MAGReader.getAllStripInfo(stripInfo);

                    if (retval > 0) {
                        // card data is sensitive, only its length is logged
                        logfile.printLog(TAG + "===stripInfo length: " + retval);
                        Bundle bundle = new Bundle();
                        bundle.putString("TRACK1", "");
                        bundle.putString("TRACK2", "");
                        bundle.putString("TRACK3", "");
                        bundle.putString("PAN", "");
                        bundle.putString("EXPIRED_DATE", "");
                        bundle.putString("SERVICE_CODE", "");
                        // Positions below are relative to offset. Byte 1 holds the track 1 length,
                        // with data from byte 2. After adding that length, the track 2 length is
                        // at byte 3 with data from 4. After adding the track 2 length, the track 3
                        // length is at 5 with data from 6. For example, with lengths 10 and 20 the
                        // track 2 length sits at 13 with data from 14, and the track 3 length at
                        // 35 with data from 36.
                        int offset = 0;

                        int TRACK1Leng = trackLength(offset + 1);
                        if (!fits(offset + 2, TRACK1Leng)) {
                            readFailed();
                            break;
                        }
                        // Track 1 is stored untrimmed, unlike tracks 2 and 3.
                        if (TRACK1Leng != 0) {
                            String track1Data = new String(stripInfo, offset + 2, TRACK1Leng);
                            bundle.putString("TRACK1", track1Data);
                        }
                        offset = offset + TRACK1Leng;

                        int TRACK2Length = trackLength(offset + 3);
                        if (!fits(offset + 4, TRACK2Length)) {
                            readFailed();
                            break;
                        }
                        String track2 = "";
                        if (TRACK2Length != 0) {
                            track2 = new String(stripInfo, (offset + 4), TRACK2Length);
                        }
                        // The bundle gets the trimmed text, but the emptiness test and the split
                        // below use the untrimmed string.
                        bundle.putString("TRACK2", track2.trim());
                        offset = offset + TRACK2Length;
                        // With no track 2, only track 3 is read, and PAN, EXPIRED_DATE and
                        // SERVICE_CODE stay empty.
                        if (TextUtils.isEmpty(track2)) {
                            int TRACK3Length = trackLength(offset + 5);
                            if (!fits(offset + 6, TRACK3Length)) {
                                readFailed();
                                break;
                            }
                            if (TRACK3Length != 0) {
                                String track3Data = new String(stripInfo, (offset + 6), TRACK3Length);
                                bundle.putString("TRACK3", track3Data.trim());
                            }
                        } else {
                            // The text before the first '=' becomes PAN, the next 4 characters
                            // EXPIRED_DATE and the 3 after those SERVICE_CODE. For example,
                            // "1234=56789012" gives "1234", "5678" and "901". "1234=567" has fewer
                            // than 4 characters after '=', so both later fields stay empty.
                            // Without an '=', none of the three is set.
                            int splitCharacterIndex = track2.indexOf("=");
                            if (splitCharacterIndex != -1) {
                                bundle.putString("PAN", track2.substring(0, splitCharacterIndex));
                                String expireDate = track2.substring(splitCharacterIndex + 1);
                                if (TextUtils.isEmpty(expireDate)) {
                                    bundle.putString("EXPIRED_DATE", "");
                                    bundle.putString("SERVICE_CODE", "");
                                } else {
                                    if (track2.length() < splitCharacterIndex + 5) {
                                        bundle.putString("EXPIRED_DATE", "");
                                        bundle.putString("SERVICE_CODE", "");
                                    } else {
                                        bundle.putString("EXPIRED_DATE", track2.substring(splitCharacterIndex + 1, splitCharacterIndex + 5));
                                        if (track2.length() < splitCharacterIndex + 8) {
                                            bundle.putString("SERVICE_CODE", "");
                                        } else {
                                            bundle.putString("SERVICE_CODE", track2.substring(splitCharacterIndex + 5, splitCharacterIndex + 8));
                                        }
                                    }
                                }
                            }
                            // Track 3 is read with the same bounds check as in the branch above.
                            int TRACK3Length = trackLength(offset + 5);
                            if (!fits(offset + 6, TRACK3Length)) {
                                readFailed();
                                break;
                            }
                            if (TRACK3Length != 0) {
                                String track3Data = new String(stripInfo, (offset + 6), TRACK3Length);
                                bundle.putString("TRACK3", track3Data.trim());
                            }
                        }
                        logfile.printLog(TAG + "===onCardSwiped");
                        // Cleared before posting, so the loop ends after this one successful read.
                        cardReadNotified = false;
                        if (mWorkHandler != null) {
                            Message hanlderMsg = mWorkHandler.obtainMessage(MESSAGE_MSRCARD_DATA_OK);
                            hanlderMsg.obj = bundle;
                            mWorkHandler.sendMessage(hanlderMsg);
                        }

                    } else {
                        cardReadNotified = false;
                        if (mWorkHandler != null) {
                            mWorkHandler.sendEmptyMessage(WorkHandler.MESSAGE_MSRCARD_DATA_FAIL);
                        }
                    }
                }
            }
        }
    }
}
