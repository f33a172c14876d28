/*
 * Builds print template 16 for orders in two forms: a PDF receipt and a fixed-width text layout
 * for dot-matrix printers. Each form is a script string that refers to the order as SIPARIS and
 * calls uppercase macros. Each script is wrapped in an islemDokumuItem that records the screen
 * "siparis", template number 16, the printer type, the margins and the paper size.
 * getDotMatrixPrintItem and getPDFPrintItem call their matching code method, so every call
 * rebuilds the script text. An instance only holds one order, for the report the constructor sets
 * up.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * Instances carry one order into the report set up by the superclass; the static members build
 * print definitions and need no instance.
 */
public class OrderTemplate16 extends ISummaryTemplate
{
	/**
	 * The order given to the constructor; it must be non-null, because the constructor reads its
	 * product list at once.
	 */
	private siparisItemForPrint master;
    /**
     * The list returned by master.getUrunBilgileri() at construction time.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

  public OrderTemplate16(siparisItemForPrint master)
  {
    // Java requires the superclass constructor to run first, so the output name "fatura.pdf" is
    // set before the page layout is initialised.
    super("fatura.pdf");
    // Sets an A5 page turned to landscape with 5 on every side, which matches the LANDSCAPE
    // direction and the 5 margins in getPDFPrintItem.
    super.InitalizeReport(PageSize.A5.rotate(), 5,5,5,5,false);
    this.master = master;
	  this.detail = this.master.getUrunBilgileri();
  }

  /**
   * Builds the dot-matrix entry, with its script produced by getDotMatrixCode during this call, so
   * each call returns a new item holding a freshly built script.
   */
  public static islemDokumuItem getDotMatrixPrintItem()
  {
  	islemDokumuItem item = new islemDokumuItem();
  	item.setGorunenAd("Şablon 16 (Nokta Vuruşlu)");
  	item.setEkran("siparis");
  	item.setSablonNo(16);
  	item.setKagitYonu(islemDokumuItem.PORTRAIT);
  	item.setYazdirmaKodu(getDotMatrixCode());
  	item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
  	item.setSurekliForm(islemDokumuItem.HAYIR);
  	item.setSayfaNoGoster(islemDokumuItem.HAYIR);
  	item.setSolBosluk(10);
  	item.setSagBosluk(10);
  	item.setUstBosluk(10);
  	item.setAltBosluk(10);
  	// Paper is 620 wide and 420 high with margins of 10, against 420 by 595 with margins of 5 for
  	// the PDF entry.
  	item.setKagitEni(620);
  	item.setKagitBoyu(420);
    return  item;
  }

  /**
   * The script lays out, in order: a centred title, the current date, a row with the payable total
   * and the due date, the promissory text with the amount in words, a nine-column product table, a
   * four-row summary and the current balance. In the product table each loop pass adds nine cells,
   * one for each width and header, so each pass fills exactly one row. setHeaderRows(1) makes
   * iText repeat the header row on every page. A line's note is added in parentheses only when it
   * is non-empty, for example "Vida (M8)".
   */
  public static String getPDFCode()
  {
    // &#34; stands for a double quote inside the script. The currency code is concatenated now, so
    // the value from Settings is fixed when this string is built, not when it prints.
    String code =
    "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;SENET MUTABAKAT FORMU&#34;);\n" +
    "ADD_NORMAL_TEXT_ALIGN_RIGHT(CURRENT_DATE_DMYHM);\n" +

    "PdfPTable table = new PdfPTable(2);\n" +
    "table.setWidthPercentage(100);\n" +
    "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Toplam Tutar: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()) + &#34;"+ Settings.getParaBirimiKodu() +"&#34;);\n" +
    "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ödeme Tarihi: &#34; + SIPARIS.getVadeTarihiDMY().trim());\n" +
    "ADD_TABLE(table);\n\n" +

    "ADD_NORMAL_TEXT(&#34;İşbu emre muharrer senedimin mukabilinde &#34; + SIPARIS.getVadeTarihiDMY().trim() + &#34; tarihinde &#34; + SIPARIS.getCariBilgileri().getCariAdi() + &#34; yukarıda yazılı yalnız &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()) + &#34; ödeyeceğim/z. Bedeli NAKİT olarak ahzolunmuştur. İş bu senet vadesinde ödenmediği taktirde müteakip bonoların da muacceliyet kasbedeceğini, ihtilaf vukunda ilgili mahkemelerin selahiyetini şimdiden kabul eylerim/z.&#34;);\n" +

        "ADD_NORMAL_TEXT_ALIGN_CENTER(&#34;ÜRÜN LİSTESİ&#34;);\n" +
        "\n" +
        "float[] columnWidths = { 0.6f, 1.5f, 6f, 1.3f, 1.3f, 0.6f, 0.6f, 0.6f, 1.5f };\n" +
        "table = new PdfPTable(columnWidths);\n" +
        "table.setWidthPercentage(100);\n" +
        "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;İsk1&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;İsk2&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;İsk3&#34;);\n" +
        "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n" +
        "table.setHeaderRows(1);\n\n" +

        "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
        "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n" +
        "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n" +
        "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi() + (item.getAciklama().isEmpty() ? &#34;&#34; : &#34; (&#34; + item.getAciklama() + &#34;)&#34;));\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyatKDVli()));\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskonto1()));\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskonto2()));\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskonto3()));\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskontoluKDVliToplamTutar()));\n" +
        "}\n\n" +

        "ADD_TABLE(table);\n" +
        "ADD_EMPTY_LINE();\n\n" +

        "columnWidths = new float[]{ 2f, 1f };\n" +
        "table = new PdfPTable(columnWidths);\n" +
        "table.setWidthPercentage(100);\n" +
        "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ÖDEYECEK&#34;);\n" +
        "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam Tutar: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()));\n" +
        "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariAdi().trim());\n" +
        "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Fat.ind.Tutarı: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi() * (SIPARIS.getIskonto() / 100)));\n" +
        "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getCariBilgileri().getAdres());\n" +
        "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()));\n" +
        "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getCariBilgileri().getTelefon());\n" +
        "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
        "ADD_TABLE(table);\n" +
        "ADD_EMPTY_LINE();\n" +

        "ADD_NORMAL_BOLD_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    // The summary table has widths 2 and 1, and its eight cells fill four rows, left then right.
    // The invoice discount line multiplies getKDVMatrahi by getIskonto divided by 100, so the
    // discount is read as a percentage.
    return code;
  }

