/*
 * Gives six TextViews one bold asset typeface and draws the first character of textView2 to
 * textView6 at one and a half times the normal text size.
 */
package com.eldevik;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ComoFunciona extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_como_funciona);

        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ArcaMajora3-Bold.otf");
        // textView1 gets the typeface but no span, so its first character stays the normal size.
        TextView t = findViewById(R.id.textView1);
        t.setTypeface(tf);

        TextView t2 = findViewById(R.id.textView2);
        t2.setTypeface(tf);
        // The current text is copied into a SpannableString so a span can be attached and the
        // result set back. The text needs at least one character, or setSpan on the range 0 to 1
        // throws IndexOutOfBoundsException.
        Spannable spannable2= new SpannableString(t2.getText());
        // The range 0 to 1 covers only the first character, so with 16sp text it is drawn at 24sp.
        spannable2.setSpan(new RelativeSizeSpan(1.5f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2.setText(spannable2);

        TextView t3 = findViewById(R.id.textView3);
        t3.setTypeface(tf);
        Spannable spannable3= new SpannableString(t3.getText());
        spannable3.setSpan(new RelativeSizeSpan(1.5f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t3.setText(spannable3);

        TextView t4 = findViewById(R.id.textView4);
        t4.setTypeface(tf);
        Spannable spannable4= new SpannableString(t4.getText());
        spannable4.setSpan(new RelativeSizeSpan(1.5f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t4.setText(spannable4);

        TextView t5 = findViewById(R.id.textView5);
        t5.setTypeface(tf);
        Spannable spannable5= new SpannableString(t5.getText());
        spannable5.setSpan(new RelativeSizeSpan(1.5f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t5.setText(spannable5);

        TextView t6 = findViewById(R.id.textView6);
        t6.setTypeface(tf);
        Spannable spannable6= new SpannableString(t6.getText());
        spannable6.setSpan(new RelativeSizeSpan(1.5f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t6.setText(spannable6);
    }
}
