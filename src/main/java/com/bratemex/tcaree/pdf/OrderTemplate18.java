/*
 * Builds print template 18 for the order ("siparis") screen in two forms: dot-matrix text and a
 * PDF table layout. Each form is described by an islemDokumuItem. That item carries a script
 * string from getDotMatrixCode or getPDFCode. The strings are only returned here, never run. They
 * read the order through SIPARIS and call upper-case helpers such as PAD_LEFT and ADD_TABLE that
 * the scripts do not define, so whatever evaluates them has to supply those names. The constructor
 * sets up an A5 report through ISummaryTemplate with the same margins the PDF item records.
 */
package com.bratemex.tcaree.pdf;

import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.PageSize;

import java.util.ArrayList;

/**
 * Template object for one order; the static methods below need no instance and can be called
 * before any order is chosen.
 */
public class OrderTemplate18 extends ISummaryTemplate {
	
	/**
	 * Order being printed, kept from the constructor argument.
	 */
	private siparisItemForPrint master;
	/**
	 * Product lines of the order, taken as the list that master.getUrunBilgileri() returns when
	 * the constructor runs.
	 */
	private ArrayList<siparisDetayItemForPrint> detail;	
	
	/**
	 * The super call must come first in a Java constructor; the report is initialised before the
	 * order fields are set.
	 */
	public OrderTemplate18(siparisItemForPrint master) {
		super("fatura.pdf");
		// The four numbers match the left, right, top and bottom margins 20, 20, 100 and 25 in
		// getPDFPrintItem, so a change here should be made there too.
		super.InitalizeReport(PageSize.A5, 20, 20, 100, 25, false);
		this.master = master;
		detail = this.master.getUrunBilgileri();	
		// Inherited flag, cleared for this template.
		hasLastSpace = false;
	}

	/**
	 * Describes the dot-matrix form: portrait, not continuous form, no page numbers, margins of 10
	 * on every side, with the text script from getDotMatrixCode as its print code.
	 */
	public static islemDokumuItem getDotMatrixPrintItem() {
		islemDokumuItem item= new islemDokumuItem();
		
		item.setGorunenAd("Şablon 18 (Nokta Vuruşlu)");
		item.setEkran("siparis");
		item.setSablonNo(18);
		item.setKagitYonu(islemDokumuItem.PORTRAIT);
		item.setYazdirmaKodu(getDotMatrixCode());
		item.setYaziciTipi(islemDokumuItem.DOT_MATRIX);
		item.setSurekliForm(islemDokumuItem.HAYIR);
		
		item.setSayfaNoGoster(islemDokumuItem.HAYIR);
		item.setSolBosluk(10);
		item.setSagBosluk(10);
		item.setUstBosluk(10);
		item.setAltBosluk(10);				
		 
		// Paper is 310 wide by 842 high, narrower than the 420 by 595 of the PDF form.
		item.setKagitEni(310f);
		item.setKagitBoyu(842f);
				
		return item;
	}
	
	/**
	 * Describes the PDF form for a laser printer, with the table script from getPDFCode. The
	 * margins repeat the values given to InitalizeReport in the constructor.
	 */
	public static islemDokumuItem getPDFPrintItem() {
		islemDokumuItem item= new islemDokumuItem();
		
		item.setGorunenAd("Şablon 18 (PDF)");
		item.setEkran("siparis");
		item.setSablonNo(18);
		item.setKagitYonu(islemDokumuItem.PORTRAIT);
		item.setYazdirmaKodu(getPDFCode());
		item.setYaziciTipi(islemDokumuItem.LASER);
		item.setSurekliForm(islemDokumuItem.HAYIR);
		
		item.setSayfaNoGoster(islemDokumuItem.HAYIR);
		item.setSolBosluk(20);
		item.setSagBosluk(20);
		item.setUstBosluk(100);
		item.setAltBosluk(25);				
		 
		// 420 by 595 is the size of iText's PageSize.A5, the page the constructor uses.
		item.setKagitEni(420f);
		item.setKagitBoyu(595f);
				
		return item;
	}

