// Stand-in for the margaritov ColorPickerPreference dialog: a small picker built in code
// (colour swatches and R, G, B sliders with a preview); OK hands the chosen colour to the listener.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private static final int[] SWATCHES = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, Color.RED,
			0xFFFF8800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, 0xFF795548};

	private OnColorChangedListener listener;
	private final View preview;
	private final SeekBar[] channels = new SeekBar[3];

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		preview = new View(context);
		root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 4));

		LinearLayout row = new LinearLayout(context);
		for (final int swatch : SWATCHES) {
			View cell = new View(context);
			cell.setBackgroundColor(swatch);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setColor(swatch);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, pad * 2, 1);
			lp.setMargins(1, pad / 2, 1, pad / 2);
			row.addView(cell, lp);
		}
		root.addView(row);

		SeekBar.OnSeekBarChangeListener onSlide = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				preview.setBackgroundColor(getColor());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		for (int i = 0; i < 3; i++) {
			channels[i] = new SeekBar(context);
			channels[i].setMax(255);
			channels[i].setOnSeekBarChangeListener(onSlide);
			root.addView(channels[i]);
		}

		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onColorChanged(getColor());
				}
				dismiss();
			}
		});
		root.addView(ok);

		setContentView(root);
		setColor(initialColor);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	private void setColor(int color) {
		channels[0].setProgress(Color.red(color));
		channels[1].setProgress(Color.green(color));
		channels[2].setProgress(Color.blue(color));
		preview.setBackgroundColor(getColor());
	}

	/** The chosen colour, always opaque. */
	private int getColor() {
		return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
	}
}
