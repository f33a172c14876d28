/*
 * Builds print templates for an order in two forms: a dot-matrix text layout and a landscape A4
 * PDF layout with three copies side by side. Each layout is held as script text. The script
 * reaches the order through the name SIPARIS and calls helpers such as ADD_TEXT or
 * ADD_TABLE_CELL_..., none of which are defined in the text, so whatever runs it must supply them.
 * getDotMatrixPrintItem and getPDFPrintItem each wrap one script with its printer type,
 * orientation, margins and paper size in a new islemDokumuItem, rebuilding the script on every
 * call. The constructor prepares the PDF page through ISummaryTemplate with the same landscape
 * size and margins that getPDFPrintItem records.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * An instance serves the PDF path, because only the constructor sets up a page. The print items
 * and both scripts come from static methods that need no instance.
 */
public class OrderTemplate20 extends ISummaryTemplate {
  /**
   * Order passed to the constructor. The scripts do not read this field; they reach order data
   * through SIPARIS.
   */
  private siparisItemForPrint master;
  /**
   * Product lines read from master once, in the constructor.
   */
  private ArrayList<siparisDetayItemForPrint> detail;

  /**
   * siparis must not be null, since getUrunBilgileri is called on it two lines below and would
   * throw NullPointerException.
   */
  public OrderTemplate20(siparisItemForPrint siparis) {
    // Hands the output file name to ISummaryTemplate before any page setup happens.
    super("fatura.pdf");
    // A4.rotate() turns the 595 by 842 point A4 page into 842 by 595, the landscape page that
    // matches the LANDSCAPE flag in getPDFPrintItem. The values 0, 0, 90 and 25 equal that item's
    // left, right, top and bottom margins, so changing one set means changing the other to keep
    // them in step.
    super.InitalizeReport(PageSize.A4.rotate(), 0, 0, 90, 25, false);
    master = siparis;
    // Stores whatever list getUrunBilgileri returns at this moment. It is not read again later.
    detail = master.getUrunBilgileri();
    // Assigned after InitalizeReport, so that call runs with the base class's own hasLastSpace
    // value, not with false.
    super.hasLastSpace = false;
  }
  
  /**
   * Describes the dot-matrix variant: portrait, DOT_MATRIX printer, no continuous form, no page
   * numbers, 10 on every margin, and 310 by 842 paper. These values are only stored on the item.
   * The script keeps its own 58-column, 55-row grid and its own top and bottom spacing.
   */
  public static islemDokumuItem getDotMatrixPrintItem() {
    // A new item on each call, so one caller changing fields does not affect items handed to
    // others.
    islemDokumuItem item = new islemDokumuItem();
    // Unicode escapes keep the non-ASCII display name independent of the source file's encoding.
    item.setGorunenAd("\u015eablon 20 (Nokta Vuru\u015flu)");
    item.setEkran("siparis");
    // Both print items carry template number 20. They differ in printer type, orientation,
    // margins, width and script.
    item.setSablonNo(20);
    item.setKagitYonu(islemDokumuItem.PORTRAIT);
    // Stores the script text returned now, not a reference to the method. An item keeps the text
    // it was built with.
    item.setYazdirmaKodu(getDotMatrixCode());
    // DOT_MATRIX goes with the plain-text script, which builds lines with ADD_TEXT and
    // ADD_NEW_LINE instead of PDF tables.
    item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
    // The script pages itself by counting rows, so neither continuous form nor page numbering is
    // switched on here.
    item.setSurekliForm(islemDokumuItem.HAYIR);
    item.setSayfaNoGoster(islemDokumuItem.HAYIR);    
    // These four margins of 10 are unrelated to the script's own topSpace of 10 blank lines and
    // bottomSpace of 6.
    item.setSolBosluk(10);
    item.setSagBosluk(10);
    item.setUstBosluk(10);
    item.setAltBosluk(10);
    // The height 842 is the same as in the PDF item, while the width is 310 instead of 595.
    item.setKagitEni(310);
    item.setKagitBoyu(842);
    return item;
  }
  
