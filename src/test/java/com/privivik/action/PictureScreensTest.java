/*
 * Drives MainActivity under Robolectric, with native graphics so bitmaps really decode, through
 * the side-menu screens that set a background picture: the sample grid, the saved drawings and
 * CamaraActivity. Each test taps a menu item, and open builds the screen from the recorded intent.
 * The test acts on that screen, then returnResult hands its finish result back to MainActivity's
 * pending request and calls App.waitForImage on the background view that the assertions read.
 */
package com.privivik.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.app.helper.CamaraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * The screens that put a picture behind the canvas or show the saved ones.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureScreensTest
{
    MainActivity main;
    /**
     * Its drawable and tag show whether a picture sits behind the canvas: the tag is notwhite with
     * a picture and white without one.
     */
    ImageView background;

    @Before
    public void start()
    {
        main = App.startMain();
        background = (ImageView) main.findViewById(R.id.parent_layout_bg);
    }

    /** Taps a side menu item and opens the screen that it starts. */
    <T extends Activity> T open(int item, Class<T> screen)
    {
        // The click only records the started intent, so the screen is built from it here; setup
        // runs the screen through to resume, so its grids are laid out before the test touches
        // them.
        main.findViewById(item).performClick();
        return Robolectric.buildActivity(screen, shadowOf(main).peekNextStartedActivity()).setup().get();
    }

    /** Hands the finished screen's result back to MainActivity. */
    void returnResult(Activity screen) throws InterruptedException
    {
        assertTrue(screen.isFinishing());
        // receiveResult finds the request code by matching this intent among those MainActivity
        // started for a result.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        App.waitForImage(background);
    }

    /**
     * Toolbar's navigation icon is an ImageButton child without an id, so it is found by type.
     */
    void tapBackIcon(Activity screen, int toolbar)
    {
        Toolbar bar = (Toolbar) screen.findViewById(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++)
        {
            if (bar.getChildAt(i) instanceof ImageButton)
            {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    void assertPictureBehindCanvas()
    {
        assertNotNull(background.getDrawable());
        assertEquals("notwhite", background.getTag());
        assertEquals(View.GONE, main.findViewById(R.id.btn_eraser).getVisibility());
    }

    @Test
    public void sampleTappedInTheGridGoesBehindTheCanvasAndTheFirstReturnsToWhite() throws Exception
    {
        FavoritesActivity samples = open(R.id.tv_sample_image, FavoritesActivity.class);
        RecyclerView grid = (RecyclerView) samples.findViewById(R.id.recyclerView_fav);
        assertEquals(42, grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only the
        // first positions are tapped.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(R.drawable.alphas, shadowOf(samples).getResultIntent().getIntExtra("image", 0));
        returnResult(samples);
        assertPictureBehindCanvas();

        samples = open(R.id.tv_sample_image, FavoritesActivity.class);
        ((RecyclerView) samples.findViewById(R.id.recyclerView_fav)).findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(samples);
        assertEquals("white", background.getTag());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_eraser).getVisibility());

        tapBackIcon(open(R.id.tv_sample_image, FavoritesActivity.class), R.id.toolBar);
    }

    @Test
    public void savedDrawingsZoomDeleteAndShare() throws Exception
    {
        // No mkdirs is called, so this folder must already exist once start has run, or
        // FileOutputStream throws FileNotFoundException.
        File folder = new File(Environment.getExternalStorageDirectory(), "Learn By Fun-DrawingBoard");
        for (String name : new String[]{"a.png", "b.png"})
        {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        SavedDrawingActivity saved = open(R.id.tv_saved_images, SavedDrawingActivity.class);
        RecyclerView grid = (RecyclerView) saved.findViewById(R.id.recyclerView_saved);
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        // The grid lists b.png first, and each picture's tag is its file path.
        assertEquals(new File(folder, "b.png").getPath(), item.findViewById(R.id.iv_item).getTag());

        item.findViewById(R.id.iv_item).performClick();
        // Tapping the picture opens an alert dialog whose drawing_zoom view must hold the decoded
        // image.
        assertNotNull(((ImageView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.drawing_zoom)).getDrawable());

        item.findViewById(R.id.tv_options).performClick();
        // The options popup is found through the application shadow, which keeps the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, which wraps the ACTION_SEND intent in EXTRA_INTENT, so it is
        // unwrapped before its action and stream are checked.
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(folder, "b.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        popup.getContentView().findViewById(R.id.btn_delete).performClick();
        assertTrue(!new File(folder, "b.png").exists());
        assertEquals(1, grid.getAdapter().getItemCount());

        tapBackIcon(saved, R.id.toolBar_saved);
    }

    @Test
    public void savedDrawingsWithAnEmptyFolderShowNoGrid()
    {
        SavedDrawingActivity saved = open(R.id.tv_saved_images, SavedDrawingActivity.class);
        // With no saved files the screen sets no adapter at all, so getAdapter is null rather than
        // an adapter with zero items.
        assertNull(((RecyclerView) saved.findViewById(R.id.recyclerView_saved)).getAdapter());
    }

    /** Runs CamaraActivity, answering the camera or gallery app with the given result. */
    CamaraActivity throughCamara(int item, String expectedAction, int resultCode, Intent answer)
    {
        CamaraActivity camara = open(item, CamaraActivity.class);
        // CamaraActivity must have started its request during setup; receiveResult answers it as
        // the camera or gallery app would.
        IntentForResult request = shadowOf(camara).getNextStartedActivityForResult();
        assertEquals(expectedAction, request.intent.getAction());
        shadowOf(camara).receiveResult(request.intent, resultCode, answer);
        return camara;
    }

    @Test
    public void cameraPhotoGoesBehindTheCanvas() throws Exception
    {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A bitmap in the data extra is how ACTION_IMAGE_CAPTURE returns a photo when no output
        // file is given.
        CamaraActivity camara = throughCamara(R.id.tv_camera, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(shadowOf(camara).getResultIntent().getStringExtra("file_path").endsWith("imageDir/image.png"));
        returnResult(camara);
        assertPictureBehindCanvas();
    }

    @Test
    public void galleryImageGoesBehindTheCanvas() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The PNG bytes are registered as the content behind the picked Uri, so CamaraActivity can
        // read them through the content resolver.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        CamaraActivity camara = throughCamara(R.id.tv_gallery, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(picked));
        // The saved file is expected to have exactly the PNG's length, so the picked stream is
        // copied byte for byte.
        assertEquals(png.size(), new File(shadowOf(camara).getResultIntent().getStringExtra("file_path")).length());
        returnResult(camara);
        assertPictureBehindCanvas();
    }

    @Test
    public void cancelledCameraLeavesTheCanvas() throws Exception
    {
        // A cancel carries no intent; CamaraActivity must pass RESULT_CANCELED on, and
        // MainActivity then loads nothing.
        CamaraActivity camara = throughCamara(R.id.tv_camera, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camara).getResultCode());
        returnResult(camara);
        assertNull(background.getDrawable());
        assertEquals("white", background.getTag());
    }
}
