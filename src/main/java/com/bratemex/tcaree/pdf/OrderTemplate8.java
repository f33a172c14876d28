/*
 * Supplies order print template number 8 in two forms, a dot-matrix text layout and a PDF layout.
 * Each static factory method builds an islemDokumuItem for the siparis screen that pairs paper,
 * margin and printer settings with the script text from getDotMatrixCode or getPDFCode. Those
 * scripts reach the order only through SIPARIS and its getters. The constructor prepares a report
 * named fatura.pdf and keeps the order and its product lines in fields.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

/**
 * Report object for one order; the inherited report is set up in the constructor before this
 * class's fields are assigned.
 */
public class OrderTemplate8 extends ISummaryTemplate{
    /**
     * Order being printed, held as the reference passed to the constructor.
     */
    private siparisItemForPrint master;
    /**
     * Product lines read from master once, in the constructor.
     */
    private ArrayList <siparisDetayItemForPrint> detail;

    public OrderTemplate8(siparisItemForPrint master){
        super("fatura.pdf");
        // InitalizeReport runs before master and detail are assigned, so both are still null while
        // it runs.
        super.InitalizeReport();
        // This template turns hasLastSpace off, while OrderTemplate9 does not touch it.
        hasLastSpace = false;
        this.master = master;
        // master must not be null here, or this call throws a NullPointerException.
        detail = this.master.getUrunBilgileri();
    }

    /**
     * Builds the settings for the dot-matrix variant: portrait, single sheets rather than
     * continuous form, no page numbers, margins of 10 on all four sides, a 310 by 842 sheet, and
     * getDotMatrixCode's script as the print code.
     */
    public static islemDokumuItem getDotMatrixPrintItem(){
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 8 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        item.setSablonNo(8);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(OrderTemplate8.getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        // A width of 310 less two margins of 10 leaves 290 across for text.
        item.setKagitEni(310f);
        item.setKagitBoyu(Float.valueOf(842));
        return item;
    }

    /**
     * Builds the PDF settings; they differ from the dot-matrix ones in display name, LASER printer
     * type, margins of 25, a width of 595 and the script from getPDFCode, while template number,
     * screen, orientation and height 842 stay the same.
     */
    public static islemDokumuItem getPDFPrintItem(){
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 8 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(8);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(OrderTemplate8.getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(25);
        item.setSagBosluk(25);
        item.setUstBosluk(25);
        item.setAltBosluk(25);
        // 595 less two margins of 25 leaves 545 across for the tables.
        item.setKagitEni(595f);
        item.setKagitBoyu(Float.valueOf(842));
        return item;
    }

    /**
     * Customer name, address and the Yalniz amount in words are each split by PARSE_STRING at a
     * width of 55 and printed one piece per line, while the district/city and tax office lines are
     * right-aligned to 50. Each KDV rate gets one line made of a 30-column base part and a
     * 25-column tax part, 55 in all, and its base and tax are added to KDVMatrahi and KDVToplami
     * for the summary. The form opens with three blank lines and ends with five.
     */
    public static String getDotMatrixCode(){
        // The script lays text out on a 55-column grid. An item row is the name cut to 25
        // characters and padded to 25, then quantity and unit price padded to 10 each, for 45
        // columns. The 10-column total brings it to 55. With a discount, the total moves to a
        // second line behind a 40-column label and 10 spaces instead. Each summary line is a
        // 16-column label plus an 8-column value, right-aligned into 55. The closing line is 13 +
        // 10 + 32 = 55 columns. Its Genel Toplam is the sum of the per-rate KDV base and tax,
        // while the Yalniz words come from getOdenecekTutar. String literals inside the script are
        // written as &#34;, the HTML entity for a double quote.
        return "double KDVMatrahi, KDVToplami, KDVsizToplam;\n" +
                "\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "KDVToplami = 0;\n" +
                "\n" +
                "ADD_NEW_LINE(3);\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n" +
                "ADD_NEW_LINE(2);\n" +
                "String[] s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), 55));\n" +
                "for (int i = 0; i < s.length; i++)\n" +
                "  ADD_NEW_LINE(s[i]);\n" +
                "s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), 55));\n" +
                "for (int i = 0; i < s.length; i++)\n" +
                "  ADD_NEW_LINE(s[i]);\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));\n" +
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n" +
                "ADD_NEW_LINE(2);\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25) + PAD_LEFT(String.valueOf(item.getMiktar()), 10) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 10));\n" +
                "  if (item.getIskonto1() > 0){\n" +
                "    ADD_NEW_LINE();\n" +
                "    ADD_TEXT(PAD_LEFT(&#34;iskonto %&#34; + item.getIskonto1(), 40) + &#34;          &#34; + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));\n" +
                "  }else{\n" +
                "    ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" +
                "  }\n" +
                "  ADD_NEW_LINE();\n" +
                "  KDVsizToplam += item.getIskontoluToplamTutar();\n" +
                "}\n" +
                "\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  ADD_NEW_LINE(PAD_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30) + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 25));\n" +
                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 55));\n" +
                "ADD_NEW_LINE();\n" +
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;KDVsiz Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVsizToplam), 8), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Fat.ind.Tutari: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari()), 8), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;KDV Matrahi: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 8), 55));\n" +
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;KDV Toplami: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 8), 55));\n" +
                "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(PAD_RIGHT(&#34;Genel Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 8), 32));\n" +
                "\n" +
                "s = LIST_TO_ARRAY(PARSE_STRING(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()), 55));\n" +
                "for (int i = 0; i < s.length; i++)\n" +
                "  ADD_NEW_LINE(s[i]);\n" +
                "ADD_NEW_LINE(5);";
    }

    /**
     * Returns the PDF script: a centred title, then a borderless two-cell row with customer code
     * and name on the left and date and time on the right. The getAciklama1 text follows, then a
     * six-column item table and the customer balance right-aligned below it; this variant prints
     * no tax summary.
     */
    public static String getPDFCode(){
        // Column weights 0.8, 2.2, 6, 1.5, 1.5 and 1.5 sum to 13.5, so the stock name column gets
        // 6/13.5, about 44 percent, of the width. setHeaderRows(1) makes the title row repeat when
        // the table breaks across pages. Rows are numbered from 1, and the quantity is formatted
        // to two decimals with the unit appended directly, with no space between.
        return  "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;İŞLEM DÖKÜMÜ&#34;);\n" +
                "ADD_EMPTY_LINE();\n" +
                "PdfPTable table = new PdfPTable(2);\n" +
                "table.setWidthPercentage(100);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n" +
                "ADD_TABLE(table);\n" +
                "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n" +
                "ADD_EMPTY_LINE();\n" +
                "\n" +
                "float[] columnWidths = { 0.8f, 2.2f, 6f, 1.5f, 1.5f, 1.5f };\n" +
                "table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "ADD_TABLE_HEADER(table, &#34;Sira&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Stok Adi&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n" +
                "table.setHeaderRows(1);\n" +
                "\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n" +
                "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));\n" +
                "}\n" +
                "ADD_TABLE(table);\n" +
                "\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    }
}
