/*
 * Abstract base for summary templates that adds a hasLastSpace flag, true by default, and
 * page-setup overloads that fill in A4, 25-unit margins on every side and landscape off before
 * passing on to the IPDFTemplate setup.
 */
package com.bratemex.tcaree.pdf;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;

public abstract class ISummaryTemplate extends IPDFTemplate{

	public ISummaryTemplate(String outputPath) {
		super(outputPath);
	}

	/**
	 * Protected so subclasses can clear it; getHasLastSpace reports its current value.
	 */
	protected  boolean hasLastSpace = true;
		
	public boolean getHasLastSpace() {
		return hasLastSpace;
	}

	/******************************
	 * INITALIZE REPORT
	 **********************************************************************************************/
	public void  InitalizeReport() {
		InitalizeReport(PageSize.A4);
	}
	public void  InitalizeReport(Rectangle rectSize) {
		InitalizeReport(rectSize, 25.0f, 25.0f, 25.0f, 25.0f,false);
	}
	@Override
	public void InitalizeReport(Rectangle rectSize, float leftSpace, float rightSpace,
			float topSpace, float bottomSpace, boolean landscape) {
		super.InitalizeReport(rectSize, leftSpace, rightSpace, topSpace, bottomSpace, landscape);
	}

}
