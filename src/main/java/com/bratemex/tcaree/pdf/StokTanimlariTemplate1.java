/*
 * Builds a stock list report as generated script text in a dot-matrix layout and a PDF table
 * layout, plus the print item records that carry each script. Each print item method calls its
 * script builder, so the company name and current date spliced into the script are fixed at that
 * call. Both scripts loop over SABLON's detail list, print a 1-based row number with stock fields,
 * and add unit price and stock quantity into two totals shown after the loop.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class StokTanimlariTemplate1 extends ISummaryTemplate {
    private sayimItemForPrint master;


	/**
	 * Same set-up order as the stock movement template: base class with the output name, A4 report
	 * initialisation, then master.
	 */
	public StokTanimlariTemplate1(sayimItemForPrint master) {
		super("transfer.pdf");
		super.InitalizeReport(PageSize.A4);
		this.master = master;
	}
	
	/**
	 * Returns the source code of this template to use for dot-matrix or thermal printers
	 */
	public static String getDotMatrixCode() {
		String code = "";
		code += "CONVERT_NEW_PRINTER();\n";
		code += "int i ;\n";
		// Both totals start at 0.0, so an empty list prints 0.0 passed through
		// FORMAT_DECIMAL_TWO_DIGIT.
		code += "double toplamFiyat = 0.0, toplamStok = 0.0;\n";
		code += "ADD_NEW_LINE(PAD_LEFT(&#34;Stok Listesi&#34;, 28));\n";
		code += "ADD_NEW_LINE(PAD_LEFT(&#34;"+Settings.getCompanyName()+"&#34;, 0) + PAD_LEFT(&#34;"+ Global.getCurrentSystemDate() +"&#34;, 30));\n";
		code += "ADD_NEW_LINE(1);\n";
		// The two header lines label the two lines each row prints: row number, barcode and stock
		// code, then name, group, price and stock.
		code += "ADD_NEW_LINE(&#34;Sira              Barkodu           Stok Kodu   &#34;);\n";
		code += "ADD_NEW_LINE(&#34;Stok Adi    Grubu     Fiyat       Stok Durumu  &#34;);\n";
		code += "ADD_NEW_LINE(&#34;_______________________________________________&#34;);\n";
		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n";
		code += "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n";
		// i+1 gives a 1-based row number, so the first entry prints 1.
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(i+1), 20));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getStokItem().getBarkod(), 24));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getStokItem().getStokKodu(), 8));\n";
		code += "  	ADD_NEW_LINE();\n";
		// Names are cut to their first 20 characters and then passed to PAD_RIGHT with width 12.
		code += "  	ADD_TEXT(PAD_RIGHT(item.getStokItem().getStokAdiTR().substring(0, item.getStokItem().getStokAdiTR().length() > 20 ? 20 : item.getStokItem().getStokAdiTR().length()), 12));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getStokItem().getGrupKod(), 10));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getStokItem().getBirimFiyat())), 10));\n";
		// Stock is formatted to two digits at width 2, and its unit label follows at width 4.
		code += "  	ADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getStokItem().getStokDurum())), 2));\n";
		code += "  	ADD_TEXT(PAD_RIGHT(item.getStokItem().getBirim(), 4));\n";
		code += "  	ADD_NEW_LINE();\n";
		code += "	ADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);\n";
		// The price total adds each unit price once, not multiplied by stock: unit prices 2.50 and
		// 4.00 give 6.50.
		code += "	toplamFiyat += item.getStokItem().getBirimFiyat(); \n";
		code += "	toplamStok += item.getStokItem().getStokDurum(); \n";
		code += "}\n";
		code += "\n";
		code += "	ADD_TEXT(PAD_RIGHT(&#34;Toplam Fiyat:&#34;, 16));\n";
		code += "	ADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamFiyat), 16));\n";
		code += "	ADD_NEW_LINE(2);\n";
		code += "	ADD_TEXT(PAD_RIGHT(&#34;Toplam Stok:&#34;, 16));\n";
		code += "	ADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamStok), 16));\n";
		return code;
	}
	
	/**
	 * Creates a print item for dot matrix or thermal printers
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
	    // Uses the same dot-matrix paper settings as the stock movement report: margins of 10 and
	    // a 310 by 842 page.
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
		// The script is wrapped in the same try and catch that prints and rethrows, so a failing
		// row stops the output.
		String code = "";
		code += "try {\n";
		code += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;Stok Listesi&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge "+Settings.getCompanyName()+" tarafından "+Collection.GetCurrentDateToStringDMYHM()+" tarihinde üretilmiştir.&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "double toplamFiyat = 0.0, toplamStok = 0.0;\n";
		code += "String ba = &#34; &#34;;\n";
		// Seven widths match the seven headers and the seven cells per row; they sum to 15.4, so
		// the name column gets 4/15.4, about 26% of the table.
		code += "float[] columnWidths = {  1f, 2.5f, 2.2f,4f, 1.7f, 1.7f, 2.3f };\n";
		code += "PdfPTable table = new PdfPTable(columnWidths);\n";
		code += "table.setWidthPercentage(100);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Barkodu&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Grubu&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Fiyat&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Stok Durumu&#34;);\n";
		code += "table.setHeaderRows(1);\n";
		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n";
		code += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n";
		// Every cell, text included, is right-aligned, and the row number is i + 1, so the first
		// row shows 1.
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getStokItem().getBarkod());\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getStokItem().getStokKodu());\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getStokItem().getStokAdiTR().substring(0, item.getStokItem().getStokAdiTR().length() > 20 ? 20 : item.getStokItem().getStokAdiTR().length()));\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getStokItem().getGrupKod());\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getStokItem().getBirimFiyat()));\n";
		// The cell shows the signed stock that the total below sums: stock of -3 and 5 shows as
		// -3.00 and 5.00, and the total is 2.00.
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getStokItem().getStokDurum())) + item.getStokItem().getBirim());\n";
		// Both sums run after the row's cells and print under the table once the loop ends.
		code += "toplamFiyat += item.getStokItem().getBirimFiyat();\n";
		code += "toplamStok += item.getStokItem().getStokDurum();\n";
		code += "}\n";
		code += "ADD_TABLE(table);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Fiyat: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamFiyat));\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Stok: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamStok));\n";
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
	    // Width 595 by height 842 matches A4 in points, as set in the constructor; each margin is
	    // 25.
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
