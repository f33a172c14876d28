/*
 * Builds order print templates as script source text for two printer kinds, and wraps each one in
 * an islemDokumuItem descriptor that carries the script along with paper size, margins and printer
 * type. getDotMatrixCode lays out fixed-width text lines. getPDFCode builds iText tables with
 * EAN-13 barcodes. Each descriptor method calls its builder, so the script is rebuilt on every
 * call. Both scripts read the order from a SIPARIS variable and call helpers such as ADD_NEW_LINE
 * and PAD_LEFT, so these must be in scope wherever the script runs.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.RectangleReadOnly;

public class OrderTemplate1 extends ISummaryTemplate {
    /**
     * Order passed to the constructor. The static script builders do not read it, because their
     * scripts take the order from SIPARIS.
     */
    public siparisItemForPrint siparis;
    public OrderTemplate1(siparisItemForPrint siparis){
        super("fatura.pdf");
        // The page size in points matches the paper width and length that getDotMatrixPrintItem
        // sets.
        super.InitalizeReport(new RectangleReadOnly(310, 842),  10,0,0,0,false);
        this.siparis = siparis;
    }
    public static String getDotMatrixCode(){
        String code = "";
        // KDVsizToplam sums the total printed for each product line. KDVMatrahi and KDVToplami sum
        // the VAT base and the VAT amount over the rates.
        code += "double KDVMatrahi, KDVToplami, KDVsizToplam;\n" +
                "KDVsizToplam = 0;" +
                "KDVMatrahi = 0;" +
                "KDVToplami = 0;\n";
        // Two empty lines of top spacing before the document number.
        code += "ADD_NEW_LINE();\n";
        code += "ADD_NEW_LINE();\n";
        // This roughly centres the document number in a 55-column line. For an 11-character number
        // the width argument is (55 + 11) / 2 = 33.
        code += "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getBelgeNoTR(), Math.round((55 + SIPARIS.getBelgeNoTR().length()) / 2)));\n";
        // Date and short time are each padded to width 55, which pushes them toward the right edge
        // of the line.
        code += "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n";
        code += "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n";
        code += "ADD_NEW_LINE();\n";
        code += "ADD_NEW_LINE();\n";
        code += "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getCariAdiTR());\n";
        code += "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getAdresTR());\n";
        // Quotes inside the script text are written as &#34;. Keep that form when adding string
        // literals.
        code += "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));\n";
        code += "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n";
        code += "ADD_NEW_LINE();\n";
        code += "ADD_NEW_LINE();\n";
        // One row per product, with an extra line when the first discount applies.
        code += "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n";
        code += "siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n";
        // The stock name is cut to at most 25 characters and padded to 25. Quantity and unit price
        // then take 10 columns each, so this text is 45 columns wide and the row stays open for
        // the total.
        code += "ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25) + PAD_LEFT(String.valueOf(item.getMiktar()), 10) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 10));";
        code += "if (item.getIskonto1() > 0){\n";
        // NEW_LINE_CODE moves the discounted total onto its own line: 40 columns of discount
        // label, 10 spaces and a 10-column amount, ending at column 60.
        code += "ADD_TEXT(NEW_LINE_CODE + PAD_LEFT(&#34;iskonto %&#34; + item.getIskonto1(), 40) + &#34;          &#34; + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));\n";
        code += "KDVsizToplam += item.getToplamTutarIskonto1();\n";
        code += "}else{\n";
        // Without a discount, the 10-column total joins the product text and gives a 55-column
        // row. In either branch KDVsizToplam gains exactly the amount that was printed.
        code += "ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10)); KDVsizToplam += item.getToplamTutar(); }";
        code += "ADD_NEW_LINE();\n";
        code += "}\n";
        // 34 underscores padded to width 60 form the rule under the product list.
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));";
        code += "ADD_NEW_LINE();\n";
        code += "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n";
        // One line per VAT rate: the base goes in a 30-column left half and the VAT amount in a
        // 30-column right half.
        code += "ADD_NEW_LINE(PAD_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30) + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 30));";
        code += "KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n";
        code += "KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n";
        code += "}\n";
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));\n";
        code += "ADD_NEW_LINE();\n";
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVsizToplam), 55));";
        // The invoice discount amount comes from the order subtotal and the order discount
        // percentage, not from the totals accumulated above.
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;Fat.ind.Tutari: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 55));";
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 55));";
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 55));";
        // The grand total is the accumulated VAT base plus the VAT amount. For example, bases 100
        // and 50 with VAT 18 and 4 give 150 + 22 = 172.
        code += "ADD_NEW_LINE(PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 55));";
        // The amount in words comes from getOdenecekTutar, separate from the grand total computed
        // above.
        code += "ADD_NEW_LINE(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));";
        return code;
    }
    public static islemDokumuItem getDotMatrixPrintItem() {
        // Descriptor for the order screen, template 1, portrait, not continuous form, no page
        // numbers, 10-point margins on every side.
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 1 (Nokta Vuruşlu)");
        item.setEkran("siparis");
        item.setSablonNo(1);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        // getDotMatrixCode builds the script anew each time this method runs.
        item.setYazdirmaKodu(OrderTemplate1.getDotMatrixCode());
        item.setYaziciTipi(islemDokumuItem.DOT_MATRIX); //nokta vuruşlu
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
    public static String getPDFCode(){
        String code = "";
        code += "double KDVMatrahi, KDVToplami;\n" +
                "KDVMatrahi = 0;\n";
        code += "KDVToplami = 0;\n";
        // Any failure prints a stack trace and stops the rest of the document, leaving only what
        // was already added; it is rethrown so the error banner follows.
        code += "try {\n";
        // The direct content is needed to draw the barcode images placed in product rows.
        code += "PdfContentByte cb = PDF_WRITER.getDirectContent();\n";
        code += "ADD_TITLE_TEXT_ALIGN_CENTER(&#34;İŞLEM DÖKÜMÜ&#34;);\n";
        code += "ADD_EMPTY_LINE();\n";
        // Two borderless cells: customer code and name on the left, date and time on the right.
        code += "PdfPTable table = new PdfPTable(2);\n";
        code += "table.setWidthPercentage(100);\n";
        code += "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n";
        code += "ADD_TABLE(table);\n";
        code += "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n";
        code += "ADD_EMPTY_LINE();\n";
        // Ten relative widths, one per header added below. The counts must match, or cells shift
        // into the wrong columns. The stock name gets 6 of the 17.4 total, about 34 percent.
        code += "float[] columnWidths = { 0.8f, 2.2f, 1.5f, 6f, 1.5f, 0.8f, 0.8f, 0.8f, 1.5f, 1.5f };\n";
        code += "table = new PdfPTable(columnWidths);\n";
        code += "table.setWidthPercentage(100);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Sıra&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Barkod&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;İsk1&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;İsk2&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;İsk3&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);\n";
        code += "ADD_TABLE_HEADER(table, &#34;Toplam&#34;);\n";
        // Marks the first row as a header row, which iText repeats on each page the table spans.
        code += "table.setHeaderRows(1);\n";
        // One barcode object is reused for every row, and its code is set again for each product.
        code += "BarcodeEAN bc13 = new BarcodeEAN();\n";
        code += "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n";
        code += "siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1));\n";
        // If anything in this block throws, a blank cell is added instead, so the following cells
        // stay in their columns.
        code += "try {bc13.setCodeType(Barcode.EAN13);bc13.setCode(item.getBarkod());\n";
        code += "ADD_TABLE_CELL_ALIGN_CENTER(table, bc13.createImageWithBarcode(cb, null, null));}\n";
        code += "catch (Exception e) {ADD_TABLE_CELL_ALIGN_CENTER(table, &#34; &#34;);}\n";
        code += "ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu());\n";
        code += "ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi());\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()));\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(item.getIskonto1()));\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(item.getIskonto2()));\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(item.getIskonto3()));\n";
        // The unit is appended right after the formatted quantity, with no space between them.
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim());\n";
        code += "ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirToplami()));\n";
        code += "}\n";
        code += "ADD_TABLE(table);\n";
        code += "ADD_EMPTY_LINE();\n";
        // Same per-rate accumulation as the dot-matrix script, but each rate is printed as one
        // right-aligned line.
        code += "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n";
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()) + &#34;         KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()));\n";
        code += "KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n";
        code += "KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();}\n";
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n";
        // Unlike the dot-matrix script, the untaxed total here is the order subtotal, not a sum of
        // line totals.
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n";
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.ind.Tutarı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n";
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));\n";
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplamı: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));\n";
        code += "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));\n";
        // The current balance comes from the customer record and takes no part in the computed
        // totals.
        code += "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));\n";
        code += "} catch (Exception e) {\n";
        code += "e.printStackTrace();\n";
        code += "throw e;\n";
        code += "}";
        return code;
    }
    public static islemDokumuItem getPDFPrintItem() {
        // Descriptor for the order screen, template 1, laser printer type, 25-point margins and a
        // 595 by 842 page, which is A4 portrait in points.
        islemDokumuItem item = new islemDokumuItem();
        item.setGorunenAd("Şablon 1 (PDF)");
        item.setEkran("siparis");
        item.setSablonNo(1);
        item.setKagitYonu(islemDokumuItem.PORTRAIT);
        item.setYazdirmaKodu(OrderTemplate1.getPDFCode());
        item.setYaziciTipi(islemDokumuItem.LASER); //PDF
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
}
