/*
 * Base for encoded messages: holds a fixed serial number plus a message type and a message number,
 * which increaseMessageNumber() can advance, and leaves producing the wire bytes to subclasses
 * through getMessage().
 */
package garveren.common.lib.d10;

public abstract class POSMessage {
    private final String serialNo;
    private int messageType;
    private int messageNumber;

    public POSMessage(String serialNo, int messageType, int messageNumber) {
        this.serialNo = serialNo;
        this.messageType = messageType;
        this.messageNumber = messageNumber;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void increaseMessageNumber() {
        ++messageNumber;
    }

    public abstract byte[] getMessage();
}
