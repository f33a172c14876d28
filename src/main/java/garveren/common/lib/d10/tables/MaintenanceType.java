/*
 * Maintenance type codes 1 to 3, held in a class with a private constructor.
 */
package garveren.common.lib.d10.tables;

public final class MaintenanceType {
    private MaintenanceType() {
    }

    public static final int PARAM_DOWNLOAD = 1;
    public static final int REMOTE_DOWNLOAD = 2;
    public static final int POS_SERVICE_MENU = 3;

}
