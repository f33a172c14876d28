/*
 * Builds order printouts for template 4 in two forms: a landscape A4 PDF report object and static
 * print descriptors that carry script text. The constructor prepares the page and takes the order
 * and its product lines from one siparisItemForPrint. getDotMatrixPrintItem and getPDFPrintItem
 * each return an islemDokumuItem whose print code comes from getDotMatrixCode or getPDFCode, so
 * each script stays paired with its paper and printer settings. The scripts read the order through
 * the SIPARIS name and call helpers such as ADD_NEW_LINE and ADD_TABLE, which the code that runs
 * them supplies.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

public  class OrderTemplate4 extends ISummaryTemplate {
	
	/**
	 * The order being printed; the constructor reads its product lines into detail.
	 */
	private siparisItemForPrint master;
	/**
	 * Holds the list returned by master.getUrunBilgileri() at construction time.
	 */
	private ArrayList<siparisDetayItemForPrint> detail;
	
	public OrderTemplate4(siparisItemForPrint master)  {
		// The base template is created with "fatura.pdf" before the page is set up, since the next
		// call runs on that base.
		super("fatura.pdf");
		// The page is A4 turned to landscape, which matches the LANDSCAPE orientation set in
		// getPDFPrintItem.
		this.InitalizeReport(PageSize.A4.rotate());
		this.master = master;
		// Must come after master is assigned, because the product lines are read from it.
		this.detail = this.master.getUrunBilgileri();
		this.hasLastSpace = false;
	}
	
	/**
	 * Returns a new descriptor on every call for the dot-matrix form: portrait, not continuous
	 * form, no page numbers, and the script from getDotMatrixCode.
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
		islemDokumuItem item = new islemDokumuItem();
		
		item.setGorunenAd("Şablon 4 (Nokta Vuruşlu)");
		item.setEkran("siparis");
		item.setSablonNo(4);
		item.setKagitYonu(islemDokumuItem.PORTRAIT);
		item.setYazdirmaKodu(OrderTemplate4.getDotMatrixCode());
		item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
		item.setSurekliForm(islemDokumuItem.HAYIR);
		item.setSayfaNoGoster(islemDokumuItem.HAYIR);
		
		item.setSolBosluk(10);
		item.setSagBosluk(10);
		item.setUstBosluk(10);
		item.setAltBosluk(10);
		// The paper is 310 wide by 842 tall, narrower than the 595 used by the PDF descriptor, to
		// suit the 55-character text lines of the script.
		item.setKagitEni(310f);
		item.setKagitBoyu(842f);
		
		return item;
	}
	
	/**
	 * Returns a new descriptor on every call for the laser PDF form, with the same screen and
	 * template number as the dot-matrix one, so the two differ only in layout and script.
	 */
	public static islemDokumuItem getPDFPrintItem() {
		islemDokumuItem item = new islemDokumuItem();
		
		item.setGorunenAd("Şablon 4 (PDF)");
		item.setEkran("siparis");
		item.setSablonNo(4);
		item.setKagitYonu(islemDokumuItem.LANDSCAPE);
		item.setYazdirmaKodu(OrderTemplate4.getPDFCode());
		item.setYaziciTipi(islemDokumuItem.LASER);
		item.setSurekliForm(islemDokumuItem.HAYIR);
		item.setSayfaNoGoster(islemDokumuItem.HAYIR);
		
		item.setSolBosluk(25);
		item.setSagBosluk(25);
		item.setUstBosluk(25);
		item.setAltBosluk(25);
		// With LANDSCAPE orientation, the 595 by 842 size is used together with the rotated A4
		// page set in the constructor.
		item.setKagitEni(595f);
		item.setKagitBoyu(842f);
		
		return item;
	}
	
	/**
	 * Returns a text script that prints the header, customer block, one line per product, totals
	 * and the amount in words. Customer name, address and the amount in words are split into
	 * 55-character pieces and printed one per line. A product name of 30 characters is cut to its
	 * first 25 and padded to 25. Each totals row is a 16-character label plus an 8-character
	 * value, padded left to 55. The final row is 13 + 10 + 32 = 55 characters. The discount total
	 * adds each line's getToplamIskontoTutar to the order's getFaturaIskontoTutari.
	 */
	public static String getDotMatrixCode() {
		// Every line is laid out for a 55-character width. Quotes inside the script are written as
		// &#34;, and new text literals should follow that form.
		return "double ToplamIskonto;\n"
				+ "ToplamIskonto = 0;\n\n"
				+ "ADD_NEW_LINE(COMPANY_NAME);\n"
				+ "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n"
				+ "String[] s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), 55));\n"
				+ "for (int i = 0; i < s.length; i++)\n"
				+ "  ADD_NEW_LINE(s[i]);\n"
				+ "s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), 55));\n"
				+ "for (int i = 0; i < s.length; i++)\n"
				+ "  ADD_NEW_LINE(s[i]);\n"
				+ "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n"
				+ "ADD_NEW_LINE();\n"
				+ "ADD_NEW_LINE(PAD_RIGHT(&#34;Urun&#34;, 25) + PAD_RIGHT(&#34;Miktar&#34;, 7) + PAD_RIGHT(&#34;Br.Fiyat&#34;, 9) + PAD_RIGHT(&#34;isk.&#34;, 6) + PAD_RIGHT(&#34;Tutar&#34;, 10));\n"
				+ "ADD_NEW_LINE(REPEAT_STRING(&#34;-&#34;, 55));\n"
				+ "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n"
				+ "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n"
				+ "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25));\n"
				+ "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 7));\n"
				+ "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 9));\n"
				+ "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 6));\n"
				+ "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n"
				+ "  ADD_NEW_LINE();\n"
				+ "  ToplamIskonto += item.getToplamIskontoTutar();\n" 
				+ "}\n"
				+ "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 55));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Brut Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 8), 55));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Fat.ind.Tutari: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ToplamIskonto + SIPARIS.getFaturaIskontoTutari()), 8), 55));\n"
				+ "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;KDV Toplami: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), 8), 55));\n"
				+ "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(PAD_RIGHT(&#34;Genel Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 8), 32));\n"
				+ "\n"
				+ "s = LIST_TO_ARRAY(PARSE_STRING(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()), 55));\n"
				+ "for (int i = 0; i < s.length; i++)\n"
				+ "  ADD_NEW_LINE(s[i]);\n"
				+ "ADD_NEW_LINE(10);\n"
				+ "ADD_NEW_LINE(&#34;.&#34;);";
	}

	/**
	 * Returns a script that builds two tables: a three-column header with date, customer code,
	 * name and group codes, then an eleven-column product table.
	 */
	public static String getPDFCode() {
		// The second table's eleven widths match its eleven headers and the eleven cells added per
		// product. Row numbers start at 1 (i + 1). kdvliToplamTutar sums the same
		// getFaturaIskontoluKDVliToplamTutar(0) value shown in the last column, so the grand total
		// equals the sum of that column. For example, rows of 118.00 and 59.00 give 177.00.
		return "float[] columnWidths = { 3.0f, 5.0f, 8.0f};\n\n"
				+ "PdfPTable table =  new PdfPTable(columnWidths);\n"
				+ "table.setWidthPercentage(100);\n"
				+ "ADD_TABLE_HEADER_ALIGN_LEFT(table, &#34;SİPARİŞ TARİHİ&#34;);\n"
				+ "ADD_TABLE_CELL_ALIGN_LEFT(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n"
				+ "ADD_TABLE_HEADER(table, &#34;L O G O&#34;, 6, 0);\n"
				+ "ADD_TABLE_HEADER_ALIGN_LEFT(table, &#34;CARI KOD&#34;, 0, 0);\n"
				+ "ADD_TABLE_CELL_ALIGN_LEFT(table, SIPARIS.getCariBilgileri().getCariKodu());\n"
				+ "ADD_TABLE_HEADER_ALIGN_LEFT(table, &#34;CARI ISIM&#34;, 0, 0);\n"
				+ "ADD_TABLE_CELL_ALIGN_LEFT(table, SIPARIS.getCariBilgileri().getCariAdi());\n"
				+ "ADD_TABLE_HEADER_ALIGN_LEFT(table, &#34;CARI KOD 1&#34;, 0, 0);\n"
				+ "ADD_TABLE_CELL_ALIGN_LEFT(table, SIPARIS.getCariBilgileri().getGrupKod());\n"
				+ "ADD_TABLE_HEADER_ALIGN_LEFT(table, &#34;CARI KOD 2&#34;, 0, 0);\n"
				+ "ADD_TABLE_CELL_ALIGN_LEFT(table, SIPARIS.getCariBilgileri().getGrupKod1());\n"
				+ "ADD_TABLE_HEADER_ALIGN_LEFT(table, &#34; &#34;, 0, 2);\n"
				+ "ADD_TABLE(table);\n"
				+ "\n"
				+ "columnWidths = new float[]{ 0.8f, 2.2f, 5.0f, 1.0f, 0.5f, 1.2f, 0.7f, 0.7f, 1.4f, 1.2f,1.3f};\n"
				+ "table = new PdfPTable(columnWidths);\n"
				+ "table.setWidthPercentage(100);\n"
				+ "ADD_TABLE_HEADER(table, &#34;NO&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;STOK KODU&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;STOK İSMİ&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;SİP.MİK&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;BR&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;NET FİYAT&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;İSK1&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;İSK2&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;BRT FİYAT&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;TOPLAM&#34;, FONT_SMALL_BOLD8);\n"
				+ "ADD_TABLE_HEADER(table, &#34;KDV DAHİL&#34;, FONT_SMALL_BOLD8);\n"
				+ "\n"
				+ "double kdvliToplamTutar = 0;\n"
				+ "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n"
				+ "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokKodu(), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi(), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, item.getBirim(), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskonto1()), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskonto2()), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskontoluBirimFiyat()), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskontoluToplamTutar()), FONT_SMALL8);\n"
				+ "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getFaturaIskontoluKDVliToplamTutar(0)), FONT_SMALL8);\n"
				+ "  kdvliToplamTutar += item.getFaturaIskontoluKDVliToplamTutar(0);\n"
				+ "}\n"
				+ "\n"
				+ "ADD_TABLE_HEADER_ALIGN_RIGHT(table, &#34;GENEL TOPLAM :  &#34;, 0, 10);\n"
				+ "ADD_TABLE_HEADER_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(kdvliToplamTutar), 0, 0);\n"
				+ "ADD_TABLE(table);";
	}
	
}
