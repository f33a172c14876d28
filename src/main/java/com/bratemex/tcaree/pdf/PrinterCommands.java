package com.bratemex.tcaree.pdf;

/**
 * ESC/POS command bytes sent to receipt and dot-matrix printers.
 */
public class PrinterCommands {
    // line feed
    public static final byte LF = 0x0A;
    // ESC @: initialize printer
    public static final byte[] INIT = {0x1B, 0x40};
}
