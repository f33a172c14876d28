/*
 * Builds order template 12 in two printable forms, a dot-matrix item and a PDF item, each an
 * islemDokumuItem that carries a script as its print code. getDotMatrixPrintItem and
 * getPDFPrintItem fill in the item's name, screen, template number, printer type, margins and
 * paper size, and store the script that getDotMatrixCode or getPDFCode returns. Both scripts read
 * the order through SIPARIS and add the per-rate KDV base and tax into local totals before they
 * print the grand total. The constructor instead sets up an A6 report named fatura.pdf through the
 * superclass and keeps the order and its product list.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * Report template bound to one order; its static factories and script getters need no instance, so
 * the print items can be built before any order exists.
 */
public class OrderTemplate12 extends ISummaryTemplate {

    /**
     * Order passed to the constructor; it is set only there.
     */
    private siparisItemForPrint master;
    /**
     * Product lines taken from master.getUrunBilgileri() when the object is built.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    public OrderTemplate12(siparisItemForPrint master) {
        // Java requires the superclass call to come first, so the report file name is fixed before
        // any field is set.
        super("fatura.pdf");
        // The report page here is A6, set apart from the 297 by 420 paper values that
        // getPDFPrintItem stores on its item.
        super.InitalizeReport(PageSize.A6,5,5,5,5,false);

        this.master = master;
        // Calls into master, so passing a null order makes the constructor throw
        // NullPointerException.
        this.detail = this.master.getUrunBilgileri();
    }


    /**
     * Returns a new item on each call, so one caller's changes never reach another; it shares
     * screen siparis and number 12 with the PDF item and differs in printer type, margins, paper
     * size and script.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {

        islemDokumuItem template = new islemDokumuItem();
        template.setGorunenAd("Şablon 12 (Nokta Vuruşlu)");
        template.setEkran("siparis");
        template.setSablonNo(12);
        template.setKagitYonu(islemDokumuItem.PORTRAIT);
        // The script string is built anew by getDotMatrixCode on every call rather than stored
        // once.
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
     * Same fields as the dot-matrix item, but with the LASER printer type, margins of 5 instead of
     * 10, paper of 297 by 420 and the PDF script.
     */
    public static islemDokumuItem getPDFPrintItem() {

        islemDokumuItem template = new islemDokumuItem();
        template.setGorunenAd("Şablon 12 (PDF)");
        template.setEkran("siparis");
        template.setSablonNo(12);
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
     * Returns a line-oriented script for the dot-matrix printer: three blank lines, date and time
     * padded left to 55 columns, three more blank lines, then the customer name, the second
     * description in parentheses only when it is not empty, the address, and district/province and
     * tax office with tax number, the last two padded left to 50.
     */
    public static String getDotMatrixCode() {

        // Each product prints as its name cut or padded to exactly 33 columns, then quantity and
        // unit price each padded left to 6; a 40-character name keeps its first 33. When
        // getIskonto1() is positive, the total moves to a second line after a discount label
        // padded to 40 plus ten spaces; otherwise it follows on the same line. toplamTemelMiktar
        // adds getTemelMiktar() per line and is printed last. The grand total is KDVMatrahi +
        // KDVToplami over the KDV rows, so bases 100 and 50 with taxes 18 and 4 print 172, while
        // the words line spells getOdenecekTutar().
        return   "double KDVMatrahi, KDVToplami, toplamTemelMiktar;\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "toplamTemelMiktar = 0;\n" +
                "\n" +

                "ADD_NEW_LINE(3);\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n" +
                "ADD_NEW_LINE(3);\n" +
                "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getCariAdiTR());\n" +
                "if (!SIPARIS.getAciklama2TR().equals(&#34;&#34;))\n" +
                "  \tADD_NEW_LINE(&#34;(&#34; + SIPARIS.getAciklama2TR() + &#34;)&#34;);\n" +
                "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getAdresTR());\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n" +
                "ADD_NEW_LINE(2);\n" +

                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "\tsiparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "\tADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 33 ? 33 : item.getStokAdiTR().length()), 33));\n" +
                "  \tADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 6) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 6));\n" +
                "  \tif (item.getIskonto1() > 0){\n" +
                "      \tADD_NEW_LINE();\n" +
                "      \tADD_TEXT(PAD_LEFT(&#34;iskonto %&#34; + item.getIskonto1(), 40) + &#34;          &#34; + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));\n" +
                "    }else{\n" +
                "      \tADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" +
                "    }\n" +
                "  \tADD_NEW_LINE();\n" +
                "  \ttoplamTemelMiktar += item.getTemelMiktar();\n" +
                "}\n" +

                "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));\n" +
                "ADD_NEW_LINE();\n" +
                "\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  \tADD_NEW_LINE(PAD_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;" +
                " + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30) + " +
                "PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;" +
                " + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 25));\n" +
                "    KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "    KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +

                "\n" +

                "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));\n" +
                "ADD_NEW_LINE();\n" +

                "ADD_NEW_LINE(PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;Fat.ind.Tutari: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari()), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 55));\n" +
                "ADD_NEW_LINE(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n" +
                "ADD_NEW_LINE();\n" +
                "ADD_NEW_LINE(&#34;Toplam Miktar &#34; + toplamTemelMiktar);";
    }


    /**
     * Returns a script that lays out the order as iText tables: a borderless two-cell row with
     * customer code and name on the left and date and time on the right, then the first
     * description, then a six-column product table whose header row repeats on every page through
     * setHeaderRows(1). The column weights 0.9, 2.2, 6, 1.7, 1.5 and 1.5 sum to 13.8, so the
     * stock-name column takes about 43% of the width. Only the first header uses FONT_SMALL_BOLD8.
     * The right-aligned KDV rows and totals follow, and the customer's current balance closes the
     * page.
     */
    public static String getPDFCode() {
        // Row numbers are 1-based, and the unit is appended to the quantity with no space. Here
        // the invoice discount line is computed from getAraToplam() and getIskonto() / 100, while
        // the dot-matrix script reads getFaturaIskontoTutari(). Quotes inside the script are
        // written as &#34;.
        return "double KDVMatrahi, KDVToplami;\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +

                "PdfPTable table = new PdfPTable(2);\n" +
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
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
                "}\n" +
                "\n" +

                "ADD_TABLE(table);\n" +
                "ADD_EMPTY_LINE();\n" +
                "\n" +

                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;" +
                " + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()) + &#34;         KDV TUTARI %&#34;" +
                " + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; +" +
                " FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +

                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "\n" +

                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.İnd.Tutarı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplamı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));\n" +
                "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    }

}
