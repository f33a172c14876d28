package com.bratemex.tcaree.awt.net.windward.android.awt;

/**
 * Signals that an Abstract Window Toolkit exception has occurred.
 */
public class AWTException extends Exception {

    /**
     * Constructs an instance of AWTException with the specified
     * detail message.
     * @param msg the detail message.
     */
    public AWTException(String msg) {
        super(msg);
    }

    /**
     * Fixed serialization id; changing it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = -1900414231151323879L;

}
