/*
 * Robolectric tests for DrumScreen on a 360dp-wide xhdpi screen, reached the way the app reaches
 * it: MainActivity runs first, and DrumScreen is built from the intent it started. Checks read the
 * Log output under MainActivity.TAG and the stubs' "Ads" tag, the drawable resource ids behind the
 * pad backgrounds, and the shared SoundPlayer's pool and MediaPlayer. The TAG log always opens
 * with two start events, so later checks index from 2.
 */
package com.ixterix.electrodrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.gms.ads.InterstitialAd;
import com.ixterix.dubstep.R;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrumScreenTest {
	/**
	 * SOUNDS[set][i] is what pad i must play while RADIOS[set] is checked; together the two rows
	 * hold the same 24 resources as SoundPlayer, so each touch is checked against all of them.
	 */
	private static final int[][] SOUNDS = {
			{ R.raw.track11, R.raw.track12, R.raw.track13, R.raw.track14, R.raw.track15, R.raw.track16,
					R.raw.track17, R.raw.drum00, R.raw.track19, R.raw.track110, R.raw.track111, R.raw.track112 },
			{ R.raw.track31, R.raw.track32, R.raw.track33, R.raw.track34, R.raw.track35, R.raw.track36,
					R.raw.track37, R.raw.track38, R.raw.track21, R.raw.track22, R.raw.track23, R.raw.track24 } };
	private static final int[] RADIOS = { R.id.radio0, R.id.radio1 };
	/**
	 * NORMAL and PRESSED give the idle and touched background of every pad, per set.
	 */
	private static final int[] NORMAL = { R.drawable.track1, R.drawable.track2 };
	private static final int[] PRESSED = { R.drawable.track1_pressed, R.drawable.track2_pressed };

	private ActivityController<DrumScreen> controller;
	private DrumScreen screen;
	private ShadowSoundPool pool;

	@Before
	public void start() {
		// Registers an empty MediaInfo for every source so the shadow MediaPlayer can prepare any
		// song resource.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// MainActivity must have finished itself after starting DrumScreen.
		assertTrue(main.isFinishing());
		controller = Robolectric.buildActivity(DrumScreen.class, shadowOf(main).getNextStartedActivity()).setup();
		screen = controller.get();
		pool = shadowOf(screen.soundPlayer.soundPool);
		// Drops plays recorded before the test, so wasResourcePlayed reflects only the test's own
		// touches.
		pool.clearPlayed();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private void touch(View pad, int action) {
		// Touch at (1,1), inside the pad, with down and event time 0 and no meta state.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	private static int background(Button pad) {
		// Backgrounds are compared as the drawable resource they were inflated from.
		return shadowOf(pad.getBackground()).getCreatedFromResId();
	}

	private static int height(View view) {
		return view.getLayoutParams().height;
	}

	@Test
	public void startOpensDrumScreenScaledToWidthAndLoadsAdsThatStopWithIt() {
		assertEquals(790, height(screen.upLayout));
		assertEquals(150, height(screen.topFrame));
		assertEquals(2, ((LinearLayout.LayoutParams) screen.buttons[11].getLayoutParams()).topMargin);
		// Exactly these two events are logged at start, in this order.
		assertEquals(Arrays.asList("ButtonClick: ONCREATE", "ADS_SHOW: DRUM START"), logs(MainActivity.TAG));
		// setup already resumed the banner once; pause, resume and destroy add the rest.
		// "interstitial shown" is logged at start because the stub counts loadAd as loaded.
		controller.pause().resume().destroy();
		assertEquals(Arrays.asList("banner loaded, test devices [E9697B4FCE40F94F8573DBACAD460C0A]",
				"interstitial shown", "banner resumed", "banner paused", "banner resumed", "banner destroyed"),
				logs("Ads"));
	}

	@Test
	@Config(qualifiers = "w540dp-h960dp-xhdpi")
	public void sizesScaleWithAWiderScreen() {
		// 540dp at xhdpi is 1080 px wide, 1.5 times the default 720 px, so topFrame grows from 150
		// to 225.
		assertEquals(1185, height(screen.lastLayout));
		assertEquals(225, height(screen.topFrame));
		assertEquals(127, height(screen.musicImage3));
	}

	@Test
	public void eachPadPlaysOnlyItsSoundAndDrawableOfTheSet() {
		for (int set = 0; set < 2; set++) {
			screen.findViewById(RADIOS[set]).performClick();
			for (int i = 0; i < 12; i++) {
				pool.clearPlayed();
				touch(screen.buttons[i], MotionEvent.ACTION_DOWN);
				// Across both sets, exactly one resource may count as played: the pad's own.
				for (int[] sounds : SOUNDS)
					for (int sound : sounds)
						assertEquals(sound == SOUNDS[set][i], pool.wasResourcePlayed(sound));
				assertEquals(PRESSED[set], background(screen.buttons[i]));
				List<String> events = logs(MainActivity.TAG);
				assertEquals("ButtonClick: electrobutton[" + i + "]", events.get(events.size() - 1));
				// Only pad 4 starts pressAnimation. It is cleared so that, in the second set, the
				// check sees the animation started again rather than left over from the first.
				assertSame(i == 4 ? screen.pressAnimation : null, screen.buttons[i].getAnimation());
				screen.buttons[i].clearAnimation();
			}
			// One ACTION_UP on pad 0 must restore all twelve backgrounds, not only pad 0's.
			touch(screen.buttons[0], MotionEvent.ACTION_UP);
			for (Button pad : screen.buttons)
				assertEquals(NORMAL[set], background(pad));
		}
	}

	@Test
	public void touchThatIsNeitherDownNorUpChangesNothing() {
		touch(screen.buttons[3], MotionEvent.ACTION_DOWN);
		int events = logs(MainActivity.TAG).size();
		// Clearing after the DOWN keeps its play of track14 (SOUNDS[0][3]) from hiding a replay on
		// MOVE.
		pool.clearPlayed();
		touch(screen.buttons[3], MotionEvent.ACTION_MOVE);
		assertEquals(R.drawable.track1_pressed, background(screen.buttons[3]));
		assertEquals(R.drawable.track1, background(screen.buttons[2]));
		assertFalse(pool.wasResourcePlayed(R.raw.track14));
		assertEquals(events, logs(MainActivity.TAG).size());
	}

	@Test
	public void switchingTheSetRepaintsPadsShowsTheInterstitialAndTracks() {
		screen.findViewById(R.id.radio1).performClick();
		assertEquals(1, screen.trackSet);
		for (Button pad : screen.buttons)
			assertEquals(R.drawable.track2, background(pad));
		// Entries 2 and 3 follow the two start events; radio1 logs "RADIO 3".
		assertEquals(Arrays.asList("ADS_SHOW: TRACKS1", "ButtonClick: RADIO 3"),
				logs(MainActivity.TAG).subList(2, 4));
		// One show at drum start and one on switching the set.
		assertEquals(2, logs("Ads").stream().filter("interstitial shown"::equals).count());
	}

	@Test
	public void anInterstitialNotYetLoadedIsTrackedAndNotShown() {
		// A fresh stub instance that never got loadAd, so isLoaded is false.
		MainActivity.interstitialAd = new InterstitialAd(screen);
		screen.findViewById(R.id.radio1).performClick();
		screen.findViewById(R.id.radio0).performClick();
		assertEquals(R.drawable.track1, background(screen.buttons[5]));
		assertEquals(Arrays.asList("ADS_NOT_LOADED: TRACKS1", "ButtonClick: RADIO 3", "ADS_NOT_LOADED: TRACKS0",
				"ButtonClick: RADIO 1"), logs(MainActivity.TAG).subList(2, 6));
		ShadowLog.clear();
		// A DrumScreen started directly still reads the unloaded static, so no interstitial
		// appears in the Ads log.
		Robolectric.setupActivity(DrumScreen.class);
		assertEquals(Arrays.asList("ButtonClick: ONCREATE", "ADS_NOT_LOADED: DRUM START"), logs(MainActivity.TAG));
		assertEquals(Arrays.asList("banner loaded, test devices [E9697B4FCE40F94F8573DBACAD460C0A]", "banner resumed"),
				logs("Ads"));
	}

	@Test
	public void musicImagesPlayTheirSongOneAtATime() {
		View[] images = { screen.musicImage1, screen.musicImage2, screen.musicImage3 };
		int[] songs = { R.raw.song1, R.raw.music2, R.raw.song3 };
		for (int i = 0; i < 3; i++) {
			// Captured before the click, because the click replaces soundPlayer.song.
			ShadowMediaPlayer before = screen.soundPlayer.song == null ? null : shadowOf(screen.soundPlayer.song);
			images[i].performClick();
			ShadowMediaPlayer playing = shadowOf(screen.soundPlayer.song);
			assertEquals(songs[i], playing.getSourceResId());
			assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
			// END is the state after release, so the previous song no longer plays.
			if (before != null)
				assertEquals(ShadowMediaPlayer.State.END, before.getState());
			assertEquals("ButtonClick: music_img" + (i + 1), logs(MainActivity.TAG).get(2 + i));
		}
		screen.onClick(screen.buttons[0]);
		// A pad is not a music image, so onClick logs nothing: 2 start events plus 3 music clicks.
		assertEquals(5, logs(MainActivity.TAG).size());
	}
}
