/*
 * Unchecked exception with a message; callers need no throws clause.
 */
package com.bratemex.tcaree.utils;

public class TcareeException extends RuntimeException {

    public TcareeException(String msg) {
        super(msg);
    }

}
