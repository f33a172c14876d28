/*
 * Drives a PiccManager contactless reader: card activation, APDU exchange, block authentication,
 * read and write, and value-block operations, each checking its arguments and returning -1 or null
 * when they are out of range or no reader exists. Card detection is asynchronous: searchCard opens
 * the reader and starts a HandlerThread whose WorkHandler launches a polling thread. When a card
 * answers, that thread records CardInfo and posts its type and UID back to the handler, which
 * passes them to the RFSearchListener. authBlock depends on the CardInfo from such a search.
 * stopSearch ends polling, quits the looper thread and closes the reader.
 */
package com.selderix.sdk.rfcard;

import android.device.PiccManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.selderix.file.logfile;
import com.selderix.sdk.rfcard.listener.RFSearchListener;
import com.selderix.sdk.rfcard.utils.RFCardType;
import com.selderix.sdk.utils.Funs;

import java.util.Arrays;

public class RFCardHandlerImpl {
    private static final String TAG = "UROVO_printLog===>"+RFCardHandlerImpl.class.getSimpleName();
    /**
     * Static, so getInstance and every instance share one reader; it is created lazily here, in
     * getInstance and in enableCardReader.
     */
    private static PiccManager RFReader = null;
    /**
     * Written by the polling thread when a card is detected; authBlock reads its uid, and
     * stopSearch does not clear it.
     */
    private CardInfo cardInfo;
    private WorkHandlerThread mWorkHandlerThread;
    private WorkHandler mWorkHandler;
    private RFSearchListener mOnPassListener;

    public static RFCardHandlerImpl reRfCardHandler = null;
    /**
     * Returns one shared instance, creating it and the shared reader on first use.
     */
    public static RFCardHandlerImpl getInstance() {
        if (reRfCardHandler == null) {
            reRfCardHandler = new RFCardHandlerImpl();
        }
        if (RFReader == null) {
            RFReader = new PiccManager();
        }
        return reRfCardHandler;
    }


    private void enableCardReader(boolean enable) {
        if(RFReader == null){
            RFReader = new PiccManager();
        }
        if (enable) {
            RFReader.open();
        } else {
            RFReader.close();
        }
    }

    /**
     * Only the exact strings "CPU", "PRO", "S50" or "S70" pass; the type only gates the call,
     * since activation is the same for all four. Returns the activation length, a negative reader
     * result, or -1.
     */
    public int activate(String cardType,byte[] responseData) throws RemoteException {
        logfile.printLog(TAG+"===activate: driver="+cardType);
        if((cardType==null)||(!("CPU".equals(cardType))&&(!("PRO".equals(cardType))&&(!("S50".equals(cardType))&&(!("S70".equals(cardType))))))){
            logfile.printLog(TAG+"===activate error driver: "+cardType);
            return -1;
        }
        if(responseData==null){
            logfile.printLog(TAG+"===activate error responseData ");
            return -1;
        }
        if (RFReader != null) {
            // The reader fills a 128-byte scratch buffer; responseData must be at least
            // activeteLen bytes or arraycopy throws, and on a non-positive result it is left
            // unchanged.
            byte[] activateExDataOut = new byte[128];
            int activeteLen = RFReader.activateEx(activateExDataOut);
            if (activeteLen > 0) {
                System.arraycopy(activateExDataOut, 0, responseData, 0, activeteLen);
            }
            logfile.printLog(TAG+"===activate  ret = " + activeteLen + ", " +Funs.bytesToHexString(responseData));
            return activeteLen;
        } else {
            return -1;
        }
    }

