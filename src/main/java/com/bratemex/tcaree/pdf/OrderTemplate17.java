/*
 * Describes print template 17 for the order screen in two variants, dot-matrix and PDF. Each
 * variant is a settings object plus a layout script kept as a Java string. getDotMatrixPrintItem
 * and getPDFPrintItem each build a fresh islemDokumuItem with paper size, margins and printer
 * type, and embed the script from getDotMatrixCode or getPDFCode. Both scripts read the order
 * through the name SIPARIS, taking its customer, its product rows and its KDV rows, and then print
 * totals. The constructor only sets up the report base and keeps the order and its product list,
 * and the static members need no instance.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

public class OrderTemplate17 extends ISummaryTemplate {

    /**
     * Order passed to the constructor; it is set once there and never reassigned in this class.
     */
    private siparisItemForPrint master;
    /**
     * Product list taken from master.getUrunBilgileri() once, in the constructor; it is not
     * refreshed if master later returns a different list.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    /**
     * Passes fatura.pdf to the base class and calls InitalizeReport before the fields are
     * assigned, so at that moment master and detail are still null. A null master throws
     * NullPointerException when its product list is read.
     */
    public OrderTemplate17(siparisItemForPrint master) {
        super("fatura.pdf");

        super.InitalizeReport();

        this.master = master;
        this.detail = this.master.getUrunBilgileri();
    }

    /**
     * Builds a new dot-matrix descriptor on each call, with the script from getDotMatrixCode
     * embedded in it. Margins of 10 on every side leave a printable area of 600 by 822 out of the
     * 620 by 842 paper, in the same units as the paper size.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem retVal = new islemDokumuItem();

        retVal.setGorunenAd("Şablon 17 (Nokta Vuruşlu)");
        retVal.setEkran("siparis");
        retVal.setSablonNo(17);
        retVal.setKagitYonu(islemDokumuItem.PORTRAIT);
        retVal.setYazdirmaKodu(getDotMatrixCode());
        retVal.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        retVal.setSurekliForm(islemDokumuItem.HAYIR);
        retVal.setSayfaNoGoster(islemDokumuItem.HAYIR);
        retVal.setSolBosluk(10);
        retVal.setSagBosluk(10);
        retVal.setUstBosluk(10);
        retVal.setAltBosluk(10);
        retVal.setKagitEni(620);
        retVal.setKagitBoyu(842);

        return retVal;
    }

    /**
     * PDF counterpart of getDotMatrixPrintItem, with the same template number, screen, orientation
     * and flags. It differs in display name, printer type LASER, margins of 25 and a paper width
     * of 595, which leaves 545 by 792 to print on.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem retVal = new islemDokumuItem();

        retVal.setGorunenAd("Şablon 17 (PDF)");
        retVal.setEkran("siparis");
        retVal.setSablonNo(17);
        retVal.setKagitYonu(islemDokumuItem.PORTRAIT);
        retVal.setYazdirmaKodu(getPDFCode());
        retVal.setYaziciTipi(islemDokumuItem.LASER);
        retVal.setSurekliForm(islemDokumuItem.HAYIR);
        retVal.setSayfaNoGoster(islemDokumuItem.HAYIR);
        retVal.setSolBosluk(25);
        retVal.setSagBosluk(25);
        retVal.setUstBosluk(25);
        retVal.setAltBosluk(25);
        retVal.setKagitEni(595);
        retVal.setKagitBoyu(842);

        return retVal;
    }

    /**
     * Returns a plain-text layout of 117 columns with a left indent of 5. Each product row pads
     * the stock code to 11, the name to 50, quantity with unit to 15, unit price to 15 and the
     * two-decimal total to 22. In each KDV row the left part starts with 35 padding columns, and
     * the right part is padded to 117 minus the left part's length. For example, a 60-character
     * left part leaves 57 for the right, so the row ends at column 117. Totals lines pad the label
     * to 112 after the indent so they end at the same column.
     */
    public static String getDotMatrixCode() {
        // Quotes inside the script are written as the entity &#34; throughout, and new string
        // literals should follow the same form. The header block is 10 blank lines, six customer,
        // date and tax lines, then 9 blank lines. It is printed before rows 0, 12, 24 and so on,
        // with 9 extra line feeds before every repeat after the first. An empty product list
        // prints no header at all. Stock code is cut to 11 characters and name to 50.
        // Fat.ind.Tutari adds the order's invoice discount to the summed line discounts. Genel
        // Toplam is KDV base plus KDV, summed over the KDV rows, while the "Yalniz" words use
        // getOdenecekTutar.
        String retVal = "int index = 0, totalColumnCount = 117, satir = 0, solBosluk = 5;\n"+
            "double KDVMatrahi, KDVToplami, ToplamIskonto;\n"+
            "String ustBilgi;\n"+
            "KDVMatrahi = 0;\n"+
            "KDVToplami = 0;\n"+
            "ToplamIskonto = 0;\n"+
            "\n"+
            "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, 10);\n"+
            "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getCariAdiTR() + NEW_LINE_CODE;\n"+
            "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getAdresTR() + NEW_LINE_CODE;\n"+
            "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR() + NEW_LINE_CODE;\n"+
            "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - solBosluk) + NEW_LINE_CODE;\n"+
            "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount - solBosluk) + NEW_LINE_CODE;\n"+
            "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo();\n"+
            "ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 9);\n"+
            "\n"+
            "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n"+
            "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n"+
            "  if ((satir % 12) == 0){\n"+
            "    if (satir > 0)\n"+
            "      ADD_NEW_LINE(9);\n"+
            "    ADD_TEXT(ustBilgi);\n"+
            "  }\n"+
            "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(item.getStokKoduTR().substring(0, item.getStokKoduTR().length() > 11 ? 11 : item.getStokKoduTR().length()), 11));\n"+
            "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 50 ? 50 : item.getStokAdiTR().length()), 50));\n"+
            "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()) + &#34; &#34; + item.getBirimTR(), 15));\n"+
            "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 15));\n"+
            "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 22));\n"+
            "  ADD_NEW_LINE();\n"+
            "  ToplamIskonto += item.getToplamIskontoTutar();\n"+
            "  satir++;\n"+
            "}\n"+
            "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount - solBosluk));\n"+
            "String left;\n"+
            "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n"+
            "  left = PAD_LEFT(&#34; &#34;, solBosluk + 30) + &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi());\n"+
            "  ADD_NEW_LINE(left + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), totalColumnCount - left.length()));\n"+
            "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n"+
            "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n"+
            "}\n"+
            "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount - solBosluk));\n"+
            "ADD_NEW_LINE();\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), totalColumnCount - solBosluk));\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;Fat.ind.Tutari: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari() + ToplamIskonto), totalColumnCount - solBosluk));\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), totalColumnCount - solBosluk));\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), totalColumnCount - solBosluk));\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), totalColumnCount - solBosluk));\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n"+
            "ADD_NEW_LINE(5);";

        // The script is returned as built, and its accumulators start at 0. With no KDV rows, KDV
        // Matrahi, KDV Toplami and Genel Toplam all print the formatted zero, while KDVsiz Toplam
        // and the words line still read the order's own totals. Five line feeds close the output.
        return retVal;
    }

    /**
     * Builds the PDF layout script. It prints a centered title, then a borderless two-column table
     * with customer code and name on the left and date and time on the right, then the text from
     * getAciklama1, the product table, the KDV lines and the totals.
     */
    public static String getPDFCode() {
        // Product table columns share the width, set to 100 percent, in the ratio 0.8 : 2.2 : 6 :
        // 1.5 : 1.5 : 1.5, a total of 13.5, so stock name takes 6/13.5, about 44 percent.
        // setHeaderRows(1) makes iText repeat the header row on every page the table spans. Sıra
        // prints i + 1, so rows are numbered from 1. Quantity and unit are joined with no space,
        // and the amount column uses getSatirAraToplami rather than getToplamTutar. Fat.ind.Tutari
        // is the sub-total times getIskonto over 100, not a sum of stored discount amounts.
        String retVal = "double KDVMatrahi, KDVToplami;\n"+
            "KDVMatrahi = 0;\n"+
            "KDVToplami = 0;\n"+
            "\n"+
            "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;İŞLEM DÖKÜMÜ&#34;);\n"+
            "ADD_EMPTY_LINE();\n"+
            "PdfPTable table = new PdfPTable(2);\n"+
            "table.setWidthPercentage(100);\n"+
            "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n"+
            "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n"+
            "ADD_TABLE(table);\n"+
            "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n"+
            "ADD_EMPTY_LINE();\n"+
            "\n"+
            "float[] columnWidths = { 0.8f, 2.2f, 6f, 1.5f, 1.5f, 1.5f };\n"+
            "table = new PdfPTable(columnWidths);\n"+
            "table.setWidthPercentage(100);\n"+
            "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n"+
            "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n"+
            "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n"+
            "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n"+
            "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n"+
            "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n"+
            "table.setHeaderRows(1);\n"+
            "\n"+
            "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n"+
            "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n"+
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n"+
            "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n"+
            "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n"+
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n"+
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n"+
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));\n"+
            "}\n"+
            "\n"+
            "ADD_TABLE(table);\n"+
            "ADD_EMPTY_LINE();\n"+
            "\n"+
            "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n"+
            "  ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()) + &#34;         KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()));\n"+
            "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n"+
            "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();;\n"+
            "}\n"+
            "\n"+
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n"+
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n"+
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.ind.Tutari: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n"+
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahi: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));\n"+
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplami: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));\n"+
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));\n"+
            "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";

        // Each call builds the same string anew. Customer code, customer name and date are trimmed
        // before printing, but the hour from getShortSaat is not, and the last line shows the
        // customer's getBakiye.
        return retVal;
    }
}
