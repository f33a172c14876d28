// Stand-in for the camera barcode decoder's com.imagealgorithmlab.barcode.DecodeEngine, a licensed
// engine no registry serves. Its licence step stays: init refuses every licence key, and an engine
// without a licence decodes nothing.
package com.imagealgorithmlab.barcode;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DecodeEngine {

    /** Result of init for a key the engine does not accept. */
    public static final int LICENSE_INVALID = -1;

    private static final String[] CODE_TYPES = {"QR Code", "Data Matrix", "PDF417", "Aztec", "Code 128",
            "Code 39", "Code 93", "Codabar", "EAN-13", "EAN-8", "UPC-A", "UPC-E", "Interleaved 2 of 5"};
    private static final Map<String, Integer> enabled = new HashMap<>();
    private static boolean licensed = false;

    public static int init(Context context, String licenseKey) {
        licensed = false;
        return LICENSE_INVALID;
    }

    public static boolean isLicensed() {
        return licensed;
    }

    public static SymbologySettingItem[] GetCodeTypeList() {
        SymbologySettingItem[] items = new SymbologySettingItem[CODE_TYPES.length];
        for (int i = 0; i < CODE_TYPES.length; i++) {
            items[i] = new SymbologySettingItem(CODE_TYPES[i]);
        }
        return items;
    }

    /** on: 1 read this type, 0 skip it. */
    public static void setCodeTypeOnAndOff(String name, int on) {
        enabled.put(name, on);
    }
}
