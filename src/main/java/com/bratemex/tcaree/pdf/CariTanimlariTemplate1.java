/*
 * Builds the print templates for a list titled Cari Listesi. Each get...Code method assembles
 * script text with the company name and a date spliced in, and the paired get...PrintItem method
 * wraps it in an islemDokumuItem with printer type, paper size and margins. The scripts walk
 * SABLON.getSablonItemDetayList() and number entries from 1. They print code, Il, name cut to 20
 * characters, three group codes read through getStokItem(), and the signed balance, and add every
 * balance into one total. The constructor prepares an A4 report base and stores master, which the
 * static builders do not use.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class CariTanimlariTemplate1 extends ISummaryTemplate {

	private sayimItemForPrint master;

	/**
	 * Same base setup as the movements template: output name "transfer.pdf" and an A4 page before
	 * master is kept.
	 */
	public CariTanimlariTemplate1(sayimItemForPrint master) {
		super("transfer.pdf");
		super.InitalizeReport(PageSize.A4);
		this.master = master;
	}

	// Builds the thermal printer template script; &#34; stands for a double quote.
	public static String getDotMatrixCode() {
		
		// Each entry prints two lines and a dashed separator: first the 1-based row number,
		// customer code and Il; then the name cut to 20 characters, three group codes and the
		// balance. The balance is marked (B) when getTutar() is above zero and (A) otherwise, with
		// its absolute value beside it.
		String code = "CONVERT_NEW_PRINTER();\n"
				+ "int i ;\n"
				+ "double toplamFiyat = 0.0;\n"
				+ "ADD_NEW_LINE(PAD_LEFT(&#34;Cari Listesi&#34;, 28));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(&#34;" + Settings.getCompanyName() + "&#34;, 0) + PAD_LEFT(&#34;" + Global.getCurrentSystemDate() + "&#34;, 30));\n"
				+ "ADD_NEW_LINE(1);\n"
				+ "ADD_NEW_LINE(&#34;Sira                 Cari Kodu             Il   &#34;);\n"
				+ "ADD_NEW_LINE(&#34;Cari Adi    Grup     Grup1     Grup2   Bakiye    &#34;);\n"
				+ "ADD_NEW_LINE(&#34;_______________________________________________&#34;);\n"
				
				+ "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n"
				+ "\tsablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(String.valueOf(i+1), 20));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getMusteriKoduTR(), 18));\n"
				+ "  \tADD_TEXT(PAD_RIGHT(item.getIlTR(), 20));\n"
				+ "  \tADD_NEW_LINE();\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()), 8));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getStokItem().getGrupKod(), 16));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getStokItem().getGrupKod1(), 20));\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(item.getStokItem().getGrupKod2(), 20));\n"
		  		+ "  \tif (item.getTutar() > 0) {\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(&#34;(B)&#34;, 2));\n"
		  		+ "  \t}else {\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(&#34;(A)&#34;, 2));\n"
		  		+ "  \t}\n"
		  		+ "  \tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(Math.abs(item.getTutar()))), 4));\n"
		  		+ "  \tADD_NEW_LINE();\n"
				+ "\tADD_NEW_LINE(&#34;_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _&#34;);\n"
				+ "\ttoplamFiyat += item.getTutar(); \n"		
				+ "}\n\n"
				+ "\tADD_TEXT(PAD_RIGHT(&#34;Toplam: &#34;, 16));\n"
				+ "\tADD_TEXT(PAD_RIGHT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(toplamFiyat)), 16));\n"
				;
		
		// toplamFiyat adds each signed amount, so balances of opposite sign offset: 100 and -40
		// give 60, printed with no (A)/(B) marker; an empty list gives 0.
		return code;
	}

	/**
	 * Width 310 and margins of 10 set the thermal layout; each call rebuilds the script text
	 * through getDotMatrixCode.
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
		item.setKagitEni(310);
		item.setKagitBoyu(842);
		
		return item;
	}
	
	// Builds the PDF template script; &#34; stands for a double quote.
	public static String getPDFCode() {
		String code = "";

		// The whole script runs in one try block; an exception on any row is printed and rethrown,
		// and because the table is added only after the loop, neither the table nor the total
		// appears.
		code += "try {\n";

		code += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;Cari Listesi&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge " + Settings.getCompanyName() + " tarafından " + Collection.GetCurrentDateToStringDMYHM() + " tarihinde üretilmiştir.&#34;);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "double toplamFiyat = 0.0;\n";
		// ba is set in every iteration before it is read and is not read after the loop, so its
		// initial space never reaches the output.
		code += "String ba = &#34; &#34;;\n";
		
		// Eight relative widths for the eight headers; every row must add exactly eight cells to
		// stay aligned.
		code += "float[] columnWidths = {  1f, 1.7f, 5.1f,2f, 1.3f, 1.3f,1.3f,2.0f };\n";
		code += "PdfPTable table = new PdfPTable(columnWidths);\n";
		code += "table.setWidthPercentage(100);\n";

		code += "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Cari Kodu&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Cari Adi&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Il&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Grup&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Grup1&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Grup2&#34;);\n";
		code += "ADD_TABLE_HEADER(table, &#34;Bakiye&#34;);\n";
		// The header row repeats on each page when the list spans several pages.
		code += "table.setHeaderRows(1);\n";

		code += "for (int i = 0; i < SABLON.getSablonItemDetayList().size(); i++) {\n";
		code += "sablonItemDetayForPrint item = SABLON.getSablonItemDetayList().get(i);\n";
		// Row numbers start at 1 because i starts at 0.
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, String.valueOf(i + 1));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getMusteriKoduTR());\n";
		// At most 20 characters of the name are kept: a 30-character name is cut to 20, a shorter
		// one is kept whole.
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getMusteriTR().substring(0, item.getMusteriTR().length() > 20 ? 20 : item.getMusteriTR().length()));\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getIlTR());\n";
		// The group codes come from the entry's stock item, not from the entry itself.
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokItem().getGrupKod());\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokItem().getGrupKod1());\n";
		code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokItem().getGrupKod2());\n";
		code += "if (item.getTutar() > 0) {\n";
		code += "ba = &#34;(B)&#34;;\n";
		code += "} else {\n";
		code += "ba = &#34;(A)&#34;;}\n";
		// Only the balance cell is right-aligned; the other seven are left-aligned.
		code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, ba + String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(Math.abs(item.getTutar()))));\n";
		code += "toplamFiyat += item.getTutar();\n";
		code += "}\n";
		code += "ADD_TABLE(table);\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_EMPTY_LINE();\n";
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n";
		// The footer shows the signed sum with no (A)/(B) marker, so a net credit total can print
		// as negative.
		code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Toplam Fiyat: &#34; + FORMAT_DECIMAL_TWO_DIGIT(toplamFiyat));\n";

		code += "} catch (Exception e) {\n";
		code += "e.printStackTrace();\n";
		code += "throw e;\n";
		code += "}";

		return code;
	}

	/**
	 * 595 by 842 points is A4, and margins of 25 are wider than the thermal item's 10.
	 */
	public static islemDokumuItem getPDFPrintItem() {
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