    /**
     * Shared by every exchangeApdu call on this instance; both are zeroed after each successful
     * exchange so no earlier response lingers.
     */
    byte[] dataout = new byte[256];
    byte[] sw = new byte[2];
    /**
     * Returns the response data followed by the two status bytes, or null for an empty APDU, a
     * missing reader or a negative transmit result.
     */
    public byte[] exchangeApdu(byte[] apdu) throws RemoteException {
        logfile.printLog(TAG+"===exchangeApdu, apdu="+Funs.bytesToHexString(apdu));
        if((apdu==null)||(apdu.length==0)){
            logfile.printLog(TAG+"===exchangeApdu error apdu ");
            return null;
        }
        if (RFReader != null) {
            int ret = RFReader.apduTransmit(apdu, apdu.length, dataout, sw);
            logfile.printLog(TAG+"===exchangeApdu ret: " + ret);
            if (ret >= 0) {
                logfile.printLog(TAG+"===exchangeApdu sw: " + Funs.bytesToHexString(sw));
                // Example: ret of 3 gives a 5-byte array, with response data at indexes 0 to 2 and
                // the status bytes at 3 and 4.
                byte[] responded = new byte[ret + 2];
                System.arraycopy(dataout, 0, responded, 0, ret);
                System.arraycopy(sw, 0, responded, ret, 2);
                logfile.printLog(TAG+"===exchangeApdu response: " + Funs.bytesToHexString(responded));
                Arrays.fill(dataout, (byte) 0);
                Arrays.fill(sw, (byte) 0);
                return responded;
            }
        }
        return null;
    }

    /**
     * Re-runs activation and returns exactly the bytes produced; a negative length is treated as
     * 0, giving an empty array, the same as when no reader exists.
     */
    public byte[] cardReset() throws RemoteException {
        byte[] actiovateHexOn;
        if (RFReader != null) {
            byte[] activateExDataOut = new byte[128];
            int activeteLen = RFReader.activateEx(activateExDataOut);
            actiovateHexOn = new byte[activeteLen < 0 ? 0 : activeteLen];
            System.arraycopy(activateExDataOut, 0, actiovateHexOn, 0, actiovateHexOn.length);
            logfile.printLog(TAG+"===cardReset  ret = " + activeteLen+ " " +Funs.bytesToHexString(actiovateHexOn));
            return actiovateHexOn;
        } else {
            return new byte[0];
        }
    }

    /**
     * Deactivates the card, then closes the reader, so it must be opened again, for example
     * through searchCard, before further use.
     */
    public void halt() throws RemoteException {
        if (RFReader != null) {
            RFReader.deactivate((byte) 1);
            RFReader.close();
        }
    }


