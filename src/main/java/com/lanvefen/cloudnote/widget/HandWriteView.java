package com.lanvefen.cloudnote.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The hand-written note's paper: records the finger's strokes and draws them over a white
 * page and, when the note is reopened, over its saved picture. Mode 1 is the pen, mode 2 the
 * eraser (strokes in the paper's colour).
 */
public class HandWriteView extends View {

	private static final float PEN_WIDTH = 6f;
	private static final float ERASER_WIDTH = 40f;

	/**
	 * paths and paints are parallel lists: stroke i is drawn with paint i, so both always grow and
	 * shrink together.
	 */
	private final ArrayList<Path> paths = new ArrayList<Path>();
	private final ArrayList<Paint> paints = new ArrayList<Paint>();
	private Bitmap background;
	private int color = Color.BLACK;
	private int mode = 1;
	private float lastX, lastY;

	public HandWriteView(Context context) {
		this(context, null);
	}

	public HandWriteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean hasStrokes() {
		return !paths.isEmpty();
	}

	/** Draws the picture at path under the strokes; nothing happens when there is no such file. */
	public void loadBackground(String path) {
		// A null path or a missing file leaves the current picture in place and does not redraw.
		if (path != null && new File(path).exists()) {
			try {
				FileInputStream in = new FileInputStream(path);
				// A file that does not decode leaves background null, which shows a blank page.
				background = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				background = null;
			}
			invalidate();
		}
	}

	/** Clears the page: the strokes and the loaded picture. */
	public void erase() {
		paths.clear();
		paints.clear();
		background = null;
		invalidate();
	}

	/** Removes the last stroke and returns how many are left, or -1 when there is none. */
	public int undo() {
		if (paths.isEmpty())
			return -1;
		paths.remove(paths.size() - 1);
		paints.remove(paints.size() - 1);
		invalidate();
		return paths.size();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each stroke gets its own Paint, so a later colour or mode change leaves earlier
				// strokes as they were.
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				// The eraser paints white, the colour onDraw fills the page with, so it also hides
				// the loaded picture.
				paint.setColor(mode == 2 ? Color.WHITE : color);
				paint.setStrokeWidth(mode == 2 ? ERASER_WIDTH : PEN_WIDTH);
				Path path = new Path();
				path.moveTo(x, y);
				// a tap leaves a dot
				path.lineTo(x + 0.1f, y);
				paths.add(path);
				paints.add(paint);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// A move or lift with no stroke started is refused.
				if (paths.isEmpty())
					return false;
				// A curve through the midpoints smooths the line. With last point (10,10) and new
				// point (20,30), the curve is controlled at (10,10) and ends at (15,20). The lift
				// adds a last midpoint, not the finger's last point.
				paths.get(paths.size() - 1).quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				break;
			default:
				return false;
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		if (background != null)
			canvas.drawBitmap(background, 0, 0, null);
		for (int i = 0; i < paths.size(); i++) {
			canvas.drawPath(paths.get(i), paints.get(i));
		}
	}
}
