/*
 * Shows a dialog with a title, one editable text field and a confirm button, all configured by
 * chained setters before the dialog is shown. onCreateView reads the stored fields once to fill
 * the layout, choose the keyboard type and wire the buttons, so setter calls made after the view
 * exists have no visible effect. On confirm, the text goes to the ButtonClickedEvent if one was
 * set, otherwise to the host activity's Communicater together with the fragment tag and the
 * transfer Bundle. The keyboard is then hidden and the dialog dismissed. The hosting activity must
 * implement Communicater, because onAttach casts it unconditionally.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseDialogFragment;

public class InputBoxDialog extends BaseDialogFragment {
	/**
	 * NUMERIC and DECIMAL also center the text and make the decrement and increment buttons
	 * visible; the two text modes leave those buttons as the layout defines them.
	 */
	public enum InputTypes{ SINGLE_LINE, MULTI_LINE, NUMERIC, DECIMAL }
	
    /**
     * Receives the fragment tag, the entered text and the Bundle given to setTransferData, which
     * may be null; it is called only when no ButtonClickedEvent is set.
     */
    public interface Communicater {
        void InputBoxDialog_ButtonClicked(String tag, String note, Bundle data);
    }
    public interface ButtonClickedEvent   { public void Clicked(String note); }
    public interface NoteImageClickedEvent{ public void Clicked(String note); }

    
	/**
	 * Assigned in onAttach by casting the activity, so a host that does not implement Communicater
	 * throws ClassCastException at attach time.
	 */
	Communicater communicater;
	
	public static InputBoxDialog CreateNew() 							{ return new InputBoxDialog(); }
	
	
	/**
	 * Start of Parameters
	 * */
	Bundle _transferedData 				= null;
	
	/**
	 * Text settings default to empty strings; an empty _buttonText makes the confirm button show
	 * R.string.kaydet, and setButtonText must not receive null because onCreateView calls isEmpty
	 * on it.
	 */
	String _headerText 					= "";
	String _noteText 					= "";
	String _noteHint 					= "";
	String _buttonText 					= "";
	InputTypes _inputType 				= InputTypes.SINGLE_LINE;
	
	/**
	 * Drawable resource ids for the field's left and right edges; 0 means no drawable, and if both
	 * are 0 no edge click handling is installed.
	 */
	int _leftImage						= 0;
	int _rightImage						= 0;
	
	NoteImageClickedEvent _leftImageClickFunction	 = null;
	NoteImageClickedEvent _rightImageClickFunction	 = null;
	ButtonClickedEvent _buttonClickFunction			 = null; 
	
	/**
	 * Each setter stores its value and returns this so that calls can be chained after CreateNew.
	 */
	public InputBoxDialog setHeaderText(String value)   		  		{ _headerText = value; return this; }
	public InputBoxDialog setNoteText(String value) 		 	  		{ _noteText = value; return this; }
	public InputBoxDialog setNoteHint(String value) 			  		{ _noteHint = value; return this; }
	public InputBoxDialog setButtonText(String value) 			 		{ _buttonText = value; return this; }

	public InputBoxDialog setInputType(InputTypes value)	 			{ _inputType = value; return this; }
	public InputBoxDialog setTransferData(Bundle value) 		 		{ _transferedData = value; return this; }

	public InputBoxDialog setLeftImage(int res) 		 				{ _leftImage = res; return this; }
	public InputBoxDialog setRightImage(int res) 			 			{ _rightImage = res; return this; }

	public InputBoxDialog setLeftImageClickedFunction(NoteImageClickedEvent value) 	 	{ _leftImageClickFunction = value; return this; }
	public InputBoxDialog setRightImageClickedFunction(NoteImageClickedEvent value) 	{ _rightImageClickFunction = value; return this; }
	public InputBoxDialog setButtonClickedFunction(ButtonClickedEvent value)			 { _buttonClickFunction = value; return this; }
	/**
	 * End of Parameters
	 * */

	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		communicater = (Communicater) activity;
	}
	
	EditText txtNote; Button btnSave, btnDec, btnInc;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_input_box, null);
		
		txtNote = (EditText)view.findViewById(R.id.txtNote);
		btnSave = (Button) view.findViewById(R.id.btnSave);
        btnDec = (Button) view.findViewById(R.id.btnDec);
        btnInc = (Button) view.findViewById(R.id.btnInc);


        ((TextView) view.findViewById(R.id.title)).setText(_headerText);

        txtNote.setText(_noteText);
		txtNote.setHint(_noteHint);
        if(_buttonText.isEmpty())   btnSave.setText(getString(R.string.kaydet));
		else 				        btnSave.setText(_buttonText);
		
		switch (_inputType) {
		case MULTI_LINE:
			txtNote.setSingleLine(false);
			// IME_FLAG_NO_ENTER_ACTION makes Enter insert a new line instead of triggering an
			// editor action.
			txtNote.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
			txtNote.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			break;
		case SINGLE_LINE: 
			txtNote.setSingleLine(true);
			txtNote.setInputType( InputType.TYPE_CLASS_TEXT);
			break;
		case NUMERIC: 
			txtNote.setInputType(InputType.TYPE_CLASS_NUMBER);
			txtNote.setGravity(Gravity.CENTER);
			btnDec.setVisibility(View.VISIBLE);
			btnInc.setVisibility(View.VISIBLE);
			break;
		case DECIMAL: 
			txtNote.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);									
			txtNote.setGravity(Gravity.CENTER);
			btnDec.setVisibility(View.VISIBLE);
			btnInc.setVisibility(View.VISIBLE);
			break;
		}

        btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // A ButtonClickedEvent takes precedence, and in that case the Communicater and the
                // transfer Bundle are not used.
                if(_buttonClickFunction == null){
                    communicater.InputBoxDialog_ButtonClicked(getTag(), txtNote.getText().toString(), _transferedData);
                }
                else _buttonClickFunction.Clicked(txtNote.getText().toString());

                // The keyboard is hidden through the fragment view's window token before dismiss,
                // while that view is still attached.
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                InputBoxDialog.this.dismiss();
			}
		});
		
		btnDec.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps the value by one, parsed as double in DECIMAL mode and as int otherwise;
				// for example, "2.5" becomes "1.5" in DECIMAL, while in NUMERIC "2.5" or empty
				// text fails to parse and the catch resets the field to "1".
				try{
					if(_inputType == InputTypes.DECIMAL){
						double value = Double.parseDouble(txtNote.getText().toString());
						txtNote.setText(String.valueOf(value-1));
					}
					else{
						int value = Integer.parseInt(txtNote.getText().toString());
						txtNote.setText(String.valueOf(value-1));
					}
				
					txtNote.selectAll();
				}catch (Exception e) { txtNote.setText("1"); }
			}
		});
		
		// Mirrors the decrement handler: for example, "7" becomes "8" in NUMERIC and "7" becomes
		// "8.0" in DECIMAL, because String.valueOf prints doubles with a fraction.
		btnInc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					if(_inputType == InputTypes.DECIMAL){
						double value = Double.parseDouble(txtNote.getText().toString());
						txtNote.setText(String.valueOf(value+1));
					}
					else{
						int value = Integer.parseInt(txtNote.getText().toString());
						txtNote.setText(String.valueOf(value+1));
					}
					
					txtNote.selectAll();
				}catch (Exception e) { txtNote.setText("1"); }
			}
		});
		
		if(MaterialDialog.isLollipop()) 
			btnSave.setBackgroundResource(android.R.color.transparent);

		// All of the prefilled text is selected so that typing replaces it, and the field takes
		// focus.
		txtNote.selectAll();
		txtNote.requestFocus();
		txtNote.setCompoundDrawablesWithIntrinsicBounds(_leftImage, 0, _rightImage, 0);
		
		if(_leftImage != 0 || _rightImage != 0){
			// Each edge callback receives the current text, and it only runs if the matching image
			// function was set.
			setViewEdgeClickedEvent(txtNote, new BaseActivity.ViewEdgeClickListener() {
				@Override
				public boolean RigthClicked(View v) {
                    if(_rightImageClickFunction != null) _rightImageClickFunction.Clicked(txtNote.getText().toString());
					return false;
				}
				
				@Override
				public boolean LeftClicked(View v) {
                    if(_leftImageClickFunction != null) _leftImageClickFunction.Clicked(txtNote.getText().toString());
					return false;
				}
			});
		}

 		return view;
	}


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // requestFeature must happen before content is added, which is why the title bar is
        // removed here rather than in onCreateView.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }
}
