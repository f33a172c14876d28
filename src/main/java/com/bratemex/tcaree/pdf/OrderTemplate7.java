/*
 * Holds print template 7 for orders, with a dot-matrix and a PDF script built the same way as
 * template 6. Each static getter wraps its script and paper settings in an islemDokumuItem. Both
 * scripts open with COMPANY_NAME, and every dot-matrix line is laid out to 55 columns. The
 * constructor keeps the order and its product list on a report set up with the base class
 * defaults.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

/**
 * Fatura Şablonu 7
 */
public class OrderTemplate7 extends ISummaryTemplate{

  /**
   * The scripts reach the order through SIPARIS, not through this field.
   */
  private siparisItemForPrint master;
  private ArrayList<siparisDetayItemForPrint> detail;

  public OrderTemplate7(siparisItemForPrint master) {
    super("fatura.pdf");

    // Uses the no-argument setup, so page size and margins come from the base class rather than
    // the A6 values template 6 passes.
    super.InitalizeReport();

    // This runs after InitalizeReport, so it overrides any value that call assigned to the
    // inherited flag.
    this.hasLastSpace = false;
    this.master = master;
    // master must be non-null here, or construction fails with a NullPointerException.
    this.detail = this.master.getUrunBilgileri();
  }

  // returns dot matrix print item
  public static islemDokumuItem getDotMatrixPrintItem() {

    islemDokumuItem result = new islemDokumuItem();

    result.setGorunenAd("Şablon 7 (Nokta Vuruşlu)");
    result.setEkran("siparis");
    result.setSablonNo(7);
    result.setKagitYonu(islemDokumuItem.PORTRAIT);
    result.setYazdirmaKodu(getDotMatrixCode());
    result.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
    result.setSurekliForm(islemDokumuItem.HAYIR);
    result.setSayfaNoGoster(islemDokumuItem.HAYIR);
    // Dot-matrix margins are 10 on every side.
    result.setSolBosluk(10);
    result.setSagBosluk(10);
    result.setUstBosluk(10);
    result.setAltBosluk(10);
    // Same 310-by-842 dot-matrix paper as template 6.
    result.setKagitEni((float) 310);
    result.setKagitBoyu((float) 842);

    return result;
  }
  
  // returns pdf print item
  public static islemDokumuItem getPDFPrintItem() {

    islemDokumuItem result = new islemDokumuItem();

    result.setGorunenAd("Şablon 7 (PDF)");
    result.setEkran("siparis");
    result.setSablonNo(7);
    result.setKagitYonu(islemDokumuItem.PORTRAIT);
    result.setYazdirmaKodu(getPDFCode());
    result.setYaziciTipi(islemDokumuItem.LASER);
    result.setSurekliForm(islemDokumuItem.HAYIR);
    result.setSayfaNoGoster(islemDokumuItem.HAYIR);
    // The PDF item uses 25-point margins, wider than the 5 points of template 6's A6 layout.
    result.setSolBosluk(25);
    result.setSagBosluk(25);
    result.setUstBosluk(25);
    result.setAltBosluk(25);
    // 595 by 842 points is the A4 size.
    result.setKagitEni((float)595);
    result.setKagitBoyu((float)842);

    return result;
  }  

  // returns dot matrix code
  public static String getDotMatrixCode() {

    return  "double ToplamIskonto;" + "\n" +
            "ToplamIskonto = 0;" + "\n" +
            "" + "\n" +
            "ADD_NEW_LINE(COMPANY_NAME);" + "\n" +
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));" + "\n" +
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));" + "\n" +
            "ADD_NEW_LINE(4);" + "\n" +
            "String[] s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), 55));" + "\n" +
            "for (int i = 0; i < s.length; i++)" + "\n" +
            "  ADD_NEW_LINE(s[i]);" + "\n" +
            "s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), 55));" + "\n" +
            "for (int i = 0; i < s.length; i++)" + "\n" +
            "  ADD_NEW_LINE(s[i]);" + "\n" +
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));" + "\n" +
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));" + "\n" +
            "ADD_NEW_LINE(3);" + "\n" +
            "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {" + "\n" +
            "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);" + "\n" +
            "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25));" + "\n" +
            "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 6));" + "\n" +
            "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 8));" + "\n" +
            "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 6));" + "\n" +
            "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));" + "\n" +
            "  ADD_NEW_LINE();" + "\n" +
            "  ToplamIskonto += item.getToplamIskontoTutar();" + "\n" +
            "}" + "\n" +
            "ADD_NEW_LINE(3);" + "\n" +
            "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 55));" + "\n" +
            "ADD_NEW_LINE();" + "\n" +
            "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Brut Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 8), 55));" + "\n" +
            "if (SIPARIS.getOdemeBilgileri() != null)" + "\n" +
            "  ADD_NEW_LINE(&#34;Odemeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdemeBilgileri().getTutar()), 10) + PAD_LEFT(PAD_RIGHT(&#34;Fat.ind.Tutari: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ToplamIskonto + SIPARIS.getFaturaIskontoTutari()), 8), 35));" + "\n" +
            "else" + "\n" +
            "  ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Fat.ind.Tutari: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ToplamIskonto + SIPARIS.getFaturaIskontoTutari()), 8), 55));" + "\n" +
            "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(PAD_RIGHT(&#34;Genel Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 8), 32));" + "\n" +
            "" + "\n" +
            "s = LIST_TO_ARRAY(PARSE_STRING(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()), 55));" + "\n" +
            "for (int i = 0; i < s.length; i++)" + "\n" +
            "  ADD_NEW_LINE(s[i]);" + "\n" +
            "ADD_NEW_LINE(10);" + "\n" +
            "ADD_NEW_LINE(&#34;.&#34;);";
  }

  // returns pdf code
  public static String getPDFCode() {

    // The header shows the customer in bold beside the date. The product table's relative widths
    // sum to 13.5, giving Stok Adı about 44%. Only Genel Toplam from getOdenecekTutar and the
    // balance follow the table, with no VAT or payment lines.
    return  "ADD_TITLE_TEXT_ALIGN_CENTER(COMPANY_NAME);" + "\n" +
            "ADD_EMPTY_LINE();" + "\n" +
            "PdfPTable table = new PdfPTable(2);" + "\n" +
            "table.setWidthPercentage(100);"  + "\n" +
            "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_NORMAL_BOLD10);" + "\n" +
            "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());" + "\n" +
            "ADD_TABLE(table);" + "\n" +
            "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());" + "\n" +
            "ADD_EMPTY_LINE();" + "\n" +
            "" + "\n" +
            "float[] columnWidths = { 0.8f, 2.2f, 6f, 1.5f, 1.5f, 1.5f };" + "\n" +
            "table = new PdfPTable(columnWidths);" + "\n" +
            "table.setWidthPercentage(100);" + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);"  + "\n" +
            "table.setHeaderRows(1);" + "\n" +
            "" + "\n" +
            "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {" + "\n" +
            "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));" + "\n" +
            "}" + "\n" +
            "ADD_TABLE(table);" + "\n" +
            "" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()));" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
  }
}
