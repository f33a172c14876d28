package garveren.common.lib.edocument.custommodels;

import garveren.common.lib.edocument.models.ProducerReceiptLine;

import org.simpleframework.xml.Root;

/**
 * Task   : Müstahsil makbuzu iptal satırı
 * Notlar : 1- The class has not any methods,
 * because only name difference is present
 *
 **/

@Root(name = "MustahsilMakbuzIptalSatir")
public class ProducerReceiptCancelLine extends ProducerReceiptLine {
}
