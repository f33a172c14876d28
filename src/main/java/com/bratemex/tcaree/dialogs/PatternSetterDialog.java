/*
 * Lets the user set a pattern by drawing it twice, and stores it through CustomSettings only when
 * both draws match. The first draw is kept in myPassWord, and each later draw is compared with it.
 * On a match the pattern is saved at once, and a confirmation toast and dismissal follow one
 * second later. On a mismatch an error toast is shown and the first draw is kept. The shared
 * pattern layout is reused with its change-user button hidden.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.pattern.PatternLockView;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.CustomSettings;

public class PatternSetterDialog extends BaseDialogFragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private TextView lblPatternUserInfo;
	private View btnChangeUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login_pattern, null);

		lblPatternUserInfo = (TextView) view.findViewById(R.id.lblPatternUserInfo);
		btnChangeUser = view.findViewById(R.id.btnChangeUser);
		patternLockView = (PatternLockView) view.findViewById(R.id.patternLockView);

		// The label combines the value from CustomSettings.getPlasiyerKodu() with the instruction
		// string, separated by a space.
		lblPatternUserInfo.setText(CustomSettings.getPlasiyerKodu() + " " + getString(R.string.desen_belirleyin));
		btnChangeUser.setVisibility(View.GONE);
		
		patternLockView.setCallBack(new PatternLockView.CallBack() {

			@Override
			public int onFinish(final PatternLockView.Password password) {
				Log.d(TAG, "pattern drawn");
				
				// An empty myPassWord means this is the first draw. PatternLockView interprets the
				// return codes: CODE_PASSWORD_CORRECT on a first draw or a match, CODE_PASSWORD_ERROR
				// on a mismatch.
				if (myPassWord.isEmpty()){
					myPassWord = password.string;
					PatternSetterDialog.this.notice.showLongToast(R.string.deseni_tekrar_giriniz);

					return PatternLockView.CODE_PASSWORD_CORRECT;
				}
				else if (password.string.equals(myPassWord)) {
					
					// Saving happens immediately; only the toast and the dismissal wait for the
					// delay.
					CustomSettings.setPatternPassword(getActivity(), myPassWord);
					
					// The one-second delay lets the drawn pattern stay visible before the dialog
					// closes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							PatternSetterDialog.this.notice.showLongToast(R.string.desen_ayarlandi);
							PatternSetterDialog.this.dismiss();
						}
					}, 1000);

					return PatternLockView.CODE_PASSWORD_CORRECT;
				} else {
					// myPassWord is not cleared here, so every later draw is still compared
					// against the first one.
					PatternSetterDialog.this.notice.showLongToast(R.string.hatali_desen);					
					
					return PatternLockView.CODE_PASSWORD_ERROR;
				}
			}
		});

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return d;
	}

	public static PatternSetterDialog CreateNew() {
		return new PatternSetterDialog();
	}

	/**
	 * Starts empty for each new instance; an empty value is what marks the next draw as the first.
	 */
	private String myPassWord = "";
	private PatternLockView patternLockView;
	
	@SuppressWarnings("unused")
	private void setMenuPageAnimation_RightToLeft(){
	}
}
