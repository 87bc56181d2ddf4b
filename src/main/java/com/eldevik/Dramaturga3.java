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

/**
 * Player screen for the raw resource "dramaturga3", with the same controls as the other authors.
 */
public class Dramaturga3 extends AppCompatActivity {

    Button buttonPlay;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    /**
     * Created on the main thread, so its runnables execute there and can update the seek bar.
     */
    Handler   threadHandler = new Handler();
    /**
     * Records whether the last action was play or pause, and decides what the button does next.
     */
    boolean playing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dramaturga3);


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
        if(actionBar!=null)
            actionBar.hide();

        buttonPlay= findViewById(R.id.button);
        buttonPlay.setText( "\u25ba" );

        seekBar=findViewById(R.id.seekBar);
        seekBar.setClickable(false);

        // getIdentifier gives 0 for a missing raw name and create then returns null, making the
        // following getDuration call throw.
        mediaPlayer= MediaPlayer.create(this,getRawResIdByName("dramaturga3"));

        // With max set to the duration in ms, a drag to progress p seeks to p ms. For example, the
        // bar midpoint of a 120000 ms track seeks to 60000.
        seekBar.setMax(mediaPlayer.getDuration());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When Progress value changed.
                // If fromUser == true. The change progress by User action (Touch)
                // Else the change progress by program.
                if(fromUser)  {
                    // Only user drags seek, so the poller's own setProgress calls do not jump
                    // playback.
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // When the user starts changing the progress bar position

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the user stops changing the progress bar position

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
        // Pauses audio whenever the screen is covered or closed, and restores the play label.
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
        int resID = this.getResources().getIdentifier(resName , "raw", pkgName  );
        return resID;

    }//This function is for change readable time unit.

    private String millisecondsToString(int milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        return minutes+":"+seconds;
    }

    /**
     * Target of the layout's onClick, so its name and public View signature must not change.
     */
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


        // Rewinds only a finished track, where position equals duration. A track paused midway
        // resumes where it stopped.
        if(current!=0 && current==total) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        UpdateSeekBarThread updateSeekBarThread ;
        updateSeekBarThread = new UpdateSeekBarThread();
        // Drops the updater an earlier play started, so only one polls.
        threadHandler.removeCallbacksAndMessages(null);
        // Begins the 50 ms polling loop that mirrors playback position on the seek bar.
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
     * Not a separate thread: it runs on the UI thread through threadHandler and reposts itself
     * after each update.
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
