/*
 * Renders a wedding card off screen from values in the launching intent: three font indexes, three
 * colors and five text fields. Fonts are looked up by index in a 24-entry list of asset file
 * names, then the names, date, time and venue are filled in and colored. The name layout is drawn
 * into an 800×1200 bitmap kept in the static field bitmap. The activity then ends at once with
 * RESULT_OK and an empty intent, so the image reaches the caller only through that field.
 */
package com.solretia.stylish.weddingcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SavedDataActivity extends AppCompatActivity {
TextView partner1T;
Typeface myCustomFonts_p1;
TextView partner2T;
Typeface myCustomFonts_p2;
TextView dateT, timeT, venueT;
    TextView wedsT, onT, venueST, atT;

  LinearLayout linearLayout;
    /**
     * Static so the image outlives this activity, which finishes inside onCreate.
     */
    public static Bitmap bitmap;

    String [] fontArray;
    Typeface myCustomFonts_r;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_data);


        partner1T = findViewById(R.id.firstPartnerName_textView_id);
       partner2T = findViewById(R.id.secondPartnerName_textView_id);
       dateT  = findViewById(R.id.date_textView_id);
       timeT = findViewById(R.id.time_textView_id);
       venueT = findViewById(R.id.venue_textView_id);
        wedsT = findViewById(R.id.weds_result_id);
        onT = findViewById(R.id.On_result_id);
        venueST = findViewById(R.id.venue_result_id);
        atT = findViewById(R.id.at_result_id);
        linearLayout = findViewById(R.id.linearLayoutForNames_id);


        // Set font type

        fontArray = new String[]{"AlexBrush-Regular.ttf", "Allura-Regular.ttf", "AmaticSC-Regular.ttf", "blackjack.ttf", "cac_champagne.ttf", "Capture_it.ttf", "Capture_it_2.ttf", "Caviar_Dreams_Bold.ttf",
                "CaviarDreams.ttf", "DancingScript-Regular.ttf", "FFF_Tusj.ttf", "KaushanScript-Regular.ttf", "OpenSans-Bold.ttf", "OpenSans-ExtraBold.ttf", "OpenSans-Italic.ttf", "OpenSans-Semibold.ttf",
                "ostrich-regular.ttf", "OstrichSans-Black.ttf", "OstrichSans-Bold.ttf", "OstrichSans-Heavy.ttf", "Sail-Regular.ttf", "SEASRN__.ttf", "Sofia-Regular.ttf", "Windsong.ttf"};

        // Setting font type for name
        int value1 = getIntent().getIntExtra("fontP1_tf", 22);
        // A missing extra defaults to index 22, Sofia-Regular.ttf, and any index outside 0–23
        // throws ArrayIndexOutOfBoundsException.
        myCustomFonts_p1 = Typeface.createFromAsset(getAssets(), "fonts/" + fontArray[value1]);
        partner1T.setTypeface(myCustomFonts_p1);

        int value2 = getIntent().getIntExtra("fontP2_tf", 22);
        myCustomFonts_p2 = Typeface.createFromAsset(getAssets(), "fonts/" + fontArray[value2]);
        partner2T.setTypeface(myCustomFonts_p2);

        // The third font is shared by the connecting words and the venue, while date and time keep
        // their layout font.
        int value3 = getIntent().getIntExtra("fontP1R_tf", 22);
        myCustomFonts_r = Typeface.createFromAsset(getAssets(), "fonts/" + fontArray[value3]);
        wedsT.setTypeface(myCustomFonts_r);
        onT.setTypeface(myCustomFonts_r);
        atT.setTypeface(myCustomFonts_r);
        venueST.setTypeface(myCustomFonts_r);
        venueT.setTypeface(myCustomFonts_r);


        String partner1 = getIntent().getExtras().getString("Partner1");
        partner1T.setText(partner1);

        String partner2 = getIntent().getExtras().getString("Partner2");
        partner2T.setText(partner2);

        String date = getIntent().getExtras().getString("Date");
        dateT.setText(date);

        String time = getIntent().getExtras().getString("Time");
        timeT.setText(time);

        String venue = getIntent().getExtras().getString("Venue");
        venueT.setText(venue);

        // Setting font color
        int color1 = getIntent().getIntExtra("Color1", 0);
        // A missing color extra yields 0, which as an ARGB int is fully transparent, so that text
        // would not show in the capture.
        partner1T.setTextColor(color1);

        int color2 = getIntent().getIntExtra("Color2", 0);
        partner2T.setTextColor(color2);

        // Color3 covers every label except the two names, including date and time.
        int color3 = getIntent().getIntExtra("Color3", 0);
        wedsT.setTextColor(color3);
        onT.setTextColor(color3);
        atT.setTextColor(color3);
        venueST.setTextColor(color3);
        venueT.setTextColor(color3);
        dateT.setTextColor(color3);
        timeT.setTextColor(color3);



        // The capture comes only after every font, text and color is set, or it would show the
        // layout's defaults. At ARGB_8888 this bitmap takes 800 × 1200 × 4 = 3,840,000 bytes.
        bitmap = getBitmapFromView(linearLayout, 800, 1200);

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        // The activity closes straight after the capture, and its views exist only to be drawn.
        finish();

    }
/**
 * EXACTLY measure specs force v to width × height whatever its layout params say. It is then laid
 * out at the origin and drawn onto a canvas backed by a new bitmap, so the result does not depend
 * on the view's on-screen size.
 */
public Bitmap getBitmapFromView(View v, int width, int height){
    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, width, height);
    v.draw(c);
    return b;
}
}
