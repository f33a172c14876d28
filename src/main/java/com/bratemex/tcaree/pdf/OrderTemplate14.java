/*
 * Defines order print layout 14 in two forms: a script for a 117-column dot-matrix printer and a
 * script that builds an A5 PDF. Each get…PrintItem method fills an islemDokumuItem whose print
 * code comes from the matching get…Code method, so a descriptor always carries its own script.
 * Both scripts read the order through the name SIPARIS and draw output with helpers such as
 * PAD_LEFT, ADD_TEXT and ADD_TABLE. The constructor sets up an A5 report named fatura.pdf through
 * the base class and keeps the order and its line list.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

public class OrderTemplate14 extends ISummaryTemplate {

  private siparisItemForPrint master;
  /**
   * Taken from master while the object is built, so master must not be null.
   */
  private ArrayList<siparisDetayItemForPrint> detail;

  public OrderTemplate14(siparisItemForPrint master) {
    super("fatura.pdf");
    // A5 matches the 420 × 595 paper that getPDFPrintItem declares, which is the A5 size in
    // points.
    super.InitalizeReport(PageSize.A5, 5, 5, 5, 5, false);
    this.master = master;
    this.detail = this.master.getUrunBilgileri();
  }
  
  /**
   * Template number 14 and the siparis screen identify this layout, and its script comes from
   * getDotMatrixCode, so any edit to that script changes what this descriptor prints.
   */
  public static islemDokumuItem getDotMatrixPrintItem() {
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("Şablon 14 (Nokta Vuruşlu)");
    item.setEkran("siparis");
    item.setSablonNo(14);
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
    item.setKagitBoyu(420);
    
    return item;
  }
  
  /**
   * Shares the screen and template number with the dot-matrix descriptor, but uses the LASER type,
   * spacings of 5 and paper of 420 × 595.
   */
  public static islemDokumuItem getPDFPrintItem() {
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("Şablon 14 (PDF)");
    item.setEkran("siparis");
    item.setSablonNo(14);
    item.setKagitYonu(islemDokumuItem.PORTRAIT);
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
   * The header is built once into ustBilgi and printed inside the loop whenever satir is a
   * multiple of 12, and the ADD_NEW_LINE(11) step runs before every header except the first. With
   * 25 items the header prints before rows 1, 13 and 25. With no items the loop never runs, so no
   * header prints, only the signature line and the totals. A row spans 1 + 50 + 15 + 15 + 11 + 25
   * = 117 columns, and stock names longer than 50 characters are cut to 50.
   */
  public static String getDotMatrixCode() {
    // Quotes inside the script are written as the &#34; entity rather than as escaped Java quotes;
    // keep that form when editing. The date and time are padded to 117 minus the length of the
    // text before them, where 3 counts the " / " or three-space separator. For example, a 6-letter
    // district and a 6-letter province pad the date to 117 − 15 = 102. Quantities drop ".0", so
    // 3.0 prints as "3".
    String template = 
      "int index = 0, totalColumnCount = 117, satir = 0, solBosluk = 1;\n" +
      "String ustBilgi;\n" +
      "\n" +
      "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, 8);\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getCariAdiTR() + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getAdresTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - SIPARIS.getCariBilgileri().getAdres().length()) + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - (SIPARIS.getCariBilgileri().getIlce().length() + SIPARIS.getCariBilgileri().getIl().length() + 3)) + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo() + PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount - (SIPARIS.getCariBilgileri().getVergiDaire().length() + SIPARIS.getCariBilgileri().getVergiNo().length() + 3)) + REPEAT_STRING(NEW_LINE_CODE, 2);\n" +
      "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(&#34;Stok&#34;, 50 - solBosluk) + PAD_LEFT(&#34;Miktar&#34;, 15) + PAD_LEFT(&#34;Br.Fiyat&#34;, 15) + PAD_LEFT(&#34;isk.&#34;, 11) + PAD_LEFT(&#34;Tutar&#34;, 25) + NEW_LINE_CODE;\n" +
      "ustBilgi += REPEAT_STRING(&#34;-&#34;, totalColumnCount) + NEW_LINE_CODE;\n" +
      "\n" +
      "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
      "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
      "  if ((satir % 12) == 0){\n" +
      "    if (satir > 0)\n" +
      "      ADD_NEW_LINE(11);\n" +
      "    ADD_TEXT(ustBilgi);\n" +
      "  }\n" +
      "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 50 ? 50 : item.getStokAdiTR().length()), 50));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()).replaceAll(&#34;[.]0$&#34;, &#34;&#34;) + &#34; &#34; + item.getBirimTR(), 15));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 15));\n" +
      "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 11));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 25));\n" +
      "  ADD_NEW_LINE();\n" +
      "  satir++;\n" +
      "}\n" +
      "\n" +
      "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount - solBosluk));\n" +
      "ADD_NEW_LINE();\n" +
      "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), totalColumnCount - 23 - solBosluk));\n" +
      "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n" +
      "ADD_NEW_LINE(5);";
    // In the last block the balance part takes 13 + 10 = 23 columns after the leading space, and
    // the grand total is padded to 117 − 23 − 1 = 93, so the line ends at column 117.
    return template;
  }
  
  /**
   * Builds the PDF in this order: a centred title, a borderless two-cell row with the account on
   * the left and the date and time on the right, the order note, the item table and the
   * right-aligned totals.
   */
  public static String getPDFCode() {
    // The column weights add up to 12.2, so the stock-name weight of 6 takes about half the width.
    // setHeaderRows(1) makes iText repeat the header row on each page the table spans. A line's
    // description is added in parentheses only when it is non-empty. The invoice discount is
    // worked out in the script as the subtotal times getIskonto divided by 100.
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
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.İnd.Tutarı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplamı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), 10));\n" +
      "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 10));\n" +
      "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    // Unlike the right-aligned totals above it, the closing balance line is plain text.
    return template;
  }
  
}
