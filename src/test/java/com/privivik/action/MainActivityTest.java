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
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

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
    File folder = new File(Environment.getExternalStorageDirectory(), "Learn By Fun-DrawingBoard");

    @Before
    public void start()
    {
        main = App.startMain();
        canvas = main.findViewById(R.id.drawing);
    }

    int pixel(int x, int y)
    {
        return App.screen(canvas).getPixel(x, y);
    }

    void tap(int id)
    {
        main.findViewById(id).performClick();
        App.idle(500);
    }

    void tapInDialog(int id)
    {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
        App.idle(0);
    }

    View palette(int index)
    {
        return ((LinearLayout) main.findViewById(R.id.layout_paint_color)).getChildAt(index);
    }

    @Test
    public void strokeIsDrawnInTheCurrentColourAndSize()
    {
        assertEquals("", new ColorStore(main).getSavedColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.YELLOW, pixel(120, 100));
        assertEquals(Color.YELLOW, pixel(120, 101));
        assertEquals(0, pixel(120, 106));
        assertEquals(0, pixel(120, 60));
    }

    @Test
    public void paletteSetsColourSwatchAndStoreAndTheEraserKeepsWhite()
    {
        palette(1).performClick();
        assertEquals("#FF0000", new ColorStore(main).getSavedColor());
        assertEquals(Color.RED, ((ColorDrawable) main.findViewById(R.id.tv_selected_color).getBackground()).getColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.RED, pixel(120, 100));

        tap(R.id.btn_eraser);
        palette(3).performClick();
        assertEquals("#00AA00", new ColorStore(main).getSavedColor());
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.WHITE, pixel(120, 100));
    }

    @Test
    public void colourPickerOkSetsColourSwatchAndStore()
    {
        palette(1).performClick();
        tap(R.id.btn_color_picker);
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
        assertEquals(Color.parseColor("#fcf532"), pixel(120, 100));
    }

    @Test
    public void seekBarsSetEachToolsSize()
    {
        tap(R.id.btn_setting);
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbar_pencil)).setProgress(40);
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbar_rubber)).setProgress(20);
        tapInDialog(R.id.tv_done);
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.YELLOW, pixel(120, 118));
        assertEquals(0, pixel(120, 122));

        tap(R.id.btn_eraser);
        App.stroke(canvas, 50, 200, 100);
        assertEquals(Color.WHITE, pixel(120, 108));
        assertEquals(Color.YELLOW, pixel(120, 112));
    }

    @Test
    public void clearWipesTheStrokes()
    {
        App.stroke(canvas, 50, 200, 100);
        tap(R.id.btn_clear);
        tapInDialog(R.id.btnSave);
        assertEquals(0, pixel(120, 100));
    }
}
