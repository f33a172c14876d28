/*
 * Holds an acquirer id, an internal error code and an application version string. All three are
 * set once by the constructor and exposed only through getters, with no setters to change them
 * later.
 */
package garveren.common.lib.d10.models;

public class BankApp {
    private int acquireId;
    private int internalErrorCode;
    private String appVersion;

    public BankApp(int acquireId, int internalErrorCode, String appVersion) {
        this.acquireId = acquireId;
        this.internalErrorCode = internalErrorCode;
        this.appVersion = appVersion;
    }

    public int getAcquireId() {
        return acquireId;
    }

    public int getInternalErrorCode() {
        return internalErrorCode;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
