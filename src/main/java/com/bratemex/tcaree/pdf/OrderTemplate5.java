/*
 * Builds order print layout "Şablon 5" as printable script text in two variants: a fixed-width
 * text layout for dot matrix printers and a three-copies-across PDF table layout for laser
 * printers. The two static code getters return script source as plain strings that reach the order
 * only through the name SIPARIS. The two print-item factories wrap those strings in an
 * islemDokumuItem with paper size, margins and printer type. The constructor is separate from that
 * path: it keeps an order in instance fields and sets the inherited PDF page setup to landscape
 * A4. The static methods never read those fields.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * Each of the four static methods can be called without an instance, so registering the template
 * does not need an order; only the constructor takes one.
 */
public class OrderTemplate5 extends ISummaryTemplate {

    /**
     * The order passed to the constructor. It is used right away to read its product list, so a
     * null argument fails there with a NullPointerException.
     */
    private siparisItemForPrint master;
    /**
     * Product lines taken from the order once, at construction. Later changes to what
     * master.getUrunBilgileri() returns are not seen here.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    /**
     * The parent setup calls run before the fields are assigned, so the page geometry does not
     * depend on the order.
     */
    public OrderTemplate5(siparisItemForPrint master) {
        // The file name passed up is fixed, so every instance gets the same name whatever order it
        // holds.
        super("fatura.pdf");
        // A4 rotated is landscape, 842 × 595 points. The remaining numbers follow the parent's
        // InitalizeReport parameter order. The 100 and 25 here line up with the top and bottom
        // values of 105 and 25 that getPDFPrintItem stores.
        super.InitalizeReport(PageSize.A4.rotate(), 0, 0, 100, 25, false);
        this.master = master;
        // Reads the list through master, so this line needs master assigned on the line above;
        // swapping the two would dereference a null field.
        detail = this.master.getUrunBilgileri();
        // Sets an inherited flag on this instance only; the static print items below do not carry
        // it.
        this.hasLastSpace = false;
    }

