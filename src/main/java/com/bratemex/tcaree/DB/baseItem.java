/*
 * Base for serializable item classes, providing clearText to swap straight quote characters for
 * typographic ones in stored text.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class baseItem implements Serializable {
    protected String clearText(String text){
        return clearText(text, true);
    }
    /**
     * A null stays null when nullable is true; otherwise it becomes "".
     */
    protected String clearText(String text, boolean nullable){
        if (text != null) {
            text = text.replace("'", "‘");
            text = text.replace("\"", "“");
        }
        else
            if (!nullable) text = "";
        return text;
    }
}
