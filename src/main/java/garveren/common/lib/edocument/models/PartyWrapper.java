package garveren.common.lib.edocument.models;

import garveren.common.lib.edocument.models.waybill.WayBillParty;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Non-strict: unknown child elements are ignored when reading instead of failing. Both children
 * are optional and may come back null.
 */
@Root(strict = false)
public class PartyWrapper {
    @Element(name = "taraf", required = false)
    private WayBillParty party;

    @Element(name = "irtibat", required = false)
    private Contact contact;

    public WayBillParty getParty() {
        return party;
    }

    public void setParty(WayBillParty party) {
        this.party = party;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
