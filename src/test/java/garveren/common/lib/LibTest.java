/*
 * Round-trips the D10 payment-terminal requests and replies through their byte frames, checks the
 * frame layout and checksum, and drives payment and printing through FiscalService bound as the
 * terminal's service. frame() is the shared check. Each message is built with its Builder, turned
 * into bytes, checked for its end bytes, lengths, serial and type, and then parsed back by the
 * Builder that takes bytes, so every field asserted has crossed the wire format. The printer tests
 * first render a one-invoice dot-matrix document with document(), then print it and compare the
 * output with CreateSummaryPDF's last text. Printed jobs are read through static getters, so each
 * printer test counts entries before printing and reads the entry at that index. The last test
 * writes an e-invoice to XML with Simple XML, reads it back, and reads its QR content as JSON with
 * Jackson.
 */
package garveren.common.lib;

import android.app.Application;
import android.content.ComponentName;
import android.device.PrinterManager;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.components.garveren.newland.ServiceManager;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.printers.GarverenNewLandN910Printer;
import com.bratemex.tcaree.printers.PrinterEventListener;
import com.bratemex.tcaree.printers.UruvoPrinter;
import com.bratemex.tcaree.utils.BaseActivity;

import garveren.common.lib.d10.*;
import garveren.common.lib.d10.models.Bonus;
import garveren.common.lib.d10.models.EndOfDayResult;
import garveren.common.lib.d10.tables.BonusType;
import garveren.common.lib.d10.tables.NetworkType;
import garveren.common.lib.d10.tables.PrinterState;
import garveren.common.lib.edocument.models.*;
import garveren.common.lib.edocument.models.invoice.LegalMonetaryTotal;
import garveren.common.lib.utils.QrContent;
import garveren.sfa.services.FiscalService;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The payment terminal's D10 messages, the fiscal service, the device printers and the e-documents. */
@RunWith(RobolectricTestRunner.class)
public class LibTest {

    /**
     * Twelve characters, the width the frame gives the serial at bytes 3 to 14.
     */
    private static final String SERIAL = "N910A0000001";

    /** Checks the frame around a message's fields and gives its bytes. */
    private static byte[] frame(POSMessage m, int type) {
        // Layout checked below. Byte 0 is 2 and the last byte is 3. Bytes 1 and 2 hold a length,
        // bytes 3 to 14 the serial, and bytes 15 to 17 the message type. Then come a data length
        // field of 1 byte, or 2 for the end-of-day reply, the data, two checksum bytes, and the
        // end byte.
        byte[] b = m.getMessage();
        assertEquals(2, b[0]);
        assertEquals(3, b[b.length - 1]);
        // b.length - 6 leaves out the start byte, the two length bytes, the two checksum bytes and
        // the end byte.
        assertEquals(b.length - 6, MessageBuilder.byteArrayToHex(b, 1, 2));
        assertEquals(SERIAL, new String(b, 3, 12));
        assertEquals(type, MessageBuilder.byteArrayToHex(b, 15, 3));
        // The fixed overhead is 21 bytes (1 start, 2 length, 12 serial, 3 type, 2 checksum, 1 end)
        // plus the data length field. A 40-byte frame with a 1-byte field therefore carries 18
        // data bytes and an outer length of 34.
        int lengthBytes = type == MessageTypes.RESP_ENDOFDAY ? 2 : 1;
        assertEquals(b.length - 21 - lengthBytes, MessageBuilder.byteArrayToHex(b, 18, lengthBytes));
        return b;
    }

