/*
 * Supplies print template 11 for the siparis screen as a narrow dot-matrix script and a PDF
 * script. Each script is wrapped in an islemDokumuItem with its own paper, margin and printer
 * settings. The static factories pair each script with SablonNo 11, and the scripts read the order
 * through SIPARIS. The constructor binds one siparisItemForPrint to an ISummaryTemplate report and
 * turns off the inherited hasLastSpace flag.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

public class OrderTemplate11 extends ISummaryTemplate {
    private siparisItemForPrint master;
    /**
     * Product rows, taken from master in the constructor.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    public OrderTemplate11(siparisItemForPrint master) {
        super("fatura.pdf");
        // Unlike template 10, no page size or margins are passed here.
        super.InitalizeReport();
        // hasLastSpace is inherited from ISummaryTemplate and is assigned after InitalizeReport
        // returns, so false is the value in place when the constructor ends.
        hasLastSpace = false;
        this.master = master;
        // Calls getUrunBilgileri on the argument, so a null master throws NullPointerException
        // here.
        this.detail = this.master.getUrunBilgileri();
    }

    /**
     * Dot-matrix definition: the getDotMatrixCode script, DOT_MATRIX printer type, margins of 10
     * and a paper size of 310 by 842.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();

        item.setGorunenAd("Şablon 11 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        item.setSablonNo(11);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        item.setKagitEni(310);
        item.setKagitBoyu(842);

        return item;
    }

    /**
     * PDF definition: the getPDFCode script, LASER printer type, margins of 25 and a paper size of
     * 595 by 842.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();

        item.setGorunenAd("Şablon 11 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(11);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(25);
        item.setSagBosluk(25);
        item.setUstBosluk(25);
        item.setAltBosluk(25);
        item.setKagitEni(595);
        item.setKagitBoyu(842);

        return item;
    }

    /**
     * Returns script source laid out for 55 columns. Inside it, &#34; stands for a double quote
     * and each \n ends a script line.
     */
    public static String getDotMatrixCode() {
        // Item rows use 25 + 6 + 8 + 6 + 10 = 55 columns, and each total is a 16-wide label plus
        // an 8-wide amount padded to 55. The last total line puts the 13-character "G.Bakiyeniz: "
        // label and a 10-wide balance before a 32-wide Genel Toplam block, so 13 + 10 + 32 = 55.
        // Name, address and the amount in words go through PARSE_STRING with width 55, and each
        // resulting piece gets its own line. ToplamIskonto starts at 0 and adds
        // getToplamIskontoTutar for every item. It is then added to getFaturaIskontoTutari to give
        // the Fat.ind.Tutari line.
        return "double ToplamIskonto;\n" + 
                "ToplamIskonto = 0;\n\n" + 
                "ADD_NEW_LINE(COMPANY_NAME);\n" + 
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n" + 
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n" + 
                "String[] s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), 55));\n" + 
                "for (int i = 0; i < s.length; i++)\n" + 
                "  ADD_NEW_LINE(s[i]);\n" + 
                "s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), 55));\n" + 
                "for (int i = 0; i < s.length; i++)\n" + 
                "  ADD_NEW_LINE(s[i]);\n" + 
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));\n" + 
                "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n" + 
                "ADD_NEW_LINE();\n" + 
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" + 
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" + 
                "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25));\n" + 
                "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 6));\n" + 
                "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getBirimFiyat()), 8));\n" + 
                "  ADD_TEXT(PAD_LEFT(&#34;%&#34; + String.valueOf(item.getIskonto1()), 6));\n" + 
                "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" + 
                "  ADD_NEW_LINE();\n" + 
                "  ToplamIskonto += item.getToplamIskontoTutar();\n" + 
                "}\n" + 
                "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 55));\n" + 
                "ADD_NEW_LINE();\n" + 
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Brut Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 8), 55));\n" + 
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;Fat.ind.Tutari: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ToplamIskonto + SIPARIS.getFaturaIskontoTutari()), 8), 55));\n" + 
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;KDV Matrahi: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVMatrahi()), 8), 55));\n" + 
                "ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(&#34;KDV Toplami: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), 8), 55));\n" + 
                "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(PAD_RIGHT(&#34;Genel Toplam: &#34;, 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), 8), 32));\n" + 
                "\n" + 
                "s = LIST_TO_ARRAY(PARSE_STRING(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()), 55));\n" + 
                "for (int i = 0; i < s.length; i++)\n" + 
                "  ADD_NEW_LINE(s[i]);";
    }

    /**
     * Uses the same layout as the template 10 PDF script, with four differences. COMPANY_NAME is
     * the title, and the widths are 0.8, 2.2, 6, 1.5, 1.5 and 1.5, which make 13.5 parts. The
     * stock name cell carries no getAciklama, and only the current balance follows the table. Each
     * item still adds six cells to match the six headers, and the header row repeats on later
     * pages.
     */
    public static String getPDFCode() {
        return "ADD_TITLE_TEXT_ALIGN_CENTER(COMPANY_NAME);\n" + 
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
                "ADD_TABLE(table);\n" + 
                "\n" + 
                "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
    }

}
