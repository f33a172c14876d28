/*
 * Supplies the cumulative stock movement report as two stored print definitions, one for a
 * dot-matrix printer and one for a laser/PDF printer. Each getXPrintItem method fills an
 * islemDokumuItem with name, screen, template number 1, paper and margin settings, and stores the
 * script text from the matching getXCode method as its print code. That script runs later against
 * SABLON: its detail list supplies the rows, and getCustomPermission decides whether sale and
 * return quantity columns appear. The constructor only sets the output file and A4 page for this
 * instance.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class KumulatifStokHareketleriTemplate1 extends ISummaryTemplate{
	private sayimItemForPrint master;
	public KumulatifStokHareketleriTemplate1(sayimItemForPrint master){
		super("transfer.pdf");
		// Resolves to ISummaryTemplate's one-argument overload, so the page also gets 25-unit
		// margins and landscape off.
		super.InitalizeReport(PageSize.A4);
		this.master = master;
	}
	
	
	/********************************************************************************************************************************/
	//DOTMATRIX REPORT CODE
	/********************************************************************************************************************************/
	public static String getDotMatrixCode(){
		// This builds script source as text to be stored and run later against SABLON. The company
		// name and date are concatenated in when this method runs, so the stored code keeps those
		// values. The HTML entity &#34; stands for each double quote inside the script.
		String code = "";
		code += "CONVERT_NEW_PRINTER();" + "\n";
		code += "int i ;" + "\n";
		// Running totals that the script adds to once per row and prints after the loop.
		code += "double toplamMiktar = 0.0, toplamTutar = 0.0;" + "\n";
		code += "ADD_NEW_LINE(PAD_LEFT(&#34;Kumulatif Stok Hareketleri&#34;, 36));" + "\n";
		code += "ADD_NEW_LINE(PAD_LEFT(&#34;" + Settings.getCompanyName() + "&#34;, 0) + PAD_LEFT(&#34;" + Global.getCurrentSystemDate() + "&#34;, 30));" + "\n";
		code += "ADD_NEW_LINE(1);" + "\n";
		code += "ADD_NEW_LINE(&#34;Stok Kodu                            Stok Adi   &#34;);" + "\n";
		// The sale/return header line appears only with the custom permission, matching the extra
		// per-row line the loop adds under the same check.
		code += "if (SABLON.getCustomPermission()) {ADD_NEW_LINE(&#34;Satis Miktar                      Iade Miktar   &#34;);" + "\n";
		code += "}" + "\n";
		code += "ADD_NEW_LINE(&#34;Miktar                                  Tutar    &#34;);" + "\n";
		code += "ADD_NEW_LINE(&#34;_______________________________________________&#34;);" + "\n";
		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {" + "\n";
		code += "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);" + "\n";
		code += "  \tADD_TEXT(PAD_RIGHT(item.getStokItem().getStokKodu(), 36));" + "\n";
		// The stock name is cut to at most 20 characters before padding: a 25-character name keeps
		// characters 0 to 19, and an 8-character name stays whole because the length test keeps
		// substring inside the string.
		code += "  \tADD_TEXT(PAD_RIGHT(item.getStokItem().getStokAdiTR().substring(0, item.getStokItem().getStokAdiTR().length() > 20 ? 20 : item.getStokItem().getStokAdiTR().length()), 20));" + "\n";
		code += "  \tADD_NEW_LINE();" + "\n";
		// This block runs to the closing brace emitted a few lines down, so both quantities and
		// their line break are printed only with the permission.
		code += "  \tif (SABLON.getCustomPermission()) {  \tADD_TEXT(PAD_RIGHT(String.valueOf(item.getSatisMiktar()), 20));" + "\n";
		code += "  \tADD_TEXT(PAD_RIGHT(String.valueOf(item.getIadeMiktar()), 20));" + "\n";
		code += "  \tADD_NEW_LINE();" + "\n";
		code += "}" + "\n";
		code += "  \tADD_TEXT(PAD_RIGHT(String.valueOf(item.getMiktar()), 20));" + "\n";
		code += "  \tADD_TEXT(PAD_RIGHT(item.getBirimTR(), 20));" + "\n";
		code += "  \tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getTutar())), 20));" + "\n";
		code += "  \tADD_NEW_LINE();" + "\n";
		// A dashed separator closes each item before its amounts go into the totals.
		code += "\tADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);" + "\n";
		code += "\ttoplamMiktar += item.getMiktar(); " + "\n";
		code += "\ttoplamTutar += item.getTutar(); " + "\n";
		code += "}" + "\n";
		code += "\n";
		// Totals are printed once, after every row has been added in.
		code += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Miktar: &#34;, 16));" + "\n";
		code += "\tADD_TEXT(PAD_RIGHT(String.valueOf(toplamMiktar), 16));" + "\n";
		code += "\tADD_NEW_LINE();" + "\n";
		code += "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Tutar: &#34;, 16));" + "\n";
		code += "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamTutar), 16));" + "\n";
		return code;
	}
	/**
	 * Dot-matrix definition: portrait, no continuous form, no page numbers, margins of 10 on each
	 * side, with the script from getDotMatrixCode as its print code.
	 */
	public static islemDokumuItem getDotMatrixPrintItem(){
		islemDokumuItem result = new islemDokumuItem();
		result.setGorunenAd("Şablon 1 (Termal)");
		result.setEkran("rapor");
		result.setSablonNo(1);
		result.setKagitYonu(islemDokumuItem.PORTRAIT);
		result.setYazdirmaKodu(getDotMatrixCode());
		result.setYaziciTipi(islemDokumuItem.DOT_MATRIX);  
		result.setSurekliForm(islemDokumuItem.HAYIR);
		result.setSayfaNoGoster(islemDokumuItem.HAYIR);

		result.setSolBosluk(10);
		result.setSagBosluk(10);
		result.setUstBosluk(10);
		result.setAltBosluk(10);
	
		// Width 310 with the A4 height of 842 gives a narrow strip, while the PDF item uses the
		// full A4 width of 595.
		result.setKagitEni(310.0f);
		result.setKagitBoyu(842.0f);
		return result;
	}
	/**
	 * Builds PDF script with a centred title, a line naming the company and the build-time date,
	 * an item table, and right-aligned totals.
	 */
	public static String getPDFCode(){
		String code = "";
		// The whole generated body is wrapped so that an exception prints a stack trace and is
		// rethrown to the caller's error banner.
		code += "try {" + "\n";
		code += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;Kumulatif Stok Hareketleri&#34;);" + "\n";
		code += "ADD_EMPTY_LINE();" + "\n";
		code += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge " + Settings.getCompanyName() + " tarafından " + Collection.GetCurrentDateToStringDMYHM() + " tarihinde üretilmiştir.&#34;);" + "\n";
		code += "ADD_EMPTY_LINE();" + "\n";
		code += "double toplamTutar = 0.0, toplamMiktar = 0.0;" + "\n";
		code += "PdfPTable table;" + "\n";
		// Six relative widths with the permission and four without, so the two extra header and
		// cell calls below, made under the same check, keep each row exactly filling the table;
		// with six columns the stock name gets 3.6 of 13.1 parts, about 27 percent.
		code += "if (SABLON.getCustomPermission()){";
		code += "float[] columnWidths = {  1.5f, 3.6f, 2f,2f,2f,2f };";
		code += "table = new PdfPTable(columnWidths);";
		code+= "}else{";
		code+= "float[] columnWidths = {  1.5f, 3.6f, 2f,2f};";
		code+= "table = new PdfPTable(columnWidths);";
		code+= "};" + "\n";
		code += "table.setWidthPercentage(100);" + "\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);" + "\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Adi&#34;);" + "\n";
		code += "if (SABLON.getCustomPermission()){";
		code += "ADD_TABLE_HEADER(table, &#34;Satis Miktar&#34;);" + "\n";
		code += "ADD_TABLE_HEADER(table, &#34;Iade Miktar&#34;);" + "\n";
		code += "};" + "\n";
		code += "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);" + "\n";
		code += "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);" + "\n";
		// Marks the first row as the header, so iText repeats it on each page the table spans.
		code += "table.setHeaderRows(1);" + "\n";
		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {" + "\n";
		code += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);" + "\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokItem().getStokKodu());" + "\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokItem().getStokAdiTR().substring(0, item.getStokItem().getStokAdiTR().length() > 20 ? 20 : item.getStokItem().getStokAdiTR().length()));" + "\n";
		code += "if (SABLON.getCustomPermission()){";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatisMiktar()));" + "\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIadeMiktar()));" + "\n";
		code += "};" + "\n";
		// Quantity goes in through String.valueOf with the unit appended directly, while the
		// amount goes through the two-digit formatter.
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(item.getMiktar()) + item.getBirimTR());" + "\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getTutar()));" + "\n";
		code += "toplamTutar += item.getTutar();" + "\n";
		code += "toplamMiktar += item.getMiktar();" + "\n";
		code += "}" + "\n";
		code += "ADD_TABLE(table);" + "\n";
		code += "ADD_EMPTY_LINE();" + "\n";
		code += "ADD_EMPTY_LINE();" + "\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);" + "\n";
		// Totals use the same two-digit formatting as the amount cells.
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Miktar: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamMiktar));" + "\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Tutar: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamTutar));" + "\n";
		code += "} catch (Exception e) {" + "\n";
		code += "e.printStackTrace();" + "\n";
		code += "throw e;" + "\n";
		code += "}";
		return code;
	}
	/**
	 * Laser definition that stores getPDFCode as its print code, with margins of 25 matching the
	 * ISummaryTemplate defaults and 595 by 842 A4 paper.
	 */
	public static islemDokumuItem getPDFPrintItem(){
		islemDokumuItem result = new islemDokumuItem();
		result.setGorunenAd("Şablon 1 (PDF)");
		result.setEkran("rapor");
		result.setSablonNo(1);
		result.setKagitYonu(islemDokumuItem.PORTRAIT);
		result.setYazdirmaKodu(getPDFCode());
		result.setYaziciTipi(islemDokumuItem.LASER);
		result.setSurekliForm(islemDokumuItem.HAYIR);
		result.setSayfaNoGoster(islemDokumuItem.HAYIR);

		result.setSolBosluk(25);
		result.setSagBosluk(25);
		result.setUstBosluk(25);
		result.setAltBosluk(25);
	
		result.setKagitEni(595f);
		result.setKagitBoyu(842.0f);
		return result;
	}

}
