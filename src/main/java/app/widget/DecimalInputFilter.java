/*
 * InputFilter that caps the digits before and after a decimal point. Returning "" drops the whole
 * insertion and returning null keeps it; no path trims source. With decimals below 1 it is
 * integer-only and rejects any dot; otherwise the checks branch on whether dest already holds a
 * dot.
 */
package app.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    public final int decimalDigits;
    public final int integerDigits;
    public boolean hasDecimal = false;

    public DecimalInputFilter(int integers, int decimals) {
        if (decimals >= 1) hasDecimal = true;
        decimalDigits = decimals;
        integerDigits = integers;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!hasDecimal) {
            int N = source.length();
            for (int i = 0; i < N; i++) {
                if (source.charAt(i) == '.') return "";
            }
            // Counts all of dest plus all of source, so with integers 5, "1234" takes "5" but
            // refuses "56".
            if (dest.length() + N > integerDigits) return "";
            else return null;
        }
        int dlen = dest.length();
        int dotPos = -1;
        for (int i = 0; i < dlen; i++) {
            char c = dest.charAt(i);
            if (c == '.') {
                dotPos = i;
                break;
            }
        }
        if (dotPos < 0) {
            // A lone dot is accepted wherever it lands while dest has none.
            if (source.equals(".")) return null;
            int N = source.length();
            int sdot = -1;
            for (int i = 0; i < N; i++) {
                char c = source.charAt(i);
                if (c == '.') {
                    sdot = i;
                    break;
                }
            }
            if (sdot != -1) {
                // Text in dest after dend ends up behind the new dot, so it counts as decimals.
                // With (5, 2), pasting "3.45" at the end of "12" gives 2 + 1 = 3 integer digits
                // and 2 + 0 decimals, so it is kept.
                if (dstart + sdot > integerDigits) return "";
                if (source.length() - sdot - 1 + dest.length() - dend > decimalDigits) return "";
                else return null;
            } else {
                int dlen2 = dest.length();
                if (source.length() + dlen2 > integerDigits) return "";
                return null;
            }
        } else {
            if (source.equals(".")) return "";
            // Edits at or before the dot check only the integer part. After it, with (5, 2),
            // "123.4" takes "5" (1 + 1 = 2) but "123.45" rejects "6" and "123.4" rejects "56".
            if (dend <= dotPos) {
                // dotPos is the current integer length. With (5, 2) and "123.4", inserting "45"
                // before the dot passes (3 + 2 = 5), but "456" fails.
                if (dotPos + source.length() <= integerDigits) return null;
                else return "";
            } else if (dlen - dotPos - 1 + source.length() > decimalDigits) return "";
            else return null;
        }
    }
}
