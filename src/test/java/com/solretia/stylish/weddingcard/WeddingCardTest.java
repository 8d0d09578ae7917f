/*
 * Drives MainWorkActivity and the screens it opens under Robolectric. Each activity that main
 * starts is read from main's shadow and built by hand with its intent. resultToMain then feeds
 * that activity's result back using the started field, so it must follow the helper that set
 * started. The tests cover the flow from Create to Save, the text dialog's result and rules,
 * SavedDataActivity's rendering and default font, and showing and deleting saved cards.
 */
package com.solretia.stylish.weddingcard;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the pixel, sameAs and measureText
 * checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeddingCardTest {
    MainWorkActivity main;
    /**
     * Holds the intent of the last activity main started for a result; receiveResult uses it to
     * find the matching request code.
     */
    Intent started;

    @Before
    public void setUp() {
        // A device creates the manifest's providers at app start; under Robolectric the test does.
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainWorkActivity.class).setup().get();
    }

    /** Fills in main's card details and presses Create: the intent main starts for a result. */
    Intent createCard() {
        main.partner1E.setText("Anna");
        main.partner2E.setText("Ben");
        main.dateE.setText("1 June");
        main.timeE.setText("4 pm");
        main.venueE.setText("Rose Hall");
        main.button_create.performClick();
        // getNextStartedActivityForResult takes the request off the shadow's queue, so each call
        // sees the activity that this click started.
        return started = shadowOf(main).getNextStartedActivityForResult().intent;
    }

    SavedDataActivity render(Intent intent) {
        // SavedDataActivity finishes during setup with RESULT_OK and leaves its static bitmap for
        // main to show.
        return Robolectric.buildActivity(SavedDataActivity.class, intent).setup().get();
    }

    TextDialogActivity textDialog(String text) {
        main.addText_btn.performClick();
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        TextDialogActivity dialog = Robolectric.buildActivity(TextDialogActivity.class, started).setup().get();
        dialog.editText.setText(text);
        return dialog;
    }

    void resultToMain(Activity activity) {
        shadowOf(main).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void mainScreenCreatesCardAddsTextAndStickerAndSaves() {
        resultToMain(render(createCard()));
        // assertSame checks that main shows the very bitmap object SavedDataActivity left, not a
        // copy.
        assertSame(SavedDataActivity.bitmap, ((BitmapDrawable) main.cardImage.getDrawable()).getBitmap());

        TextDialogActivity dialog = textDialog("Save the date");
        dialog.button_ok.performClick();
        resultToMain(dialog);
        // Child 0 comes before the added views, so the first added text is child 1 and the sticker
        // added below is child 2.
        assertEquals("Save the date", ((TextView) main.cardFrame.getChildAt(1)).getText().toString());

        // The click goes through ItemClickSupport's handler, which reports position 1.
        main.stickersView.getChildAt(1).performClick();
        assertTrue(main.cardFrame.getChildAt(2) instanceof ImageView);

        main.button_save.performClick();
        File[] saved = new File(main.getFilesDir(), MainWorkActivity.CARDS_FOLDER).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals("Card saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textDialogReturnsTextPickedFontAndPickedColour() {
        TextDialogActivity dialog = textDialog("Welcome");
        dialog.button_font.performClick();
        // Runs posted main-thread work so the font list is filled before a child is clicked.
        shadowOf(getMainLooper()).idle();
        dialog.fontsView.getChildAt(2).performClick();
        dialog.findViewById(R.id.colour_id).performClick();
        shadowOf(getMainLooper()).idle();
        int color = dialog.getResources().getColor(R.color.ThemeFiveDark);
        DialogFragment picker = (DialogFragment) dialog.getFragmentManager().findFragmentByTag("colorpicker");
        // Each swatch is tagged with its colour int, so findViewWithTag picks the swatch for that
        // colour.
        picker.getDialog().getWindow().getDecorView().findViewWithTag(color).performClick();
        dialog.button_ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals("Welcome", result.getStringExtra("text"));
        assertEquals(dialog.fontArray[2], result.getStringExtra("font"));
        assertEquals(color, result.getIntExtra("color", 0));
    }

    @Test
    public void textDialogRules() {
        // Text of only spaces counts as empty: the dialog shows a toast and does not finish.
        TextDialogActivity blank = textDialog("   ");
        blank.button_ok.performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(blank.isFinishing());

        TextDialogActivity exit = textDialog("Hello");
        exit.button_exit.performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());

        TextDialogActivity plain = textDialog("Hello");
        // A tap below the text field, on the hidden font strip's third font.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // obtain takes down time, event time, action, x, y and meta state, so a down and an up
            // at (200, 90) make one tap.
            plain.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 200, 90, 0));
        }
        shadowOf(getMainLooper()).idle();
        plain.button_ok.performClick();
        Intent result = shadowOf(plain).getResultIntent();
        // The tap on the hidden strip changes nothing: the font stays fontArray[0], and no colour
        // extra is sent.
        assertEquals(plain.fontArray[0], result.getStringExtra("font"));
        assertFalse(result.hasExtra("color"));
    }

    @Test
    public void savedDataRendersCardIntoBitmap() {
        // The font indexes and colours given here replace the ones Create put in the intent.
        SavedDataActivity card = render(createCard().putExtra("fontP1_tf", 3).putExtra("fontP2_tf", 5).putExtra("fontP1R_tf", 9)
                .putExtra("Color1", 0xFFB71C1C).putExtra("Color2", 0xFF0D47A1).putExtra("Color3", 0xFF212121));
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        TextView[] views = {card.partner1T, card.partner2T, card.dateT, card.timeT, card.venueT};
        String[] texts = {"Anna", "Ben", "1 June", "4 pm", "Rose Hall"};
        int[] colors = {0xFFB71C1C, 0xFF0D47A1, 0xFF212121, 0xFF212121, 0xFF212121};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], views[i].getText().toString());
            assertEquals(colors[i], views[i].getCurrentTextColor());
        }
        // A reference bitmap filled with the card's background colour, to compare against below.
        Bitmap background = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        background.eraseColor(0xFFFFF8E1);
        assertEquals(1200, SavedDataActivity.bitmap.getHeight());
        assertEquals(0xFFFFF8E1, SavedDataActivity.bitmap.getPixel(799, 0));
        // The corner pixel matches the background but sameAs is false, so something was drawn over
        // the background; a size mismatch would also make sameAs false.
        assertFalse(SavedDataActivity.bitmap.sameAs(background));
    }

    @Test
    public void savedDataDefaultsToFont22() {
        SavedDataActivity card = render(createCard());
        // Copies partner1T's paint and sets fontArray[22] on the copy, so equal widths for the
        // same text show that partner1T uses that font when no font extra is sent.
        Paint expected = new Paint(card.partner1T.getPaint());
        expected.setTypeface(Typeface.createFromAsset(card.getAssets(), "fonts/" + card.fontArray[22]));
        assertEquals(expected.measureText("Anna weds Ben"), card.partner1T.getPaint().measureText("Anna weds Ben"), 0.01);
    }

    /**
     * Creates card_2 before card_1, so the listing order must come from sorting rather than
     * creation. Returns card_1, which sorts to index 0.
     */
    File twoSavedCards() throws Exception {
        File folder = new File(main.getFilesDir(), MainWorkActivity.CARDS_FOLDER);
        folder.mkdirs();
        new File(folder, "card_2.png").createNewFile();
        File first = new File(folder, "card_1.png");
        first.createNewFile();
        return first;
    }

    @Test
    public void savedCardsShowsAndDeletesCard() throws Exception {
        File first = twoSavedCards();
        main.button_savedCards.performClick();
        Robolectric.buildActivity(SavedCardsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertEquals(2, SavedCardsActivity.gridView.getCount());
        // Position 0 is card_1.png.
        SavedCardsActivity.gridView.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, SavedCardsActivity.viewPager_show.getVisibility());
        assertEquals(View.INVISIBLE, SavedCardsActivity.gridView.getVisibility());
        // Lets the pager instantiate its pages so a Delete button exists.
        shadowOf(getMainLooper()).idle();
        // findViewById returns the first page's button, which belongs to the current page after
        // the jump to 0.
        SavedCardsActivity.viewPager_show.findViewById(R.id.delete_btn_id).performClick();
        assertFalse(first.exists());
        assertEquals(1, SavedCardsActivity.gridView.getCount());
        assertEquals("Card deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, SavedCardsActivity.viewPager_show.getVisibility());
        assertEquals(View.VISIBLE, SavedCardsActivity.gridView.getVisibility());
        shadowOf(getMainLooper()).idle();
        // After the rebuild, one page remains for the one card left.
        assertEquals(1, SavedCardsActivity.viewPager_show.getChildCount());
    }

    @Test
    public void removingCardWhoseFileIsGoneChangesNothing() throws Exception {
        File first = twoSavedCards();
        // Built without going through main, so paths comes straight from the folder listing.
        SavedCardsActivity activity = Robolectric.buildActivity(SavedCardsActivity.class).setup().get();
        first.delete();
        // Removing an entry whose file is already gone leaves both entries in place and shows no
        // toast.
        activity.savedCardsAdaptor.removeIt(0);
        assertEquals(2, SavedCardsActivity.paths.size());
        assertNull(ShadowToast.getLatestToast());
    }
}
