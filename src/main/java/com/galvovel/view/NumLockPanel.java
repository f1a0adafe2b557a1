/*
 * Builds a four-by-three grid of TextView keys and keeps the typed digits in one StringBuilder.
 * Only key clicks and resetResult change that builder. Digit clicks append and delete clicks trim,
 * each reporting the new length. The digit that makes four also sends the whole string. While no
 * listener is set the reports are skipped, but the digits are still kept.
 */
package com.galvovel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Digit keypad for the private album's four-digit password. The keys (1-9, 0 and delete) are
 * built in code. Every typed or removed digit reports the new length through inputPassPositon;
 * the fourth digit also hands the whole password to inputFinish. The panel keeps the four digits
 * until resetResult is called.
 */
public class NumLockPanel extends LinearLayout {
    private static final int PASS_LENGTH = 4;
    private static final String DELETE_TEXT = "删除";

    private final StringBuilder result = new StringBuilder();
    private InputListener inputListener;

    public NumLockPanel(Context context) {
        this(context, null);
    }

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[][] keys = {
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {"", "0", DELETE_TEXT}
        };
        for (String[] row : keys) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                // Zero width with weight 1 splits each row into three equal columns; every key is
                // 64dp high.
                rowLayout.addView(createKey(context, key),
                        new LayoutParams(0, dp(64), 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createKey(Context context, final String key) {
        TextView keyView = new TextView(context);
        keyView.setGravity(Gravity.CENTER);
        keyView.setText(key);
        keyView.setTextColor(Color.BLACK);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE_TEXT.equals(key) ? 16 : 26);
        if (key.isEmpty()) {
            // The blank cell left of 0 only keeps the grid aligned.
            return keyView;
        }
        // The key's own label chooses its action and is also the digit that gets appended.
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DELETE_TEXT.equals(key)) {
                    deleteDigit();
                } else {
                    inputDigit(key);
                }
            }
        });
        return keyView;
    }

    private void inputDigit(String digit) {
        // A full password waits for resetResult or delete; further digits are ignored.
        if (result.length() >= PASS_LENGTH) {
            return;
        }
        result.append(digit);
        // With no listener the digit is still appended, so a listener set later may start from a
        // length above zero.
        if (inputListener != null) {
            inputListener.inputPassPositon(result.length());
            // Only the step from three to four digits calls inputFinish. The guard above makes
            // every further digit return early, so inputFinish fires once per fill until a delete
            // or reset.
            if (result.length() == PASS_LENGTH) {
                inputListener.inputFinish(result.toString());
            }
        }
    }

    private void deleteDigit() {
        // Delete on an empty password changes nothing and reports nothing.
        if (result.length() == 0) {
            return;
        }
        result.deleteCharAt(result.length() - 1);
        if (inputListener != null) {
            inputListener.inputPassPositon(result.length());
        }
    }

    /**
     * Drops the typed digits and reports position 0, so the owner's dots clear.
     */
    public void resetResult() {
        // Reports 0 even when already empty, unlike delete.
        result.setLength(0);
        if (inputListener != null) {
            inputListener.inputPassPositon(0);
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Converts dp to pixels and truncates, e.g. 64dp at density 1.33 is 85.12, stored as 85.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface InputListener {
        /**
         * Called once the fourth digit is typed, with the four digits.
         */
        void inputFinish(String pass);

        /**
         * Called after each typed or removed digit with the number of digits now entered.
         */
        void inputPassPositon(int position);
    }
}
