/*
 * Base activity that every screen extends, adding crash reporting, theme colours, NFC tag reading,
 * image capture and a shift check on top of AppCompatActivity. onCreate installs the crash handler
 * and colours the bars from a theme set beforehand. NFC works in steps: ActivateNFC prepares a
 * pending intent, onResume and onPause switch foreground dispatch on and off, and onNewIntent
 * hands each tag to the screen. Images follow GetImageFromCamera or GetImageFromGallery, then
 * onActivityResult, which decodes a down-sampled bitmap for the stored listener. The view helpers
 * at the end only forward to one BaseWindowObject built for this activity.
 */
package com.bratemex.tcaree.utils;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Notice;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.dialogs.ShiftStartStopDialog;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the app's screens. The view helpers are those of BaseWindowObject, used through one
 * held for this activity; on top come toasts, the colour theme, NFC tag reading (for subclasses
 * implementing BaseWindowObject.NFCCommunicater), camera and gallery images, sharing and the shift
 * check.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which source answered; results with any other code
     * are ignored there.
     */
    private static final int REQUEST_IMAGE_FROM_CAMERA = 9101;
    private static final int REQUEST_IMAGE_FROM_GALLERY = 9102;
    /**
     * Longer image sides are halved on decoding until they fit.
     */
    private static final int MAX_IMAGE_SIDE = 1600;

    /**
     * Runtime simple name of the concrete subclass, so log lines and the default help key name the
     * actual screen.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Key of the screen's help state; screens with several modes append the mode.
     */
    protected String HELP_ACTIVITY_ID = TAG;
    /**
     * Built during field initialisation with this activity; every toast in this class goes through
     * it.
     */
    protected Notice notice = new Notice(this);
    /**
     * Told when the shift that isShiftOK asks for is started.
     */
    protected ShiftStartStopDialog.ShiftSaveListener shiftSaveListener = null;

    /**
     * Holds this activity; NFC intent checks, payload parsing and all the forwarded helpers run on
     * it.
     */
    private final BaseWindowObject baseWindowObject = new BaseWindowObject(this);
    private Global.Themes activeTheme = null;
    /**
     * Set only by ActivateNFC, which creates nfcPendingIntent only after finding an adapter, so a
     * non-null pending intent implies a non-null adapter; onResume and onPause rely on this and
     * test only the intent.
     */
    private NfcAdapter nfcAdapter = null;
    private PendingIntent nfcPendingIntent = null;
    /**
     * Only one image request is tracked at a time: a new Get call replaces the listener, and it
     * stays set after its result has been delivered.
     */
    private SetImageListener setImageListener = null;
    /**
     * Fixed name in the external cache, so each capture overwrites the previous one;
     * onActivityResult reads it back by this field.
     */
    private File cameraImageFile = null;

    /**
     * Handed on unchanged by setViewEdgeClickedEvent; the return values are interpreted by
     * baseWindowObject.
     */
    public interface ViewEdgeClickListener {
        boolean LeftClicked(View view);
        boolean RigthClicked(View view);
    }

    /**
     * Called only with a successfully decoded, down-sampled bitmap; never on cancel, on a missing
     * uri or when decoding returns null.
     */
    public interface SetImageListener {
        void ImageSet(Bitmap bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each screen puts its own crash report handler in place, so the report opens over it.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this));

        // A theme chosen before super.onCreate colours the action bar and the status bar.
        if (activeTheme != null) {
            // Themes without an action bar return null here, hence the guard.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setBackgroundDrawable(new ColorDrawable(activeTheme.getPrimaryColor(this)));
            // setStatusBarColor exists only from API 21, so older devices keep their default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(activeTheme.getPrimaryDarkColor(this));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so views set up in a subclass's onCreate
        // exist when help is shown.
        displayHelpIfNeeded();
    }

    /**
     * Screens with a help overlay show it here, once their views exist.
     */
    protected void displayHelpIfNeeded() {
    }

    /**
     * Location updates for the screen; none by default.
     */
    public void onLocationChanged(Location location) {
    }

    //region Theme
    public void setActiveTheme(Global.Themes theme) {
        // A later call changes what getActiveTheme returns but not the bars already coloured in
        // onCreate.
        activeTheme = theme;
    }

    /**
     * LightBlue, the app's own colour, when no theme was set.
     */
    public Global.Themes getActiveTheme() {
        return activeTheme == null ? Global.Themes.LightBlue : activeTheme;
    }

    public int getActiveThemePrimaryColor() {
        return getActiveTheme().getPrimaryColor(this);
    }

    public boolean isNetcaree() {
        return CustomSettings.getCompanyType() == CustomSettings.TcareeCompanyTypes.Netcaree;
    }

    public int getLogoId(boolean large) {
        // For example a Netcaree company asking for the large logo gets logo_nt_large; other
        // companies get logo_large.
        if (isNetcaree())
            return large ? R.drawable.logo_nt_large : R.drawable.logo_nt;
        return large ? R.drawable.logo_large : R.drawable.logo;
    }
    //endregion

    //region Toasts
    public void ShowShortToastAsync(final String text) {
        // Lets background threads post toasts; when already on the UI thread the runnable runs at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notice.showShortToast(text);
            }
        });
    }

    public void ShowShortToastAsync(final int resId) {
        // The string is resolved on the calling thread before the toast is posted.
        ShowShortToastAsync(getString(resId));
    }

    public void ShowLongToastAsync(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notice.showLongToast(text);
            }
        });
    }
    //endregion

    //region Shift
    /**
     * True when this salesman has an open shift in the vardiya table, which then becomes the
     * active one. Otherwise the shift start dialog opens and the caller does not go on.
     */
    public boolean isShiftOK() {
        // Looked up by the salesman code from settings; Global.IsEmpty decides what counts as
        // having no open shift.
        String shiftUID = Collection.vardiya.getActiveShiftUID(CustomSettings.getPlasiyerKodu());
        if (!Global.IsEmpty(shiftUID)) {
            Global.setActiveShiftUID(shiftUID);
            return true;
        }
        // The dialog takes shiftSaveListener as it is now, so a screen must assign it before
        // calling isShiftOK.
        ShiftStartStopDialog.CreateNew(ShiftStartStopDialog.Operations.Start)
                .setOnShiftSaveListener(shiftSaveListener)
                .show(getFragmentManager(), "ShiftDialog");
        // Returns without waiting for the dialog; the caller has to try again once the shift is
        // saved.
        return false;
    }
    //endregion

    //region NFC
    /**
     * While the screen is in front, NFC tags are delivered to it through onNewIntent. Nothing
     * happens on a device without NFC.
     */
    public void ActivateNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null)
            return;
        // SINGLE_TOP delivers the tag intent to this instance through onNewIntent instead of
        // stacking a new copy of the screen.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Mutable so the system can add the tag extras to the intent it delivers.
        nfcPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcPendingIntent != null)
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is allowed only while resumed, so it is turned off before the screen
        // leaves the front.
        if (nfcPendingIntent != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * A tag with NDEF text gives its first record with isItAppTag true; any other tag gives its
     * hardware id in hex with false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Screens not implementing NFCCommunicater, and intents that isNFCIntent rejects, are
        // ignored.
        if (!(this instanceof BaseWindowObject.NFCCommunicater) || !baseWindowObject.isNFCIntent(intent))
            return;
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null)
            return;
        BaseWindowObject.NFCCommunicater communicater = (BaseWindowObject.NFCCommunicater) this;
        if (baseWindowObject.tagIsWritable(tag)) {
            // getCachedNdefMessage does no tag I/O; it returns the message read when the tag was
            // discovered, or null.
            NdefMessage message = Ndef.get(tag).getCachedNdefMessage();
            if (message != null && message.getRecords().length > 0)
                communicater.NFC_Readed(baseWindowObject.nfcParsePayload(message.getRecords()[0]), true);
            else
                Log.w(TAG, "No cached NDEF message");
        } else {
            // Non-writable tags are identified only by their id bytes, turned into a hex string.
            communicater.NFC_Readed(MCrypt.bytesToHex(tag.getId()), false);
        }
    }

    /**
     * The tag text is "company~cariKodu" encrypted with MCrypt; the code is given only when the
     * company is this one (ignoring case), else "" and a toast.
     */
    protected String getCariKoduFromNFCTag(String tagId) {
        try {
            // For example a decrypted "X1~C001" splits into ["X1", "C001"]; text without "~" gives
            // one element, so deger[1] throws and the catch shows the format toast.
            String[] deger = new String(new MCrypt().decrypt(tagId)).trim().split("~");
            if (deger[0].equalsIgnoreCase(Settings.getCompanyCode()))
                return deger[1];
            // Reached only when the company part does not match.
            notice.showShortToast(R.string.etiket_dogru_degil);
        } catch (Exception e) {
            e.printStackTrace();
            notice.showShortToast(R.string.etiket_formati_uygun_degil);
        }
        return "";
    }
    //endregion

    //region Images and files
    public void GetImageFromCamera(SetImageListener listener) {
        setImageListener = listener;
        // Existing content is overwritten by the camera app.
        cameraImageFile = new File(getExternalCacheDir(), "camera_image.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through this uri, which getUriFromFile builds through the
        // FileProvider on API 24 and later.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFromFile(cameraImageFile));
        // Without the write grant the camera app could not write to the provider uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startImageActivity(intent, REQUEST_IMAGE_FROM_CAMERA);
    }

    public void GetImageFromGallery(SetImageListener listener) {
        setImageListener = listener;
        // GET_CONTENT lets the user pick an image from any provider; the chosen uri comes back in
        // the result intent.
        startImageActivity(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE_FROM_GALLERY);
    }

    private void startImageActivity(Intent intent, int requestCode) {
        try {
            // Thrown when no installed app handles the intent; its message is shown instead of
            // crashing.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            notice.showLongToast(String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled requests, and results arriving while no listener was ever set, are dropped.
        if (resultCode != RESULT_OK || setImageListener == null)
            return;
        Uri uri = null;
        if (requestCode == REQUEST_IMAGE_FROM_CAMERA)
            uri = Uri.fromFile(cameraImageFile);
        else if (requestCode == REQUEST_IMAGE_FROM_GALLERY && data != null)
            uri = data.getData();
        if (uri == null)
            return;
        try {
            Bitmap bitmap = decodeImage(uri);
            if (bitmap != null)
                setImageListener.ImageSet(bitmap);
        } catch (IOException e) {
            notice.showLongToast(String.valueOf(e.getMessage()));
        }
    }

    private Bitmap decodeImage(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // For example 4000x3000: 4000 > 1600 gives 2, 2000 > 1600 gives 4, 1000 fits, so the image
        // decodes at about 1000x750. If bounds could not be read the sizes are -1 and the sample
        // size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        // A second stream is opened because the first was consumed by the bounds pass.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * PNG for a ".png" path, JPEG at the given quality otherwise.
     */
    public void saveImageToFile(Bitmap bitmap, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Matching is case-insensitive, so ".PNG" also selects PNG; Bitmap.compress ignores
            // quality for PNG.
            bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            // Failures are only logged; the caller is not told that nothing was written.
            Log.e(TAG, "saveImageToFile " + path + ": " + e.getMessage());
        }
    }

    public Uri getUriFromFile(File file) {
        // From API 24, file uris passed to other apps throw FileUriExposedException, so a
        // FileProvider content uri is used; the authority must equal the provider's declared
        // authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return FileProvider.getUriForFile(this, "com.bratemex.tcaree.provider", file);
        return Uri.fromFile(file);
    }

    public void shareText(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(BaseWindowObject.TEXT_PLAIN_MIME_TYPE);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser is shown every time, even when a default sharing app exists.
        startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
    }

    public PDFView.Configurator setPDFViewerConfigurations(PDFView.Configurator configurator) {
        // Opens on the first page with vertical swiping and double-tap zoom; the configurator is
        // returned so the caller can chain more settings.
        return configurator.defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true);
    }
    //endregion

    //region BaseWindowObject helpers
    public int getProgressDialogTextColor() {
        // This and every helper below forward their arguments unchanged to baseWindowObject; their
        // behaviour is defined there.
        return baseWindowObject.getProgressDialogTextColor();
    }

    public int getProgressDialogBackColor() {
        return baseWindowObject.getProgressDialogBackColor();
    }

    public ACProgressFlower getProgressFlower(int textId) {
        return baseWindowObject.getProgressFlower(textId);
    }

    protected Drawable getFaIcon(int icon, int size, int color) {
        return baseWindowObject.getFaIcon(icon, size, color);
    }

    /**
     * Size 26, as in BaseDialogFragment.
     */
    protected Drawable getFaIcon(int icon, int color) {
        return baseWindowObject.getFaIcon(icon, 26, color);
    }

    protected int ConvertToDP(int pixel) {
        return baseWindowObject.ConvertToDP(pixel);
    }

    protected void PlayMP3(int rawId) {
        baseWindowObject.PlayMP3(rawId);
    }

    protected void Vibrate(int milliSeconds) {
        baseWindowObject.Vibrate(milliSeconds);
    }

    protected void OpenKeyBoard() {
        baseWindowObject.OpenKeyBoard();
    }

    protected void OpenKeyBoard(EditText txt) {
        baseWindowObject.OpenKeyBoard(txt);
    }

    protected void OpenKeyBoardWithDelay() {
        baseWindowObject.OpenKeyBoardWithDelay();
    }

    protected void CloseKeyboard() {
        baseWindowObject.CloseKeyboard();
    }

    protected void CloseKeyboardWithDelay() {
        baseWindowObject.CloseKeyboardWithDelay();
    }

    protected void AddOnTouchCloseKeyboard(View view) {
        baseWindowObject.AddOnTouchCloseKeyboard(view);
    }

    protected void setEditTextToDateBox(EditText txt) {
        baseWindowObject.setEditTextToDateBox(txt);
    }

    protected void setEditTextToDateBox(EditText txt, String format) {
        baseWindowObject.setEditTextToDateBox(txt, format);
    }

    protected void setEditTextToDateBox(EditText txt, String format, Global.OnDateChangeListener listener) {
        baseWindowObject.setEditTextToDateBox(txt, format, listener);
    }

    protected void setEditTextToDateTimeBox(EditText txt) {
        baseWindowObject.setEditTextToDateTimeBox(txt);
    }

    protected void setEditTextToTimeBox(EditText txt) {
        baseWindowObject.setEditTextToTimeBox(txt);
    }

    protected void setEditTextToTimeBox(EditText txt, Global.OnTimeChangeListener listener) {
        baseWindowObject.setEditTextToTimeBox(txt, listener);
    }

    protected void setTextViewToDateBox(TextView txt, String format, Global.OnDateChangeListener listener) {
        baseWindowObject.setTextViewToDateBox(txt, format, listener);
    }

    public void setViewEdgeClickedEvent(TextView view, ViewEdgeClickListener listener) {
        baseWindowObject.setViewEdgeClickedEvent(view, listener);
    }

    public void activateAutoCompleteTextViewDropDownButton(AutoCompleteTextView view) {
        baseWindowObject.activateAutoCompleteTextViewDropDownButton(view);
    }
    //endregion
}
