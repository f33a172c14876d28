/*
 * Shows one report chosen by the integer REPORT_TYPE extra. onCreate turns that extra into _tip,
 * and initializeComponents builds the matching IReportTemplate, places its parameter view in the
 * placeholder and wires the three buttons. Running a report, either at start or from the run
 * button after Validation passes, calls RunReport. The run button then opens SummaryActivity with
 * the report's data source when a matching count is above zero; otherwise, like the start run, it
 * loads the report's PDF file into the PDFView. The share button sends that same file through a
 * chooser, so _tip and report must be set before any button is used.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.reports.CariHareketleri;
import com.bratemex.tcaree.reports.CariTanimlari;
import com.bratemex.tcaree.reports.CekHareketleri;
import com.bratemex.tcaree.reports.GunSonu;
import com.bratemex.tcaree.reports.IReportTemplate;
import com.bratemex.tcaree.reports.KasaHareketleri;
import com.bratemex.tcaree.reports.KumulatifStokHareket;
import com.bratemex.tcaree.reports.PlasiyerGunSonu;
import com.bratemex.tcaree.reports.StokHareketleri;
import com.bratemex.tcaree.reports.StokTanimlari;
import com.bratemex.tcaree.utils.BaseActivity;
import com.octo.android.robodemo.RoboDemo;

public class ReportViewerActivity extends BaseActivity {

    public final String TAG = getClass().getName();

    private ImageView btnSharePDF, btnRunReport, btnParameters;
    private TextView txtHeader;
    private LinearLayout parameterPlaceHolder;
    private IReportTemplate report;
    /**
     * Set in onCreate before initializeComponents runs, because the switch there reads it; a null
     * value makes that switch throw, which the catch around it absorbs.
     */
    private Global.ReportTypes _tip;
    private PDFView pdfView;

    /**
     * Extra key read only by the report types that take a code; if the extra is absent, getString
     * gives null and that null is passed to the report constructor.
     */
    public static final String CARI_KODU = "CariKodu";
    public static final String REPORT_TYPE = "ReportType";

    private void initializeComponents() {
        btnSharePDF = (ImageView) findViewById(R.id.sharePDF);
        btnRunReport = (ImageView) findViewById(R.id.runReport);
        btnParameters = (ImageView) findViewById(R.id.btnParameters);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        pdfView = (PDFView) findViewById(R.id.pdfview);
        parameterPlaceHolder = (LinearLayout) findViewById(R.id.parametersHolder);

        try {
            // Enum values without a case leave report null, so the first report call below throws
            // and the catch handles it.
            switch (_tip) {
                case StokTanimlari:
                    report = new StokTanimlari(this);
                    break;
                case CariTanimlari:
                    report = new CariTanimlari(this);
                    break;
                case StokHareketleri:
                    report = new StokHareketleri(this, this.getIntent().getExtras().getString(CARI_KODU));
                    break;
                case CariHareketleri:
                    report = new CariHareketleri(this, this.getIntent().getExtras().getString(CARI_KODU));
                    break;
                case KasaHareketleri:
                    report = new KasaHareketleri(this);
                    break;
                case CekHareketleri:
                    report = new CekHareketleri(this);
                    break;
                case PlasiyerGunSonu:
                    report = new PlasiyerGunSonu(this);
                    break;
                case GunSonu:
                    report = new GunSonu(this);
                    break;
                case KumulatifStokHareket:
                    report = new KumulatifStokHareket(this);
                    break;
                case KumulatifStokHareketZiyaret:
                    report = new KumulatifStokHareket(this, this.getIntent().getExtras().getString(CARI_KODU));
                    break;
            }
            // The parameter view is attached to the placeholder before InitalizeForm is called on
            // the report.
            txtHeader.setText(report.getReportName());
            parameterPlaceHolder.addView(report.getView());
            report.InitalizeForm();
        } catch (Exception ex){
            if(ex.getLocalizedMessage() != null && !ex.getLocalizedMessage().isEmpty())
                Toast.makeText(this,ex.getLocalizedMessage(),Toast.LENGTH_LONG).show();
        }

        btnParameters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the current visibility, so each click alternates between collapse and
                // expand and swaps the arrow icon to match.
                if (parameterPlaceHolder.getVisibility() == View.VISIBLE)
                    collapseParameters();
                else
                    expandParameters();

            }
        });

        btnRunReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing runs unless the report accepts its parameters; the viewer is recycled
                // after RunReport so the old document is cleared before a summary or a new PDF is
                // shown.
                if(report.Validation()){
                    report.RunReport();
                    pdfView.recycle();

                    // A count above zero for this report screen and subtype sends the user to the
                    // summary screen, with the screen type, the subtype value and the report's
                    // serializable data source in the extras, instead of showing the PDF.
                    if (Collection.islemDokumleri.getCount(Global.EkranTipleri.Rapor.getIslemDokumText(), _tip.getValue()) > 0) {
                        Bundle args = new Bundle();
                        args.putInt(MainMenuActivity.HAREKET_TIPI, Global.EkranTipleri.Rapor.getValue());
                        args.putInt("SubScreenType", _tip.getValue());
                        args.putSerializable("DataSource", report.getDataSource());

                        Intent intent = new Intent(ReportViewerActivity.this, SummaryActivity.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    } else {
                        LoadPDF();
                    }
                }
            }
        });

        btnSharePDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // A wildcard MIME type lets any app that accepts a stream appear in the
                    // chooser.
                    sharingIntent.setType("*/*");
                    Uri screenshotUri = getUriFromFile(report.getPDFFile());
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        });
    }

    private void LoadPDF() {
        try {
            // When the file does not exist, no task starts and no message is shown.
            if (report.getPDFFile().exists()) {
                new AsyncTask<Void, Void, Void>() {
                    // The dialog is built when the task object is created, on the UI thread, with
                    // colours taken from the base activity's getters.
                    ACProgressFlower progressDialog = new ACProgressFlower.Builder(ReportViewerActivity.this)
                            .text(getString(R.string.hazirlaniyor))
                            .themeColor(getProgressDialogTextColor())
                            .textColor(getProgressDialogTextColor())
                            .fadeColor(getProgressDialogBackColor())
                            .bgColor(getProgressDialogBackColor())
                            .build();

                    @Override
                    protected void onPreExecute() {
                        progressDialog.show();
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        progressDialog.dismiss();
                    }

                    @Override
                    protected Void doInBackground(Void... news) {
                        try {
                            Log.v(TAG, "Loading " + report.getPDFFile().getAbsolutePath());
                            // PDFView is a view, so the load is posted back to the UI thread;
                            // doInBackground returns right after posting, so the "Loaded" log and
                            // the dialog dismissal can come before rendering finishes.
                            ReportViewerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setPDFViewerConfigurations(pdfView.fromFile(report.getPDFFile()))
                                            .load();
                                }
                            });
                            Log.v(TAG, "Loaded " + report.getPDFFile().getAbsolutePath());
                        } catch (Exception e) {
                            Log.d(TAG, e.toString());
                        }
                        return null;
                    }
                }.execute();
                System.gc();
            }
        } catch (Exception e){
            Log.d(TAG, e.toString());
        }
    }

    private void collapseParameters() {
        Global.collapse(parameterPlaceHolder);
        btnParameters.setImageResource(R.drawable.down_w);
    }

    private void expandParameters() {
        Global.expand(parameterPlaceHolder);
        btnParameters.setImageResource(R.drawable.up_w);
    }

    /**
     * Maps null to an empty string and anything else through String.valueOf, for example 5 becomes
     * "5".
     */
    private String nullStringController(Object obj) {
        if (obj == null)
            return "";
        else
            return String.valueOf(obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_viewer);

        try {
            // getExtras() must be non-null here; otherwise the exception skips
            // initializeComponents and is handled below.
            _tip = Global.ReportTypes.ToEnum(this.getIntent().getExtras().getInt(REPORT_TYPE));
            initializeComponents();
            // Reports that run on start skip Validation and the summary-count check and go
            // straight to the PDF; other reports open the parameter panel for input.
            if (report.getRunOnStart()) {
                report.RunReport();
                LoadPDF();
            } else {
                // open parameters column
                expandParameters();
            }
        } catch (Exception ex){
            if(ex.getLocalizedMessage() != null && !ex.getLocalizedMessage().isEmpty())
                Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void displayHelpIfNeeded() {
        // The result of isNeverShowAgain is not used, so this override shows no help screen
        // itself.
        RoboDemo.isNeverShowAgain(this, HELP_ACTIVITY_ID);
    }
}
