// Stand-in for Urovo's com.udroid.content.pm.OnFinishObserver (package installer callback of the
// device's ROM), which no registry serves.
package com.udroid.content.pm;

public interface OnFinishObserver {
    void packageInstalled(String packageName, int returnCode);

    void packageDeleted(String packageName, int returnCode);
}
