// Stand-in for Urovo's android.device.MaxqManager (security processor driving the indicator LEDs),
// which no registry serves. It keeps the LED states.
package android.device;

public class MaxqManager {

    private static final int[] leds = new int[4];

    /** index 0 to 3, state 1 on / 0 off. */
    public int setIndicatorLED(int index, int state) {
        if (index < 0 || index >= leds.length) return -1;
        leds[index] = state;
        return 0;
    }
}
