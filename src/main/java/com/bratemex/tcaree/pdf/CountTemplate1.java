/*
 * Supplies the print templates for one kind of printed list, in two forms: a script for dot-matrix
 * printers and a script for PDF output. Each script is kept as a Java-like string that walks
 * SAYIM_ITEM row by row and calls layout helpers such as ADD_NEW_LINE or
 * ADD_TABLE_CELL_ALIGN_LEFT. getDotMatrixPrintItem and getPDFPrintItem wrap those scripts in an
 * islemDokumuItem together with paper size, margins and printer type. CreateSummaryPDF hands these
 * items out through its getCount… methods. The constructor feeds a sayimItemForPrint into the
 * report base class.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class CountTemplate1 extends ISummaryTemplate {

    private sayimItemForPrint master;

    public CountTemplate1(sayimItemForPrint master) {
        // The base class receives the output file name first, InitalizeReport then sets an A4
        // page, and master is stored only after both.
        super("sayim.pdf");
        super.InitalizeReport(PageSize.A4);
        this.master = master;
    }

    /**
     * Settings.getCompanyName() and Global.getCurrentSystemDate() are spliced into the script text
     * when this method runs, so the stored script carries the values from the moment the item was
     * built, not from print time.
     */
    public static String getDotMatrixCode() {
        String printCode = "";

        // &#34; stands for a double quote inside the script text. The script reads the count
        // through SAYIM_ITEM.
        printCode += "try {\n";
        printCode += "ADD_NEW_LINE(PAD_LEFT(&#34;SAYIM DOKUMU&#34;, 21));\n";
        printCode += "ADD_NEW_LINE();\n";
        printCode += "ADD_NEW_LINE(PAD_LEFT(&#34;" + Settings.getCompanyName() + "&#34;, 0) + PAD_LEFT(&#34;" + Global.getCurrentSystemDate() + "&#34;, 30));\n";
        printCode += "ADD_NEW_LINE(1);\n";
        // The header fields take 5+10+30+10 = 55 columns, the same width as the dashed rule below
        // and the right-aligned footer lines.
        printCode += "ADD_NEW_LINE(PAD_RIGHT(&#34;Sira&#34;, 5) + PAD_RIGHT(&#34;Stok Kodu&#34;, 10) + PAD_RIGHT(&#34;Stok Adi&#34;, 30) + PAD_LEFT(&#34;Miktar&#34;, 10));\n";
        printCode += "ADD_NEW_LINE(REPEAT_STRING(&#34;-&#34;, 55));\n";
        printCode += "for (int i = 0; i < SAYIM_ITEM.count(); i++) {\n";
        printCode += "sayimListItemForPrint item = SAYIM_ITEM.getItem(i);\n";
        // Each row also totals 55 columns (5+10+25+15). The name is cut to at most 25 characters
        // before padding: a 40-character name prints its first 25, while a 12-character name is
        // kept whole. The conditional keeps substring from being asked for more characters than
        // the string has.
        printCode += "ADD_NEW_LINE(PAD_LEFT(String.valueOf(i + 1), 5) + PAD_LEFT(item.getStokKoduTR(), 10) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirimTR(), 15));\n";
        printCode += "}\n";
        printCode += "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 55));\n";
        printCode += "ADD_NEW_LINE(PAD_LEFT(&#34;Sayımı Yapan Personel: &#34; + SAYIM_ITEM.getPlasiyerAdi(), 55));";
        printCode += "ADD_NEW_LINE(PAD_LEFT(&#34;Sayılan Depo: &#34; + SAYIM_ITEM.getDepoAdiTR(), 55));";
        printCode += "} catch (Exception e) {\n";
        printCode += "e.printStackTrace();\n";
        printCode += "throw e;\n";
        printCode += "}";
        return printCode;
    }

    /**
     * Builds a portrait, single-sheet dot-matrix item with no page numbers and 10-unit margins on
     * every side, carrying the script from getDotMatrixCode.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 1 (Nokta Vuruşlu)");
        item.setEkran("sayim");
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
        // The paper is 310 wide and 842 tall, a narrower sheet than the 595 width used by the PDF
        // item.
        item.setKagitEni(310f);
        item.setKagitBoyu(842f);
        return item;
    }

    /**
     * The PDF script writes a title, a line with the company name and generation time, a
     * five-column table with one row per entry in SAYIM_ITEM, and a right-aligned signature block.
     */
    public static String getPDFCode() {
        String printCode = "";

        printCode += "try {\n";

        // add header
        printCode += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;SAYIM DÖKÜMÜ&#34;);\n";
        printCode += "ADD_EMPTY_LINE();\n";
        printCode += "ADD_NORMAL_TEXT_ALIGN_LEFT(&#34;Bu belge " + Settings.getCompanyName() + " tarafından " + Collection.GetCurrentDateToStringDMYHM() + " tarihinde üretilmiştir.&#34;);\n";
        printCode += "ADD_EMPTY_LINE();\n";
        // These widths are relative and sum to 11.3, so the name column gets 6/11.3, about 53% of
        // the table width. There are five widths for five headers and five cells per row; if the
        // counts differed, cells would move into the wrong columns.
        printCode += "float[] columnWidths = { 0.8f, 1.5f, 1.5f, 6f, 1.5f };\n";
        printCode += "PdfPTable table = new PdfPTable(columnWidths);\n";
        printCode += "table.setWidthPercentage(100);\n";
        printCode += "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n";
        printCode += "ADD_TABLE_HEADER(table, &#34;Barkod&#34;);\n";
        printCode += "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n";
        printCode += "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n";
        printCode += "ADD_TABLE_HEADER(table, &#34;Sayım Miktarı&#34;);\n";
        // Marks the first row as the header, so iText repeats it on every page the table spans.
        printCode += "table.setHeaderRows(1);\n";
        printCode += "for (int i = 0; i < SAYIM_ITEM.count(); i++) {\n";
        printCode += "sayimListItemForPrint item = SAYIM_ITEM.getItem(i);\n";
        printCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n";
        printCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getBarkod());\n";
        printCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokKodu());\n";
        printCode += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n";
        printCode += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n";
        printCode += "}\n";
        printCode += "ADD_TABLE(table);\n";
        printCode += "ADD_EMPTY_LINE();\n";
        printCode += "ADD_EMPTY_LINE();\n";
        printCode += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n";
        printCode += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Sayımı Yapan Personel: &#34; + SAYIM_ITEM.getPlasiyerAdi());\n";
        printCode += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Sayılan Depo: &#34; + SAYIM_ITEM.getDepoAdiTR());\n";

        printCode += "} catch (Exception e) {\n";
        printCode += "e.printStackTrace();\n";
        printCode += "throw e;\n";
        printCode += "}";
        return printCode;
    }

    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 1 (PDF)");
        item.setEkran("sayim");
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
        // 595 by 842 points is the A4 size also used by PageSize.A4. The margins are 25 on each
        // side, wider than the 10 used by the dot-matrix item.
        item.setKagitEni(595f);
        item.setKagitBoyu(842f);
        return item;
    }
}
