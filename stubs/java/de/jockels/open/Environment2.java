package de.jockels.open;

import android.os.Environment;

/**
 * Stand-in for Environment2 (de.jockels.open), which no registry serves. Only the internal
 * storage is asked for here: its mount point is the device's data directory (/data), under
 * which data/<package>/databases holds the app's databases.
 */
public class Environment2 {

    public static class Device {
        private final String mountPoint;

        Device(String mountPoint) {
            this.mountPoint = mountPoint;
        }

        public String getMountPoint() {
            return mountPoint;
        }
    }

    public static Device getInternalStorage() {
        return new Device(Environment.getDataDirectory().getAbsolutePath());
    }
}
