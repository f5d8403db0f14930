/*
 * Drives MainActivity through Robolectric and checks how it starts, plays drum samples, releases
 * its sound pool and handles back with the interstitial ad. Each test builds its own activity
 * through an ActivityController. It then inspects the activity's views, its package-visible
 * soundPool, volume and taiko_first fields, and the shadows Robolectric puts over AudioManager,
 * SoundPool and the main Looper. The shared touch helper sends a lone ACTION_DOWN, which is all a
 * drum needs to react.
 */
package com.teldanex.realwadaiko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensTheDrumScreenWithTheMusicStreamsVolume() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set on the not-yet-created activity's AudioManager so setup() sees it when
        // the activity is created; 9 of a maximum 15 gives the 0.6 checked below.
        shadowOf(audio).setStreamMaxVolume(15);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        MainActivity activity = controller.setup().get();

        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        for (int id : new int[] {R.id.iv_gong_first, R.id.iv_gong_second, R.id.taikosatu, R.id.taikodua,
                R.id.taikotiga, R.id.taikoempat, R.id.taikolima, R.id.adView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertEquals(0.6f, activity.volume, 1e-6f);
    }

    @Test
    public void touchedDrumsBounceAndPlayTheirOwnSampleOnceASampleHasLoaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSoundPool pool = shadowOf(activity.soundPool);
        // No sample has reported loaded yet, so this touch must neither play the gong nor start an
        // animation.
        touch(activity.taiko_first);
        assertFalse(pool.wasResourcePlayed(R.raw.gong));
        assertNull(activity.taiko_first.getAnimation());

        // Reporting one sample, big_right, as loaded is enough to unlock every drum, including
        // those that play other samples.
        pool.notifyResourceLoaded(R.raw.big_right, true);
        int[][] drums = {{R.id.iv_gong_first, R.raw.gong}, {R.id.iv_gong_second, R.raw.gong},
                {R.id.taikosatu, R.raw.midright_second}, {R.id.taikodua, R.raw.midright},
                {R.id.taikotiga, R.raw.midleft_four}, {R.id.taikoempat, R.raw.big_left},
                {R.id.taikolima, R.raw.midleft_three}};
        for (int[] drum : drums) {
            View view = activity.findViewById(drum[0]);
            // Both gongs share R.raw.gong, so the played log is cleared before each touch;
            // otherwise the second gong would count two playbacks.
            pool.clearPlayed();
            touch(view);
            assertEquals(1, pool.getResourcePlaybacks(drum[1]).size());
            assertNotNull(view.getAnimation());
        }
    }

    @Test
    public void destroyReleasesTheSoundPool() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SoundPool soundPool = controller.get().soundPool;
        // SoundPool exposes no released flag, so its private mState field is read by reflection
        // and compared with the released player state.
        assertNotEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(soundPool, "mState"));
        controller.destroy();
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(soundPool, "mState"));
    }

    @Test
    public void backFinishesAtOnceWhileTheInterstitialIsLoading() {
        // The test expects the interstitial not to have loaded after create() alone, so back must
        // finish at once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndFinishesOnceItCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // With the ad loaded, back shows it instead of finishing; InterstitialAd posts its opened
        // and closed callbacks to the main looper, and idling that looper runs them, after which
        // the activity finishes.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static void touch(View view) {
        // Down time, event time, coordinates and meta state are all zero; only the action matters
        // to the drums.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
