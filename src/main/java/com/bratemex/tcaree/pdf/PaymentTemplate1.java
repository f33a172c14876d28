/*
 * Produces the two stored print templates for payment and collection receipts on the "odeme"
 * screen, one written for dot-matrix printers and one for PDF output. Each template is an
 * islemDokumuItem whose print code is script text returned by a static method. That script reads
 * the payment through ODEME and calls helpers such as ADD_TEXT, PAD_LEFT and
 * ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER that the script's runner supplies, so this class only
 * builds the text and the page settings. The static methods need no instance, while an instance
 * names its output odeme.pdf, prepares an A5 landscape report through the base class and holds the
 * payment record it was given.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.odemeItemForPrint;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

public class PaymentTemplate1 extends ISummaryTemplate {

    /**
     * Payment record passed to the constructor; the generated scripts take their data from ODEME,
     * not from this field.
     */
    private odemeItemForPrint master;

    /**
     * Hands the fixed file name to the base class, then initialises the report with A5 turned to
     * landscape, which iText defines as 595 by 420 points, before keeping the record.
     */
    public PaymentTemplate1(odemeItemForPrint master) {
        super("odeme.pdf");
        super.InitalizeReport(PageSize.A5.rotate());
        this.master = master;
    }

    /**
     * Returns script text for the dot-matrix printer, in which &#34; stands for a double quote.
     * The currency code is spliced in when this method runs, so a stored script keeps the code
     * that was set at that moment. The amount is split into a whole part and a hundredths part,
     * e.g. 125.37 prints "125" and "37".
     */
    public static String getDotMatrixCode() {
        // The currency header is 39 plus 13 = 52 characters wide, as is the amount line at 37 plus
        // 15, so both sit under the 55-wide rule. The hundredths part has no leading zero, e.g.
        // 125.05 prints "5". The cheque row uses fields of 13, 11, 10 and 10 plus a 7-wide amount
        // with single spaces, 55 in all, matching its header rule. The due date goes in unpadded,
        // so later fields stay aligned only if it is ten characters. That row appears only for Cek
        // payments. The first balance line adds getIslenecekTutar() to getCariBakiye(), e.g. 1000
        // and 200 print 1200, the second 1000.
        return "ADD_NEW_LINE(2);\n" +
                "ADD_TEXT(&#34;        &#34;);\n" +
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n" +
                "  ADD_TEXT(&#34;T E D İ Y E&#34;);\n" +
                "else\n" +
                "  ADD_TEXT(&#34;T A H S I L A T&#34;);\n" +
                "ADD_TEXT(&#34;     M A K B U Z U&#34;);\n" +
                "ADD_NEW_LINE(2);\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;Tarih: &#34; + ODEME.getTarihDMY(), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;" + Settings.getParaBirimiKodu() + "&#34;, 39) + PAD_LEFT(&#34;KR&#34;, 13));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;_____________  ________&#34;, 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(String.valueOf((int)ODEME.getTutar()), 37) + PAD_LEFT(String.valueOf(Math.round((ODEME.getTutar() - (int) ODEME.getTutar()) * 100)), 15));\n" +
                "ADD_NEW_LINE();\n" +
                "ADD_TEXT(&#34;Yukarida yazili &#34; + NUMBER_TO_TEXT(ODEME.getTutar()));\n" +
                "ADD_TEXT(&#34;Sayin &#34; + ODEME.getCariAdiTR());\n" +
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n" +
                "  ADD_TEXT(&#34; firmasina &#34;);\n" +
                "else\n" +
                "  ADD_TEXT(&#34; firmasindan &#34;);\n" +
                "ADD_TEXT(ODEME.getOdemeTipiIskonto().getText());\n" +
                "ADD_TEXT(&#34; olarak&#34;);\n" +
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n" +
                "  ADD_TEXT(&#34; odenmistir.&#34;);\n" +
                "else\n" +
                "  ADD_TEXT(&#34; alinmistir.&#34;);\n" +
                "ADD_NEW_LINE(2);\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;IMZA&#34;, 50));\n" +
                "ADD_NEW_LINE();\n" +
                "ADD_NEW_LINE(&#34;Banka         Hes.No      Vd.Tarih   Cek No     Tutari&#34;);\n" +
                "ADD_NEW_LINE(&#34;_____________ ___________ __________ __________ _______&#34;);\n" +
                "if (ODEME.getOdemeTipiIskonto() == ODEME_TIPLERI.Cek)\n" +
                "  ADD_NEW_LINE(PAD_RIGHT_SHORTEN(ODEME.getBankaTR(), 13) + &#34; &#34; + PAD_RIGHT_SHORTEN(ODEME.getHesapNoTR(), 11) + &#34; &#34; + ODEME.getVadeTarihiDMY() + &#34; &#34; + PAD_RIGHT_SHORTEN(ODEME.getBelgeNoTR(), 10) + &#34; &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ODEME.getTutar()), 7));\n" +
                "\n" +
                "ADD_NEW_LINE(&#34;Bakiyeniz  : &#34; + FORMAT_DECIMAL_TWO_DIGIT(ODEME.getCariBakiye() + ODEME.getIslenecekTutar()));\n" +
                "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(ODEME.getCariBakiye()));\n" +
                "ADD_NEW_LINE(5);";
    }

    /**
     * Describes the dot-matrix variant: portrait flag, 620 by 420 paper with 10 on each margin, no
     * continuous form and no page numbers. Its print code is generated here, so the currency code
     * inside it is whatever Settings holds when this item is created.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem result = new islemDokumuItem();

        result.setGorunenAd("Şablon 1 (Nokta Vuruşlu)");
        result.setEkran("odeme");
        result.setSablonNo(1);
        result.setKagitYonu(islemDokumuItem.PORTRAIT);
        result.setYazdirmaKodu(getDotMatrixCode());
        result.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        result.setSurekliForm(islemDokumuItem.HAYIR);
        result.setSayfaNoGoster(islemDokumuItem.HAYIR);
        result.setSolBosluk(10);
        result.setSagBosluk(10);
        result.setUstBosluk(10);
        result.setAltBosluk(10);
        result.setKagitEni(620);
        result.setKagitBoyu(420);

        return result;
    }

    /**
     * Lays the receipt out on a six-column table with equal widths of 4, so each column takes one
     * sixth of the width set by setWidthPercentage(100). iText's PdfPTable fills cells left to
     * right and starts a new row after six columns, so every cell added must keep the column count
     * in step; one cell too many or too few shifts all later cells. A logo.jpg under
     * PROGRAM_IMAGE_PATH is scaled to 50 by 50. If it is absent, or loading throws, the text L O G
     * O is added with the same trailing arguments, so the layout is unchanged either way. The
     * cheque values row is added only for Cek payments.
     */
    public static String getPDFCode() {
        return "float[] columnWidths = { 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f};\n" +
                "\n" +
                "PdfPTable table =  new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "\n" +
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n" +
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;T E D İ Y E     M A K B U Z U&#34;, FONT_CAT16, 0, 6);\n" +
                "else\n" +
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;T A H S İ L A T     M A K B U Z U&#34;, FONT_CAT16, 0, 6);\n" +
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
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Tarih:&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, ODEME.getTarihDMY());\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;No :&#34;, FONT_NORMAL_BOLD10);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, ODEME.getFisNo());\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34; &#34;, FONT_NORMAL10, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;" + Settings.getParaBirimiKodu() + "&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;KR.&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, String.valueOf((int) ODEME.getTutar()));\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, String.valueOf(Math.round((ODEME.getTutar() - (int)ODEME.getTutar()) * 100)));\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Yukarıda yazılı&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, NUMBER_TO_TEXT(ODEME.getTutar()), FONT_NORMAL10, 0, 5, BaseColor.GRAY);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Sayın&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, ODEME.getCariAdi(), FONT_NORMAL10, 0, 4, BaseColor.GRAY);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ((ODEME.getHareketTipi() == Global.OdemeHareketTipi.Tahsilat) ? &#34;firmasından&#34; : &#34;firmasına&#34;));\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, ODEME.getOdemeTipiIskonto().getText(), FONT_NORMAL10, 0, 3, BaseColor.GRAY);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;olarak &#34; + ((ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Tahsilat) ? &#34;alınmıştır.&#34; : &#34;ödenmiştir.&#34;), 0, 3);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34; &#34;, 0, 5);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;IMZA&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Banka Adı&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Hesap No.&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Vd. Tarih&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Çek No.&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Tutarı&#34;);\n" +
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
    }

    /**
     * PDF variant: landscape flag, laser printer type, 25 on each margin and 420 by 595 paper, the
     * A5 size in iText points. It shares sablonNo 1 and the "odeme" screen with the dot-matrix
     * item and differs from it in printer type, orientation, margins, paper size and display name.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem result = new islemDokumuItem();

        result.setGorunenAd("Şablon 1 (PDF)");
        result.setEkran("odeme");
        result.setSablonNo(1);
        result.setKagitYonu(islemDokumuItem.LANDSCAPE);
        result.setYazdirmaKodu(getPDFCode());
        result.setYaziciTipi(islemDokumuItem.LASER);
        result.setSurekliForm(islemDokumuItem.HAYIR);
        result.setSayfaNoGoster(islemDokumuItem.HAYIR);
        result.setSolBosluk(25);
        result.setSagBosluk(25);
        result.setUstBosluk(25);
        result.setAltBosluk(25);
        result.setKagitEni(420);
        result.setKagitBoyu(595);

        return result;
    }

}
