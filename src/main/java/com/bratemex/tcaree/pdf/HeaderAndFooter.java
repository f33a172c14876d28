package com.bratemex.tcaree.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event handler that repeats a header at the top of every page and can print a centred page
 * number at the bottom.
 */
public class HeaderAndFooter extends PdfPageEventHelper{
	
	//başlık
	Element _header = null;
	//sayfa numarası alt tarafta gözüksün mü
	boolean _pageNumberVisible = false;
	
	//header ve footerdaki elemanları set etmek için kullanıyoruz
	//Bu elemanları dökümana ekler
	private void addItem(Element item,Document document){
		// A null element is skipped; a DocumentException is printed and the page goes on.
		if(item != null){
			try{
				document.add(item);
			} catch(DocumentException e){
				e.printStackTrace();
			}
		}
	}
	
	//headerı set etmek için kullanıyoruz, başlığı dökümana da hemen ekler
	public void setHeader(Element header,Document dokument){
		// Adds the header immediately for the current page; onStartPage adds it again on every
		// later page.
		this._header = header;
		addItem(header, dokument);
	}

	//sayfa numarasını göstermek için
	public void setPageNumberVisible(boolean pageNumberVisible) {
		this._pageNumberVisible = pageNumberVisible;
	}
	
	@Override
	public void onStartPage(PdfWriter writer, Document document) {
		addItem(_header, document);
	}
	
	@Override
	public void onEndPage(PdfWriter writer, Document document) {
		if(_pageNumberVisible)
		{
			// Centres the number horizontally, halfway into the bottom margin; a 36 pt margin puts
			// it at y = 18.
			ColumnText.showTextAligned(writer.getDirectContent(), 
					Element.ALIGN_CENTER, 
					new Phrase(String.format("%d", writer.getPageNumber())), 
					(document.getPageSize().getWidth()/2),
					//sayfa numarasını alt kısma yerleştirir
					document.bottomMargin()/2, 0);
		}
	}

}
