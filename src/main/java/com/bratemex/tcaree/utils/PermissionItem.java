package com.bratemex.tcaree.utils;

/**
 * Answer of a permission check: whether the action is allowed and, when it is not, the message to
 * show the user.
 */
public class PermissionItem {

    private final boolean allow;
    private final String message;

    public PermissionItem(boolean allow, String message) {
        this.allow = allow;
        this.message = message;
    }

    public boolean getAllow() {
        return allow;
    }

    public String getMessage() {
        return message;
    }
}
