/*
 * Shows a saved record as a generated PDF preview, lets the user pick a print template, and then
 * prints it, shares it, or moves on to a new record. onCreate reads the intent extras and chooses
 * a theme and a printer. loadList then gathers the record into _dataSource, and loadComboBox fills
 * the template spinner together with the parallel templateList. The chosen template is passed to
 * CreateSummaryPDF and shown in the PDFView. The _ekranTipi value read from the intent drives
 * almost every switch: data loading, template lists, file names, permissions and the new-record
 * button. When a print succeeds, the printed records are flagged and a direct-print session
 * closes.
 */
package com.bratemex.tcaree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.depoTransferTalepItemForPrint;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.odemeItemForPrint;
import com.bratemex.tcaree.DB.sayimItemForPrint;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.dialogs.RetailSalePaymentDialog;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.printers.BluetoothPrinter;
import com.bratemex.tcaree.printers.GarverenNewLandN910Printer;
import com.bratemex.tcaree.printers.NoPrinter;
import com.bratemex.tcaree.printers.PrinterEventListener;
import com.bratemex.tcaree.printers.SunmiPrinter;
import com.bratemex.tcaree.printers.TSCAlpha3RBPrinter;
import com.bratemex.tcaree.printers.USBPrinter;
import com.bratemex.tcaree.printers.UruvoPrinter;
import com.bratemex.tcaree.printers.WifiPrinter;
import com.bratemex.tcaree.printers.basePrinter;
import com.bratemex.tcaree.printers.iMinPrinter;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;
import com.octo.android.robodemo.RoboDemo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.posprinter.posprinterface.IMyBinder;

/**
 * The activity keeps the loaded print objects and template list in fields, so the menu handlers,
 * the printer callback and the floating buttons all act on the same record that the preview shows.
 */
@SuppressWarnings("unchecked")
public class SummaryActivity extends BaseActivity {
    /**
     * Intent extra keys. TARIH, DEPO_KODU and DEPO_ADI are read only for Sayim. UID holds the
     * record key, which SevkIrsaliyesi treats as a depot code.
     */
    public static final String DATA_SOURCE = "DataSource";
    private String ziyaretUID = null;
    public static final String TARIH = "tarih", DEPO_KODU = "depoKodu", DEPO_ADI = "depoAdi", UID = "UID", SCREEN_TYPE = "ScreenType";
    public static final String SUB_SCREEN_TYPE = "SubScreenType", ZIYARET_UID = "ZiyaretUID", PRINTING_TYPE = "PrintingType";
    public static final String DIRECT_PRINT = "DirectPrint", NEW_BUTTON_VISIBLE = "NewButtonVisible";
    private FloatingActionButton btnNew;
    private FloatingActionButton btnFinish;
    private PDFView pdfView;
    private BetterSpinner cmbTemplates;
    /**
     * Parsed from the MainMenuActivity.HAREKET_TIPI extra before anything else runs. Most later
     * switches branch on it, so it must never be null once onCreate continues.
     */
    private Global.EkranTipleri _ekranTipi;
    /**
     * -1 means SUB_SCREEN_TYPE was not supplied. Only loadComboBox's default branch reads it, to
     * choose the two-argument getList overload.
     */
    private int _altEkranTipi = -1;
    /**
     * Both default to false when their extras are absent. _directPrint makes onCreate print at
     * once and makes a successful print close the activity.
     */
    private boolean _directPrint, _newButtonVisible = false;
    /**
     * Parallel to the spinner's adapter items: position i in cmbTemplates always refers to
     * templateList.get(i). Each add to one list in loadComboBox is paired with one add to the
     * other.
     */
    private ArrayList<islemDokumuItem> templateList;
    /**
     * Either deserialised from the DATA_SOURCE extra or built by loadList. Once set, loadList does
     * not rebuild it, and each template change renders from it.
     */
    private DataSourceList<?> _dataSource = null;
    private siparisItemForPrint _siparisItem = null;
    private odemeItemForPrint _odemeItem = null;
    private sayimItemForPrint _sayimItem = null;
    private depoTransferTalepItemForPrint _transferTalepItem = null;
    private String activeRecordUID;
    private Global.BelgeTurleri _belgeTuru = null;
    /**
     * One-shot flag for the e-fatura warning. The first print attempt for such a customer only
     * shows the warning and clears this flag; the next attempt goes on to print.
     */
    private boolean printEfaturaMukellefi = true;

