package com.lanvefen.cloudnote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a note's text in its list style: mode 0 as written, 1 with a bullet before each line,
 * 2 or more numbered ("1. ", "2. ", ...), as the widget's list shows notes.
 */
public class NoteTextView extends TextView {

	private int mode;
	private CharSequence plainText;

	public NoteTextView(Context context) {
		super(context);
	}

	public NoteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (plainText != null) {
			setText(plainText);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The unformatted text is kept so setMode can reformat it. getText returns the formatted
		// text.
		plainText = text;
		if (mode > 0 && text != null && text.length() > 0) {
			// split drops trailing empty strings, so trailing blank lines vanish. For example,
			// "a\nb" in mode 2 gives "1. a\n2. b".
			String[] lines = text.toString().split("\n");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < lines.length; i++) {
				sb.append(mode == 1 ? "\u25cf " : (i + 1) + ". ").append(lines[i]);
				if (i != lines.length - 1)
					sb.append("\n");
			}
			text = sb.toString();
		}
		super.setText(text, type);
	}
}
