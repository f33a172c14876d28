/*
 * Callback that receives a parsed POSMessage, used for D10 replies from the service.
 */
package com.bratemex.tcaree.components.garveren.newland;

import garveren.common.lib.d10.POSMessage;

public interface IIncomingD10MessageListener {
    void onResponse(POSMessage message);
}
