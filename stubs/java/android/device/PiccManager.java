// Stand-in for Urovo's android.device.PiccManager (contactless card reader of the device's ROM),
// which no registry serves. The reader opens but no card ever comes into the field.
package android.device;

public class PiccManager {

    public int open() {
        return 0;
    }

    public int close() {
        return 0;
    }

    /** Positive when a card answers; 0 here. */
    public int request(byte[] cardType, byte[] atq) {
        return 0;
    }

    public int antisel(byte[] sn, byte[] sak) {
        return -1;
    }

    public int activateEx(byte[] data) {
        return -1;
    }

    public int deactivate(byte mode) {
        return 0;
    }

    public int apduTransmit(byte[] apdu, int apduLen, byte[] response, byte[] sw) {
        return -1;
    }

    public int m1_keyAuth(int keyType, int blockNo, int keyLen, byte[] key, int uidLen, byte[] uid) {
        return -1;
    }

    public int m1_readBlock(int blockNo, byte[] data) {
        return -1;
    }

    public int m1_writeBlock(int blockNo, int len, byte[] data) {
        return -1;
    }

    public int m1_init(int blockNo, int amount) {
        return -1;
    }

    public int m1_amount(int blockNo) {
        return -1;
    }

    public int m1_restore(int blockNo) {
        return -1;
    }

    public int m1_transfer(int blockNo) {
        return -1;
    }

    public int m1_increment(int blockNo, int value) {
        return -1;
    }

    public int m1_decrement(int blockNo, int value) {
        return -1;
    }
}
