/*
 * Produces a PDF of cheque movements within a date range, split into a received table and a given
 * table. InitalizeForm looks up two date fields, defaults them to seven days ago and today, and
 * opens a date picker when either field is tapped. RunReport reads the fields, fetches rows from
 * Collection.odeme, routes each row by its movement type into one of the two tables, and writes
 * each table under a title showing the range. The document is closed whether or not the run
 * succeeds, and getDataSource returns the list from the last run.
 */
package com.bratemex.tcaree.reports;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.odemeListItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CekHareketleri extends IReportTemplate {
    private List<odemeListItemForPrint> reportList;
    private EditText txtBasTar, txtBitTar;

    public CekHareketleri(BaseActivity activity) {
        super(activity, "cek_hareketleri.pdf", activity.getString(R.string.cek_hareketleri));
    }

    private void initComponent() {
        txtBasTar = (EditText) _activity.findViewById(R.id.txtBasTarih);
        txtBitTar = (EditText) _activity.findViewById(R.id.txtBitTarih);

        // The default start is seven days before today, and Calendar rolls back across a month
        // boundary if needed; for example, a run on the 3rd starts on the 26th of the previous
        // month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(c.getTime()));
        txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));

        // The picker opens only on ACTION_UP, so one tap opens it once rather than on every down
        // or move event. Returning false leaves the field's own touch handling in place.
        txtBasTar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    showDatePicker(txtBasTar);
                return false;
            }
        });
        txtBitTar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    showDatePicker(txtBitTar);
                return false;
            }
        });
    }

    private void showDatePicker(TextView txtEdt){
        Global.OpenDatePicker(_activity.getFragmentManager(), txtEdt);
    }

    /**
     * The start date is widened to 00:00:00 and the end date to 23:59:59, so both boundary days
     * are included in full. Each day-month-year text is converted to year-month-day order before
     * it is passed to the query.
     */
    private void loadList() {
        reportList = Collection.odeme.getCekHareketListHashMap(
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59")
        );
    }

    @Override
    public View getView() {
        return _activity.getLayoutInflater().inflate(R.layout.parameters_kasa_hareketleri, null);
    }

    @Override
    public DataSourceList<?> getDataSource() {
        DataSourceList<odemeListItemForPrint> dataSourceList = new DataSourceList<>();
        dataSourceList.DataSourceList.add(new DataSourceItem(reportList, "HAREKETLER", odemeListItemForPrint.class.getName()));
        return dataSourceList;
    }

    @Override
    public void RunReport() {
        try {
            InitalizeReport();
            loadList();

            // Both tables use the same five widths, matching the five headers and the five cells
            // written per row.
            PdfPTable tblAlim = new PdfPTable(new float[]{0.8f, 2f, 0.8f, 1f, 0.8f});
            PdfPTable tblVerilen = new PdfPTable(new float[]{0.8f, 2f, 0.8f, 1f, 0.8f});

            tblAlim.setWidthPercentage(100);
            addTableHeader(tblAlim, getString(R.string.vade_tarihi));
            addTableHeader(tblAlim, getString(R.string.cari_adi));
            addTableHeader(tblAlim, getString(R.string.cek_no));
            addTableHeader(tblAlim, getString(R.string.banka));
            addTableHeader(tblAlim, getString(R.string.cek_tutari));
            tblAlim.setHeaderRows(1);

            tblVerilen.setWidthPercentage(100);
            addTableHeader(tblVerilen, getString(R.string.vade_tarihi));
            addTableHeader(tblVerilen, getString(R.string.cari_adi));
            addTableHeader(tblVerilen, getString(R.string.cek_no));
            addTableHeader(tblVerilen, getString(R.string.banka));
            addTableHeader(tblVerilen, getString(R.string.cek_tutari));
            tblVerilen.setHeaderRows(1);

            // Tahsilat rows go to the received table and Odeme rows to the given table; a row of
            // any other movement type appears in neither.
            for (odemeListItemForPrint s : reportList) {
                if (s.getHareketTipiValue() == Global.OdemeHareketTipi.Tahsilat.getValue()) {
                    addTableCellAlignLeft(tblAlim, s.getVadeTarihiDMY());
                    addTableCellAlignLeft(tblAlim, s.getCariAdi());
                    addTableCellAlignLeft(tblAlim, s.getBelgeNo());
                    addTableCellAlignLeft(tblAlim, s.getBanka());
                    addTableCellAlignRight(tblAlim, defaultDecimalFormat.format(s.getTutar()));
                }
                else if (s.getHareketTipiValue() == Global.OdemeHareketTipi.Odeme.getValue()) {
                    addTableCellAlignLeft(tblVerilen, s.getVadeTarihiDMY());
                    addTableCellAlignLeft(tblVerilen, s.getCariAdi());
                    addTableCellAlignLeft(tblVerilen, s.getBelgeNo());
                    addTableCellAlignLeft(tblVerilen, s.getBanka());
                    addTableCellAlignRight(tblVerilen, defaultDecimalFormat.format(s.getTutar()));
                }
            }

            // The [tarih1] and [tarih2] placeholders in the title resource are replaced with the
            // field texts exactly as they are shown.
            addTitleTextAlignCenter(getString(R.string.tarih1_tarih2_arasi_alinan_cekler)
                    .replace("[tarih1]", txtBasTar.getText().toString())
                    .replace("[tarih2]", txtBitTar.getText().toString()));
            addEmptyLine();
            addTable(tblAlim);
            // Five blank lines separate the received section from the given section.
            addEmptyLine(5);

            addTitleTextAlignCenter(getString(R.string.tarih1_tarih2_arasi_verilen_cekler)
                    .replace("[tarih1]", txtBasTar.getText().toString())
                    .replace("[tarih2]", txtBitTar.getText().toString()));
            addEmptyLine();
            addTable(tblVerilen);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            document.close();
        }
    }

    @Override
    public void InitalizeReport() {
        super.InitalizeReport();
    }

    @Override
    public void InitalizeForm() {
        super.InitalizeForm();
        initComponent();
    }

    @Override
    public boolean Validation() {
        return true;
    }
}
