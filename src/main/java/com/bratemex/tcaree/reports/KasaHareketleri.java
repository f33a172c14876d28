/*
 * Prints the cash movements of one chosen cash box between two dates. A detail table lists the
 * collected and paid amounts per slip, with totals and a net figure, and a cumulative table
 * grouped by payment type follows. InitalizeForm binds the date fields and the cash spinner and
 * must run before RunReport, since loadList reads the dates and the selected position. RunReport
 * prepares the document, loads both lists into fields shared with getDataSource, writes the tables
 * and closes the document in finally.
 */
package com.bratemex.tcaree.reports;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.CustomerDefinitionActivity;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.odemeKasaHareketGroupItemForPrint;
import com.bratemex.tcaree.DB.odemeListItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.OdemeHareketTipi;
import com.bratemex.tcaree.Global.OdemeTipi;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class KasaHareketleri extends IReportTemplate {
	public KasaHareketleri(BaseActivity a) {
		super(a, "kasa_hareketleri.pdf", a.getString(R.string.kasa_hareketleri));
	}
	
	private EditText txtBasTar, txtBitTar;
	private BetterSpinner cmbCash;
	/**
	 * Cash boxes as maps with kasa_kodu and kasa_adi. The spinner lists kasa_adi in the same
	 * order, so a spinner position indexes this list directly.
	 */
	private List<HashMap<String, String>> _cashList;
	private List<odemeListItemForPrint> reportDetailList;
	private List<odemeKasaHareketGroupItemForPrint> reportGroupedList;

	@Override
	public void RunReport() {
		try {
			InitalizeReport();
			loadList();
			addTitleTextAlignCenter(getString(R.string.tarih1_tarih2_arasi_kasa_hareketleri)
					.replace("[tarih1]", txtBasTar.getText().toString())
					.replace("[tarih2]", txtBitTar.getText().toString()));
			addEmptyLine();
			double totalTahsilat = 0, totalOdeme = 0;
			// Five relative widths, one for each column: slip number, date, movement type,
			// collected and paid.
			float[] columnWidths = new float[] { 2f, 2f, 1f, 1f, 1f };
			PdfPTable table = new PdfPTable(columnWidths);
			table.setWidthPercentage(100);
			addTableHeader(table, getString(R.string.fis_no), subBoldFont);
			addTableHeader(table, getString(R.string.tarih), subBoldFont);
			addTableHeader(table, getString(R.string.hareket_tipi), subBoldFont);
			addTableHeader(table, getString(R.string.alinan_tahsilat), subBoldFont);
			addTableHeader(table, getString(R.string.yapilan_odeme), subBoldFont);
			table.setHeaderRows(1);
			for(int i = 0; i < reportDetailList.size(); i++){
				odemeListItemForPrint item = reportDetailList.get(i);
				OdemeTipi odemeTipi = item.getOdemeTipi();				
				addTableCellAlignLeft(table, item.getFisNo(), subFont);
				addTableCellAlignLeft(table, item.getTarihDMY(), subFont);
				// A missing payment type prints as an empty cell.
				addTableCellAlignLeft(table,odemeTipi == null ? "" : odemeTipi.getText(), subFont);
				double alinan = -1, yapilan = -1;
				// A collection or payment row fills its own amount column and puts zero in the
				// other. For example, a collection of 250 shows 250 collected and 0 paid and adds
				// 250 to totalTahsilat.
				if(item.getHareketTipi() == OdemeHareketTipi.Tahsilat){
					alinan = item.getTutar(); 
					totalTahsilat += alinan;
					yapilan = 0;
				}
				else if(item.getHareketTipi() == OdemeHareketTipi.Odeme){
					yapilan = item.getTutar();
					totalOdeme += yapilan;
					alinan = 0;
				}
				addTableCellAlignRight(table, defaultDecimalFormat.format(alinan), subFont);
				addTableCellAlignRight(table, defaultDecimalFormat.format(yapilan), subFont);					
			}
			addTableCell(table, getString(R.string.toplam), PdfPCell.ALIGN_RIGHT, PdfPCell.NO_BORDER, 3, subFont);
			// These totals are printed with defaultDecimalFormat, like the rows above.
			addTableCellAlignRight(table, defaultDecimalFormat.format(totalTahsilat), subFont);
			addTableCellAlignRight(table, defaultDecimalFormat.format(totalOdeme), subFont);
			addTableCell(table, getString(R.string.toplam), PdfPCell.ALIGN_RIGHT, PdfPCell.NO_BORDER, 3, subFont);
			// Net cash is collected minus paid; 1000 collected and 400 paid prints 600.
			addTableCell(table, defaultDecimalFormat.format(totalTahsilat - totalOdeme), PdfPCell.ALIGN_RIGHT, PdfPCell.NO_BORDER, 4, subFont);
			addTable(table);
			addEmptyLine(5);
			
			addTitleTextAlignCenter(getString(R.string.tarih1_tarih2_arasi_kumulatif_kasa_hareketleri)
					.replace("[tarih1]", txtBasTar.getText().toString())
					.replace("[tarih2]", txtBitTar.getText().toString()));
			addEmptyLine();
			columnWidths = new float[] { 1f, 1f, 1f };
			table = new PdfPTable(columnWidths);
			table.setWidthPercentage(100);			
			addTableHeader(table, getString(R.string.hareket_tipi), subBoldFont);
			addTableHeader(table, getString(R.string.alinan_tahsilat), subBoldFont);
			addTableHeader(table, getString(R.string.yapilan_odeme), subBoldFont);
			table.setHeaderRows(1);
			double tahsilatTotal = 0, odemeTotal = 0;
			// oPp holds the payment type of the current group. A subtotal row is written only when
			// neighbouring rows differ, so the grouped list must be ordered by payment type.
			OdemeTipi oPp = null;
			for(int i = 0; i < reportGroupedList.size(); i++){
				odemeKasaHareketGroupItemForPrint item = reportGroupedList.get(i);
				OdemeTipi oP = Global.OdemeTipi.ToEnum(item.getOdemeTipi());
				if(i == 0)
					oPp = oP;
				// On a type change, the previous group's net is written before the new group's
				// first row, and both amounts reset.
				if(i > 0 && !(oPp == oP)){
					addTableCellAlignRight(table, getString(R.string.toplam), subFont);
					addTableCell(table, defaultDecimalFormat.format(tahsilatTotal - odemeTotal), PdfPCell.ALIGN_RIGHT, PdfPCell.NO_BORDER, 2, subFont);
					oPp = oP;
					tahsilatTotal = 0;
					odemeTotal = 0;
				}
				addTableCellAlignLeft(table, oP == null ? "" : oP.getText(), subFont);
				double alinan = -1, yapilan = -1;
				// The movement type arrives as an int, so it is compared with the enum's value.
				// The row sets its group's collected or paid amount; for example, cash rows with a
				// collection of 500 and a payment of 200 give a subtotal of 300.
				if(item.getHareketTipi() == OdemeHareketTipi.Tahsilat.getValue()){
					alinan = item.getTutar(); 
					tahsilatTotal = alinan;
					yapilan = 0;
				}
				else if(item.getHareketTipi() == OdemeHareketTipi.Odeme.getValue()){
					yapilan = item.getTutar();
					odemeTotal = yapilan;
					alinan = 0;
				}
				addTableCellAlignRight(table, defaultDecimalFormat.format(alinan), subFont);
				addTableCellAlignRight(table, defaultDecimalFormat.format(yapilan), subFont);
			}
			// The loop writes subtotals only on a change, so the last group's net is written here;
			// with an empty list it prints 0.
			addTableCellAlignRight(table, getString(R.string.toplam), subFont);
			addTableCell(table, String.valueOf(defaultDecimalFormat.format(tahsilatTotal - odemeTotal)), PdfPCell.ALIGN_RIGHT, PdfPCell.NO_BORDER, 2, subFont);
			addTable(table);
			addEmptyLine(1);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			document.close();
		}
	}

	private void loadList() {
		// Both queries use the whole-day range from 00:00:00 to 23:59:59 and the kasa_kodu of the
		// chosen cash box; the main cash entry added in InitalizeForm carries an empty code.
		reportDetailList = Collection.odeme.getKasaHareketDetailListHashMap(
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"),
				_cashList.get(cmbCash.getSelectedItemPosition()).get("kasa_kodu"));
		
		reportGroupedList = Collection.odeme.getKasaHareketGroupedListHashMap(
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"),
				_cashList.get(cmbCash.getSelectedItemPosition()).get("kasa_kodu"));
	}
	
	@Override
	public void InitalizeReport() {
		super.InitalizeReport();
	}

	@Override
	public View getView() {
		return _activity.getLayoutInflater().inflate(R.layout.parameters_kasa_hareketleri, null);
	}
	@Override
	public void InitalizeForm() {
		super.InitalizeForm();	
		txtBasTar = (EditText)_activity.findViewById(R.id.txtBasTarih);
		txtBitTar = (EditText)_activity.findViewById(R.id.txtBitTarih);
		cmbCash = (BetterSpinner) _activity.findViewById(R.id.cmbCash);
		// The start date defaults to seven days before today and the end date to today.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -7);
		txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(c.getTime()));
		txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));
		// The listener returns false, so the touch still reaches the EditText's own handling; the
		// picker opens only on ACTION_UP, once per tap.
		txtBasTar.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					showDatePicker(txtBasTar);
				}
				return false;
			}
		});
		txtBitTar.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					showDatePicker(txtBitTar);
				}
				return false;
			}
		});
		// Skipped when the layout has no cash spinner.
		if(cmbCash != null){
			_cashList = Collection.kasa.getCashListHashMapBySalesMan(true);
			// A main cash entry with an empty code is put first when the salesperson has no cash
			// boxes or may see the central cash. Position 0 is then selected, so loadList has a
			// valid index.
			if(_cashList.size() == 0 || Global.allowAction(Global.ActionCodes.AllowShowEditCenterCash)){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("kasa_kodu", "");
				map.put("kasa_adi", getString(R.string.main_cash));
				_cashList.add(0, map);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity, R.layout.simple_spinner_row, CustomerDefinitionActivity.getIsimArray(_cashList,"kasa_adi"));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cmbCash.setAdapter(adapter);
			cmbCash.setSelection(0);
		}
	}
	private void showDatePicker(TextView text) {
		Global.OpenDatePicker(_activity.getFragmentManager(), text);
	}
	
	@Override
	public DataSourceList<?> getDataSource(){
		DataSourceList<Object> list = new DataSourceList<Object>();
		// HAREKETLER names the detail list and BASLIKLAR the grouped list, each with its item
		// class name.
		list.DataSourceList.add(new DataSourceItem(reportDetailList, "HAREKETLER", "com.bratemex.tcaree.DB.odemeListItemForPrint"));
		list.DataSourceList.add(new DataSourceItem(reportGroupedList, "BASLIKLAR", "com.bratemex.tcaree.DB.odemeKasaHareketGroupItemForPrint"));
		return list;
	}

	@Override
	public boolean Validation() {
		return true;
	}

}
