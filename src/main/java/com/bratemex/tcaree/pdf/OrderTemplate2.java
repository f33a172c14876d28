/*
 * Builds order print template number 2 in two forms: a fixed-column text script for a dot-matrix
 * printer and a table-based script for PDF output. Each form has a static factory that returns a
 * settings record holding the paper size, margins, printer type and the script text from the
 * matching code method. The scripts read the order through the name SIPARIS and write output only
 * through uppercase helper calls. Both scripts add up the per-rate VAT rows in the same way. An
 * instance keeps the order it was built with, once the base report has been set up with a file
 * name.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;

import java.util.ArrayList;

/**
 * The static factories and code methods need no instance or order; only the constructor ties the
 * template to a specific order.
 */
public class OrderTemplate2 extends ISummaryTemplate {
	/**
	 * Order being printed; the constructor reads it at once, so a null order fails there with a
	 * NullPointerException.
	 */
	private siparisItemForPrint master;
	/**
	 * Line items read from the order once, at construction time.
	 */
	private ArrayList<siparisDetayItemForPrint> detail;

	/**
	 * The base constructor runs with the output file name, then InitalizeReport runs, and only
	 * after that are the fields assigned, so master and detail are still null while the base
	 * initialisation runs.
	 */
	public OrderTemplate2(siparisItemForPrint master) {
		super("fatura.pdf");
		super.InitalizeReport();
		this.master = master;
		this.detail = this.master.getUrunBilgileri();
	}

	/**
	 * Settings record for the dot-matrix variant: portrait orientation, no continuous form, no
	 * page numbers, and the script from getDotMatrixCode().
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
		islemDokumuItem tmp = new islemDokumuItem();
		tmp.setGorunenAd("Şablon 2 (Nokta Vuruşlu)");
		tmp.setEkran("siparis");
		tmp.setSablonNo(2);
		tmp.setKagitYonu(islemDokumuItem.PORTRAIT);
		// The script string is stored as returned when the record is built, so a later change to
		// getDotMatrixCode() reaches only records created afterwards.
		tmp.setYazdirmaKodu(getDotMatrixCode());
		tmp.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
		tmp.setSurekliForm(islemDokumuItem.HAYIR);
		tmp.setSayfaNoGoster(islemDokumuItem.HAYIR);
		// Margins of 10 on every side, compared with 25 for the PDF variant.
		tmp.setSolBosluk(10);
		tmp.setSagBosluk(10);
		tmp.setUstBosluk(10);
		tmp.setAltBosluk(10);
		// Paper width 310 with height 842; the height matches the PDF variant while the width is
		// narrower.
		tmp.setKagitEni(310);
		tmp.setKagitBoyu(842);
		return tmp;
	}

	/**
	 * Settings record for the PDF variant. It differs from the dot-matrix record in display name,
	 * LASER printer type, script, margins and paper width, and it shares template number 2, screen
	 * "siparis" and the orientation and paging flags.
	 */
	public static islemDokumuItem getPDFPrintItem() {
		islemDokumuItem tmp = new islemDokumuItem();
		tmp.setGorunenAd("Şablon 2 (PDF)");
		tmp.setEkran("siparis");
		tmp.setSablonNo(2);
		tmp.setKagitYonu(islemDokumuItem.PORTRAIT);
		tmp.setYazdirmaKodu(getPDFCode());
		tmp.setYaziciTipi(islemDokumuItem.LASER);
		tmp.setSurekliForm(islemDokumuItem.HAYIR);
		tmp.setSayfaNoGoster(islemDokumuItem.HAYIR);
		tmp.setSolBosluk(25);
		tmp.setSagBosluk(25);
		tmp.setUstBosluk(25);
		tmp.setAltBosluk(25);
		tmp.setKagitEni(595);
		tmp.setKagitBoyu(842);
		return tmp;
	}

