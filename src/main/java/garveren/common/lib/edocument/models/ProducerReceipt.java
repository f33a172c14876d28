/*
 * Models a producer receipt (makbuz) for the Simple XML framework. Each annotated field maps to
 * one child element, and @Order fixes the sequence in which they are written. Header fields carry
 * defaults: UBL version, customization, receipt type and kind, and five currencies set to TRY. A
 * receipt made with the no-argument constructor therefore already has them. Callers set parties,
 * totals and lines through setters before serializing, or accumulate tax totals with addTaxTotal,
 * which folds every added total into the first list entry.
 */
package garveren.common.lib.edocument.models;

import garveren.common.lib.edocument.models.invoice.LegalMonetaryTotal;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Written order follows this list, not field declaration order. For example, makbuzTuru and
 * makbuzTipi are declared near the end yet appear right after the version elements. A new field
 * needs its element name added here in the right place.
 */
@Root(name = "makbuz")
@Order(elements = { "ublVersionNumarasi", "ublOzellestirmeNumarasi", "makbuzTuru",
		"makbuzTipi", "suret", "makbuzId", "makbuzNo", "makbuzTarihi",
		"makbuzZamani", "makbuzNot", "paraBirimi", "vergiParaBirimi",
		"fiyatlandirmaParaBirimi", "odemeParaBirimi",
		"alternatifOdemeParaBirimi", "irsaliyeBilgileri", "satici", "alici",
		"vergiler", "parasalToplamlar", "makbuzSatir" })
public class ProducerReceipt {
	@Element(name = "ublVersionNumarasi", required = false)
	private String ublVersionID = "2.1";

	@Element(name = "ublOzellestirmeNumarasi", required = false)
	private String ublCustomizationID = "TR1.2.1";

	// A primitive is never null, so this element is written as true or false even when setCopy was
	// never called; false is the default.
	@Element(name = "suret", required = false)
	private boolean isCopy;

	// Unlike its neighbours this element is required; the TRY default keeps it present unless a
	// caller sets it to null.
	@Element(name = "paraBirimi")
	private String currency = "TRY";

	@Element(name = "vergiParaBirimi", required = false)
	private String taxCurrency = "TRY";

	@Element(name = "fiyatlandirmaParaBirimi", required = false)
	private String pricingCurrency = "TRY";

	@Element(name = "odemeParaBirimi", required = false)
	private String paymentCurrency = "TRY";

	@Element(name = "alternatifOdemeParaBirimi", required = false)
	private String alternativePaymentCurrency = "TRY";

	@Element(name = "irsaliyeBilgileri", required = false)
	private DocumentInfo dispatchDocument;

	// seller and buyer are required elements, so both must be set before the receipt is
	// serialized.
	@Element(name = "satici")
	private Party seller;

	@Element(name = "alici")
	private Party buyer;

	// Inline list: each TaxTotal becomes its own vergiler element directly under makbuz, with no
	// wrapper. It is required, so it must be non-null when written; addTaxTotal creates it on
	// first use.
	@ElementList(entry = "vergiler", inline = true)
	private List<TaxTotal> taxTotals;

	@Element(name = "parasalToplamlar")
	private LegalMonetaryTotal legalMonetaryTotal;

	@Element(name = "makbuzTuru", required = false)
	private String receiptType = "EARSIVBELGE";

	@Element(name = "makbuzTipi", required = false)
	private String receiptKind = "MUSTAHSILMAKBUZ";

	@Element(name = "makbuzId", required = false)
	private String receiptId;

	@Element(name = "makbuzNo", required = false)
	private String receiptNo;

	@Element(name = "makbuzTarihi", required = false)
	private String receiptDate;

	@Element(name = "makbuzZamani", required = false)
	private String receiptTime;

	@Element(name = "makbuzNot", required = false)
	private String receiptNote;

	// Also inline and required, so each line is written as a sibling makbuzSatir element, and the
	// list must be set before writing.
	@ElementList(entry = "makbuzSatir", inline = true)
	private List<ProducerReceiptLine> producerReceiptLines;

	public ProducerReceipt() {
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

	public DocumentInfo getDispatchDocument() {
		return dispatchDocument;
	}

	public Party getSeller() {
		return seller;
	}

	public Party getBuyer() {
		return buyer;
	}

	public LegalMonetaryTotal getLegalMonetaryTotal() {
		return legalMonetaryTotal;
	}

	public List<TaxTotal> getTaxTotals() {
		return taxTotals;
	}

	public void setUblVersionID(String ublVersionID) {
		this.ublVersionID = ublVersionID;
	}

	public void setUblCustomizationID(String ublCustomizationID) {
		this.ublCustomizationID = ublCustomizationID;
	}

	public void setCopy(boolean isCopy) {
		this.isCopy = isCopy;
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

	public void setDispatchDocument(DocumentInfo dispatchDocument) {
		this.dispatchDocument = dispatchDocument;
	}

	public void setSeller(Party seller) {
		this.seller = seller;
	}

	public void setBuyer(Party buyer) {
		this.buyer = buyer;
	}

	public void setTaxTotals(List<TaxTotal> taxTotals) {
		this.taxTotals = taxTotals;
	}

	public String getReceiptType() {
		return receiptType;
	}

	public void setReceiptType(String receiptType) {
		this.receiptType = receiptType;
	}

	public String getReceiptKind() {
		return receiptKind;
	}

	public void setReceiptKind(String receiptKind) {
		this.receiptKind = receiptKind;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public String getReceiptDate() {
		return receiptDate;
	}

	public void setReceiptDate(String receiptDate) {
		this.receiptDate = receiptDate;
	}

	public String getReceiptTime() {
		return receiptTime;
	}

	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
	}

	public String getReceiptNote() {
		return receiptNote;
	}

	public void setReceiptNote(String receiptNote) {
		this.receiptNote = receiptNote;
	}

	// Merges tax totals into one entry. The first call stores a clone of the argument. Each later
	// call adds its subtotals' tax amounts to entry 0's total and appends a clone of each
	// subtotal. Example: a total 18 with subtotal 18, then a total with subtotals 8 and 10, leaves
	// one entry with total 36 and three subtotals. A later argument's own total amount is never
	// read, only its subtotals. A null argument throws.
	public void addTaxTotal(TaxTotal taxTotal) {

		if (this.taxTotals == null)
			this.taxTotals = new ArrayList<>();

		if (this.taxTotals.isEmpty())
			this.taxTotals.add(taxTotal.clone());

		else {
			for (TaxSubtotal taxSubtotal : taxTotal.getTaxSubtotalList()) {
				this.taxTotals.get(0).getTotalTaxAmount()
						.addValue(taxSubtotal.getTaxAmount());
				this.taxTotals.get(0)
						.addTaxSubtotal(taxSubtotal.clone());
			}
		}
	}

	// Applies addTaxTotal to each element in list order; a null list throws.
	public void addTaxTotals(List<TaxTotal> taxTotals) {

		for (TaxTotal taxTotal : taxTotals)
			this.addTaxTotal(taxTotal);
	}

	public void setLegalMonetaryTotal(LegalMonetaryTotal legalMonetaryTotal) {
		this.legalMonetaryTotal = legalMonetaryTotal;
	}

	public List<ProducerReceiptLine> getProducerReceiptLines() {
		return producerReceiptLines;
	}

	public void setProducerReceiptLines(
			List<ProducerReceiptLine> producerReceiptLines) {
		this.producerReceiptLines = producerReceiptLines;
	}
}
