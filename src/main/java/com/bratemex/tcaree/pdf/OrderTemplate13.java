/*
 * Builds order template 13 as a dot-matrix and a PDF print item, each an islemDokumuItem whose
 * print code is the script from getDotMatrixCode or getPDFCode. Unlike template 12, neither script
 * loops over KDV rows: the dot-matrix one prints the order's own getKDVMatrahi, getKDVTutari and
 * getOdenecekTutar, and the PDF one prints only getOdenecekTutar as the grand total. The
 * constructor sets up an A6 report named fatura.pdf through the superclass and keeps the order and
 * its product list.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

public class OrderTemplate13 extends ISummaryTemplate {

    /**
     * Order passed to the constructor; it is set only there.
     */
    private siparisItemForPrint master;
    /**
     * Product lines taken from master.getUrunBilgileri() when the object is built.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    public OrderTemplate13(siparisItemForPrint master) {
        super("fatura.pdf");
        // A6 report page, set apart from the 297 by 420 paper values declared on the PDF item
        // below.
        super.InitalizeReport(PageSize.A6,5,5,5,5,false);

        this.master = master;
        // Calls into master, so a null order makes the constructor throw NullPointerException.
        this.detail = this.master.getUrunBilgileri();
    }


    /**
     * New item on each call; compared with template 12's dot-matrix item, only the name, the
     * number 13 and the script differ.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {

        islemDokumuItem template = new islemDokumuItem();
        template.setGorunenAd("Şablon 13 (Nokta Vuruşlu)");
        template.setEkran("siparis");
        template.setSablonNo(13);
        template.setKagitYonu(islemDokumuItem.PORTRAIT);
        template.setYazdirmaKodu(getDotMatrixCode());
        template.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        template.setSurekliForm(islemDokumuItem.HAYIR);
        template.setSayfaNoGoster(islemDokumuItem.HAYIR);
        template.setSolBosluk(10);
        template.setSagBosluk(10);
        template.setUstBosluk(10);
        template.setAltBosluk(10);
        template.setKagitEni(310);
        template.setKagitBoyu(842);
        return template;

    }


    /**
     * New item on each call; compared with template 12's PDF item, only the name, the number 13
     * and the script differ.
     */
    public static islemDokumuItem getPDFPrintItem() {

        islemDokumuItem template = new islemDokumuItem();
        template.setGorunenAd("Şablon 13 (PDF)");
        template.setEkran("siparis");
        template.setSablonNo(13);
        template.setKagitYonu(islemDokumuItem.PORTRAIT);
        template.setYazdirmaKodu(getPDFCode());
        template.setYaziciTipi(islemDokumuItem.LASER);
        template.setSurekliForm(islemDokumuItem.HAYIR);
        template.setSayfaNoGoster(islemDokumuItem.HAYIR);
        template.setSolBosluk(5);
        template.setSagBosluk(5);
        template.setUstBosluk(5);
        template.setAltBosluk(5);
        template.setKagitEni(297);
        template.setKagitBoyu(420);
        return template;

    }

    /**
     * Returns a dot-matrix script that pads the date, time, location, tax and total lines to
     * totalColumnCount, 58 columns, so changing that one variable shifts all of them together. It
     * opens with four blank lines, puts no gap between the time and the customer name, and never
     * prints the second description.
     */
    public static String getDotMatrixCode() {

        return   "int index = 0, totalColumnCount = 58;\n" +
                  "\n" +

                "ADD_NEW_LINE(4);\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount));\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount));\n" +
                "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getCariAdiTR());\n" +
                "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getAdresTR());\n" +

                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), totalColumnCount));\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), totalColumnCount));\n" +
                "ADD_NEW_LINE(2);\n" +

                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "\tsiparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "\tADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 33 ? 33 : item.getStokAdiTR().length()), 33));\n" +
                "  \tADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 8) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 6));\n" +
                "  \tif (item.getIskonto1() > 0){\n" +
                "      \tADD_NEW_LINE();\n" +
                "      \tADD_TEXT(PAD_LEFT(&#34;iskonto %&#34; + item.getIskonto1(), 40) + &#34;          &#34; + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));\n" +
                "    }else{\n" +
                "      \tADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" +
                "    }\n" +
                "  \tADD_NEW_LINE();\n" +
                "}\n" +

                "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount));\n" +
                "ADD_NEW_LINE();\n" +

                "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()), totalColumnCount));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;KDV (%8): &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), totalColumnCount));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), totalColumnCount));\n" +
                "ADD_NEW_LINE(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));";
    }

    /**
     * Same header and product table as template 12's PDF script, but the price column shows
     * getIskontoluBirimFiyatKDVli() and the amount column shows getSatirToplami(). After the table
     * come only the grand total from getOdenecekTutar(), padded to 10, and the balance, with no
     * KDV rows or running sums.
     */
    public static String getPDFCode() {
        return "PdfPTable table = new PdfPTable(2);\n" +
                "table.setWidthPercentage(100);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n" +
                "ADD_TABLE(table);\n" +
                "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n" +
                "ADD_EMPTY_LINE();\n" +
                "\n" +

                "float[] columnWidths = { 0.9f, 2.2f, 6f, 1.7f, 1.5f, 1.5f };\n" +
                "table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "ADD_TABLE_HEADER(table, &#34;Sıra&#34;, FONT_SMALL_BOLD8);\n" +
                "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n" +
                "table.setHeaderRows(1);\n" +
                "\n" +

                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getIskontoluBirimFiyatKDVli()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirToplami()), FONT_SMALL8);\n" +
                "}\n" +
                "\n" +

                "ADD_TABLE(table);\n" +
                "ADD_EMPTY_LINE();\n" +
                "\n" +

                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 10));\n" +
                "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    }

}
