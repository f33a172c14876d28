/*
 * Produces the two print scripts and their print settings for an end-of-day report, one for a
 * thermal dot matrix printer and one for PDF output. Each script is plain text that a print engine
 * runs later; the script reads SABLON for two item lists and calls helpers such as ADD_NEW_LINE,
 * PAD_LEFT and ADD_TABLE. Both scripts walk the first list, grouping consecutive items by movement
 * type and summing amounts per type. They then walk the second list, summing amounts into six
 * payment slots, and print the totals. getDotMatrixPrintItem and getPDFPrintItem wrap the matching
 * script in an islemDokumuItem that carries paper size, margins and printer type.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class GunSonuTemplate1 extends ISummaryTemplate {
	private sayimItemForPrint master;
	
	/**
	 * Passes the output file name to the base report, sets it up for A4 pages, then keeps the
	 * given item.
	 */
	public GunSonuTemplate1(sayimItemForPrint master) {
		super("transfer.pdf");
		super.InitalizeReport(PageSize.A4);
		this.master = master;
	}

	// Builds the script that the thermal (dot matrix) printer engine runs for the end-of-day report
	public static String getDotMatrixCode(){
		// strReplaceString carries the company name into the header line; strCode accumulates the
		// script one statement at a time.
		String strReplaceString = "", strCode = "";
		
		strReplaceString = Settings.getCompanyName();
		strCode += "CONVERT_NEW_PRINTER();" + "\n";
		strCode += "int i ;" + "\n";
		// -99 differs from every type the totals check (-1, 0, 1), so the first item in the list
		// of those types always opens a group heading.
		strCode += "int siparisHareketTipi = -99;" + "\n";
		// One running total per movement type, plus the overall payment and collection sums that
		// are filled in after the second loop.
		strCode += "double toplamSatis= 0.0, toplamAlis = 0.0, toplamSiparis = 0.0, toplamOdeme = 0.0, toplamTahsilat = 0.0;" + "\n";
		// Six slots indexed by payment code + 1, so codes -1 through 4 map to slots 0 through 5; a
		// code outside that range falls outside the array.
		strCode += "double[] satisOdemeHesap = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};" + "\n";
		strCode += "double[] satisTahsilatHesap = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};" + "\n";
		// &#34; is the HTML entity for a double quote and marks the string literals of the
		// generated script. The company name and date are pasted into these literals as they are.
		strCode += "ADD_NEW_LINE(PAD_LEFT(&#34;" + strReplaceString + "&#34;, 0) + PAD_LEFT(&#34;" + Global.getCurrentSystemDate() + "&#34;, 30));" + "\n"; 
		strCode += "ADD_NEW_LINE(1);" + "\n";
		strCode += "ADD_NEW_LINE(PAD_LEFT(&#34;GUN SONU RAPORU&#34;, 28));" + "\n";
		strCode += "ADD_NEW_LINE(&#34;Sira                Fis No              Tarih   &#34;);" + "\n"; 
		strCode += "ADD_NEW_LINE(&#34;Musteri                                 Tutar   &#34;);" + "\n";
		strCode += "ADD_NEW_LINE(&#34;_______________________________________________&#34;);" + "\n";
		
		// Grouping only compares with the previous item, so it depends on the list order: types
		// -1, -1, 1, -1 print three headings, and the sales heading appears twice.
		strCode += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {" + "\n";
		strCode += "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);" + "\n";
		strCode += "  \tif (siparisHareketTipi != item.getHareketTipiInt()) {";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "ADD_NEW_LINE(PAD_LEFT(item.getHareketTipiTR(), 22));" + "\n";
		strCode += "ADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);" + "\n";
		strCode += "}" + "\n";
		// Items of any other type are still printed but add to no total.
		strCode += "  \tif (item.getHareketTipiInt() == -1) {";
		strCode += "\t toplamSatis += item.getTutar();" + "\n";
		strCode += "}else if (item.getHareketTipiInt() == 0){";
		strCode += "\t toplamSiparis += item.getTutar();" + "\n";
		strCode += "}else if (item.getHareketTipiInt() == 1){";
		strCode += "\t toplamAlis += item.getTutar();" + "\n";
		strCode += "}" + "\n";
		// Stored after the heading check so the next item is compared with this one.
		strCode += "  \tsiparisHareketTipi = item.getHareketTipiInt();" + "\n";
		// The row number is the item's position in the whole list, so it keeps counting across
		// group headings rather than restarting.
		strCode += "  \tADD_TEXT(PAD_RIGHT(String.valueOf(i + 1), 8));" + "\n";
		strCode += "  \tADD_TEXT(PAD_RIGHT(item.getBelgeNoTR(), 13));" + "\n";
		strCode += "  \tADD_TEXT(PAD_LEFT(String.valueOf(item.getTarih()), 8));" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		// Customer names are cut to at most 20 characters; a 25-character name keeps its first 20,
		// and a 12-character name is used whole.
		strCode += "  \tADD_TEXT(PAD_LEFT(item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()), 8));" + "\n";
		strCode += "  \tADD_TEXT(PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(item.getTutar()), 24));" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "}" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		
		strCode += "ADD_NEW_LINE(&#34;Sira                Fis No              Tarih   &#34;);" + "\n";
		strCode += "ADD_NEW_LINE(&#34;Musteri              Odeme              Tutar   &#34;);" + "\n";
		strCode += "ADD_NEW_LINE(&#34;_______________________________________________&#34;);" + "\n";
		strCode += "int odemeHareketTipi = -99;" + "\n";
		// odemeHareketTipi plays the same grouping role for the second list that
		// siparisHareketTipi plays for the first.
		strCode += "for (int i = 0; i < SABLON.getSablonItemDetayList2().size(); i++) {" + "\n";
		strCode += "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList2().get(i);" + "\n";
		strCode += "  \tif (odemeHareketTipi != item.getHareketTipiInt()) {";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "ADD_NEW_LINE(PAD_LEFT(item.getHareketTipiTR(), 22));" + "\n";
		strCode += "ADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);" + "\n";
		strCode += "}" + "\n";
		strCode += "  \tif (item.getHareketTipiInt() == -1) {";
		// Sales payments and collections (type 1) go into separate slot arrays; for example,
		// payment code 2 adds to slot 3.
		strCode += "\t satisOdemeHesap[item.getOdeme() + 1] += item.getTutar();" + "\n";
		strCode += "}else if (item.getHareketTipiInt() == 1){";
		strCode += "\t satisTahsilatHesap[item.getOdeme() + 1] += item.getTutar();" + "\n";
		strCode += "}" + "\n";
		strCode += "  \todemeHareketTipi = item.getHareketTipiInt();" + "\n";
		strCode += "  \tADD_TEXT(PAD_RIGHT(String.valueOf(i + 1), 8));" + "\n";
		strCode += "  \tADD_TEXT(PAD_RIGHT(item.getBelgeNoTR(), 13));" + "\n";
		strCode += "  \tADD_TEXT(PAD_LEFT(String.valueOf(item.getTarih()), 8));" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "  \tADD_TEXT(PAD_LEFT(item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()), 8));" + "\n";
		// The payment code is turned back into its display text for the row.
		strCode += "  \tADD_TEXT(PAD_LEFT(Global.OdemeTipi.ToEnum(item.getOdeme()).getText(), 16));" + "\n";
		strCode += "  \tADD_TEXT(PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(item.getTutar()), 16));" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "  \tADD_NEW_LINE();" + "\n";
		strCode += "}" + "\n";

		strCode += "\n";
		// The total sums all six slots, including slot 0 (payment code -1), which has no line of
		// its own below.
		strCode += "for (int i = 0; i < satisOdemeHesap.length; i++) {" + "\n";
		strCode += "toplamOdeme += satisOdemeHesap[i];" + "\n";
		strCode += "}" + "\n";
		
		strCode += "for (int i = 0; i < satisTahsilatHesap.length; i++) {" + "\n"; 
		strCode += "toplamTahsilat += satisTahsilatHesap[i];" + "\n";
		strCode += "}" + "\n";
		strCode += "ADD_NEW_LINE();";
		strCode += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Satis: &#34;, 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamSatis), 8));" + "\n";
		strCode += "ADD_NEW_LINE();";
		strCode += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Siparis: &#34;, 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamSiparis), 8));" + "\n";
		strCode += "ADD_NEW_LINE();";
		strCode += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Alis: &#34;, 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamAlis), 8));" + "\n";
		strCode += "ADD_NEW_LINE();";
		strCode += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Odeme: &#34;, 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamOdeme), 8));" + "\n";
		strCode += "ADD_NEW_LINE();";
		// Starting at 1 skips slot 0, and i - 1 turns the slot back into its payment code: slot 3
		// is labelled with code 2; slots still at zero print nothing.
		strCode += "for (int i = 1; i < satisOdemeHesap.length; i++) {" + "\n";
		strCode += "if(satisOdemeHesap[i] != 0) {" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(Global.OdemeTipi.ToEnum(i - 1).getText(), 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(satisOdemeHesap[i]), 16));" + "\n";
		strCode += "ADD_NEW_LINE();";
		strCode += "}" + "\n";
		strCode += "}" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Tahsilat: &#34;, 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamTahsilat), 8));" + "\n";
		strCode += "ADD_NEW_LINE();";
		// Same breakdown as above, applied to the collection slots.
		strCode += "for (int i = 1; i < satisTahsilatHesap.length; i++) {" + "\n";
		strCode += "if(satisTahsilatHesap[i] != 0) {" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(Global.OdemeTipi.ToEnum(i - 1).getText(), 16));" + "\n";
		strCode += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(satisTahsilatHesap[i]), 16));" + "\n";
		strCode += "ADD_NEW_LINE();";
		strCode += "}" + "\n";
		strCode += "}" + "\n";
		return strCode;
	}
	
	/**
	 * Describes the thermal variant: template number 1 on the report screen, portrait, no
	 * continuous form and no page numbers, with 10-unit margins on all sides.
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
		islemDokumuItem item = new islemDokumuItem();
		item.setGorunenAd("Şablon 1 (Termal)");
		item.setEkran("rapor");
		item.setSablonNo(1);
		item.setKagitYonu(islemDokumuItem.PORTRAIT);
		item.setYazdirmaKodu(GunSonuTemplate1.getDotMatrixCode());
		item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
		item.setSurekliForm(islemDokumuItem.HAYIR);
		item.setSayfaNoGoster(islemDokumuItem.HAYIR);
		item.setSolBosluk(10);
		item.setSagBosluk(10);
		item.setUstBosluk(10);
		item.setAltBosluk(10);
		// 842 is the A4 height in points; the width is the narrower 310.
		item.setKagitEni(310);
		item.setKagitBoyu(842);
		return item;
	}

	// Builds the script that the PDF engine runs for the end-of-day report
	public static String getPDFCode(){
		String strReplaceString = "", strCode = "";
		// Any exception in the script is printed and rethrown, so a failing item ends the output
		// at that point and the caller adds its error banner.
		strCode += "try {" + "\n";
		strCode += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;GUN SONU RAPORU&#34;);" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strReplaceString = Settings.getCompanyName();
		// The company name and the current date and time are placed inside the string literal of
		// the generated statement.
		strCode += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge " + strReplaceString + " tarafından " +
				Collection.GetCurrentDateToStringDMYHM() + " tarihinde üretilmiştir.&#34;);" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strCode += "PdfPTable table;" + "\n";
		// Each list gets its own group tracker, but both lists share the one table variable, so a
		// table left open by the first loop is still pending when the second starts.
		strCode += "int siparisHareketTipi = -99, odemeHareketTipi = -99;" + "\n";
		strCode += "int sira = 0;" + "\n";
		strCode += "double[] satisOdemeHesap = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};" + "\n";
		strCode += "double[] satisTahsilatHesap = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};" + "\n";
		strCode += "double toplamSatis = 0.0, toplamSiparis = 0.0, toplamAlis = 0.0, toplamOdeme = 0.0, toplamTahsilat = 0.0;" + "\n";
		strCode += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {" + "\n";
		strCode += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);" + "\n";
		strCode += "if (siparisHareketTipi != item.getHareketTipiInt()) {" + "\n";
		// On a group change, the previous group's finished table is added before a new one is
		// started; the null check covers the first group, which has no earlier table.
		strCode += "if (table != null) {" + "\n";
		strCode += "ADD_TABLE(table);" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strCode += "}" + "\n";
		// Relative column widths; the customer column gets 5 of 12 parts, about 42% of the full
		// page width.
		strCode += "float[] columnWidths = {  1f, 1.5f, 1.5f, 1.5f, 5f, 1.5f };" + "\n";
		strCode += "table = new PdfPTable(columnWidths);" + "\n";
		strCode += "table.setWidthPercentage(100);" + "\n";
		// The group title row uses the movement type's display text; its last argument matches the
		// six columns.
		strCode += "ADD_TABLE_HEADER(table, item.getHareketTipiTR(), Element.ALIGN_CENTER, 0, 6);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Sira&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Temsilci&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Belge No&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Tarih&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Musteri&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);" + "\n";
		// In iText, the first two rows, the group title and the column titles, repeat at the top
		// of each new page the table spans.
		strCode += "table.setHeaderRows(2);" + "\n";
		// Unlike the thermal script, numbering restarts at 1 in each group table.
		strCode += "sira = 0;" + "\n";
		strCode += "}" + "\n";
		strCode += "sira = sira + 1;" + "\n";
		strCode += "if (item.getHareketTipiInt() == -1){" + "\n";
		strCode += "toplamSatis += item.getTutar();" + "\n";
		strCode += "}else if (item.getHareketTipiInt() == 0) {" + "\n";
		strCode += "toplamSiparis += item.getTutar();" + "\n";
		strCode += "}else if (item.getHareketTipiInt() == 1){" + "\n";
		strCode += "toplamAlis += item.getTutar();" + "\n";
		strCode += "}" + "\n";
		strCode += "siparisHareketTipi = item.getHareketTipiInt();" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(sira));" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getPlasiyerTR());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getBelgeNoTR());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getTarih());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()));" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getTutar()));" + "\n";
		strCode += "}" + "\n";
		// The first list's last table has not been added yet; the first group change in the second
		// loop adds it, after these two empty lines.
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strCode += "for (int i = 0; i < SABLON.getSablonItemDetayList2().size(); i++) {" + "\n";
		strCode += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList2().get(i);" + "\n";
		// Group changes here add the pending table, which for the first item is the last table
		// from the first list.
		strCode += "if (odemeHareketTipi != item.getHareketTipiInt()) {" + "\n";
		strCode += "if (table != null) {" + "\n";
		strCode += "ADD_TABLE(table);" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strCode += "}" + "\n";
		// Eight relative widths for the payment tables, with extra columns for the payment type
		// and the description.
		strCode += "float[] columnWidths = {  1f, 1.5f, 1.5f, 1.5f, 4f, 1.5f, 2f,  1.5f };" + "\n";
		strCode += "table = new PdfPTable(columnWidths);" + "\n";
		strCode += "table.setWidthPercentage(100);" + "\n";
		// The title row's last argument matches the eight columns here.
		strCode += "ADD_TABLE_HEADER(table, item.getHareketTipiTR(), Element.ALIGN_CENTER, 0, 8 );" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Sira&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Temsilci&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Fis No&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Tarih&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Musteri&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Odeme&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Banka&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);" + "\n";
		strCode += "table.setHeaderRows(2);" + "\n";
		strCode += "}" + "\n";
		strCode += "if (item.getHareketTipiInt() == -1){" + "\n";
		// Same slot mapping as the thermal script: payment code + 1 selects the slot.
		strCode += "satisOdemeHesap[item.getOdeme()+1] = satisOdemeHesap[item.getOdeme()+1] + item.getTutar();" + "\n";
		strCode += "}else if (item.getHareketTipiInt() == 1) {" + "\n";
		strCode += "satisTahsilatHesap[item.getOdeme()+1] = satisTahsilatHesap[item.getOdeme()+1] + item.getTutar();" + "\n";
		strCode += "}" + "\n";
		strCode += "odemeHareketTipi = item.getHareketTipiInt();" + "\n";
		// Numbering here is the position in the whole second list, so it does not restart per
		// group.
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(i + 1));" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getPlasiyerTR());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getBelgeNoTR());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getTarih());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()));" + "\n";
		
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, Global.OdemeTipi.ToEnum(item.getOdeme()).getText());" + "\n";
		// The description fills the "Banka" column and is cut to 15 characters.
		strCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getAciklamaTR().substring(0, item.getAciklamaTR().length() > 15 ? 15 : item.getAciklamaTR().length()));" + "\n";
		
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getTutar()));" + "\n";
		strCode += "}" + "\n";
		// Adds the last payment table, or the first list's last table when the second list is
		// empty.
		strCode += "ADD_TABLE(table);" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		strCode += "ADD_EMPTY_LINE();" + "\n";
		// The summary is a two-column label/value table at half the page width, placed against the
		// right edge.
		strCode += "float[] columnWidths = {  5f, 2f };" + "\n";
		strCode += "table = new PdfPTable(columnWidths);" + "\n";
		strCode += "table.setWidthPercentage(50);" + "\n";
		strCode += "for (int i = 0; i < satisOdemeHesap.length; i++) {" + "\n";
		strCode += "toplamOdeme += satisOdemeHesap[i];" + "\n";
		strCode += "}" + "\n";
		strCode += "for (int i = 0; i < satisTahsilatHesap.length; i++) {" + "\n";
		strCode += "toplamTahsilat += satisTahsilatHesap[i];" + "\n";
		strCode += "}" + "\n";
		strCode += "table.setHorizontalAlignment(Element.ALIGN_RIGHT);" + "\n";
		// Each label and value pair fills one row of the two columns; the totals use header
		// styling and the breakdown rows use plain cells.
		strCode += "ADD_TABLE_HEADER(table, &#34;Toplam Satış&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, FORMAT_DECIMAL_TWO_DIGIT(toplamSatis));" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Toplam Sipariş&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, FORMAT_DECIMAL_TWO_DIGIT(toplamSiparis));" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Toplam Alış&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, FORMAT_DECIMAL_TWO_DIGIT(toplamAlis));" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Toplam Ödeme&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, FORMAT_DECIMAL_TWO_DIGIT(toplamOdeme));" + "\n";
		// Lists the nonzero payment slots by name after the payment total; slot 0 is skipped here
		// too, though it is counted in the total.
		strCode += "for (int i = 1; i < satisOdemeHesap.length; i++) {" + "\n";
		strCode += "if(satisOdemeHesap[i] != 0) {" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, Global.OdemeTipi.ToEnum(i - 1).getText());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(satisOdemeHesap[i]));" + "\n";
		strCode += "}" + "\n";
		strCode += "}" + "\n";
		strCode += "ADD_TABLE_HEADER(table, &#34;Toplam Tahsilat&#34;);" + "\n";
		strCode += "ADD_TABLE_HEADER(table, FORMAT_DECIMAL_TWO_DIGIT(toplamTahsilat));" + "\n";
		// The same breakdown follows the collection total.
		strCode += "for (int i = 1; i < satisTahsilatHesap.length; i++) {" + "\n";
		strCode += "if(satisTahsilatHesap[i] != 0) {" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, Global.OdemeTipi.ToEnum(i - 1).getText());" + "\n";
		strCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(satisTahsilatHesap[i]));" + "\n";
		strCode += "}" + "\n";
		strCode += "}" + "\n";
		strCode += "ADD_TABLE(table);" + "\n";
		strCode += "} catch (Exception e) {" + "\n";
		strCode += "e.printStackTrace();" + "\n";
		strCode += "throw e;" + "\n";
		strCode += "}";
		return strCode;
	}
	
	/**
	 * Describes the PDF variant for a laser printer: an A4 page of 595 by 842 points with 25-point
	 * margins, no continuous form and no page numbers.
	 */
	public static islemDokumuItem getPDFPrintItem() {
		islemDokumuItem item = new islemDokumuItem();
		item.setGorunenAd("Şablon 1 (PDF)");
		item.setEkran("rapor");
		item.setSablonNo(1);
		item.setKagitYonu(islemDokumuItem.PORTRAIT);
		item.setYazdirmaKodu(GunSonuTemplate1.getPDFCode());
		item.setYaziciTipi(islemDokumuItem.LASER);
		item.setSurekliForm(islemDokumuItem.HAYIR);
		item.setSayfaNoGoster(islemDokumuItem.HAYIR);
		item.setSolBosluk(25);
		item.setSagBosluk(25);
		item.setUstBosluk(25);
		item.setAltBosluk(25);
		item.setKagitEni(595);
		item.setKagitBoyu(842);
		return item;
	}
	

}