  /**
   * Describes the PDF variant. The item carries the same page shape and margins that the
   * constructor passes to InitalizeReport.
   */
  public static islemDokumuItem getPDFPrintItem() {
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("\u015eablon 20 (PDF)");
    item.setEkran("siparis");
    item.setSablonNo(20);
    // LANDSCAPE matches the rotated A4 page set up in the constructor.
    item.setKagitYonu(islemDokumuItem.LANDSCAPE);
    // The currency code from Settings is read inside getPDFCode during this call. An item built
    // before that setting changes keeps the older text until getPDFPrintItem is called again.
    item.setYazdirmaKodu(getPDFCode());
    // LASER goes with the table-based script, which lays out PdfPTable rows instead of fixed-width
    // text.
    item.setYaziciTipi(islemDokumuItem.LASER);
    item.setSurekliForm(islemDokumuItem.HAYIR);
    item.setSayfaNoGoster(islemDokumuItem.HAYIR);    
    // Margins 0, 0, 90 and 25 repeat the constructor's InitalizeReport arguments. Keep the two in
    // step.
    item.setSolBosluk(0);
    item.setSagBosluk(0);
    item.setUstBosluk(90);
    item.setAltBosluk(25);
    // 595 by 842 is A4 in points, written in portrait order. The LANDSCAPE flag above carries the
    // rotation.
    item.setKagitEni(595);
    item.setKagitBoyu(842);
    return item;
  }
  
  /**
   * Returns script text for a fixed 58-column, 55-row text page. The header string is built once:
   * 10 blank lines, then date and time through PAD_LEFT at 58 columns, then the customer name
   * split by PARSE_STRING at 58. Address, district/city and tax lines are split at 46, which is 58
   * − 12, and 4 blank lines close the header. A product line is 20 + 8 + 5 + 5 + 10 + 10 = 58
   * characters, with the stock name cut to its first 20 characters and the KDV rate cast to int.
   * Toplam sums getToplamTutar over the lines. Toplam Iskonto is that sum minus the summed KDV
   * bases, and Genel Toplam is the bases plus the KDV amounts.
   */
  public static String getDotMatrixCode() {
    return new String(
      "int totalColumnCount = 58, satir = 0, totalRowCount = 55, detailRowCountPerPage, pageBreak = 10, topSpace = 10, bottomSpace = 6, pageRow;\n" +
      "double KDVMatrahi, KDVToplami, iskontosuzToplam;\n" +
      "String ustBilgi, altBilgi;\n" +
      "String[] lines;\n" +
      "KDVMatrahi = 0;\n" +
      "KDVToplami = 0;\n" +
      "iskontosuzToplam = 0;\n" +
      "\n" +
      "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, topSpace);\n" +
      "ustBilgi += PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount) + NEW_LINE_CODE;\n" +
      "ustBilgi += PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount) + NEW_LINE_CODE;\n" +
      "\n" +
      "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), totalColumnCount));\n" +
      "for (int i = 0; i < lines.length; i++)\n" +
      "  ustBilgi += lines[i] + NEW_LINE_CODE;\n" +
      "\n" +
      "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), totalColumnCount - 12));\n" +
      "for (int i = 0; i < lines.length; i++) \n" +
      "  ustBilgi += lines[i] + NEW_LINE_CODE;\n" +
      "\n" +
      "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), totalColumnCount - 12));\n" +
      "for (int i = 0; i < lines.length; i++) \n" +
      "  ustBilgi += lines[i] + NEW_LINE_CODE;\n" +
      "\n" +
      "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), totalColumnCount - 12));\n" +
      "for (int i = 0; i < lines.length; i++) \n" +
      "  ustBilgi += lines[i] + NEW_LINE_CODE;\n" +
      "\n" +
      "ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 4);\n" +
      "pageRow = LINE_COUNT(ustBilgi);\n" +
      "detailRowCountPerPage = totalRowCount - pageRow - bottomSpace - 14;/*Buras\u0131 fatura alt bilgideki sat\u0131r say\u0131s\u0131*/\n" +
      "\n" +
      "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
      "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
      "  if ((satir % detailRowCountPerPage) == 0){\n" +
      "    if (satir > 0)\n" +
      "      ADD_NEW_LINE(REPEAT_STRING(NEW_LINE_CODE, bottomSpace + 14));\n" +
      "    ADD_NEW_LINE(ustBilgi);\n" +
      "    pageRow = LINE_COUNT(ustBilgi);\n" +
      "  }\n" +
      "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 20 ? 20 : item.getStokAdiTR().length()), 20));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()) + item.getBirim(), 8));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf((int)item.getKDVOran()), 5));\n" +
      "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 5));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_PROGRAM_DIGIT(item.getBirimFiyat())), 10));\n" +
      "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" +
      "  ADD_NEW_LINE();\n" +
      "  iskontosuzToplam += item.getToplamTutar();\n" +
      "  satir++;\n" +
      "  pageRow++;\n" +
      "}\n" +
      "\n" +
      "altBilgi = PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount) + NEW_LINE_CODE;\n" +
      "String left;\n" +
      "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
      "  left = &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi());\n" +
      "  altBilgi += left + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), totalColumnCount - left.length()) + NEW_LINE_CODE;\n" +
      "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
      "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
      "}\n" +
      "\n" +
      "altBilgi += PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount);\n" +
      "altBilgi += NEW_LINE_CODE;\n" +
      "altBilgi += PAD_LEFT(&#34;Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam), totalColumnCount) + NEW_LINE_CODE;\n" +
      "altBilgi += PAD_LEFT(&#34;Toplam Iskonto: &#34; + FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam - KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
      "altBilgi += PAD_LEFT(&#34;Ara Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
      "altBilgi += PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
      "altBilgi += PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
      "altBilgi += &#34;Yalniz &#34; + NUMBER_TO_TEXT(KDVMatrahi + KDVToplami) + NEW_LINE_CODE;\n" +
      "\n" +
      "ADD_NEW_LINE(totalRowCount - pageRow - LINE_COUNT(altBilgi) - bottomSpace);\n" +
      "ADD_NEW_LINE(altBilgi);\n" +
      "ADD_NEW_LINE(bottomSpace);\n" +
      "ADD_NEW_LINE(&#34;.&#34;);"
    );
  }
  
