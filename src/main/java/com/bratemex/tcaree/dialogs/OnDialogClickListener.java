/*
 * Declares a callback that receives a Global.OdemeTipi value when a dialog image is clicked.
 */
package com.bratemex.tcaree.dialogs;

import com.bratemex.tcaree.Global;

public interface OnDialogClickListener {
    void onDialogImageRunClick(Global.OdemeTipi odemeTipi);
}
