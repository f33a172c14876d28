/*
 * Builds the print templates for a report titled CARI HAREKETLERI RAPORU. Each get...Code method
 * assembles script text with the company name and a date spliced in, and the paired
 * get...PrintItem method wraps that text in an islemDokumuItem with printer type, paper size and
 * margins. The returned scripts walk SABLON.getSablonItemDetayList() and print one block or table
 * row per entry. They add Borc and Alacak into running sums and keep the last entry's signed
 * amount as the closing balance. The constructor only prepares an A4 report base and keeps master,
 * which the static builders cannot read.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

/**
 * Both print items share sablonNo 1 and screen "rapor"; they differ in printer type, margins and
 * page width.
 */
public class CariHareketleriTemplate1 extends ISummaryTemplate {

	/**
	 * Set only by the constructor; no shown member reads it.
	 */
	private sayimItemForPrint master;

	public CariHareketleriTemplate1(sayimItemForPrint master) {
		super("transfer.pdf");
		// The base report is fixed to A4 here, before master is stored.
		super.InitalizeReport(PageSize.A4);
		this.master = master;
	}

	// Builds the thermal printer template script; &#34; stands for a double quote.
	public static String getDotMatrixCode() {
		
		// Company name and current date are fixed into the script text when this method runs, not
		// when the script is printed. Each is wrapped in &#34; markers, so it ends up inside a
		// script string literal.
		String code = "CONVERT_NEW_PRINTER();\n"
				+ "int i ;\n"
				+ "double toplamBorc = 0.0, toplamAlacak = 0.0, yuruyenBorc = 0.0;\n"
				+ "ADD_NEW_LINE(PAD_LEFT(&#34;CARI HAREKETLERI RAPORU&#34;, 28));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(SABLON.getInfo(), 28));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(&#34;" + Settings.getCompanyName() + "&#34;, 0) + PAD_LEFT(&#34;" + Global.getCurrentSystemDate() + "&#34;, 30));\n"
				+ "ADD_NEW_LINE(1);\n"
				+ "ADD_NEW_LINE(&#34;Tarih          Cari Adi          Hareket Tipi   &#34;);\n"
				+ "ADD_NEW_LINE(&#34;Odeme         Borc     Alacak          Bakiye   &#34;);\n"
				+ "ADD_NEW_LINE(&#34;_______________________________________________&#34;);\n"
				
				+ "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n"
				+ "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n"
		  		+ "  \tif (!String.valueOf(item.getTarih()).equals(&#34;&#34;)) {\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(String.valueOf(item.getTarih()), 18));\n"
		  		+ "  \t}else {\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getAciklamaTR(), 20));\n"
		  		+ "  \t}\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getBelgeNoTR(), 20));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getHareketTipiTR(), 8));\n"
		  		+ "  \tADD_NEW_LINE();\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(Global.OdemeTipi.ToEnum(item.getOdeme()).getText(), 16));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getBorc())), 8));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getAlacak())), 12));\n"
		  		+ "  \tif (item.getTutar() > 0) {\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(&#34;(B)&#34;, 2));\n"
		  		+ "  \t}else {\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(&#34;(A)&#34;, 2));\n"
		  		+ "  \t}\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(Math.abs(item.getTutar()))), 4));\n"
		  		+ "  \tADD_NEW_LINE();\n"
				+ "\tADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);\n"
				+ "\ttoplamBorc += item.getBorc();\n"	
				+ "\ttoplamAlacak += item.getAlacak();\n"
				+ "\tyuruyenBorc = item.getTutar();\n"				
				+ "}\n\n"
				+ "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Borc:&#34;, 16));\n"
				+ "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamBorc), 16));\n"
				+ "\tADD_NEW_LINE(2);\n"
				+ "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Alacak:&#34;, 16));\n"
				+ "\tADD_TEXT(PAD_RIGHT(FORMAT_DECIMAL_TWO_DIGIT(toplamAlacak), 16));\n"
				+ "\tADD_NEW_LINE(2);\n"
				+ "\tADD_TEXT(PAD_RIGHT(&#34;Toplam Bakiye:&#34;, 16));\n"
				+ "  \tif (yuruyenBorc > 0) {\n"
				+ "  \tADD_TEXT(PAD_RIGHT(&#34;(B)&#34;, 2));\n"
				+ "  \t}else {\n"
				+ "  \tADD_TEXT(PAD_RIGHT(&#34;(A)&#34;, 2));\n"
				+ "  \t}\n"
				+ "\tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(Math.abs(yuruyenBorc))), 16));\n"
				;
		
		// In the returned script each entry takes two lines plus a dashed separator. The first
		// line shows the date, or the description when the date's string form is empty, then
		// document number and movement type; the second shows payment type, Borc, Alacak and the
		// balance. The balance gets (B) when getTutar() is above zero and (A) otherwise, then its
		// absolute value, so -150.5 shows (A) with 150.5 and 0 shows (A). yuruyenBorc is
		// overwritten, not summed, so Toplam Bakiye is the last entry's amount; an empty list
		// leaves all three totals at 0.
		return code;
	}