  /**
   * Builds the PDF entry for laser printers with the script from getPDFCode; width 420 and height
   * 595 are the A5 size in points.
   */
  public static islemDokumuItem getPDFPrintItem()
  {
  	islemDokumuItem item = new islemDokumuItem();
  	item.setGorunenAd("Şablon 16 (PDF)");
  	item.setEkran("siparis");
  	item.setSablonNo(16);
  	item.setKagitYonu(islemDokumuItem.LANDSCAPE);
  	item.setYazdirmaKodu(getPDFCode());
  	item.setYaziciTipi(islemDokumuItem.LASER);
  	item.setSurekliForm(islemDokumuItem.HAYIR);
  	item.setSayfaNoGoster(islemDokumuItem.HAYIR);
  	item.setSolBosluk(5);
  	item.setSagBosluk(5);
  	item.setUstBosluk(5);
  	item.setAltBosluk(5);
  	item.setKagitEni(420);
  	item.setKagitBoyu(595);
    return item;
  }

  /**
   * The script produces a 117-column text layout. ustBilgi is a header block built once: eight
   * blank lines, then the customer name, then the address with the order date to its right, then
   * district and province with the date again, then the tax office and number with the short time.
   * Two blank lines, the column titles and a 117-dash rule follow. Each padding width is 117 minus
   * the text before it, so a 40-character address leaves 77. The extra 3 covers the " / " and
   * three-space separators.
   */
  public static String getDotMatrixCode()
  {
  	String code =
			"int index = 0, totalColumnCount = 117, satir = 0;\n" +
			"String ustBilgi;\n\n" +
			"ustBilgi = REPEAT_STRING(NEW_LINE_CODE, 8);\n" +
			"ustBilgi += SIPARIS.getCariBilgileri().getCariAdiTR() + NEW_LINE_CODE;\n" +
			"ustBilgi += SIPARIS.getCariBilgileri().getAdresTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - SIPARIS.getCariBilgileri().getAdres().length()) + NEW_LINE_CODE;\n" +
			"ustBilgi += SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - (SIPARIS.getCariBilgileri().getIlce().length() + SIPARIS.getCariBilgileri().getIl().length() + 3)) + NEW_LINE_CODE;\n" +
			"ustBilgi += SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo() + PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount - (SIPARIS.getCariBilgileri().getVergiDaire().length() + SIPARIS.getCariBilgileri().getVergiNo().length() + 3)) + REPEAT_STRING(NEW_LINE_CODE, 2);\n" +
			"ustBilgi += PAD_RIGHT(&#34;Stok&#34;, 50) + PAD_LEFT(&#34;Miktar&#34;, 15) + PAD_LEFT(&#34;Br.Fiyat&#34;, 15) + PAD_LEFT(&#34;isk.&#34;, 11) + PAD_LEFT(&#34;Tutar&#34;, 25) + NEW_LINE_CODE;\n" +
			"ustBilgi += REPEAT_STRING(&#34;-&#34;, totalColumnCount) + NEW_LINE_CODE;\n\n" +

			"for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
			"  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
			"  if ((satir % 12) == 0){\n" +
			"    if (satir > 0)\n" +
			"      ADD_NEW_LINE(11);\n" +
			"    ADD_TEXT(ustBilgi);\n" +
			"  }\n" +
			"  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 50 ? 50 : item.getStokAdiTR().length()), 50));\n" +
			"  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()).replaceAll(&#34;[.]0$&#34;, &#34;&#34;) + &#34; &#34; + item.getBirimTR(), 15));\n" +
			"  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 15));\n" +
			"  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 11));\n" +
			"  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 25));\n" +
			"  ADD_NEW_LINE();\n" +
			"  satir++;\n" +
			"}\n\n" +

			"ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount));\n" +
			"ADD_NEW_LINE();\n" +
			"ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), totalColumnCount - 23));\n" +
			"ADD_NEW_LINE(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n" +
			"ADD_NEW_LINE(5);";
		// The loop prints the header before rows 0, 12, 24 and so on, and from row 12 on it first
		// calls ADD_NEW_LINE(11). With no product lines the header is never printed and only the
		// footer appears. Stock names are cut to 50 characters and padded to 50. A trailing ".0"
		// is removed from the quantity, so 3.0 prints as "3" while 2.5 stays as it is. In the
		// footer, "G.Bakiyeniz: " has 13 characters and the balance is padded to 10, which makes
		// 23, so the total gets the remaining 94 of the 117 columns.
		return code;
	}
}
