package com.azimolabs.maskformatter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Stand-in for the maskformatter library (com.azimolabs.maskformatter), which no registry serves.
 * Keeps an EditText's text in the shape of a mask while typing: '9' takes a digit, 'A' a letter,
 * '*' any character, every other mask character is put in as it is. Characters that fit no mask
 * place are dropped and the text ends where the mask ends.
 */
public class MaskFormatter implements TextWatcher {

    private final String mask;
    private final EditText editText;
    private boolean editing = false;

    public MaskFormatter(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing)
            return;
        editing = true;
        String formatted = format(s.toString());
        if (!formatted.equals(s.toString())) {
            s.replace(0, s.length(), formatted);
            editText.setSelection(formatted.length());
        }
        editing = false;
    }

    /** "12a3456789" with mask "999-999" gives "123-456". */
    public String format(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        for (int m = 0; m < mask.length() && i < text.length(); m++) {
            char maskChar = mask.charAt(m);
            if (!isPlace(maskChar)) {
                out.append(maskChar);
                if (text.charAt(i) == maskChar)
                    i++;
                continue;
            }
            while (i < text.length() && !fits(maskChar, text.charAt(i)))
                i++;
            if (i == text.length())
                break;
            out.append(text.charAt(i++));
        }
        return out.toString();
    }

    private static boolean isPlace(char maskChar) {
        return maskChar == '9' || maskChar == 'A' || maskChar == '*';
    }

    private static boolean fits(char maskChar, char c) {
        switch (maskChar) {
            case '9':
                return Character.isDigit(c);
            case 'A':
                return Character.isLetter(c);
            default:
                return true;
        }
    }
}
