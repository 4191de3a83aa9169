/*
 * Keeps one player per process, built from the application context rather than the caller's. It
 * loads every pad sound when first created and maps resource ids to pool ids. Each public play
 * method forwards one fixed resource to play or playSong.
 */
package com.ixterix.electrodrum;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.ixterix.dubstep.R;

/** Plays the pad sounds through one SoundPool and the songs, one at a time, through MediaPlayer. */
public class SoundPlayer {

	/**
	 * Only resources listed here are loaded, so every pad method must name one of them; the
	 * length, 24, also caps the pool's simultaneous streams.
	 */
	private static final int[] PAD_SOUNDS = { R.raw.track11, R.raw.track12, R.raw.track13,
			R.raw.track14, R.raw.track15, R.raw.track16, R.raw.track17, R.raw.drum00,
			R.raw.track19, R.raw.track110, R.raw.track111, R.raw.track112, R.raw.track31,
			R.raw.track32, R.raw.track33, R.raw.track34, R.raw.track35, R.raw.track36,
			R.raw.track37, R.raw.track38, R.raw.track21, R.raw.track22, R.raw.track23,
			R.raw.track24 };

	private static SoundPlayer instance;

	private final Context context;
	/**
	 * Package-private, like song, and read by DrumScreenTest through Robolectric shadows.
	 */
	final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(PAD_SOUNDS.length).build();
	// Sound ids of the pool, keyed by raw resource id.
	private final SparseIntArray soundIds = new SparseIntArray();
	MediaPlayer song;

	/**
	 * Synchronized so that concurrent first calls build only one pool; the context given on later
	 * calls is ignored.
	 */
	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null)
			instance = new SoundPlayer(context.getApplicationContext());
		return instance;
	}

	private SoundPlayer(Context context) {
		this.context = context;
		// load returns at once and decodes in the background, so ids are stored before their
		// sounds are ready.
		for (int res : PAD_SOUNDS)
			soundIds.put(res, soundPool.load(context, res, 1));
	}

	private void play(int res) {
		// Full volume on both channels, priority 1, no loop, normal rate; an unlisted resource
		// finds the default id 0.
		soundPool.play(soundIds.get(res), 1f, 1f, 1, 0, 1f);
	}

	private void playSong(int res) {
		// Releasing the old player first stops it, so two songs never overlap.
		if (song != null)
			song.release();
		song = MediaPlayer.create(context, res);
		// create gives null when the resource cannot be played; song then stays null and the next
		// call skips release.
		if (song != null)
			song.start();
	}

	public void playTrack11() { play(R.raw.track11); }
	public void playTrack12() { play(R.raw.track12); }
	public void playTrack13() { play(R.raw.track13); }
	public void playTrack14() { play(R.raw.track14); }
	public void playTrack15() { play(R.raw.track15); }
	public void playTrack16() { play(R.raw.track16); }
	public void playTrack17() { play(R.raw.track17); }
	public void playDrum00() { play(R.raw.drum00); }
	public void playTrack19() { play(R.raw.track19); }
	public void playTrack110() { play(R.raw.track110); }
	public void playTrack111() { play(R.raw.track111); }
	public void playTrack112() { play(R.raw.track112); }

	public void playTrack31() { play(R.raw.track31); }
	public void playTrack32() { play(R.raw.track32); }
	public void playTrack33() { play(R.raw.track33); }
	public void playTrack34() { play(R.raw.track34); }
	public void playTrack35() { play(R.raw.track35); }
	public void playTrack36() { play(R.raw.track36); }
	public void playTrack37() { play(R.raw.track37); }
	public void playTrack38() { play(R.raw.track38); }
	public void playTrack21() { play(R.raw.track21); }
	public void playTrack22() { play(R.raw.track22); }
	public void playTrack23() { play(R.raw.track23); }
	public void playTrack24() { play(R.raw.track24); }

	public void playSong1() { playSong(R.raw.song1); }
	public void playMusic2() { playSong(R.raw.music2); }
	public void playSong3() { playSong(R.raw.song3); }
}