	/**
	 * Calls getDotMatrixCode on every call, so each item carries the company name and date as of
	 * its own creation.
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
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
		// Width 310 is narrower than the 595 of the PDF item; both keep height 842 and portrait.
		item.setKagitEni(310);
		item.setKagitBoyu(842);
		
		return item;
	}
	
	// Builds the PDF template script; &#34; stands for a double quote.
	public static String getPDFCode() {
		// Everything sits inside one try/catch. The table is added only after the loop, so an
		// exception on any row drops the whole table and totals; it is printed and rethrown, so
		// the error banner is added.
		String code = "";

		code += "try {\n";

		code += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;CARI HAREKETLERI RAPORU&#34;);\n";
		// SABLON.getInfo() supplies the subtitle under the fixed title.
		code += "ADD_SUB_TITLE_TEXT_ALIGN_CENTER(SABLON.getInfo());\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge " + Settings.getCompanyName() + " tarafından " + Collection.GetCurrentDateToStringDMYHM() + " tarihinde üretilmiştir.&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		// Declared outside the loop so the footer lines can still read them after the table is
		// built.
		code += "double toplamBorc = 0.0, toplamAlacak = 0.0, yuruyenBakiye = 0.0;\n";
		// ba is only reassigned inside the loop, so with an empty list the closing Bakiye line
		// starts with this space instead of (A) or (B).
		code += "String ba = &#34; &#34;;\n";
		
		// Eight relative widths, one per header below; PdfPTable takes its column count from this
		// array, so each row must add exactly eight cells or later cells shift into the wrong
		// columns.
		code += "float[] columnWidths = {  2.2f, 2.5f, 5f, 2.2f, 1.5f, 2f, 2f, 2.5f };\n";
		code += "PdfPTable table = new PdfPTable(columnWidths);\n";
		code += "table.setWidthPercentage(100);\n";

		code += "ADD_TABLE_HEADER(table, &#34;Tarih&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Belge No&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Açıklama&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Hareket Tipi&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Ödeme&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Borç&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Alacak&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Bakiye&#34;);\n";
		// iText repeats this single header row at the top of every page the table spills onto.
		code += "table.setHeaderRows(1);\n";

		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n";
		code += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getTarih());\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getBelgeNoTR());\n";
		// Keeps at most the first 20 characters: a 25-character description is cut to 20, a
		// 12-character one stays whole.
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getAciklamaTR().substring(0, item.getAciklamaTR().length() > 20 ? 20 : item.getAciklamaTR().length()));\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getHareketTipiTR());\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, Global.OdemeTipi.ToEnum(item.getOdeme()).getText());\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBorc()));\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getAlacak()));\n";
		// Same sign rule as the thermal script: above zero is (B), zero or below is (A), and the
		// cell shows the absolute value after it.
		code += "if (item.getTutar() > 0) {\n";
		code += "ba = &#34;(B)&#34;;\n";
		code += "} else {\n";
		code += "ba = &#34;(A)&#34;;}\n";
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, ba + FORMAT_DECIMAL_TWO_DIGIT(Math.abs(item.getTutar())));\n";
		code += "toplamBorc += item.getBorc();\n";
		code += "toplamAlacak += item.getAlacak();\n";
		// Overwritten each row, so after the loop it holds the last row's amount, the closing
		// balance.
		code += "yuruyenBakiye = item.getTutar();\n";
		code += "}\n";
		code += "ADD_TABLE(table);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Borc: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamBorc));\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Alacak: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamAlacak));\n";
		// Both ba and yuruyenBakiye still hold the last row's values here, so marker and amount
		// belong to the same entry.
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Bakiye: &#34; + ba + FORMAT_DECIMAL_TWO_DIGIT(Math.abs(yuruyenBakiye)));\n";

		code += "} catch (Exception e) {\n";
		code += "e.printStackTrace();\n";
		code += "throw e;\n";
		code += "}";

		return code;
	}

	public static islemDokumuItem getPDFPrintItem() {
		islemDokumuItem item = new islemDokumuItem();
		// This item embeds getPDFCode output, built at the moment getPDFPrintItem is called.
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
		// 595 by 842 is A4 in points, matching the PageSize.A4 base set up by the constructor.
		item.setKagitEni(595);
		item.setKagitBoyu(842);
		
		return item;
	}


}
