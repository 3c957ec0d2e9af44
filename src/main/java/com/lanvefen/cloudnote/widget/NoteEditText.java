/*
 * Extends the platform EditText with optional line numbers drawn in a left margin. Turning them on
 * widens the left padding by the width of "000 " measured in the text paint, on top of the padding
 * captured at construction. onDraw then paints each number at that base padding before the normal
 * text is drawn.
 */
package com.lanvefen.cloudnote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text note's editor: an EditText that can number its lines in the left margin.
 */
public class NoteEditText extends EditText {

	private boolean lineNumbersEnabled = false;
	private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int basePaddingLeft;

	public NoteEditText(Context context) {
		this(context, null);
	}

	public NoteEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public NoteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Captured once, so switching the numbers on and off repeatedly does not keep adding
		// margin.
		basePaddingLeft = getPaddingLeft();
	}

	public void setLineNumbersEnabled(boolean enabled) {
		lineNumbersEnabled = enabled;
		int margin = enabled ? (int) getPaint().measureText("000 ") : 0;
		setPadding(basePaddingLeft + margin, getPaddingTop(), getPaddingRight(), getPaddingBottom());
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (lineNumbersEnabled && getLayout() != null) {
			// Numbers use 80% of the text size and the hint colour, so they stand apart from the
			// content.
			numberPaint.setTextSize(getTextSize() * 0.8f);
			numberPaint.setColor(getCurrentHintTextColor());
			// numbers the text's own lines (after each "\n"), not the wrapped screen lines
			int number = 1;
			CharSequence text = getText();
			for (int i = 0; i < getLineCount(); i++) {
				int start = getLayout().getLineStart(i);
				if (i == 0 || text.charAt(start - 1) == '\n') {
					canvas.drawText(String.valueOf(number++), basePaddingLeft,
							getLayout().getLineBaseline(i) + getTotalPaddingTop(), numberPaint);
				}
			}
		}
		super.onDraw(canvas);
	}
}
