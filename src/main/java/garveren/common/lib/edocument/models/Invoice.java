/*
 * Models an invoice for XML mapping with the Simple framework and turns it into a JSON payload for
 * a QR code. Each field's annotation gives its element name, and the class-level order list fixes
 * the sequence in which elements are written. The plain getters and setters read and replace
 * fields directly, so lists passed in or handed out are the same instances the invoice holds.
 * addTaxTotal and addTaxTotals merge tax totals into a single first entry. toQRCode reads the
 * seller, tax and monetary fields into a QrContent that Jackson serializes.
 */
package garveren.common.lib.edocument.models;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import garveren.common.lib.edocument.QRCodable;
import garveren.common.lib.edocument.models.invoice.LegalMonetaryTotal;
import garveren.common.lib.edocument.models.invoice.PaymentData;
import garveren.common.lib.edocument.models.invoice.PaymentTerms;
import garveren.common.lib.log.LogH;
import garveren.common.lib.utils.QrContent;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "fatura")
@Order(elements = {"xsdVersion", "ublVersionNumarasi", "ublOzellestirmeNumarasi", "tercihEdilenSeriNo", "faturaTuru",
        "faturaNo", "suret", "faturaId", "faturaTarihi", "faturaZamani", "faturaTipi", "faturaNot", "paraBirimi",
        "vergiParaBirimi", "fiyatlandirmaParaBirimi", "odemeParaBirimi", "alternatifOdemeParaBirimi", "altFaturaTipi",
        "faturaDonemi", "siparisBilgileri", "irsaliyeBilgileri", "ilaveDokuman", "satici", "alici", "odemeSekli",
        "odemeKosullari", "vergiDovizKuru", "fiyatlandirmaDovizKuru", "odemeDovizKuru", "alternatifOdemeDovizKuru",
        "vergiler", "parasalToplamlar", "faturaSatir"})
public class Invoice implements QRCodable {
    // The four exchange rates (alternative, payment, pricing, tax) pair with the matching currency
    // strings. All are optional and stay null when absent from the XML.
    @Element(name = "alternatifOdemeDovizKuru", required = false)
    private ExchangeRate alternativeExchangeRate;

    @Element(name = "alternatifOdemeParaBirimi", required = false)
    private String alternativePaymentCurrency;

    // buyer, currency, invoiceLines, legalMonetaryTotal, seller and taxTotals are the only
    // elements without required = false. Simple rejects XML that lacks any of them when reading.
    @Element(name = "alici")
    private Party buyer;

    @Element(name = "paraBirimi")
    private String currency;

    @Element(name = "tercihEdilenSeriNo", required = false)
    private String desiredInvoiceNoPrefix;

    @Element(name = "irsaliyeBilgileri", required = false)
    private DocumentInfo dispatchDocument;

    @Element(name = "faturaTarihi", required = false)
    private String invoiceDate;

    @Element(name = "faturaId", required = false)
    private String invoiceId;

    @Element(name = "faturaTuru", required = false)
    private String invoiceKind;

    // This is an inline list, so each line is its own faturaSatir element directly under fatura,
    // with no wrapping element.
    @ElementList(entry = "faturaSatir", inline = true)
    private List<InvoiceLine> invoiceLines;

    @Element(name = "faturaNo", required = false)
    private String invoiceNo;

    @Element(name = "faturaNot", required = false)
    private String invoiceNote;

    @Element(name = "faturaDonemi", required = false)
    private Period invoicePeriod;

    @Element(name = "faturaZamani", required = false)
    private String invoiceTime;

    @Element(name = "faturaTipi", required = false)
    private String invoiceType;

    // This is a primitive, so an absent suret element leaves it false. It is always written,
    // because a boolean cannot be null.
    @Element(name = "suret", required = false)
    private boolean isCopy;

    @Element(name = "parasalToplamlar")
    private LegalMonetaryTotal legalMonetaryTotal;