	/**
	 * Returns a script that lays out pages of 43 rows and 57 usable columns, since 58 minus the
	 * left space of 1 leaves 57. The header is built once: date and time, the customer name
	 * wrapped at 57 columns, the address wrapped at 45, then district/city and tax office lines.
	 * It is reprinted at the top of each page. Rows per page left for items are 43 minus header
	 * rows minus the bottom space of 7 minus 14 footer rows. With a 12-row header that gives 10
	 * item rows.
	 */
	public static String getDotMatrixCode() {
		String output;
		
		// Each item takes one row, or two rows when Iskonto1 is above zero. Before an item is
		// printed, a new page starts when it is the first item or when it would pass the item
		// limit. The old page is then filled with blank lines up to row 43 and the header is
		// printed again. An item row is 1 + 25 + 10 + 10 + 10 = 56 columns: the name is cut to 25
		// characters, then quantity with unit, unit price and total. On a discounted item, the
		// discount text padded to 40 and the total go on the second row.
		output = "int totalColumnCount = 58, satir = 0, totalRowCount = 43, detailRowCountPerPage, leftSpace = 1, topSpace = 1, bottomSpace = 7, pageRow;\n" + 
				"double KDVMatrahi, KDVToplami, KDVsizToplam, IskontoToplami;\n"+
				"String ustBilgi, pstr, altBilgi;\n" + 
				"String[] lines;\n" + 
				"KDVMatrahi = 0;\n" + 
				"KDVToplami = 0;\n" + 
				"KDVsizToplam = 0;\n" + 
				"IskontoToplami = 0;\n" + 
				"totalColumnCount -= leftSpace;\n" + 
				"\n" +
				"ustBilgi = REPEAT_STRING(NEW_LINE_CODE, topSpace);\n" +
				"ustBilgi += PAD_LEFT(SIPARIS.getTarihDMY(), totalColumnCount) + NEW_LINE_CODE;\n" + 
				"ustBilgi += PAD_LEFT(SIPARIS.getShortSaat(), totalColumnCount) + NEW_LINE_CODE;\n" + 

				"ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 3);\n" + 
				"\n" +
				"lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getCariAdiTR(), totalColumnCount));\n" + 
				"for (int i = 0; i < lines.length; i++)\n" +
				"  ustBilgi += PAD_LEFT(&#34; &#34;, leftSpace) + lines[i] + NEW_LINE_CODE;\n" +
				"\n" +
				"lines = LIST_TO_ARRAY(PARSE_STRING(SIPARIS.getCariBilgileri().getAdresTR(), totalColumnCount - 12));\n" + 
				"for (int i = 0; i < lines.length; i++) \n" +
				"  ustBilgi += PAD_LEFT(&#34; &#34;, leftSpace) + lines[i] + NEW_LINE_CODE;\n" +
				"\n" +
				"ustBilgi += PAD_LEFT(SIPARIS.getCariBilgileri().getIlceTR() + &#34; / &#34; + SIPARIS.getCariBilgileri().getIlTR(), totalColumnCount) + NEW_LINE_CODE;\n" + 
				"ustBilgi += PAD_LEFT(SIPARIS.getCariBilgileri().getVergiDaireTR() + &#34;   &#34; + SIPARIS.getCariBilgileri().getVergiNo(), totalColumnCount) + NEW_LINE_CODE;\n" +
				"ustBilgi += REPEAT_STRING(NEW_LINE_CODE, 2);\n" + 

				"pageRow = LINE_COUNT(ustBilgi);\n" + 
				"detailRowCountPerPage = totalRowCount - pageRow - bottomSpace - 14;/*Burası fatura alt bilgideki satır sayısı*/\n" +
				"\n" +
				"for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
				"  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" + 
				"  int itemRows = item.getIskonto1() > 0 ? 2 : 1;\n" +
				"  if (satir == 0 || pageRow + itemRows > LINE_COUNT(ustBilgi) + detailRowCountPerPage){\n" + 
				"    if (satir > 0)\n" + 
				"      ADD_NEW_LINE(REPEAT_STRING(NEW_LINE_CODE, totalRowCount - pageRow));\n" +
				"    ADD_NEW_LINE(ustBilgi);\n" + 
				"    pageRow = LINE_COUNT(ustBilgi);\n" + 
				"  }\n" + 
				"  ADD_TEXT(PAD_LEFT(&#34; &#34;, leftSpace) + PAD_RIGHT(item.getStokAdiTR().substring(0, item.getStokAdiTR().length() > 25 ? 25 : item.getStokAdiTR().length()), 25));\n" + 
				"  ADD_TEXT(PAD_LEFT(String.valueOf(item.getMiktar()) + item.getBirim(), 10));\n" + 
				"  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_PROGRAM_DIGIT(item.getBirimFiyat())), 10));\n" + 
				"  if (item.getIskonto1() > 0)\n" +
				"  \tADD_TEXT(NEW_LINE_CODE + PAD_LEFT(&#34;iskonto %&#34; + String.valueOf(item.getIskonto1()), 40));\n" +
				"  ADD_TEXT(PAD_LEFT(String.valueOf(FORMAT_DECIMAL_TWO_DIGIT(item.getToplamTutar())), 10));\n" + 
				"  ADD_NEW_LINE();\n" + 
				"  IskontoToplami += item.getToplamIskontoTutar();\n" +
				"  KDVsizToplam += item.getToplamTutar();\n" + 
					
				"  satir += itemRows;\n" + 
				"  pageRow += itemRows;\n" + 
				"}\n" +
				"\n" +
				"altBilgi = PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount) + NEW_LINE_CODE;\n" + 
				"String left;\n" + 
				"for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" + 
				"  left = PAD_LEFT(&#34; &#34;, leftSpace) + &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi());\n" +
				"  altBilgi += left + PAD_LEFT(&#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), totalColumnCount - left.length()) + NEW_LINE_CODE;\n" +
				"  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" + 
				"  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" + 
				"}\n" +
				"double genelIskonto = SIPARIS.getAraToplam() * (SIPARIS.getIskonto() / 100);\n" + 
				"altBilgi += PAD_LEFT(&#34;__________________________________&#34;, totalColumnCount);\n" +
				"altBilgi += NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;KDVsiz Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVsizToplam), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;Satir Toplam isk.: &#34; + FORMAT_DECIMAL_TWO_DIGIT(IskontoToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;Ara Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVsizToplam - IskontoToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;Genel isk. (%&#34; + String.valueOf(SIPARIS.getIskonto()) + &#34;): &#34; + FORMAT_DECIMAL_TWO_DIGIT(genelIskonto), totalColumnCount) + NEW_LINE_CODE;\n" + 
				"altBilgi += PAD_LEFT(&#34;Ara Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - genelIskonto), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;KDV Matrahi: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;KDV Toplami: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += PAD_LEFT(&#34;Genel Toplam: &#34; + FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), totalColumnCount) + NEW_LINE_CODE;\n" +
				"altBilgi += &#34;Yalniz &#34; + NUMBER_TO_TEXT(KDVMatrahi + KDVToplami) + NEW_LINE_CODE;\n" +
				"\n" +
				"ADD_NEW_LINE(totalRowCount - pageRow - LINE_COUNT(altBilgi) - bottomSpace);\n" +
				"ADD_NEW_LINE(altBilgi);\n" + 
				"ADD_NEW_LINE(bottomSpace);\n" + 
				"ADD_NEW_LINE(&#34;.&#34;);" + 
				"";
		
		// Returned as a plain string; nothing in this class checks or runs the script.
		return output;
	}

