/*
 * Serves as the base that each template extends to build one output in two forms at once: a PDF
 * written by iText, and text for a dot-matrix printer. InitalizeReport must run first, since it
 * creates the document, the writer and the page header and footer handler; the text and table
 * helpers all end in addElement or addCell on that document. Dot-matrix text goes through
 * addDotMatrixText into three parallel stores: the full string, byte chunks, and a pending preview
 * paragraph that addLastParagraphToDocument flushes into the PDF. Stored print scripts are
 * rewritten for BeanShell by replacing each known upper-case word with a call on "parent".
 */
package com.bratemex.tcaree.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.bratemex.tcaree.Global;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of every PDF template and report. It holds the iText document written to a file in the
 * global folder, the helpers that add text and table cells to it, and the dot-matrix text that
 * the print scripts build. The upper-case calls of a print script (ADD_TEXT, PAD_LEFT, ...) are
 * turned into calls on "parent", the template running the script.
 */
public abstract class IPDFTemplate {

    /**
     * Old and New choose how the dot-matrix output is sent; only convertNewPrinter switches to
     * New.
     */
    public enum DotMatrixPrinterTypes {
        Old, New
    }

    /**
     * Used as the line break of the dot-matrix text and by lineCount. Scripts reach it as
     * NEW_LINE_CODE.
     */
    public static final String NEW_LINE = "\n";

    /**
     * Only the path is set here; the file is written once InitalizeReport opens a stream on it.
     */
    public File _pdfFile;
    /**
     * Null until InitalizeReport runs. Each InitalizeReport call replaces it with a new document
     * on the same file.
     */
    protected Document document;
    public PdfWriter pdfWriter;
    /**
     * A new one is made for each document. setPageHeader needs it, so it can only be used after
     * InitalizeReport.
     */
    private HeaderAndFooter headerAndFooter;

    /**
     * The whole dot-matrix text, grown by each addDotMatrixText call.
     */
    public String dotMatrixString = "";
    /**
     * Holds one entry for each addDotMatrixText call, in call order, with index 0 taken by the
     * initialize command once convertNewPrinter has run.
     */
    public List<byte[]> dotMatrixStringByteArray = new ArrayList<>();
    public DotMatrixPrinterTypes dotMatrixPrinterTypes = DotMatrixPrinterTypes.Old;
    public boolean isContinuousForm = false;
    public float paperHeight, paperWidth;
    // nokta vuruşlu metnin PDF önizlemesine henüz eklenmemiş kısmı
    private StringBuilder lastParagraph = new StringBuilder();

    /**
     * Each instance builds its own fonts through getFont, so a font that cannot be created falls
     * back instead of failing the constructor.
     */
    public Font catFont = getFont(BaseFont.HELVETICA, 16, Font.BOLD);
    public Font subTitleFont = getFont(BaseFont.HELVETICA, 12, Font.BOLD);
    public Font normalFont = getFont(BaseFont.HELVETICA, 10, Font.NORMAL);
    public Font normalBoldFont = getFont(BaseFont.HELVETICA, 10, Font.BOLD);
    public Font subFont = getFont(BaseFont.HELVETICA, 8, Font.NORMAL);
    public Font subBoldFont = getFont(BaseFont.HELVETICA, 8, Font.BOLD);
    public Font xSmallFont = getFont(BaseFont.HELVETICA, 6, Font.NORMAL);
    public Font dotMatrixFont = getFont(BaseFont.COURIER, 8, Font.NORMAL);

