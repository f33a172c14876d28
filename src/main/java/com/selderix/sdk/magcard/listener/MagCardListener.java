package com.selderix.sdk.magcard.listener;

import android.os.Bundle;

/**
 * Result of MagCardReaderImpl.searchCard. onSuccess gets TRACK1, TRACK2, TRACK3, PAN, EXPIRED_DATE
 * and SERVICE_CODE as strings.
 */
public interface MagCardListener {
    void onSuccess(Bundle track);

    void onError(int errorCode, String message);

    void onTimeout();
}
