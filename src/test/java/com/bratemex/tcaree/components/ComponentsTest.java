/*
 * Checks the app's reusable views and helpers under Robolectric: Turkish currency formatting and
 * parsing, the currency and numeric edit fields, the snack bar's show callback, an MCrypt round
 * trip, pattern lock numbering, and CashRegister's JSON and clone. Views that need a window, focus
 * or layout are placed in an activity from Robolectric.buildActivity; the others use the
 * application context. Callbacks write into one-element arrays so the anonymous listeners can hand
 * their values back to the test.
 */
package com.bratemex.tcaree.components;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.bratemex.tcaree.components.cashregister.CashRegister;
import com.bratemex.tcaree.components.cashregister.CashRegisterItemAttribute;
import com.bratemex.tcaree.components.pattern.PatternLockView;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.components.textviews.NumericEditText;
import com.bratemex.tcaree.utils.MCrypt;
import com.bratemex.tcaree.utils.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Application context for the views that need no window, focus or layout pass.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void currencyTextIsTurkishAndParsesBack() {
        // Format puts a dot between thousands and a comma before decimals, and rounds to the given
        // places: 1234.5 gives 1.234,50 at 2 places, and at 0 places the half rounds up to 1.235.
        assertEquals("1.234,50", CurrencyEditText.format(new BigDecimal("1234.5"), 2));
        assertEquals("1.235", CurrencyEditText.format(new BigDecimal("1234.5"), 0));
        // Results are checked with compareTo, which ignores scale, where BigDecimal.equals would
        // tell apart equal values of different scale; the minus sign must survive parsing.
        assertEquals(0, new BigDecimal("1234.56").compareTo(CurrencyEditText.parse("1.234,56")));
        assertEquals(0, new BigDecimal("-12.5").compareTo(CurrencyEditText.parse("-12,5")));
    }

    @Test
    public void currencyEditTextReadsTypedDigitsAsSmallestUnit() {
        CurrencyEditText txt = new CurrencyEditText(context);
        // One-element array so the anonymous listener can store the value it receives.
        final BigDecimal[] heard = {null};
        txt.setOnValueChange(new CurrencyEditText.ValueChange() {
            @Override
            public void onValueChange(BigDecimal value) {
                heard[0] = value;
            }
        });

        // Typed digits count in the smallest unit: with 2 currency decimals, 12345 becomes 123.45
        // and shows as 123,45. The expected value is derived from Settings, so the test holds for
        // any decimal setting.
        txt.setText("12345");

        int decimals = Settings.getCurrenyDecimal();
        BigDecimal expected = new BigDecimal("12345").movePointLeft(decimals);
        assertEquals(CurrencyEditText.format(expected, decimals), txt.getText().toString());
        // The new value must reach both the listener and getValue.
        assertEquals(0, expected.compareTo(heard[0]));
        assertEquals(expected.doubleValue(), txt.getValue(), 1e-9);
    }

    @Test
    public void numericEditTextLetsANumberAboveTheMinimumBeTypedAndAppliesItWhenLeft() {
        // Focus needs the view attached to a set-up activity, which is why the content view is set
        // before requestFocus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumericEditText txt = new NumericEditText(activity);
        activity.setContentView(txt);
        txt.setMinValue(10);
        txt.requestFocus();

        // While the field has focus, a partial number below the minimum is kept: 2 stays, and
        // becomes 25 with the next digit.
        txt.getText().append("2");
        txt.getText().append("5");
        assertEquals("25", txt.getText().toString());

        // A value still below the minimum when focus is cleared is raised to it: 5 becomes 10.
        txt.setText("5");
        txt.clearFocus();
        assertEquals("10", txt.getText().toString());
    }

    @Test
    public void snackBarTellsItsLaidOutHeightOnShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at -1 so that a show callback which never runs fails the positive-height check.
        final int[] shown = {-1};
        new SnackBar.Builder(activity).withMessage("Merhaba")
                .withVisibilityChangeListener(new SnackBar.OnVisibilityChangeListener() {
                    @Override
                    public void onShow(int height) {
                        shown[0] = height;
                    }

                    @Override
                    public void onHide(int height) {
                    }
                }).show();

        // onShow is expected only after the queued main-looper work has run, so the height is read
        // after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(shown[0] > 0);
    }

    @Test
    public void nfcTagTextMakesTheRoundTripThroughMCrypt() throws Exception {
        MCrypt mcrypt = new MCrypt();
        // The encrypted bytes travel as a hex string, which decrypt takes directly. The decrypted
        // text is compared after trim, so trailing characters at or below space do not count.
        String tag = MCrypt.bytesToHex(mcrypt.encrypt("FIRMA1~C001"));
        assertEquals("FIRMA1~C001", new String(mcrypt.decrypt(tag)).trim());
    }

    @Test
    public void patternLockViewNumbersDotsOneToNineInDrawingOrder() {
        // Laying the view out at 300 by 300 sizes the 3 by 3 grid before any touch arrives.
        PatternLockView view = new PatternLockView(context);
        view.layout(0, 0, 300, 300);
        final String[] drawn = {null};
        view.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password password) {
                drawn[0] = password.string;
                // Returning CODE_PASSWORD_CORRECT accepts the drawn pattern.
                return PatternLockView.CODE_PASSWORD_CORRECT;
            }
        });

        // Cells are 100 px: dot 1 at (50,50), 2 at (150,50), 5 at (150,150), 9 at (250,250).
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 150);
        // Going back over dot 2 after dot 5 does not add it again, so the path 1, 2, 5, 2, 9
        // records 1259.
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);

        assertEquals("1259", drawn[0]);
    }

    @Test
    public void cashRegisterSurvivesItsJsonAndCloneIsDeep() {
        // A register with the EFiş type and one Kasa No parameter of 7 is written to JSON and read
        // back.
        CashRegister register = new CashRegister();
        register.Type = CashRegister.Types.EFiş;
        register.Parameters.add(new CashRegisterItemAttribute("Kasa No", "7"));

        CashRegister read = CashRegister.toObject(register.toJsonString());
        assertEquals(CashRegister.Types.EFiş, read.Type);
        assertEquals("7", read.Parameters.get(0).value);

        // The clone must copy the parameter objects: setting the copy's value to 8 leaves the
        // original at 7, and the two entries are different objects.
        CashRegister copy = register.clone();
        copy.Parameters.get(0).value = "8";
        assertNotSame(register.Parameters.get(0), copy.Parameters.get(0));
        assertEquals("7", register.Parameters.get(0).value);
        // Text that is not valid JSON yields a register of type None instead of throwing.
        assertEquals(CashRegister.Types.None, CashRegister.toObject("bozuk").Type);
    }

    /**
     * Sends one synthetic touch straight to onTouchEvent, with down and event times of 0, and
     * recycles the event into MotionEvent's pool afterwards.
     */
    private static void touch(PatternLockView view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }
}
