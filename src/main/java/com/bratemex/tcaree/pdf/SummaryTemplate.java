/*
 * Builds a report by running a BeanShell script. The template exposes itself to the script as
 * "parent" and passes each data source in as a named script variable, then runs the script in its
 * dot-matrix or PDF form. Output collects in the inherited document and dot-matrix text. When the
 * script throws, an error notice plus the exception message is written into both outputs instead.
 * InitalizeReport gets the page settings before the script runs, and the document is closed at the
 * end whether the script succeeded or not.
 */
package com.bratemex.tcaree.pdf;

import android.util.Log;

import bsh.Interpreter;

import com.bratemex.tcaree.DB.depoTransferTalepItemForPrint;
import com.bratemex.tcaree.DB.odemeItemForPrint;
import com.bratemex.tcaree.DB.sablonItemForPrint;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.itextpdf.text.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class SummaryTemplate extends IPDFTemplate {

    public siparisItemForPrint siparis;
    public depoTransferTalepItemForPrint transferTalep;
    public sayimItemForPrint sayim;
    public odemeItemForPrint odeme;

    public sablonItemForPrint sablonItemForPrint;

    public SummaryTemplate(String filePath) {
        super(filePath);
    }


    //region Generate Methods

    public <T> void GenerateDocument(DataSourceList<?> dataSourceList, String bshSourceCode, Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom, boolean landScape, boolean forDotMatrix) {

        super.InitalizeReport(pageSize, marginLeft, marginRight, marginTop, marginBottom, landScape);

        // The dot-matrix text and byte list are reset on every call, so output from an earlier run
        // does not carry into this one.
        dotMatrixString = "";
        dotMatrixStringByteArray = new ArrayList<>();

        this.dotMatrixPrinterTypes = DotMatrixPrinterTypes.Old;

        Interpreter interpreter = new Interpreter();

        try {

            //region  Add Report

            interpreter.set("parent", this);

            //endregion

            //region Add Variables

            List<String> allImports = dataSourceList.ImportList;
            // Each data source becomes a script variable under its VariableName, and a repeated
            // name is overwritten by the later item. Its ImportPackageName is appended to
            // dataSourceList.ImportList itself, not to a copy, so the script gets these imports
            // along with the list's own.
            for (DataSourceItem<?> bean : dataSourceList.DataSourceList) {
                interpreter.set(bean.VariableName, bean.DataSource);
                allImports.add(bean.ImportPackageName);
            }

            String[] allImportArr = allImports.toArray(new String[0]);

            // The same source and imports become a script for either the dot-matrix or the PDF
            // target, chosen by forDotMatrix.
            if (forDotMatrix)
                interpreter.eval(ConvertToBeanShellCodeForDotMatrix(bshSourceCode, allImportArr));
            else
                interpreter.eval(ConvertToBeanShellCodeForPDF(bshSourceCode, allImportArr));

            // Reached only if the script ran without throwing; a failure jumps straight to the
            // catch and skips this step.
            addLastParagraphToDocument(); // textler nokta vurusu yardı ise kalanları için

            //endregion

        } catch (Exception e) {
            Log.e("GenerateDotMatrixPDF", bshSourceCode);
            e.printStackTrace();
            dotMatrixString += "\n!!! Hatalı Döküman / Error !!!\n";
            dotMatrixString += "Lütfen bu hatayı bize bildirin... / Please let us know about this error...\n";
            addText("!!! Hatalı Döküman / Error !!!");
            addText("Lütfen bu hatayı bize bildirin... / Please let us know about this error...");
            // getMessage can be null, so the message is appended only when present, which keeps
            // the literal text null out of the output.
            if (e.getMessage() != null) {
                dotMatrixString += e.getMessage();
                addText(e.getMessage());
            }
        }

        // Closed on both the success and the error path, after any error notice has been added.
        document.close();
    }

    //endregion

}
