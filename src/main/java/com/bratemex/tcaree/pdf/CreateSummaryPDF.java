/*
 * Chooses the print format item for each kind of document and renders it through one shared
 * SummaryTemplate. The get…PrintItem methods map a template number or report type to a template
 * class and fall back to a fixed default. Generate takes a chosen islemDokumuItem and copies its
 * paper settings onto the shared template. It then builds the page rectangle and runs the item's
 * script against the given data sources. Every getter at the bottom reads that same shared
 * template, so they report the results of the most recent Generate call.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.Global;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.RectangleReadOnly;

import java.io.File;
import java.util.List;

public class CreateSummaryPDF {

    /**
     * Created on the first Generate call and reused after that. Only getLastGeneratedPDFFile
     * checks it for null; the other getters throw NullPointerException if they are called before
     * any Generate.
     */
    private static SummaryTemplate sTemp;

    public static File getLastGeneratedPDFFile() {
        if (sTemp != null) return sTemp._pdfFile;
        else return null;
    }

    /**
     * Template numbers 1 through 21 map to their own classes. Any other value, including 0,
     * negative numbers and 22 or more, falls back to OrderTemplate1.
     */
    public static islemDokumuItem getOrderPDFPrintItem(int templateNo) {
        islemDokumuItem item;
        switch (templateNo) {
            case 1:
                item = OrderTemplate1.getPDFPrintItem();
                break;
            case 2:
                item = OrderTemplate2.getPDFPrintItem();
                break;
            case 3:
                item = OrderTemplate3.getPDFPrintItem();
                break;
            case 4:
                item = OrderTemplate4.getPDFPrintItem();
                break;
            case 5:
                item = OrderTemplate5.getPDFPrintItem();
                break;
            case 6:
                item = OrderTemplate6.getPDFPrintItem();
                break;
            case 7:
                item = OrderTemplate7.getPDFPrintItem();
                break;
            case 8:
                item = OrderTemplate8.getPDFPrintItem();
                break;
            case 9:
                item = OrderTemplate9.getPDFPrintItem();
                break;
            case 10:
                item = OrderTemplate10.getPDFPrintItem();
                break;
            case 11:
                item = OrderTemplate11.getPDFPrintItem();
                break;
            case 12:
                item = OrderTemplate12.getPDFPrintItem();
                break;
            case 13:
                item = OrderTemplate13.getPDFPrintItem();
                break;
            case 14:
                item = OrderTemplate14.getPDFPrintItem();
                break;
            case 15:
                item = OrderTemplate15.getPDFPrintItem();
                break;
            case 16:
                item = OrderTemplate16.getPDFPrintItem();
                break;
            case 17:
                item = OrderTemplate17.getPDFPrintItem();
                break;
            case 18:
                item = OrderTemplate18.getPDFPrintItem();
                break;
            case 19:
                item = OrderTemplate19.getPDFPrintItem();
                break;
            case 20:
                item = OrderTemplate20.getPDFPrintItem();
                break;
            case 21:
                item = OrderTemplate21.getPDFPrintItem();
                break;
            default:
                item = OrderTemplate1.getPDFPrintItem();
                break;
        }
        return item;
    }

    /**
     * Uses the same number-to-class mapping as getOrderPDFPrintItem. Adding a template means
     * updating both switches, or the PDF and dot-matrix choices will disagree.
     */
    public static islemDokumuItem getOrderDotMatrixPrintItem(int templateNo) {
        islemDokumuItem item;
        switch (templateNo) {
            case 1:
                item = OrderTemplate1.getDotMatrixPrintItem();
                break;
            case 2:
                item = OrderTemplate2.getDotMatrixPrintItem();
                break;
            case 3:
                item = OrderTemplate3.getDotMatrixPrintItem();
                break;
            case 4:
                item = OrderTemplate4.getDotMatrixPrintItem();
                break;
            case 5:
                item = OrderTemplate5.getDotMatrixPrintItem();
                break;
            case 6:
                item = OrderTemplate6.getDotMatrixPrintItem();
                break;
            case 7:
                item = OrderTemplate7.getDotMatrixPrintItem();
                break;
            case 8:
                item = OrderTemplate8.getDotMatrixPrintItem();
                break;
            case 9:
                item = OrderTemplate9.getDotMatrixPrintItem();
                break;
            case 10:
                item = OrderTemplate10.getDotMatrixPrintItem();
                break;
            case 11:
                item = OrderTemplate11.getDotMatrixPrintItem();
                break;
            case 12:
                item = OrderTemplate12.getDotMatrixPrintItem();
                break;
            case 13:
                item = OrderTemplate13.getDotMatrixPrintItem();
                break;
            case 14:
                item = OrderTemplate14.getDotMatrixPrintItem();
                break;
            case 15:
                item = OrderTemplate15.getDotMatrixPrintItem();
                break;
            case 16:
                item = OrderTemplate16.getDotMatrixPrintItem();
                break;
            case 17:
                item = OrderTemplate17.getDotMatrixPrintItem();
                break;
            case 18:
                item = OrderTemplate18.getDotMatrixPrintItem();
                break;
            case 19:
                item = OrderTemplate19.getDotMatrixPrintItem();
                break;
            case 20:
                item = OrderTemplate20.getDotMatrixPrintItem();
                break;
            case 21:
                item = OrderTemplate21.getDotMatrixPrintItem();
                break;
            default:
                item = OrderTemplate1.getDotMatrixPrintItem();
                break;
        }
        return item;
    }

    /**
     * Numbers 1 to 3 select their own templates; every other value gives PaymentTemplate1.
     */
    public static islemDokumuItem getPaymentPDFPrintItem(int templateNo) {
        islemDokumuItem item;
        switch (templateNo) {
            case 1:
                item = PaymentTemplate1.getPDFPrintItem();
                break;
            case 2:
                item = PaymentTemplate2.getPDFPrintItem();
                break;
            case 3:
                item = PaymentTemplate3.getPDFPrintItem();
                break;
            default:
                item = PaymentTemplate1.getPDFPrintItem();
                break;
        }
        return item;
    }

    public static islemDokumuItem getPaymentDotMatrixPrintItem(int templateNo) {
        islemDokumuItem item;
        switch (templateNo) {
            case 1:
                item = PaymentTemplate1.getDotMatrixPrintItem();
                break;
            case 2:
                item = PaymentTemplate2.getDotMatrixPrintItem();
                break;
            case 3:
                item = PaymentTemplate3.getDotMatrixPrintItem();
                break;
            default:
                item = PaymentTemplate1.getDotMatrixPrintItem();
                break;
        }
        return item;
    }

    /**
     * templateNo is not read, so every value returns the CountTemplate1 PDF item.
     */
    public static islemDokumuItem getCountPDFPrintItem(int templateNo) {
        islemDokumuItem item;
        item = CountTemplate1.getPDFPrintItem();
        return item;
    }

    public static islemDokumuItem getCountDotMatrixPrintItem(int templateNo) {
        islemDokumuItem item;
        item = CountTemplate1.getDotMatrixPrintItem();
        return item;
    }

    /**
     * templateNo is not read; every value returns the StockTransferTemplate1 item.
     */
    public static islemDokumuItem getTransferTalepPDFPrintItem(int templateNo) {
        islemDokumuItem item;
        item = StockTransferTemplate1.getPDFPrintItem();
        return item;
    }

    public static islemDokumuItem getTransferTalepDotMatrixPrintItem(int templateNo) {
        islemDokumuItem item;
        item = StockTransferTemplate1.getDotMatrixPrintItem();
        return item;
    }

    /**
     * GunSonu and PlasiyerGunSonu share one template, and so do the two Kumulatif types. Any
     * unlisted report type gets GunSonuTemplate1. A null rtype makes the enum switch throw
     * NullPointerException.
     */
    public static islemDokumuItem getRaporPDFPrintItem(Global.ReportTypes rtype) {
        islemDokumuItem item;
        switch (rtype) {
            case StokHareketleri:
                item = StokHareketleriTemplate1.getPDFPrintItem();
                break;
            case CariHareketleri:
                item = CariHareketleriTemplate1.getPDFPrintItem();
                break;
            case GunSonu:
            case PlasiyerGunSonu:
                item = GunSonuTemplate1.getPDFPrintItem();
                break;
            case KumulatifStokHareket:
            case KumulatifStokHareketZiyaret:
                item = KumulatifStokHareketleriTemplate1.getPDFPrintItem();
                break;
            case StokTanimlari:
                item = StokTanimlariTemplate1.getPDFPrintItem();
                break;
            case CariTanimlari:
                item = CariTanimlariTemplate1.getPDFPrintItem();
                break;
            default:
                item = GunSonuTemplate1.getPDFPrintItem();
                break;
        }
        return item;
    }

    /**
     * Mirrors the mapping in getRaporPDFPrintItem case for case, so both outputs stay paired for
     * each report type.
     */
    public static islemDokumuItem getRaporDotMatrixPrintItem(Global.ReportTypes rtype) {
        islemDokumuItem item;
        switch (rtype) {
            case StokHareketleri:
                item = StokHareketleriTemplate1.getDotMatrixPrintItem();
                break;
            case CariHareketleri:
                item = CariHareketleriTemplate1.getDotMatrixPrintItem();
                break;
            case GunSonu:
            case PlasiyerGunSonu:
                item = GunSonuTemplate1.getDotMatrixPrintItem();
                break;
            case KumulatifStokHareket:
            case KumulatifStokHareketZiyaret:
                item = KumulatifStokHareketleriTemplate1.getDotMatrixPrintItem();
                break;
            case StokTanimlari:
                item = StokTanimlariTemplate1.getDotMatrixPrintItem();
                break;
            case CariTanimlari:
                item = CariTanimlariTemplate1.getDotMatrixPrintItem();
                break;
            default:
                item = GunSonuTemplate1.getDotMatrixPrintItem();
                break;
        }
        return item;
    }

    public static <T> void Generate(islemDokumuItem format, String pdfOutFile, DataSourceList<?> dataSources) {
        try {
            // The first call builds the template with this file name. Later calls only rename it,
            // so state set by an earlier call stays on sTemp unless the lines below overwrite it.
            if (sTemp == null) sTemp = new SummaryTemplate(pdfOutFile);
            else sTemp.setPDFFileName(pdfOutFile);
            // Paper settings are copied to sTemp so the getters below can report them. The width
            // and height are stored before any rotation.
            sTemp.isContinuousForm = format.getSurekliForm() == islemDokumuItem.EVET;
            sTemp.paperHeight = format.getKagitBoyu();
            sTemp.paperWidth = format.getKagitEni();
            Rectangle pageSize = new RectangleReadOnly(format.getKagitEni(), format.getKagitBoyu());
            // Landscape swaps the two sides: 595 by 842 becomes 842 by 595.
            if (format.getKagitYonu().equals(islemDokumuItem.LANDSCAPE)) pageSize = pageSize.rotate();
            String code = format.getYazdirmaKodu();
            // A null list or one with no entries swaps the format's script for a fixed notice
            // script, so the output shows a message instead of running a script with no data.
            if (dataSources != null && dataSources.DataSourceList.size() != 0)
                code = format.getYazdirmaKodu();
            else
                code = "ADD_TEXT(&#34;!!! Yazdırılacak Veri Bulunamadı !!!\\n!!! No Data Found !!!&#34;);";
            // Margins are passed in the order left, right, top, bottom. The last argument is true
            // for every printer type except LASER, for example DOT_MATRIX.
            sTemp.GenerateDocument(dataSources, code, pageSize, format.getSolBosluk(), format.getSagBosluk(), format.getUstBosluk(), format.getAltBosluk(), format.getSayfaNoGoster() == islemDokumuItem.EVET, format.getYaziciTipi() != islemDokumuItem.LASER);
        } catch (Exception ex) {
            // Every failure is printed and swallowed. Callers get no error, and the getters keep
            // returning whatever state sTemp holds.
            ex.printStackTrace();
        }
    }

    /**
     * Requires an earlier Generate call, because sTemp is created only there.
     */
    public static String getLastDotMatrixText() {
        return sTemp.dotMatrixString;
    }

    public static List<byte[]> getLastDotMatrixTextArray() {
        return sTemp.dotMatrixStringByteArray;
    }

    /**
     * Like the other getters here, this reads the shared template and needs Generate to have run
     * first.
     */
    public static IPDFTemplate.DotMatrixPrinterTypes getDotMatrixPrinterType() {
        return sTemp.dotMatrixPrinterTypes;
    }

    /**
     * Returns true when the last format's getSurekliForm equaled EVET.
     */
    public static boolean getPaperIsContinuousForm() {
        return sTemp.isContinuousForm;
    }

    /**
     * Returns the unrotated paper height of the last format, even if that format was landscape.
     */
    public static float getPaperHeight() {
        return sTemp.paperHeight;
    }

    /**
     * Returns the unrotated paper width, so for landscape output it is the page's short side.
     */
    public static float getPaperWidth() {
        return sTemp.paperWidth;
    }
}
