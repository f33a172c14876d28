/*
 * Represents a self-employment receipt as a serbestMeslekMakbuz root element in the ns2 namespace,
 * bound by Simple XML. Header values such as the number, ETTN, dates and amounts are kept as raw
 * strings, so no parsing or arithmetic happens here. The recipient is an SmmParty, and tax and
 * goods/service data repeat as inline lists. Every mapped element is optional and null ones are
 * dropped on write, while strict=false makes reading ignore unknown children.
 */
package garveren.common.lib.edocument.models.smm;

import garveren.common.lib.edocument.models.Party;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "serbestMeslekMakbuz" , strict = false)
@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"makbuzNo", "ETTN", "gonderimSekli", "dosyaAdi", "belgeTarihi", "belgeZamani", "toplamTutar", "odenecekTutar", "paraBirimi", "kur", "aliciBilgileri", "vergiBilgisi", "malHizmetBilgisi"})
public class Smm {

    @Element(name = "makbuzNo", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String receiptNo;

    @Element(name = "ETTN", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String ettn;

    @Element(name = "gonderimSekli", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String shippingMethod;

    @Element(name = "dosyaAdi", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String fileName;

    @Element(name = "belgeTarihi", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String docDate;

    @Element(name = "belgeZamani", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String docTime;

    // amountTotal and amountPayable are free strings, so any number formatting, such as the
    // decimal separator or scale, is left to the caller before setting them.
    @Element(name = "toplamTutar", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String amountTotal;

    @Element(name = "odenecekTutar", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String amountPayable;

    @Element(name = "paraBirimi", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String currency;

    // exchange is also a string; nothing here ties it to currency or requires it for any given
    // currency.
    @Element(name = "kur", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String exchange;

    // buyer maps to aliciBilgileri, the same name SmmParty declares as its own root. The element
    // name is therefore the same whether the party is written inside a receipt or on its own.
    @Element(name = "aliciBilgileri", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmParty buyer;

    // Because the list is inline, each SmmTaxTotal becomes a separate vergiBilgisi element
    // directly under the receipt, with no wrapping element. A null or empty list writes none.
    @ElementList(entry = "vergiBilgisi", inline = true, required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private List<SmmTaxTotal> smmTaxTotalList;

    // Each SmmGoodsServiceInfo is likewise written as a repeated malHizmetBilgisi element, and the
    // entry name matches that class's own root name.
    @ElementList(entry = "malHizmetBilgisi", inline = true, required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private List<SmmGoodsServiceInfo> smmGoodsServiceInfo;

    // seller maps to a satici element that has no namespace annotation, and it uses the general
    // Party type rather than an Smm-specific one.
    @Element(required = false, name = "satici")
    private Party seller;

    public Party getSeller() {
        return seller;
    }

    public void setSeller(Party seller) {
        this.seller = seller;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getEttn() {
        return ettn;
    }

    public void setEttn(String ettn) {
        this.ettn = ettn;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    public String getDocTime() {
        return docTime;
    }

    public void setDocTime(String docTime) {
        this.docTime = docTime;
    }

    public String getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(String amountTotal) {
        this.amountTotal = amountTotal;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(String amountPayable) {
        this.amountPayable = amountPayable;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public SmmParty getBuyer() {
        return buyer;
    }

    public void setBuyer(SmmParty buyer) {
        this.buyer = buyer;
    }

    public List<SmmTaxTotal> getSmmTaxTotalList() {
        return smmTaxTotalList;
    }

    public void setSmmTaxTotalList(List<SmmTaxTotal> smmTaxTotalList) {
        this.smmTaxTotalList = smmTaxTotalList;
    }


    public List<SmmGoodsServiceInfo> getSmmGoodsServiceInfo() {
        return smmGoodsServiceInfo;
    }

    public void setSmmGoodsServiceInfo(List<SmmGoodsServiceInfo> smmGoodsServiceInfo) {
        this.smmGoodsServiceInfo = smmGoodsServiceInfo;
    }
}
