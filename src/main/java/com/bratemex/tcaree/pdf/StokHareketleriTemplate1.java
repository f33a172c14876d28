/*
 * Builds the two print layouts of a stock movement report as script text and wraps each one in a
 * print item record. getDotMatrixCode and getPDFCode return source strings for an interpreter that
 * supplies SABLON and the ADD_, PAD_ and FORMAT_ helpers. getDotMatrixPrintItem and
 * getPDFPrintItem call those builders and store the result with paper, margin and printer
 * settings. Both scripts walk the same SABLON detail list, print each row's fields, and add
 * quantity and amount into totals that are printed after the loop. The company name and date are
 * spliced into the strings when the code is generated, so they stay fixed at that moment, not at
 * print time.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class StokHareketleriTemplate1 extends ISummaryTemplate {
    private sayimItemForPrint master;


	/**
	 * Passes the output name to the base class, then sets up an A4 report through it before
	 * storing master; the super call must come first, as Java requires.
	 */
	public StokHareketleriTemplate1(sayimItemForPrint master) {
		super("transfer.pdf");
		super.InitalizeReport(PageSize.A4);
		this.master = master;
	}
	
	/**
	 * Returns the source code of this template to use for dot-matrix or thermal printers
	 */
	public static String getDotMatrixCode() {
		// Each appended piece is one statement of the generated script; the whole string is
		// returned and is not run here.
		String code = "";
		code += "CONVERT_NEW_PRINTER();\n";
		code += "int i ;\n";
		code += "double totalAmount = 0.0, totalPrice = 0.0;\n";
		// &#34; is the HTML entity for a double quote. Every string delimiter in the generated
		// script is written this way, so new literals should follow the same form.
		code += "ADD_NEW_LINE(PAD_LEFT(&#34;STOK HAREKETLERI RAPORU&#34;, 38));\n";
		// The company name and date are concatenated as literals when this method runs, so a
		// stored script keeps the date it was built with; they are passed to PAD_LEFT with widths
		// 0 and 35.
		code += "ADD_NEW_LINE(PAD_LEFT(&#34;"+Settings.getCompanyName()+"&#34;, 0) + PAD_LEFT(&#34;"+ Global.getCurrentSystemDate() +"&#34;, 35));\n";
		code += "ADD_NEW_LINE(1);\n";
		// The five header lines label, in order, the five lines each row prints below: customer
		// and date, document and stock code, stock name and quantity, movement type and unit
		// price, then the three discounts and the amount.
		code += "ADD_NEW_LINE(&#34;Cari Adı                                Tarih   &#34;);\n";
		code += "ADD_NEW_LINE(&#34;Belge No                            Stok Kodu   &#34;);\n";
		code += "ADD_NEW_LINE(&#34;Stok Adı                               Miktar  &#34;);\n";
		code += "ADD_NEW_LINE(&#34;Hareket Tipi                         Br Fiyat  &#34;);\n";
		code += "ADD_NEW_LINE(&#34;Isk1         Isk2          Isk3         Tutar   &#34;);\n";
		code += "ADD_NEW_LINE(&#34;_______________________________________________&#34;);\n";
		// Runs once per detail entry; an empty list prints only the header lines and the totals,
		// which start at 0.0.
		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n";
		code += "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n";
		// Names longer than 20 characters are cut to their first 20 and shorter ones pass whole: a
		// 25-character name keeps characters 0 to 19, and an 8-character name stays as it is.
		code += "  	ADD_TEXT(PAD_RIGHT(item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()), 35));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getTarih()), 8));\n";
		code += "  	ADD_NEW_LINE();\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getBelgeNo()), 35));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getStokItem().getStokKodu()), 8));\n";
		code += "  	ADD_NEW_LINE();\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getStokItem().getStokAdiTR().substring(0, item.getStokItem().getStokAdiTR().length() > 20 ? 20 : item.getStokItem().getStokAdiTR().length()), 35));\n";
		// Quantity and unit label are printed side by side with widths 2 and 8.
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getMiktar()), 2));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getBirimTR(), 8));\n";
		code += "  	ADD_NEW_LINE();\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getHareketTipiTR(), 35));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getStokItem().getBirimFiyat()), 8));\n";
		code += "  	ADD_NEW_LINE();\n";
		// Each discount is preceded by a percent sign at width 2, and the third discount gets
		// width 14 before the amount ends the line.
		code += "  	ADD_TEXT(PAD_RIGHT(&#34;%&#34;, 2));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getStokItem().getIskonto1()), 8));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(&#34;%&#34;, 2));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getStokItem().getIskonto2()), 8));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(&#34;%&#34;, 2));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getStokItem().getIskonto3()), 14));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(item.getTutarDouble()), 8));\n";
		code += "  	ADD_NEW_LINE();\n";
		code += "	ADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);\n";
		// This piece has no trailing newline, so both sums share one script line and the brace on
		// the next piece closes the loop; the totals code after it runs once, after all rows.
		code += "\ttotalAmount += item.getMiktar();";
		code += "\ttotalPrice += item.getTutarDouble();}\n";
		code += "\n";
		// The quantity total prints through String.valueOf, while the amount total goes through
		// FORMAT_DECIMAL_TWO_DIGIT: quantities 2 and 3.5 give 5.5, and amounts 10.0 and 4.25 give
		// 14.25 for the formatter.
		code += "	ADD_TEXT(PAD_RIGHT(&#34;Toplam Miktar:&#34;, 16));\n";
		code += "	ADD_TEXT(PAD_RIGHT(String.valueOf(totalAmount), 16));\n";
		code += "	ADD_NEW_LINE(2);\n";
		code += "	ADD_TEXT(PAD_RIGHT(&#34;Toplam Tutar:&#34;, 16));\n";
		code += "	ADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(totalPrice), 16));\n";
		return code;
	}
	
	/**
	 * Creates a print item for dot matrix or thermal printers
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
	    // Calls getDotMatrixCode while building the item, so the stored script carries the company
	    // name and date current at this call; margins of 10 and a 310 by 842 page are stored as
	    // given.
	    islemDokumuItem item = new islemDokumuItem();
	    item.setGorunenAd("Şablon 1 (Termal)");
	    item.setEkran("rapor");
	    item.setSablonNo(1);
	    item.setKagitYonu(islemDokumuItem.PORTRAIT);
	    item.setYazdirmaKodu(getDotMatrixCode());
	    item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
	    item.setSurekliForm(islemDokumuItem.HAYIR);
	    item.setSayfaNoGoster(islemDokumuItem.HAYIR);
	    item.setSolBosluk(10);
	    item.setSagBosluk(10);
	    item.setUstBosluk(10);
	    item.setAltBosluk(10);
	    item.setKagitEni(310);
	    item.setKagitBoyu(842);

	    return item;
	}
	
	/**
	 * Generates source code of this pdf template
	 */
	public static String getPDFCode() {
		// Unlike the dot-matrix script, this one fills a table object and hands it to ADD_TABLE
		// only after every row is added.
		String code = "";
		// Any exception in the generated script is printed and rethrown, so output stops at the
		// failing step and the caller adds its error banner.
		code += "try {\n";
		code += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;STOK HAREKETLERI RAPORU&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		// The date here comes from Collection.GetCurrentDateToStringDMYHM and is also fixed when
		// the string is built.
		code += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge "+Settings.getCompanyName()+" tarafından "+Collection.GetCurrentDateToStringDMYHM()+" tarihinde üretilmiştir.&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "double totalPrice = 0, totalAmount = 0;\n";
		// The twelve relative widths match the twelve headers and the twelve cells added per row;
		// iText fills a PdfPTable cell by cell, so changing one count without the others shifts
		// every later cell. The widths sum to 24.3, so the customer column gets 6/24.3, about 25%
		// of the table.
		code += "float[] columnWidths = {  6f, 2.2f, 1.6f, 1.5f, 4f, 1.5f, 1.5f, 1.5f, 1f, 1f, 1f, 1.5f };\n";
		code += "PdfPTable table = new PdfPTable(columnWidths);\n";
		code += "table.setWidthPercentage(100);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Cari Adı&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Tarih&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Belge No&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Adi&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Hareket Tipi&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Br Fiyat&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Isk 1&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Isk 2&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Isk 3&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n";
		// Marks the first row as the header so iText repeats it on each page the table spans.
		code += "table.setHeaderRows(1);\n";
		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n";
		code += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getTarih()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getBelgeNo()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getStokItem().getStokKodu()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokItem().getStokAdiTR().substring(0, item.getStokItem().getStokAdiTR().length() > 20 ? 20 : item.getStokItem().getStokAdiTR().length()));\n";
		// Quantity and unit text are joined with no separator between them.
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getMiktar()) + item.getBirimTR());\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getHareketTipiTR());\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getStokItem().getBirimFiyat()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getStokItem().getIskonto1()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getStokItem().getIskonto2()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getStokItem().getIskonto3()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(item.getTutarDouble()));\n";
		// The sums run inside the loop after the row's cells, and they are printed only after
		// ADD_TABLE, below the table.
		code += "totalPrice += item.getTutarDouble();\n";
		code += "totalAmount += item.getMiktar();\n";
		code += "}\n";
		code += "ADD_TABLE(table);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Miktar: &#34; + totalAmount);\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Tutar: &#34; + FORMAT_DECIMAL_TWO_DIGIT(totalPrice));\n";
		code += "} catch (Exception e) {\n";
		code += "e.printStackTrace();\n";
		code += "throw e;\n";
		code += "}";
		return code;
	}
	
	/**
	 * Creates a printing template for this pdf type
	 */
	public static islemDokumuItem getPDFPrintItem() {
	    // Width 595 by height 842 matches A4 in points, the page size the constructor sets; each
	    // margin is 25.
	    islemDokumuItem item = new islemDokumuItem();
	    item.setGorunenAd("Şablon 1 (PDF)");
	    item.setEkran("rapor");
	    item.setSablonNo(1);
	    item.setKagitYonu(islemDokumuItem.PORTRAIT);
	    item.setYazdirmaKodu(getPDFCode());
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