    @Element(name = "siparisBilgileri", required = false)
    private OrderInfo orderInfo;

    @Element(name = "odemeParaBirimi", required = false)
    private String paymentCurrency;

    // This is inline and optional: there may be zero or more odemeSekli elements. When none are
    // read, the field stays null rather than holding an empty list.
    @ElementList(entry = "odemeSekli", inline = true, required = false)
    private List<PaymentData> paymentData;

    @Element(name = "odemeDovizKuru", required = false)
    private ExchangeRate paymentExchangeRate;

    @Element(name = "odemeKosullari", required = false)
    private PaymentTerms paymentTerms;

    @Element(name = "fiyatlandirmaParaBirimi", required = false)
    private String pricingCurrency;

    @Element(name = "fiyatlandirmaDovizKuru", required = false)
    private ExchangeRate pricingExchangeRate;

    @Element(name = "satici")
    private Party seller;

    @Element(name = "vergiDovizKuru", required = false)
    private ExchangeRate taxExchangeRate;

    // An inline list of vergiler entries. addTaxTotal keeps it at one entry, but setTaxTotals or
    // XML reading may store several.
    @ElementList(entry = "vergiler", inline = true)
    private List<TaxTotal> taxTotals;

    @Element(name = "altFaturaTipi", required = false)
    private String subInvoiceType;

    @Element(name = "ilaveDokuman", required = false)
    private DocumentInfo additionalDocument;

    @Element(name = "vergiParaBirimi", required = false)
    private String taxCurrency;

    @Element(name = "ublVersionNumarasi", required = false)
    private String ublVersionID;

    @Element(name = "ublOzellestirmeNumarasi", required = false)
    private String ublCustomizationID;

    @Element(name = "xsdVersion", required = false)
    private String xsdVersion;

    public String getXsdVersion() {
        return xsdVersion;
    }

    public String getUblVersionID() {
        return ublVersionID;
    }

    public String getUblCustomizationID() {
        return ublCustomizationID;
    }

    public boolean isCopy() {
        return isCopy;
    }

    public String getDesiredInvoiceNoPrefix() {
        return desiredInvoiceNoPrefix;
    }

