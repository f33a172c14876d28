/*
 * Base for the report screens: it keeps the hosting activity and the report name, and it declares
 * the form, view and data-source methods that subclasses fill in. It also sets up each PDF with a
 * page header naming the company and the creation time.
 */
package com.bratemex.tcaree.reports;

import android.view.View;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.pdf.IPDFTemplate;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;

public abstract class IReportTemplate extends IPDFTemplate {
	protected BaseActivity _activity;
	public IReportTemplate(BaseActivity a, String PdfFileName, String name) {
		super(PdfFileName);
		_activity = a;
		_reportName = name;
	}
	private String _reportName;

	public String getReportName() {
		return _reportName;
	}
	public String getString(int id){
		return _activity.getString(id);
	}

	public void InitalizeReport() {
		InitalizeReport(PageSize.A4);
	}

	/**
	 * The no-argument form calls this one with A4, which in turn uses 25-point margins on every
	 * side with header and footer enabled.
	 */
	public void InitalizeReport(Rectangle rect) {
		InitalizeReport(rect, 25f, 25f, 25f, 25f, true);
	}

	@Override
	public void InitalizeReport(Rectangle rect, float left, float right, float top, float bottom,
			boolean headerFooter) {
		// The header template has [sirket] replaced with the company name and [tarih] with the
		// current date and time.
		super.InitalizeReport(rect, left, right, top, bottom, headerFooter);
		setPageHeader(getNewParagraph((_activity.getString(R.string.belge_tarihinde_tarafindan_uretilmistir)
				.replace("[sirket]", Settings.getCompanyName()).replace("[tarih]", Collection.GetCurrentDateToStringDMYHM())),
				normalFont, Element.ALIGN_LEFT, 0, 0));
	}

	public void InitalizeForm() {	};	
	public abstract void RunReport();
	public abstract boolean Validation();
	public abstract DataSourceList<?> getDataSource();
	public abstract View getView();
	/**
	 * Default is false; subclasses may override it.
	 */
	public boolean getRunOnStart(){
		return false;
	}
}
