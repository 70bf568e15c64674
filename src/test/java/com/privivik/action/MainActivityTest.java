/*
 * Drives MainActivity as a user would and checks only what shows. Each test starts the app through
 * the splash, draws with App.stroke, and reads single pixels from a fresh render of the drawing
 * view, which native graphics mode makes real. Saves are checked by decoding the one file in the
 * folder on external storage. Dialogs are driven through the latest shadowed alert dialog, so each
 * dialog step must follow the tap that opened it. Links to other apps are checked as recorded
 * started intents.
 */
package com.privivik.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;

import com.app.collection.ColorStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
    MainActivity main;
    View canvas;
    /**
     * Where saves land; newestSave insists on exactly one file here, so a test saving twice
     * deletes the first.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), "Learn By Fun-DrawingBoard");

    @Before
    public void start()
    {
        main = App.startMain();
        canvas = main.findViewById(R.id.drawing);
    }

    int pixel(int x, int y)
    {
        // Renders the whole view on each call; 0 is a fully transparent pixel, found where no
        // stroke lies.
        return App.screen(canvas).getPixel(x, y);
    }

    void tap(int id)
    {
        main.findViewById(id).performClick();
        // Half a second of looper time lets work posted by the click run.
        App.idle(500);
    }

    void tapInDialog(int id)
    {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
        App.idle(0);
    }

    View palette(int index)
    {
        // Children in order; the tests show index 1 stores "#FF0000" and index 3 stores "#00AA00".
        return ((LinearLayout) main.findViewById(R.id.layout_paint_color)).getChildAt(index);
    }

    @Test
    public void strokeIsDrawnInTheCurrentColourAndSize()
    {
        // The store starts empty, yet strokes are yellow, so the start colour does not come from
        // it.
        assertEquals("", new ColorStore(main).getSavedColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.YELLOW, pixel(120, 100));
        assertEquals(Color.YELLOW, pixel(120, 101));
        // Inside at 101, outside at 106: the default stroke reaches between 1 and 6 px from its
        // centre line.
        assertEquals(0, pixel(120, 106));
        assertEquals(0, pixel(120, 60));
    }

    @Test
    public void paletteSetsColourSwatchAndStoreAndTheEraserKeepsWhite()
    {
        // Index 0 keeps yellow and leaves the store empty.
        palette(0).performClick();
        assertEquals("", new ColorStore(main).getSavedColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.YELLOW, pixel(120, 100));

        palette(1).performClick();
        assertEquals("#FF0000", new ColorStore(main).getSavedColor());
        assertEquals(Color.RED, ((ColorDrawable) main.findViewById(R.id.tv_selected_color).getBackground()).getColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.RED, pixel(120, 100));

        // With the eraser on, a palette pick is still stored, yet strokes come out white rather
        // than transparent, so the eraser paints white.
        tap(R.id.btn_eraser);
        palette(3).performClick();
        assertEquals("#00AA00", new ColorStore(main).getSavedColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.WHITE, pixel(120, 100));
    }

    @Test
    public void colourPickerOkSetsColourSwatchAndStore()
    {
        tap(R.id.btn_color_picker);
        // OK with the picker untouched accepts its starting colour, stored as "#FFFF00".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(0);
        assertEquals("#FFFF00", new ColorStore(main).getSavedColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) main.findViewById(R.id.tv_selected_color).getBackground()).getColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.YELLOW, pixel(120, 100));
    }

    @Test
    public void storedColourIsTheStartColour()
    {
        // Saved before a second start; the new activity takes it as the start colour.
        new ColorStore(main).saveColor("#0000FF");
        main = App.startMain();
        canvas = main.findViewById(R.id.drawing);
        assertEquals(Color.BLUE, ((ColorDrawable) main.findViewById(R.id.tv_selected_color).getBackground()).getColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.BLUE, pixel(120, 100));
    }

    @Test
    public void pencilAndEraserSwitchToolIconsAndSize()
    {
        tap(R.id.btn_eraser);
        assertEquals(R.drawable.eraser_blue, shadowOf(((ImageView) main.findViewById(R.id.btn_eraser)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pencil_white, shadowOf(((ImageView) main.findViewById(R.id.btn_pencil_main)).getDrawable()).getCreatedFromResId());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.WHITE, pixel(120, 100));

        tap(R.id.btn_pencil_main);
        assertEquals(R.drawable.pencil_blues, shadowOf(((ImageView) main.findViewById(R.id.btn_pencil_main)).getDrawable()).getCreatedFromResId());
        App.stroke(canvas, 50, 200, 100);
        // Back on the pencil, the colour is "#fcf532", not the yellow in use before.
        assertEquals(Color.parseColor("#fcf532"), pixel(120, 100));
    }

    @Test
    public void seekBarsSetEachToolsSize()
    {
        // Pencil 40 and eraser 20 on the settings seek bars take effect once Done is tapped.
        tap(R.id.btn_setting);
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbar_pencil)).setProgress(40);
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbar_rubber)).setProgress(20);
        tapInDialog(R.id.tv_done);
        App.stroke(canvas, 50, 200, 100);
        // The pencil's half-width lies between 18 and 22 px: coloured at 118, empty at 122.
        assertEquals(Color.YELLOW, pixel(120, 118));
        assertEquals(0, pixel(120, 122));

        tap(R.id.btn_eraser);
        App.stroke(canvas, 50, 200, 100);
        // The eraser stroke over the yellow one reaches 8 to 12 px on each side: white at 108,
        // yellow left at 112.
        assertEquals(Color.WHITE, pixel(120, 108));
        assertEquals(Color.YELLOW, pixel(120, 112));
    }

    @Test
    public void clearWipesTheStrokes()
    {
        App.stroke(canvas, 50, 200, 100);
        tap(R.id.btn_clear);
        // btnSave confirms the clear dialog.
        tapInDialog(R.id.btnSave);
        assertEquals(0, pixel(120, 100));
    }

    File newestSave()
    {
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // Eight digits, an underscore, six digits, then .png.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        return files[0];
    }

    void pickSample(int pos) throws InterruptedException
    {
        tap(R.id.tv_sample_image);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The result carries a drawable id under "image" and a position under "pos".
        shadowOf(main).receiveResult(request, MainActivity.RESULT_OK, new Intent().putExtra("image", R.drawable.cat).putExtra("pos", pos));
        // The background loads off the main thread, so the test polls for it.
        App.waitForImage((ImageView) main.findViewById(R.id.parent_layout_bg));
    }

    @Test
    public void saveWritesTheCanvasAndClearsIt()
    {
        App.stroke(canvas, 50, 200, 100);
        tap(R.id.btn_save);
        tapInDialog(R.id.btnSave);
        Bitmap saved = BitmapFactory.decodeFile(newestSave().getPath());
        assertEquals(Color.YELLOW, saved.getPixel(120, 100));
        // Empty areas save as white, and after saving the view reads white where the stroke was.
        assertEquals(Color.WHITE, saved.getPixel(120, 60));
        assertEquals(Color.WHITE, pixel(120, 100));
    }

    @Test
    public void saveOverAPictureWithOrWithoutIt() throws Exception
    {
        ImageView background = (ImageView) main.findViewById(R.id.parent_layout_bg);
        pickSample(10);
        tap(R.id.btn_save);
        tapInDialog(R.id.btnSave);
        int center = BitmapFactory.decodeFile(newestSave().getPath()).getPixel(background.getWidth() / 2, background.getHeight() / 2);
        // Red well above blue at the centre shows the sample made it into the saved file under the
        // drawing.
        assertTrue(Color.red(center) > 2 * Color.blue(center));
        // The background tag reads "white" after a save.
        assertEquals("white", background.getTag());
        // Removed so the next newestSave sees one file.
        newestSave().delete();

        pickSample(10);
        tap(R.id.btn_save);
        // Cancel in this dialog still saves, but without the picture: the centre comes out white.
        tapInDialog(R.id.btnCancel);
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(newestSave().getPath()).getPixel(background.getWidth() / 2, background.getHeight() / 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_eraser).getVisibility());
    }

    @Test
    public void backOnAPlainCanvasSavesAndFinishes()
    {
        App.stroke(canvas, 50, 200, 100);
        main.onBackPressed();
        tapInDialog(R.id.btnSave);
        // btnSave in the back dialog writes the file before the activity finishes.
        assertEquals(Color.YELLOW, BitmapFactory.decodeFile(newestSave().getPath()).getPixel(120, 100));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFailedSaveKeepsTheDrawingAndTheScreen()
    {
        App.stroke(canvas, 50, 200, 100);
        // delete succeeds only on an empty directory, so this also shows nothing was saved
        // earlier, and the save that follows has no folder to write into.
        assertTrue(folder.delete());
        tap(R.id.btn_save);
        tapInDialog(R.id.btnSave);
        assertEquals("Save failed !!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.YELLOW, pixel(120, 100));
        // Back hits the same failure, and the activity stays open with the drawing.
        main.onBackPressed();
        tapInDialog(R.id.btnSave);
        assertEquals("Save failed !!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.YELLOW, pixel(120, 100));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOverAPictureClosesWithoutSavingAndWithNoTagDoesNothing() throws Exception
    {
        pickSample(10);
        main.onBackPressed();
        tapInDialog(R.id.btn_close_dialog);
        // Closing from this dialog writes no file.
        assertEquals(0, folder.listFiles().length);
        assertTrue(main.isFinishing());

        main = App.startMain();
        main.findViewById(R.id.parent_layout_bg).setTag(null);
        // Forgets earlier dialogs, so a null below means back showed none.
        ShadowAlertDialog.reset();
        main.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sideMenuOpensAndItsItemsCloseIt()
    {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        tap(R.id.btn_navigation);
        // Frames let the drawer's open animation run; without them it would not yet count as open.
        App.frames(drawer.getRootView());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        tap(R.id.tv_saved_images);
        App.frames(drawer.getRootView());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // Robolectric records the start instead of launching the screen.
        assertEquals(SavedDrawingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAppOffersTheStoreLink()
    {
        tap(R.id.tv_share_app);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.privivik.action"));
    }

    @Test
    public void rateUsOpensTheMarketElseTheWebPage()
    {
        tap(R.id.tv_rate_us);
        // The market link is tried first and recorded even though nothing handles it.
        assertEquals("market://details?id=com.privivik.action", shadowOf(main).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.privivik.action"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities makes intents with no registered handler throw, so the market link fails
        // and the web page, which the browser resolves, is started.
        shadowOf(main.getApplication()).checkActivities(true);
        tap(R.id.tv_rate_us);
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void paletteDrawerOpensAndClosesWithItsArrow()
    {
        SlidingDrawer drawer = (SlidingDrawer) main.findViewById(R.id.SlidingDrawer);
        View handle = main.findViewById(R.id.btn_pop_up);
        // The tap goes through the drawer, which tracks touches on its handle; tapOn's two seconds
        // let the slide finish.
        App.tapOn(drawer, handle);
        assertTrue(drawer.isOpened());
        assertEquals(R.drawable.arrow2down, shadowOf(handle.getBackground()).getCreatedFromResId());
        App.tapOn(drawer, handle);
        assertFalse(drawer.isOpened());
        assertEquals(R.drawable.arrow2, shadowOf(handle.getBackground()).getCreatedFromResId());
        // Opening and closing the palette leaves the drawing view shown.
        assertEquals(View.VISIBLE, canvas.getVisibility());
    }
}
