/*
 * Callback that receives a raw Android Message reply, handed over without parsing.
 */
package com.bratemex.tcaree.components.garveren.newland;

import android.os.Message;

public interface IIncomingMessageListener {
    void onResponse(Message message);
}
