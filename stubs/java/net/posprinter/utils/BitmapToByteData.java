package net.posprinter.utils;

/**
 * Stand-in for the XPrinter SDK (net.posprinter), which no registry serves: how a bitmap is turned
 * into printer dots and where it sits on the line.
 */
public class BitmapToByteData {

    public enum BmpType {
        Threshold
    }

    public enum AlignType {
        Left, Center, Right
    }
}
