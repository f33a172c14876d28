/*
 * Gives screen helper code a shared base tied to one Activity. It turns EditText and TextView
 * fields into date, time or date-time inputs by sending taps (and, for EditText, gaining focus) to
 * Global's picker methods. It also shows and hides the soft keyboard, sets up custom-field
 * (ozelAlanItem) inputs, builds progress dialogs, plays sounds, reads NFC text records and
 * converts sizes by screen density. Most helpers reach the Activity stored at construction through
 * getActivity(), so a null Activity fails only when a helper first uses it. setOzelAlanVisibility
 * stores the item as the view's tag, and the validation and default-value getters cast that tag
 * back, so they depend on it having run first.
 */
package com.bratemex.tcaree.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.ozelAlanItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.drawable.DrawableAwesome;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.components.textviews.NoMenuCurrencyAutoCompleteText;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BaseWindowObject {

    public static final String TEXT_PLAIN_MIME_TYPE = "text/plain";

    /**
     * Uses the simple name of the runtime class, so each subclass logs under its own name rather
     * than this base class's.
     */
    protected final String TAG = getClass().getSimpleName().toString();

    /**
     * Display density, filled by the first ConvertToDP or ConvertToPixel call and reused after
     * that; null until then.
     */
    protected Float scale = null;

    /**
     * The Activity every helper works against; assigned by the constructor.
     */
    private Activity _activity = null;

    public Activity getActivity() {
        return _activity;
    }

    public BaseWindowObject(Activity sourceActivity) {
        _activity = sourceActivity;
    }

    /**
     * The static versions take any Context, so code without an instance gets the same colours; the
     * instance overloads further down pass the stored Activity.
     */
    public static int getProgressDialogTextColor(Context context) {
        return context.getResources().getColor(R.color.lightBluePrimaryDark);
    }

    public static int getProgressDialogBackColor(Context context) {
        return context.getResources().getColor(R.color.white);
    }

    /**
     * fontScale is the user's system text-size setting, where 1.0 is the normal size.
     */
    public static float getDeviceFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * Both click and focus open the picker, so moving into the field with the keyboard opens it
     * just as a tap does. Each setter replaces whatever click or focus listener the view already
     * had.
     */
    protected void setEditTextToDateBox(final EditText txt) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDatePicker(getActivity().getFragmentManager(), txt);
            }
        });
        txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus opens the picker; losing focus does nothing.
                if (hasFocus) {
                    Global.OpenDatePicker(getActivity().getFragmentManager(), txt);
                }
            }
        });
    }

    /**
     * Same wiring as the one-argument version, with the format string passed through to the
     * picker.
     */
    protected void setEditTextToDateBox(final EditText txt, final String format) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDatePicker(getActivity().getFragmentManager(), txt, format);
            }
        });
        txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Global.OpenDatePicker(getActivity().getFragmentManager(), txt, format);
                }
            }
        });
    }

    /**
     * Adds a change listener that is passed to the picker. The focus handler reads _activity
     * directly, while the click handler goes through getActivity(); both return the same object.
     */
    protected void setEditTextToDateBox(final EditText txt, final String format, final Global.OnDateChangeListener listener) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDatePicker(getActivity().getFragmentManager(), txt, format, listener);
            }
        });
        txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Global.OpenDatePicker(_activity.getFragmentManager(), txt, format, listener);
                }
            }
        });
    }

    /**
     * Same click-and-focus wiring, but opens the combined date-time picker.
     */
    protected void setEditTextToDateTimeBox(final EditText txt) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDateTimePicker(getActivity().getFragmentManager(), txt);
            }
        });
        txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Global.OpenDateTimePicker(getActivity().getFragmentManager(), txt);
                }
            }
        });
    }

    /**
     * Delegates with a null listener, so the picker fills the field without reporting the change.
     */
    protected void setEditTextToTimeBox(EditText txt) {
        this.setEditTextToTimeBox(txt, null);
    }

    protected void setEditTextToTimeBox(final EditText txt, final Global.OnTimeChangeListener listener) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenTimePicker(getActivity().getFragmentManager(), txt, listener);
            }
        });
        txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Global.OpenTimePicker(getActivity().getFragmentManager(), txt, listener);
                }
            }
        });
    }

    /**
     * The TextView variants set only a click listener, unlike the EditText ones, so focus alone
     * never opens a picker.
     */
    protected void setTextViewToDateBox(final TextView txt) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDatePicker(getActivity().getFragmentManager(), txt);
            }
        });
    }

    protected void setTextViewToDateBox(final TextView txt, final String format) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDatePicker(getActivity().getFragmentManager(), txt, format);
            }
        });
    }

    protected void setTextViewToDateBox(final TextView txt, final String format, final Global.OnDateChangeListener listener) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDatePicker(getActivity().getFragmentManager(), txt, format, listener);
            }
        });
    }

    protected void setTextViewToDateTimeBox(final TextView txt) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenDateTimePicker(getActivity().getFragmentManager(), txt);
            }
        });
    }

    protected void setTextViewToTimeBox(final TextView view) {
        this.setTextViewToTimeBox(view, null);
    }

    protected void setTextViewToTimeBox(final TextView txt, final Global.OnTimeChangeListener listener) {
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.OpenTimePicker(getActivity().getFragmentManager(), txt, listener);
            }
        });
    }

    /**
     * Treats a tap on the right-hand compound drawable as a request to show the suggestion list;
     * taps on the left drawable are ignored. Returning false leaves the touch to the view's normal
     * handling.
     */
    public void activateAutoCompleteTextViewDropDownButton(final AutoCompleteTextView view) {
        setViewEdgeClickedEvent(view, new BaseActivity.ViewEdgeClickListener() {
            @Override
            public boolean LeftClicked(View v) {
                return false;
            }

            @Override
            public boolean RigthClicked(View v) {
                view.showDropDown();
                return false;
            }
        });
    }

    /**
     * Looks only at ACTION_UP. A tap counts as left when it falls within the left drawable's width
     * plus 50 px of the left edge. It counts as right when it falls beyond the view width minus
     * the right drawable's width minus 50 px. Example: a 400 px view with a 40 px right drawable
     * treats x >= 310 as a right tap. The left test runs first, so it wins where the two regions
     * overlap. This replaces any other touch listener on the view.
     */
    public void setViewEdgeClickedEvent(final TextView view, final BaseActivity.ViewEdgeClickListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (view.getCompoundDrawables()[0] != null && event.getX() <= view.getCompoundDrawables()[0].getBounds().width() + 50) {
                        if (listener != null) return listener.LeftClicked(v);
                    } else if (view.getCompoundDrawables()[2] != null && event.getX() >= view.getRight() - view.getLeft() - view.getCompoundDrawables()[2].getBounds().width() - 50) {
                        if (listener != null) return listener.RigthClicked(v);
                    }
                }
                // Not consuming the event lets the view still handle the click, focus and cursor
                // placement.
                return false;
            }
        });
    }

    /**
     * toggleSoftInput switches the keyboard's state, so calling this while the keyboard is already
     * visible can hide it.
     */
    protected void OpenKeyBoard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * These EditText overloads do not call the input method manager; they only focus the field and
     * select all of its text, so typing replaces it.
     */
    protected void OpenKeyBoard(EditText txt) {
        txt.requestFocus();
        txt.selectAll();
    }

    /**
     * Uses a 500 ms default delay.
     */
    protected void OpenKeyBoardWithDelay() {
        OpenKeyBoardWithDelay(500);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread.
     */
    protected void OpenKeyBoardWithDelay(final int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, delay);
    }

    protected void OpenKeyBoardWithDelay(final EditText txt) {
        txt.requestFocus();
        txt.selectAll();
    }

    protected void OpenKeyBoardWithDelay(final EditText txt, final int delay) {
        txt.requestFocus();
        txt.selectAll();
    }

    /**
     * Hides the keyboard using the decor view's window token, so it works whichever child has
     * focus. It then sets ALWAYS_HIDDEN so the window does not reopen the keyboard when it regains
     * focus.
     */
    protected void CloseKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void CloseKeyboardWithDelay() {
        CloseKeyboardWithDelay(500);
    }

    /**
     * Runs the same three steps as CloseKeyboard, after the given delay on the calling thread's
     * Looper.
     */
    protected void CloseKeyboardWithDelay(final int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }, delay);
    }

    /**
     * Hides the keyboard as soon as a finger goes down on the view. Returning false lets the touch
     * carry on normally. This replaces any other touch listener, including one set by
     * setViewEdgeClickedEvent.
     */
    protected void AddOnTouchCloseKeyboard(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CloseKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Shows the field only when the item is marked visible; otherwise the field's current
     * visibility is left as it is. A null txt is ignored, but a non-null txt needs a non-null
     * item. The tag set here is what getOzelAlanValidationError and getOzelAlanDefaultValue read
     * back.
     */
    protected void setOzelAlanVisibility(final EditText txt, ozelAlanItem item) {
        if (txt != null && item.getGorunum()) {
            txt.setVisibility(View.VISIBLE);
            txt.setHint(item.getIpucu());
            txt.setTag(item);
        }
    }

    /**
     * Picks the input behaviour from the item's data type, but only for a non-null field whose
     * item is marked visible. Any data type not handled here leaves the field's defaults
     * unchanged.
     */
    protected void setOzelAlanVeriTipi(final EditText txt, ozelAlanItem item) {
        if (txt != null && item.getGorunum()) {
            switch (item.getVeriTipi()) {
                case Adres:
                    txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_location_arrow, 20, R.color.lightBluePrimaryDark), null);
                    // Address fields get a location icon; tapping it appends the geocoded current
                    // address to the field.
                    setViewEdgeClickedEvent(txt, new BaseActivity.ViewEdgeClickListener() {
                        @Override
                        public boolean LeftClicked(View v) {
                            return false;
                        }

                        @Override
                        public boolean RigthClicked(View v) {
                            // Uses SyncService's last known location and does nothing when there
                            // is none. The address line, city and province are each added on their
                            // own line, after any existing text plus a newline. Example: existing
                            // text "Apt 5", address "Main St 1", city "Town", province null gives
                            // "Apt 5\nMain St 1\nTown". An empty result list makes get(0) throw;
                            // that exception, like geocoder I/O failures, is printed and leaves
                            // the text unchanged.
                            EditText _editText = (EditText) v;
                            Geocoder geocoder = new Geocoder(_activity, Locale.getDefault());
                            try {
                                Location loc = SyncService.getLastKnownLocation();
                                if (loc != null) {
                                    List<Address> addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                                    String address = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    String province = addresses.get(0).getAdminArea();
                                    _editText.setText((_editText.getText().toString().isEmpty() ? "" : _editText.getText().toString() + "\n") + address + (city != null ? "\n" + city : "") + (province != null ? "\n" + province : ""));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return false;
                        }
                    });
                    break;
                case Telefon:
                    // Sets a phone keypad; the watcher formats the number as it is typed.
                    txt.setInputType(InputType.TYPE_CLASS_PHONE);
                    txt.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                    break;
                case Email:
                    txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case Tarih:
                    // Date fields get a calendar icon on the right; tapping or focusing anywhere
                    // in the field opens the date picker.
                    txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_calendar, 20, R.color.lightBluePrimaryDark), null);
                    setEditTextToDateBox(txt);
                    break;
                case Saat:
                    txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_clock_o, 20, R.color.lightBluePrimaryDark), null);
                    setEditTextToTimeBox(txt);
                    break;
                case TarihSaat:
                    txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_calendar, 20, R.color.lightBluePrimaryDark), null);
                    setEditTextToDateTimeBox(txt);
                    break;
            }
        }
    }

    /**
     * Splits the source on ';' into spinner rows, so "A;B;C" gives three rows. String.split drops
     * trailing empty parts, so "A;B;" gives two. The list is copied into an ArrayList so the
     * adapter's list can grow or shrink. An empty source leaves the spinner untouched.
     */
    protected void setOzelAlanKaynak(final BetterSpinner spinner, ozelAlanItem item) {
        if (spinner != null) {
            if (!Global.IsEmpty(item.getKaynak())) {
                ArrayAdapter<String> adapter;
                List<String> list = new ArrayList<String>(Arrays.asList(item.getKaynak().split(";")));
                adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_row, list);
                spinner.setAdapter(adapter);
                spinner.setEditable(item.getYazilabilir());
            }
        }
    }

    /**
     * Checks only visible fields and returns "" when there is no error. It relies on the
     * ozelAlanItem tag set by setOzelAlanVisibility; a visible field with no tag throws
     * NullPointerException, and one with a tag of another type throws ClassCastException.
     */
    protected String getOzelAlanValidationError(final EditText txt) {
        if (txt.getVisibility() == View.VISIBLE)
            if (((ozelAlanItem) txt.getTag()).getZorunlu() && Global.IsNull(txt.getText().toString(), ""))
                return _activity.getResources().getString(R.string.not_null);
        return "";
    }

    /**
     * Hidden fields always give ""; visible ones give the item's default value passed through
     * Global.IfNull.
     */
    protected String getOzelAlanDefaultValue(final EditText txt) {
        if (txt.getVisibility() == View.VISIBLE)
            return Global.IfNull(((ozelAlanItem) txt.getTag()).getVarsayilan());
        return "";
    }

    protected int getProgressDialogTextColor() {
        return BaseWindowObject.getProgressDialogTextColor(_activity);
    }

    protected int getProgressDialogBackColor() {
        return BaseWindowObject.getProgressDialogBackColor(_activity);
    }

    protected double getDeviceFontScale() {
        return BaseWindowObject.getDeviceFontScale(_activity);
    }

    /**
     * Builds the dialog without showing it; the caller shows and dismisses it. The message comes
     * from the given string resource id.
     */
    protected ACProgressFlower getProgressFlower(int resultId) {
        return new ACProgressFlower.Builder(getActivity())
                .text(getActivity().getString(resultId))
                .sizeRatio(0.5f)
                .themeColor(getProgressDialogTextColor())
                .textColor(getProgressDialogTextColor())
                .fadeColor(getProgressDialogBackColor())
                .bgColor(getProgressDialogBackColor())
                .build();
    }

    /**
     * Uses the application context's vibrator service; the call needs the VIBRATE permission.
     */
    protected void Vibrate(int milliSeconds) {
        Vibrator v = (Vibrator) getActivity().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliSeconds);
    }

    protected void PlayMP3(int RawID) {
        Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + RawID);
        PlaySound(uri);
    }

    protected void PlayDefaultSound(int RingtoneManagerSoundConsant) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManagerSoundConsant);
        PlaySound(uri);
    }

    /**
     * Plays once without blocking. No reference to the Ringtone is kept, so playback cannot be
     * stopped from here.
     */
    protected void PlaySound(Uri uri) {
        Ringtone r = RingtoneManager.getRingtone(getActivity().getApplicationContext(), uri);
        r.play();
    }

    /**
     * Returns true only when the tag supports NDEF and reports itself writable. A non-NDEF tag or
     * any exception gives false.
     */
    protected boolean tagIsWritable(Tag t) {
        boolean writable = false;
        try {
            Ndef ndef = Ndef.get(t);
            if (ndef != null) writable = ndef.isWritable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writable;
    }

    /**
     * Accepts any of the three NFC discovery actions; a null action gives false because equals is
     * called on the constants.
     */
    protected boolean isNFCIntent(Intent intent) {
        String action = intent.getAction();
        return (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action));
    }

    /**
     * Returns text only for MIME-media records whose type is text/plain; every other TNF,
     * including well-known text records, gives "". The type is lower-cased and cut at ';', so
     * "Text/Plain; charset=utf-8" becomes "text/plain". The payload is decoded with the platform
     * default charset, and an empty payload leaves the result as "".
     */
    protected String nfcParsePayload(NdefRecord record) {
        Log.d(TAG, "parsePayload start, TNF: " + record.getTnf() + " type: " + record.getType());
        String parsedText = "";
        switch (record.getTnf()) {
            case NdefRecord.TNF_MIME_MEDIA:
                try {
                    String mimeType = new String(record.getType(), Charset.forName("US-ASCII")).trim().toLowerCase(Locale.US);
                    int mimeSeparatorIndex = mimeType.indexOf(';');
                    if (mimeSeparatorIndex >= 0) {
                        mimeType = mimeType.substring(0, mimeSeparatorIndex);
                    }
                    if (TEXT_PLAIN_MIME_TYPE.equals(mimeType)) {
                        byte[] payload = record.getPayload();
                        Log.d(TAG, "parseMimeMediaPayload mimeType: " + mimeType + " payload length: " + payload.length);
                        if (payload.length > 0) {
                            String text = new String(payload);
                            Log.d(TAG, "parseMimeMediaPayload Text: " + text);
                            parsedText = text;
                        }
                    } else {
                        Log.w(TAG, "parseMimeMediaPayload - unsupported mime type detected: " + mimeType);
                        // Returning early here gives the same "" the method would reach by falling
                        // through.
                        return "";
                    }
                } catch (Exception e) {
                    Log.e(TAG, "parsePayload TNF_MIME_MEDIA - UnsupportedEncodingException");
                    e.printStackTrace();
                }
                break;
        }
        return parsedText;
    }

    protected Drawable getFaIcon(int awesomeResID, int Size, int color) {
        return DrawableAwesome.DrawableAwesomeBuilder.CreateNew(_activity, awesomeResID).setSize(Size).setColorRes(color).build();
    }

    /**
     * Multiplies by density and rounds half up. Example: 7 at density 1.5 gives 10.5 + 0.5 = 11.0,
     * so 11.
     */
    protected int ConvertToDP(int pixel) {
        scale = (scale == null ? _activity.getResources().getDisplayMetrics().density : scale);
        return (int) (pixel * scale + 0.5f);
    }

    /**
     * Divides by density and rounds half up. Example: 21 at density 2.0 gives 10.5 + 0.5, so 11.
     */
    protected int ConvertToPixel(double dp) {
        scale = (scale == null ? _activity.getResources().getDisplayMetrics().density : scale);
        return (int) (dp / scale + 0.5);
    }

    /**
     * Walks the view tree depth-first. It switches plain numeric EditTexts and the two currency
     * field types to a 12-key raw input type. The EditText check needs an exact input-type match
     * (number, the decimal flag alone, or both), so a field that also has the signed flag is
     * skipped. Each recursive call catches its own exceptions, so one failing child does not stop
     * its siblings.
     */
    protected void currencyEditTextToNumeric(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewgroup = (ViewGroup) view;
                for (int i = 0; i < viewgroup.getChildCount(); i++) {
                    currencyEditTextToNumeric(viewgroup.getChildAt(i));
                }
            } else if (view instanceof EditText && (((EditText) view).getInputType() == InputType.TYPE_CLASS_NUMBER || ((EditText) view).getInputType() == InputType.TYPE_NUMBER_FLAG_DECIMAL || ((EditText) view).getInputType() == (InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER))) {
                ((EditText) view).setRawInputType(Configuration.KEYBOARD_12KEY);
            } else if (view instanceof NoMenuCurrencyAutoCompleteText) {
                ((NoMenuCurrencyAutoCompleteText) view).setRawInputType(Configuration.KEYBOARD_12KEY);
            } else if (view instanceof CurrencyEditText) {
                ((CurrencyEditText) view).setRawInputType(Configuration.KEYBOARD_12KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum NFCWorkMode {
        MODE_READ,
        MODE_WRITE
    }

    public interface NFCCommunicater {
        String getNFCWriteString();
        void NFC_Readed(String data, boolean success);
        void NFC_Writed(String data, boolean success);
    }

}
