/*
 * Shows six titled sections and unlocks audio entries from stored progress. Every title and body
 * TextView gets one of two typefaces loaded from assets. The screen then reads six boolean flags,
 * sector1 through sector6, from the private MyPrefsFile preferences. For each flag that is true,
 * the matching audio view becomes visible, and tapping it opens the Dramaturga activity with the
 * same number through launchSecondActivity. The flags are read only in onCreate, so a change made
 * while this screen is alive shows only after it is created again.
 */
package com.eldevik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Autoras extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_autoras);


        // Both typefaces are created once and shared by all the views below. createFromAsset
        // throws a RuntimeException if either asset path is missing, so renaming a font file
        // breaks this screen at launch.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ArcaMajora3-Bold.otf");
        Typeface tn = Typeface.createFromAsset(getAssets(),"fonts/TradeGothic/TradeGothicLTStd/TradeGothicLTStd.otf");
        TextView textView = findViewById(R.id.textView);
        textView.setTypeface(tn);
        textView.setTextColor(Color.parseColor("#18599E"));

        // Each of the six titles gets the bold typeface and its own colour. parseColor expects
        // #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything else.
        TextView titleView1 = findViewById(R.id.titleView1);
        titleView1.setTypeface(tf);
        titleView1.setTextColor(Color.parseColor("#9a394c"));
        TextView titleView2 = findViewById(R.id.titleView2);
        titleView2.setTypeface(tf);
        titleView2.setTextColor(Color.parseColor("#cc9260"));
        TextView titleView3 = findViewById(R.id.titleView3);
        titleView3.setTypeface(tf);
        titleView3.setTextColor(Color.parseColor("#2b417d"));
        TextView titleView4 = findViewById(R.id.titleView4);
        titleView4.setTypeface(tf);
        titleView4.setTextColor(Color.parseColor("#534d7e"));
        TextView titleView5 = findViewById(R.id.titleView5);
        titleView5.setTypeface(tf);
        titleView5.setTextColor(Color.parseColor("#c04f66"));
        TextView titleView6 = findViewById(R.id.titleView6);
        titleView6.setTypeface(tf);
        titleView6.setTextColor(Color.parseColor("#b67466"));


        // The six body texts share the second typeface and #000000, opaque black.
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTypeface(tn);
        textView1.setTextColor(Color.parseColor("#000000"));
        TextView textView2 = findViewById(R.id.textView2);
        textView2.setTypeface(tn);
        textView2.setTextColor(Color.parseColor("#000000"));
        TextView textView3 = findViewById(R.id.textView3);
        textView3.setTypeface(tn);
        textView3.setTextColor(Color.parseColor("#000000"));
        TextView textView4 = findViewById(R.id.textView4);
        textView4.setTypeface(tn);
        textView4.setTextColor(Color.parseColor("#000000"));
        TextView textView5 = findViewById(R.id.textView5);
        textView5.setTypeface(tn);
        textView5.setTextColor(Color.parseColor("#000000"));
        TextView textView6 = findViewById(R.id.textView6);
        textView6.setTypeface(tn);
        textView6.setTextColor(Color.parseColor("#000000"));


        // Every flag defaults to false, so on a fresh install no audio entry is enabled.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // getBoolean returns a primitive, which is boxed into Boolean here and unboxed again by
        // the if. When it is false, audio1 keeps the visibility set in the layout and gets no
        // click listener, so taps on it do nothing.
        Boolean sector1Reached = sharedPreferences.getBoolean("sector1", false);
        TextView audio1 = findViewById(R.id.audio1);
        if (sector1Reached) {
            // Only VISIBLE is ever set here and nothing hides an entry again, so a flag turning
            // false matters only on the next creation, through the layout's default.
            audio1.setVisibility(View.VISIBLE);
            audio1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each entry opens the player whose number matches its flag key, so sector1
                    // leads to Dramaturga1.
                    launchSecondActivity(Dramaturga1.class);
                }
            });

        }
        // Entry two uses the same gate, and the key sector2, the view audio2 and Dramaturga2 must
        // stay paired, as must the later pairs up to six.
        Boolean sector2Reached = sharedPreferences.getBoolean("sector2", false);
        TextView audio2 = findViewById(R.id.audio2);
        if (sector2Reached) {
            audio2.setVisibility(View.VISIBLE);
            audio2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga2.class);
                }
            });

        }
        Boolean sector3Reached = sharedPreferences.getBoolean("sector3", false);
        TextView audio3 = findViewById(R.id.audio3);
        if (sector3Reached) {
            audio3.setVisibility(View.VISIBLE);
            audio3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga3.class);
                }
            });

        }
        Boolean sector4Reached = sharedPreferences.getBoolean("sector4", false);
        TextView audio4 = findViewById(R.id.audio4);
        if (sector4Reached) {
            audio4.setVisibility(View.VISIBLE);
            audio4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga4.class);
                }
            });

        }
        Boolean sector5Reached = sharedPreferences.getBoolean("sector5", false);
        TextView audio5 = findViewById(R.id.audio5);
        if (sector5Reached) {
            audio5.setVisibility(View.VISIBLE);
            audio5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga5.class);
                }
            });

        }
        Boolean sector6Reached = sharedPreferences.getBoolean("sector6", false);
        TextView audio6 = findViewById(R.id.audio6);
        if (sector6Reached) {
            audio6.setVisibility(View.VISIBLE);
            audio6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondActivity(Dramaturga6.class);
                }
            });

        }

    }

    /**
     * Starts the given activity with an explicit Intent from this one. Autoras is not finished, so
     * Back returns here. For example, launchSecondActivity(Dramaturga3.class) opens the third
     * player.
     */
    public void launchSecondActivity(Class otherActivity) {
        Intent intent = new Intent(this, otherActivity);
        startActivity(intent);
    }
}