    @Test
    public void everyD10RequestFramesItsFieldsAndItsReplyParsesBack() {
        // One calendar supplies both the date and the time, so the parsed date and time are
        // checked against the same day and 14:30:05.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 15, 14, 30, 5);

        // Every optional field is set with decimal point 2, so the amount 123.45 and the fee 2.5
        // must survive the frame to within 0.001.
        PaymentRequest pay = new PaymentRequest.Builder(SERIAL, 7, 123.45)
                .setDecimalPoint(2).setTranType(1).setAcquirerId(12).setInstallmentCount(3).setCurrencyCode(949)
                .setMerchantId("M0001").setTerminalId("T0001").setSaleId("S-1").setTranDate(day).setTranTime(day).addFee(1, 2.5).build();
        // payBack is parsed only from the checked bytes, so each getter below shows that its field
        // was written into the frame.
        PaymentRequest payBack = new PaymentRequest.Builder(frame(pay, MessageTypes.REQ_PAYMENT)).build();
        assertEquals(7, payBack.getMessageNumber());
        assertEquals(123.45, payBack.getAmount(), 0.001);
        assertEquals(1, payBack.getTranType());
        assertEquals(12, payBack.getAcquirerId());
        assertEquals(3, payBack.getInstallmentCount());
        assertEquals(949, payBack.getCurrencyCode());
        assertEquals("M0001", payBack.getMerchantId());
        assertEquals("T0001", payBack.getTerminalId());
        assertEquals("S-1", payBack.getSaleId());
        assertEquals(15, payBack.getTranDate().get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, payBack.getTranDate().get(Calendar.MONTH));
        // %tT formats the parsed time as hours, minutes and seconds.
        assertEquals("14:30:05", String.format("%tT", payBack.getTranTime()));
        assertEquals(2.5, payBack.getFeeList().get(0).getFeeAmount(), 0.001);
        // No stan number was set on the request, and the parsed request reports -1 for it.
        assertEquals(-1, payBack.getStanNo());

        // Each remaining request repeats the round trip with its own type constant and asserts the
        // values its builder takes, such as acquirer 12, maintenance type 2, batch 15 and stan
        // 321.
        assertEquals(12, new ConfigurationRequest.Builder(frame(new ConfigurationRequest.Builder(SERIAL, 1, 12).build(),
                MessageTypes.REQ_CONFIG)).build().getAcquirerId());
        assertEquals(2, new DeviceInfoRequest.Builder(frame(new DeviceInfoRequest.Builder(SERIAL, 2).build(),
                MessageTypes.REQ_DEVICE_INFO)).build().getMessageNumber());
        assertEquals(3, new BankListRequest.Builder(frame(new BankListRequest.Builder(SERIAL, 3).build(),
                MessageTypes.REQ_BANK_LIST)).build().getMessageNumber());
        assertEquals(12, new EndOfDayRequest.Builder(frame(new EndOfDayRequest.Builder(SERIAL, 4).setAcquirerId(12).build(),
                MessageTypes.REQ_ENDOFDAY)).build().getAcquirerId());
        assertEquals(12, new PrintRequest.Builder(frame(new PrintRequest.Builder(SERIAL, 5, 12).build(),
                MessageTypes.REQ_PRINT)).build().getAcquirerId());
        MaintenanceRequest mnt = new MaintenanceRequest.Builder(frame(new MaintenanceRequest.Builder(SERIAL, 6, 12)
                .setMaintenanceType(2).build(), MessageTypes.REQ_MAINTENANCE)).build();
        // Arrays.asList lets one equals compare several fields, element by element, in the order
        // given.
        assertEquals(Arrays.asList(12, 2), Arrays.asList(mnt.getAcquirerId(), mnt.getMaintenanceType()));
        TranQueryRequest tq = new TranQueryRequest.Builder(frame(new TranQueryRequest.Builder(SERIAL, 8, 15, 321, 12)
                .setMerchantId("M0001").setTerminalId("T0001").build(), MessageTypes.REQ_TRAN_QUERY)).build();
        assertEquals(Arrays.asList(15, 321, 12), Arrays.asList(tq.getBatchNo(), tq.getStanNo(), tq.getAcquirerId()));
        assertEquals("M0001T0001", tq.getMerchantId() + tq.getTerminalId());
        SlipCopyRequest sc = new SlipCopyRequest.Builder(frame(new SlipCopyRequest.Builder(SERIAL, 9, 1, 15, 321, 12)
                .setTranType(1).setTerminalId("T0001").build(), MessageTypes.REQ_SLIP_COPY)).build();
        assertEquals(Arrays.asList(1, 15, 321, 12, 1), Arrays.asList(sc.getSlipType(), sc.getBatchNo(), sc.getStanNo(),
                sc.getAcquirerId(), sc.getTranType()));
        assertEquals("T0001", sc.getTerminalId());
        // The info query carries one bonus entry, whose type, usable amount and description must
        // all come back.
        InfoQueryRequest iq = new InfoQueryRequest.Builder(frame(new InfoQueryRequest.Builder(SERIAL, 10, 4)
                .setDecimalPoint(2).setCardPrefix("454360").setAcquirerId(12)
                .addBonusInfo(BonusType.MAXI_PUAN, 7.5, "Maxi")
                .build(), MessageTypes.REQ_INFO_QUERY)).build();
        assertEquals(Arrays.asList(4, 12), Arrays.asList(iq.getInfoQueryType(), iq.getAcquirerId()));
        assertEquals("454360", iq.getCardPrefix());
        assertEquals(BonusType.MAXI_PUAN, iq.getBonusInfoList().get(0).getBonusType());
        assertEquals(7.5, iq.getBonusInfoList().get(0).getBonusUseable(), 0.001);
        assertEquals("Maxi", iq.getBonusInfoList().get(0).getBonusDescription());

        // the replies, as the terminal gives them
        PaymentResponse pr = new PaymentResponse.Builder(frame(new PaymentResponse.Builder(SERIAL, 7, "A12345", "00",
                123.45, 1, 1, 12, 34, "M0001", "T0001", 15, 321, day, day, "454360******1234").setDecimalPoint(2)
                .setErrorCode(InternalErrorCode.SUCCESS).setBonusList(new ArrayList<>(Arrays.asList(
                        new Bonus(BonusType.WORLD_PUAN, 4.25, 0, "World")))).build(), MessageTypes.RESP_PAYMENT)).build();
        assertEquals(BonusType.WORLD_PUAN, pr.getBonusList().get(0).getBonusType());
        assertEquals(4.25, pr.getBonusList().get(0).getBonusUsed(), 0.001);
        assertEquals("A12345", pr.getAuthCode());
        assertEquals("14:30:05", String.format("%tT", pr.getTranTime()));
        assertEquals("00", pr.getResponseCode());
        assertEquals(123.45, pr.getAmount(), 0.001);
        assertEquals(Arrays.asList(1, 12, 15, 321, 0), Arrays.asList(pr.getTranType(), pr.getAcquirerId(), pr.getBatchNo(),
                pr.getStanNo(), pr.getErrorCode()));
        assertEquals("454360******1234", pr.getCardNo());
        // Replies that carry only an error code check that the code set on the builder is the one
        // parsed back.
        assertEquals(InternalErrorCode.EMPTY_BATCH, new ConfigurationResponse.Builder(frame(new ConfigurationResponse.Builder(
                SERIAL, 1, InternalErrorCode.EMPTY_BATCH).build(), MessageTypes.RESP_CONFIG)).build().getErrorCode());
        // Network and printer states are enum values and must come back equal, along with the
        // error code.
        DeviceInfoResponse di = new DeviceInfoResponse.Builder(frame(new DeviceInfoResponse.Builder(SERIAL, 2)
                .setNetworkState(NetworkType.GPRS).setPrinterState(PrinterState.OUTOF_PAPER).setErrorCode(0).build(),
                MessageTypes.RESP_DEVICE_INFO)).build();
        assertEquals(Arrays.asList(NetworkType.GPRS, PrinterState.OUTOF_PAPER, 0),
                Arrays.asList(di.getNetworkState(), di.getPrinterState(), di.getErrorCode()));
        BankListResponse bl = new BankListResponse.Builder(frame(new BankListResponse.Builder(SERIAL, 3)
                .addBankApp(12, 0, "01.02.03").build(), MessageTypes.RESP_BANK_LIST)).build();
        assertEquals(12, bl.getBankAppList().get(0).getAcquireId());
        assertEquals("01.02.03", bl.getBankAppList().get(0).getAppVersion());
        // End-of-day is the reply whose data length takes 2 bytes in frame. Its one result must
        // return acquirer, transaction count, batch, amount, and merchant and terminal ids.
        EndOfDayResult eod = new EndOfDayResponse.Builder(frame(new EndOfDayResponse.Builder(SERIAL, 4)
                .addEODResult(new EndOfDayResult(12, "M0001", "T0001", 0, 5, 250.75, 15, 2)).build(),
                MessageTypes.RESP_ENDOFDAY)).build().getEodResultList().get(0);
        assertEquals(Arrays.asList(12, 5, 15), Arrays.asList(eod.getAcquirerID(), eod.getTotalTranCount(), eod.getBatchNo()));
        assertEquals(250.75, eod.getAmount(), 0.001);
        assertEquals("M0001T0001", eod.getMerchantID() + eod.getTerminalID());
        MaintenanceResponse mr = new MaintenanceResponse.Builder(frame(new MaintenanceResponse.Builder(SERIAL, 6, 12)
                .setMaintenanceType(2).setErrorCode(InternalErrorCode.OPERATION_FAILED).build(), MessageTypes.RESP_MAINTENANCE)).build();
        assertEquals(Arrays.asList(12, 2, InternalErrorCode.OPERATION_FAILED),
                Arrays.asList(mr.getAcquirerId(), mr.getMaintenanceType(), mr.getErrorCode()));
        assertEquals(InternalErrorCode.SUCCESS, new PrintResponse.Builder(frame(new PrintResponse.Builder(SERIAL, 5,
                InternalErrorCode.SUCCESS).build(), MessageTypes.RESP_PRINT)).build().getErrorCode());
        assertEquals(InternalErrorCode.TRAN_NOT_FOUND_IN_BATCH, new TranQueryResponse.Builder(frame(new TranQueryResponse.Builder(
                SERIAL, 8, InternalErrorCode.TRAN_NOT_FOUND_IN_BATCH).build(), 16748145)).build().getErrorCode());
        assertEquals(InternalErrorCode.FAILED_TO_GET_SLIP, new SlipCopyResponse.Builder(frame(new SlipCopyResponse.Builder(
                SERIAL, 9, InternalErrorCode.FAILED_TO_GET_SLIP).build(), MessageTypes.RESP_SLIP_COPY)).build().getErrorCode());
        // The amount 99.9 is framed at decimal point 2 and must parse back to within 0.001, along
        // with card prefix, transaction type and bonus.
        InfoQueryResponse ir = new InfoQueryResponse.Builder(frame(new InfoQueryResponse.Builder(SERIAL, 10).setDecimalPoint(2)
                .setTranType(1).setAmount(99.9).setCardPrefix("454360").addBonusInfo(BonusType.BONUS, 12.5, "Bonus")
                .build(), MessageTypes.RESP_INFO_QUERY)).build();
        assertEquals(BonusType.BONUS, ir.getBonusInfoList().get(0).getBonusType());
        assertEquals("Bonus", ir.getBonusInfoList().get(0).getBonusDescription());
        assertEquals(99.9, ir.getAmount(), 0.001);
        assertEquals("454360", ir.getCardPrefix());
        assertEquals(1, ir.getTranType());
    }

