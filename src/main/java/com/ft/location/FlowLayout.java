/*
 * Arranges children in wrapped rows and fills itself with tappable text chips. onMeasure sums row
 * widths and heights to size the view. onLayout then places each child at a running x and y. Both
 * passes walk the children in the same order with the same break rule, so the rows they produce
 * match. Children set to GONE take no room in either pass.
 */
package com.ft.location;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out in rows, left to right, starting a new row when the next one does not
 * fit. setFlowLayout and addView(String, ...) fill it with text chips that report a tap.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String data);
    }

    /**
     * Pixel gap computed once from dp(8), used both between chips in a row and between rows.
     */
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * Replaces the chips with one per entry, in the list's order.
     */
    public void setFlowLayout(List<String> list, OnItemClickListener listener) {
        removeAllViews();
        for (String data : list) {
            // getChildCount() as the index appends, keeping the list's order; an empty list leaves
            // the layout empty.
            addChip(data, listener, getChildCount());
        }
    }

    /**
     * Adds one chip in front, where the newest history entry stands.
     */
    public void addView(String data, OnItemClickListener listener) {
        addChip(data, listener, 0);
    }

    /**
     * Each click handler captures its own text and listener, so a tap reports the text of the chip
     * that was tapped; index is the child position it goes in at.
     */
    private void addChip(final String data, final OnItemClickListener listener, int index) {
        TextView chip = new TextView(getContext());
        chip.setText(data);
        chip.setSingleLine(true);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF0F0F0);
        background.setCornerRadius(dp(14));
        chip.setBackground(background);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(data);
            }
        });
        addView(chip, index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit and every child stays in one row; otherwise
        // the room is the offered width minus horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row breaks only when it already holds something, so a child wider than maxWidth
            // gets a row of its own. Example with spacing 8 px and maxWidth 300: widths 120 and
            // 150 fit as 120 + 8 + 150 = 278. A following 60 would make 346, so it opens row two,
            // giving width 278 and height h1 + 8 + h2.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is counted here.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the previous child's trailing spacing, so this is the onMeasure
            // test when the view got the width it asked for. Changing one rule without the other
            // makes placed rows differ from the measured height.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * The cast truncates: at density 2.625, dp(6) is 15.75 and becomes 15.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