    /**
     * Needs a card found by searchCard, because the UID of the last detected card is sent with the
     * key; keyType must be 0 or 1 and the block 0 to 255.
     */
    public int authBlock(int blockno, int keyType, byte[] sectorKey) throws RemoteException {
        logfile.printLog(TAG+"===authBlock: blockNo="+blockno+", keyType="+keyType);
        if((blockno<0)||(blockno>255)){
            logfile.printLog(TAG+"===authBlock error blockNo: "+blockno);
            return -1;
        }
        if((keyType!=0)&&(keyType!=1)){
            logfile.printLog(TAG+"===authBlock error keyType: "+keyType);
            return -1;
        }
        if (cardInfo==null) {
            logfile.printLog(TAG+"===authBlock no check card ");
            return -1;
        }
        if (RFReader!=null){
            // sectorKey is passed with its own length, which is not checked here.
            int ret = RFReader.m1_keyAuth(keyType, blockno, sectorKey.length, sectorKey, cardInfo.uid.length, cardInfo.uid);
            logfile.printLog(TAG+"===authBlock ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * The reader fills the caller's array directly, and its result is returned unchanged.
     */
    public int readBlock(int blkNo, byte[] blkValue) throws RemoteException {
        logfile.printLog(TAG+"===readBlock: blkNo="+blkNo+", blkValue="+Funs.bytesToHexString(blkValue));
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===readBlock error blockNo: "+blkNo);
            return -1;
        }
        if((blkValue==null)||(blkValue.length==0)){
            logfile.printLog(TAG+"===readBlock error blkValue: "+blkNo);
            return -1;
        }
        if (RFReader!=null){
            int  ret = RFReader.m1_readBlock(blkNo, blkValue);
            logfile.printLog(TAG+"===readBlock------------ret =>" + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Writes the whole of blkValue; any non-negative reader result becomes 0, while negative
     * results pass through.
     */
    public int writeBlock(int blkNo, byte[] blkValue) throws RemoteException {
        logfile.printLog(TAG+"===writeBlock: blkNo="+blkNo+", blkValue="+Funs.bytesToHexString(blkValue));
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===writeBlock error blockNo: "+blkNo);
            return -1;
        }
        if((blkValue==null)||(blkValue.length==0)){
            logfile.printLog(TAG+"===writeBlock error blkValue: "+blkNo);
            return -1;
        }
        if(RFReader!=null){
            int ret = RFReader.m1_writeBlock(blkNo, blkValue.length, blkValue);
            logfile.printLog(TAG+"===m1_writeBlock------------ret =>" + ret);
            if (ret<0){
                return ret;
            }
            return 0;
        }
        return -1;
    }


    /**
     * Initialises a value block with a non-negative amount; a negative amount or a block outside 0
     * to 255 gives -1.
     */
    public int m1_amount_init(int blkNo,int amount) throws RemoteException{
        logfile.printLog(TAG+"===m1_amount_init: blockNo="+blkNo+"，value="+amount);
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===blockNo error blockNo: "+blkNo);
            return -1;
        }
        if(amount<0){
            logfile.printLog(TAG+"===blockNo error value: "+amount);
            return -1;
        }
        if(RFReader!=null){
            int  ret = RFReader.m1_init(blkNo, amount);
            logfile.printLog(TAG+"===m1_init  ------------ret =>"+ret);
            return ret;
        }
        return -1;
    }

    /**
     * Returns m1_amount's result for the block unchanged, after the same 0 to 255 block check.
     */
    public int m1_amount_read(int blkNo) throws RemoteException{
        logfile.printLog(TAG+"===m1_amount_read: blockNo="+blkNo);
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===blockNo error blockNo: "+blkNo);
            return -1;
        }
        if(RFReader!=null){
            int  ret = RFReader.m1_amount(blkNo);
            logfile.printLog(TAG+"===m1_amount  ------------ret: "+ret);
            return ret;
        }
        return -1;
    }

    /**
     * Forwards m1_restore for one block and returns its result as is.
     */
    public int m1_amount_restore(int blkNo) throws RemoteException{
        logfile.printLog(TAG+"===m1_amount_restore: blockNo="+blkNo);
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===blockNo error blockNo: "+blkNo);
            return -1;
        }
        if(RFReader!=null){
            int  ret = RFReader.m1_restore(blkNo);
            logfile.printLog(TAG+"===m1_restore  ------------ret: "+ret);
            return ret;
        }
        return -1;
    }

    /**
     * Forwards m1_transfer for one block and returns its result as is.
     */
    public int m1_amount_transfer(int blkNo) throws RemoteException{
        logfile.printLog(TAG+"===m1_amount_transfer: blockNo="+blkNo);
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===blockNo error blockNo: "+blkNo);
            return -1;
        }
        if(RFReader!=null){
            int  ret = RFReader.m1_transfer(blkNo);
            logfile.printLog(TAG+"===m1_increment  ------------ret: "+ret);
            return ret;
        }
        return -1;
    }

