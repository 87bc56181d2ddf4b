/*
 * Runs each of the six player activities under Robolectric and checks the play and pause labels,
 * that the seek bar follows the player, that only user changes seek, and the clean-up when the
 * screen is left. Each raw track first gets a fixed duration so the shadow media player can
 * prepare it. The activity's player and handler are read by reflection. Time passes only when the
 * test idles the main looper.
 */
package com.eldevik;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class DramaturgaTest extends AppTest {
    private static final String PLAY = "\u25ba";
    private static final String PAUSE = "\u2758\u2758";
    /**
     * Every track reports 2000 ms, so the seek bar max is 2000 and a track played past its end
     * stops at position 2000.
     */
    private static final int DURATION = 2000;

    @Before
    public void registerTracks() {
        // Robolectric's media player reads no file: give each raw track its duration.
        for (int i = 1; i <= 6; i++) {
            int id = app.getResources().getIdentifier("dramaturga" + i, "raw", app.getPackageName());
            // The shadow player looks up media info by this exact data source, so the URI must
            // match the one the activities give the player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
    }

    private static MediaPlayer player(Activity activity) throws Exception {
        // getDeclaredField skips superclasses and no setAccessible call is made, so this works
        // only while mediaPlayer is declared on the concrete activity class and is not private.
        return (MediaPlayer) activity.getClass().getDeclaredField("mediaPlayer").get(activity);
    }

    /** Counts the seek bar updates waiting on the main looper for this player's handler. */
    private static int updaters(Activity activity) throws Exception {
        Handler handler = (Handler) activity.getClass().getDeclaredField("threadHandler").get(activity);
        int count = 0;
        // mMessages heads the queue's linked list of pending messages, delayed ones included, and
        // next links the rest; only messages aimed at this exact handler are counted.
        Message first = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (Message message = first; message != null; message = ReflectionHelpers.getField(message, "next")) {
            if (message.getTarget() == handler) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void eachPlayerPlaysPausesSeeksAndPausesWhenLeft() throws Exception {
        Class<?>[] players = {Dramaturga1.class, Dramaturga2.class, Dramaturga3.class,
                Dramaturga4.class, Dramaturga5.class, Dramaturga6.class};
        for (Class<?> playerClass : players) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(playerClass.asSubclass(Activity.class)).setup();
            Activity activity = controller.get();
            Button button = activity.findViewById(R.id.button);
            SeekBar seekBar = activity.findViewById(R.id.seekBar);
            MediaPlayer mediaPlayer = player(activity);
            assertEquals(PLAY, button.getText().toString());
            assertEquals(DURATION, seekBar.getMax());

            button.performClick();
            assertEquals(PAUSE, button.getText().toString());
            ShadowLooper.idleMainLooper(300, MILLISECONDS);
            assertTrue(mediaPlayer.isPlaying());
            button.performClick();
            assertEquals(PLAY, button.getText().toString());
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            assertEquals(mediaPlayer.getCurrentPosition(), seekBar.getProgress());
            // After pausing, one more 100 ms idle lets an update copy the paused position into the
            // bar, which must show at least 250 of the 300 ms played.
            assertTrue(seekBar.getProgress() >= 250);

            int before = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(1500);
            ShadowLooper.idleMainLooper();
            // setProgress from code reports fromUser as false, so the player must not seek.
            assertEquals(before, mediaPlayer.getCurrentPosition());
            // A key press on the seek bar is a change by the user, as a drag is.
            seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            ShadowLooper.idleMainLooper();
            // With the seek bar's default key step of a twentieth of the range, 2000 / 20 = 100,
            // one step from 1500 lands the player at 1600.
            assertEquals(1600, mediaPlayer.getCurrentPosition());

            button.performClick();
            controller.pause();
            assertEquals(PLAY, button.getText().toString());
            assertFalse(mediaPlayer.isPlaying());
            // Two plays leave one updater, and leaving the screen stops it and frees the player.
            assertEquals(1, updaters(activity));
            controller.stop().destroy();
            assertEquals(0, updaters(activity));
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        }
    }

    @Test
    public void trackPlayedToItsEndStartsAgainFromZero() throws Exception {
        Activity activity = Robolectric.buildActivity(Dramaturga1.class).setup().get();
        Button button = activity.findViewById(R.id.button);
        MediaPlayer mediaPlayer = player(activity);
        button.performClick();
        // Idling 2500 ms runs past the 2000 ms end, so the position stops at the duration and the
        // label returns to play.
        ShadowLooper.idleMainLooper(DURATION + 500, MILLISECONDS);
        assertEquals(DURATION, mediaPlayer.getCurrentPosition());
        assertEquals(PLAY, button.getText().toString());
        button.performClick();
        assertEquals(PAUSE, button.getText().toString());
        // A pending seek of 0 shows that pressing play after completion rewinds to the start.
        assertEquals(0, shadowOf(mediaPlayer).getPendingSeek());
    }
}
