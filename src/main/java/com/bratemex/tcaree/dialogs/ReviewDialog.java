/*
 * Asks the user in two steps whether they are satisfied and, if not, collects and sends a written
 * review. The isUserSatisfied flag is the state both buttons share. In the first step Yes reports
 * true to the listener and closes. No switches the layout to a second step with a text box and
 * relabels the buttons as send and cancel. In the second step Yes checks that the text is not
 * empty, reports false and starts SendReviewTask, which posts the review with company and user
 * identifiers to the server while a progress indicator is shown.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewDialog extends BaseDialogFragment {


    /**
     * Log tag for SendReviewTask's error logging, taken from the runtime class name.
     */
    public final String TAG = getClass().getName();
    /**
     * Receives the outcome. While it is null, the Yes button only dismisses the dialog, so no
     * review is sent even in the second step.
     */
    ReviewDialogCompleteListener listener;

    private LinearLayout lytFirstStep;
    private LinearLayout lytSecondStep;
    private LinearLayout lytButtons;
    private ImageView imgClose;
    private Button btnYes;
    private Button btnNo;
    private EditText txtReview;

    /**
     * True while the first step is shown. The No button sets it to false once and nothing sets it
     * back, so it decides what each button does.
     */
    private boolean isUserSatisfied = true;

    //region UI Interactions
    private boolean controlValidation() {
        // Only an exactly empty string fails, so whitespace passes. On failure the field shows an
        // error and the caller returns before dismiss, which keeps the dialog open.
        if (txtReview.getText().toString().equals("")) {
            txtReview.setError(getResources().getString(R.string.not_null));
            return false;
        }

        return true;
    }
    //endregion


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_review_app, null);
        getDialog().setTitle(getString(R.string.satisfied_our_application));

        lytFirstStep = (LinearLayout) view.findViewById(R.id.lytFirstStep);
        lytSecondStep = (LinearLayout) view.findViewById(R.id.lytSecondStep);
        lytButtons = (LinearLayout) view.findViewById(R.id.lytBtns);
        imgClose = (ImageView) view.findViewById(R.id.imgExit);
        btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo = (Button) view.findViewById(R.id.btnNo);
        txtReview = (EditText) view.findViewById(R.id.txtReview);

        //region OnClick Events
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener is told false before the task is created. The task constructor
                    // reads the review text and builds its progress view before dismiss runs.
                    if (!isUserSatisfied) {
                        if (!controlValidation())
                            return;
                        listener.Complete(false);//Kullanıcı Memnun Değil çünkü
                        new SendReviewTask().execute();
                    } else {
                        listener.Complete(true);//kullanıcı memnun bir sonraki adım
                    }
                }
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the second step No acts as cancel: it reports false and closes without
                // sending anything.
                if (!isUserSatisfied) {
                    if (listener != null) //Kapat
                        listener.Complete(false);
                    dismiss();
                } else {
                    isUserSatisfied = false;
                    lytFirstStep.setVisibility(View.GONE);
                    lytSecondStep.setVisibility(View.VISIBLE);
                    btnYes.setText(R.string.gonder);
                    btnNo.setText(R.string.iptal_et);

                    // The cast requires the buttons row to sit inside a RelativeLayout. The rule
                    // places the row below the review box so the text field does not overlap it.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lytButtons.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.lytSecondStep);
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing by the icon reports false at either step, the same as cancel.
                if (listener != null) //Kapat
                    listener.Complete(false);
                dismiss();
            }
        });
        //endregion

        return view;
    }

    public static ReviewDialog CreateNew() {
        return new ReviewDialog();
    }

    /**
     * Returns this so it can be chained onto CreateNew before the dialog is shown.
     */
    public ReviewDialog setCompletetListener(ReviewDialogCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ReviewDialogCompleteListener {
        /**
         * The argument is true only when the user answered Yes to the first question.
         */
        void Complete(boolean show_next_screen);
    }

    /**
     * Only the network send runs off the UI thread. The progress dialog and screen flag are set in
     * onPreExecute and undone in onPostExecute.
     */
    public class SendReviewTask extends AsyncTask<String, String, String> {

        ACProgressFlower dialog = null;
        String review = "";
        JSONObject jObject;

        public SendReviewTask() {
            review = txtReview.getText().toString();

            dialog = new ACProgressFlower.Builder(getOwnActivity())
                    .text(getString(R.string.gonderiliyor___))
                    .sizeRatio(0.5f)
                    .themeColor(getProgressDialogTextColor())
                    .textColor(getProgressDialogTextColor())
                    .fadeColor(getProgressDialogBackColor())
                    .bgColor(getProgressDialogBackColor())
                    .build();
        }

        @Override
        protected void onPreExecute() {
            // Keeps the screen on while sending; onPostExecute clears the flag on the same
            // activity window.
            getOwnActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The progress view cannot be closed by back or an outside tap, so it stays until
            // onPostExecute.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {


            try {

                // The body is HTML-style text with </br> breaks: a heading, a blank line, five
                // identifier lines, another blank line, then the review.
                StringBuilder reviewBuilder = new StringBuilder("tcaree De\u011ferlendirme").append("</br>").append("</br>")
                        .append("Company Code: " + Settings.getCompanyCode()).append("</br>")
                        .append("Company Name: " + Global.UserInformation.getSirketAdi()).append("</br>")
                        .append("Android ID: " + Global.getAndroidID()).append("</br>")
                        .append("User Code: " + CustomSettings.getPlasiyerKodu()).append("</br>")
                        .append("User Name: " + Global.UserInformation.getAdSoyad()).append("</br>")
                        .append("</br>").append(review).append("</br>");


                JSONObject holder = new JSONObject();
                try {
                    // The whole body travels under the single key mail_body, and the server reply
                    // is passed to notice.showLongToast.
                    holder.put("mail_body", reviewBuilder.toString());
                    String response = Global.send2server(holder, "send_user_review.php");
                   notice.showLongToast(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return e.toString();
                }

            } catch (Exception e) {
                Log.e(TAG, "SendReviewTask", e);
                return e.toString();
            }
            // The result is empty on success. On failure it holds the error, which onPostExecute
            // shows to the user.
            return "";

        }

        @Override
        protected void onPostExecute(String result) {

            // The isShowing check avoids dismissing a progress view that is already gone.
            if (dialog.isShowing())
                dialog.dismiss();
            getOwnActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // A null or empty result means success, so only error text reaches this toast.
            if (result != null && !result.isEmpty())
                notice.showLongToast(result);
        }
    }
}
