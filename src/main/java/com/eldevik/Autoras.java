package com.eldevik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the six authors. An author's audio entry opens its player only once the matching "sectorN"
 * flag in "MyPrefsFile" is true.
 */
public class Autoras extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must supply an action bar, because getSupportActionBar() returns null
        // otherwise and this call would throw.
        getSupportActionBar().hide();

        setContentView(R.layout.activity_autoras);


        // Both fonts are loaded once and shared by all labels below. A wrong asset path makes
        // createFromAsset throw when the screen opens.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ArcaMajora3-Bold.otf");
        Typeface tn = Typeface.createFromAsset(getAssets(),"fonts/TradeGothic/TradeGothicLTStd/TradeGothicLTStd.otf");
        TextView teste = (TextView) findViewById(R.id.textView);
        teste.setTypeface(tn);
        // Colour strings must be "#RRGGBB" or "#AARRGGBB", or parseColor throws
        // IllegalArgumentException.
        teste.setTextColor(Color.parseColor("#18599E"));

        TextView teste01 = (TextView) findViewById(R.id.titleView1);
        teste01.setTypeface(tf);
        teste01.setTextColor(Color.parseColor("#9a394c"));
        TextView teste02 = (TextView) findViewById(R.id.titleView2);
        teste02.setTypeface(tf);
        teste02.setTextColor(Color.parseColor("#cc9260"));
        TextView teste03 = (TextView) findViewById(R.id.titleView3);
        teste03.setTypeface(tf);
        teste03.setTextColor(Color.parseColor("#2b417d"));
        TextView teste04 = (TextView) findViewById(R.id.titleView4);
        teste04.setTypeface(tf);
        teste04.setTextColor(Color.parseColor("#534d7e"));
        TextView teste05 = (TextView) findViewById(R.id.titleView5);
        teste05.setTypeface(tf);
        teste05.setTextColor(Color.parseColor("#c04f66"));
        TextView teste06 = (TextView) findViewById(R.id.titleView6);
        teste06.setTypeface(tf);
        teste06.setTextColor(Color.parseColor("#b67466"));


        // Body texts all use the regular font in black, while each title above keeps its own
        // colour.
        TextView teste11 = (TextView) findViewById(R.id.textView1);
        teste11.setTypeface(tn);
        teste11.setTextColor(Color.parseColor("#000000"));
        TextView teste12 = (TextView) findViewById(R.id.textView2);
        teste12.setTypeface(tn);
        teste12.setTextColor(Color.parseColor("#000000"));
        TextView teste13 = (TextView) findViewById(R.id.textView3);
        teste13.setTypeface(tn);
        teste13.setTextColor(Color.parseColor("#000000"));
        TextView teste14 = (TextView) findViewById(R.id.textView4);
        teste14.setTypeface(tn);
        teste14.setTextColor(Color.parseColor("#000000"));
        TextView teste15 = (TextView) findViewById(R.id.textView5);
        teste15.setTypeface(tn);
        teste15.setTextColor(Color.parseColor("#000000"));
        TextView teste16 = (TextView) findViewById(R.id.textView6);
        teste16.setTypeface(tn);
        teste16.setTextColor(Color.parseColor("#000000"));


        // Mode 0 is MODE_PRIVATE. Every flag defaults to false, so on a fresh install no audio
        // entry is enabled.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", 0);
        Boolean teste7 = sharedPreferences.getBoolean("sector1", false);
        TextView teste031 = (TextView) findViewById(R.id.audio1);
        // When the flag is false, the view keeps its layout visibility and gets no listener, so
        // tapping it does nothing.
        if (teste7) {
            teste031.setVisibility(View.VISIBLE);
            teste031.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga1.class);
                }
            });

        }
        // Each block pairs key "sectorN", view audioN and activity DramaturgaN. Keep the three
        // numbers in step when adding or reordering authors.
        Boolean teste8 = sharedPreferences.getBoolean("sector2", false);
        TextView teste032 = (TextView) findViewById(R.id.audio2);
        if (teste8) {
            teste032.setVisibility(View.VISIBLE);
            teste032.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga2.class);
                }
            });

        }
        Boolean teste9 = sharedPreferences.getBoolean("sector3", false);
        TextView teste033 = (TextView) findViewById(R.id.audio3);
        if (teste9) {
            teste033.setVisibility(View.VISIBLE);
            teste033.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga3.class);
                }
            });

        }
        Boolean teste10 = sharedPreferences.getBoolean("sector4", false);
        TextView teste034 = (TextView) findViewById(R.id.audio4);
        if (teste10) {
            teste034.setVisibility(View.VISIBLE);
            teste034.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga4.class);
                }
            });

        }
        Boolean teste17 = sharedPreferences.getBoolean("sector5", false);
        TextView teste035 = (TextView) findViewById(R.id.audio5);
        if (teste17) {
            teste035.setVisibility(View.VISIBLE);
            teste035.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga5.class);
                }
            });

        }
        Boolean teste18 = sharedPreferences.getBoolean("sector6", false);
        TextView teste036 = (TextView) findViewById(R.id.audio6);
        if (teste18) {
            teste036.setVisibility(View.VISIBLE);
            teste036.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga6.class);
                }
            });

        }

    }

    /**
     * Pushes the given activity on top of this one, so Back returns to this list.
     */
    public void launchSecondActivity(Class otherActivity) {
        Intent intent = new Intent(this, otherActivity);
        startActivity(intent);
    }
}