    /**
     * Builds the template choices for the current _ekranTipi from stored islemDokumu rows. When
     * none are stored, it falls back to built-in PDF and dot-matrix items from CreateSummaryPDF
     * with template number 1. It then wraps them in a spinner adapter that prints a group header
     * above the first entry of each screen.
     */
    private void loadComboBox() {
        ArrayList<islemDokumuItem> iDList = new ArrayList<>();
        switch (_ekranTipi) {
            case Satis:
            case SatisIade:
            case SatisIrsaliye:
                iDList = Collection.islemDokumleri.getList("siparis");
                // The fallback pair is added only when nothing is stored for the key. Stored
                // templates fully replace the built-in ones.
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getOrderPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getOrderDotMatrixPrintItem(1));
                }
                break;
            case Alis:
                iDList = Collection.islemDokumleri.getList("siparis");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getOrderPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getOrderDotMatrixPrintItem(1));
                }
                break;
            case Siparis:
                iDList = Collection.islemDokumleri.getList("siparis");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getOrderPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getOrderDotMatrixPrintItem(1));
                }
                break;
            case Odeme:
                iDList = Collection.islemDokumleri.getList("odeme");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getPaymentPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getPaymentDotMatrixPrintItem(1));
                }
                break;
            case Tahsilat:
                iDList = Collection.islemDokumleri.getList("odeme");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getPaymentPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getPaymentDotMatrixPrintItem(1));
                }
                break;
            case Sayim:
                iDList = Collection.islemDokumleri.getList("sayim");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getCountPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getCountDotMatrixPrintItem(1));
                }
                break;
            case SiparisTahsilat:
            case SatisTahsilat:
            case AlisOdeme:
            case HizliSatis:
                // The combined screens list templates for both keys at once. They get four
                // fallback items: order PDF, order dot-matrix, payment PDF and payment dot-matrix.
                iDList = Collection.islemDokumleri.getList("siparis','odeme");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getOrderPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getOrderDotMatrixPrintItem(1));
                    iDList.add(CreateSummaryPDF.getPaymentPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getPaymentDotMatrixPrintItem(1));
                }
                break;
            case DepoYuklemeTalebi:
            case DepoBosaltmaTalebi:
                iDList = Collection.islemDokumleri.getList("transfer_talep");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getTransferTalepPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getTransferTalepDotMatrixPrintItem(1));
                }
                break;
            case SevkIrsaliyesi:
                iDList = Collection.islemDokumleri.getList("sevk_irsaliyesi");
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getTransferTalepPDFPrintItem(1));
                    iDList.add(CreateSummaryPDF.getTransferTalepDotMatrixPrintItem(1));
                }
                break;
            // Any other screen asks getList with its getIslemDokumText, adding _altEkranTipi when
            // one was supplied. If nothing is found, it falls back to the GunSonu report items.
            default:
                if (_altEkranTipi > -1) {
                    iDList = Collection.islemDokumleri.getList(_ekranTipi.getIslemDokumText(), _altEkranTipi);
                } else {
                    iDList = Collection.islemDokumleri.getList(_ekranTipi.getIslemDokumText());
                }
                if (iDList.size() == 0) {
                    iDList.add(CreateSummaryPDF.getRaporPDFPrintItem(Global.ReportTypes.GunSonu));
                    iDList.add(CreateSummaryPDF.getRaporDotMatrixPrintItem(Global.ReportTypes.GunSonu));
                }
                break;
        }
        // Reused across calls, so the list is cleared rather than replaced. This keeps it in step
        // with the freshly built items list.
        if (templateList == null)
            templateList = new ArrayList<>();
        else
            templateList.clear();
        // Each KeyValueItem carries a header text as key, or null, and the visible name as value.
        // The adapter below shows the header only when the key is non-null.
        final ArrayList<KeyValueItem> items = new ArrayList<>();
        // Holds the ekran of the last added entry, so a header is emitted only when the ekran
        // changes. For entries with ekran siparis, siparis and odeme, headers appear on the first
        // and third entries only.
        String deger = "";
        for (islemDokumuItem temp : iDList) {
            if (temp.getYazdirmaKodu() != null && !temp.getYazdirmaKodu().isEmpty()) {
                templateList.add(temp);
                // Templates that already have a print code are added as they are, one spinner
                // entry each.
                if (deger.equals(temp.getEkran())) {
                    items.add(new KeyValueItem(null, temp.getGorunenAd()));
                } else {
                    items.add(new KeyValueItem(getEkranAdi(temp.getEkran()), temp.getGorunenAd()));
                    deger = temp.getEkran();
                }
            } else {
                // A stored template of a known screen without a print code becomes two entries,
                // PDF first and then dot-matrix; other screens are skipped. Both take the stored
                // template's UID, so one stored row occupies two
                // spinner positions.
                islemDokumuItem pdfItem;
                islemDokumuItem matrixItem;
                if (temp.getEkran().equals("siparis")) {
                    pdfItem = CreateSummaryPDF.getOrderPDFPrintItem(temp.getSablonNo());
                    matrixItem = CreateSummaryPDF.getOrderDotMatrixPrintItem(temp.getSablonNo());
                } else if (temp.getEkran().equals("odeme")) {
                    pdfItem = CreateSummaryPDF.getPaymentPDFPrintItem(temp.getSablonNo());
                    matrixItem = CreateSummaryPDF.getPaymentDotMatrixPrintItem(temp.getSablonNo());
                } else if (temp.getEkran().equals("sayim")) {
                    pdfItem = CreateSummaryPDF.getCountPDFPrintItem(temp.getSablonNo());
                    matrixItem = CreateSummaryPDF.getCountDotMatrixPrintItem(temp.getSablonNo());
                } else if (temp.getEkran().equals("transfer_talep")) {
                    pdfItem = CreateSummaryPDF.getTransferTalepPDFPrintItem(temp.getSablonNo());
                    matrixItem = CreateSummaryPDF.getTransferTalepDotMatrixPrintItem(temp.getSablonNo());
                } else if (temp.getEkran().equals("sevk_irsaliyesi")) {
                    pdfItem = CreateSummaryPDF.getTransferTalepPDFPrintItem(temp.getSablonNo());
                    matrixItem = CreateSummaryPDF.getTransferTalepDotMatrixPrintItem(temp.getSablonNo());
                } else {
                    continue;
                }
                pdfItem.setGorunenAd(temp.getGorunenAd() + " (PDF)");
                pdfItem.setUID(temp.getUID());
                templateList.add(pdfItem);
                if (deger.equals(pdfItem.getEkran())) {
                    items.add(new KeyValueItem(null, pdfItem.getGorunenAd()));
                } else {
                    items.add(new KeyValueItem(getEkranAdi(pdfItem.getEkran()), pdfItem.getGorunenAd()));
                    deger = pdfItem.getEkran();
                }
                matrixItem.setGorunenAd(temp.getGorunenAd() + " (" + getString(R.string.nokta_vuruslu) + ")");
                matrixItem.setUID(temp.getUID());
                templateList.add(matrixItem);
                if (deger.equals(matrixItem.getEkran())) {
                    items.add(new KeyValueItem(null, matrixItem.getGorunenAd()));
                } else {
                    items.add(new KeyValueItem(getEkranAdi(matrixItem.getEkran()), matrixItem.getGorunenAd()));
                    deger = matrixItem.getEkran();
                }
            }
        }
        // getView inflates a fresh row each time instead of reusing convertView. A reused row
        // could keep a header label that was made visible for a different position.
        ArrayAdapter<KeyValueItem> adp = new ArrayAdapter<KeyValueItem>(this, R.layout.my_simple_spinner_dropdown_item, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View row = inflater.inflate(R.layout.my_simple_spinner_dropdown_item, parent, false);

                TextView text1 = row.findViewById(android.R.id.text1);
                text1.setText((String) getItem(position).getValue());

                // The header label is made visible only for group-leading entries. Other rows keep
                // the layout's own default visibility for it.
                if (getItem(position).getKey() != null) {
                    TextView lbl = row.findViewById(R.id.header);
                    lbl.setVisibility(View.VISIBLE);
                    lbl.setText(getItem(position).getKey());
                }
                return row;
            }
        };
        cmbTemplates.setAdapter(adp);
    }

    /**
     * Fills the per-type print objects from the database for activeRecordUID and bundles the
     * non-null ones into _dataSource. Nothing is loaded when a data source came in the intent. In
     * that case _siparisItem and _odemeItem stay null, and a successful print flags no record.
     */
    private void loadList() {
        if (_dataSource == null) {
            ArrayList<Integer> tList = new ArrayList<>();
            switch (_ekranTipi) {
                // For Satis, product lines come from detail rows of both the Satis and Siparis
                // types. Lines of the Alis type go to setIadeBilgileri. KDV totals use the Satis
                // type, and payments are looked up as Tahsilat.
                case Satis:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(Global.EkranTipleri.Satis.getValue());
                    tList.add(Global.EkranTipleri.Siparis.getValue());
                    // tList is cleared before each reuse because getListForPrint filters by every
                    // type value the list holds.
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    tList.clear();
                    tList.add(Global.EkranTipleri.Alis.getValue());
                    _siparisItem.setIadeBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, Global.EkranTipleri.Satis.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Tahsilat));
                    break;
                // SatisIade and Alis read only lines of their own type, and look up payments with
                // OdemeHareketTipi.Odeme instead of Tahsilat.
                case SatisIade:
                case Alis:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(_ekranTipi.getValue());
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, _ekranTipi.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Odeme));
                    break;
                case SatisIrsaliye:
                case Siparis:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(_ekranTipi.getValue());
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, _ekranTipi.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Tahsilat));
                    break;
                case SatisTahsilat:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(Global.EkranTipleri.Satis.getValue());
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    tList.clear();
                    tList.add(Global.EkranTipleri.Alis.getValue());
                    _siparisItem.setIadeBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, Global.EkranTipleri.Satis.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Tahsilat));
                    // The combined screens also expose the payment found for the record as
                    // _odemeItem. Both objects then go into the data source, so payment templates
                    // can render from the same session.
                    _odemeItem = _siparisItem.getOdemeBilgileri();
                    break;
                case AlisOdeme:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(Global.EkranTipleri.Alis.getValue());
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, Global.EkranTipleri.Alis.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Odeme));
                    _odemeItem = _siparisItem.getOdemeBilgileri();
                    break;
                case SiparisTahsilat:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(Global.EkranTipleri.Siparis.getValue());
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, Global.EkranTipleri.Siparis.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Tahsilat));
                    _odemeItem = _siparisItem.getOdemeBilgileri();
                    break;
                case HizliSatis:
                    _siparisItem = Collection.siparis.getItemForPrint(activeRecordUID);
                    tList.clear();
                    tList.add(Global.EkranTipleri.Satis.getValue());
                    _siparisItem.setUrunBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    tList.clear();
                    tList.add(Global.EkranTipleri.Alis.getValue());
                    _siparisItem.setIadeBilgileri(Collection.siparisDetay.getListForPrint(activeRecordUID, tList));
                    _siparisItem.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(activeRecordUID, Global.EkranTipleri.Satis.getValue()));
                    _siparisItem.setOdemeBilgileri(Collection.odeme.findForPrintBySiparisUID(activeRecordUID, Global.OdemeHareketTipi.Tahsilat));
                    _odemeItem = _siparisItem.getOdemeBilgileri();
                    break;
                case DepoYuklemeTalebi:
                case DepoBosaltmaTalebi:
                    _transferTalepItem = Collection.depoTransferTalep.getItemForPrint(activeRecordUID);
                    _transferTalepItem.setUrunBilgileri(Collection.depoTransferTalepDetay.getItemForPrint(activeRecordUID));
                    break;
                case SevkIrsaliyesi:
                    // SevkIrsaliyesi has no stored header record. The object is built here with
                    // activeRecordUID used as the depot code, the current user as plasiyer, and
                    // the current time as both dates.
                    _transferTalepItem = new depoTransferTalepItemForPrint();
                    _transferTalepItem.setIslemTipi(Global.StokTransferTurleri.None);
                    _transferTalepItem.setDepoKodu(activeRecordUID);
                    _transferTalepItem.setDepoAdi(Collection.depo.getDepoAdi(activeRecordUID));
                    _transferTalepItem.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
                    _transferTalepItem.setPlasiyerAdi(Global.UserInformation.getAdSoyad());
                    _transferTalepItem.setTarih(Collection.GetCurrentDateToStringYMDHMS());
                    _transferTalepItem.setKayitTarihi(Collection.GetCurrentDateToStringYMDHMS());
                    _transferTalepItem.setUrunBilgileri(Collection.siparisDetay.getDepoListForSevkIrsaliyesi(activeRecordUID, false));
                    break;
                case Sayim:
                    if (_sayimItem != null) {
                        try {
                            _sayimItem.finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    // Sayim takes its date and depot from intent extras rather than from
                    // activeRecordUID, and lists every count row for that date and depot.
                    _sayimItem = new sayimItemForPrint();
                    _sayimItem.setTarih(getIntent().getExtras().getString(TARIH));
                    _sayimItem.setDepoKodu(getIntent().getExtras().getString(DEPO_KODU));
                    _sayimItem.setDepoAdi(getIntent().getExtras().getString(DEPO_ADI));
                    _sayimItem.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
                    _sayimItem.setPlasiyerAdi(Global.UserInformation.getAdSoyad());
                    _sayimItem.setList(Collection.sayim.getListForPrint(_sayimItem.getTarih(), _sayimItem.getDepoKodu()));
                    break;
                // Odeme and Tahsilat load only the payment, so the data source holds just the
                // ODEME entry.
                case Odeme:
                case Tahsilat:
                    _odemeItem = Collection.odeme.findForPrintByUID(activeRecordUID);
                    break;
                default:
                    break;
            }
            // Each loaded object is registered under a fixed name with its class name. ImportList
            // gains the class name of its detail rows. Objects are added in a fixed order:
            // SIPARIS, ODEME, SAYIM_ITEM, then TRANSFER_TALEP.
            _dataSource = new DataSourceList<>();
            if (_siparisItem != null) {
                _dataSource.DataSourceList.add(new DataSourceItem(_siparisItem, "SIPARIS", "com.bratemex.tcaree.DB.siparisItemForPrint"));
                _dataSource.ImportList.add("com.bratemex.tcaree.DB.siparisDetayItemForPrint");
            }
            if (_odemeItem != null) {
                _dataSource.DataSourceList.add(new DataSourceItem(_odemeItem, "ODEME", "com.bratemex.tcaree.DB.odemeItemForPrint"));
            }
            if (_sayimItem != null) {
                _dataSource.DataSourceList.add(new DataSourceItem(_sayimItem, "SAYIM_ITEM", "com.bratemex.tcaree.DB.sayimItemForPrint"));
                _dataSource.ImportList.add("com.bratemex.tcaree.DB.sayimListItemForPrint");
            }
            if (_transferTalepItem != null) {
                _dataSource.DataSourceList.add(new DataSourceItem(_transferTalepItem, "TRANSFER_TALEP", "com.bratemex.tcaree.DB.depoTransferTalepItemForPrint"));
                _dataSource.ImportList.add("com.bratemex.tcaree.DB.depoTransferTalepDetayItemForPrint");
            }
        }
    }

    /**
     * Applies a stored rotation mode and updates the lock menu item to match. A locked mode shows
     * the unlock icon and title, and Rotation shows the lock title. Any other enum value leaves
     * both orientation and item unchanged.
     */
    private void setOriantation(CustomSettings.ScreenRotationTypes type, MenuItem menuItem) {
        switch (type) {
            case Portrait:
                // SENSOR_PORTRAIT still lets the device turn between normal and upside-down
                // portrait. Only landscape is blocked.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                menuItem.setIcon(getResources().getDrawable(R.drawable.screen_port_w));
                menuItem.setTitle(getResources().getString(R.string.unlock_screen));
                break;
            case Landscape:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                menuItem.setIcon(getResources().getDrawable(R.drawable.screen_land_w));
                menuItem.setTitle(getResources().getString(R.string.unlock_screen));
                break;
            case Rotation:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                menuItem.setIcon(getResources().getDrawable(R.drawable.rotation_w));
                menuItem.setTitle(getResources().getString(R.string.lock_screen));
                break;
        }
    }

    /**
     * Gives the group header text for a template's ekran. The three combined screens pick between
     * two string resources depending on whether ekran is "siparis". Every other screen uses the
     * screen's own getText, whatever the ekran.
     */
    private String getEkranAdi(String ekran) {
        switch (_ekranTipi) {
            case SiparisTahsilat:
                if (ekran.equals("siparis")) {
                    return getString(R.string.siparis);
                } else {
                    return getString(R.string.tahsilat);
                }
            case SatisTahsilat:
                if (ekran.equals("siparis")) {
                    return getString(R.string.satis);
                } else {
                    return getString(R.string.tahsilat);
                }
            case AlisOdeme:
                if (ekran.equals("siparis")) {
                    return getString(R.string.alis);
                } else {
                    return getString(R.string.odeme);
                }
            default:
                return _ekranTipi.getText();
        }
    }

    /**
     * Builds the base name of the generated PDF file from the screen type, or from the template
     * ekran for the combined screens. Spaces in the Global.TurkceKarakterDonustur result are
     * turned into underscores and '+' signs are dropped, so a result "ab cd+" becomes "ab_cd".
     */
    private String getDosyaAdi(String ekran) {
        String _ad = "";
        switch (_ekranTipi) {
            case Satis:
            case HizliSatis:
                _ad = "satis_faturasi";
                break;
            case SatisIade:
                _ad = "iade_faturasi";
                break;
            case Alis:
                _ad = "alis_faturasi";
                break;
            case SatisIrsaliye:
                _ad = "irsaliye";
                break;
            case SatisTahsilat:
                if (ekran.equals("siparis")) {
                    _ad = getString(R.string.satis);
                } else {
                    _ad = getString(R.string.tahsilat);
                }
                break;
            case AlisOdeme:
                if (ekran.equals("siparis")) {
                    _ad = getString(R.string.alis);
                } else {
                    _ad = getString(R.string.odeme);
                }
                break;
            case SiparisTahsilat:
                if (ekran.equals("siparis")) {
                    _ad = getString(R.string.siparis);
                } else {
                    _ad = getString(R.string.tahsilat);
                }
                break;
            case DepoYuklemeTalebi:
                _ad = "depo_yukleme_talebi";
                break;
            case DepoBosaltmaTalebi:
                _ad = "depo_bosaltma_talebi";
                break;
            case SevkIrsaliyesi:
                _ad = "sevk_irsaliyesi";
                break;
            default:
                _ad = _ekranTipi.getText();
                break;
        }
        return Global.TurkceKarakterDonustur(_ad).replace(" ", "_").replace("+", "");
    }

    /**
     * Shrinks a bitmap wider than maxWidth, either scaling it proportionally or cutting off its
     * right side. Images already within maxWidth are returned as the same object. For an 800x600
     * image and maxWidth 400 without crop, newHeight is 600*400/800 = 300 and both scales are 0.5.
     */
    public static Bitmap resizeImage(Bitmap image, int maxWidth, boolean crop) {
        Bitmap newImage;
        int width = image.getWidth();
        int height = image.getHeight();
        if (width > maxWidth) {
            if (!crop) {
                // Integer arithmetic multiplies before dividing so the height keeps its precision.
                // 601*400/800 gives 300, the fraction being truncated.
                int newHeight = height * maxWidth / width;
                float scaleWidth = ((float) maxWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
                // create a matrix for the manipulation
                Matrix matrix = new Matrix();
                // resize the bit map
                matrix.postScale(scaleWidth, scaleHeight);
                // recreate the new Bitmap
                newImage = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
            } else {
                // Crop keeps the leftmost maxWidth columns at full height, so 800x600 with
                // maxWidth 400 yields the left 400x600 region.
                newImage = Bitmap.createBitmap(image, 0, 0, maxWidth, height);
            }
            return newImage;
        } else {
            return image;
        }
    }

    /**
     * Delegates to the printer built in prepareTPrinter. It is called both from the UI thread
     * (direct print) and from a worker thread (menu print).
     */
    private void print() {
        if (tPrinter != null) tPrinter.print();
    }

    /**
     * Decodes a Base64 image and writes it, centred on a white 340x150 canvas, as a PNG named
     * Dijital_Imza.png in the signatures folder. Any existing file is overwritten. Any failure,
     * including a string that does not decode to an image, is caught and only logged.
     */
    public void base64ToSignature(String base64) {
        try {
            File f = new File(Settings.getSignaturesFolderPath(), "Dijital_Imza.png");
            if (!f.exists()) {
                f.createNewFile();
            }
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            int imgWidth = 340;
            int imgHeight = 150;
            // The canvas copies the decoded image's pixel config, so the output matches its colour
            // format.
            Bitmap newBitmap = Bitmap.createBitmap(imgWidth, imgHeight, imageBitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawColor(getResources().getColor(R.color.white));
            // Offsets are computed with integer division. An image larger than the canvas gets
            // negative offsets and is clipped evenly, so a 400x100 image is drawn at x -30, y 25.
            canvas.drawBitmap(imageBitmap, (imgWidth - imageBitmap.getWidth()) / 2, (imgHeight - imageBitmap.getHeight()) / 2, null);
            FileOutputStream fos = new FileOutputStream(f);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before loadComboBox and onTemplateChanged, which both use cmbTemplates or pdfView.
     */
    private void initializeComponents() {
        pdfView = findViewById(R.id.pdfview);
        cmbTemplates = findViewById(R.id.summary_printTemplate);
    }

    /**
     * Regenerates the PDF for the template at the given spinner position and loads the file
     * CreateSummaryPDF reports as last generated into the viewer. The index relies on templateList
     * matching the spinner order. Errors are logged and shown as a short toast.
     */
    private void onTemplateChanged(int index) {
        // Releases the previously loaded document before the file is regenerated and reloaded.
        pdfView.recycle();
        islemDokumuItem item = templateList.get(index);
        try {
            if (_dataSource != null) {
                CreateSummaryPDF.Generate(item, getDosyaAdi(item.getEkran()) + ".pdf", _dataSource);
            }
            // The viewer always loads the last generated file. Sharing later sends the same file,
            // so what is shared is the template currently shown.
            File pdfFile = CreateSummaryPDF.getLastGeneratedPDFFile();
            PDFView.Configurator config = pdfView.fromFile(pdfFile);
            setPDFViewerConfigurations(config).load();
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowShortToastAsync("onTemplateChanged " + ex.getLocalizedMessage());
        }
    }

    /**
     * Chooses the printer implementation from Settings.getPrinterType(), falling back to
     * NoPrinter. The switch always assigns a printer, so the listener is always attached.
     */
    private void prepareTPrinter() {
        switch (Settings.getPrinterType()) {
            case WiFi:
                tPrinter = new WifiPrinter(this);
                break;
            case Bluetooth:
                tPrinter = new BluetoothPrinter(this);
                break;
            case TSC_Alpha3RB:
                tPrinter = new TSCAlpha3RBPrinter(this);
                break;
            case iMin:
                tPrinter = new iMinPrinter(this);
                break;
            case Sunmi:
                tPrinter = new SunmiPrinter(this);
                break;
            case GarverenNewland_n910:
                tPrinter = new GarverenNewLandN910Printer(this);
                break;
            case Usb:
                tPrinter = new USBPrinter(this);
                break;
            case Uruvo:
                tPrinter = new UruvoPrinter(this);
                break;
            default:
                tPrinter = new NoPrinter(this);
                break;
        }
        if (tPrinter != null) {
            tPrinter.setPrinterEventListener(new PrinterEventListener() {
                @Override
                public void BeforePrinting() {
                }

                @Override
                public void AfterPrinting(boolean result) {
                    if (result) {
                        if (_siparisItem != null) {
                            Collection.siparis.updateYazdirildi(_siparisItem.getUID());
                        }
                        if (_odemeItem != null) {
                            Collection.odeme.updateYazdirildi(_odemeItem.getUID());
                        }
                        if (_directPrint) {
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the intent extras into fields. getExtras must be non-null and must carry HAREKET_TIPI.
     * Every other key is optional and keeps its field default when absent.
     */
    private void loadBundleParameters() {
        _ekranTipi = Global.EkranTipleri.ToEnum(getIntent().getExtras().getInt(MainMenuActivity.HAREKET_TIPI));
        if (getIntent().getExtras().containsKey("BelgeTuru")) {
            _belgeTuru = Global.BelgeTurleri.ToEnum(getIntent().getExtras().getInt("BelgeTuru"));
        }
        if (getIntent().getExtras().containsKey(SUB_SCREEN_TYPE)) {
            _altEkranTipi = getIntent().getExtras().getInt(SUB_SCREEN_TYPE);
        }
        // A supplied data source makes loadList skip all database loading, so the preview renders
        // only from this object.
        if (getIntent().getExtras().containsKey(DATA_SOURCE)) {
            _dataSource = (DataSourceList<?>) getIntent().getExtras().getSerializable(DATA_SOURCE);
        }
        if (getIntent().getExtras().containsKey(DIRECT_PRINT)) {
            _directPrint = getIntent().getExtras().getBoolean(DIRECT_PRINT);
        }
        if (getIntent().getExtras().containsKey(NEW_BUTTON_VISIBLE)) {
            _newButtonVisible = getIntent().getExtras().getBoolean(NEW_BUTTON_VISIBLE);
        }
        if (getIntent().getExtras().containsKey(ZIYARET_UID)) {
            ziyaretUID = getIntent().getExtras().getString(ZIYARET_UID);
        }
    }

    /**
     * The order of steps matters. Extras are read first because both the theme and
     * HELP_ACTIVITY_ID depend on _ekranTipi. The theme is set before super.onCreate and the
     * layout. loadList runs before loadComboBox, and the default template is rendered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadBundleParameters();
        // Odeme, Tahsilat, the two depot request types, Sayim and SevkIrsaliyesi have fixed
        // themes. Other screens use the BelgeTurleri theme when one was passed, and LightBlue
        // otherwise.
        if (_ekranTipi == Global.EkranTipleri.Odeme) {
            setActiveTheme(Global.Themes.Green);
        } else if (_ekranTipi == Global.EkranTipleri.Tahsilat) {
            setActiveTheme(Global.Themes.Red);
        } else if (_ekranTipi == Global.EkranTipleri.DepoYuklemeTalebi) {
            setActiveTheme(Global.Themes.Brown);
        } else if (_ekranTipi == Global.EkranTipleri.DepoBosaltmaTalebi) {
            setActiveTheme(Global.Themes.Amber);
        } else if (_ekranTipi == Global.EkranTipleri.Sayim || _ekranTipi == Global.EkranTipleri.SevkIrsaliyesi) {
            setActiveTheme(Global.Themes.LightBlue);
        } else {
            if (_belgeTuru != null) {
                setActiveTheme(_belgeTuru.getTheme());
            } else {
                setActiveTheme(Global.Themes.LightBlue);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        // The printer is created before the rest of the setup, so direct printing and the menu can
        // rely on tPrinter existing.
        prepareTPrinter();
        Toolbar tb = (Toolbar) findViewById(R.id.toolBar);
        tb.setTitle("");
        tb.setBackgroundColor(getActiveTheme().getPrimaryDarkColor(this));
        setSupportActionBar(tb);
        try {
            activeRecordUID = getIntent().getExtras().getString(UID);
            Global.ScreenStatus screenStatus = Global.ScreenStatus.ToEnum(getIntent().getExtras().getInt(SCREEN_TYPE));
            HELP_ACTIVITY_ID = TAG + _ekranTipi.getValue();
            // Loads data before the spinner is filled. The e-fatura check and the new-record
            // button later read _siparisItem.
            loadList();
            initializeComponents();
            loadComboBox();
            // The finish and new-record buttons exist only for Editable records. A read-only
            // summary shows just the preview and the menu.
            if (screenStatus == Global.ScreenStatus.Editable) {
                btnFinish = new FloatingActionButton.Builder(this)
                        .withDrawable(getResources().getDrawable(R.drawable.ic_action_accept))
                        .withButtonColor(getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
                        .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                        .withMargins(0, 0, 10, 10)
                        .create();
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The record is sent to the cloud before closing only when the setting is
                        // on, no visit UID was passed, and the screen is not HizliSatis. Otherwise
                        // the activity closes at once. In both paths Global.orderFinalize is set
                        // to true first.
                        if (Settings.getSendToCloudAfterOperation() && Global.IsEmpty(ziyaretUID) && _ekranTipi != Global.EkranTipleri.HizliSatis) {
                            Global.SendToCloud(SummaryActivity.this, true, new Global.SynchronizationListener() {
                                @Override
                                public void onFinished() {
                                    Global.orderFinalize = true;
                                    finish();
                                }
                            }, SyncTask.SyncTypes.SendWithoutGetLogin);
                        } else {
                            Global.orderFinalize = true;
                            finish();
                        }
                    }
                });
                if (_newButtonVisible) {
                    btnNew = new FloatingActionButton.Builder(this)
                            .withDrawable(getResources().getDrawable(R.drawable.ic_action_replay))
                            .withButtonColor(getResources().getColor(R.color.pinkPrimary))
                            .withGravity(Gravity.BOTTOM | Gravity.LEFT)
                            .withMargins(10, 0, 0, 10)
                            .create();
                    btnNew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the order-like screens and the two payment screens react. For
                            // any other screen type the new button does nothing.
                            switch (_ekranTipi) {
                                case Satis:
                                case Alis:
                                case SatisTahsilat:
                                case SatisIrsaliye:
                                case AlisOdeme:
                                case Siparis:
                                case SatisIade:
                                case SiparisTahsilat:
                                    siparisItem item = new siparisItem();
                                    // The combined screens and SatisIrsaliye map to their base
                                    // type for the new record: AlisOdeme to Alis, SatisTahsilat
                                    // and SatisIrsaliye to Satis, SiparisTahsilat to Siparis.
                                    // Other types keep their own value.
                                    Global.EkranTipleri hareketTipi;
                                    if (_ekranTipi == Global.EkranTipleri.AlisOdeme) {
                                        hareketTipi = Global.EkranTipleri.Alis;
                                    } else if (_ekranTipi == Global.EkranTipleri.SatisTahsilat) {
                                        hareketTipi = Global.EkranTipleri.Satis;
                                    } else if (_ekranTipi == Global.EkranTipleri.SiparisTahsilat) {
                                        hareketTipi = Global.EkranTipleri.Siparis;
                                    } else if (_ekranTipi == Global.EkranTipleri.SatisIrsaliye) {
                                        hareketTipi = Global.EkranTipleri.Satis;
                                    } else {
                                        hareketTipi = _ekranTipi;
                                    }
                                    item.setHareketTipi(hareketTipi);
                                    item.setBelgeTuru(_belgeTuru);
                                    item.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
                                    item.setCariKodu(_siparisItem.getCariBilgileri().getCariKodu());
                                    if (_siparisItem.getSubeBilgileri() != null)
                                        item.setSubeKodu(_siparisItem.getSubeBilgileri().getCariKodu());
                                    item.setTarih(Collection.GetCurrentDateToStringYMDHMS());
                                    item.setVadeTarihi(_siparisItem.getVadeTarihi());
                                    item.setVadeGunu(_siparisItem.getVadeGunu());
                                    // The new record copies the customer, branch, due date, depot,
                                    // discount and notes from the current one. Its document number
                                    // is the next string generated from the current number.
                                    item.setBelgeNo(Global.GenerateNextString(_siparisItem.getBelgeNo(), ""));
                                    item.setDepoKodu(_siparisItem.getDepoKodu());
                                    item.setIskonto(_siparisItem.getIskonto());
                                    item.setAciklama1(_siparisItem.getAciklama1());
                                    item.setAciklama2(_siparisItem.getAciklama2());
                                    item.setAciklama3(_siparisItem.getAciklama3());
                                    item.setZiyaretUID(ziyaretUID);
                                    item.setEFatura(_siparisItem.getEFatura());
                                    item.setEFaturaSenaryosu(_siparisItem.getEFaturaSenaryosu());
                                    item.setIslendi(0);
                                    Collection.siparis.save(item);
                                    // finish only marks this activity for closing, so
                                    // startActivity below still opens AddOrderDetailActivity with
                                    // the new record's keys.
                                    Global.orderFinalize = false;
                                    finish();
                                    Bundle b = new Bundle();
                                    b.putString("siparisUID", item.getUID());
                                    b.putString("ZiyaretUID", item.getZiyaretUID());
                                    b.putString("cariKod", item.getCariKodu());
                                    b.putString("depoKodu", item.getDepoKodu());
                                    b.putInt("ScreenType", hareketTipi.getValue());
                                    if (_belgeTuru != null) b.putInt("BelgeTuru", _belgeTuru.getValue());
                                    Intent intent = new Intent(SummaryActivity.this, AddOrderDetailActivity.class);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    break;
                                case Odeme:
                                case Tahsilat:
                                    finish();
                                    Bundle bundle = new Bundle();
                                    // The payment screen is opened with the current payment's
                                    // movement type and its UID as CopyUID. When a visit UID
                                    // exists, that visit is passed as the parent.
                                    bundle.putInt("OdemeHareketTipi", _odemeItem.getHareketTipiValue());
                                    if (ziyaretUID != null && !ziyaretUID.isEmpty()) {
                                        bundle.putInt("ParentActivity", Global.EkranTipleri.Ziyaret.getValue());
                                        bundle.putString("ParentUID", ziyaretUID);
                                        bundle.putString("ZiyaretUID", ziyaretUID);
                                    }
                                    bundle.putString("CopyUID", _odemeItem.getUID());
                                    Intent i = new Intent(SummaryActivity.this, PaymentActivity.class);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                    break;
                            }
                        }
                    });
                }
            }
            // PDF files need writable external storage and the global folder. If either is
            // missing, only a toast is shown: no template is selected and no preview is rendered.
            if (!Global.IsExternalStorageAvailable() || Global.IsExternalStorageReadOnly()) {
                Log.v(TAG, "Harici hafıza bulunamadı yada yazılabilir değil!!!");
                ShowShortToastAsync(R.string.harici_hafiza_bulunamadi_yada_yazdirilabilir_degil);
            } else {
                if (Global.controlGlobalFolder()) {
                    cmbTemplates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            onTemplateChanged(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    // The default template UID comes from settings by screen group. For HizliSatis
                    // it also depends on the PRINTING_TYPE extra. Screens not listed keep an empty
                    // UID, which normally matches no entry, so they start at position 0.
                    String templateUID = "";
                    switch (_ekranTipi) {
                        case SatisTahsilat:
                        case Satis:
                        case SatisIade:
                        case Alis:
                        case SatisIrsaliye:
                        case AlisOdeme:
                        case Siparis:
                        case SiparisTahsilat:
                            templateUID = Settings.getDefaultPDFTemplate();
                            break;
                        case Odeme:
                        case Tahsilat:
                            templateUID = Settings.getDefaultPDFTemplateForPayment();
                            break;
                        case HizliSatis:
                            if (getIntent().getExtras().containsKey(PRINTING_TYPE)) {
                                RetailSalePaymentDialog.PrintingType pType = RetailSalePaymentDialog.PrintingType.ToEnum(getIntent().getExtras().getInt(PRINTING_TYPE));
                                if (pType == RetailSalePaymentDialog.PrintingType.INVOICE) {
                                    templateUID = Settings.getDefaultEDocumentTemplateForRetailSale();
                                } else if (pType == RetailSalePaymentDialog.PrintingType.RECEIPT) {
                                    templateUID = Settings.getDefaultEReceiptTemplateForRetailSale();
                                } else if (pType == RetailSalePaymentDialog.PrintingType.RECEIPT_INFO) {
                                    templateUID = Settings.getDefaultTemplateForRetailSale();
                                }
                            } else {
                                templateUID = Settings.getDefaultTemplateForRetailSale();
                            }
                            break;
                    }
                    // Scans for the first entry with the default UID. Both entries split from one
                    // stored row share that UID, so the PDF entry is chosen. A match at the third
                    // entry gives index 2. With no match the loop ends at the list size, which is
                    // reset to 0.
                    int selectedIndex = 0;
                    boolean finded = false;
                    for (islemDokumuItem item : templateList) {
                        if (item.getUID().equals(templateUID)) {
                            finded = true;
                            break;
                        }
                        selectedIndex++;
                    }
                    if (!finded) {
                        selectedIndex = 0;
                    }
                    // The spinner selection is set and the preview is rendered explicitly.
                    // onTemplateChanged fetches the template by index, so the list must not be
                    // empty.
                    cmbTemplates.setSelection(selectedIndex);
                    onTemplateChanged(selectedIndex);
                } else {
                    Log.v(TAG, Global.getGlobalFolder() + " klasörü oluşturulamadı!!!");
                    ShowShortToastAsync(Global.getGlobalFolder() + getString(R.string.klasoru_olusturulamadi));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (ex.getLocalizedMessage() != null)
                ShowShortToastAsync("onCreate " + ex.getLocalizedMessage());
        }
        CloseKeyboard();
        // runOnUiThread runs the Runnable at once when called on the UI thread, as it is here. A
        // direct print therefore starts at the end of onCreate.
        if (_directPrint) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    print();
                }
            });
        }
    }

    /**
     * Created on the first menu print and reused for later prints.
     */
    @SuppressLint("StaticFieldLeak")
    private ACProgressFlower loading = null;

    /**
     * The printer gets its own cleanup after the activity's base cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tPrinter != null) {
            tPrinter.onDestroy();
        }
    }

    /**
     * The lock item's icon and title are set to match the saved rotation mode each time the menu
     * is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_summary, menu);
        setOriantation(CustomSettings.getSummaryScreenRotation(), menu.findItem(R.id.tool_bar_lockScreen));
        return true;
    }

    /**
     * Handles print, share and rotation-lock actions. Print and share first check the user's
     * permission code for the screen type. For the combined screens, the check also depends on
     * whether the selected template's ekran is "siparis".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean allowAction;
        switch (item.getItemId()) {
            case R.id.tool_bar_print:
                switch (_ekranTipi) {
                    case Satis:
                    case SatisIrsaliye:
                    case HizliSatis:
                    case SatisIade:
                        allowAction = Global.allowAction(Global.ActionCodes.PrintSales);
                        // The first print of a sales document for an e-fatura customer only shows
                        // a warning and returns. The cleared flag lets the next tap print.
                        if (allowAction && _siparisItem.getCariBilgileri().getEFaturaMukellefi() && printEfaturaMukellefi) {
                            Global.showMessageBoxWait(this, getString(R.string.warning), getString(R.string.efatura_cikti_uyari), getString(R.string.tamam), "", 0, null, null);
                            printEfaturaMukellefi = false;
                            return true;
                        }
                        break;
                    case Alis:
                        allowAction = Global.allowAction(Global.ActionCodes.PrintBuying);
                        break;
                    case Siparis:
                        allowAction = Global.allowAction(Global.ActionCodes.PrintOrder);
                        break;
                    case Tahsilat:
                        allowAction = Global.allowAction(Global.ActionCodes.PrintCollecting);
                        break;
                    case Odeme:
                        allowAction = Global.allowAction(Global.ActionCodes.PrintPayment);
                        break;
                    case Sayim:
                        allowAction = Global.allowAction(Global.ActionCodes.PrintCount);
                        break;
                    case SatisTahsilat:
                        // The permission follows the selected template rather than the screen:
                        // siparis templates need the sales code, others the collecting code.
                        if (templateList.get(cmbTemplates.getSelectedItemPosition()).getEkran().equals("siparis")) {
                            allowAction = Global.allowAction(Global.ActionCodes.PrintSales);
                            if (allowAction && _siparisItem.getCariBilgileri().getEFaturaMukellefi() && printEfaturaMukellefi) {
                                Global.showMessageBoxWait(this, getString(R.string.warning), getString(R.string.efatura_cikti_uyari), getString(R.string.tamam), "", 0, null, null);
                                printEfaturaMukellefi = false;
                                return true;
                            }
                        } else {
                            allowAction = Global.allowAction(Global.ActionCodes.PrintCollecting);
                        }
                        break;
                    case AlisOdeme:
                        if (templateList.get(cmbTemplates.getSelectedItemPosition()).getEkran().equals("siparis")) {
                            allowAction = Global.allowAction(Global.ActionCodes.PrintBuying);
                        } else {
                            allowAction = Global.allowAction(Global.ActionCodes.PrintPayment);
                        }
                        break;
                    case SiparisTahsilat:
                        if (templateList.get(cmbTemplates.getSelectedItemPosition()).getEkran().equals("siparis")) {
                            allowAction = Global.allowAction(Global.ActionCodes.PrintOrder);
                        } else {
                            allowAction = Global.allowAction(Global.ActionCodes.PrintCollecting);
                        }
                        break;
                    case DepoYuklemeTalebi:
                    case DepoBosaltmaTalebi:
                    case SevkIrsaliyesi:
                        allowAction = true;
                        break;
                    default:
                        allowAction = true;
                }
                // Printing runs on a new thread while the progress dialog is shown. The dialog is
                // dismissed when print returns. The success callback set in prepareTPrinter does
                // the record flagging.
                if (allowAction) {
                    try {
                        if (loading == null)
                            loading = getProgressFlower(R.string.yazdiriliyor_lutfen_bekleyiniz);
                        loading.show();
                        new Thread() {
                            @Override
                            public void run() {
                                print();
                                loading.dismiss();
                            }
                        }.start();
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getLocalizedMessage());
                        ShowLongToastAsync(getString(R.string.hata) + ": " + ex.getLocalizedMessage());
                    }
                } else {
                    ShowShortToastAsync(R.string.bu_islemi_yapma_yetkiniz_yoktur);
                }
                return true;
            case R.id.tool_bar_share:
                switch (_ekranTipi) {
                    case Satis:
                    case SatisIrsaliye:
                    case HizliSatis:
                    case SatisIade:
                        allowAction = Global.allowAction(Global.ActionCodes.ShareSales);
                        break;
                    case Alis:
                        allowAction = Global.allowAction(Global.ActionCodes.ShareBuying);
                        break;
                    case Siparis:
                        allowAction = Global.allowAction(Global.ActionCodes.ShareOrder);
                        break;
                    case Tahsilat:
                        allowAction = Global.allowAction(Global.ActionCodes.ShareCollecting);
                        break;
                    case Odeme:
                        allowAction = Global.allowAction(Global.ActionCodes.SharePayment);
                        break;
                    case Sayim:
                        allowAction = Global.allowAction(Global.ActionCodes.ShareCount);
                        break;
                    case SatisTahsilat:
                        if (templateList.get(cmbTemplates.getSelectedItemPosition()).getEkran().equals("siparis")) {
                            allowAction = Global.allowAction(Global.ActionCodes.ShareSales);
                        } else {
                            allowAction = Global.allowAction(Global.ActionCodes.ShareCollecting);
                        }
                        break;
                    case AlisOdeme:
                        if (templateList.get(cmbTemplates.getSelectedItemPosition()).getEkran().equals("siparis")) {
                            allowAction = Global.allowAction(Global.ActionCodes.ShareBuying);
                        } else {
                            allowAction = Global.allowAction(Global.ActionCodes.SharePayment);
                        }
                        break;
                    case SiparisTahsilat:
                        if (templateList.get(cmbTemplates.getSelectedItemPosition()).getEkran().equals("siparis")) {
                            allowAction = Global.allowAction(Global.ActionCodes.ShareOrder);
                        } else {
                            allowAction = Global.allowAction(Global.ActionCodes.ShareCollecting);
                        }
                        break;
                    case DepoYuklemeTalebi:
                    case DepoBosaltmaTalebi:
                    case SevkIrsaliyesi:
                        allowAction = true;
                        break;
                    default:
                        allowAction = true;
                }
                if (allowAction) {
                    try {
                        // Shares the last generated PDF file, which is the preview of the
                        // currently selected template, through the system chooser.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("application/pdf");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(CreateSummaryPDF.getLastGeneratedPDFFile()));
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)));
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getLocalizedMessage());
                    }
                } else {
                    ShowShortToastAsync(R.string.bu_islemi_yapma_yetkiniz_yoktur);
                }
                return true;
            case R.id.tool_bar_lockScreen:
                // Toggles the lock. From free rotation it locks to the current orientation. From
                // either locked mode it unlocks. The new mode is stored in CustomSettings and then
                // applied.
                if (CustomSettings.getSummaryScreenRotation() == CustomSettings.ScreenRotationTypes.Rotation) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        CustomSettings.setSummaryScreenRotation(this, CustomSettings.ScreenRotationTypes.Landscape);
                    } else {
                        CustomSettings.setSummaryScreenRotation(this, CustomSettings.ScreenRotationTypes.Portrait);
                    }
                } else {
                    CustomSettings.setSummaryScreenRotation(this, CustomSettings.ScreenRotationTypes.Rotation);
                }
                setOriantation(CustomSettings.getSummaryScreenRotation(), item);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Assigned in prepareTPrinter during onCreate. It is used for printing, activity results and
     * cleanup.
     */
    private basePrinter tPrinter = null;

    public static IMyBinder xprinterBinder;

    /**
     * Every activity result is passed unchanged to the printer object.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tPrinter != null) {
            tPrinter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only checks RoboDemo's never-show-again state for the id set in onCreate; nothing else
     * happens in this override.
     */
    @Override
    protected void displayHelpIfNeeded() {
        RoboDemo.isNeverShowAgain(this, HELP_ACTIVITY_ID);
    }
}