  /**
   * Returns script text for three copies of the order side by side. In the 20-column header and
   * product tables, each copy takes 7 columns and the third drops its trailing gap. A header row
   * per copy is 4 + 2 + 1, and a product row per copy is 2 + 2 + 1 + 1 + 1, so a full row is 7 + 7
   * + 6 = 20. Ara Toplam and Genel Toplam use sums built in the KDV loop, so that loop must come
   * before those rows. With bases 100 and 50 and amounts 18 and 4, Ara Toplam is 150 and Genel
   * Toplam is 172.
   */
  public static String getPDFCode() {
    // The header table goes to SET_PAGE_HEADER, and the product table starts with 60 points of
    // spacing before it. The totals table has 14 columns: three 4-column copies (4, 1.5, 4, 1.5)
    // with gaps of 1.2 and 1.5, and its rows likewise add to 14. Here Iskonto is getAraToplam()
    // minus the summed KDV bases, not a sum over product lines. Double quotes inside the script
    // appear as &#34;, and "\\n" in Java reaches the script as \n. The currency code from Settings
    // is joined into the text when getPDFCode() runs, not when the script runs, so a script built
    // earlier keeps the old code. An empty district drops the " / " before the city, and a null
    // SubeBilgileri leaves the delivery-address cells empty.
    return new String(
      "double KDVMatrahi, KDVToplami;\n" +
      "KDVMatrahi = 0;\n" +
      "KDVToplami = 0;\n" +
      "float[] columnWidths = new float[]{ 4f, 0.7f, 0.7f, 1f, 1.2f, 1f, 1.2f, 4f, 0.7f, 0.7f, 1f, 1.2f, 1f, 1.5f, 4f, 0.7f, 0.7f, 1f, 1.2f, 1f };\n" +
      "PdfPTable table = new PdfPTable(columnWidths);\n" +
      "table.setWidthPercentage(100);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;\u00dcNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;\u00dcNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;\u00dcNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;\\n&#34; + SIPARIS.getTarihDMY().trim() + &#34;\\n&#34; + SIPARIS.getShortSaat() + &#34;\\n&#34; + SIPARIS.getTarihDMY().trim(), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;\\n&#34; + SIPARIS.getTarihDMY().trim() + &#34;\\n&#34; + SIPARIS.getShortSaat() + &#34;\\n&#34; + SIPARIS.getTarihDMY().trim(), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;, 0, 4);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;\\n&#34; + SIPARIS.getTarihDMY().trim() + &#34;\\n&#34; + SIPARIS.getShortSaat() + &#34;\\n&#34; + SIPARIS.getTarihDMY().trim(), FONT_SMALL8, 0, 2);\n" +
      "\n" +
      "SET_PAGE_HEADER(table);\n" +
      "\n" +
      "table = new PdfPTable(columnWidths);\n" +
      "table.setWidthPercentage(100);\n" +
      "table.setSpacingBefore(60);\n" +
      "\n" +
      "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
      "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
      "\n" +
      "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8, 0, 2);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8, 0, 2);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8, 0, 2);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8, 0, 2);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8, 0, 2);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8, 0, 2);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
      "}\n" +
      "\n" +
      "ADD_TABLE(table);\n" +
      "ADD_EMPTY_LINE(2);\n" +
      "\n" +
      "columnWidths = new float[]{ 4f, 1.5f, 4f, 1.5f, 1.2f, 4f, 1.5f, 4f, 1.5f, 1.5f, 4f, 1.5f, 4f, 1.5f };\n" +
      "table = new PdfPTable(columnWidths);\n" +
      "table.setWidthPercentage(100);\n" +
      "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
      "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
      "\n" +
      "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
      "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
      "}\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : &#34;Teslimat Adresi:&#34;), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : &#34;Teslimat Adresi:&#34;), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : &#34;Teslimat Adresi:&#34;), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_SMALL8);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : SIPARIS.getSubeBilgileri().getAdres()), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;\u0130skonto %&#34; + SIPARIS.getIskonto() + &#34;:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : SIPARIS.getSubeBilgileri().getAdres()), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;\u0130skonto %&#34; + SIPARIS.getIskonto() + &#34;:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : SIPARIS.getSubeBilgileri().getAdres()), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;\u0130skonto %&#34; + SIPARIS.getIskonto() + &#34;:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_SMALL8);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : SIPARIS.getSubeBilgileri().getIlce() + &#34; / &#34; + SIPARIS.getSubeBilgileri().getIl()), FONT_SMALL8, 0 , 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : SIPARIS.getSubeBilgileri().getIlce() + &#34; / &#34; + SIPARIS.getSubeBilgileri().getIl()), FONT_SMALL8, 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, (SIPARIS.getSubeBilgileri() == null ? &#34;&#34; : SIPARIS.getSubeBilgileri().getIlce() + &#34; / &#34; + SIPARIS.getSubeBilgileri().getIl()), FONT_SMALL8, 0 , 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getAciklama1(), 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplam\u0131:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getAciklama1(), 0, 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplam\u0131:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getAciklama1(), 0 , 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplam\u0131:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0 , 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0 , 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0 , 2);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_SMALL8);\n" +
      "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
      "\n" +
      "String yazi = NUMBER_TO_TEXT(KDVMatrahi + KDVToplami);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalniz &#34; + yazi, FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalniz &#34; + yazi, FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalniz &#34; + yazi, FONT_SMALL8, 0, 4);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34;, FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34;, FONT_SMALL8, 0, 4);\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
      "\n" +
      "ADD_TABLE_CELL_NO_BORDER(table, &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34;, FONT_SMALL8, 0, 4);\n" +
      "\n" +
      "ADD_TABLE(table);"
    );
  }
}
