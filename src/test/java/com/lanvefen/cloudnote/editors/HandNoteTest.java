/*
 * Robolectric tests, with native graphics, of the hand-written note screen. They cover the undo
 * warning, no note saved when nothing is drawn, and a drawing saved on finish and then reopened.
 * stroke sends one down event, ten evenly spaced moves and an up event. screenshot draws the
 * window's decor view into a bitmap so single pixels can be checked.
 */
package com.lanvefen.cloudnote.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.HandNoteActivity;
import com.lanvefen.cloudnote.noteutils.NoteFileUtils;
import com.lanvefen.cloudnote.widget.HandWriteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandNoteTest {

	/**
	 * Ten moves run from (x0, y0) to (x1, y1). For 20,40 to 200,40 the moves land at x = 38, 56,
	 * ..., 200, all at y 40.
	 */
	private static void stroke(View view, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	private static Bitmap screenshot(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void undoWithNothingToUndoWarns() {
		HandNoteActivity activity = Robolectric.buildActivity(HandNoteActivity.class).setup().get();
		activity.onBtnUndoClick(null);
		// Undo on an empty page shows the no-undo warning.
		assertEquals(activity.getString(R.string.warning_no_undo), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newHandNoteLeftUntouchedSavesNothing() {
		// Finishing an untouched new note must leave the notes table empty.
		Robolectric.buildActivity(HandNoteActivity.class).setup().get().finish();
		Cursor c = NoteApplication.getInstance().getDatabase().rawQuery("select count(*) from notes", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		c.close();
	}

	@Test
	public void drawingSavedAsNoteAndReopenedShowsItsStrokes() throws Exception {
		// opened as the home screen's add button opens it: no extras
		ActivityController<HandNoteActivity> controller = Robolectric.buildActivity(HandNoteActivity.class).setup().visible();
		HandNoteActivity activity = controller.get();
		HandWriteView paper = activity.findViewById(R.id.handwriteview1);
		paper.setColor(Color.BLUE);
		stroke(paper, 20, 40, 200, 40);
		stroke(paper, 20, 120, 200, 120);
		// Undo drops the second stroke, the one at y 120, and one stroke is left.
		assertEquals(1, paper.undo());
		// the eraser (mode 2) paints over part of the first stroke
		paper.setMode(2);
		// A vertical eraser stroke at x 190, 40 px wide, crosses the first stroke near its end.
		stroke(paper, 190, 20, 190, 60);
		activity.finish();

		// The saved note's id comes back in the result intent.
		String noteId = shadowOf(activity).getResultIntent().getStringExtra("noteid");
		Cursor c = NoteApplication.getInstance().getDatabase().rawQuery("select notetype, filemd5 from notes where id=?", new String[] { noteId });
		assertTrue(c.moveToFirst());
		// Type 2 is the hand-written note. Its picture file must be non-empty, and its filemd5
		// must be 32 characters.
		assertEquals(2, c.getInt(0));
		File picture = new File(NoteFileUtils.getNoteFilePath(activity, 2, noteId));
		assertTrue(picture.length() > 0);
		assertEquals(32, c.getString(1).length());
		c.close();

		// reopened from the list (extra "noteid"): the saved drawing is the page
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandNoteActivity.class).putExtra("noteid", noteId);
		HandNoteActivity reopened = Robolectric.buildActivity(HandNoteActivity.class, intent).setup().visible().get();
		HandWriteView page = reopened.findViewById(R.id.handwriteview1);
		Bitmap shot = screenshot(reopened);
		int[] at = new int[2];
		page.getLocationInWindow(at);
		// Blue where only the pen drew, and white both where the undone stroke was and where the
		// eraser crossed the pen. The reopened page shows this only if the saved picture is drawn
		// as its background.
		assertEquals(Color.BLUE, shot.getPixel(at[0] + 100, at[1] + 40));
		assertEquals(Color.WHITE, shot.getPixel(at[0] + 100, at[1] + 120));
		assertEquals(Color.WHITE, shot.getPixel(at[0] + 190, at[1] + 40));
		// Checks that the reopened page was laid out with a real size, so the pixel reads above
		// fall on the page.
		assertNotEquals(0, page.getWidth());
	}
}
