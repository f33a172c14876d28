/*
 * Hands the last generated PDF to the app whose package name is stored in CustomSettings, using an
 * ACTION_SEND intent limited to that package. If no package is set, it shows a toast and reports
 * failure without calling BeforePrinting.
 */
package com.bratemex.tcaree.printers;

import android.content.Intent;
import android.util.Log;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;

public class WifiPrinter extends basePrinter {

    public WifiPrinter(BaseActivity activity) {
        super(activity);
    }


    @Override
    public void print() {
        if (CustomSettings.getWiFiPrinterApplicationPackageName().isEmpty()) {
            getActivity().ShowLongToastAsync(getActivity().getString(R.string.ayarlardan_uygun_programi_seciniz));
            if (_listener != null) _listener.AfterPrinting(false);
        } else {
            if (_listener != null) _listener.BeforePrinting();
            try {
                // Success is reported once the activity starts, not when the other app finishes
                // printing. If the package has no matching activity, startActivity throws and
                // failure is reported.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, getActivity().getUriFromFile(CreateSummaryPDF.getLastGeneratedPDFFile()));
                intent.setPackage(CustomSettings.getWiFiPrinterApplicationPackageName());
                getActivity().startActivity(intent);

                if (_listener != null) _listener.AfterPrinting(true);
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
                if (_listener != null) _listener.AfterPrinting(false);
            }
        }
    }
}
