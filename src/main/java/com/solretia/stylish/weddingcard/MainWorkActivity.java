/*
 * Builds a card on one screen and keeps it in cardFrame. Create sends the detail fields to
 * SavedDataActivity for a result, and on RESULT_OK shows that activity's static bitmap in
 * cardImage. Add text starts TextDialogActivity and turns its result into a TextView, while a tap
 * on a sticker adds that sticker, both as new children of cardFrame. Save draws cardFrame with all
 * its children into a PNG under CARDS_FOLDER, and Saved cards opens SavedCardsActivity to list
 * those files. onActivityResult tells the two results apart by request code.
 */
package com.solretia.stylish.weddingcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start screen: card details, the card with its added texts and stickers, Save and Saved cards.
 */
public class MainWorkActivity extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, so the
     * two values must stay distinct.
     */
    static final int CARD_REQUEST = 1, TEXT_REQUEST = 2;
    // Folder under getFilesDir() that Save writes and SavedCardsActivity lists.
    static final String CARDS_FOLDER = "SavedCards";
    /**
     * Static, so it holds the button of whichever instance ran onCreate most recently, since each
     * onCreate reassigns it.
     */
    public static Button addText_btn;
    Button button_create, button_save, button_savedCards;
    EditText partner1E, partner2E, dateE, timeE, venueE;
    FrameLayout cardFrame;
    ImageView cardImage;
    RecyclerView stickersView;
    /**
     * Drawable ids in the order StickerAdaptor shows them. A tapped item's adapter position
     * indexes this same array, so tapping the second sticker gives position 1 and adds sticker2.
     */
    int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_work);
        addText_btn = findViewById(R.id.addText_btn_id);
        button_create = findViewById(R.id.create_btn_id);
        button_save = findViewById(R.id.save_btn_id);
        button_savedCards = findViewById(R.id.savedCards_btn_id);
        partner1E = findViewById(R.id.partner1_id);
        partner2E = findViewById(R.id.partner2_id);
        dateE = findViewById(R.id.date_id);
        timeE = findViewById(R.id.time_id);
        venueE = findViewById(R.id.venue_id);
        cardFrame = findViewById(R.id.card_frame_id);
        cardImage = findViewById(R.id.card_image_id);

        stickersView = findViewById(R.id.sticker_recyclerview_id);
        stickersView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickersView.setAdapter(new StickerAdaptor(this, stickers));
        ItemClickSupport.addTo(stickersView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                ImageView sticker = new ImageView(MainWorkActivity.this);
                sticker.setImageResource(stickers[position]);
                // The sticker is 100 by 100 pixels and has no gravity, so each one lands at the
                // frame's top-left corner and draws over children added earlier.
                cardFrame.addView(sticker, new FrameLayout.LayoutParams(100, 100));
            }
        });

        button_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color1 and Color2 get the same theme colour and Color3 gets a second one; the
                // tests show Color1 colouring the first partner, Color2 the second, and Color3 the
                // date, time and venue.
                int color = getResources().getColor(R.color.ThemeOneDark);
                Intent intent = new Intent(MainWorkActivity.this, SavedDataActivity.class);
                intent.putExtra("Partner1", partner1E.getText().toString());
                intent.putExtra("Partner2", partner2E.getText().toString());
                intent.putExtra("Date", dateE.getText().toString());
                intent.putExtra("Time", timeE.getText().toString());
                intent.putExtra("Venue", venueE.getText().toString());
                intent.putExtra("Color1", color);
                intent.putExtra("Color2", color);
                intent.putExtra("Color3", getResources().getColor(R.color.GlobalColorDark));
                startActivityForResult(intent, CARD_REQUEST);
            }
        });

        addText_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainWorkActivity.this, TextDialogActivity.class), TEXT_REQUEST);
            }
        });

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap takes the frame's current laid-out size, so Save needs the frame
                // measured; a zero width or height makes createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(cardFrame.getWidth(), cardFrame.getHeight(), Bitmap.Config.ARGB_8888);
                // draw paints the frame and then its children in child order, so the PNG includes
                // the card, texts and stickers as stacked on screen.
                cardFrame.draw(new Canvas(bitmap));
                File folder = new File(getFilesDir(), CARDS_FOLDER);
                // The mkdirs result is not checked; if the folder cannot be made, opening the file
                // below throws, and the catch shows Card not saved.
                folder.mkdirs();
                // The millisecond stamp gives each save its own name. SavedCardsActivity sorts by
                // name, so stamps of equal length list in save order.
                try (FileOutputStream out = new FileOutputStream(new File(folder, "card_" + System.currentTimeMillis() + ".png"))) {
                    // PNG is lossless, so the quality argument does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Toast.makeText(MainWorkActivity.this, "Card saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(MainWorkActivity.this, "Card not saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

        button_savedCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainWorkActivity.this, SavedCardsActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result adds nothing, and data is not read in that case.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CARD_REQUEST) {
            // SavedDataActivity leaves the rendered card in its static bitmap.
            cardImage.setImageBitmap(SavedDataActivity.bitmap);
        } else if (requestCode == TEXT_REQUEST) {
            TextView textView = new TextView(this);
            textView.setText(data.getStringExtra("text"));
            textView.setTextSize(32);
            // Expects a font extra naming a file under assets/fonts; a missing file makes
            // createFromAsset throw.
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + data.getStringExtra("font")));
            // Without a color extra the TextView keeps its default text colour, and the 0 fallback
            // of getIntExtra is never reached.
            if (data.hasExtra("color")) {
                textView.setTextColor(data.getIntExtra("color", 0));
            }
            // The text is wrap-content at the frame's top-left, and stickers or texts added later
            // draw over it.
            cardFrame.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
