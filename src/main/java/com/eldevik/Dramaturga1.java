/*
 * Plays the raw audio resource dramaturga1 with a play/pause button and a seek bar. doPlay
 * switches between play and pause using the playing flag. While the track plays, a Runnable posted
 * on threadHandler copies the player position into the seek bar, and drags on the bar seek the
 * player. pause runs on completion and in onPause, and onDestroy clears the handler before
 * releasing the player.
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

public class Dramaturga1 extends AppCompatActivity {

    Button buttonPlay;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    /**
     * It is created on the main thread with no Looper argument, so the posted updater runs on the
     * UI thread, where the seek bar may be changed.
     */
    Handler   threadHandler = new Handler();
    /**
     * Records whether play or pause ran last. doPlay decides from this flag, not from the player
     * itself.
     */
    boolean playing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dramaturga1);

        Typeface t1 = Typeface.createFromAsset(getAssets(), "fonts/TradeGothic/TradeGothicLTStd-Cn18/TradeGothicLTStd-Cn18.otf");
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTypeface(t1);

        Typeface t2 = Typeface.createFromAsset(getAssets(), "fonts/ArcaMajora3-Bold.otf");
        TextView textView2 = findViewById(R.id.textView2);
        textView2.setTypeface(t2);

        Typeface t3 = Typeface.createFromAsset(getAssets(), "fonts/TradeGothic/TradeGothicLTStd-BdCn20/TradeGothicLTStd-BdCn20.otf");
        TextView textView3 = findViewById(R.id.textView3);
        textView3.setTypeface(t3);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        buttonPlay = findViewById(R.id.button);
        buttonPlay.setText("\u25ba");

        seekBar = findViewById(R.id.seekBar);
        seekBar.setClickable(false);

        // MediaPlayer.create returns a player that is already prepared, so getDuration on the next
        // line has a value.
        mediaPlayer = MediaPlayer.create(this, getRawResIdByName("dramaturga1"));

        // Progress is counted in milliseconds, so for a 180000 ms track a position of 90000 puts
        // the thumb halfway.
        seekBar.setMax(mediaPlayer.getDuration());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The updater's own setProgress calls report
                // fromUser as false; without this check, every 50 ms tick would seek the player to
                // where it already is.
                if(fromUser){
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
    public void onPause()  {
        super.onPause();
        // Leaving the screen pauses playback, but the updater stays posted until onDestroy or the
        // next play clears it.
        this.pause();
    }

    @Override
    protected void onDestroy()  {
        super.onDestroy();
        // Stops the seek bar updater and frees the player once the screen is gone.
        threadHandler.removeCallbacksAndMessages(null);
        // The player is released after the handler is cleared, so no queued run() asks a released
        // player for its position.
        mediaPlayer.release();
    }

    public int getRawResIdByName(String resName) {
        String pkgName = this.getPackageName();
        int resID = this.getResources().getIdentifier(resName , "raw", pkgName  );
        return resID;

    }//This function is for change readable time unit.

    private String millisecondsToString(int milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        return minutes+":"+seconds;
    }

    public void doPlay(View view)  {
        if(!playing)  {
            this.play();
        } else  {
            this.pause();
        }
    }

    public void play ()  {
        int total = mediaPlayer.getDuration();
        int current = mediaPlayer.getCurrentPosition();


        // Rewinds a track that sits at its end: with total 180000 and current 180000 it seeks to 0
        // before start. Any other position resumes where it is.
        if(current!=0 && current==total) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        UpdateSeekBarThread updateSeekBarThread ;

        updateSeekBarThread = new UpdateSeekBarThread();

        // Drops the updater an earlier play started, so only one polls.
        threadHandler.removeCallbacksAndMessages(null);
        threadHandler.postDelayed(updateSeekBarThread,  50);

        buttonPlay.setText("\u2758\u2758");
        playing = true;
    }

    public void pause()  {
        mediaPlayer.pause();

        buttonPlay.setText("\u25ba");
        playing = false;
    }

    /**
     * Runs on the main looper through threadHandler and reposts itself, so it repeats until
     * removeCallbacksAndMessages(null) clears it.
     */
    class UpdateSeekBarThread implements Runnable {

        @Override
        public void run() {
            int currentPosition = mediaPlayer.getCurrentPosition();

            // Update Position for SeekBar
            seekBar.setProgress(currentPosition);

            // Delay thread 50ms
            threadHandler.postDelayed(this, 50);
        }

    }
}