    /**
     * Returns the dot matrix layout as script text. It lays out a 58-column, 65-row page: top
     * margin, customer block, column header, product rows with page breaks, then a footer pushed
     * down to sit bottomSpace rows above the page end. Settings.getParaBirimiKodu() is joined into
     * the string when this method runs, not when the script runs. The script therefore keeps
     * whatever currency code was set at that moment.
     */
    public static String getDotMatrixCode() {
        // The name, address, district and tax lines are wrapped with PARSE_STRING, the last three
        // at 58 - 12 = 46 columns. The first piece of the address and district blocks ends with
        // the date, and the tax block ends with the short time, padded to 58 - length - 2. For
        // example, a 30-character line gets 26 padding columns. The column header widths
        // 20+8+5+5+10+10 add up to 58. Product names are cut to 20 characters with substring so
        // longer ones cannot push the other columns. If LINE_COUNT(ustBilgi) is 18, each page
        // holds 65 - 18 - 7 - 14 = 26 product rows.
        return "int index = 0, totalColumnCount = 58, satir = 0, totalRowCount = 65, detailRowCountPerPage, topSpace = 11, bottomSpace = 7, pageRow;\n" +
                "double KDVMatrahi, KDVToplami, iskontosuzToplam;\n" +
                "String ustBilgi, pstr, altBilgi;\n" +
                "String[] lines;\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "iskontosuzToplam = 0;\n" +
                "\n" +
                "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, topSpace);\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), totalColumnCount));\n" +
                "for (int i = 0; i < lines.length; i++)\n" +
                "  ustBilgi += lines[i] + NEW_LINE_CODE;\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), totalColumnCount - 12));\n" +
                "index = 0;\n" +
                "for (int i = 0; i < lines.length; i++) {\n" +
                "  ustBilgi += lines[i];\n" +
                "  if (index == 0)\n" +
                "    ustBilgi += PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - lines[i].length() - 2);\n" +
                "  ustBilgi += NEW_LINE_CODE;\n" +
                "  index++;\n" +
                "}\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getIlceTR() + \" / \" + SIPARIS.getCariBilgileri().getIlTR(), totalColumnCount - 12));\n" +
                "index = 0;\n" +
                "for (int i = 0; i < lines.length; i++) {\n" +
                "  ustBilgi += lines[i];\n" +
                "  if (index == 0)\n" +
                "    ustBilgi += PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount - lines[i].length() - 2);\n" +
                "  ustBilgi += NEW_LINE_CODE;\n" +
                "  index++;\n" +
                "}\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getVergiDaireTR() + \"   \" + SIPARIS.getCariBilgileri().getVergiNo(), totalColumnCount - 12));\n" +
                "index = 0;\n" +
                "for (int i = 0; i < lines.length; i++) {\n" +
                "  ustBilgi += lines[i];\n" +
                "  if (index == 0)\n" +
                "    ustBilgi += PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount - lines[i].length() - 2);\n" +
                "  ustBilgi += NEW_LINE_CODE;\n" +
                "  index++;\n" +
                "}\n" +
                "ustBilgi += NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_RIGHT(\"URUN ADI\", 20) + PAD_LEFT(\"MIKTAR\", 8) + PAD_LEFT(\"KDV\", 5) + PAD_LEFT(\"ISK\", 5) + PAD_LEFT(\"FIYAT\", 10) + PAD_LEFT(\"TOPLAM\", 10) + NEW_LINE_CODE;\n" +
                "ustBilgi += REPEAT_STRING(\"-\", totalColumnCount) + NEW_LINE_CODE;\n" +
                "pageRow = LINE_COUNT(ustBilgi);\n" +
                "detailRowCountPerPage = totalRowCount - pageRow - bottomSpace - 14;/*Burası fatura alt bilgideki satır sayısı*/\n" +
                "\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "  if ((satir % detailRowCountPerPage) == 0){\n" +
                "    if (satir > 0)\n" +
                "      ADD_TEXT(REPEAT_STRING(NEW_LINE_CODE, bottomSpace + 14));\n" +
                "    ADD_TEXT(ustBilgi);\n" +
                "    pageRow = LINE_COUNT(ustBilgi);\n" +
                "  }\n" +
                "  ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 20 ? 20 : item.getStokAdiTR().length()), 20));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()) + item.getBirim(), 8));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf((int)item.getKDVOran()), 5));\n" +
                "  ADD_TEXT(PAD_LEFT(\"%\" + String.valueOf(item.getIskonto1()), 5));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_PROGRAM_DIGIT(item.getBirimFiyat())), 10));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" +
                "  ADD_NEW_LINE();\n" +
                "  iskontosuzToplam += item.getToplamTutar();\n" +
                "  satir++;\n" +
                "  pageRow++;\n" +
                "}\n" +
                "\n" +
                "altBilgi = PAD_LEFT(\"__________________________________\", totalColumnCount) + NEW_LINE_CODE;\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  altBilgi += PAD_RIGHT(\"KDV MATRAHI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30) + PAD_LEFT(\"KDV TUTARI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 25) + NEW_LINE_CODE;\n" +
                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "altBilgi += PAD_LEFT(\"__________________________________\", totalColumnCount);\n" +
                "altBilgi += NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(\"Toplam: \" + FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(\"Toplam Iskonto: \" + FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam - KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(\"Ara Toplam: \" + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(\"KDV Toplami: \" + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(\"Genel Toplam: \" + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += \"Yalniz \" + NUMBER_TO_TEXT(KDVMatrahi + KDVToplami) + NEW_LINE_CODE;\n" +
                "altBilgi += \"Toplam Borcunuz \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + \"" + Settings.getParaBirimiKodu() + " dir.\";\n" +
                "\n" +
                "ADD_NEW_LINE(totalRowCount - pageRow - LINE_COUNT(altBilgi) - bottomSpace);\n" +
                "ADD_NEW_LINE(altBilgi);\n" +
                "ADD_NEW_LINE(bottomSpace);\n" +
                "ADD_NEW_LINE(\".\");";
    }

    /**
     * Returns a new item on every call, so callers may change the result freely. Its print code is
     * a fresh getDotMatrixCode string with the current currency code built in.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 5 (Nokta Vuruşlu)");
        // Ties the template to the screen key "siparis"; the PDF item uses the same key and the
        // same template number 5.
        item.setEkran("siparis");
        // Both this item and the PDF item use template number 5, so the printer type set further
        // down is the field that tells them apart.
        item.setSablonNo(5);
        // Portrait here, while the PDF variant is landscape; the dot matrix script only counts
        // rows and columns and sets no orientation of its own.
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        // The whole layout travels inside the item as text, so changing the dot matrix layout
        // means editing the string in getDotMatrixCode.
        item.setYazdirmaKodu(getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        // The four margins are all 10 here. The row and column limits inside the script are
        // separate fixed counts and do not change with these values.
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        // The paper is 310 wide and 842 high, the same height as the A4 PDF item but about half
        // its width.
        item.setKagitEni((float) 310.0);
        item.setKagitBoyu((float) 842.0);
        return item;
    }

    /**
     * Returns the PDF layout as script text. Every logical row is written three times side by
     * side, so one landscape sheet carries three identical copies of the order. A first table with
     * the customer block becomes the page header through SET_PAGE_HEADER. A second table holds the
     * product lines and is added to the body. A third table holds the VAT breakdown, totals,
     * amount in words, payment, balance and sales representative. Each column array is split into
     * three equal blocks with a narrow spacer column between them.
     */
    public static String getPDFCode() {
        // The first width array is three blocks of six product columns (4, 0.7, 0.7, 1, 1.2, 1)
        // with spacers of 1.2 and 1.5, 20 columns in all. Each product row writes 7 + 7 + 6 cells.
        // Any change to one copy must be repeated in the other two, or the cells shift into the
        // wrong blocks. setHeaderRows(1) makes iText repeat the title row on each page the product
        // table spans. The footer table uses 14 widths, two blocks of four plus a spacer each and
        // a last block of four. Its total rows follow that pattern: two empty cells, the label,
        // the value and a spacer. Toplam adds each line's getToplamTutar, even though the product
        // cells show getSatirAraToplami. Toplam İskonto is that sum minus the VAT bases, so 120.00
        // with bases of 100.00 gives 20.00. Genel Toplam is bases plus VAT, so 100.00 + 18.00
        // gives 118.00. The "Ödenen" rows only appear when getOdemeBilgileri() is not null.
        return "int index = 0;\n" +
                "double KDVMatrahi, KDVToplami, iskontosuzToplam;\n" +
                "\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "iskontosuzToplam = 0;\n" +
                "float[] columnWidths = new float[]{ 4f, 0.7f, 0.7f, 1f, 1.2f, 1f, 1.2f, 4f, 0.7f, 0.7f, 1f, 1.2f, 1f, 1.5f, 4f, 0.7f, 0.7f, 1f, 1.2f, 1f };\n" +
                "PdfPTable table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "table.setSpacingBefore(10);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"ÜNVAN: \" + SIPARIS.getCariBilgileri().getCariKodu().trim() + \" - \" + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\", 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"ÜNVAN: \" + SIPARIS.getCariBilgileri().getCariKodu().trim() + \" - \" + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\", 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"ÜNVAN: \" + SIPARIS.getCariBilgileri().getCariKodu().trim() + \" - \" + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\", 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"ADRES: \" + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat() + \"\\n\" + SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat(), FONT_SMALL8, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"ADRES: \" + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat() + \"\\n\" + SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat(), FONT_SMALL8, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"ADRES: \" + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat() + \"\\n\" + SIPARIS.getTarihDMY().trim() + \" \" + SIPARIS.getShortSaat(), FONT_SMALL8, 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(\"\") ? \"\" : SIPARIS.getCariBilgileri().getIlce().trim() + \" / \") + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\", 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(\"\") ? \"\" : SIPARIS.getCariBilgileri().getIlce().trim() + \" / \") + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\", 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(\"\") ? \"\" : SIPARIS.getCariBilgileri().getIlce().trim() + \" / \") + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\", 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"V.D./V.NO: \" + SIPARIS.getCariBilgileri().getVergiDaire().trim() + \" / \" + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\", 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"V.D./V.NO: \" + SIPARIS.getCariBilgileri().getVergiDaire().trim() + \" / \" + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\", 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"V.D./V.NO: \" + SIPARIS.getCariBilgileri().getVergiDaire().trim() + \" / \" + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, \"\", 0, 2);\n" +
                "\n" +
                "SET_PAGE_HEADER(table);\n" +
                "\n" +
                "table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "ADD_TABLE_HEADER(table, \"Adı / Cinsi\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Kdv\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"İsk.\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Br.Fiy.\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Miktar\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Tutar\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_HEADER(table, \"Adı / Cinsi\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Kdv\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"İsk.\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Br.Fiy.\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Miktar\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Tutar\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_HEADER(table, \"Adı / Cinsi\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Kdv\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"İsk.\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Br.Fiy.\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Miktar\", FONT_SMALL8);\n" +
                "ADD_TABLE_HEADER(table, \"Tutar\", FONT_SMALL8);\n" +
                "table.setHeaderRows(1);\n" +
                "\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"%\" + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"%\" + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"%\" + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" +
                "  iskontosuzToplam += item.getToplamTutar();\n" +
                "}\n" +
                "\n" +
                "ADD_TABLE(table);\n" +
                "ADD_EMPTY_LINE(4);\n" +
                "\n" +
                "columnWidths = new float[]{ 4f, 1.5f, 4f, 1.5f, 1.2f, 4f, 1.5f, 4f, 1.5f, 1.5f, 4f, 1.5f, 4f, 1.5f };\n" +
                "table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV MATRAHI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \", FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV TUTARI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \", FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV MATRAHI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \", FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV TUTARI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \", FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV MATRAHI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \", FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV TUTARI %\" + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + \" : \", FONT_SMALL8);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
                "\n" +
                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"_______________________\", 0, 2);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"_______________________\", 0, 2);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"_______________________\", 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam), FONT_SMALL8);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Toplam İskonto:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam - KDVMatrahi), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Toplam İskonto:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam - KDVMatrahi), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Toplam İskonto:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam - KDVMatrahi), FONT_SMALL8);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Ara Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Ara Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Ara Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV Toplamı:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV Toplamı:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"KDV Toplamı:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Genel Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Genel Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"\");\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Genel Toplam:\", FONT_SMALL8);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
                "\n" +
                "String yazi = NUMBER_TO_TEXT(KDVMatrahi + KDVToplami);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"Yalniz \" + yazi, FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"Yalniz \" + yazi, FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"Yalniz \" + yazi, FONT_SMALL8, 0, 4);\n" +
                "\n" +
                "if (SIPARIS.getOdemeBilgileri() != null) {\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"Ödenen : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdemeBilgileri().getTutar()) + \"" + Settings.getParaBirimiKodu() + "\", FONT_SMALL8, 0, 4);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"Ödenen : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdemeBilgileri().getTutar()) + \"" + Settings.getParaBirimiKodu() + "\", FONT_SMALL8, 0, 4);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, \"Ödenen : \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdemeBilgileri().getTutar()) + \"" + Settings.getParaBirimiKodu() + "\", FONT_SMALL8, 0, 4);\n" +
                "}\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"Toplam Borcunuz \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + \"" + Settings.getParaBirimiKodu() + " dir.\", FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"Toplam Borcunuz \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + \"" + Settings.getParaBirimiKodu() + " dir.\", FONT_SMALL8, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"Toplam Borcunuz \" + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + \"" + Settings.getParaBirimiKodu() + " dir.\", FONT_SMALL8, 0, 4);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Satış temsilcisi \" + SIPARIS.getPlasiyerAdi(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Satış temsilcisi \" + SIPARIS.getPlasiyerAdi(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, \"\");\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, \"Satış temsilcisi \" + SIPARIS.getPlasiyerAdi(), FONT_XSMALL6, 0, 4);\n" +
                "\n" +
                "ADD_TABLE(table);";
    }

    /**
     * Builds the laser print item for the same template number and screen as the dot matrix item.
     * It returns a new instance with the current currency code built into the script.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 5 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(5);
        // Landscape matches the three-copies-across layout of getPDFCode and the rotated A4 the
        // constructor sets.
        item.setKagitYonu(islemDokumuItem.LANDSCAPE);
        // The PDF script text goes in as a whole; the header table it passes to SET_PAGE_HEADER,
        // the product table and the footer table are all in this one string.
        item.setYazdirmaKodu(getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER);
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        // The side margins are zero, so the setWidthPercentage(100) tables in the script span the
        // full sheet width.
        item.setSolBosluk(0);
        item.setSagBosluk(0);
        // The top margin of 105 is much larger than the bottom margin of 25, which leaves a band
        // above the body; the script's customer block goes to SET_PAGE_HEADER rather than into the
        // body.
        item.setUstBosluk(105);
        item.setAltBosluk(25);
        // 595 × 842 are the A4 dimensions in points given in portrait order; the LANDSCAPE value
        // set above is stored separately.
        item.setKagitEni((float) 595.0);
        item.setKagitBoyu((float) 842.0);
        return item;
    }

}
