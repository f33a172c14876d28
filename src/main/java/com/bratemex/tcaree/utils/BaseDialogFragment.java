/*
 * Base dialog fragment that hands most of its helpers (date boxes, keyboard control, icons,
 * sounds, unit conversion, custom-field checks) to a BaseWindowObject created in onAttach, so
 * those helpers work only after the fragment is attached. It also reads NFC tags: handleNFCTag
 * takes an intent, pulls out the tag, and reports either the first NDEF record's parsed text or
 * the hex tag id through the NFC callback. getCariKoduFromNFCTag decrypts such a value and checks
 * its company prefix. Close asks an optional listener before dismissing and notifies it
 * afterwards.
 */
package com.bratemex.tcaree.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.inject.Inject;
import com.bratemex.tcaree.DB.ozelAlanItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Notice;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.progress.ACProgressFlower;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseDialogFragment extends DialogFragment {

    /**
     * getClass gives the runtime type, so log lines carry the concrete subclass name.
     */
    protected final String TAG = this.getClass().getSimpleName().toString();
    private BaseWindowObject baseWindowObject;

    /**
     * If injection has not filled this by attach time, onAttach builds one from the activity.
     */
    @Inject
    protected Notice notice;

    /**
     * Set in onAttach only when the concrete fragment implements the callback interface; the NFC
     * methods call it without a null check, so a subclass that handles NFC intents needs to
     * implement it.
     */
    BaseWindowObject.NFCCommunicater nfcCommunicater;
    /**
     * Replaced only while in read mode, so in any other mode the previously read tag stays.
     */
    private Tag nfcTag;
    /**
     * Starts in read mode, and nothing in this class changes it.
     */
    private BaseWindowObject.NFCWorkMode mNFCMode = BaseWindowObject.NFCWorkMode.MODE_READ;

    public BaseDialogFragment() {
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Every delegating helper below dereferences this object, so none of them may be called
        // before attach.
        baseWindowObject = new BaseWindowObject(activity);
        if (notice == null) notice = new Notice(activity);

        if(this instanceof BaseWindowObject.NFCCommunicater)
            nfcCommunicater = (BaseWindowObject.NFCCommunicater) this;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected Activity getOwnActivity(){
        return baseWindowObject.getActivity();
    }

    protected void setEditTextToDateBox(EditText et){
        baseWindowObject.setEditTextToDateBox(et);
    }

    protected void setEditTextToDateBox(EditText et,String dateFormat) {
        baseWindowObject.setEditTextToDateBox(et,dateFormat);
    }

    protected void setEditTextToDateBox(EditText et, String timezone, Global.OnDateChangeListener dateChangeListener) {
        baseWindowObject.setEditTextToDateBox(et, timezone, dateChangeListener);
    }

    protected void setEditTextToDateTimeBox(EditText et){
        baseWindowObject.setEditTextToDateTimeBox(et);
    }

    protected void setEditTextToTimeBox(EditText et){
        baseWindowObject.setEditTextToTimeBox(et);
    }

    public void activateAutoCompleteTextViewDropDownButton(final AutoCompleteTextView autoCompleteTextView){

        // Only a tap on the right edge acts, opening the suggestion list; both handlers return
        // false.
        baseWindowObject.setViewEdgeClickedEvent(autoCompleteTextView, new BaseActivity.ViewEdgeClickListener() {
            @Override
            public boolean LeftClicked(View textView) {
                return false;
            }

            @Override
            public boolean RigthClicked(View textView) {
                autoCompleteTextView.showDropDown();
                return false;
            }
        });

    }

    public void setViewEdgeClickedEvent(final TextView view, final BaseActivity.ViewEdgeClickListener viewEdgeClickListener){
        baseWindowObject.setViewEdgeClickedEvent(view, viewEdgeClickListener);
    }

    protected void setOzelAlanVisibility(EditText EdtBox, ozelAlanItem ozelAlan){
        baseWindowObject.setOzelAlanVisibility(EdtBox, ozelAlan);
    }

    protected String getOzelAlanValidationError(EditText EdtBox){
        return baseWindowObject.getOzelAlanValidationError(EdtBox);
    }

    protected String getOzelAlanDefaultValue(EditText EdtBox){
        return baseWindowObject.getOzelAlanDefaultValue(EdtBox);
    }

    protected void OpenKeyBoard(){
        baseWindowObject.OpenKeyBoard();
    }

    protected void OpenKeyBoard(final EditText txtTar){
        baseWindowObject.OpenKeyBoard(txtTar);
    }

    protected void OpenKeyBoardWithDelay(final int MiliSecond){
        baseWindowObject.OpenKeyBoardWithDelay(MiliSecond);
    }

    protected void OpenKeyBoardWithDelay(){
        // Defaults to a 500 ms delay.
        baseWindowObject.OpenKeyBoardWithDelay(500);
    }

    protected void OpenKeyBoardWithDelay(final EditText txtTar){
        baseWindowObject.OpenKeyBoardWithDelay(txtTar);
    }

    protected void OpenKeyBoardWithDelay(final EditText txtTar, final int MiliSecond){
        baseWindowObject.OpenKeyBoardWithDelay(txtTar, MiliSecond);
    }

    protected void CloseKeyboard2(){
        // Hides the keyboard through the dialog window's input mode rather than through
        // BaseWindowObject, so the dialog must already exist.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    protected void CloseKeyboard(){
        baseWindowObject.CloseKeyboard();
    }

    protected void CloseKeyboardWithDelay(){
        CloseKeyboardWithDelay(500);
    }

    protected void CloseKeyboardWithDelay(int MiliSecond){
        baseWindowObject.CloseKeyboardWithDelay(MiliSecond);
    }

    protected void AddOnTouchCloseKeyboard(final View view){
        baseWindowObject.AddOnTouchCloseKeyboard(view);
    }

    /**
     * Every record's payload is parsed, but only the first is forwarded as the tag id, with true
     * marking an NDEF read; an empty array returns without any callback.
     */
    private void displayMessages(NdefRecord[] messages) {
        if (messages.length == 0)
            return;

        List<String> records = new ArrayList<>();
        for (int i = 0; i < messages.length; i++) {
            String str = baseWindowObject.nfcParsePayload(messages[i]);
            records.add(str);
        }

        String tag_id = records.get(0);
        nfcCommunicater.NFC_Readed(tag_id, true);
    }

    /**
     * Intents that BaseWindowObject does not recognise as NFC are logged and ignored. In read mode
     * the tag comes from EXTRA_TAG. If the tag counts as writable, its cached NDEF records are
     * used; otherwise its raw id bytes are hex-encoded and passed with false.
     */
    protected void handleNFCTag(Intent nfcIntent) {

        if (!baseWindowObject.isNFCIntent(nfcIntent)) {
            Log.w(TAG, "Non-NDEF action in intent - returning");
            return;
        }

        if (mNFCMode == BaseWindowObject.NFCWorkMode.MODE_READ)
            nfcTag = nfcIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (nfcTag != null) {
            if (mNFCMode == BaseWindowObject.NFCWorkMode.MODE_READ) {
                if (baseWindowObject.tagIsWritable(nfcTag)) {
                    Ndef ndef = Ndef.get(nfcTag);
                    // The cached message is the one captured when the tag was discovered, so no
                    // further I/O with the tag happens here; it is null when the tag carried none.
                    NdefMessage ndefMessage = ndef.getCachedNdefMessage();
                    if (ndefMessage != null) {
                        NdefRecord[] messages = ndefMessage.getRecords();
                        displayMessages(messages);
                    } else {
                        Log.w(TAG, "No cached NDEF message");
                    }
                } else {
                    String tag_id = MCrypt.bytesToHex(nfcTag.getId());
                    nfcCommunicater.NFC_Readed(tag_id, false);
                }
            }
        }

    }

    /**
     * Decrypts the text, trims it and splits it on "~". If the first part matches the company
     * code, the second part is returned: decrypted "ABC~C001" with company code "abc" yields
     * "C001". A mismatch shows one toast, and any exception (a decrypt failure, or no second part)
     * shows another; both return an empty string.
     */
    protected String getCariKoduFromNFCTag(String tag_id){

        MCrypt mcrypt = new MCrypt();

        String cariKodu = "";

        try{

            tag_id = new String(mcrypt.decrypt(tag_id)).trim();

            String[] deger = tag_id.split("~");

            // Upper-casing both sides makes the comparison case-insensitive.
            if(deger[0].toUpperCase().equals(Settings.getCompanyCode().toUpperCase())){
                cariKodu = deger[1];
            }else{
                notice.showShortToast(R.string.etiket_dogru_degil);
            }

        }catch (Exception e){
            e.printStackTrace();
            notice.showShortToast(R.string.etiket_formati_uygun_degil);
        }

        return cariKodu;

    }

    protected Drawable getFaIcon(int icon, int icon_size, int icon_color){
        return baseWindowObject.getFaIcon(icon, icon_size, icon_color);
    }

    protected Drawable getFaIcon(int icon, int icon_color){
        // Uses a default icon size of 26.
        return baseWindowObject.getFaIcon(icon, 26, icon_color);
    }

    protected int getProgressDialogTextColor(){
        return baseWindowObject.getProgressDialogTextColor();
    }

    protected int getProgressDialogBackColor(){
        return baseWindowObject.getProgressDialogBackColor();
    }

    protected ACProgressFlower getProgressFlower(int size){
        return baseWindowObject.getProgressFlower(size);
    }

    protected void Vibrate(int MiliSecond){
        baseWindowObject.Vibrate(MiliSecond);
    }

    protected void PlayMP3(int resourceID){
        baseWindowObject.PlayMP3(resourceID);
    }

    protected void PlayDefaultSound(int soundTypeID){
        baseWindowObject.PlayDefaultSound(soundTypeID);
    }

    protected void PlaySound(Uri soundUri){
        baseWindowObject.PlaySound(soundUri);
    }

    protected int ConvertToDP(int px){
        return baseWindowObject.ConvertToDP(px);
    }

    protected int ConvertToPixel(double dp){
        return baseWindowObject.ConvertToPixel(dp);
    }

    /**
     * When no listener is set, Close always dismisses.
     */
    private DialogFragmentActionListener dialogFragmentActionListener = null;

    /**
     * Returns this so the call can be chained.
     */
    public BaseDialogFragment setDialogTargetFragment(Fragment targetFragment, int requestCode) {
        setTargetFragment(targetFragment, requestCode);
        return this;
    }

    public void setDialogFragmentActionListener(DialogFragmentActionListener dialogFragmentActionListener) {
        this.dialogFragmentActionListener = dialogFragmentActionListener;
    }

    /**
     * Closing can veto the close: when it returns false, nothing is dismissed and Closed is not
     * called; otherwise Closed runs after dismiss.
     */
    public void Close() {
        boolean closable = true;

        if (dialogFragmentActionListener != null)
            closable = dialogFragmentActionListener.Closing();

        if (closable)
            dismiss();

        if (dialogFragmentActionListener != null && closable)
            dialogFragmentActionListener.Closed();

    }

    public interface DialogFragmentActionListener {
        boolean Closing();
        void Closed();
    }

    public void currencyEditTextToNumeric(View edView){ baseWindowObject.currencyEditTextToNumeric(edView); }

    protected Uri getUriFromFile(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getOwnActivity(), "com.bratemex.tcaree.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

}
