package com.bratemex.tcaree.components.cashregister;

/**
 * One parameter of a cash register: its label (shown as the hint) and the value typed for it.
 */
public class CashRegisterItemAttribute {

    public String text;
    public String value;

    public CashRegisterItemAttribute(String text, String value) {
        this.text = text;
        this.value = value;
    }
}
