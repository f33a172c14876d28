/*
 * Builds the payment and collection receipt layouts for template 3 of the odeme screen in two
 * forms: a character-column script for dot-matrix printers and an iText PdfPTable script for PDF
 * output. Each print-item factory fills an islemDokumuItem with paper size, margins, orientation
 * and printer type, and stores the script returned by the matching code method. The scripts read
 * the receipt through an ODEME object and branch on its movement type and payment type. The
 * constructor only prepares an A5 landscape report named odeme.pdf and keeps the record it is
 * given.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.odemeItemForPrint;
import com.itextpdf.text.PageSize;

public class PaymentTemplate3 extends ISummaryTemplate {
    private odemeItemForPrint master;

    public PaymentTemplate3(odemeItemForPrint master) {
        super("odeme.pdf");
        // Rotating A5 gives a page 595 points wide and 420 tall, the landscape form of the 420 by
        // 595 paper set in getPDFPrintItem.
        super.InitalizeReport(PageSize.A5.rotate());
        this.hasLastSpace = false;
        this.master = master;
    }

    /**
     * Both factories use screen odeme and template number 3. They differ in printer type,
     * orientation, margins (10 here, 25 for PDF) and paper (620 by 420 here, 420 by 595 for PDF).
     */
    public static islemDokumuItem getDotMatrixPrintItem() {
        islemDokumuItem _sablon = new islemDokumuItem();
        _sablon.setGorunenAd("Şablon 3 (Nokta Vuruşlu)");
        _sablon.setEkran("odeme");
        _sablon.setSablonNo(3);
        _sablon.setKagitYonu(islemDokumuItem.PORTRAIT);
        // getDotMatrixCode returns one fixed literal, so every item built here carries the same
        // script.
        _sablon.setYazdirmaKodu(getDotMatrixCode());
        _sablon.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
        _sablon.setSurekliForm(islemDokumuItem.HAYIR);
        _sablon.setSayfaNoGoster(islemDokumuItem.HAYIR);
        _sablon.setSolBosluk(10);
        _sablon.setSagBosluk(10);
        _sablon.setUstBosluk(10);
        _sablon.setAltBosluk(10);
        _sablon.setKagitEni(620.0f);
        _sablon.setKagitBoyu(420.0f);
        return _sablon;
    }
    /**
     * The 420 by 595 paper matches iText's PageSize.A5 in points. With the LANDSCAPE flag it
     * agrees with the rotated A5 the constructor sets up.
     */
    public static islemDokumuItem getPDFPrintItem() {
        islemDokumuItem _sablon = new islemDokumuItem();
        _sablon.setGorunenAd("Şablon 3 (PDF)");
        _sablon.setEkran("odeme");
        _sablon.setSablonNo(3);
        _sablon.setKagitYonu(islemDokumuItem.LANDSCAPE);
        _sablon.setYazdirmaKodu(getPDFCode());
        _sablon.setYaziciTipi(islemDokumuItem.LASER);
        _sablon.setSurekliForm(islemDokumuItem.HAYIR);
        _sablon.setSayfaNoGoster(islemDokumuItem.HAYIR);
        _sablon.setSolBosluk(25);
        _sablon.setSagBosluk(25);
        _sablon.setUstBosluk(25);
        _sablon.setAltBosluk(25);
        _sablon.setKagitEni(420.0f);
        _sablon.setKagitBoyu(595.0f);
        return _sablon;
    }
    /**
     * Lines are laid out in character columns, and the widest ones are padded to 55 characters, so
     * the printer line must hold at least that many.
     */
    public static String getDotMatrixCode() {
        // This is script text for the print engine, not Java run here. String literals inside it
        // are delimited with &#34;, the character reference for a double quote, and new ones must
        // be written the same way. The amount is split into whole lira via (int) and kuruş via
        // Math.round of the remainder times 100, so 125.50 prints 125 and 50. The TL/KR header
        // widths (39+13) and the amount widths (37+15) both total 52 columns, so change them
        // together. The cheque header and underline are 55 columns, in runs of 13, 11, 10, 10 and
        // 7. The cheque row pads or shortens its fields to those same widths. Bakiyeniz adds
        // getIslenecekTutar to getCariBakiye, while G.Bakiyeniz shows getCariBakiye alone: 1000
        // and 250 give 1250 and 1000. Any movement type other than Odeme prints the tahsilat
        // wording.
        String lCode =
            "ADD_NEW_LINE(2);\n"+
                "ADD_TEXT(&#34;        &#34;);\n"+
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n"+
                "  ADD_TEXT(&#34;T E D İ Y E&#34;);\n"+
                "else\n"+
                "  ADD_TEXT(&#34;T A H S I L A T&#34;);\n"+
                "ADD_TEXT(&#34;     M A K B U Z U&#34;);\n"+
                "ADD_NEW_LINE(2);\n"+
                "ADD_NEW_LINE(PAD_LEFT(&#34;Tarih: &#34; + ODEME.getTarihDMY(), 55));\n"+
                "ADD_NEW_LINE(PAD_LEFT(&#34;TL&#34;, 39) + PAD_LEFT(&#34;KR&#34;, 13));\n"+
                "ADD_NEW_LINE(PAD_LEFT(&#34;_____________  ________&#34;, 55));\n"+
                "ADD_NEW_LINE(PAD_LEFT(String.valueOf((int)ODEME.getTutar()), 37) + PAD_LEFT(String.valueOf(Math.round((ODEME.getTutar() - (int) ODEME.getTutar()) * 100)), 15));\n"+
                "ADD_NEW_LINE();\n"+
                "ADD_TEXT(&#34;Yukarida yazili &#34; + NUMBER_TO_TEXT(ODEME.getTutar()));\n"+
                "ADD_TEXT(&#34;Sayin &#34; + ODEME.getCariAdiTR());\n"+
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n"+
                "  ADD_TEXT(&#34; firmasina &#34;);\n"+
                "else\n"+
                "  ADD_TEXT(&#34; firmasindan &#34;);\n"+
                "ADD_TEXT(ODEME.getOdemeTipiIskonto().getText());\n"+
                "ADD_TEXT(&#34; olarak&#34;);\n"+
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n"+
                "  ADD_TEXT(&#34; odenmistir.&#34;);\n"+
                "else\n"+
                "  ADD_TEXT(&#34; alinmistir.&#34;);\n"+
                "ADD_NEW_LINE(2);\n"+
                "ADD_NEW_LINE(PAD_LEFT(&#34;IMZA&#34;, 50));\n"+
                "ADD_NEW_LINE();\n"+
                "ADD_NEW_LINE(&#34;Banka         Hes.No      Vd.Tarih   Cek No     Tutari&#34;);\n"+
                "ADD_NEW_LINE(&#34;_____________ ___________ __________ __________ _______&#34;);\n"+
                "if (ODEME.getOdemeTipiIskonto() == ODEME_TIPLERI.Cek)\n"+
                "  ADD_NEW_LINE(PAD_RIGHT_SHORTEN(ODEME.getBankaTR(), 13) + &#34; &#34; + PAD_RIGHT_SHORTEN(ODEME.getHesapNoTR(), 11) + &#34; &#34; + ODEME.getVadeTarihiDMY() + &#34; &#34; + PAD_RIGHT_SHORTEN(ODEME.getBelgeNoTR(), 10) + &#34; &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(ODEME.getTutar()), 7));\n"+
                "\n"+
                "ADD_NEW_LINE(&#34;Bakiyeniz  : &#34; + FORMAT_DECIMAL_TWO_DIGIT(ODEME.getCariBakiye() + ODEME.getIslenecekTutar()));\n"+
                "ADD_NEW_LINE(&#34;G.Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(ODEME.getCariBakiye()));\n"+
                "ADD_NEW_LINE(5);";
        return lCode;
    }
    /**
     * The logo is loaded from PROGRAM_IMAGE_PATH plus /logo.jpg and scaled to 50 by 50 points. A
     * missing file or an exception while loading it adds the L O G O text cell with the same
     * trailing arguments instead. The cells that follow therefore land in the same places with or
     * without the image. This try covers only the logo; errors anywhere else in the script are not
     * caught.
     */
    public static String getPDFCode() {
        // PdfPTable widths are relative, so six equal values of 4.0 give each column one sixth of
        // the full-width table. Script strings use the same &#34; quoting as the dot-matrix
        // script. The title tests for Odeme, so any other type prints the tahsilat title. The
        // sentence wording instead tests for Tahsilat and picks firmasından and alınmıştır only
        // then. Lira and kuruş are split as in the dot-matrix script. The cheque header always
        // prints, but the value row appears only for Cek. Both have five cells plus one empty
        // cell. Names come from getCariAdi and getBanka, not the TR-suffixed getters the
        // dot-matrix script uses.
        String lCode =
            "float[] columnWidths = { 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f};\n"+
                "\n"+
                "PdfPTable table =  new PdfPTable(columnWidths);\n"+
                "table.setWidthPercentage(100);\n"+
                "\n"+
                "if (ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Odeme)\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;T E D İ Y E     M A K B U Z U&#34;, FONT_CAT16, 0, 6);\n"+
                "else\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;T A H S İ L A T     M A K B U Z U&#34;, FONT_CAT16, 0, 6);\n"+
                "\n"+
                "try {\n"+
                "  String filePath = PROGRAM_IMAGE_PATH + &#34;/logo.jpg&#34;;\n"+
                "  File file = new File(filePath);\n"+
                "  if(file.exists()){\n"+
                "    Image image = null;\n"+
                "    image = Image.getInstance(PROGRAM_IMAGE_PATH + &#34;/logo.jpg&#34;);\n"+
                "    image.scaleAbsolute(50f, 50f);\n"+
                "    ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, image, 5, 4);\n"+
                "  }else{\n"+
                "    ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;L O G O&#34;, 5, 4);\n"+
                "  }\n"+
                "} catch (Exception e) {\n"+
                "  e.printStackTrace();\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;L O G O&#34;, 5, 4);\n"+
                "}\n"+
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Tarih:&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, ODEME.getTarihDMY());\n"+
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;No :&#34;, FONT_NORMAL_BOLD10);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34; &#34;, 0, 2);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;TL&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;KR.&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, String.valueOf((int)ODEME.getTutar()));\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, String.valueOf(Math.round((ODEME.getTutar() - (int)ODEME.getTutar()) * 100)));\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Yukarıda yazılı&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, NUMBER_TO_TEXT(ODEME.getTutar()), FONT_NORMAL10, 0, 5, BaseColor.GRAY);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;Sayın&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, ODEME.getCariAdi(), FONT_NORMAL10, 0, 4, BaseColor.GRAY);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ((ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Tahsilat) ? &#34;firmasından&#34; : &#34;firmasına&#34;));\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, ODEME.getOdemeTipiIskonto().getText(), FONT_NORMAL10, 0, 3, BaseColor.GRAY);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;olarak &#34; + ((ODEME.getHareketTipi() == ODEME_HAREKET_TIPLERI.Tahsilat) ? &#34;alınmıştır.&#34; : &#34;ödenmiştir.&#34;), 0, 3);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34; &#34;, 0, 5);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;IMZA&#34;, 0, 0);\n"+
                "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34; &#34;, 0, 6);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Banka Adı&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Hesap No.&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Vd. Tarih&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Çek No.&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_ONLY_BOTTOM_BORDER(table, &#34;Tutarı&#34;);\n"+
                "ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;&#34;, 0, 1);\n"+
                "if (ODEME.getOdemeTipiIskonto() == ODEME_TIPLERI.Cek){\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getBanka());\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getHesapNo());\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getVadeTarihiDMY());\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, ODEME.getBelgeNo());\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(ODEME.getTutar()));\n"+
                "  ADD_TABLE_CELL_ALIGN_CENTER_NO_BORDER(table, &#34;&#34;, 0, 1);\n"+
                "}\n"+
                "ADD_TABLE(table);";
        return lCode;
    }
}
