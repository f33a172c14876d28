// Stand-in for the camera barcode decoder's com.imagealgorithmlab.barcode.SymbologySettingItem (one
// code type the engine can read), which no registry serves.
package com.imagealgorithmlab.barcode;

public class SymbologySettingItem {
    private final String name;

    public SymbologySettingItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
