package com.lanvefen.cloudnote.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.StartupActivity;
import com.lanvefen.cloudnote.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would (not part of the test suite; its name does not end in Test):
 * the manifest's launcher activity through the real Application, the first-run guide and then
 * the home screen, and saves a picture of each in the build folder (target/startup.png, target/home.png).
 * mvn -B -o test -Dtest=HomeLauncher -Dcloudnote.server=http://127.0.0.1:8765
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLauncher {

	/**
	 * Idles the main looper first so posted layout and drawing work is done before the window is
	 * drawn. A decor view of zero width or height would make createBitmap throw.
	 */
	static void save(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// the build folder (test-classes/..)
		File dir = new File(ClassLoader.getSystemResource("robolectric.properties").toURI()).getParentFile().getParentFile();
		// The file is overwritten on each run. Its name is the given name plus ".png", e.g. "home"
		// gives home.png.
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + " shown: " + file);
	}

	@Test
	public void start() throws Exception {
		System.out.println("note server: " + AppConfig.apiBaseUrl);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Builds whichever class the manifest marks as the launcher, so this run follows the
		// manifest rather than naming the class here.
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Drains every activity the home screen started. Only the guide is played through; other
		// intents are dropped.
		for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(StartupActivity.class.getName())) {
				Activity guide = Robolectric.buildActivity(StartupActivity.class, next).setup().get();
				save(guide, "startup");
				((android.support.v4.view.ViewPager) guide.findViewById(R.id.StartUpPager)).setCurrentItem(2);
				// The guide is moved to page index 2 and settled before its start handler runs, as
				// a user reaches the button.
				shadowOf(Looper.getMainLooper()).idle();
				((StartupActivity) guide).onBtnStartAppClick(null);
			}
		}
		// Taken after the guide has run, so this is the home screen as it stands after the first
		// start.
		save(home, "home");
	}
}