    /**
     * Adds a non-negative value to the block through m1_increment; negative values are refused
     * with -1 before the reader is called.
     */
    public  int increaseValue(int blkNo, int value) throws RemoteException {
        logfile.printLog(TAG+"===increaseValue: blockNo="+blkNo+", value="+value);
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===blockNo error blockNo: "+blkNo);
            return -1;
        }
        if(value<0){
            logfile.printLog(TAG+"===blockNo error value: "+value);
            return -1;
        }
        if(RFReader!=null){
            int  ret = RFReader.m1_increment(blkNo, value);
            logfile.printLog(TAG+"===m1_increment  ------------ret: "+ret);
            return ret;
        }
        return -1;
    }

    /**
     * Subtracts a non-negative value through m1_decrement, with the same checks as increaseValue.
     */
    public int decreaseValue(int blkNo, int value) throws RemoteException {
        logfile.printLog(TAG+"===decreaseValue: blockNo="+blkNo+", value="+value);
        if((blkNo<0)||(blkNo>255)){
            logfile.printLog(TAG+"===authBlock error blockNo: "+blkNo);
            return -1;
        }
        if(value<0){
            logfile.printLog(TAG+"===authBlock error value: "+value);
            return -1;
        }
        if(RFReader!=null){
           int ret = RFReader.m1_decrement(blkNo, value);
            logfile.printLog(TAG+"===decreaseValue, ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Sends one request with fresh buffers and neither starts polling nor changes cardInfo; true
     * only when request returns a positive value.
     */
    public boolean isExist() throws RemoteException {
        logfile.printLog(TAG+": isExist");
        if (RFReader !=null){
            byte[] cardType = new byte[32];
            byte[] Atq = new byte[32];
            int request = RFReader.request(cardType, Atq);
            logfile.printLog(TAG+"===request:" + request);
            if (request > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * Clears the listener first, so a detection handled during shutdown is not reported.
     */
    public void stopSearch() throws RemoteException {
        logfile.printLog(TAG+"===stopSearch");
        mOnPassListener = null;
        if (mWorkHandlerThread != null) {
            logfile.printLog(TAG+"===stopSearch release");
            if (mWorkHandler != null) {
                // STOP_WORK is posted before quitSafely; quitSafely still delivers messages
                // already due, so the handler clears the polling flag before the looper ends.
                Message msg = Message.obtain(mWorkHandler, mWorkHandler.MESSAGE_STOP_WORK);
                mWorkHandler.sendMessage(msg);
            }
            mWorkHandlerThread.getLooper().quitSafely();
            try {
                // The 100 ms pause gives the handler thread time to process STOP_WORK before the
                // references are dropped.
                Thread.currentThread().sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mWorkHandler =null;
            mWorkHandlerThread.interrupt();
            mWorkHandlerThread = null;
            logfile.printLog(TAG+"===stopSearch release end");
        }
        // The reader is closed even when no search thread was running.
        enableCardReader(false);
    }

    public void searchCard(RFSearchListener searchListener) throws RemoteException {
        logfile.printLog(TAG+"===searchCard");
        mOnPassListener = searchListener;
        // The thread is created only once; its constructor starts it and waits in getLooper until
        // the looper exists, and startThread then binds mWorkHandler to it, so mWorkHandler is
        // non-null from here on.
        if (mWorkHandlerThread == null) {
            logfile.printLog(TAG+": searchCard mWorkHandlerThread");
            mWorkHandlerThread = new WorkHandlerThread("RFCARD");
            mWorkHandlerThread.startThread();
        }
        enableCardReader(true);
        // 6 is MESSAGE_READ_TIMEOUT and 1 is MESSAGE_CARD_READ: a pending timeout is dropped so it
        // cannot cancel the new search, then polling is requested.
        mWorkHandler.removeMessages(6);
        Message msg = Message.obtain(mWorkHandler, 1);
        mWorkHandler.sendMessage(msg);
    }

    /**
     * Starts itself in its constructor so the looper is ready before any handler is created.
     */
    private class WorkHandlerThread extends HandlerThread {
        private Looper myLooper;

        public WorkHandlerThread(String name) {
            super(name);
            start();
            myLooper = getLooper();
        }

        public void startThread() {
            mWorkHandler = new WorkHandler(myLooper);
        }
    }

    /**
     * Runs on the worker looper and owns the polling thread; searchCard and stopSearch use the
     * numeric codes defined here.
     */
    private class WorkHandler extends Handler {
        public static final int MESSAGE_CARD_READ = 1;
        public static final int MESSAGE_STOP_WORK = 2;
        public static final int MESSAGE_MSRCARD_DATA_OK = 3;
        public static final int MESSAGE_READ_RFCARD = 4;
        public static final int MESSAGE_STOP_RFCARD = 5;
        public static final int MESSAGE_READ_TIMEOUT = 6;
        public static final int MESSAGE_RFREAD_TIMEOUT = 7;
        public static final int MESSAGE_READ_ERROR = 8;

        /**
         * Lock held while the polling thread is created, started, interrupted or dropped.
         */
        private final Object cardReadEvent = new Object();
        /**
         * Volatile so the polling thread sees a clear from the handler thread; true only while
         * polling should continue.
         */
        private volatile boolean cardReadNotified = false;
        /**
         * Built up front, so the first cardFeedback starts this instance instead of creating
         * another.
         */
        private CardNotifyThread CardNotify = new WorkHandler.CardNotifyThread();
        /**
         * Scratch buffers filled by request and antisel on the polling thread.
         */
        byte[] atrBcd = new byte[128];
        byte[] cardType = new byte[32];
        byte[] Atq = new byte[32];
        byte[] sak = {1};
        byte[] sn = new byte[32];

        // Polls the reader until a card answers, then posts its type and UID to the handler.
        private class CardNotifyThread extends Thread {
            private CardNotifyThread() {
            }

            /**
             * Busy loop with no delay between requests; it ends only when cardReadNotified becomes
             * false, because it neither sleeps nor checks the interrupt status, so interrupt()
             * alone does not stop it.
             */
            public void run() {
                while(WorkHandler.this.cardReadNotified) {
                    int request = RFCardHandlerImpl.RFReader.request(WorkHandler.this.cardType,WorkHandler.this.Atq);
                    logfile.printLog(TAG+"===request:" + request);
                    if (request > 0) {
                        // Clearing the flag first makes this the last pass of the loop.
                        WorkHandler.this.cardReadNotified = false;
                         int size = RFReader.antisel(WorkHandler.this.sn, WorkHandler.this.sak);
                         // A negative antisel result yields an empty UID instead of a negative
                         // array size.
                         if (size<0){
                             size = 0;
                         }
                        cardInfo = new CardInfo();
                        cardInfo.SAK = WorkHandler.this.sak[0];
                        cardInfo.ATQA0 = WorkHandler.this.Atq[0];
                        cardInfo.ATQA1 = WorkHandler.this.Atq[1];
                        cardInfo.uid = new byte[size];
                        System.arraycopy(WorkHandler.this.sn, 0, cardInfo.uid, 0, size);
                        // The card type comes from SAK, both ATQA bytes and the first byte of the
                        // request's cardType.
                        int pCardType = RFCardType.getCardType(cardInfo.SAK,cardInfo.ATQA0,cardInfo.ATQA1,WorkHandler.this.cardType[0]);
                        logfile.printLog(TAG+"===CardNotifyThread()->pCardType "+pCardType);

                        // Read into a local because stopSearch may null mWorkHandler at any time;
                        // if it is already null, the detection is dropped.
                        WorkHandler handler = mWorkHandler;
                        if(handler != null){
                            Message msg = handler.obtainMessage(WorkHandler.MESSAGE_MSRCARD_DATA_OK);
                            msg.arg1 = pCardType;
                            msg.obj = cardInfo.uid;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        }

        public WorkHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            logfile.printLog(TAG+"===handleMessage Sub Thread ID------------>" + Thread.currentThread().getId() + " pid " + Binder.getCallingPid() + " Uid " + Binder.getCallingUid()+"--msg----------->"+msg.what);
            switch (msg.what) {
                case WorkHandler.MESSAGE_CARD_READ:{
                    cardFeedback();
                    break;
                }
                case WorkHandler.MESSAGE_MSRCARD_DATA_OK:{
                    // Stops polling and drops the finished thread, because a Thread cannot be
                    // started twice; cardFeedback builds a new one next time. The listener then
                    // gets the type and the UID on this handler thread, and its exceptions are
                    // only printed.
                    removeMessages(MESSAGE_READ_TIMEOUT);
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }
                    int pCardType= msg.arg1;
                    byte[] atr = (byte[]) msg.obj;
                    if (mOnPassListener != null) {
                        try {
                            mOnPassListener.onCardPass(pCardType, atr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                }
                // Stops polling without notifying the listener; sent by stopSearch.
                case WorkHandler.MESSAGE_STOP_WORK: {
                    if (mWorkHandler != null) {
                        mWorkHandler.removeMessages(MESSAGE_READ_TIMEOUT);
                    }
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }
                    break;
                }
                // Same stop as STOP_WORK, leaving any pending messages in place.
                case WorkHandler.MESSAGE_READ_TIMEOUT: {
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }
                    break;
                }
            }
        }

        /**
         * Keeps at most one polling thread: it creates one when none exists, returns if polling is
         * already flagged or the thread is alive, and otherwise sets the flag before starting so
         * the loop runs at once.
         */
        private void cardFeedback() {
            synchronized (cardReadEvent) {
                if (CardNotify == null) {
                    CardNotify = new WorkHandler.CardNotifyThread();
                } else if (cardReadNotified || CardNotify.isAlive()) {
                    logfile.printLog(TAG+"===CardNotify is working "+cardReadNotified);
                    return;
                }
                if (CardNotify != null) {
                    cardReadNotified = true;
                    CardNotify.start();
                }
            }
        }
    }

    /**
     * Data from the last detection: SAK, the two ATQA bytes and the UID from antisel.
     */
    class CardInfo {
        public byte SAK;
        public byte ATQA0;
        public byte ATQA1;
        public byte[] uid;
        public byte[] art;
    }
}
