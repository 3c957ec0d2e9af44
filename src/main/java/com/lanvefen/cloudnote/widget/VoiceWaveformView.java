/*
 * Keeps the last 60 levels in a ring buffer and draws them as vertical bars centred on the view's
 * middle line. updateAmplitude clamps each level to 0..50, overwrites the oldest slot and redraws.
 * onDraw walks the ring from the oldest slot, so the newest bar ends up on the right.
 */
package com.lanvefen.cloudnote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the recorder's recent sound levels as bars, the newest on the right.
 */
public class VoiceWaveformView extends View {

	private static final int MAX_LEVEL = 50;
	private final int[] levels = new int[60];
	private int next = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public VoiceWaveformView(Context context) {
		this(context, null);
	}

	public VoiceWaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x33, 0x99, 0xcc));
	}

	/** Adds a level (dB above the recorder's floor; below 0 is silence). */
	public void updateAmplitude(int amplitude) {
		// Clamped to 0..50: -3 becomes 0 and 70 becomes 50.
		levels[next] = Math.max(0, Math.min(MAX_LEVEL, amplitude));
		next = (next + 1) % levels.length;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float barWidth = (float) getWidth() / levels.length;
		float middle = getHeight() / 2f;
		for (int i = 0; i < levels.length; i++) {
			// next is the slot written next, which holds the oldest level, so reading from next +
			// i goes from oldest to newest.
			int level = levels[(next + i) % levels.length];
			// The half-height scales with the level: level 25 in a 100 px tall view gives 25 px
			// above and below the middle. Silence still draws a 2 px bar.
			float half = Math.max(1f, middle * level / MAX_LEVEL);
			// One pixel is trimmed on each side so the bars have gaps between them.
			canvas.drawRect(i * barWidth + 1, middle - half, (i + 1) * barWidth - 1, middle + half, paint);
		}
	}
}
