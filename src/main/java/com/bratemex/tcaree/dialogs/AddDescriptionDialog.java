/*
 * Shows a dialog with a text field and a save button. Pressing save hands the entered text to the
 * hosting activity through Communicater and then dismisses the dialog.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.utils.BaseDialogFragment;

public class AddDescriptionDialog extends BaseDialogFragment {
  public final String TAG = this.getClass().getName();
  private EditText txtAciklama;
  private TextView txtHeader;
  Communicater communicater;

  public interface Communicater {
    public void AddDescriptionDialogData(String result);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The hosting activity must implement Communicater, or this cast throws ClassCastException
    // when the fragment attaches.
    this.communicater = (Communicater) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_add_description, null);
    getDialog().setTitle(getString(R.string.kasa_hareketi));
    txtAciklama = (EditText) rootView.findViewById(R.id.txtAciklama);
    txtHeader = (TextView) rootView.findViewById(R.id.dialog_header);
    Button btnKaydet = (Button) rootView.findViewById(R.id.btnKaydet);
    btnKaydet.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is passed exactly as entered, even when empty, to the listener set in onAttach,
        // before dismiss() closes the dialog.
        communicater.AddDescriptionDialogData(txtAciklama.getText().toString());
        dismiss();
      }
    });
    // When MaterialDialog.isLollipop() returns true, the save button's background is made
    // transparent.
    if (MaterialDialog.isLollipop()) {
      btnKaydet.setBackgroundResource(android.R.color.transparent);
    }
    return rootView;
  }

}
