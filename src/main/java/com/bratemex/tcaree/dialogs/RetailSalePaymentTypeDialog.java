/*
 * Asks for a retail sale's payment type, cash or card, through two buttons or, when enabled in
 * Settings, configured hardware key codes. It reports the choice to the listener given to
 * setListener and closes. Back is ignored and the fragment is non-cancelable, so choosing a type
 * is the only way out.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.Settings;

public class RetailSalePaymentTypeDialog extends BaseDialogFragment
{
    /**
     * Must be set before the dialog is shown: every choice path calls it without a null check, so
     * a missing listener throws NullPointerException on the first choice.
     */
    private OnDialogClickListener listener;

    private Button btnNakit;
    private Button btnKrediKarti;

    private void initComponent(View view)
    {
        btnNakit = (Button) view.findViewById(R.id.btnNakit);
        btnKrediKarti = (Button) view.findViewById(R.id.btnKrediKarti);


        btnNakit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onDialogImageRunClick(Global.OdemeTipi.Nakit);
                dismiss();
            }
        });

        btnKrediKarti.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onDialogImageRunClick(Global.OdemeTipi.KrediKarti);
                dismiss();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.retail_sale_payment_type, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initComponent(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getActivity(), getTheme())
        {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event)
            {
                // Settings is queried on each key press. Cash is compared first, so if both
                // settings hold the same code, that key picks cash. Unmatched keys, or every key
                // when listening is off, go to the default handling.
                if (Settings.getRetailSaleListenKeyCode())
                {
                    if (Settings.getRetailSalePaymentCashKeyCode() == keyCode)
                    {
                        NakitClicked();
                        return true;
                    }

                    if (Settings.getRetailSalePaymentCardKeyCode() == keyCode)
                    {
                        KrediKartiClicked();
                        return true;
                    }
                }

                return super.onKeyDown(keyCode, event);
            }

            // Empty body, so back neither cancels nor dismisses and a payment type must be chosen.
            @Override
            public void onBackPressed()
            {
            }
        };

        return dialog;
    }

    public static RetailSalePaymentTypeDialog CreateNew()
    {
        RetailSalePaymentTypeDialog retailSalePaymentTypeDialog = new RetailSalePaymentTypeDialog();

        retailSalePaymentTypeDialog.setCancelable(false);

        return retailSalePaymentTypeDialog;
    }

    /**
     * Used by the key handler and does the same as the cash button: it reports the choice before
     * dismissing.
     */
    private void NakitClicked()
    {
        listener.onDialogImageRunClick(Global.OdemeTipi.Nakit);
        dismiss();
    }

    private void KrediKartiClicked()
    {
        listener.onDialogImageRunClick(Global.OdemeTipi.KrediKarti);
        dismiss();
    }

    public RetailSalePaymentTypeDialog setListener(OnDialogClickListener listener)
    {
        this.listener = listener;
        return this;
    }
}
