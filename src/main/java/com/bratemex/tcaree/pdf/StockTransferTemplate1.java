/*
 * Produces the SEVK İRSALİYESİ layouts for template 1 of the transfer_talep screen in two forms:
 * an A4 iText table script and a dot-matrix text script. Each form has a factory that stores the
 * script in an islemDokumuItem with paper size, margins and printer type. Both scripts walk
 * TRANSFER_TALEP.getUrunBilgileri() in list order, number each line from 1, and finish with the
 * Temsilci and Depo lines. The company name and a date are written into the script text when the
 * code method runs. The constructor only prepares an A4 report named transfer.pdf and keeps the
 * record.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class StockTransferTemplate1 extends ISummaryTemplate {

  private sayimItemForPrint master;

  public StockTransferTemplate1(sayimItemForPrint master) {
    super("transfer.pdf");
    super.InitalizeReport(PageSize.A4);
    this.master = master;
  }

  /**
   * The company name and the current date are concatenated into the script when this method runs.
   * The "produced on" date is therefore the time the print item was built, not the time of
   * printing. The whole script sits in one try, so an exception stops the remaining lines and is
   * logged and rethrown. The five column widths sum to 11.3, giving Stok Adı about 53% of the row. Each
   * row must add exactly five cells, and setHeaderRows(1) repeats the header on every page.
   */
  public static String getPDFCode() {
    // Only this PDF form prints the barcode column. The unit is appended to the formatted amount
    // with no separator.
    String lCode =
        "try {\n" +
            "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;SEVK İRSALİYESİ&#34;);\n" +
            "ADD_EMPTY_LINE();\n" +
            "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge " + Settings.getCompanyName() + " tarafından " + Collection.GetCurrentDateToStringDMYHM() + " tarihinde üretilmiştir.&#34;);\n" +
            "ADD_EMPTY_LINE();\n" +
            "float[] columnWidths = { 0.8f, 1.5f, 1.5f, 6f, 1.5f };\n" +
            "PdfPTable table = new PdfPTable(columnWidths);\n" +
            "table.setWidthPercentage(100);\n" +
            "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n" +
            "ADD_TABLE_HEADER(table, &#34;Barkod&#34;);\n" +
            "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" +
            "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n" +
            "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n" +
            "table.setHeaderRows(1);\n" +
            "for (int i = 0; i < TRANSFER_TALEP.getUrunBilgileri().size(); i++) {\n" +
            "depoTransferTalepDetayItemForPrint item = TRANSFER_TALEP.getUrunBilgileri().get(i);\n" +
            "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n" +
            "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getBarkod());\n" +
            "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokKodu());\n" +
            "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n" +
            "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n" +
            "}\n" +
            "ADD_TABLE(table);\n" +
            "ADD_EMPTY_LINE();\n" +
            "ADD_EMPTY_LINE();\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Temsilci: &#34; + TRANSFER_TALEP.getPlasiyerAdi());\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Depo: &#34; + TRANSFER_TALEP.getDepoAdiTR());\n" +
            "} catch (Exception e) {\n" +
            "e.printStackTrace();\n" +
            "throw e;\n" +
            "}";
    return lCode;
  }

  public static String getDotMatrixCode() {
    // Each statement ends with a newline, so the script keeps one statement per line.
    String lCode = "";
    lCode += "try {\n";
    lCode += "ADD_NEW_LINE(PAD_LEFT(&#34;SEVK IRSALIYESI&#34;, 38));\n";
    // The date comes from Global.getCurrentSystemDate, whereas the PDF script takes it from
    // Collection.GetCurrentDateToStringDMYHM.
    lCode += "ADD_NEW_LINE(PAD_LEFT(&#34;" + Settings.getCompanyName() + "&#34;, 0) + PAD_LEFT(&#34;" + Global.getCurrentSystemDate() + "&#34;, 30));\n";
    lCode += "ADD_NEW_LINE(1);\n";
    lCode += "ADD_NEW_LINE(PAD_LEFT(&#34;MUHTELIF MUSTERILERE&#34;, 0));\n";
    lCode += "ADD_NEW_LINE();\n";
    // The header widths 5, 10, 30 and 10 total 55, matching the 55-dash rule below.
    lCode += "ADD_NEW_LINE(PAD_RIGHT(&#34;Sira&#34;, 5) + PAD_RIGHT(&#34;Stok Kodu&#34;, 10) + PAD_RIGHT(&#34;Stok Adi&#34;, 30) + PAD_LEFT(&#34;Miktar&#34;, 10));\n";
    lCode += "ADD_NEW_LINE(REPEAT_STRING(&#34;-&#34;, 55));\n";
    lCode += "for (int i = 0; i < TRANSFER_TALEP.getUrunBilgileri().size(); i++) {\n";
    lCode += "depoTransferTalepDetayItemForPrint item = TRANSFER_TALEP.getUrunBilgileri().get(i);\n";
    // The row widths are 5, 10, 25 and 15, which also total 55. The name is cut to its first 25
    // characters, so a 40-character name prints its first 25 and shorter names print whole.
    lCode += "ADD_NEW_LINE(PAD_LEFT(String.valueOf(i + 1), 5) + PAD_LEFT(item.getStokKoduTR(), 10) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirimTR(), 15));\n";
    lCode += "}\n";
    lCode += "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 55));\n";
    lCode += "ADD_NEW_LINE(PAD_LEFT(&#34;Temsilci: &#34; + TRANSFER_TALEP.getPlasiyerAdi(), 55));";
    lCode += "ADD_NEW_LINE(PAD_LEFT(&#34;Depo: &#34; + TRANSFER_TALEP.getDepoAdiTR(), 55));";
    // As in the PDF script, a failure is logged and then rethrown, so the error still reaches the
    // code that runs the script.
    lCode += "} catch (Exception e) {\n";
    lCode += "e.printStackTrace();\n";
    lCode += "throw e;\n";
    lCode += "}";
    return lCode;
  }

  public static islemDokumuItem getPDFPrintItem() {

    islemDokumuItem item = new islemDokumuItem();

    item.setGorunenAd("Şablon 1 (PDF)");
    item.setEkran("transfer_talep");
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
    // A paper size of 595 by 842 points matches the PageSize.A4 the constructor uses.
    item.setKagitEni(595.0f);
    item.setKagitBoyu(842.0f);

    return item;
  }

  public static islemDokumuItem getDotMatrixPrintItem() {

    islemDokumuItem item = new islemDokumuItem();

    item.setGorunenAd("Şablon 1 (Nokta Vuruşlu)");
    item.setEkran("transfer_talep");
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
    item.setKagitEni(310.0f);
    item.setKagitBoyu(842.0f);

    return item;
  }
}
