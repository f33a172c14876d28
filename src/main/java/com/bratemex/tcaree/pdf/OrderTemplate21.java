/*
 * Describes print template 21 for the order screen in two forms, a dot-matrix one and a PDF one.
 * The static factory methods fill an islemDokumuItem with page size, margins and printer type, and
 * store as its print code the script text that getDotMatrixCode or getPDFCode builds with a
 * StringBuilder. That script is Java-like source that reads the order through SIPARIS and lays it
 * out with upper-case helpers it does not define itself. The constructor stores one order and its
 * product lines for a report named fatura.pdf.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

/*Fatura Şablonu*/
public class OrderTemplate21 extends ISummaryTemplate{
    /**
     * The order being printed; it must be non-null because the constructor reads its product lines
     * at once.
     */
    private siparisItemForPrint master;
    private ArrayList<siparisDetayItemForPrint> detail;

    /**
     * Passes the fixed report name to ISummaryTemplate and initialises the report before the order
     * is stored; a null order fails at the getUrunBilgileri call.
     */
    public OrderTemplate21(siparisItemForPrint master) {
        super("fatura.pdf");
        super.InitalizeReport();
        this.master = master;
        detail = this.master.getUrunBilgileri();
    }

    /**
     * Builds the dot-matrix descriptor: template 21 on the siparis screen, portrait, single sheets
     * without page numbers, margins of 10 on every side and a 620 by 420 page; the print code is
     * generated anew on each call.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 21 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        item.setSablonNo(21);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);//dot matrix
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        item.setKagitEni((float) 620);
        item.setKagitBoyu((float) 420);
        return item;
    }

    /**
     * Same descriptor shape for laser/PDF output, with margins of 25 and a 595 by 842 page,
     * carrying the PDF script instead.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 21 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(21);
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
     * Returns script that prints a fixed-width text invoice. The header text is built once,
     * reprinted at the top of each page, and its line count sets how many product rows fit on a
     * page; the footer is pushed to the bottom of the last page by padding with empty lines.
     */
    public static String getDotMatrixCode(){
        StringBuilder buffer = new StringBuilder();
        // Layout counters of the generated script: the page is 117 columns by 25 rows, satir
        // counts product rows printed so far and pageRow counts rows used on the current page.
        buffer.append("int index = 0, totalColumnCount = 117, totalRowCount = 25, satir = 0, solBosluk = 1, topSpace = 5, bottomSpace = 0, pageRow, detailRowCountPerPage, pageBreak = 5;\n");
        buffer.append("double ToplamIskonto;\n");
        buffer.append("String ustBilgi, altBilgi;\n");

        buffer.append("ToplamIskonto = 0;\n\n");

        /*Üst Bilgi*/
        buffer.append("ustBilgi = REPEAT_STRING(NEW_LINE_CODE, topSpace);\n");
        buffer.append("ustBilgi += PAD_LEFT(\"\", solBosluk) + SIPARIS.getCariBilgileri().getCariAdiTR()" + " + " + "NEW_LINE_CODE;\n");
        buffer.append("ustBilgi += PAD_LEFT(\"\", solBosluk) + SIPARIS.getCariBilgileri().getAdresTR()" + " + " + "NEW_LINE_CODE;\n");
        buffer.append("ustBilgi += PAD_LEFT(\"\", solBosluk) + SIPARIS.getCariBilgileri().getIlceTR()" + " + " + "\" / \" + SIPARIS.getCariBilgileri().getIlTR() + NEW_LINE_CODE;\n");
        buffer.append("ustBilgi += PAD_LEFT(\"\", solBosluk) + SIPARIS.getCariBilgileri().getVergiDaireTR()" + " + " + "NEW_LINE_CODE;\n");
        // The date is right-aligned in a field of 117 - 1 - 25 = 91 columns after the tax number.
        buffer.append("ustBilgi += PAD_LEFT(\"\", solBosluk) + SIPARIS.getCariBilgileri().getVergiNo() + PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - solBosluk - 25) + NEW_LINE_CODE;\n");
        buffer.append("ustBilgi += PAD_LEFT(\"\", solBosluk) + SIPARIS.getCariBilgileri().getCariKoduTR()" + " + " + "NEW_LINE_CODE;\n");
        buffer.append("ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 3);\n");
        buffer.append("pageRow = LINE_COUNT(ustBilgi);\n");
        // Four rows are held back for the gap between pages. If LINE_COUNT counts the newline
        // codes, the header is 5 + 6 + 3 = 14 rows and 25 - 14 - 0 - 4 = 7 product rows fit on
        // each page.
        buffer.append("detailRowCountPerPage = totalRowCount - pageRow - bottomSpace - 4;");
        buffer.append("/*Burası fatura alt bilgideki satır sayısı*/\n\n");
        /*Üst Bilgi: End*/

        /*Detay Bilgiler*/
        buffer.append("for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n");
        buffer.append("  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n");
        // A new page starts whenever satir reaches a multiple of the per-page row count; with 7
        // rows per page that is at rows 0, 7 and 14. Only later pages get the blank gap first;
        // then each page gets the header and pageRow restarts from its line count.
        buffer.append("  if ((satir % detailRowCountPerPage) == 0){\n");
        buffer.append("    if (satir > 0)\n");
        buffer.append("      ADD_NEW_LINE(REPEAT_STRING(NEW_LINE_CODE, bottomSpace + 4));\n");
        buffer.append("    ADD_NEW_LINE(ustBilgi);\n");
        buffer.append("    pageRow = LINE_COUNT(ustBilgi);\n");
        buffer.append("  }\n");
        // Columns sum to the page width: 1 margin + 60 name + 15 quantity with unit + 15 unit
        // price + 26 total = 117. Names longer than 60 characters are cut, and the length check
        // keeps shorter names from making substring throw.
        buffer.append("  ADD_TEXT(PAD_LEFT(\"\", solBosluk) + " + "PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 60 ? 60 : item.getStokAdiTR().length()), 60)" + ");\n");
        buffer.append("  ADD_TEXT(" + "PAD_LEFT(String.valueOf(item.getMiktar()) + \" \" + item.getBirimTR(), 15)" + ");\n");
        buffer.append("  ADD_TEXT(" + "PAD_LEFT(String.valueOf(item.getBirimFiyat()), 15)" + ");\n");
        buffer.append("  ADD_TEXT(" + "PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 26)" + ");\n");
        buffer.append("  ADD_NEW_LINE();\n");
        // Line discounts are summed here so the footer can show them together with the
        // invoice-level discount.
        buffer.append("  ToplamIskonto += item.getToplamIskontoTutar();\n");
        buffer.append("  pageRow++;\n");
        buffer.append("  satir++;\n");
        buffer.append("}\n\n");
        /*Detay Bilgiler: End*/

        /*Alt Bilgi*/
        buffer.append("String yazi = NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar());\n");
        // The footer has four lines, each right-aligned across the 116 columns after the margin:
        // total discount, sub-total, VAT and the payable amount.
        buffer.append("altBilgi = PAD_LEFT(\"\", solBosluk) + PAD_LEFT(\"Fat.ind.Tutari: \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari() + ToplamIskonto), totalColumnCount - solBosluk) + NEW_LINE_CODE;\n");
        buffer.append("altBilgi += PAD_LEFT(\"\", solBosluk) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), totalColumnCount - solBosluk) + NEW_LINE_CODE;\n");
        buffer.append("altBilgi += PAD_LEFT(\"\", solBosluk) + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVTutari()), totalColumnCount - solBosluk) + NEW_LINE_CODE;\n");
        // The payable amount in words follows a 6-column indent, and the field for the figure
        // shrinks by the length of those words so both share one line.
        buffer.append("altBilgi += PAD_LEFT(\"\", solBosluk + 5) + yazi + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdenecekTutar()), totalColumnCount - solBosluk - yazi.length()) + NEW_LINE_CODE;\n\n");

        // Fills the rest of the current page so the footer ends on its last row: 25 - pageRow -
        // footer lines - 0. With pageRow at 17 and a 4-line footer, 4 empty lines are added.
        buffer.append("ADD_NEW_LINE(totalRowCount - pageRow - LINE_COUNT(altBilgi) - bottomSpace);\n");
        buffer.append("ADD_NEW_LINE(altBilgi);\n");
        // After the footer, ADD_NEW_LINE is called with pageBreak, 5, and then a single dot is
        // printed as the final line.
        buffer.append("ADD_NEW_LINE(pageBreak);\n");

        /*Alt Bilgi: End*/

        /*Son satıra gezen noktalı çizgi*/
        buffer.append("ADD_NEW_LINE(\".\");");
        /*Son satıra gezen noktalı çizgi: End*/
        return buffer.toString();
    }

