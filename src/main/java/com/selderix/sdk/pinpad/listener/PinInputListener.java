package com.selderix.sdk.pinpad.listener;

/**
 * PIN entry events of PinPadProviderImpl.getPinBlockEx / GetDukptPinBlock.
 */
public interface PinInputListener {
    /** A key was pressed; len is the number of digits entered so far. */
    void onInput(int len, int key);

    /** isNonePin is true when the PIN was bypassed; otherwise data is the PIN block. */
    void onConfirm(byte[] data, boolean isNonePin);

    /** DUKPT PIN block (ASCII hex) and its KSN; both null when no PIN was entered. */
    void onConfirm_dukpt(byte[] pinBlock, byte[] ksn);

    void onCancel();

    void onTimeOut();

    void onError(int errorCode);
}
