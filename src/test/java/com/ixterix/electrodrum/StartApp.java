/*
 * Runs with native graphics so that drawing the decor view renders real pixels. The screen size
 * comes from the same qualifiers the tests use.
 */
package com.ixterix.electrodrum;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): Robolectric hosts the app, starts MainActivity as Android would,
 * follows it to DrumScreen on a 720x1280 screen, saves a screenshot and prints the tracked events.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		DrumScreen screen = Robolectric.buildActivity(DrumScreen.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		View window = screen.getWindow().getDecorView();
		// setup() has already measured and laid out the window, so the bitmap matches its size.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The relative path resolves against the working directory; if target is missing,
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/drum_screen.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/drum_screen.png");
		for (ShadowLog.LogItem event : ShadowLog.getLogsForTag(MainActivity.TAG))
			System.out.println("Tracked " + event.msg);
	}
}
