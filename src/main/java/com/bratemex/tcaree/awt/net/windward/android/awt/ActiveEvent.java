package com.bratemex.tcaree.awt.net.windward.android.awt;

/**
 * An event that is able to dispatch itself.
 */
public interface ActiveEvent {

    /**
     * Dispatch this instance.
     */
    void dispatch();
  }
