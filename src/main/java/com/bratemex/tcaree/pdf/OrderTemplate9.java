/*
 * Supplies order print template number 9 as a dot-matrix text layout and a PDF layout. Each static
 * factory method builds an islemDokumuItem for the siparis screen, storing paper, margin and
 * printer settings together with the script from getDotMatrixCode or getPDFCode. Both scripts read
 * the order through SIPARIS. The dot-matrix script builds a header block once and reprints it
 * every 12 item rows, while the PDF script adds per-rate tax lines and totals after the item
 * table. The constructor prepares a report named fatura.pdf and keeps the order and its product
 * lines.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

/**
 * Report object for one order, set up in the constructor.
 */
public class OrderTemplate9 extends ISummaryTemplate{
    /**
     * Order being printed, held as the reference passed to the constructor.
     */
    private siparisItemForPrint master;
    /**
     * Product lines read from master once, in the constructor.
     */
    private ArrayList <siparisDetayItemForPrint> detail;

    /**
     * Unlike OrderTemplate8, this constructor leaves hasLastSpace as the base class sets it.
     */
    public OrderTemplate9(siparisItemForPrint master){
        super("fatura.pdf");
        // InitalizeReport runs before master and detail are assigned, so both are still null while
        // it runs.
        super.InitalizeReport();
        this.master = master;
        // master must not be null here, or this call throws a NullPointerException.
        detail = this.master.getUrunBilgileri();
    }

    /**
     * Dot-matrix settings: portrait, no continuous form, no page numbers, margins of 10 all round,
     * and a sheet 620 wide by 420 high, which is wider and shorter than OrderTemplate8's
     * dot-matrix sheet.
     */
    public static islemDokumuItem getDotMatrixPrintItem(){
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 9 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        item.setSablonNo(9);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(OrderTemplate9.getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        // 620 less two margins of 10 leaves 600 across for text.
        item.setKagitEni(620f);
        item.setKagitBoyu(Float.valueOf(420));
        return item;
    }

    /**
     * PDF settings; these match OrderTemplate8's PDF settings except for the display name and the
     * template number 9.
     */
    public static islemDokumuItem getPDFPrintItem(){
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 9 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(9);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(OrderTemplate9.getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(25);
        item.setSagBosluk(25);
        item.setUstBosluk(25);
        item.setAltBosluk(25);
        item.setKagitEni(595f);
        item.setKagitBoyu(Float.valueOf(842));
        return item;
    }

    /**
     * ustBilgi holds the header as one string: three line breaks, then customer name, address and
     * district/city, then date and time right-aligned to 117 columns, then tax office and number
     * and three more breaks, each line behind a one-column margin. The header is printed before
     * item rows 0, 12, 24 and so on, with nine line feeds first from the second time onward, so 25
     * items print it three times. Each row holds the name cut and padded to 50, quantity with unit
     * in 15, unit price in 15, the discount after a % sign in 11 and the line total in 25.
     */
    public static String getDotMatrixCode(){
        // Summary lines are right-aligned into 116 columns after the one-column margin, so they
        // end at column 117. KDVsiz Toplam, KDV Matrahi and KDV Toplami come from order-level
        // getters. Fat.ind.Tutari adds the per-line discounts summed in ToplamIskonto to the
        // invoice discount. Genel Toplam and the Yalniz words both use getOdenecekTutar, and the
        // Yalniz line is printed unwrapped before five closing blank lines.
        return "int index = 0, totalColumnCount = 117, satir = 0, solBosluk = 1;\n" +
                "double ToplamIskonto;\n" +
                "String ustBilgi;\n" +
                "ToplamIskonto = 0;\n" +
                "\n" +
                "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, 3);\n" +
                "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getCariAdiTR();\n" +
                "ustBilgi += NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getAdresTR() + NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR() + NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount) + NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount) + NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(&#34;&#34;, solBosluk) + SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo() + REPEAT_STRING(NEW_LINE_CODE, 3);\n" +
                "\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "  if ((satir % 12) == 0){\n" +
                "    if (satir > 0)\n" +
                "      ADD_NEW_LINE(9);\n" +
                "    ADD_TEXT(ustBilgi);\n" +
                "  }\n" +
                "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 50 ? 50 : item.getStokAdiTR().length()), 50));\n" +
                "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(String.valueOf(item.getMiktar()) + &#34; &#34; + item.getBirimTR(), 15));\n" +
                "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 15));\n" +
                "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 11));\n" +
                "  ADD_TEXT(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 25));\n" +
                "  ADD_NEW_LINE();\n" +
                "  ToplamIskonto += item.getToplamIskontoTutar();\n" +
                "  satir++;\n" +
                "}\n" +
                "\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount - solBosluk));\n" +
                "ADD_NEW_LINE();\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), totalColumnCount - solBosluk));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;Fat.ind.Tutari: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari() + ToplamIskonto), totalColumnCount - solBosluk));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()), totalColumnCount - solBosluk));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), totalColumnCount - solBosluk));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), totalColumnCount - solBosluk));\n" +
                "ADD_NEW_LINE(PAD_LEFT(&#34;&#34;, solBosluk) + &#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));\n" +
                "ADD_NEW_LINE(5);";
    }

    /**
     * Returns the PDF script: the same title, customer row, description and six-column item table
     * as OrderTemplate8's PDF, with dotted Turkish letters in the headers, followed by one
     * right-aligned line per KDV rate and a summary block.
     */
    public static String getPDFCode(){
        // Each KDV rate's discounted base and tax are summed into KDVMatrahi and KDVToplami, and
        // Genel Toplam is their sum, so bases of 100 and 50 with taxes of 18 and 4 print 172.
        // Fat.ind.Tutarı is computed in the script as getAraToplam times getIskonto divided by
        // 100, which treats getIskonto as a percentage, rather than read from
        // getFaturaIskontoTutari. Summary values are padded to 10 columns. The closing balance
        // uses ADD_NORMAL_TEXT instead of the right-aligned call used in OrderTemplate8.
        return "double KDVMatrahi, KDVToplami;\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "\n" +
                "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;İŞLEM DÖKÜMÜ&#34;);\n" +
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
                "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n" +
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
                "\n" +
                "ADD_TABLE(table);\n" +
                "ADD_EMPTY_LINE();\n" +
                "\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()) + &#34;         KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()));\n" +
                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.ind.Tutarı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplamı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));\n" +
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));\n" +
                "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    }
}