	/**
	 * Returns the dot-matrix script, which lays out text by padding each value to a fixed width.
	 * For stock codes 003, 006 and 009 the item name is cut to 26 characters to leave room for a
	 * bracketed count tag; other items keep up to 33. The tag multiplies the quantity by a factor
	 * chosen by customer code: for stock 003, a quantity of 5 gives (60pk) for customer 1520 and
	 * (120ad) for any other customer. Stock 009 prints seven spaces in place of the tag for
	 * customers other than 1395. A line with a positive first discount wraps to a second line
	 * showing the percentage and the discounted total.
	 */
	public static String getDotMatrixCode() {
		// Quotes inside the script are written as &#34;, the HTML entity for a double quote, so
		// the Java literal needs no escaping. New script string literals must use the same form.
		return "double KDVMatrahi, KDVToplami;\n" + 
				"KDVMatrahi = 0;\n" + 
				"KDVToplami = 0;\n\n" + 
				"ADD_NEW_LINE(5);\n" + 
				"ADD_NEW_LINE(PAD_LEFT(SIPARIS.getTarihDMY(), 55));\n" + 
				"ADD_NEW_LINE(PAD_LEFT(SIPARIS.getShortSaat(), 55));\n" + 
				"ADD_NEW_LINE(3);\n" + 
				"ADD_NEW_LINE(SIPARIS.getCariBilgileri().getCariAdiTR());\n" + 
				"if (!SIPARIS.getAciklama2TR().equals(&#34;&#34;))\n  " + 
				"\tADD_NEW_LINE(&#34;(&#34; + SIPARIS.getAciklama2TR() + &#34;)&#34;);\n" + 
				"ADD_NEW_LINE(SIPARIS.getCariBilgileri().getAdresTR());\n" + 
				"ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), 50));\n" + 
				"ADD_NEW_LINE(PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), 50));\n" + 
				"ADD_NEW_LINE(2);\n" + 
				"for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
				"	siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
				"  	if (item.getStokKodu().equals(&#34;003&#34;)){\n" +
				"        ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 26 ? 26 : item.getStokAdiTR().length()), 26));\n" +
				"        if (SIPARIS.getCariBilgileri().getCariKodu().equals(&#34;1520&#34;)){\n" +
				"          	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 12) + &#34;pk)&#34;);\n" +
				"        }else{\n" +
				"          	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 24) + &#34;ad)&#34;);\n" +
				"        }\n" +
				"    } else if (item.getStokKodu().equals(&#34;006&#34;)){\n"+
				"        ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 26 ? 26 : item.getStokAdiTR().length()), 26));\n" +
				"        if (SIPARIS.getCariBilgileri().getCariKodu().equals(&#34;1520&#34;) || SIPARIS.getCariBilgileri().getCariKodu().equals(&#34;1395&#34;) || SIPARIS.getCariBilgileri().getCariKodu().equals(&#34;1534&#34;)){\n"+
				"	      	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 12) + &#34;pk)&#34;);\n" +
				"        }else{\n" +
				"          	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 24) + &#34;ad)&#34;);\n" +
				"        }\n" +
				"    } else if (item.getStokKodu().equals(&#34;009&#34;)){\n" +
				"        ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 26 ? 26 : item.getStokAdiTR().length()), 26));\n" +
				"        if (SIPARIS.getCariBilgileri().getCariKodu().equals(&#34;1395&#34;)){\n" +
				"          	ADD_TEXT(&#34;(&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getMiktar() * 2) + &#34;pk)&#34;);\n" +
				"        }else{\n" +
				"          	ADD_TEXT(&#34;       &#34;);\n" +
				"        }\n" +
				"    } else {\n" + 
				"     	ADD_TEXT(PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 33 ? 33 : item.getStokAdiTR().length()), 33));\n" + 
				"    }\n" + 
				"  	ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()), 6) + PAD_LEFT(String.valueOf(item.getBirimFiyat()), 6));\n" + 
				"  	if (item.getIskonto1() > 0){\n" +
				"      	ADD_NEW_LINE();\n" +
				"      	ADD_TEXT(PAD_LEFT(&#34;iskonto %&#34; + item.getIskonto1(), 40) + &#34;          &#34; + PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutarIskonto1())), 10));\n" +
				"    }else{\n" +
				"      	ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" + 
				"    }\n" +
				"  	ADD_NEW_LINE();\n" + 
				"}\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));\n" + 
				"ADD_NEW_LINE();\n\n" +
				"for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" + 
				"  	ADD_NEW_LINE(PAD_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), 30) + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), 30));\n" + 
				"    KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" + 
				"    KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" + 
				"}\n" +
				"\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;__________________________________&#34;, 60));\n" + 
				"ADD_NEW_LINE();\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 55));\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;Fat.ind.Tutari: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 55));\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 55));\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 55));\n" + 
				"ADD_NEW_LINE(PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 55));\n" + 
				"ADD_NEW_LINE(&#34;Yalniz &#34; + NUMBER_TO_TEXT(SIPARIS.getOdenecekTutar()));";
	}

