package com.bratemex.tcaree;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.depoTransferTalepDetayItem;
import com.bratemex.tcaree.DB.depoTransferTalepItem;
import com.bratemex.tcaree.DB.sayimItem;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;
import com.example.tscdll.TSCActivity;
import com.imin.printerlib.IminPrintUtils;
import com.sunmi.impl.V1Printer;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;
import java.util.function.Supplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintersTest {

    /** Each printer type of the settings prints a saved document's dot-matrix (or PDF) output from the summary's print button to its device. */
    @Test
    public void eachPrinterTypePrintsTheChosenTemplateToItsDevice() throws Exception {
        ReportsTest data = new ReportsTest();
        data.setUp();
        android.app.Application app = RuntimeEnvironment.getApplication();
        String tarih = Collection.GetCurrentDateToStringYMD();
        sayimItem sayim = new sayimItem();
        sayim.setStokKodu("S1");
        sayim.setDepoKodu("D1");
        sayim.setPlasiyerKodu("ali");
        sayim.setBirim("AD");
        sayim.setTarih(tarih);
        sayim.setKayitTarihi(Collection.GetCurrentDateToStringYMDHMS());
        sayim.setMiktar(7);
        sayim.setTemelMiktar(7);
        Collection.sayim.save(sayim);
        depoTransferTalepItem talep = new depoTransferTalepItem();
        talep.setIslemTipi(Global.StokTransferTurleri.Yukleme);
        talep.setDepoKodu("D1");
        talep.setPlasiyerKodu("ali");
        talep.setTarih(Collection.GetCurrentDateToStringYMDHMS());
        talep.setKayitTarihi(Collection.GetCurrentDateToStringYMDHMS());
        Collection.depoTransferTalep.save(talep);
        depoTransferTalepDetayItem satir = new depoTransferTalepDetayItem();
        satir.setTalepUID(talep.getUID());
        satir.setStokKodu("S1");
        satir.setBirim("AD");
        satir.setMiktar(12);
        satir.setTemelMiktar(12);
        Collection.depoTransferTalepDetay.save(satir);

        // a paired Bluetooth printer, and a USB printer with its bulk-out endpoint
        BluetoothDevice bt = pairPrinter();
        UsbInterface printerIf = new UsbInterface(0, 0, "printer", 7, 1, 2);
        printerIf.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x01, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "cfg", 0, 0);
        config.setInterfaces(new UsbInterface[]{printerIf});
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Usb", "Printer", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Default());
        shadowOf((UsbManager) app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usb, true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.buildService(PosprinterService.class).create().get().onBind(null));

        // Bluetooth: the sale's dot-matrix output reaches the socket, and the sale is marked printed
        SummaryActivity a = open("Bluetooth", summary(data.siparisUID, Global.EkranTipleri.Satis), 1);
        String sent = print(a, 0, PrintersTest::socketSink);
        assertTrue(sent, sent.contains("FT0001") && sent.contains("Su 1 lt") && sent.contains("Genel Toplam: 23,60")
                && sent.contains("Yalniz YirmiUc TL Altmis Kr"));
        assertEquals(1, Collection.siparis.getItem(data.siparisUID).getYazdirildi());

        // Sunmi: the collection receipt goes to the built-in printer and the collection is marked printed
        a = open("Sunmi", summary(data.odemeUID, Global.EkranTipleri.Tahsilat), 1);
        print(a, 0, null);
        sent = String.join("", ((V1Printer) field(field(a, "tPrinter"), "sunmiPrinter")).printed);
        assertTrue(sent, sent.contains("Elli TL") && sent.contains("Sayin Deneme Market firmasindan Nakit"));
        assertEquals(1, Collection.odeme.getItem(data.odemeUID).getYazdirildi());

        // iMin: the count of warehouse D1 goes over the paired device
        Bundle count = summary(null, Global.EkranTipleri.Sayim);
        count.putString(SummaryActivity.TARIH, tarih);
        count.putString(SummaryActivity.DEPO_KODU, "D1");
        count.putString(SummaryActivity.DEPO_ADI, "Arac 1");
        a = open("iMin", count, 1);
        print(a, 0, null);
        IminPrintUtils imin = IminPrintUtils.getInstance(a);
        assertSame(bt, imin.device);
        sent = "";
        for (byte[] b : imin.sent) sent += new String(b);
        assertTrue(sent, sent.contains("SAYIM DOKUMU") && sent.contains("S1Su 1 lt") && sent.contains("7,00AD") && sent.contains("Arac 1"));

        // TSC: the load request's lines become label commands ending with PRINT
        a = open("TSC_Alpha3RB", summary(talep.getUID(), Global.EkranTipleri.DepoYuklemeTalebi), 1);
        print(a, 0, null);
        TSCActivity tsc = (TSCActivity) field(field(a, "tPrinter"), "TscDll");
        assertEquals(bt.getAddress(), tsc.address);
        sent = String.join("", tsc.commands);
        assertTrue(sent, sent.startsWith("CLS\r\nSIZE 82 mm") && sent.contains("S1Su 1 lt") && sent.contains("12,00AD") && sent.endsWith("PRINT 1,1\r\n"));

        // USB (AClass): the sale's bytes go out by bulk transfer, on a thread of the driver's own
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USBPrinterType", "AClass").commit();
        a = open("Usb", summary(data.siparisUID, Global.EkranTipleri.Satis), 1);
        sent = print(a, CreateSummaryPDF.getLastDotMatrixText().getBytes().length, () -> {
            UsbDeviceConnection c = (UsbDeviceConnection) field(field(current, "tPrinter"), "mUsbConnectionK");
            // the shadow opens its outgoing pipe when the interface is claimed
            return c == null ? null : (InputStream) field(shadowOf(c), "outgoingDataPipedInputStream");
        });
        assertTrue(sent, sent.contains("FT0001") && sent.contains("Genel Toplam: 23,60"));

        // USB (Xprinter): the job goes through the printer service
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USBPrinterType", "XPrinter").commit();
        PosprinterService.sent.clear();
        a = open("Usb", summary(data.odemeUID, Global.EkranTipleri.Tahsilat), 1);
        print(a, 0, null);
        sent = "";
        for (byte[] b : PosprinterService.sent) sent += new String(b);
        assertTrue(sent, sent.contains("Elli TL") && sent.contains("Sayin Deneme Market firmasindan Nakit"));

        // WiFi: the PDF is handed to the application chosen in the settings
        CustomSettings.setWiFiPrinterApplicationPackageName(app, "com.example.wifiprint");
        a = open("WiFi", summary(data.siparisUID, Global.EkranTipleri.Satis), 0);
        print(a, 0, null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.wifiprint", share.getPackage());
        assertEquals("application/pdf", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The built-in dot-matrix order template prints the order's pre-VAT total. */
    @Test
    public void orderDotMatrixTemplatePrintsThePreVatTotal() throws Exception {
        ReportsTest data = new ReportsTest();
        data.setUp();
        open("Bluetooth", summary(data.siparisUID, Global.EkranTipleri.Satis), 1);
        String text = CreateSummaryPDF.getLastDotMatrixText();
        assertTrue(text, text.contains("KDVsiz Toplam: 20,00"));
    }

    /** Bluetooth printing still reaches the paired printer when Bluetooth is turned on at the prompt, and a choice from two named printers prints without holding up the screen. */
    @Test
    public void bluetoothPrintsAfterTheEnablePromptAndFromThePrinterChooser() throws Exception {
        ReportsTest data = new ReportsTest();
        data.setUp();
        pairPrinter();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // Bluetooth is off: print asks to turn it on, and once the user does the collection is printed
        shadowOf(adapter).setEnabled(false);
        SummaryActivity a = open("Bluetooth", summary(data.odemeUID, Global.EkranTipleri.Tahsilat), 1);
        print(a, 0, null);
        Intent prompt = shadowOf(a).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(adapter).setEnabled(true);
        shadowOf(a).receiveResult(prompt, Activity.RESULT_OK, null);
        String sent = receive(CreateSummaryPDF.getLastDotMatrixText().getBytes().length, PrintersTest::socketSink);
        assertTrue(sent, sent.contains("Elli TL"));
        Fixtures.waitFor(() -> socketSink() == null);

        // Two printers are named: picking one returns before the sale is printed, and it prints meanwhile
        a = open("Bluetooth", summary(data.siparisUID, Global.EkranTipleri.Satis), 1);
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("BluetoothPrinterName", "Diger|Yazici").commit();
        Settings.Load(a);
        shadowOf(a).clickMenuItem(R.id.tool_bar_print);
        Fixtures.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, Collection.siparis.getItem(data.siparisUID).getYazdirildi());
        sent = receive(CreateSummaryPDF.getLastDotMatrixText().getBytes().length, PrintersTest::socketSink);
        assertTrue(sent, sent.contains("FT0001"));
        Fixtures.waitFor(() -> socketSink() == null);
    }

    private static SummaryActivity current;

    /** Turns Bluetooth on with one paired printer named Yazici. */
    private static BluetoothDevice pairPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice bt = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bt).setName("Yazici");
        shadowOf(bt).setUuids(new ParcelUuid[]{new ParcelUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))});
        shadowOf(adapter).setBondedDevices(Collections.singleton(bt));
        return bt;
    }

    private static Bundle summary(String uid, Global.EkranTipleri tip) {
        Bundle b = new Bundle();
        b.putString(SummaryActivity.UID, uid);
        b.putInt("HareketTipi", tip.getValue());
        b.putInt(SummaryActivity.SCREEN_TYPE, Global.ScreenStatus.Editable.getValue());
        return b;
    }

    /** Sets the printer type as the settings screen stores it, opens the summary and picks the template at the given position. */
    private static SummaryActivity open(String printerType, Bundle extras, int template) throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PrinterType", printerType).putString("BluetoothPrinterName", "Yazici").commit();
        Settings.Load(RuntimeEnvironment.getApplication());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class).putExtras(extras);
        current = Robolectric.buildActivity(SummaryActivity.class, i).setup().get();
        BetterSpinner templates = current.findViewById(R.id.summary_printTemplate);
        templates.requestFocus(); // lists every template again
        for (int n = 0; n < 200 && templates.getAdapter().getCount() <= template; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.widget.ListView dropDown = new android.widget.ListView(current);
        dropDown.setAdapter(templates.getAdapter());
        templates.onItemClick(dropDown, null, template, template);
        return current;
    }

    /** Taps print and waits until the progress closes and at least bytes came, reading what the device side receives meanwhile. */
    private static String print(SummaryActivity a, int bytes, Supplier<InputStream> device) throws Exception {
        shadowOf(a).clickMenuItem(R.id.tool_bar_print);
        return receive(bytes, device);
    }

    /** Waits until the progress is closed and at least bytes came, reading what the device side receives meanwhile. */
    private static String receive(int bytes, Supplier<InputStream> device) throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            InputStream in = device == null ? null : device.get();
            if (in != null)
                while (in.available() > 0) got.write(in.read());
            Thread.sleep(10);
        } while ((ShadowDialog.getLatestDialog().isShowing() || got.size() < bytes) && System.currentTimeMillis() < end);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return got.toString();
    }

    private static InputStream socketSink() {
        BluetoothSocket s = (BluetoothSocket) field(field(current, "tPrinter"), "mmSocket");
        return s == null ? null : shadowOf(s).getOutputStreamSink();
    }

    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        throw new IllegalArgumentException(name);
    }
}
