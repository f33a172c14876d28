package com.bratemex.tcaree.components.cashregister;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash register used by retail sales: its type and parameter list. CustomSettings keeps it
 * as the JSON string of toJsonString and reads it back with toObject.
 */
public class CashRegister implements Cloneable {

    public enum Types {
        None(0, "Yok"),
        Garveren(1, "Garveren ÖKC"),
        EFiş(2, "E-Fiş");

        private final int value;
        private final String text;

        Types(int value, String text) {
            this.value = value;
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        /** Texts in value order, so a spinner position is the type's value. */
        public static String[] getTexts() {
            String[] texts = new String[values().length];
            for (Types t : values())
                texts[t.value] = t.text;
            return texts;
        }

        /** An unknown value gives None. */
        public static Types ToEnum(int value) {
            for (Types t : values())
                if (t.value == value)
                    return t;
            return None;
        }
    }

    public Types Type = Types.None;
    public List<CashRegisterItemAttribute> Parameters = getNewParameterList(Types.None);

    /** The parameters a new register of the given type starts with: no type has any yet. */
    public static List<CashRegisterItemAttribute> getNewParameterList(Types type) {
        return new ArrayList<>();
    }

    public String toJsonString() {
        try {
            JSONArray params = new JSONArray();
            for (CashRegisterItemAttribute a : Parameters)
                params.put(new JSONObject().put("text", a.text).put("value", a.value));
            return new JSONObject().put("type", Type.getValue()).put("parameters", params).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unreadable JSON gives a register of type None. */
    public static CashRegister toObject(String json) {
        CashRegister register = new CashRegister();
        try {
            JSONObject o = new JSONObject(json);
            register.Type = Types.ToEnum(o.optInt("type", 0));
            JSONArray params = o.optJSONArray("parameters");
            for (int i = 0; params != null && i < params.length(); i++) {
                JSONObject p = params.getJSONObject(i);
                register.Parameters.add(new CashRegisterItemAttribute(p.optString("text"), p.optString("value")));
            }
        } catch (JSONException e) {
            register = new CashRegister();
        }
        return register;
    }

    /** A deep copy: editing the copy's parameters leaves this one as it is. */
    @Override
    public CashRegister clone() {
        CashRegister copy = new CashRegister();
        copy.Type = Type;
        for (CashRegisterItemAttribute a : Parameters)
            copy.Parameters.add(new CashRegisterItemAttribute(a.text, a.value));
        return copy;
    }
}