    @Test
    public void d10FramesCarryAStandardCrcAndTheIdsTheyAreGiven() {
        // CRC-16/ARC over the length through the data block, as the terminal checks it
        byte[] b = frame(new BankListRequest.Builder(SERIAL, 3).build(), MessageTypes.REQ_BANK_LIST);
        // The two checksum bytes sit just before the end byte, starting at b.length - 3.
        assertEquals(0x7B8B, MessageBuilder.byteArrayToHex(b, b.length - 3, 2));
        // Ids set only through optional setters, issuer 34 and acquirer 1, must also reach the
        // parsed message.
        assertEquals(34, new PaymentRequest.Builder(frame(new PaymentRequest.Builder(SERIAL, 7, 10).setIssuerId(34).build(),
                MessageTypes.REQ_PAYMENT)).build().getIssuerId());
        assertEquals(1, new EndOfDayRequest.Builder(frame(new EndOfDayRequest.Builder(SERIAL, 4).setAcquirerId(1).build(),
                MessageTypes.REQ_ENDOFDAY)).build().getAcquirerId());
    }

    @Test
    public void bankListReplyWithoutBanksParsesBack() {
        // A bank list reply with no banks still frames and parses to an empty list, and the parsed
        // message's own getMessage bytes parse again to message number 3.
        BankListResponse bl = new BankListResponse.Builder(frame(new BankListResponse.Builder(SERIAL, 3).build(),
                MessageTypes.RESP_BANK_LIST)).build();
        assertTrue(bl.getBankAppList().isEmpty());
        assertEquals(3, new BankListResponse.Builder(bl.getMessage()).build().getMessageNumber());
    }

