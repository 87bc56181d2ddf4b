/*
 * Plays one bundled audio track on a screen with a play/pause button and a seek bar, after styling
 * three text views with fonts from assets. onCreate builds the MediaPlayer from the raw resource
 * "dramaturga4" and sets the seek bar's maximum to the track length in milliseconds. doPlay
 * switches between play and pause by the playing flag. play starts the player and schedules
 * UpdateSeekBarThread on the main-thread Handler, which copies the playback position into the bar
 * every 50 ms, while user drags on the bar seek the player. pause runs from the button, on
 * completion and in onPause, keeping the glyph and flag in step with the player.
 */
package com.eldevik;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class Dramaturga4 extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy; the other methods use it in between.
     */
    MediaPlayer mediaPlayer;

    Button buttonPlay;
    SeekBar seekBar;
    /**
     * Built with no looper argument, it posts to the thread that creates the activity, the main
     * thread, so its runnables may touch the seek bar.
     */
    Handler  threadHandler = new Handler();
    /**
     * True from play until the next pause; doPlay reads it to choose which of the two to call.
     */
    boolean playing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dramaturga4);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/TradeGothic/TradeGothicLTStd-Cn18/TradeGothicLTStd-Cn18.otf");
        TextView textView1 = this.findViewById(R.id.textView1);
        textView1.setTypeface(font1);

        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/ArcaMajora3-Bold.otf");
        TextView textView2 = this.findViewById(R.id.textView2);
        textView2.setTypeface(font2);

        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/TradeGothic/TradeGothicLTStd-BdCn20/TradeGothicLTStd-BdCn20.otf");
        TextView textView3 = this.findViewById(R.id.textView3);
        textView3.setTypeface(font3);

        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null)  {
            actionBar.hide();
        }

        buttonPlay = this.findViewById(R.id.button);
        buttonPlay.setText("\u25BA");

        seekBar = this.findViewById(R.id.seekBar);
        seekBar.setClickable(false);

        // Media Player
        int musica = getRawResIdByName("dramaturga4");
        // create returns an already prepared player, so getDuration on the next line gives the
        // track length in milliseconds at once.
        mediaPlayer= MediaPlayer.create(this, musica);
        seekBar.setMax(mediaPlayer.getDuration());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress and max are both in milliseconds, so a user's progress value is a playback
            // position. The fromUser test keeps the updater's own setProgress calls from seeking
            // the player.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When user change position of SeekBar.
                if(fromUser) {
                    // Fast forward or backwards.
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A track played to its end shows the play glyph again, so the next tap replays it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pause();
            }
        });
    }

    @Override
    public void onPause()   {
        super.onPause();
        // Leaving the screen pauses the track and resets the button; it does not resume on return,
        // so a tap is needed.
        pause();
    }

    @Override
    protected void onDestroy()  {
        super.onDestroy();
        // Stops the seek bar updater and frees the player once the screen is gone.
        threadHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    public int getRawResIdByName(String resName)  {
        String pkgName = this.getPackageName();
        // Return 0 if not found.
        int resId = this.getResources().getIdentifier(resName, "raw", pkgName);
        return resId;
    }

    private String millisecondsToString(int milliseconds)  {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds= TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        return minutes+":"+ seconds;
    }

    /**
     * Toggle for the play button: a false playing flag calls play, a true one calls pause.
     */
    public void doPlay(View view)  {
        if(!  this.playing) {
            this.play();
        } else  {
            this.pause();
        }
    }

    public void play() {
        int duration = mediaPlayer.getDuration();
        int currentPosition = mediaPlayer.getCurrentPosition();
        // Play again (when finish).
        if(currentPosition!= 0 && currentPosition == duration) {
            // A finished track sits at position equal to duration, e.g. 180000 of 180000 ms, so it
            // rewinds to 0 before start. The non-zero test leaves a track reading 0 of 0 alone.
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();

        // Create a thread to update position of SeekBar.
        UpdateSeekBarThread updateSeekBarThread = new UpdateSeekBarThread();
        // Drops the updater an earlier play started, so only one polls.
        threadHandler.removeCallbacksAndMessages(null);
        // First update comes after 50 ms; the runnable then reposts itself.
        threadHandler.postDelayed(updateSeekBarThread, 50);

        this.buttonPlay.setText("\u2758\u2758");
        this.playing= true;
    }

    public void pause()  {
        // The updater stays posted after a pause and keeps writing the now fixed position.
        mediaPlayer.pause();
        this.buttonPlay.setText("\u25BA");
        this.playing= false;
    }

    // Thread to Update position for SeekBar.
    class UpdateSeekBarThread implements Runnable {
        /**
         * Runs on the main thread and keeps rescheduling itself until removeCallbacksAndMessages
         * in play or onDestroy clears it.
         */
        public void run() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(currentPosition);
            // Repeat thread after 50 milliseconds.
            threadHandler.postDelayed(this, 50);
        }
    }

}
