/*
 * Maps order details to Simple XML, with @Order fixing the element sequence from order number
 * through the attached document. The order number and order date are required, so input missing
 * either one fails to read. The seller order number, order type and order document are optional
 * and stay null when absent.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "siparisBilgileri")
@Order(elements = {"siparisNo", "saticiSiparisNo", "siparisTarihi", "siparisTipi", "siparisDokumani"})
public class OrderInfo {

    @Element(name = "siparisNo")
    private String orderNo;

    @Element(name = "saticiSiparisNo", required = false)
    private String sellerOrderNo;

    @Element(name = "siparisTarihi")
    private String orderDate;

    @Element(name = "siparisTipi", required = false)
    private String orderType;

    @Element(name = "siparisDokumani", required = false)
    private DocumentInfo orderDocument;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSellerOrderNo() {
        return sellerOrderNo;
    }

    public void setSellerOrderNo(String sellerOrderNo) {
        this.sellerOrderNo = sellerOrderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    // The order date is stored as a plain string with no parsing, so any text read from
    // "siparisTarihi" is kept unchanged.
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public DocumentInfo getOrderDocument() {
        return orderDocument;
    }

    public void setOrderDocument(DocumentInfo orderDocument) {
        this.orderDocument = orderDocument;
    }
}
