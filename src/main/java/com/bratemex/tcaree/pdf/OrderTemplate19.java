/*
 * Supplies print template 19 for orders in two forms, a fixed-width dot-matrix text script and a
 * PDF table script. Each form is returned as a string by a static method and wrapped by a
 * companion method into an islemDokumuItem, which also carries orientation, margins, paper size
 * and printer type. The scripts read the order through SIPARIS and call upper-case helpers such as
 * ADD_NEW_LINE, PAD_LEFT and ADD_TABLE_CELL_..., so they mean something only to whatever evaluates
 * them. The dot-matrix script pages item rows under a repeated customer header and pins a totals
 * footer near the page bottom. The PDF script builds iText tables that print three identical
 * copies side by side. Separately, the constructor sets up a landscape A4 report for one order
 * through the base class.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * Template 19 for orders. The static methods build script text and print definitions without any
 * instance, while an instance ties one order to a report prepared by ISummaryTemplate.
 */
public class OrderTemplate19 extends ISummaryTemplate {

    /**
     * Order being printed, assigned only in the constructor.
     */
    private siparisItemForPrint master;
    /**
     * Product lines of master, read once in the constructor.
     */
    private ArrayList<siparisDetayItemForPrint> detail;

    /**
     * Prepares the base report and keeps the order and its lines. master must not be null, because
     * getUrunBilgileri is called on it here.
     */
    public OrderTemplate19(siparisItemForPrint master) {
        // Hands the output file name fatura.pdf to the base class. Java requires this call first,
        // so it runs before the report setup below.
        super("fatura.pdf");
        // PageSize.A4.rotate() turns A4's 595 by 842 points into an 842 by 595 landscape page. The
        // numbers 0, 0, 100 and 25 are the same as the left, right, top and bottom spacing set in
        // getPDFPrintItem.
        super.InitalizeReport(PageSize.A4.rotate(), 0, 0, 100, 25, false);
        this.master = master;
        // Whatever getUrunBilgileri returns at this moment is what detail holds from now on.
        this.detail = this.master.getUrunBilgileri();

        // Assigned after InitalizeReport, so this false is the value the object keeps, whatever
        // base initialization put in the inherited flag.
        hasLastSpace = false;
    }

