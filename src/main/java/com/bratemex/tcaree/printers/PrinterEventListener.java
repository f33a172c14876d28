/*
 * Receives the callbacks a printer fires around one print, with AfterPrinting carrying the success
 * flag.
 */
package com.bratemex.tcaree.printers;

public abstract class PrinterEventListener {

    public abstract void BeforePrinting();

    public abstract void AfterPrinting(boolean isPrintingWasSuccessful);
}
