/*
 * Handles a print request with no device to send to: it shows the yazici_bulunamadi string as a
 * long toast and reports AfterPrinting(false).
 */
package com.bratemex.tcaree.printers;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseActivity;

public class NoPrinter extends basePrinter {

    public NoPrinter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void print() {
        if (_listener != null) _listener.BeforePrinting();
        getActivity().ShowLongToastAsync(getActivity().getString(R.string.yazici_bulunamadi));
        if (_listener != null) _listener.AfterPrinting(false);
    }

}
