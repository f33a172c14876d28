/*
 * Network state codes 1 to 3. None of them is 0.
 */
package garveren.common.lib.d10.tables;

public class NetworkType {
    public static final int WIFI = 1;
    public static final int GPRS = 2;
    public static final int NOT_CONNECTED = 3;
    private NetworkType(){
    }
}
