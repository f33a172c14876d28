package com.selderix.sdk.rfcard.listener;

/**
 * Called once by RFCardHandlerImpl.searchCard when a contactless card answers, with the type from
 * RFCardType and the card's UID.
 */
public interface RFSearchListener {
    void onCardPass(int cardType, byte[] uid);
}
