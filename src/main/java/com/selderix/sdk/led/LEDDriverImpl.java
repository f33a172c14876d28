/*
 * Switches four indicator LEDs, numbered 1 to 4, through MaxqManager, and keeps a shared LED
 * control file lit for a while afterward. Turning a light on writes "1" to that file and sets a
 * countdown to 600; turning one off sets the countdown to 20. A single background thread subtracts
 * 2 every 2 seconds and writes "0" once the countdown reaches zero. The file therefore goes dark
 * roughly 600 or 20 seconds after the last call.
 */
package com.selderix.sdk.led;

import android.device.MaxqManager;
import android.os.RemoteException;

import java.io.FileOutputStream;

public class LEDDriverImpl {

    private static final String TAG = "UROVO_printLog===>"+LEDDriverImpl.class.getSimpleName();
    private static MaxqManager mMaxqManager;
    private String project;
    private static final String SYSTEM_LED_CONTROL = "sys/class/leds/ctrl/brightness";

    public static LEDDriverImpl ledDriver;

    /**
     * Also creates the shared MaxqManager, which setLight needs, so the driver must be obtained
     * here before turnOn or turnOff is called.
     */
    public static LEDDriverImpl getInstance() {
        if (ledDriver == null) {
            ledDriver = new LEDDriverImpl();
        }
        if (mMaxqManager == null) {
            mMaxqManager = new MaxqManager();
        }
        return ledDriver;
    }

    public void turnOff(int light) throws RemoteException {
        // Numbers outside 1 to 4 are ignored without any error.
        if (light < 1 || light > 4) {
            return;
        }
        setLight(light, false);
    }

    public void turnOn(int light) throws RemoteException {
        if (light < 1 || light > 4) {
            return;
        }
        setLight(light, true);
    }

    private synchronized void controlLED() {
        byte[] inbuff;
        inbuff = "1".getBytes();
        setBrightness(SYSTEM_LED_CONTROL, inbuff);
        controOfflLED(600);
    }

    /**
     * Read and written only under the instance lock, both by callers and by the timer thread.
     */
    private int lastControlTime =0;
    private Thread controlThread = null;

    private synchronized void controOfflLED(int time) {
        this.lastControlTime = time;
        // If a thread already runs, only the countdown is reset, so each turnOn restarts the
        // roughly 600-second window.
        if (controlThread == null) {
            controlThread = new Thread("ledControl") {
                @Override
                public void run() {
                    int sleepTime=2000;
                    while (true) {
                        synchronized (LEDDriverImpl.this) {
                            if (lastControlTime <= 0) {
                                byte[] inbuff;
                                inbuff = "0".getBytes();
                                setBrightness(SYSTEM_LED_CONTROL, inbuff);
                                // Cleared under the lock before the thread exits, so the next call
                                // starts a fresh thread.
                                controlThread = null;
                                return;
                            }
                        }
                        try {
                            // An interrupted sleep is ignored, and the countdown still decreases.
                            sleep(sleepTime);
                        } catch (Exception e) {
                        }
                        synchronized (LEDDriverImpl.this) {
                            // From 600, the countdown reaches 0 after 300 steps of 2 seconds.
                            lastControlTime = lastControlTime-2;
                        }
                    }
                }
            };
            controlThread.start();
        }
    }

    private void setLight(int light, boolean isOn) {
        if (isOn) {
            controlLED();
        } else {
            controOfflLED(20);
        }
        // Lights 1 to 4 map to indicator indices 0 to 3.
        mMaxqManager.setIndicatorLED(light-1, isOn ? 1 : 0);
    }

    /**
     * Exceptions and errors are printed and dropped, so a failed write does not stop the indicator
     * call that follows.
     */
    private static synchronized void setBrightness(String path, byte[] value) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(value);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
