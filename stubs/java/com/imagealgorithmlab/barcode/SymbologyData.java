// Stand-in for the camera barcode decoder's com.imagealgorithmlab.barcode.SymbologyData (one decoded
// code), which no registry serves.
package com.imagealgorithmlab.barcode;

public class SymbologyData {
    private final byte[] bytes;

    public SymbologyData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getByteCount() {
        return bytes == null ? 0 : bytes.length;
    }
}