    /**
     * Groups thousands with '.' and puts decimals after ','. For example, 1234.5 gives "1.234,50".
     */
    public DecimalFormat defaultDecimalFormat = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));
    /**
     * Drops the decimals and rounds with DecimalFormat's default half-even mode, so 1234.6 gives
     * "1.235".
     */
    private DecimalFormat noDigitFormat = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));

    public IPDFTemplate(String pdfFileName) {
        setPDFFileName(pdfFileName);
    }

    public void setPDFFileName(String pdfFileName) {
        // The name is resolved inside the global folder, so passing only a file name is enough.
        _pdfFile = new File(Global.getGlobalFolder(), pdfFileName);
    }

    public File getPDFFile() {
        return _pdfFile;
    }

    /**
     * Türkçe harfler için Cp1254 kodlu yerleşik font.
     */
    private static Font getFont(String name, float size, int style) {
        // If the Cp1254 font cannot be created, a plain Helvetica font of the same size and style
        // is used instead.
        try {
            // NOT_EMBEDDED keeps the standard font out of the file and relies on the reader's own
            // copy.
            return new Font(BaseFont.createFont(name, "Cp1254", BaseFont.NOT_EMBEDDED), size, style);
        } catch (Exception e) {
            return new Font(Font.FontFamily.HELVETICA, size, style);
        }
    }

    //region Document

    /**
     * Opens a new document on the file; pageNumberVisible prints the page number at the bottom.
     */
    public void InitalizeReport(Rectangle rectSize, float leftSpace, float rightSpace, float topSpace,
                                float bottomSpace, boolean pageNumberVisible) {
        try {
            // Closing the earlier document finishes its file before the same path is opened again.
            if (document != null && document.isOpen())
                document.close();
            // Creates the global folder if it does not exist yet, so the stream below can open the
            // file.
            if (_pdfFile.getParentFile() != null)
                _pdfFile.getParentFile().mkdirs();
            document = new Document(rectSize, leftSpace, rightSpace, topSpace, bottomSpace);
            // The writer must be bound to the document before open. FileOutputStream starts the
            // file empty.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(_pdfFile));
            headerAndFooter = new HeaderAndFooter();
            headerAndFooter.setPageNumberVisible(pageNumberVisible);
            // The page event is set before open, so it covers the first page too.
            pdfWriter.setPageEvent(headerAndFooter);
            document.open();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike addElement, a failure here is thrown on, because nothing can be added without
            // an open document.
            throw new RuntimeException(e);
        }
    }

    public void setPageHeader(Element header) {
        headerAndFooter.setHeader(header, document);
    }

    public Paragraph getNewParagraph(String text, Font font, int alignment, float spacingBefore, float spacingAfter) {
        Paragraph p = new Paragraph(Global.IfNull(text), font);
        p.setAlignment(alignment);
        p.setSpacingBefore(spacingBefore);
        p.setSpacingAfter(spacingAfter);
        return p;
    }

    private void addElement(Element element) {
        try {
            // Errors are printed and the element is skipped, so the rest of the report is still
            // built.
            document.add(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addParagraph(String text, Font font, int alignment) {
        addElement(getNewParagraph(text, font, alignment, 0, 0));
    }

    public void addText(String text) {
        addParagraph(text, normalFont, Element.ALIGN_LEFT);
    }

    public void addTextAlignRight(String text, Font font) {
        addParagraph(text, font, Element.ALIGN_RIGHT);
    }

    public void addNormalText(String text) {
        addParagraph(text, normalFont, Element.ALIGN_LEFT);
    }

    public void addNormalBoldText(String text) {
        addParagraph(text, normalBoldFont, Element.ALIGN_LEFT);
    }

    public void addNormalTextAlignLeft(String text) {
        addParagraph(text, normalFont, Element.ALIGN_LEFT);
    }

    public void addNormalTextAlignCenter(String text) {
        addParagraph(text, normalFont, Element.ALIGN_CENTER);
    }

    public void addNormalTextAlignRight(String text) {
        addParagraph(text, normalFont, Element.ALIGN_RIGHT);
    }

    public void addNormalTextAlignRight(String text, Font font) {
        addParagraph(text, font, Element.ALIGN_RIGHT);
    }

    public void addTitleTextAlignCenter(String text) {
        addParagraph(text, catFont, Element.ALIGN_CENTER);
    }

    public void addSubTitleTextAlignCenter(String text) {
        addParagraph(text, subTitleFont, Element.ALIGN_CENTER);
    }

    public void addEmptyLine() {
        addEmptyLine(1);
    }

    public void addEmptyLine(int count) {
        // Each empty line is a paragraph holding a single space, which gives it the height of a
        // line of normalFont.
        for (int i = 0; i < count; i++)
            addElement(new Paragraph(" ", normalFont));
    }

    public void addTable(PdfPTable table) {
        addElement(table);
    }

    /**
     * Nokta vuruşlu metinden önizlemeye eklenmemiş kalan kısmı dökümana ekler.
     */
    public void addLastParagraphToDocument() {
        // The buffer is cleared after adding, so a second call does not add the same text again.
        if (lastParagraph.length() > 0) {
            addElement(new Paragraph(lastParagraph.toString(), dotMatrixFont));
            lastParagraph.setLength(0);
        }
    }

    //endregion

    //region Table cells

    /**
     * rowspan and colspan are set only when greater than 0; borderColor may be null.
     */
    protected PdfPCell addCell(PdfPTable table, Object value, Font font, int alignment, int border,
                               int rowspan, int colspan, BaseColor borderColor, BaseColor background) {
        // An Image goes into the cell at its own size, without being fitted; any other value is
        // written as a phrase in the given font.
        PdfPCell cell;
        if (value instanceof Image)
            cell = new PdfPCell((Image) value, false);
        else
            cell = new PdfPCell(new Phrase(Global.IfNull(value), font));
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(border);
        // A value of 0 or less keeps iText's default span of 1.
        if (rowspan > 0) cell.setRowspan(rowspan);
        if (colspan > 0) cell.setColspan(colspan);
        if (borderColor != null) cell.setBorderColor(borderColor);
        if (background != null) cell.setBackgroundColor(background);
        table.addCell(cell);
        return cell;
    }

    public void addTableHeader(PdfPTable table, String text) {
        addTableHeader(table, text, subBoldFont, Element.ALIGN_CENTER, Rectangle.BOX, 0);
    }

    public void addTableHeader(PdfPTable table, String text, int alignment) {
        addTableHeader(table, text, subBoldFont, alignment, Rectangle.BOX, 0);
    }

    public void addTableHeader(PdfPTable table, String text, Font font) {
        addTableHeader(table, text, font, Element.ALIGN_CENTER, Rectangle.BOX, 0);
    }

    public void addTableHeader(PdfPTable table, String text, int alignment, int border, int colspan) {
        addTableHeader(table, text, subBoldFont, alignment, border, colspan);
    }

    public void addTableHeader(PdfPTable table, String text, Font font, int alignment, int border, int colspan) {
        // Headers have a light gray background and never span rows.
        addCell(table, text, font, alignment, border, 0, colspan, null, BaseColor.LIGHT_GRAY);
    }

    public void addTableHeaderAlignLeft(PdfPTable table, String text) {
        addTableHeaderAlignLeft(table, text, 0, 0);
    }

    public void addTableHeaderAlignLeft(PdfPTable table, String text, int rowspan, int colspan) {
        addCell(table, text, subBoldFont, Element.ALIGN_LEFT, Rectangle.BOX, rowspan, colspan, null, BaseColor.LIGHT_GRAY);
    }

    public void addTableHeaderAlignRight(PdfPTable table, String text, int rowspan, int colspan) {
        addCell(table, text, subBoldFont, Element.ALIGN_RIGHT, Rectangle.BOX, rowspan, colspan, null, BaseColor.LIGHT_GRAY);
    }

    public void addTableCell(PdfPTable table, String text, int alignment, int border, int colspan) {
        addTableCell(table, text, alignment, border, colspan, subFont);
    }

    public void addTableCell(PdfPTable table, String text, int alignment, int border, int colspan, Font font) {
        addCell(table, text, font, alignment, border, 0, colspan, null, null);
    }

    public void addTableCellAlignLeft(PdfPTable table, String text) {
        addTableCellAlignLeft(table, text, subFont);
    }

    public void addTableCellAlignLeft(PdfPTable table, String text, Font font) {
        addCell(table, text, font, Element.ALIGN_LEFT, Rectangle.BOX, 0, 0, null, null);
    }

    public void addTableCellAlignRight(PdfPTable table, String text) {
        addTableCellAlignRight(table, text, subFont);
    }

    public void addTableCellAlignRight(PdfPTable table, String text, Font font) {
        addCell(table, text, font, Element.ALIGN_RIGHT, Rectangle.BOX, 0, 0, null, null);
    }

    public void addTableCellAlignCenter(PdfPTable table, Object value) {
        addTableCellAlignCenter(table, value, subFont);
    }

    public void addTableCellAlignCenter(PdfPTable table, Object value, Font font) {
        addCell(table, value, font, Element.ALIGN_CENTER, Rectangle.BOX, 0, 0, null, null);
    }

    public void addTableCellNoBorder(PdfPTable table, Object value) {
        addTableCellNoBorder(table, value, normalFont, 0, 0);
    }

    public void addTableCellNoBorder(PdfPTable table, Object value, int rowspan, int colspan) {
        addTableCellNoBorder(table, value, normalFont, rowspan, colspan);
    }

    public void addTableCellNoBorder(PdfPTable table, Object value, Font font, int rowspan, int colspan) {
        addCell(table, value, font, Element.ALIGN_LEFT, Rectangle.NO_BORDER, rowspan, colspan, null, null);
    }

    public void addTableCellAlignLeftNoBorder(PdfPTable table, Object value) {
        addTableCellAlignLeftNoBorder(table, value, normalFont, 0, 0);
    }

    public void addTableCellAlignLeftNoBorder(PdfPTable table, Object value, Font font) {
        addTableCellAlignLeftNoBorder(table, value, font, 0, 0);
    }

    public void addTableCellAlignLeftNoBorder(PdfPTable table, Object value, int rowspan, int colspan) {
        addTableCellAlignLeftNoBorder(table, value, normalFont, rowspan, colspan);
    }

    public void addTableCellAlignLeftNoBorder(PdfPTable table, Object value, Font font, int rowspan, int colspan) {
        addCell(table, value, font, Element.ALIGN_LEFT, Rectangle.NO_BORDER, rowspan, colspan, null, null);
    }

    public void addTableCellAlignRightNoBorder(PdfPTable table, Object value) {
        addTableCellAlignRightNoBorder(table, value, normalFont, 0, 0);
    }

    public void addTableCellAlignRightNoBorder(PdfPTable table, Object value, Font font) {
        addTableCellAlignRightNoBorder(table, value, font, 0, 0);
    }

    public void addTableCellAlignRightNoBorder(PdfPTable table, Object value, int rowspan, int colspan) {
        addTableCellAlignRightNoBorder(table, value, normalFont, rowspan, colspan);
    }

    public void addTableCellAlignRightNoBorder(PdfPTable table, Object value, Font font, int rowspan, int colspan) {
        addCell(table, value, font, Element.ALIGN_RIGHT, Rectangle.NO_BORDER, rowspan, colspan, null, null);
    }

    public void addTableCellAlignCenterNoBorder(PdfPTable table, Object value) {
        addTableCellAlignCenterNoBorder(table, value, normalFont, 0, 0);
    }

    public void addTableCellAlignCenterNoBorder(PdfPTable table, Object value, int rowspan, int colspan) {
        addTableCellAlignCenterNoBorder(table, value, normalFont, rowspan, colspan);
    }

    public void addTableCellAlignCenterNoBorder(PdfPTable table, Object value, Font font, int rowspan, int colspan) {
        addCell(table, value, font, Element.ALIGN_CENTER, Rectangle.NO_BORDER, rowspan, colspan, null, null);
    }

    public void addTableCellAlignCenterOnlyBottomBorder(PdfPTable table, Object value) {
        addTableCellAlignCenterOnlyBottomBorder(table, value, normalFont, 0, 0, null);
    }

    public void addTableCellAlignCenterOnlyBottomBorder(PdfPTable table, Object value, Font font, int rowspan,
                                                        int colspan, BaseColor borderColor) {
        addCell(table, value, font, Element.ALIGN_CENTER, Rectangle.BOTTOM, rowspan, colspan, borderColor, null);
    }

    //endregion

    //region Dot matrix text

    /**
     * Metni nokta vuruşlu çıktıya, bayt parçalarına ve önizleme paragrafına ekler.
     */
    public void addDotMatrixText(String text) {
        // The same text goes to all three stores, so the string, the chunks and the preview stay
        // in step.
        String s = Global.IfNull(text);
        dotMatrixString += s;
        // getBytes uses the platform's default charset.
        dotMatrixStringByteArray.add(s.getBytes());
        lastParagraph.append(s);
    }

    public void addNewLine() {
        addDotMatrixText(NEW_LINE);
    }

    public void addNewLine(int count) {
        for (int i = 0; i < count; i++)
            addNewLine();
    }

    public void addNewLine(String text) {
        // The text and its line break form one chunk, not two.
        addDotMatrixText(Global.IfNull(text) + NEW_LINE);
    }

    /**
     * Switches to the new printer type, which is sent the byte chunks, led by an initialize
     * command, instead of the whole text.
     */
    public void convertNewPrinter() {
        // The guard makes repeated calls harmless: the initialize command is inserted once.
        if (dotMatrixPrinterTypes != DotMatrixPrinterTypes.New) {
            dotMatrixPrinterTypes = DotMatrixPrinterTypes.New;
            // Inserting at index 0 puts the command before chunks added before the switch as well.
            dotMatrixStringByteArray.add(0, PrinterCommands.INIT);
        }
    }

    public String padLeft(Object value, int length) {
        return Global.padLeft(String.valueOf(Global.IfNull(value)), length, ' ');
    }

    public String padRight(Object value, int length) {
        // Only pads; a text longer than length comes back whole.
        StringBuilder sb = new StringBuilder(String.valueOf(Global.IfNull(value)));
        while (sb.length() < length)
            sb.append(' ');
        return sb.toString();
    }

    /**
     * Pads to length like padRight, and cuts a longer text to length.
     */
    public String padRightShorten(Object value, int length) {
        String s = padRight(value, length);
        // "ABCDEF" with length 4 gives "ABCD". With a negative length, padRight returns the text
        // as is and this cut gives "".
        return s.length() > length ? s.substring(0, Math.max(length, 0)) : s;
    }

    public String repeatString(String text, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
            sb.append(text);
        return sb.toString();
    }

    /**
     * Splits text into lines of at most width characters, breaking at spaces where it can.
     */
    public List<String> parseString(String text, int width) {
        List<String> lines = new ArrayList<>();
        String rest = Global.IfNull(text).trim();
        // With width 0 or less, the whole text stays one line. An empty text gives a single empty
        // line.
        while (rest.length() > width && width > 0) {
            // This looks for the last space at or before index width. For "abc defgh ij" with
            // width 6, the cut is at 3 and gives "abc"; the remaining "defgh ij" is cut at 5 and
            // gives "defgh", which leaves "ij".
            int cut = rest.lastIndexOf(' ', width);
            // No usable space, or only one at the start, means a hard cut at width.
            if (cut <= 0)
                cut = width;
            lines.add(rest.substring(0, cut).trim());
            rest = rest.substring(cut).trim();
        }
        lines.add(rest);
        return lines;
    }

    public String[] listToArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    /**
     * "a\nb\n" and "a\nb" both count 2 lines; "" counts none.
     */
    public int lineCount(String text) {
        String s = Global.IfNull(text);
        if (s.isEmpty())
            return 0;
        // The line breaks are counted by the drop in length. "a\nb" goes from 3 to 2, which is one
        // break; without a break at the end that is 2 lines.
        int count = s.length() - s.replace(NEW_LINE, "").length();
        return s.endsWith(NEW_LINE) ? count : count + 1;
    }

    public String formatDecimalTwoDigit(double value) {
        return defaultDecimalFormat.format(value);
    }

    public String formatDecimalNoDigit(double value) {
        return noDigitFormat.format(value);
    }

    public String formatDecimalProgramDigit(double value) {
        return Global.CurrencyFormat(value);
    }

    public String turkceKarakterDonustur(String text) {
        return Global.TurkceKarakterDonustur(text);
    }

    /**
     * Index 0 is empty, so zero digits add no word.
     */
    private static final String[] BIRLER = {"", "Bir", "Iki", "Uc", "Dort", "Bes", "Alti", "Yedi", "Sekiz", "Dokuz"};
    private static final String[] ONLAR = {"", "On", "Yirmi", "Otuz", "Kirk", "Elli", "Altmis", "Yetmis", "Seksen", "Doksan"};
    private static final String[] BOLUKLER = {"", "Bin", "Milyon", "Milyar", "Trilyon"};

    private static String threeDigitsToText(int n) {
        // A hundreds digit of 1 gives "Yuz" alone. For example, 234 gives "IkiYuz" + "Otuz" +
        // "Dort".
        String s = (n / 100 == 0 ? "" : (n / 100 == 1 ? "" : BIRLER[n / 100]) + "Yuz");
        return s + ONLAR[(n / 10) % 10] + BIRLER[n % 10];
    }

    private static String integerToText(long n) {
        if (n == 0)
            return "Sifir";
        String text = "";
        // Takes groups of three digits from the right, for at most five groups, with Trilyon the
        // largest. For example, 1234 has 234 at i=0, giving "IkiYuzOtuzDort", then 1 at i=1,
        // giving "Bin".
        for (int i = 0; n > 0 && i < BOLUKLER.length; i++, n /= 1000) {
            int group = (int) (n % 1000);
            // All-zero groups add nothing, so 1000000 gives only "BirMilyon".
            if (group == 0)
                continue;
            // "Bir Bin" değil "Bin"
            String part = (i == 1 && group == 1) ? "" : threeDigitsToText(group);
            text = part + BOLUKLER[i] + text;
        }
        return text;
    }

    /**
     * The amount in Turkish words, in plain letters as the templates around it, with the program currency: 1234.5 gives
     * "BinIkiYuzOtuzDort TL Elli Kr".
     */
    public String numberToText(double value) {
        // Rounds to whole kuruş before splitting. For example, 1234.5 gives 123450, which is 1234
        // and 50 kuruş. A negative value gets "Eksi" in front.
        long kurus = Math.round(Math.abs(value) * 100);
        String text = (value < 0 ? "Eksi" : "") + integerToText(kurus / 100) + " " + com.bratemex.tcaree.utils.Settings.getParaBirimiKodu();
        // The kuruş part is left out when it is zero.
        if (kurus % 100 > 0)
            text += " " + integerToText(kurus % 100) + " Kr";
        return text;
    }

    public static Bitmap ConvertBase64ToBitmap(String base64) {
        // Base64.decode throws on malformed input. decodeByteArray returns null when the bytes are
        // not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //endregion

    //region BeanShell

    // Yazdırma kodundaki komutlar ve BeanShell karşılıkları
    private static final Map<String, String> SCRIPT_WORDS = new LinkedHashMap<>();

    static {
        // Each name maps to "parent." plus its camel-case form, so PAD_RIGHT_SHORTEN becomes
        // parent.padRightShorten.
        String[] calls = {"ADD_NEW_LINE", "CONVERT_NEW_PRINTER", "PAD_LEFT", "PAD_RIGHT",
                "PAD_RIGHT_SHORTEN", "REPEAT_STRING", "PARSE_STRING", "LIST_TO_ARRAY", "LINE_COUNT",
                "FORMAT_DECIMAL_TWO_DIGIT", "FORMAT_DECIMAL_NO_DIGIT", "FORMAT_DECIMAL_PROGRAM_DIGIT",
                "NUMBER_TO_TEXT", "TURKCE_KARAKTER_DONUSTUR", "SET_PAGE_HEADER", "ADD_TABLE",
                "ADD_EMPTY_LINE", "ADD_TEXT_ALIGN_RIGHT", "ADD_NORMAL_TEXT", "ADD_NORMAL_BOLD_TEXT",
                "ADD_NORMAL_TEXT_ALIGN_LEFT", "ADD_NORMAL_TEXT_ALIGN_CENTER", "ADD_NORMAL_TEXT_ALIGN_RIGHT",
                "ADD_TITLE_TEXT_ALIGN_CENTER", "ADD_SUB_TITLE_TEXT_ALIGN_CENTER", "ADD_TABLE_HEADER",
                "ADD_TABLE_HEADER_ALIGN_LEFT", "ADD_TABLE_HEADER_ALIGN_RIGHT", "ADD_TABLE_CELL_ALIGN_LEFT",
                "ADD_TABLE_CELL_ALIGN_RIGHT", "ADD_TABLE_CELL_ALIGN_CENTER", "ADD_TABLE_CELL_NO_BORDER",
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER", "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER",
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER", "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER"};
        for (String c : calls)
            SCRIPT_WORDS.put(c, "parent." + toCamelCase(c));
        // ADD_TEXT nokta vuruşlu metne yazar, addText ise PDF'e
        SCRIPT_WORDS.put("ADD_TEXT", "parent.addDotMatrixText");
        // These map to fields, not calls, so the script uses them as values.
        SCRIPT_WORDS.put("NEW_LINE_CODE", "parent.NEW_LINE");
        SCRIPT_WORDS.put("PDF_WRITER", "parent.pdfWriter");
        SCRIPT_WORDS.put("FONT_CAT16", "parent.catFont");
        SCRIPT_WORDS.put("FONT_NORMAL10", "parent.normalFont");
        SCRIPT_WORDS.put("FONT_NORMAL_BOLD10", "parent.normalBoldFont");
        SCRIPT_WORDS.put("FONT_SMALL8", "parent.subFont");
        SCRIPT_WORDS.put("FONT_SMALL_BOLD8", "parent.subBoldFont");
        SCRIPT_WORDS.put("FONT_XSMALL6", "parent.xSmallFont");
        // Class names are left unqualified here; they resolve through the imports that
        // ConvertToBeanShellCode puts at the top of each script.
        SCRIPT_WORDS.put("COMPANY_NAME", "Settings.getCompanyName()");
        SCRIPT_WORDS.put("PROGRAM_IMAGE_PATH", "Settings.getFilesFolderPath()");
        SCRIPT_WORDS.put("CURRENT_DATE_DMYHM", "com.bratemex.tcaree.DB.Collection.GetCurrentDateToStringDMYHM()");
        SCRIPT_WORDS.put("ODEME_HAREKET_TIPLERI", "Global.OdemeHareketTipi");
        SCRIPT_WORDS.put("ODEME_TIPLERI", "Global.OdemeTipi");
    }

    /**
     * Matches upper-case words with at least one underscore that are not preceded by '.' or a word
     * character. So Element.ALIGN_LEFT and single words such as PDF are left alone. The match does
     * not look at quotes, so such a word inside a string literal is replaced too.
     */
    private static final Pattern SCRIPT_WORD = Pattern.compile("(?<![.\\w])[A-Z][A-Z0-9]*(?:_[A-Z0-9]+)+(?!\\w)");

    private static String toCamelCase(String name) {
        StringBuilder sb = new StringBuilder();
        // Locale.ENGLISH keeps 'I' from becoming a dotless 'ı' on devices set to Turkish, which
        // would break names such as PRINTER.
        for (String part : name.toLowerCase(Locale.ENGLISH).split("_"))
            sb.append(sb.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return sb.toString();
    }

    /**
     * The script is built as the fixed imports, then the extra ones, then the rewritten body. Null
     * or empty entries in imports are skipped.
     */
    private static String ConvertToBeanShellCode(String code, String[] imports) {
        StringBuilder sb = new StringBuilder();
        sb.append("import com.itextpdf.text.*;\nimport com.itextpdf.text.pdf.*;\n");
        sb.append("import com.itextpdf.text.Image;\nimport com.itextpdf.text.Font;\n");
        sb.append("import com.bratemex.tcaree.Global;\nimport com.bratemex.tcaree.utils.Settings;\n");
        sb.append("import com.bratemex.tcaree.DB.*;\n");
        for (String imp : imports)
            if (imp != null && !imp.isEmpty())
                sb.append("import ").append(imp).append(";\n");
        // kayıtlı kodda çift tırnak &#34; olarak saklanır
        Matcher m = SCRIPT_WORD.matcher(Global.IfNull(code).replace("&#34;", "\""));
        StringBuffer body = new StringBuffer();
        while (m.find()) {
            String word = SCRIPT_WORDS.get(m.group());
            // A word missing from the map is written back unchanged. quoteReplacement keeps '$'
            // and '\' in the replacement from being read as group references.
            m.appendReplacement(body, Matcher.quoteReplacement(word != null ? word : m.group()));
        }
        // Copies the text after the last match, so the end of the script is kept.
        m.appendTail(body);
        return sb.append(body).toString();
    }

    /**
     * The dot-matrix and PDF variants run the same conversion.
     */
    public String ConvertToBeanShellCodeForDotMatrix(String code, String[] imports) {
        return ConvertToBeanShellCode(code, imports);
    }

    public String ConvertToBeanShellCodeForPDF(String code, String[] imports) {
        return ConvertToBeanShellCode(code, imports);
    }

    //endregion
}
