/*
 * Describes print template 3 for the order screen as a narrow dot-matrix slip and as a PDF. The
 * static factories return an islemDokumuItem whose print code is script text built by
 * getDotMatrixCode or getPDFCode, and the constructor stores one order and its product lines for a
 * report named fatura.pdf. The dot-matrix script counts every line it prints so it can pad the
 * slip to a fixed length of 70 lines.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

/*Fatura Şablonu*/
public class OrderTemplate3 extends ISummaryTemplate{
    private siparisItemForPrint master;
    private ArrayList<siparisDetayItemForPrint> detail;

    /**
     * Sets the inherited hasLastSpace to false after report initialisation; a null order fails
     * when its product lines are read.
     */
    public OrderTemplate3(siparisItemForPrint master) {
        super("fatura.pdf");
        super.InitalizeReport();
        hasLastSpace = false;
        this.master = master;
        detail = this.master.getUrunBilgileri();
    }

    /**
     * Dot-matrix descriptor for template 3: margins of 10 and a 310 by 842 page, half the width of
     * the PDF page below.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 3 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        item.setSablonNo(3);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);//dot matrix
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        item.setKagitEni((float) 310);
        item.setKagitBoyu((float) 842);
        return item;
    }

    /**
     * PDF descriptor for template 3: margins of 25 and a 595 by 842 page.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 3 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(3);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER);//PDF
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(25);
        item.setSagBosluk(25);
        item.setUstBosluk(25);
        item.setAltBosluk(25);
        item.setKagitEni((float) 595);
        item.setKagitBoyu((float) 842);
        return item;
    }

    /**
     * Returns script for a slip about 55 columns wide. satir tracks lines printed so far; each
     * block adds its own count, and the final loop feeds blank lines up to 70.
     */
    public static String getDotMatrixCode(){
        StringBuilder buffer = new StringBuilder();
        buffer.append("double KDVMatrahi, KDVToplami;\n");
        buffer.append("int satir;\n\n");

        buffer.append("KDVMatrahi = 0;\n");
        buffer.append("KDVToplami = 0;\n\n");

        buffer.append("ADD_NEW_LINE(3);\n");
        buffer.append("ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n");
        buffer.append("ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n");
        buffer.append("ADD_NEW_LINE(2);\n");
        // Assuming ADD_NEW_LINE(n) feeds n lines, 3 blank lines, the date, the time and 2 blank
        // lines make the first 7.
        buffer.append("satir = 7;\n");
        // Customer name and address can span several lines; each line PARSE_STRING returns for
        // width 55 is printed and added to satir.
        buffer.append("String[] s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), 55));\n");
        buffer.append("for (int i = 0; i < s.length; i++)\n");
        buffer.append("  ADD_NEW_LINE(s[i]);\n");
        buffer.append("satir += s.length;\n");

        buffer.append("s = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), 55));\n");
        buffer.append("for (int i = 0; i < s.length; i++)\n");
        buffer.append("  ADD_NEW_LINE(s[i]);\n");
        buffer.append("satir += s.length;\n");

        buffer.append("ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + \" / \" + SIPARIS.getCariBilgileri().getIlTR(), 50));\n");
        buffer.append("ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + \"   \" + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n");
        buffer.append("ADD_NEW_LINE(2);\n");
        // Counts the district/city line, the tax office line and the 2 blank lines.
        buffer.append("satir += 4;\n");

        buffer.append("for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n");
        buffer.append("  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n");
        // Each product line starts with the name cut and padded to 25, then quantity in 10 and
        // unit price in 10, 45 columns so far.
        buffer.append("  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25) + PAD_LEFT(String.valueOf(item.getMiktar()), 10) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 10));\n");
        // With a first-level discount the total moves to a second line showing the percentage,
        // which adds one more to satir; otherwise the total in 10 columns ends the line at column
        // 55.
        buffer.append("  if (item.getIskonto1() > 0){\n");
        buffer.append("    ADD_NEW_LINE();\n");
        buffer.append("    ADD_TEXT(PAD_LEFT(\"iskonto %\" + item.getIskonto1(), 40) + \"          \" + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));\n");
        buffer.append("    satir++;\n");
        buffer.append("  }else{\n");
        buffer.append("    ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n");
        buffer.append("  }\n");
        buffer.append("  ADD_NEW_LINE();\n");
        buffer.append("  satir++;\n");
        buffer.append("}\n");

        // Separator and blank line count as the 2 added below.
        buffer.append("ADD_NEW_LINE(PAD_LEFT(\"__________________________________\", 55));\n");
        buffer.append("ADD_NEW_LINE();\n");
        buffer.append("satir += 2;\n");

        // One line per VAT rate: the base left-aligned in 30 columns and the tax right-aligned in
        // 25, filling 55; both sums feed the totals below.
        buffer.append("for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n");
        buffer.append("  ADD_NEW_LINE(PAD_RIGHT(\"KDV MATRAHI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran()");
        buffer.append(" + \" : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30)");
        buffer.append(" + PAD_LEFT(\"KDV TUTARI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran()");
        buffer.append(" + \" : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 25));\n");
        buffer.append("  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n");
        buffer.append("  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n");
        buffer.append("  satir++;\n");
        buffer.append("}\n");

        buffer.append("ADD_NEW_LINE(PAD_LEFT(\"__________________________________\", 55));\n");
        buffer.append("ADD_NEW_LINE();\n");
        // Each total is a 16-column label and an 8-column amount, right-aligned as a 24-column
        // block within 55.
        buffer.append("ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(\"KDVsiz Toplam: \", 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 8), 55));\n");
        buffer.append("ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(\"Fat.ind.Tutari: \", 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari()), 8), 55));\n");
        buffer.append("ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(\"KDV Matrahi: \", 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 8), 55));\n");
        buffer.append("ADD_NEW_LINE(PAD_LEFT(PAD_RIGHT(\"KDV Toplami: \", 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 8), 55));\n");
        // Balance and grand total share one line: the 13-character label, a 10-column balance and
        // a 32-column grand-total field make 55.
        buffer.append("ADD_NEW_LINE(\"G.Bakiyeniz: \" + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()), 10) + PAD_LEFT(PAD_LEFT(\"Genel Toplam: \", 16) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 8), 32));\n");
        // Separator, blank line, four totals and the balance line are 7.
        buffer.append("satir += 7;\n\n");

        // The payable amount in words, prefixed with Yalniz, is printed as the lines PARSE_STRING
        // returns for width 55 and counted.
        buffer.append("s = LIST_TO_ARRAY(PARSE_STRING(\"Yalniz \" + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()), 55));\n");
        buffer.append("for (int i = 0; i < s.length; i++)\n");
        buffer.append("  ADD_NEW_LINE(s[i]);\n");
        buffer.append("satir += s.length;\n\n");

        // Feeds empty lines until 70 are used; with satir at 40 that is 30 lines, and at 70 or
        // more the loop runs zero times, so longer slips are not padded.
        buffer.append("for (int i = 0; i < (70 - satir); i++)\n");
        buffer.append("  ADD_NEW_LINE();");

        return buffer.toString();
    }