    public String getInvoiceKind() {
        return invoiceKind;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public String getInvoiceType() {
        return invoiceType;
    }


    public String getCurrency() {
        return currency;
    }

    public String getTaxCurrency() {
        return taxCurrency;
    }

    public String getPricingCurrency() {
        return pricingCurrency;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public String getAlternativePaymentCurrency() {
        return alternativePaymentCurrency;
    }

    public String getSubInvoiceType() {
        return subInvoiceType;
    }


    public Period getInvoicePeriod() {
        return invoicePeriod;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public DocumentInfo getDispatchDocument() {
        return dispatchDocument;
    }

    public DocumentInfo getAdditionalDocument() {
        return additionalDocument;
    }

    public Party getSeller() {
        return seller;
    }

    public Party getBuyer() {
        return buyer;
    }

    // Returns the held list itself, so changes the caller makes show up in the invoice and in its
    // XML.
    public List<PaymentData> getPaymentData() {
        return paymentData;
    }

    public PaymentTerms getPaymentTerms() {
        return paymentTerms;
    }

    public LegalMonetaryTotal getLegalMonetaryTotal() {
        return legalMonetaryTotal;
    }

    public ExchangeRate getTaxExchangeRate() {
        return taxExchangeRate;
    }

    public ExchangeRate getPricingExchangeRate() {
        return pricingExchangeRate;
    }

    public ExchangeRate getPaymentExchangeRate() {
        return paymentExchangeRate;
    }

    public ExchangeRate getAlternativeExchangeRate() {
        return alternativeExchangeRate;
    }

    public String getInvoiceNote() {
        return invoiceNote;
    }


    public List<TaxTotal> getTaxTotals() {
        return taxTotals;
    }

    public List<InvoiceLine> getInvoiceLines() {
        return invoiceLines;
    }


    public void setXsdVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
    }

    public void setUblVersionID(String ublVersionID) {
        this.ublVersionID = ublVersionID;
    }

    public void setUblCustomizationID(String ublCustomizationID) {
        this.ublCustomizationID = ublCustomizationID;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public void setDesiredInvoiceNoPrefix(String desiredInvoiceNoPrefix) {
        this.desiredInvoiceNoPrefix = desiredInvoiceNoPrefix;
    }

    public void setInvoiceKind(String invoiceKind) {
        this.invoiceKind = invoiceKind;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTaxCurrency(String taxCurrency) {
        this.taxCurrency = taxCurrency;
    }

    public void setPricingCurrency(String pricingCurrency) {
        this.pricingCurrency = pricingCurrency;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public void setAlternativePaymentCurrency(String alternativePaymentCurrency) {
        this.alternativePaymentCurrency = alternativePaymentCurrency;
    }

    public void setSubInvoiceType(String subInvoiceType) {
        this.subInvoiceType = subInvoiceType;
    }


    public void setInvoicePeriod(Period invoicePeriod) {
        this.invoicePeriod = invoicePeriod;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setDispatchDocument(DocumentInfo dispatchDocument) {
        this.dispatchDocument = dispatchDocument;
    }

    public void setAdditionalDocument(DocumentInfo additionalDocument) {
        this.additionalDocument = additionalDocument;
    }

    public void setSeller(Party seller) {
        this.seller = seller;
    }

    public void setBuyer(Party buyer) {
        this.buyer = buyer;
    }

    public void setPaymentData(List<PaymentData> paymentData) {
        this.paymentData = paymentData;
    }

    public void setPaymentTerms(PaymentTerms paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public void setTaxTotals(List<TaxTotal> taxTotals) {
        this.taxTotals = taxTotals;
    }


    // Merges a tax total into the invoice. When the list is null or empty, it stores
    // taxTotal.clone() as the sole entry. Otherwise the list size stays the same and everything
    // folds into index 0: each subtotal's tax amount goes to addValue on the first entry's total
    // tax amount, and a clone of that subtotal is appended. Example: adding a total with subtotals
    // A and B, then one with C, leaves one entry with subtotals A, B and C, whose total tax amount
    // has had C's tax amount added. The taxTotal argument must not be null.
    public void addTaxTotal(TaxTotal taxTotal) {
        // Creating the list here lets the method work even when the field was never set or was
        // cleared with setTaxTotals(null).
        if (taxTotals == null) {
            taxTotals = new ArrayList<>();
        }
        if (taxTotals.isEmpty()) {
            taxTotals.add(taxTotal.clone());
        } else {
            // Only the subtotals are read on this path, and the incoming total's own total tax
            // amount is ignored. The running total instead grows by each subtotal's tax amount.
            for (TaxSubtotal subtotal : taxTotal.getTaxSubtotalList()) {
                taxTotals.get(0).getTotalTaxAmount().addValue(subtotal.getTaxAmount());
                taxTotals.get(0).addTaxSubtotal(subtotal.clone());
            }
        }
    }

    // Calls addTaxTotal in list order, so each total after the first merges into the first entry,
    // or every total does if the invoice already held one. A null list throws
    // NullPointerException.
    public void addTaxTotals(List<TaxTotal> taxTotals) {
        for (TaxTotal taxTotal : taxTotals) {
            addTaxTotal(taxTotal);
        }
    }

    public void setLegalMonetaryTotal(LegalMonetaryTotal legalMonetaryTotal) {
        this.legalMonetaryTotal = legalMonetaryTotal;
    }

    public void setInvoiceLines(List<InvoiceLine> invoiceLines) {
        this.invoiceLines = invoiceLines;
    }

    public void setTaxExchangeRate(ExchangeRate taxExchangeRate) {
        this.taxExchangeRate = taxExchangeRate;
    }

    public void setPricingExchangeRate(ExchangeRate pricingExchangeRate) {
        this.pricingExchangeRate = pricingExchangeRate;
    }

    public void setPaymentExchangeRate(ExchangeRate paymentExchangeRate) {
        this.paymentExchangeRate = paymentExchangeRate;
    }

    public void setAlternativeExchangeRate(ExchangeRate alternativeExchangeRate) {
        this.alternativeExchangeRate = alternativeExchangeRate;
    }

    public void setInvoiceNote(String invoiceNote) {
        this.invoiceNote = invoiceNote;
    }

    // Builds the QR payload from the current fields. invoiceKind, seller, a non-empty taxTotals
    // and legalMonetaryTotal must be set, since each is dereferenced without a null check.
    @Override
    public String toQRCode() {
        String json = "";
        QrContent qrContent = new QrContent();
        String type = getInvoiceType();

        // The kind is E-ARŞİV only when invoiceKind equals TEMELFATURA exactly (the comparison is
        // case-sensitive); any other value gives E-FATURA.
        qrContent.setKind(getInvoiceKind().equals("TEMELFATURA") ? "E-ARŞİV" : "E-FATURA");
        qrContent.setType(type);
        // Scans every seller identification, and only scheme VKN sets the number. With several VKN
        // entries the last one wins; with none, the field stays unset.
        for (IdData idData : getSeller().getPartyIdentifications()) {
            if (idData.getSchemeId().equals("VKN")) {
                qrContent.setVknTckn(idData.getValue());
            }
        }
        qrContent.setTitle(getSeller().getTitle());
        qrContent.setDocumentType("EARSIVFATURA");
        qrContent.setReceiptDate(getInvoiceDate());
        qrContent.seteDocNumber(getInvoiceId());
        // Only the first tax total's subtotals are read, which matches the single merged entry
        // that addTaxTotal maintains.
        for (TaxSubtotal taxTotal : getTaxTotals().get(0).getTaxSubtotalList()) {
            // Rate 0 records only the taxable amount, rates 1, 8 and 18 record both the tax and
            // the taxable amount, and any other rate is skipped. A later subtotal with the same
            // rate overwrites an earlier one.
            switch (taxTotal.getRate()) {
                case 0:
                    qrContent.setVatRate0Sale(taxTotal.getTaxableAmount().getValue());
                    break;
                case 1:
                    qrContent.setVatRate1(taxTotal.getTaxAmount().getValue());
                    qrContent.setVatRate1Sale(taxTotal.getTaxableAmount().getValue());
                    break;
                case 8:
                    qrContent.setVatRate8(taxTotal.getTaxAmount().getValue());
                    qrContent.setVatRate8Sale(taxTotal.getTaxableAmount().getValue());
                    break;
                case 18:
                    qrContent.setVatRate18(taxTotal.getTaxAmount().getValue());
                    qrContent.setVatRate18Sale(taxTotal.getTaxableAmount().getValue());
                    break;
            }
        }
        // The charge total takes the tax-exclusive amount. The payable and tax-inclusive amounts
        // carry over under matching names.
        qrContent.setChargeTotalAmount(getLegalMonetaryTotal().getTaxExclusiveAmount().getValue());
        qrContent.setPayableAmount(getLegalMonetaryTotal().getPayableAmount().getValue());
        qrContent.setTaxInclusiveAmount(getLegalMonetaryTotal().getTaxInclusiveAmount().getValue());

        // A new mapper is created on each call. If serialization fails, the error is logged and
        // json keeps its initial value, so the method does not throw.
        ObjectMapper mapper = new ObjectMapper();
        try {
            json = mapper.writeValueAsString(qrContent);
        } catch (JsonProcessingException e) {
            LogH.error(e);
        }
        return json;
    }
}
