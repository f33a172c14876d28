/*
 * Models one makbuzSatir line of a producer receipt for Simple XML, holding quantity, amount,
 * optional line tax and goods information in the @Order sequence.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "makbuzSatir")
@Order(elements = { "siraNo", "miktar", "malHizmetMiktari", "vergiler",
		"malHizmetBilgileri" })
public class ProducerReceiptLine {
	// Primitive int, so siraNo is always written and is 0 unless setLineNumber was called.
	@Element(name = "siraNo", required = false)
	private int lineNumber;

	// miktar, malHizmetMiktari and malHizmetBilgileri are required and must be set before the line
	// is serialized; only siraNo and vergiler may be left out.
	@Element(name = "miktar")
	private UnitCodeData invoicedQuantity;

	@Element(name = "malHizmetMiktari")
	private AmountData lineExtensionAmount;

	@Element(name = "vergiler", required = false)
	private TaxTotal taxTotal;

	@Element(name = "malHizmetBilgileri")
	private GoodsServiceInfo goodsServiceInfo;

	public ProducerReceiptLine() {
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public UnitCodeData getInvoicedQuantity() {
		return invoicedQuantity;
	}

	public AmountData getLineExtensionAmount() {
		return lineExtensionAmount;
	}

	public TaxTotal getTaxTotal() {
		return taxTotal;
	}

	public GoodsServiceInfo getGoodsServiceInfo() {
		return goodsServiceInfo;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public void setInvoicedQuantity(UnitCodeData invoicedQuantity) {
		this.invoicedQuantity = invoicedQuantity;
	}

	public void setLineExtensionAmount(AmountData lineExtensionAmount) {
		this.lineExtensionAmount = lineExtensionAmount;
	}

	public void setTaxTotal(TaxTotal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public void setGoodsServiceInfo(GoodsServiceInfo goodsServiceInfo) {
		this.goodsServiceInfo = goodsServiceInfo;
	}

}
