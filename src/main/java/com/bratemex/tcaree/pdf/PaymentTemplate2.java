/*
 * Builds print definitions for a two-branch receipt, one for dot-matrix printers and one for PDF.
 * Each static factory returns a fresh islemDokumuItem holding paper size, margins, printer type
 * and a script string. The script comes from getDotMatrixCode or getPDFCode and is plain text,
 * interpreted elsewhere against an ODEME object, so nothing in it runs here. The constructor
 * instead prepares an A5 landscape report through the base class and keeps the record to print in
 * master.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.odemeItemForPrint;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class PaymentTemplate2 extends ISummaryTemplate{
  /**
   * Record this report instance prints; it stays null until the constructor assigns it, after the
   * base report has been initialised.
   */
  private odemeItemForPrint master = null;
  public PaymentTemplate2(odemeItemForPrint master) {
    // The output file name must reach the base constructor before InitalizeReport runs; A5 is
    // rotated so the page is wider than tall.
    super("odeme.pdf");    
    super.InitalizeReport(PageSize.A5.rotate());
    hasLastSpace = true;
    this.master = master;
  }

  /* DOT MATRIX */  
  public static islemDokumuItem getDotMatrixPrintItem(){
    // Builds a new item on every call; the script is generated and embedded at this moment, so
    // edits to getDotMatrixCode only reach items created afterwards.
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("Şablon 2 (Nokta Vuruşlu)");
    item.setEkran("odeme");
    item.setSablonNo(2);
    item.setKagitYonu(islemDokumuItem.PORTRAIT);
    item.setYazdirmaKodu(PaymentTemplate2.getDotMatrixCode());
    item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
    item.setSurekliForm(islemDokumuItem.HAYIR);
    item.setSayfaNoGoster(islemDokumuItem.HAYIR);
    // All four margins are 10 here, against 25 in the PDF item; paper is 620 wide by 420 tall.
    item.setSolBosluk(10);
    item.setSagBosluk(10);
    item.setUstBosluk(10);
    item.setAltBosluk(10);
    item.setKagitEni(620);
    item.setKagitBoyu(420);
    
    return item;
  }  
  
  /**
   * Concatenates one interpreter statement per line, each ending in a newline except the last.
   * ADD_NEW_LINE is called both with a number, for blank lines, and with text; ADD_TEXT appends
   * without breaking the line.
   */
  public static String getDotMatrixCode(){
    String s = "";
    
    // ÜST BOŞLUK
    s += "ADD_NEW_LINE(4);\n";
    
    // TARİH, NO          
    s += "ADD_NEW_LINE(PAD_LEFT(ODEME.getTarihDMY(), 55));\n";
    // Date, time and receipt number each go through PAD_LEFT with width 55, so the three values
    // line up in one column.
    s += "ADD_NEW_LINE(PAD_LEFT(ODEME.getTarihHM(), 55));\n";
    s += "ADD_NEW_LINE(PAD_LEFT(ODEME.getFisNo(), 55));\n";
    
    // CARİ BİLGİLERİ
    s += "ADD_NEW_LINE(ODEME.getCariAdiTR());\n";
    // The two leading spaces indent the address, district/province and tax lines under the account
    // name.
    s += "ADD_NEW_LINE(&#34;  &#34; + ODEME.getCariAdresTR());\n";
    s += "ADD_NEW_LINE(&#34;  &#34; + ODEME.getCariIlceTR() + &#34; / &#34; + ODEME.getCariIlTR());\n";
    s += "ADD_NEW_LINE(&#34;  &#34; + ODEME.getCariVergiDaireTR() + &#34;   &#34; + ODEME.getCariVergiNoTR());\n";
    
    s += "ADD_NEW_LINE(5);\n";

    // Splits the amount into whole and fractional parts. For 123.45, (int) gives 123 and
    // Math.round((123.45 - 123) * 100) gives 45. Rounding absorbs the floating-point error in the
    // difference. The fraction is not zero-padded, so 123.05 prints its second part as 5.
    s += "ADD_TEXT(String.valueOf((int)ODEME.getTutar()) + &#34;TL  &#34; + "
          + "(String.valueOf(Math.round((ODEME.getTutar() - (int)ODEME.getTutar()) * 100))) + "
          + "&#34;KR   &#34; + "
          + "TURKCE_KARAKTER_DONUSTUR(ODEME.getOdemeTipiIskonto().getText()) + "
          + "&#34; olarak&#34;);\n";
    
    // The sentence begun by ADD_TEXT ends with one of two words. The choice depends only on
    // whether the movement type equals Odeme; every other type takes the else branch.
    s += "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n";
    s += "  ADD_TEXT(&#34; odenmistir.&#34;);\n";
    s += "else\n";
    s += "  ADD_TEXT(&#34; alinmistir.&#34;);\n";
    
    // 2 satır atla
    s += "ADD_NEW_LINE(2);\n";
    
    s += "ADD_NEW_LINE(&#34;Yukarida yazili &#34; + NUMBER_TO_TEXT(ODEME.getTutar()));\n";
    // Header and underscore widths are 13, 11, 10, 10 and 7 characters. The PAD_RIGHT_SHORTEN
    // widths 13, 11 and 10 and the PAD_LEFT width 7 in the cheque row follow them.
    s += "ADD_NEW_LINE(&#34;Banka         Hes.No      Vd.Tarih   Cek No     Tutari&#34;);\n";
    s += "ADD_NEW_LINE(&#34;_____________ ___________ __________ __________ _______&#34;);\n";
    // The detail row appears only for type Cek; other payment types print the header and
    // underscores with no row beneath.
    s += "if (ODEME.getOdemeTipiIskonto() == ODEME_TIPLERI.Cek)\n";
    s += "  ADD_NEW_LINE(PAD_RIGHT_SHORTEN(ODEME.getBankaTR(), 13) + &#34; &#34; + PAD_RIGHT_SHORTEN(ODEME.getHesapNoTR(), 11) + &#34; &#34; + ODEME.getVadeTarihiDMY() + &#34; &#34; + PAD_RIGHT_SHORTEN(ODEME.getBelgeNoTR(), 10) + &#34; &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ODEME.getTutar()), 7));\n";
    
    // The balance line is printed for every payment type, after the optional cheque row.
    s += "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(ODEME.getCariBakiye()));\n";
    
    // Alt boşluk
    s += "ADD_NEW_LINE(5);";
    
    return s;
  }
  
  /**
   * Returns a script that builds a six-column table of equal relative widths and fills its cells
   * in order.
   */
  public static String getPDFCode(){
    String s = ""; 
    
    // Cell calls that pass a final 6 give that cell a span equal to the full row, as the title and
    // spacer rows do. If logo.jpg exists under PROGRAM_IMAGE_PATH, it is scaled to 50 by 50. When
    // the file is absent or loading throws, a text placeholder is added with the same arguments,
    // so the cell layout stays the same. Settings.getParaBirimiKodu() is called while this string
    // is built, so its value is fixed into the script as quoted text. The title branch tests
    // ODEME_HAREKET_TIPLERI.Odeme, while the wording cells test Global.OdemeHareketTipi.Tahsilat.
    // The cheque columns are filled only for type Cek.
    s += "float[] columnWidths = { 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f};\n" + 
         "\nPdfPTable table =  new PdfPTable(columnWidths);\n" + 
         "table.setWidthPercentage(100);\n" + 
         "\n"+
         "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n" + 
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;T E D \u0130 Y E     M A K B U Z U&#34;, FONT_CAT16, 0, 6);\n" + 
         "else\n" + 
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;T A H S \u0130 L A T     M A K B U Z U&#34;, FONT_CAT16, 0, 6);\n" + 
         "\n" + 
         "try {\n" + 
         "  String filePath = PROGRAM_IMAGE_PATH + &#34;/logo.jpg&#34;;\n" + 
         "  File file = new File(filePath);\n" + 
         "  if(file.exists()){\n" + 
         "    Image image = null;\n" + 
         "    image = Image.getInstance(PROGRAM_IMAGE_PATH + &#34;/logo.jpg&#34;);\n" + 
         "    image.scaleAbsolute(50f, 50f);\n" + 
         "    ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, image, 5, 4);\n" + 
         "  }else{\n" +  
         "    ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;L O G O&#34;, 5, 4);\n" +  
         "  }\n" + 
         "} catch (Exception e) {\n" + 
         "  e.printStackTrace();\n" + 
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;L O G O&#34;, 5, 4);\n" + 
         "}\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Tarih:&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, ODEME.getTarihDMY());\n" + 
         "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;No :&#34;, FONT_NORMAL_BOLD10);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, ODEME.getFisNo());\n" + 
         "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34; &#34;, 0, 2);\n" + 
 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;" + Settings.getParaBirimiKodu() + "&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;KR.&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, String.valueOf((int)ODEME.getTutar()));\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, String.valueOf(Math.round((ODEME.getTutar() - (int)ODEME.getTutar()) * 100)));\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Yukar\u0131da yaz\u0131l\u0131&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, NUMBER_TO_TEXT(ODEME.getTutar()), FONT_NORMAL10, 0, 5, BaseColor.GRAY);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Say\u0131n&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, ODEME.getCariAdi(), FONT_NORMAL10, 0, 4, BaseColor.GRAY);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ((ODEME.getHareketTipi() == Global.OdemeHareketTipi.Tahsilat) ? &#34;firmas\u0131ndan&#34; : &#34;firmas\u0131na&#34;));\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, ODEME.getOdemeTipiIskonto().getText(), FONT_NORMAL10, 0, 3, BaseColor.GRAY);\n" + 
         
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;olarak &#34; + ((ODEME.getHareketTipi() == Global.OdemeHareketTipi.Tahsilat) ? &#34;al\u0131nm\u0131\u015ft\u0131r.&#34; : &#34;\u00f6denmi\u015ftir.&#34;), 0, 3);\n" + 
         
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34; &#34;, 0, 5);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;IMZA&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" + 

         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Banka Ad\u0131&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Hesap No.&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Vd. Tarih&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;\u00c7ek No.&#34;);\n" + 
         "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Tutar\u0131&#34;);\n" + 
                
         "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;&#34;, 0, 1);\n" + 
         "if (ODEME.getOdemeTipiIskonto() == ODEME_TIPLERI.Cek){\n" + 
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getBanka());\n" +
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getHesapNo());\n" +
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getVadeTarihiDMY());\n" +
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getBelgeNo());\n" +
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(ODEME.getTutar()));\n" + 
         "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;&#34;, 0, 1);\n" + 
         "}\n" +         
         
         "ADD_TABLE(table);";

    // The caller receives only the script text; the table is built when it is interpreted.
    return s;
    
  }  
  
  /* PDF */  
  public static islemDokumuItem getPDFPrintItem(){
    // Like the dot-matrix item, except for landscape orientation, a laser printer type and 25-unit
    // margins. It declares paper 420 wide by 595 tall and embeds getPDFCode output at the time of
    // the call.
    islemDokumuItem item = new islemDokumuItem();
    item.setGorunenAd("Şablon 2 (PDF)");
    item.setEkran("odeme");
    item.setSablonNo(2);
    item.setKagitYonu(islemDokumuItem.LANDSCAPE);
    item.setYazdirmaKodu(PaymentTemplate2.getPDFCode());
    item.setYaziciTipi(islemDokumuItem.LASER);
    item.setSurekliForm(islemDokumuItem.HAYIR);
    item.setSayfaNoGoster(islemDokumuItem.HAYIR);
    item.setSolBosluk(25);
    item.setSagBosluk(25);    
    item.setUstBosluk(25);
    item.setAltBosluk(25);
    
    item.setKagitEni(420);
    item.setKagitBoyu(595);
    
    return item;
  }

}
