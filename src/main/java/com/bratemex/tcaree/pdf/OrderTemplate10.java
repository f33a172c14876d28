/*
 * Supplies print template 10 for the siparis screen in two forms, dot-matrix and PDF. Each form is
 * script text stored in an islemDokumuItem together with its paper, margin and printer settings.
 * The two static factory methods each call their matching code getter, so the script and its
 * settings always travel together under SablonNo 10. The scripts read the order through SIPARIS,
 * while the constructor binds one siparisItemForPrint and sets up an A5 report through the
 * ISummaryTemplate base.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

public class OrderTemplate10 extends ISummaryTemplate {
    private siparisItemForPrint master;
    /**
     * Product rows, taken from master in the constructor.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    public OrderTemplate10(siparisItemForPrint master) {
        super("fatura.pdf");
        // A5 page with four values of 5, the same numbers getPDFPrintItem stores as SolBosluk,
        // SagBosluk, UstBosluk and AltBosluk; the trailing false is passed straight to the base.
        super.InitalizeReport(PageSize.A5, 5, 5, 5, 5, false);
        this.master = master;
        // Calls getUrunBilgileri on the argument, so a null master throws NullPointerException
        // here, after the base report has already been initialised.
        detail = this.master.getUrunBilgileri();
    }

    /**
     * Builds the dot-matrix definition: the script from getDotMatrixCode plus display name, screen
     * key, DOT_MATRIX printer type, margins of 10 and a paper size of 620 by 420.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();

        item.setGorunenAd("\u015eablon 10 (Nokta Vuru\u015flu)");
        item.setEkran("siparis");
        item.setSablonNo(10);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        item.setKagitEni(620);
        item.setKagitBoyu(420);

        return item;
    }

    /**
     * Same shape as getDotMatrixPrintItem but with the PDF script, LASER printer type, margins of
     * 5 and a paper size of 420 by 595.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();

        item.setGorunenAd("\u015eablon 10 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(10);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(5);
        item.setSagBosluk(5);
        item.setUstBosluk(5);
        item.setAltBosluk(5);
        item.setKagitEni(420);
        item.setKagitBoyu(595);

        return item;
    }

    /**
     * Returns script source that is stored in the print definition, not Java run here. Inside it,
     * &#34; stands for a double quote and each \n ends a script line.
     */
    public static String getDotMatrixCode() {
        // Rows span 117 columns: a 1-column margin, the stock name cut or padded to 50, quantity
        // with unit in 15, unit price in 15, discount in 11 and line total in 25, so 1 + 50 + 15 +
        // 15 + 11 + 25 = 117. The header ustBilgi is built once and printed whenever satir is a
        // multiple of 12. With 25 items it prints before items 0, 12 and 24, and ADD_NEW_LINE(11)
        // precedes the second and third copies. Totals pad to 116 so that, after the margin, they
        // also end at column 117.
        return "int index = 0, totalColumnCount = 117, satir = 0, solBosluk = 1;\n" + 
        "String ustBilgi;\n\n" + 
        "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, 8);\n" +
        "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getCariAdiTR() + NEW_LINE_CODE;\n" + 
        "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getAdresTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - SIPARIS.getCariBilgileri().getAdres().length()) + NEW_LINE_CODE;\n" + 
        "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - (SIPARIS.getCariBilgileri().getIlce().length() + SIPARIS.getCariBilgileri().getIl().length() + 3)) + NEW_LINE_CODE;\n" + 
        "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo() + PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount - (SIPARIS.getCariBilgileri().getVergiDaire().length() + SIPARIS.getCariBilgileri().getVergiNo().length() + 3)) + REPEAT_STRING(NEW_LINE_CODE, 2);\n\n" + 
        "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" + 
        "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" + 
        "  if ((satir % 12) == 0){\n" + 
        "    if (satir > 0)\n" + 
        "      ADD_NEW_LINE(11);\n" + 
        "    ADD_TEXT(ustBilgi);\n" + 
        "  }\n" + 
        "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 50 ? 50 : item.getStokAdiTR().length()), 50));\n" + 
        "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()) + &#34; &#34; + item.getBirimTR(), 15));\n" + 
        "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 15));\n" + 
        "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 11));\n" + 
        "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 25));\n" + 
        "  ADD_NEW_LINE();\n" + 
        "  satir++;\n" + 
        "}\n\n" + 
        "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount - solBosluk));\n" + 
        "ADD_NEW_LINE();\n" + 
        "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), totalColumnCount - solBosluk));\n" + 
        "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), totalColumnCount - solBosluk));\n" + 
        "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), totalColumnCount - solBosluk));\n" + 
        "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n" + 
        "ADD_NEW_LINE(5);";
    }

    public static String getPDFCode() {
        // Lays out a centred title, then a borderless two-cell table holding the cari code and
        // name on the left and the date and time on the right, then getAciklama1 and a six-column
        // item table. Each item adds exactly six cells, one per header, so rows stay aligned, and
        // setHeaderRows(1) repeats the header row on later pages. Widths are relative, so the
        // stock name gets 6 of 12.2 parts. A non-empty getAciklama is appended in parentheses.
        // Fat.İnd.Tutarı is computed from getAraToplam and getIskonto, not read from the order.
        return "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;\u0130\u015eLEM D\u00d6K\u00dcM\u00dc&#34;);\n" + 
        "ADD_EMPTY_LINE();\n" + 
        "PdfPTable table = new PdfPTable(2);\n" + 
        "table.setWidthPercentage(100);\n" + 
        "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n" + 
        "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n" + 
        "ADD_TABLE(table);\n" + 
        "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n" + 
        "ADD_EMPTY_LINE();\n\n" + 
        "float[] columnWidths = { 0.6f, 1.5f, 6f, 1.3f, 1.3f, 1.5f };\n" + 
        "table = new PdfPTable(columnWidths);\n" + 
        "table.setWidthPercentage(100);\n" + 
        "ADD_TABLE_HEADER(table, &#34;S\u0131ra&#34;);\n" + 
        "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" + 
        "ADD_TABLE_HEADER(table, &#34;Stok Ad\u0131&#34;);\n" + 
        "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n" + 
        "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n" + 
        "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);\n" + 
        "table.setHeaderRows(1);\n\n" + 
        "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" + 
        "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n" + 
        "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n" + 
        "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi() + (item.getAciklama().isEmpty() ? &#34;&#34; : &#34; (&#34; + item.getAciklama() + &#34;)&#34;));\n" + 
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n" + 
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n" + 
        "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));\n" + 
        "}\n\n" + 
        "ADD_TABLE(table);\n" + 
        "ADD_EMPTY_LINE();\n\n" + 
        "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVs\u0131z Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n" + 
        "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.\u0130nd.Tutar\u0131: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n" + 
        "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrah\u0131: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()), 10));\n" + 
        "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplam\u0131: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), 10));\n" + 
        "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 10));\n" + 
        "ADD_NORMAL_TEXT(&#34;G\u00fcncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    }
}
