/*
 * Holds print template 6 for orders in two forms, a dot-matrix form and a PDF form. Each static
 * getter builds an islemDokumuItem from paper settings and a script text. The scripts read the
 * order as SIPARIS and call helpers such as ADD_NEW_LINE, PAD_LEFT or ADD_TABLE, but nothing here
 * runs them. getDotMatrixPrintItem embeds getDotMatrixCode and getPDFPrintItem embeds getPDFCode,
 * so a script change reaches both the item and any direct caller. The constructor is separate from
 * these getters: it sets up an A6 report named "fatura.pdf" and keeps the order and its product
 * list.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * Fatura Şablonu 6 (A6 boyutu)
 */
public class OrderTemplate6 extends ISummaryTemplate{

  /**
   * The order given to the constructor; the script texts name the order SIPARIS and never refer to
   * this field.
   */
  private siparisItemForPrint master;
  /**
   * Filled once from master.getUrunBilgileri() in the constructor, so it holds whatever list that
   * getter returned at that moment.
   */
  private ArrayList<siparisDetayItemForPrint> detail;

  public OrderTemplate6(siparisItemForPrint master) {
    // Java requires the base constructor to run first, so the output name is set before
    // InitalizeReport applies the page settings.
    super("fatura.pdf");

    // A6 page with 5-point margins on all four sides, the same size and margins that
    // getPDFPrintItem records for this template.
    super.InitalizeReport(PageSize.A6, 5.0F, 5.0F, 5.0F, 5.0F, false);

    this.master = master;
    // master must not be null, or this dereference throws a NullPointerException while the object
    // is being built.
    this.detail = this.master.getUrunBilgileri();
  }

  // returns dot matrix print item
  public static islemDokumuItem getDotMatrixPrintItem() {

    // Each call builds a new item, so callers never share or change one another's settings.
    islemDokumuItem result = new islemDokumuItem();

    result.setGorunenAd("Şablon 6 (Nokta Vuruşlu)");
    result.setEkran("siparis");
    result.setSablonNo(6);
    result.setKagitYonu(islemDokumuItem.PORTRAIT);
    // The script right-pads the date and time to column 55 and prints the customer name. A
    // non-empty second description follows in parentheses, then the address, with district/city
    // and tax office right-aligned to 50. Product names are cut to 26 characters for stock codes
    // 003 and 006 and to 33 for all others. For those two codes the quantity is multiplied and
    // appended: by 12 as "pk" for customer code 1520, otherwise by 24 as "ad". For example,
    // quantity 2 for another customer prints "(48ad)".
    result.setYazdirmaKodu(getDotMatrixCode());
    // In each product row, quantity and unit price are padded to 6 each. A positive first discount
    // starts a new line with the percent and the discounted total; otherwise the plain line total
    // ends the row. Each VAT rate prints its base and amount and adds them into KDVMatrahi and
    // KDVToplami. Genel Toplam prints their sum, while the amount written in words after "Yalniz"
    // comes from getOdenecekTutar instead.
    result.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
    result.setSurekliForm(islemDokumuItem.HAYIR);
    result.setSayfaNoGoster(islemDokumuItem.HAYIR);
    // The dot-matrix item uses 10-point margins on every side, against 5 for the PDF item.
    result.setSolBosluk(10);
    result.setSagBosluk(10);
    result.setUstBosluk(10);
    result.setAltBosluk(10);
    // Width 310 by height 842; 842 is the A4 height in points, while the width is about half of
    // A4.
    result.setKagitEni((float) 310);
    result.setKagitBoyu((float) 842);

    return result;
  }
  
  // returns pdf print item
  public static islemDokumuItem getPDFPrintItem() {

    // Differs from the dot-matrix item only in name, printer type, margins, paper size and
    // embedded script.
    islemDokumuItem result = new islemDokumuItem();

    result.setGorunenAd("Şablon 6 (PDF)");
    result.setEkran("siparis");
    result.setSablonNo(6);
    result.setKagitYonu(islemDokumuItem.PORTRAIT);
    // The PDF script lays the order out as iText tables and aligned text rather than fixed-width
    // columns.
    result.setYazdirmaKodu(getPDFCode());
    result.setYaziciTipi(islemDokumuItem.LASER);
    result.setSurekliForm(islemDokumuItem.HAYIR);
    result.setSayfaNoGoster(islemDokumuItem.HAYIR);
    result.setSolBosluk(5);
    result.setSagBosluk(5);
    result.setUstBosluk(5);
    result.setAltBosluk(5);
    // 297 by 420 points is the A6 size, which matches the page the constructor creates.
    result.setKagitEni((float)297);
    result.setKagitBoyu((float)420);

    return result;
  }  