	/**
	 * Returns the PDF script, which builds iText PdfPTable tables. A borderless two-cell header
	 * puts the customer code and name on the left and the date and time on the right. Then comes a
	 * six-column item table whose relative widths, from 0.8 to 6, give the name column the most
	 * room. setHeaderRows(1) marks the first row as a header so it repeats when the table runs
	 * over several pages. Row numbers start at 1 because of i + 1, and the amount column shows
	 * each line's satirAraToplami rather than the toplamTutar values that the dot-matrix script
	 * prints.
	 */
	public static String getPDFCode() {
		// After the tables, each VAT rate row prints its base and tax and adds them to KDVMatrahi
		// and KDVToplami. The grand total is the sum of the two, so rows with base 100 and tax 1
		// and with base 200 and tax 36 give 300, 37 and 337. The script ends with the customer's
		// balance, where the dot-matrix script ends with NUMBER_TO_TEXT of the payable amount.
		return "double KDVMatrahi, KDVToplami;\n" + 
				"KDVMatrahi = 0;\n" + 
				"KDVToplami = 0;\n\n" + 
				"ADD_TITLE_TEXT_ALIGN_CENTER(&#34;İŞLEM DÖKÜMÜ&#34;);\n" + 
				"ADD_EMPTY_LINE();\n" + 
				"PdfPTable table = new PdfPTable(2);\n" + 
				"table.setWidthPercentage(100);\n" + 
				"ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim());\n" + 
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34; &#34; + SIPARIS.getShortSaat());\n" + 
				"ADD_TABLE(table);\n" + 
				"ADD_NORMAL_TEXT(SIPARIS.getAciklama1());\n" + 
				"\n" + 
				"float[] columnWidths = { 0.8f, 2.2f, 6f, 1.5f, 1.5f, 1.5f };\n" + 
				"table = new PdfPTable(columnWidths);\n" + 
				"table.setWidthPercentage(100);\n" + 
				"ADD_TABLE_HEADER(table, &#34;Sira&#34;);\n" + 
				"ADD_TABLE_HEADER(table, &#34;Stok Kodu&#34;);\n" + 
				"ADD_TABLE_HEADER(table, &#34;Stok Adi&#34;);\n" + 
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
				"ADD_EMPTY_LINE();\n" + 
				"\n" + 
				"for (int i=0; i < SIPARIS.getKDVBilgileri().size(); i++){\n" + 
				"  ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()) + &#34;         KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()));\n" + 
				"  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" + 
				"  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" + 
				"}\n" + 
				"\n" + 
				"ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;__________________________________&#34;);\n" + 
				"ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDVsiz Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), 10));\n" + 
				"ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Fat.ind.Tutari: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100)), 10));\n" + 
				"ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Matrahi: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), 10));\n" + 
				"ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;KDV Toplami: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), 10));\n" + 
				"ADD_NORMAL_TEXT_ALIGN_RIGHT(&#34;Genel Toplam: &#34; + PAD_LEFT(FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), 10));\n" + 
				"ADD_NORMAL_TEXT(&#34;Güncel Bakiyeniz: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getCariBilgileri().getBakiye()));";
	}
}
