package com.bratemex.tcaree.awt.net.windward.android.awt;

/**
 * Thrown when a serious Abstract Window Toolkit error has occurred.
 */
public class AWTError extends java.lang.Error {
    /**
     * Constructs an AWTError with the specified detail message.
     *
     * @param msg the detail message
     */
    public AWTError(String msg) {
        super(msg);
    }

    /**
     * Fixed serialization id; changing it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = -1819846354050686206L;

}