    /**
     * Returns script for the PDF form: a centred title, a borderless two-cell table with customer
     * code and name on the left and date and time on the right, the order note, the product table,
     * then per-rate VAT lines and totals.
     */
    public static String getPDFCode() {
        StringBuilder buffer = new StringBuilder();

        // VAT base and VAT amount accumulate across the rate loop below and feed the grand total.
        buffer.append("double KDVMatrahi, KDVToplami;\n");
        buffer.append("KDVMatrahi = 0;\n");
        buffer.append("KDVToplami = 0;\n");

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
        buffer.append("ADD_TABLE_HEADER(table, \"Siıra\");\n");
        buffer.append("ADD_TABLE_HEADER(table, \"Stok Kodu\");\n");
        buffer.append("ADD_TABLE_HEADER(table, \"Stok Adı\");\n");
        buffer.append("ADD_TABLE_HEADER(table, \"Miktar\");\n");
        buffer.append("ADD_TABLE_HEADER(table, \"Br. Fiyat\");\n");
        buffer.append("ADD_TABLE_HEADER(table, \"Tutar\");\n");
        // Marks the first row as a header that iText repeats when the table runs onto further
        // pages.
        buffer.append("table.setHeaderRows(1);\n\n");
        buffer.append("for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n");
        buffer.append("  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n");
        // The row number is i + 1 so numbering starts at 1.
        buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n");
        buffer.append("  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n");
        buffer.append("  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n");
        buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n");
        buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n");
        buffer.append("  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()));\n");
        buffer.append("}\n\n");
        buffer.append("ADD_TABLE(table);\n");
        buffer.append("ADD_EMPTY_LINE();\n\n");
        /*Detay Bilgiler: End*/

        /*Alt Bilgi*/
        buffer.append("for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n");
        buffer.append("  ADD_NORMAL_TEXT_ALIGN_RIGHT(\"KDV MATRAHI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran()");
        buffer.append(" + \" : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi())");
        buffer.append(" + \"         KDV TUTARI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran()");
        buffer.append(" + \" : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()));\n");
        buffer.append("  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n");
        buffer.append("  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n");
        buffer.append("}\n\n");

        buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"__________________________________\");\n");
        buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"KDVsiz Toplam: \" + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n");
        // The invoice discount is derived here from the sub-total and the order's percentage
        // rather than read as a stored amount.
        buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"Fat.ind.Tutari: \" + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n");
        buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"KDV Matrahi: \" + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));\n");
        buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"KDV Toplami: \" + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));\n");
        // The grand total is the summed VAT base plus summed VAT, so it follows the per-rate
        // figures rather than a single order field.
        buffer.append("ADD_NORMAL_TEXT_ALIGN_RIGHT(\"Genel Toplam: \" + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));\n");
        buffer.append("ADD_NORMAL_TEXT(\"Güncel Bakiyeniz: \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));");

        return buffer.toString();
    }

}