	/**
	 * Returns a script that builds three iText tables, each at full width. The first is a
	 * six-column header table holding the customer title, address, district/city and tax details
	 * on the left, with date and time on the right. It is passed to SET_PAGE_HEADER. The second
	 * lists the products and marks its first row as the header row, which iText repeats on each
	 * page the table spans. The third is a four-column totals table placed after 4 empty lines.
	 */
	public static String getPDFCode() {
		String output;
		
		// The weights 4, 0.7, 0.7, 1.2, 1, 1 give the name column 4 of 8.6 parts, about 46 percent
		// of the width. In each header row, a 4 and a 2 appear as the last argument, which
		// together match the six columns. Each product row has exactly six cells: name, VAT rate,
		// discount, quantity with unit, unit price and line subtotal. In the totals table, every
		// row is two empty cells, a label and a value, so each row fills its four columns. The
		// rule line fills the same four with two empty cells and one cell given 2 as its last
		// argument. KDVMatrahi and KDVToplami are summed over the VAT rows. "Toplam İskonto" is
		// AraToplam minus KDVMatrahi, so 200 and 180 print 20, and "Genel Toplam" is KDVMatrahi
		// plus KDVToplami.
		output = "double KDVMatrahi, KDVToplami;\n" +
				"KDVMatrahi = 0;\n" +
				"KDVToplami = 0;\n" +
				"float[] columnWidths = new float[]{ 4f, 0.7f, 0.7f, 1.2f, 1f, 1f};\n" +
				"PdfPTable table = new PdfPTable(columnWidths);\n" +
				"table.setWidthPercentage(100);\n" +
				"table.setSpacingBefore(10);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ÜNVAN: &#34; + SIPARIS.getCariBilgileri().getCariKodu().trim() + &#34; - &#34; + SIPARIS.getCariBilgileri().getCariAdi().trim(), FONT_SMALL8, 0, 4);\n" +
				"ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;ADRES: &#34; + SIPARIS.getCariBilgileri().getAdres().trim(), FONT_SMALL8, 0, 4);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, SIPARIS.getTarihDMY().trim() + &#34;\\n&#34; + SIPARIS.getTarihDMY().trim() + &#34;\\n&#34; + SIPARIS.getShortSaat(), FONT_SMALL8, 0, 2);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, (SIPARIS.getCariBilgileri().getIlce().trim().equals(&#34;&#34;) ? &#34;&#34; : SIPARIS.getCariBilgileri().getIlce().trim() + &#34; / &#34;) + SIPARIS.getCariBilgileri().getIl().trim(), FONT_SMALL8, 0, 4);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, &#34;V.D./V.NO: &#34; + SIPARIS.getCariBilgileri().getVergiDaire().trim() + &#34; / &#34; + SIPARIS.getCariBilgileri().getVergiNo().trim(), FONT_SMALL8, 0, 4);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;, 0, 2);\n" +
				"\n" +
				"ADD_TABLE_CELL_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
				"ADD_TABLE_CELL_NO_BORDER(table, &#34; &#34;, 0, 6);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;B.No: &#34; + SIPARIS.getBelgeNo(), 0, 6);\n" +
				"\n" +
				"SET_PAGE_HEADER(table);\n" +
				"\n" +
				"table = new PdfPTable(columnWidths);\n" +
				"table.setWidthPercentage(100);\n" +
				"ADD_TABLE_HEADER(table, &#34;Adı / Cinsi&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_HEADER(table, &#34;Kdv&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_HEADER(table, &#34;İsk.&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_HEADER(table, &#34;Miktar&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_HEADER(table, &#34;Br.Fiy.&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_HEADER(table, &#34;Tutar&#34;, FONT_SMALL8);\n" +
				"table.setHeaderRows(1);\n" +
				"\n" +
				"for (int i = 0; i < SIPARIS.getUrunBilgileri().size(); i++) {\n" +
				"  siparisDetayItemForPrint item = SIPARIS.getUrunBilgileri().get(i);\n" +
				"\n" +
				"  ADD_TABLE_CELL_ALIGN_LEFT_NO_BORDER(table, item.getStokAdi(), FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_NO_DIGIT(item.getKDVOran()), FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;%&#34; + FORMAT_DECIMAL_NO_DIGIT(item.getIskonto1()), FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getMiktar()) + item.getBirim(), FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getBirimFiyat()), FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(item.getSatirAraToplami()), FONT_SMALL8);\n" + 
				"}\n" +
				"\n" +
				"ADD_TABLE(table);\n" +
				"ADD_EMPTY_LINE(4);\n" +
				"\n" +
				"columnWidths = new float[]{ 4f, 1.5f, 4f, 1.5f };\n" +
				"table = new PdfPTable(columnWidths);\n" +
				"table.setWidthPercentage(100);\n" +
				"for (int i=0; i< SIPARIS.getKDVBilgileri().size(); i++){\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV MATRAHI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi()), FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV TUTARI %&#34; + SIPARIS.getKDVBilgileri().get(i).getKDVOran() + &#34; : &#34;, FONT_SMALL8);\n" +
				"  ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar()), FONT_SMALL8);\n" +
				"\n" +
				"  KDVMatrahi += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVMatrahi();\n" +
				"  KDVToplami += SIPARIS.getKDVBilgileri().get(i).getFaturaIskontoluKDVTutar();\n" +
				"}\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;_______________________&#34;, 0, 2);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam:&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam()), FONT_SMALL8);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Toplam İskonto:&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(SIPARIS.getAraToplam() - KDVMatrahi), FONT_SMALL8);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Ara Toplam:&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi), FONT_SMALL8);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;KDV Toplamı:&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVToplami), FONT_SMALL8);\n" +
				"\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;&#34;);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, &#34;Genel Toplam:&#34;, FONT_SMALL8);\n" +
				"ADD_TABLE_CELL_ALIGN_RIGHT_NO_BORDER(table, FORMAT_DECIMAL_TWO_DIGIT(KDVMatrahi + KDVToplami), FONT_SMALL8);\n" +
				"\n" +
				"String yazi = NUMBER_TO_TEXT(KDVMatrahi + KDVToplami);\n" +
				"ADD_TABLE_CELL_NO_BORDER(table, &#34;Yalniz &#34; + yazi, FONT_SMALL8, 0, 4);\n" +
				"\n" +
				"ADD_TABLE(table);" +
				"";
		// The script ends by adding the totals table; the header table goes only to
		// SET_PAGE_HEADER and not to ADD_TABLE.
		return output;
	}

}
