/*
 * Underlines the first occurrence of a substring within a text, colours it white and puts the
 * styled text on a TextView.
 */
package com.ft.mapp.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class FontUtils {
    public static void changeTextClickAble(TextView textView, String content, String subString) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        // Example: content "Read terms" with subString "terms" gives the range 5 to 10. subString
        // must occur in content, because a start of -1 makes setSpan throw.
        int startIndex = content.indexOf(subString);
        int endIndex = startIndex + subString.length();
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, startIndex, endIndex, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
