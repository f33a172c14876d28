/*
 * Defines order print layout 15 as a dot-matrix script and a PDF script, in the same form as
 * layout 14 but sized for A4. The dot-matrix rows start with a running number, and each row's
 * stock text includes the line description when there is one. The two static descriptor factories
 * embed the scripts returned by the static code getters, so no instance is needed to list the
 * layout. The constructor sets up an A4 report named fatura.pdf and keeps the order and its line
 * list.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

public class OrderTemplate15 extends ISummaryTemplate {

  private siparisItemForPrint master;
  /**
   * Read from master during construction, which therefore needs a non-null order.
   */
  private ArrayList<siparisDetayItemForPrint> detail;

  public OrderTemplate15(siparisItemForPrint master) {
    super("fatura.pdf");
    // A4 matches the 595 × 842 paper declared by getPDFPrintItem, which is the A4 size in points.
    super.InitalizeReport(PageSize.A4, 5, 5, 5, 5, false);
    this.master = master;
    this.detail = this.master.getUrunBilgileri();
  }
  
  /**
   * Identical to layout 14's dot-matrix descriptor apart from the name, the template number 15 and
   * the paper height of 842 instead of 420.
   */
  public static islemDokumuItem getDotMatrixPrintItem() {
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("Şablon 15 (Nokta Vuruşlu)");
    item.setEkran("siparis");
    item.setSablonNo(15);
    item.setKagitYonu(islemDokumuItem.PORTRAIT);
    item.setYazdirmaKodu(getDotMatrixCode());
    item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
    item.setSurekliForm(islemDokumuItem.HAYIR);
    item.setSayfaNoGoster(islemDokumuItem.HAYIR);
    item.setSolBosluk(10);
    item.setSagBosluk(10);
    item.setUstBosluk(10);
    item.setAltBosluk(10);
    item.setKagitEni(620);
    item.setKagitBoyu(842);
    
    return item;
  }
  
  /**
   * The PDF descriptor for layout 15, with the LASER type, spacings of 5 and A4 paper of 595 ×
   * 842.
   */
  public static islemDokumuItem getPDFPrintItem() {
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("Şablon 15 (PDF)");
    item.setEkran("siparis");
    item.setSablonNo(15);
    item.setKagitYonu(islemDokumuItem.PORTRAIT);
    item.setYazdirmaKodu(getPDFCode());
    item.setYaziciTipi(islemDokumuItem.LASER);
    item.setSurekliForm(islemDokumuItem.HAYIR);
    item.setSayfaNoGoster(islemDokumuItem.HAYIR);
    item.setSolBosluk(5);
    item.setSagBosluk(5);
    item.setUstBosluk(5);
    item.setAltBosluk(5);
    item.setKagitEni(595);
    item.setKagitBoyu(842);
    
    return item;
  }
  
  /**
   * A new header is printed every twelve rows, as in layout 14. Header and rows both add up to 1 +
   * 4 + 62 + 12 + 12 + 11 + 15 = 117 columns. The row number is satir + 1 left-aligned in 4
   * columns, so it counts across the whole order, not per page. The description goes in square
   * brackets only when getAciklamaTR has length 0 is false: "Vida" with "M8" becomes "Vida [M8]",
   * which is padded to 62, and anything longer than 62 is cut. Quantities such as 2.5 keep their
   * fraction.
   */
  public static String getDotMatrixCode() {
    // ustBilgi must start as an empty string because its first line is added with +=. Unlike
    // layout 14, no blank lines come before the header. The closing total is a fixed 24-character
    // block (label padded to 16, amount to 8), which is right-aligned within 117 − 25 = 92
    // columns. Quotes in the script use the &#34; entity.
    String template = 
      "int index = 0, totalColumnCount = 117, satir = 0, solBosluk = 1;\n" +
      "String ustBilgi = &#34;&#34;;\n" +
      "\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getCariAdiTR() + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getAdresTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - SIPARIS.getCariBilgileri().getAdres().length()) + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - (SIPARIS.getCariBilgileri().getIlce().length() + SIPARIS.getCariBilgileri().getIl().length() + 3)) + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo() + PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount - (SIPARIS.getCariBilgileri().getVergiDaire().length() + SIPARIS.getCariBilgileri().getVergiNo().length() + 3)) + REPEAT_STRING(NEW_LINE_CODE, 2);\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(&#34;No&#34;, 4) + PAD_RIGHT(&#34;Stok&#34;, 62) + PAD_LEFT(&#34;Miktar&#34;, 12) + PAD_LEFT(&#34;Br.Fiyat&#34;, 12) + PAD_LEFT(&#34;isk.&#34;, 11) + PAD_LEFT(&#34;Tutar&#34;, 15) + NEW_LINE_CODE;\n" +
      "ustBilgi += REPEAT_STRING(&#34;-&#34;, totalColumnCount) + NEW_LINE_CODE;\n" +
      "\n" +
      "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
      "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
      "  if ((satir % 12) == 0){\n" +
      "    if (satir > 0)\n" +
      "      ADD_NEW_LINE(11);\n" +
      "    ADD_TEXT(ustBilgi);\n" +
      "  }\n" +
      "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(String.valueOf(satir + 1), 4));\n" +
      "  String stok_aciklama = item.getStokAdiTR() + (item.getAciklamaTR().length() == 0 ? &#34;&#34; : &#34; [&#34; + item.getAciklamaTR() + &#34;]&#34;);\n" +
      "  ADD_TEXT(PAD_RIGHT(stok_aciklama.substring(0, stok_aciklama.length() > 62 ? 62 : stok_aciklama.length()), 62));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()).replaceAll(&#34;[.]0$&#34;, &#34;&#34;) + &#34; &#34; + item.getBirimTR(), 12));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 12));\n" +
      "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 11));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 15));\n" +
      "  ADD_NEW_LINE();\n" +
      "  satir++;\n" +
      "}\n" +
      "\n" +
      "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount - solBosluk));\n" +
      "ADD_NEW_LINE();\n" +
      "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(PAD_RIGHT(&#34;Genel Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 8), totalColumnCount - 25));\n" +
      "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n" +
      "ADD_NEW_LINE(5);";
    // Before the 92-wide total block, the balance part uses 1 + 13 + 10 = 24 columns.
    return template;
  }
  
  /**
   * Follows the same sequence as layout 14's PDF script: title, account and date row, order note,
   * item table, then totals.
   */
  public static String getPDFCode() {
    // In the item table, the number column shows i + 1 and the amount column uses
    // getSatirAraToplami, while the dot-matrix rows use getToplamTutar. setHeaderRows(1) repeats
    // the header row on each page of the table. Account code, name and date are trimmed before
    // they are joined, so padding stored in those values does not shift the header cells.
    String template = 
      "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;İŞLEM DÖKÜMÜ&#34;);\n" +
      "ADD_EMPTY_LINE();\n" +
      "PdfPTable table = new PdfPTable(2);\n" +
      "table.setWidthPercentage(100);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n" +
      "ADD_TABLE(table);\n" +
      "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n" +
      "ADD_EMPTY_LINE();\n" +
      "\n" +
      "float[] columnWidths = { 0.6f, 1.5f, 6f, 1.3f, 1.3f, 1.5f };\n" +
      "table = new PdfPTable(columnWidths);\n" +
      "table.setWidthPercentage(100);\n" +
      "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n" +
      "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" +
      "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n" +
      "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n" +
      "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n" +
      "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n" +
      "table.setHeaderRows(1);\n" +
      "\n" +
      "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
      "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n" +
      "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n" +
      "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi() + (item.getAciklama().isEmpty() ? &#34;&#34; : &#34; (&#34; + item.getAciklama() + &#34;)&#34;));\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));\n" +
      "}\n" +
      "\n" +
      "ADD_TABLE(table);\n" +
      "ADD_EMPTY_LINE();\n" +
      "\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.ind.Tutarı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplamı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 10));\n" +
      "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    // The five totals are each padded to 10 characters and right-aligned, and the balance line
    // after them stays left-aligned.
    return template;
  }
  
}
