// Stand-in for the SDK's com.selderix.sdk.install.utils.InstallAppCodeConstant (installer return
// code texts), which is missing from the tree and no registry serves.
package com.selderix.sdk.install.utils;

public class InstallAppCodeConstant {

    /** PackageManager's install codes: 1 success, negative a failure. */
    public static String returnRspMsg(int returnCode) {
        return returnCode == 1 ? "Install successfully" : "Install failed: " + returnCode;
    }
}
