/*
 * Builds a day-end PDF for the current salesperson from orders and payment movements between the
 * two dates on the form. The orders are printed as tables grouped by screen type and the payments
 * as tables grouped by movement type, and a right-aligned summary table follows. InitalizeForm
 * must run first, because loadList reads the date fields that initComponent fills. RunReport
 * prepares the document, loads both lists into the fields that getDataSource also exposes, and
 * closes the document in its finally block. Payment totals are further split by payment type
 * through a composite "movementType_paymentType" key.
 */
package com.bratemex.tcaree.reports;

import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.odemeGunSonuItemForPrint;
import com.bratemex.tcaree.DB.siparisGunSonuItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GunSonu extends IReportTemplate {
	public GunSonu(BaseActivity a) {
		super(a, "plasiyer_gun_sonu.pdf", a.getString(R.string.gun_sonu));
	}
	
	/**
	 * Date fields bound in initComponent; their day-month-year text is what loadList turns into
	 * the query range.
	 */
	public EditText txtBasTar, txtBitTar;
	/**
	 * Filled by loadList during RunReport and null until a report has run.
	 */
	private List<siparisGunSonuItemForPrint> siparisList;
	private List<odemeGunSonuItemForPrint> odemeList;

	@Override
	public void RunReport() {
		try {
			// Prepares the document and its page header; the title and tables below are written
			// into it, so this call must come first.
			InitalizeReport();
			loadList();
			addTitleTextAlignCenter(getString(R.string.gun_sonu_raporu));
			addEmptyLine();
			// Five relative widths, one for each column: row number, document number, date,
			// customer and amount.
			float[] tableHeaderColumns = new float[] { 1, 2, 2, 7, 1};
			// Per-group totals gathered while the tables are printed and replayed in the summary
			// table at the end; totals_odemetipi is keyed by "movementType_paymentType" strings.
			List<Pair<Integer, Double>> totals_siparis = new ArrayList<Pair<Integer, Double>>();
			List<Pair<Integer, Double>> totals_odeme = new ArrayList<Pair<Integer, Double>>();
			List<Pair<String, Double>> totals_odemetipi = new ArrayList<Pair<String, Double>>();
			PdfPTable table_master = null;
			PdfPTable table_slave = null;
			//siparisler
			double groupTotal = 0;
			int recno = 1;
			// -99 is a sentinel that differs from the first item's type, so the first row always
			// opens a table. Grouping compares only neighbouring rows, so the list must arrive
			// ordered by type. A type that reappears later gets its own table and a second totals
			// entry.
			int groupBy = -99;
			for(int i = 0; i < siparisList.size(); i++){
				siparisGunSonuItemForPrint item = siparisList.get(i);
				if(groupBy != item.getTipValue()){
					// A change of type closes the previous group: its total is recorded, a total
					// row is appended, the table is written, and the sum and row counter reset.
					// For the first group table_master is still null, so nothing is flushed.
					if(table_master != null){
						totals_siparis.add(new Pair<Integer, Double>(groupBy, groupTotal));
						addTableHeader(table_master, getString(R.string.toplam), 2, 0, 4);
						addTableHeader(table_master, defaultDecimalFormat.format(groupTotal), 2);
						addTable(table_master);
						addEmptyLine(1);						
						groupTotal = 0;
						recno = 1;
					}
					groupBy = item.getTipValue();
					table_master = new PdfPTable(tableHeaderColumns);
					table_master.setWidthPercentage(100);
					// Group title row naming the screen type, then the column captions;
					// setHeaderRows(2) makes iText repeat both rows on every page the table spans.
					addTableHeader(table_master, Global.EkranTipleri.ToEnum(item.getTipValue()).getText(), catFont, 1, 0, 5);
					addTableHeader(table_master, getString(R.string.sira));
					addTableHeader(table_master, getString(R.string.belge_no));
					addTableHeader(table_master, getString(R.string.tarih));
					addTableHeader(table_master, getString(R.string.musteri));
					addTableHeader(table_master, getString(R.string.tutar));
					table_master.setHeaderRows(2);
				}
				addTableCellAlignRight(table_master, String.valueOf(recno++));
				addTableCellAlignLeft(table_master, item.getBelgeNo());
				addTableCellAlignLeft(table_master, item.getTarih());
				addTableCellAlignLeft(table_master, item.getCariAdi());
				addTableCellAlignRight(table_master, defaultDecimalFormat.format(item.getOdenecekTutar()));
				// Adds the unrounded amount; only the printed cells are formatted.
				groupTotal += item.getOdenecekTutar();
			}
			// The loop never closes the last group, so it is flushed here. With an empty list
			// table_master stays null and no order section is printed.
			if(table_master != null){
				totals_siparis.add(new Pair<Integer, Double>(groupBy, groupTotal));
				addTableHeader(table_master, getString(R.string.toplam), 2, 0, 4);
				addTableHeader(table_master, defaultDecimalFormat.format(groupTotal), 2);
				addTable(table_master);
				addEmptyLine(1);
			}
			//ödemeler
			float[] tableHeaderOver500Cols = new float[] { 1, 2, 3, 5, 2, 2};
			double groupTotal2 = 0;
			int groupBy3 = -99;
			// The counters are reset so that the payment section reuses them apart from the order
			// section.
			groupBy = -99;
			groupTotal = 0;
			recno = 1;
			for(int i = 0; i < odemeList.size(); i++){
				odemeGunSonuItemForPrint item = odemeList.get(i);
				// Each payment whose subtype is not a mobile one is skipped and left out.
				if(!item.getOdemeAltTipi().mobilOdemeAltTipiMi())
					continue;
				// This check must run before the movement-type block below updates groupBy,
				// because the outgoing key is built from the old groupBy and groupBy3. On a key
				// change the running sum is saved, replacing any existing entry. The new key's
				// stored sum is then reloaded, so runs of one key that are not adjacent keep
				// adding up. Example: 1_2 with 100, then 1_3 with 50, then 1_2 with 30 reloads 100
				// and ends at 130.
				if(!(groupBy + "_" + groupBy3).equals(item.getHareketTipiValue() + "_" + item.getOdemeTipiValue())){
					// Sums of zero or less are not stored; this also skips the initial -99_-99
					// key, whose sum is 0.
					if(groupTotal2 > 0){
						int pos = Global.getItemPosition(totals_odemetipi, groupBy + "_" + groupBy3, -1);
						if(pos > -1)
							totals_odemetipi.set(pos, new Pair<String, Double>(groupBy + "_" + groupBy3, groupTotal2));
						else
							totals_odemetipi.add(new Pair<String, Double>(groupBy + "_" + groupBy3, groupTotal2));
					}
					int pos = Global.getItemPosition(totals_odemetipi, item.getHareketTipiValue() + "_" + item.getOdemeTipiValue(), -1);
					if(pos > -1)
						groupTotal2 = totals_odemetipi.get(pos).second;
					else
						groupTotal2 = 0;
					groupBy3 = item.getOdemeTipiValue();
				}
				// Same flush-and-open pattern as the order tables, but keyed on movement type
				// alone.
				if(groupBy != item.getHareketTipiValue()){
					if(table_slave != null){
						totals_odeme.add(new Pair<Integer, Double>(groupBy, groupTotal));
						addTableHeader(table_slave, getString(R.string.toplam), 2, 0, 5);
						addTableHeader(table_slave, defaultDecimalFormat.format(groupTotal), 2);
						addTable(table_slave);
						addEmptyLine(1);						
						groupTotal = 0;
						recno = 1;
					}
					groupBy = item.getHareketTipiValue();
					table_slave = new PdfPTable(tableHeaderOver500Cols);
					table_slave.setWidthPercentage(100);
					addTableHeader(table_slave, item.getHareketTipi().getText(), catFont, 1, 0, 6);
					addTableHeader(table_slave, getString(R.string.sira));
					addTableHeader(table_slave, getString(R.string.fis_no));
					addTableHeader(table_slave, getString(R.string.tarih));
					addTableHeader(table_slave, getString(R.string.musteri));
					addTableHeader(table_slave, getString(R.string.odeme));
					addTableHeader(table_slave, getString(R.string.tutar));
					table_slave.setHeaderRows(2);
				}
				addTableCellAlignRight(table_slave, String.valueOf(recno++));
				addTableCellAlignLeft(table_slave, item.getFisNo());
				addTableCellAlignLeft(table_slave, item.getTarih());
				addTableCellAlignLeft(table_slave, item.getCariAdi());
				addTableCellAlignLeft(table_slave, Global.OdemeTipi.ToEnum(item.getOdemeTipiValue()).getText());
				addTableCellAlignRight(table_slave, defaultDecimalFormat.format(item.getTutar()));
				groupTotal += item.getTutar();
				// Both sums grow together: groupTotal for the movement-type table and groupTotal2
				// for the movement and payment type pair.
				groupTotal2 += item.getTutar();
			}
			// Flushes the final movement table and the last composite-key sum, which the loop
			// saves only on a key change.
			if(table_slave != null){
				totals_odeme.add(new Pair<Integer, Double>(groupBy, groupTotal));
				if(groupTotal2 > 0){
					int pos = Global.getItemPosition(totals_odemetipi, groupBy + "_" + groupBy3, -1);
					if(pos > -1)
						totals_odemetipi.set(pos, new Pair<String, Double>(groupBy + "_" + groupBy3, groupTotal2));
					else
						totals_odemetipi.add(new Pair<String, Double>(groupBy + "_" + groupBy3, groupTotal2));
				}
				addTableHeader(table_slave, getString(R.string.toplam), 2, 0, 5);
				addTableHeader(table_slave, defaultDecimalFormat.format(groupTotal), 2);
				addTable(table_slave);
				addEmptyLine(1);
			}	
			//toplamlar
			PdfPTable table = new PdfPTable(new float[] { 5, 2});
			table.setWidthPercentage(50);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			//satis f.
			for(int i = 0; i < totals_siparis.size(); i++){
				addTableHeader(table, getString(R.string.toplam) + " " + Global.EkranTipleri.ToEnum(totals_siparis.get(i).first).getText());
				addTableHeader(table, defaultDecimalFormat.format(totals_siparis.get(i).second), 2);
			}
			//tahsilat/ödeme
			for(int i = 0; i < totals_odeme.size(); i++){
				addTableHeader(table, getString(R.string.toplam) + " " + Global.OdemeHareketTipi.ToEnum(totals_odeme.get(i).first).getText());
				addTableHeader(table, defaultDecimalFormat.format(totals_odeme.get(i).second), 2);
				for(int j = 0; j < totals_odemetipi.size(); j++){
					// Matching on the prefix with the underscore keeps type 1 from picking up keys
					// of type 12. The rest of the key is parsed back to the payment type value;
					// for example, key 2_3 under type 2 yields 3.
					if(totals_odemetipi.get(j).first.startsWith(totals_odeme.get(i).first + "_")){
						addTableCellAlignRight(table, Global.OdemeTipi.ToEnum(Integer.parseInt(totals_odemetipi.get(j).first.substring((totals_odeme.get(i).first + "_").length()))).getText());
						addTableCellAlignRight(table, defaultDecimalFormat.format(totals_odemetipi.get(j).second));
					}
				}			
			}			
			addTable(table);
		}
		catch(Exception e){
			// A failure is only printed, so the caller gets no exception; finally still closes the
			// document, which may then hold only part of the report.
			e.printStackTrace();
		}
		finally{
			document.close(); 
		}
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
		initComponent();
	}
	/**
	 * Binds the date fields from the activity's current layout and sets both to today, so the
	 * default range is a single day. A click on either field opens a date picker.
	 */
	private void initComponent() {
		txtBasTar = (EditText) _activity.findViewById(R.id.txtBasTarih);
		txtBitTar = (EditText) _activity.findViewById(R.id.txtBitTarih);
		String tarih = Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis()));
		txtBasTar.setText(tarih);
		txtBitTar.setText(tarih);
		txtBasTar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showDatePicker(txtBasTar);
			}
		});
		txtBitTar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showDatePicker(txtBitTar);
			}
		});
	}

	private void showDatePicker(TextView text) {
		Global.OpenDatePicker(_activity.getFragmentManager(), text);
	}
	private void loadList() {
		// The start date gets 00:00:00 and the end date 23:59:59, so both days are included in
		// full. The day-month-year text is converted to year-month-day for the query, and both
		// lists are limited to the salesperson code from CustomSettings.
		siparisList = Collection.siparis.getPlasiyerGunSonuListHashMap(
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"),
				CustomSettings.getPlasiyerKodu());
		odemeList = Collection.odeme.getPlasiyerGunSonuListHashMap(
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"), 
				Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"),
				CustomSettings.getPlasiyerKodu());
	}
	
	@Override
	public DataSourceList<?> getDataSource(){
		// Exposes both lists under the names SIPARIS and ODEME with their item class names; they
		// hold whatever the last RunReport loaded.
		DataSourceList<Object> list = new DataSourceList<Object>();
		list.DataSourceList.add(new DataSourceItem(siparisList, "SIPARIS", "com.bratemex.tcaree.DB.siparisGunSonuItemForPrint"));
		list.DataSourceList.add(new DataSourceItem(odemeList, "ODEME", "com.bratemex.tcaree.DB.odemeGunSonuItemForPrint"));
		return list;
	}

	@Override
	public boolean Validation() {
		// No input checks are made; both date fields are prefilled by initComponent.
		return true;
	}

}
