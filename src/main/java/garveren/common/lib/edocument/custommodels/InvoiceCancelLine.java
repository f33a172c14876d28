package garveren.common.lib.edocument.custommodels;

import garveren.common.lib.edocument.models.InvoiceLine;

import org.simpleframework.xml.Root;

/**
 * Task   : Invoice Cancel bir satırı
 *
 * Notlar : 1- The class has not any methods,
 * because only name difference is present
 *
 */

@Root(name = "faturaIptalSatir")
public class InvoiceCancelLine extends InvoiceLine {
}