    /**
     * Returns the dot-matrix script. The page is 62 rows by 58 columns, less 1 left column, so
     * text is wrapped and padded to 57. The header ustBilgi is built once: 7 blank lines, three
     * right-aligned date/time lines, 3 blanks, then name, address, district/city and tax
     * office/number, each wrapped to 57 by PARSE_STRING, then 3 blanks. If every field fits one
     * line and LINE_COUNT gives 20, detailRowCountPerPage = 62 - 20 - 7 - 14 = 21 item rows per
     * page, with 14 rows kept for the footer.
     */
    public static String getDotMatrixCode() {
        // Settings.getParaBirimiKodu() is joined in Java, so the currency code is fixed when this
        // method runs. Item rows are 1+25+6+6+10+10 = 58 characters, with names cut to 25. A page
        // starts whenever satir is a multiple of detailRowCountPerPage, which must stay positive
        // as a modulus. Later pages get 7+14 blank lines, then the header again, and pageRow
        // restarts at the header height. Footer example: line totals 1000, base 900 and VAT 162
        // print discount 100 and grand total 1062. 62 - pageRow - footer lines - 7 blank lines
        // come first, so the footer ends 7 rows above the page end.
        return "" +
                "int totalColumnCount = 58, satir = 0, totalRowCount = 62, detailRowCountPerPage, leftSpace = 1, topSpace = 7, bottomSpace = 7, pageRow;\n" +
                "double KDVMatrahi, KDVToplami, iskontosuzToplam;\n" +
                "String ustBilgi, altBilgi;\n" +
                "String[] lines;\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "iskontosuzToplam = 0;\n" +
                "totalColumnCount -= leftSpace;\n" +
                "\n" +
                "ustBilgi = REPEAT_STRING(NEW_LINE_CODE, topSpace);\n" +
                "ustBilgi += PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount) + NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount) + NEW_LINE_CODE;\n" +
                "ustBilgi += PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount) + NEW_LINE_CODE;\n" +
                "ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 3);\n" +
                "\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), totalColumnCount));\n" +
                "for (int i = 0; i < lines.length; i++)\n" +
                "  ustBilgi += PAD_LEFT(&#34; &#34;, leftSpace) + lines[i] + NEW_LINE_CODE;\n" +
                "\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), totalColumnCount));\n" +
                "for (int i = 0; i < lines.length; i++) \n" +
                "  ustBilgi += PAD_LEFT(&#34; &#34;, leftSpace) + lines[i] + NEW_LINE_CODE;\n" +
                "\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), totalColumnCount));\n" +
                "for (int i = 0; i < lines.length; i++) \n" +
                "  ustBilgi += PAD_LEFT(&#34; &#34;, leftSpace) + lines[i] + NEW_LINE_CODE;\n" +
                "\n" +
                "lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), totalColumnCount));\n" +
                "for (int i = 0; i < lines.length; i++) \n" +
                "  ustBilgi += PAD_LEFT(&#34; &#34;, leftSpace) + lines[i] + NEW_LINE_CODE;\n" +
                "\n" +
                "ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 3);\n" +
                "pageRow = LINE_COUNT(ustBilgi);\n" +
                "detailRowCountPerPage = totalRowCount - pageRow - bottomSpace - 14;/*Burası fatura alt bilgideki satır sayısı*/\n" +
                "\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "  if ((satir % detailRowCountPerPage) == 0){\n" +
                "    if (satir > 0)\n" +
                "      ADD_NEW_LINE(REPEAT_STRING(NEW_LINE_CODE, bottomSpace + 14));\n" +
                "    ADD_NEW_LINE(ustBilgi);\n" +
                "    pageRow = LINE_COUNT(ustBilgi);\n" +
                "  }\n" +
                "  ADD_TEXT(PAD_LEFT(&#34; &#34;, leftSpace) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25));\n" +
                "  ADD_TEXT(PAD_LEFT(item.getBirim(), 6));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 6));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_PROGRAM_DIGIT(item.getBirimFiyat())), 10));\n" +
                "  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" +
                "  ADD_NEW_LINE();\n" +
                "  iskontosuzToplam += item.getToplamTutar();\n" +
                "  satir++;\n" +
                "  pageRow++;\n" +
                "}\n" +
                "\n" +
                "altBilgi = PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount) + NEW_LINE_CODE;\n" +
                "String left;\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  left = &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi());\n" +
                "  altBilgi += left + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), totalColumnCount - left.length()) + NEW_LINE_CODE;\n" +
                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "\n" +
                "altBilgi += PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount);\n" +
                "altBilgi += NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(&#34;Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(&#34;Toplam Iskonto: &#34; + FORMAT_DECIMAL_TWO_DIGIT(iskontosuzToplam - KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(&#34;Ara Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
                "altBilgi += &#34;Yalniz &#34; + NUMBER_TO_TEXT(KDVMatrahi + KDVToplami) + NEW_LINE_CODE;\n" +
                "if (SIPARIS.getOdemeBilgileri() != null) {\n" +
                "  altBilgi += &#34;Odenen Tutar &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdemeBilgileri().getTutar()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34; + NEW_LINE_CODE;\n" +
                "}\n" +
                "altBilgi += &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34; + NEW_LINE_CODE;\n" +
                "\n" +
                "ADD_NEW_LINE(totalRowCount - pageRow - LINE_COUNT(altBilgi) - bottomSpace);\n" +
                "ADD_NEW_LINE(altBilgi);\n" +
                "ADD_NEW_LINE(bottomSpace);\n" +
                "ADD_NEW_LINE(&#34;.&#34;);";
    }

    /**
     * Builds a fresh print definition for the dot-matrix form on each call. The script text is
     * regenerated every time, so each returned item is independent of earlier ones.
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 19 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        // Both definitions in this class share template number 19 and screen siparis. The printer
        // type and the stored script are what tell them apart.
        item.setSablonNo(19);
        item.setKagitYonu(islemDokumuItem.PORTRAIT); // L:Landscape P:Portrait
        // getDotMatrixCode runs here, so the stored script carries the currency code that Settings
        // reports at the time of this call.
        item.setYazdirmaKodu(getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX); // 0:PDF DocumentOjbect 1:DotMatrixCode
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        // Spacing of 10 on all four sides, unlike the 0, 0, 100, 25 used by the PDF definition and
        // the constructor.
        item.setSolBosluk(10);
        item.setSagBosluk(10);
        item.setUstBosluk(10);
        item.setAltBosluk(10);
        // 842 equals the A4 height in points that PageSize.A4 uses. The width of 310 is stored as
        // given.
        item.setKagitEni(310);
        item.setKagitBoyu(842);
        return item;
    }

    /**
     * Returns the PDF script. Every table repeats its column group three times with narrow spacer
     * columns between them, so one landscape page holds three identical copies. The first table
     * has 20 widths: 6 per copy plus spacers of 1.2 and 1.5. Taking the last number of a cell call
     * as its span, each header row fills 4+2+1 cells per copy and 4+2 for the third, exactly 20.
     * PdfPTable fills cells row by row, so one cell added to a single copy shifts every later
     * cell. SET_PAGE_HEADER receives this table.
     */
    public static String getPDFCode() {
        // The item table reuses the 20 widths: six headings per copy with a spacer after the first
        // two. setHeaderRows(1) makes iText repeat that heading row on each page, and each order
        // line adds 20 cells. The totals table has 14 widths. A VAT-rate row is 4+1, 4+1, 4 cells
        // and every totals row 5, 5, 4. Toplam here is SIPARIS.getAraToplam(), and the discount is
        // that amount minus the summed VAT base, so 1000 and 900 print 100. The words for the
        // grand total are computed once into yazi and reused for all three copies.
        return "" +
                "double KDVMatrahi, KDVToplami;\n" +
                "KDVMatrahi = 0;\n" +
                "KDVToplami = 0;\n" +
                "float[] columnWidths = new float[]{ 4f, 0.7f, 0.7f, 1f, 1.2f, 1f, 1.2f, 4f, 0.7f, 0.7f, 1f, 1.2f, 1f, 1.5f, 4f, 0.7f, 0.7f, 1f, 1.2f, 1f };\n" +
                "PdfPTable table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "table.setSpacingBefore(10);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ÜNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ÜNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ÜNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat(), FONT_XSMALL6, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat(), FONT_XSMALL6, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat(), FONT_XSMALL6, 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat(), FONT_XSMALL6, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat(), FONT_XSMALL6, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat(), FONT_XSMALL6, 0, 2);\n" +
                "\n" +
                "SET_PAGE_HEADER(table);\n" +
                "\n" +
                "table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "ADD_TABLE_HEADER(table, &#34;Adı / Cinsi&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Kdv&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;İsk.&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Br.Fiy.&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Miktar&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Tutar&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Adı / Cinsi&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Kdv&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;İsk.&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Br.Fiy.&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Miktar&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Tutar&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_HEADER(table, &#34;Adı / Cinsi&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Kdv&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;İsk.&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Br.Fiy.&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Miktar&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_HEADER(table, &#34;Tutar&#34;, FONT_XSMALL6);\n" +
                "table.setHeaderRows(1);\n" +
                "\n" +
                "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
                "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;%&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;%&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;%&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_XSMALL6);\n" +
                "}\n" +
                "\n" +
                "ADD_TABLE(table);\n" +
                "ADD_EMPTY_LINE(1);\n" +
                "\n" +
                "columnWidths = new float[]{ 4f, 1.5f, 4f, 1.5f, 1.2f, 4f, 1.5f, 4f, 1.5f, 1.5f, 4f, 1.5f, 4f, 1.5f };\n" +
                "table = new PdfPTable(columnWidths);\n" +
                "table.setWidthPercentage(100);\n" +
                "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_XSMALL6);\n" +
                "  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_XSMALL6);\n" +
                "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
                "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
                "}\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_XSMALL6);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam İskonto:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam İskonto:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam İskonto:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_XSMALL6);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_XSMALL6);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplamı:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplamı:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplamı:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_XSMALL6);\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34;, FONT_XSMALL6, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34;, FONT_XSMALL6, 0, 2);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;Toplam Borcunuz &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()) + &#34;" + Settings.getParaBirimiKodu() + " dir.&#34;, FONT_XSMALL6, 0 , 2);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_XSMALL6);\n" +
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_XSMALL6);\n" +
                "\n" +
                "String yazi = NUMBER_TO_TEXT(KDVMatrahi + KDVToplami);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalnız &#34; + yazi, FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalnız &#34; + yazi, FONT_XSMALL6, 0, 4);\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;&#34;);\n" +
                "\n" +
                "ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalnız &#34; + yazi, FONT_XSMALL6, 0, 4);\n" +
                "\n" +
                "ADD_TABLE(table);";
    }

    /**
     * Builds the PDF print definition for the same template number and screen as the dot-matrix
     * one, flagged as laser output in landscape.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 19 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(19);
        item.setKagitYonu(islemDokumuItem.LANDSCAPE); // L:Landscape P:Portrait
        // getPDFCode runs here, so the currency code inside the stored script is the one Settings
        // reports now.
        item.setYazdirmaKodu(getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER); // 0:PDF DocumentOjbect 1:DotMatrixCode
        item.setSurekliForm(islemDokumuItem.HAYIR);
        item.setSayfaNoGoster(islemDokumuItem.HAYIR);
        // 0, 0, 100 and 25 for left, right, top and bottom are the numbers the constructor passes
        // to InitalizeReport, so the saved definition and the instance report use the same
        // spacing.
        item.setSolBosluk(0);
        item.setSagBosluk(0);
        item.setUstBosluk(100);
        item.setAltBosluk(25);
        // 595 by 842 are the unrotated A4 width and height in points, as in PageSize.A4.
        // Orientation is given separately through setKagitYonu.
        item.setKagitEni(595);
        item.setKagitBoyu(842);
        return item;
    }
}
