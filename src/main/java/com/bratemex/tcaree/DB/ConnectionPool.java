/*
 * Lends out tcareeDatabase connections from a synchronized list and opens a new writable one
 * through tcaree_DB when none is available. The constructor starts a daemon PoolCleaner thread
 * that calls removeExpired every maxIdleTime milliseconds. Each pass closes and drops available
 * connections idle longer than that. The lock on the connections list is shared by getConnection
 * and the cleaner.
 */
package com.bratemex.tcaree.DB;

import android.content.Context;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionPool
{
    /**
     * Serves both as the idle limit and as the cleaner's sleep interval, so an idle connection can
     * survive up to about two intervals (roughly 60 s) before a pass sees it as expired.
     */
    protected long maxIdleTime = 1000 * 30; //30 sec
    protected List<tcareeDatabase> connections;

    public ConnectionPool() {
        connections = Collections.synchronizedList(new ArrayList<tcareeDatabase>());
        new PoolCleaner(maxIdleTime).start();
    }

    public tcareeDatabase getConnection(Context ctx) throws Exception {
        synchronized (connections) {
            for (tcareeDatabase c : connections)
            {
                if (c.isAvailable()) {
                    // Stamped as used while the lock is held, so the next cleaning pass keeps it.
                    c.resetOpenedAt();
                    return c;
                }
            }
        }

        // The new connection is opened outside the lock, so other callers are not blocked
        // meanwhile; two callers arriving together may each open one.
        tcareeDatabase c = (new tcaree_DB(ctx)).getWritableTcareeDatabase();
        synchronized (connections) {
            connections.add(c);
        }
        return c;
    }

    public void removeExpired() {
        synchronized (connections) {
            // Walks backwards so remove(i) only shifts entries already visited.
            for (int i = connections.size()-1; i>=0; i--)
            {
                tcareeDatabase c =  connections.get(i);

                if (c.isAvailable())
                {
                    // Age counts from getOpenedAt, reset by each use and by getConnection.
                    // Connections that are not available are never closed here.
                    if (maxIdleTime < (System.currentTimeMillis() - c.getOpenedAt()) )
                    {
                        try {
                            c.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Removed from the list even when close threw and the exception was only
                        // printed.
                        connections.remove(i);
                    }
                }
            }
        }
    }

    class PoolCleaner extends Thread
    {
        protected long cleaningInterval;
        protected boolean mustStop;

        /**
         * Zero is accepted and makes the loop run with no pause; negative values are rejected.
         */
        public PoolCleaner(long cleaningInterval)
        {
            if (cleaningInterval < 0) {
                throw new IllegalArgumentException("cleaningInterval must be >= 0");
            }
            mustStop = false;
            this.cleaningInterval = cleaningInterval;
            this.setDaemon(true);
        }

        public void run() {
            while (!mustStop) {
                try {
                    sleep(cleaningInterval);
                } catch (InterruptedException e) {}

                // Rechecked after the sleep so a halt during sleep ends the thread without one
                // more cleaning pass.
                if (mustStop) {
                    break;
                }

                removeExpired();
            }
        }

        /**
         * The flag is set before the interrupt, so the woken thread sees it at the check after
         * sleep.
         */
        public void halt() {
            mustStop = true;
            synchronized (this) {
                interrupt();
            }
        }
    }

}