    /**
     * PDF script: title, customer and date table, order note and the product table with six
     * relative column widths; the footer holds only the current balance, without VAT lines.
     */
    public static String getPDFCode() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("ADD_TITLE_TEXT_ALIGN_CENTER(\"İŞLEM DÖKÜMÜ\");\n");
        buffer.append("ADD_EMPTY_LINE();\n");
        /*Müşteri Bilgileri*/
            buffer.append("PdfPTable table = new PdfPTable(2);\n");
            buffer.append("table.setWidthPercentage(100);\n");
            buffer.append("ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + \" - \" + SIPARIS.getCariBilgileri().getCariAdi().trim());\n");
            buffer.append("ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat());\n");
            buffer.append("ADD_TABLE(table);\n");
            buffer.append("ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n");
            buffer.append("ADD_EMPTY_LINE();\n\n");
        /*Müşteri Bilgileri: End*/
        /*Detay Bilgiler*/
            buffer.append("float[] columnWidths = { 0.8f, 2.2f, 6f, 1.5f, 1.5f, 1.5f };\n");
            buffer.append("table = new PdfPTable(columnWidths);\n");
            buffer.append("table.setWidthPercentage(100);\n");
            buffer.append("ADD_TABLE_HEADER(table, \"Sıra\");\n");
            buffer.append("ADD_TABLE_HEADER(table, \"Stok Kodu\");\n");
            buffer.append("ADD_TABLE_HEADER(table, \"Stok Adı\");\n");
            buffer.append("ADD_TABLE_HEADER(table, \"Miktar\");\n");
            buffer.append("ADD_TABLE_HEADER(table, \"Br. Fiyat\");\n");
            buffer.append("ADD_TABLE_HEADER(table, \"Tutar\");\n");
            // The header row repeats on each page the table spans.
            buffer.append("table.setHeaderRows(1);\n\n");
            buffer.append("for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n");
            buffer.append("  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n");
            buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n");
            buffer.append("  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n");
            buffer.append("  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n");
            buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n");
            buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n");
            buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));\n");
            buffer.append("}\n");
            buffer.append("ADD_TABLE(table);\n\n");
        /*Detay Bilgiler: End*/
        /*Alt Bilgi*/
            buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"Güncel Bakiyeniz: \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));");
        return buffer.toString();
    }
}
