// Stand-in for the scanner's licence installer (com.dallafen.client.LicenseHelper), which is missing
// from the tree and no registry serves. The licence step stays in force: there is no licence file
// and installing one is refused.
package com.dallafen.client;

public class LicenseHelper {

    public static boolean checkFileExists() {
        return false;
    }

    public static boolean updateLicenseToCAStrore() {
        return false;
    }
}
