/*
 * Plays the raw resource dramaturga2 in layout activity_dramaturga2 and works like the first
 * player. onCreate prepares the player, play posts a 50 ms seek bar updater, pause runs on
 * completion and in onPause, and onDestroy cleans up. The playing flag and threadHandler are
 * shared by play, pause and the updater, and each instance owns its own player.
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

public class Dramaturga2 extends AppCompatActivity {

    Button buttonPlay;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    /**
     * It is bound at construction to the looper of the thread that builds the activity, so
     * UpdateSeekBarThread runs where views may be touched.
     */
    Handler   threadHandler = new Handler();
    boolean playing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dramaturga2);

        // Three typefaces go to three text views. A missing asset path makes createFromAsset
        // throw, and the screen fails to open.
        Typeface t1=Typeface.createFromAsset(getAssets(),"fonts/TradeGothic/TradeGothicLTStd-Cn18/TradeGothicLTStd-Cn18.otf");
        TextView textView1=findViewById(R.id.textView1);
        textView1.setTypeface(t1);

        Typeface t2=Typeface.createFromAsset(getAssets(),"fonts/ArcaMajora3-Bold.otf");
        TextView textView2=findViewById(R.id.textView2);
        textView2.setTypeface(t2);

        Typeface t3=Typeface.createFromAsset(getAssets(),"fonts/TradeGothic/TradeGothicLTStd-BdCn20/TradeGothicLTStd-BdCn20.otf");
        TextView textView3=findViewById(R.id.textView3);
        textView3.setTypeface(t3);

        ActionBar actionBar= getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so hide is called
        // only when one exists.
        if(actionBar!=null)
            actionBar.hide();

        buttonPlay= findViewById(R.id.button);
        buttonPlay.setText( "\u25ba" );

        seekBar=findViewById(R.id.seekBar);
        seekBar.setClickable(false);

        mediaPlayer= MediaPlayer.create(this,getRawResIdByName("dramaturga2"));

        // The seek bar range equals the track length in milliseconds, so progress and player
        // position share units.
        seekBar.setMax(mediaPlayer.getDuration());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the updater pass fromUser as false and are ignored here,
                // so only touch seeks the player.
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
        // Pausing here also resets the button to the play glyph, so the screen shows play when it
        // returns.
        this.pause();
    }

    @Override
    protected void onDestroy()  {
        super.onDestroy();
        // Stops the seek bar updater and frees the player once the screen is gone.
        threadHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    public int getRawResIdByName(String resName) {
        String pkgName = this.getPackageName();
        // Returns 0 when no raw resource has that name.
        int resID = this.getResources().getIdentifier(resName , "raw", pkgName  );
        return resID;

    }//This function is for change readable time unit.

    private String millisecondsToString(int milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        return minutes+":"+seconds;
    }

    public void doPlay(View view)  {
        // doPlay takes a View, the form a layout onClick handler needs. A false flag starts
        // playback and a true flag pauses it.
        if(!playing)  {
            this.play();
        } else  {
            this.pause();
        }
    }

    public void play ()  {
        int total = mediaPlayer.getDuration();
        int current = mediaPlayer.getCurrentPosition();


        // For example, when a finished track reports current 200000 and total 200000, it is
        // rewound to 0. A paused position such as 50000 resumes in place.
        if(current!=0 && current==total) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        UpdateSeekBarThread updateSeekBarThread ;
        updateSeekBarThread = new UpdateSeekBarThread();
        // Drops the updater an earlier play started, so only one polls.
        threadHandler.removeCallbacksAndMessages(null);
        // The first seek bar update comes 50 ms after start.
        threadHandler.postDelayed(updateSeekBarThread,  50);
        buttonPlay.setText("\u2758\u2758");
        playing = true;
    }

    public void pause()  {
        // pause keeps the position, so the next play resumes from it.
        mediaPlayer.pause();

        buttonPlay.setText("\u25ba");
        playing = false;
    }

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