    /** Starts the fiscal service stand-in as the service the terminal's ServiceManager binds. */
    private static BaseActivity terminal() {
        // Registers the binder from FiscalService.onBind under this component name, so a
        // bindService call in the application for that component receives this binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("garveren.droid.sfa",
                "garveren.sfa.services.FiscalService"), Robolectric.setupService(FiscalService.class).onBind(null));
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void paymentGoesThroughTheFiscalServiceAndItsReplyComesBack() throws Exception {
        final List<POSMessage> replies = new ArrayList<>();
        // replies::add collects each message that ServiceManager passes back; idling the main
        // looper lets the queued binding and reply work run before the list is read.
        ServiceManager manager = new ServiceManager(terminal(), replies::add);
        manager.sendD10Message(new PaymentRequest.Builder(SERIAL, 41, 75.5).setDecimalPoint(2).setTranType(1)
                .setAcquirerId(12).setMerchantId("M0001").setTerminalId("T0001").build());
        ShadowLooper.idleMainLooper();

        assertEquals(1, replies.size());
        PaymentResponse reply = (PaymentResponse) replies.get(0);
        // The reply echoes message number 41, the amount, acquirer and terminal id, and carries
        // TERMINAL_NOT_SUPPORT_OPERATION as its error code.
        assertEquals(41, reply.getMessageNumber());
        assertEquals(75.5, reply.getAmount(), 0.001);
        assertEquals(12, reply.getAcquirerId());
        assertEquals("T0001", reply.getTerminalId());
        assertEquals(InternalErrorCode.TERMINAL_NOT_SUPPORT_OPERATION, reply.getErrorCode());

        // the N910 printer prints the document through the same service
        document("n910");
        final boolean[] printed = {false};
        GarverenNewLandN910Printer printer = new GarverenNewLandN910Printer(terminal());
        printer.setPrinterEventListener(listener(printed, null));
        // Count of jobs already printed, which is the index this print's job will take.
        int before = FiscalService.getPrinted().size();
        printer.print();
        ShadowLooper.idleMainLooper();
        assertTrue(printed[0]);
        // The job is a JSON array. Its first entry's value is the document's dot-matrix text, and
        // its second entry has type PAPERSKIP.
        JSONArray job = new JSONArray(FiscalService.getPrinted().get(before));
        assertEquals(CreateSummaryPDF.getLastDotMatrixText(), job.getJSONObject(0).getString("value"));
        assertEquals("PAPERSKIP", job.getJSONObject(1).getString("type"));
    }

    /** A dot-matrix document of one invoice, as the summary screen generates it for printing. */
    private static void document(String name) {
        // Starts from the end-of-day dot-matrix format and replaces its print code with one
        // ADD_TEXT call, written with &#34; for each double quote, that joins FATURA, the BELGE
        // value and the total.
        islemDokumuItem format = CreateSummaryPDF.getRaporDotMatrixPrintItem(Global.ReportTypes.GunSonu);
        format.setYazdirmaKodu("ADD_TEXT(&#34;FATURA &#34; + BELGE + &#34; TOPLAM 118,00 TL&#34;);");
        DataSourceList<String> data = new DataSourceList<>();
        // BELGE is bound to FT0001 as a String. Generate writes the PDF under the cache directory
        // with the given name, and getLastDotMatrixText then gives the text the printers are
        // compared with.
        data.DataSourceList.add(new DataSourceItem<>("FT0001", "BELGE", "java.lang.String"));
        CreateSummaryPDF.Generate(format, RuntimeEnvironment.getApplication().getCacheDir() + "/" + name + ".pdf", data);
    }

    /**
     * AfterPrinting stores the outcome in result[0] and counts down done when a latch was given.
     * Callers that idle the looper pass null.
     */
    private static PrinterEventListener listener(final boolean[] result, final CountDownLatch done) {
        return new PrinterEventListener() {
            @Override
            public void BeforePrinting() {
            }

            @Override
            public void AfterPrinting(boolean ok) {
                result[0] = ok;
                if (done != null) done.countDown();
            }
        };
    }

    @Test
    public void uruvoPrinterPrintsTheDocumentOnTheDevice() throws Exception {
        document("uruvo");
        // The generated text must contain FATURA FT0001, which shows that BELGE was replaced by
        // its value.
        String text = CreateSummaryPDF.getLastDotMatrixText();
        assertTrue(text.contains("FATURA FT0001"));

        final boolean[] printed = {false};
        CountDownLatch done = new CountDownLatch(1);
        UruvoPrinter printer = new UruvoPrinter(Robolectric.buildActivity(BaseActivity.class).setup().get());
        printer.setPrinterEventListener(listener(printed, done));
        int before = PrinterManager.getPrintedTexts().size();
        printer.print();
        // await waits up to 10 seconds for AfterPrinting and returns false on timeout, which fails
        // the test instead of letting it hang.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(printed[0]);
        String page = PrinterManager.getPrintedTexts().get(before);
        // All whitespace is removed from both the printed page and the document text, so only the
        // characters and their order are compared.
        assertTrue(page.replaceAll("\\s", "").contains(text.replaceAll("\\s", "")));
    }

    @Test
    public void invoiceGoesToXmlAndBackAndGivesItsQrContent() throws Exception {
        // The seller has a VKN id and the buyer a TCKN id; the QR content takes its VknTckn and
        // title from the seller.
        Party seller = new Party();
        seller.setTitle("Deneme Gıda A.Ş.");
        seller.setPartyIdentifications(new ArrayList<>(Arrays.asList(new IdData("VKN", "1234567890"))));
        Party buyer = new Party();
        buyer.setTitle("Ayşe Market");
        buyer.setPartyIdentifications(new ArrayList<>(Arrays.asList(new IdData("TCKN", "11111111111"))));

        // One 18 percent subtotal: 10 units at 10 make 100 taxable, 18 tax and 118 payable.
        TaxSubtotal kdv = new TaxSubtotal();
        kdv.setRate(18);
        kdv.setTaxableAmount(new AmountData("TRY", 100));
        kdv.setTaxAmount(new AmountData("TRY", 18));
        TaxTotal tax = new TaxTotal();
        tax.setTotalTaxAmount(new AmountData("TRY", 18));
        tax.setTaxSubtotalList(new ArrayList<>(Arrays.asList(kdv)));

        InvoiceLine line = new InvoiceLine();
        GoodsServiceInfo goods = new GoodsServiceInfo();
        goods.setName("Su 1 lt");
        line.setGoodsServiceInfo(goods);
        line.setInvoicedQuantity(new UnitCodeData("C62", 10));
        line.setLineExtensionAmount(new AmountData("TRY", 100));
        line.setUnitPrice(new AmountData("TRY", 10));

        LegalMonetaryTotal totals = new LegalMonetaryTotal();
        totals.setChargeTotalAmount(new AmountData("TRY", 100));
        totals.setTaxExclusiveAmount(new AmountData("TRY", 100));
        totals.setTaxInclusiveAmount(new AmountData("TRY", 118));
        totals.setPayableAmount(new AmountData("TRY", 118));

        Invoice invoice = new Invoice();
        invoice.setInvoiceKind("TEMELFATURA");
        invoice.setInvoiceType("SATIS");
        invoice.setInvoiceId("7f9c4d2e-1a2b-4c3d-9e8f-0a1b2c3d4e5f");
        invoice.setInvoiceDate("2024-03-15");
        invoice.setCurrency("TRY");
        invoice.setSeller(seller);
        invoice.setBuyer(buyer);
        invoice.addTaxTotal(tax);
        invoice.setInvoiceLines(new ArrayList<>(Arrays.asList(line)));
        invoice.setLegalMonetaryTotal(totals);

        StringWriter xml = new StringWriter();
        new Persister().write(invoice, xml);
        // Simple XML writes the root element as fatura, and reading the XML back must return the
        // seller, line, tax and total values.
        assertTrue(xml.toString().startsWith("<fatura>"));
        Invoice back = new Persister().read(Invoice.class, xml.toString());
        assertEquals("Deneme Gıda A.Ş.", back.getSeller().getTitle());
        assertEquals("1234567890", back.getSeller().getPartyIdentifications().get(0).getValue());
        assertEquals("Su 1 lt", back.getInvoiceLines().get(0).getGoodsServiceInfo().getName());
        assertEquals(10, back.getInvoiceLines().get(0).getInvoicedQuantity().getValue(), 0.001);
        assertEquals(18, back.getTaxTotals().get(0).getTaxSubtotalList().get(0).getTaxAmount().getValue(), 0.001);
        assertEquals(118, back.getLegalMonetaryTotal().getPayableAmount().getValue(), 0.001);

        // toQRCode gives JSON that Jackson reads into QrContent. It must hold kind E-ARŞİV, the
        // seller's id and title, and the invoice id as document number. It must also hold 18 tax
        // on a 100 sale at rate 18, nothing at rate 8, a payable amount of 118 and a charge total
        // of 100.
        QrContent qr = new ObjectMapper().readValue(back.toQRCode(), QrContent.class);
        assertEquals("E-ARŞİV", qr.getKind());
        assertEquals("1234567890", qr.getVknTckn());
        assertEquals("Deneme Gıda A.Ş.", qr.getTitle());
        assertEquals("7f9c4d2e-1a2b-4c3d-9e8f-0a1b2c3d4e5f", qr.geteDocNumber());
        assertEquals(18, qr.getVatRate18(), 0.001);
        assertEquals(100, qr.getVatRate18Sale(), 0.001);
        assertEquals(0, qr.getVatRate8(), 0.001);
        assertEquals(118, qr.getPayableAmount(), 0.001);
        assertEquals(100, qr.getChargeTotalAmount(), 0.001);
    }
}