  // returns dot matrix code
  public static String getDotMatrixCode() {

    // The returned text is a script and is not run here. Double quotes inside it are written as
    // &#34;, and any new script text should use the same form.
    return  "double KDVMatrahi, KDVToplami;"  + "\n"+
            "KDVMatrahi = 0;"  + "\n"+
            "KDVToplami = 0;"  + "\n"+
            ""  + "\n"+
            "ADD_NEW_LINE(3);"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));"  + "\n"+
            "ADD_NEW_LINE(3);"  + "\n"+
            "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getCariAdiTR());"  + "\n"+
            "if (!SIPARIS.getAciklama2TR().equals(&#34;&#34;))"  + "\n"+
           	"  	ADD_NEW_LINE(&#34;(&#34; + SIPARIS.getAciklama2TR() + &#34;)&#34;);"  + "\n"+
            "ADD_NEW_LINE();"  + "\n"+
            "ADD_NEW_LINE(SIPARIS.getCariBilgileri().getAdresTR());"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));"  + "\n"+
            "ADD_NEW_LINE(2);"  + "\n"+
            "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {"  + "\n"+
            "	siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);"  + "\n"+
            "  	if (item.getStokKodu().equals(&#34;003&#34;) || item.getStokKodu().equals(&#34;006&#34;)){"  + "\n"+
            "        ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 26 ? 26 : item.getStokAdiTR().length()), 26));"  + "\n"+
            "        if (SIPARIS.getCariBilgileri().getCariKodu().equals(&#34;1520&#34;)){"  + "\n"+
            "          	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 12) + &#34;pk)&#34;);"  + "\n"+
            "        }else{"  + "\n"+
            "          	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 24) + &#34;ad)&#34;);"  + "\n"+
            "        }"  + "\n"+
            "    } else {"  + "\n"+
            "     	ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 33 ? 33 : item.getStokAdiTR().length()), 33));"  + "\n"+
            "    }"  + "\n"+
            "  	ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 6) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 6));"  + "\n"+
            "  	if (item.getIskonto1() > 0){"  + "\n"+
            "      	ADD_NEW_LINE();"  + "\n"+
            "      	ADD_TEXT(PAD_LEFT(&#34;iskonto %&#34; + item.getIskonto1(), 40) + &#34;          &#34; + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));"  + "\n"+
            "    }else{"  + "\n"+
            "      	ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));"  + "\n"+
            "    }"  + "\n"+
            "  	ADD_NEW_LINE();"  + "\n"+
            "}"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));"  + "\n"+
            "ADD_NEW_LINE();"  + "\n"+
            "\n"+
            "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){"  + "\n"+
            "  	ADD_NEW_LINE(PAD_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30) + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 30));"  + "\n"+
            "    KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();"  + "\n"+
            "    KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();"  + "\n"+
            "}"  + "\n"+
            "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));"  + "\n"+
            "ADD_NEW_LINE();"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 55));"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;Fat.ind.Tutari: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getFaturaIskontoTutari()), 55));"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 55));"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 55));"  + "\n"+
            "ADD_NEW_LINE(PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 55));"  + "\n"+
            "ADD_NEW_LINE(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));";
  }

  // returns pdf code
  public static String getPDFCode() {

    // A borderless two-cell table puts the customer code and name on the left and the date and
    // time on the right. The product table's widths are relative: they sum to 13.8, so Stok Adı
    // gets about 43%. setHeaderRows(1) repeats the header row on each page, and row numbers start
    // at 1. Fat.ind.Tutari is computed as AraToplam * (Iskonto / 100), for example 200 at 10 gives
    // 20, whereas the dot-matrix script reads getFaturaIskontoTutari. The payment line appears
    // only when OdemeBilgileri is not null; the balance line always prints.
    return  "double KDVMatrahi, KDVToplami;" + "\n" +
            "KDVMatrahi = 0;" + "\n" +
            "KDVToplami = 0;" + "\n" +
            "" + "\n" +
            "PdfPTable table = new PdfPTable(2);" + "\n" +
            "table.setWidthPercentage(100);"  + "\n" +
            "ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());" + "\n" +
            "ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());" + "\n" +
            "ADD_TABLE(table);" + "\n" +
            "ADD_NORMAL_TEXT(SIPARIS.getAciklama1());" + "\n" +
            "ADD_EMPTY_LINE();" + "\n" +
            "" + "\n" +
            "// list all the products sold to the customer" + "\n" +
            "float[] columnWidths = { 0.9f, 2.2f, 6f, 1.7f, 1.5f, 1.5f };" + "\n" +
            "// create PDF table with the given widths" + "\n" +
            "table = new PdfPTable(columnWidths);" + "\n" +
            "// set table width a percentage of the page width" + "\n" +
            "table.setWidthPercentage(100);" + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Sıra&#34;, FONT_SMALL_BOLD8);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Stok Adı&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Miktar&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Br. Fiyat&#34;);"  + "\n" +
            "ADD_TABLE_HEADER(table, &#34;Tutar&#34;);"  + "\n" +
            "table.setHeaderRows(1);" + "\n" +
            "" + "\n" +
            "for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {" + "\n" +
            "  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, String.valueOf(i + 1), FONT_SMALL8);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_CENTER(table, item.getStokKodu(), FONT_SMALL8);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_LEFT(table, item.getStokAdi(), FONT_SMALL8);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);" + "\n" +
            "  ADD_TABLE_CELL_ALIGN_RIGHT(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);" + "\n" +
            "}" + "\n" +
            "" + "\n" +
            "ADD_TABLE(table);" + "\n" +
            "ADD_EMPTY_LINE();" + "\n" +
            "" + "\n" +
            "for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){" + "\n" +
            "  ADD_TEXT_ALIGN_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()) + &#34;         KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);" + "\n" +
            "  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();" + "\n" +
            "  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();" + "\n" +
            "}" + "\n" +
            "" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.ind.Tutari: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahi: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplami: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));" + "\n" +
            "ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));" + "\n" +
            "if (SIPARIS.getOdemeBilgileri() != null) {" + "\n" +
            "  ADD_NORMAL_TEXT(&#34;Ödeme: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getOdemeBilgileri().getTutar()));" + "\n" +
            "}" + "\n" +
            "ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
  } 
}
