/*
 * Drives a finger-drawing screen: strokes go to drawingView, which sits over backgroundView, an
 * ImageView that can hold a picture loaded with Glide. Pencil and eraser buttons, the palette, the
 * colour picker and the size dialog all adjust drawingView, and the flags pencilActive and erasing
 * decide which sizes and colours reach it, while the chosen colour is kept in ColorStore across
 * launches. backgroundView's tag, "white" or "notwhite", is the shared state that decides which
 * save dialog the save and back buttons open; onActivityResult and the save handlers switch it.
 * Each save draws a view into drawingBitmap and writes it as a PNG named by the current time under
 * saveFolderPath. Leaving through the plain exit dialog shows the interstitial ad, and closing the
 * ad finishes the activity.
 */
package com.privivik.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.app.collection.ColorStore;
import com.app.collection.DrawingView;
import com.app.helper.CamaraActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements OnClickListener {

    static {
        // backgroundView's plain tag is the state flag, so Glide keeps its request under an id.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * The canvas that every tool, colour and size change goes to; it is looked up in onCreate, so
     * nothing may touch it before that runs.
     */
    private DrawingView drawingView;
    /**
     * Loaded from assets in onCreate and applied to the picker button and the drawer's text items.
     */
    Typeface decorativeFont;
    /**
     * colorSelect compares each tapped palette button against this one, so a second tap on the
     * same button only resets the tool and leaves the colour as it is.
     */
    private ImageButton currentBrush;
    private ImageButton popUpButton;
    /**
     * Drawable resource id returned by the sample-picture screen under the "image" extra; it is 0
     * when the extra is absent.
     */
    int selectedImageId;
    /**
     * Colour string read back from colorStore right after colorSelect stores it, so the swatch and
     * currentColor show what was persisted.
     */
    String selectedColorHex;
    /**
     * Starting pencil colour, used when ColorStore holds no saved colour. It then follows the chosen
     * colour, so the picker opens on it.
     */
    int currentColor = Color.YELLOW;
    String saveStatus = "notSaved";
    /**
     * The two tools keep separate sizes, so switching between pencil and eraser restores each
     * one's own width; the size dialog's bars start from their whole-number part, 5 for both here.
     */
    private float eraserSize = 5;
    private float pencilSize = 5;
    /**
     * Scratch value shared by both seek bar listeners; it holds the progress of whichever bar
     * moved last.
     */
    float seekBarProgress;


    /**
     * Created and given its close listener in onCreate, then loaded once through setupAds; only
     * showExitSaveDialog shows it.
     */
    InterstitialAd interstitialAd;
    /**
     * Builds a request that marks the emulator as a test device and starts loading; interstitialAd
     * must already exist with its unit id, which onCreate sets before calling this.
     */
    private void setupAds(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Opens the AmbilWarna picker on currentColor. Cancel changes nothing; OK stores the colour as
     * a "#RRGGBB" string in selectedColor and ColorStore and updates the swatch, but changes the
     * brush only in pencil mode. onClick passes false, so the dialog offers no alpha control.
     */
    void openColorPicker(boolean supportsAlpha) {
        yuku.ambilwarna.AmbilWarnaDialog picker = new yuku.ambilwarna.AmbilWarnaDialog(
                this,
                currentColor,
                supportsAlpha,
                new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
                        currentColor = color;
                        // Masking with 0xFFFFFF drops the alpha byte before formatting, so
                        // 0x80FF8800 becomes "#FF8800" and the stored colour is always opaque.
                        selectedColor = String.format("#%06X", (0xFFFFFF & color));
                        // Persisted here so onCreate restores this colour on the next launch.
                        colorStore.saveColor(selectedColor);
                        tv_selected_color.setBackgroundColor(color);
                        // As with the palette, the eraser keeps painting white.
                        if (pencilActive) {
                            drawingView.setColor(selectedColor);
                        }
                    }
                });
        picker.show();
    }


    /**
     * Handles a palette button whose tag holds a colour string that Color.parseColor accepts, such
     * as "#FF0000". Every tap turns erase mode off, sets alpha 100 and reapplies drawingView's
     * last brush size. Only a tap on a different button changes the colour. In eraser mode the
     * pick is stored and shown in the swatch while the brush stays white, and the pencil case in
     * onClick applies it later.
     */
    public void colorSelect(View v) {
        drawingView.setErase(false);
        drawingView.setPaintAlpha(100);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        if (v != currentBrush) {
            // Example: a tag of "#FF0000" makes selectedColor "#FF0000" and, a few steps on,
            // currentColor 0xFFFF0000.
            selectedColor = v.getTag().toString();
            if (pencilActive) {
                drawingView.setColor(selectedColor);
            } else {
                drawingView.setColor("#FFFFFF");
            }
            currentBrush = (ImageButton) v;
            colorStore.saveColor(selectedColor);
            // Read back from the store instead of reusing the tag, so what the swatch shows is
            // what the next launch will restore.
            selectedColorHex = colorStore.getSavedColor();
            tv_selected_color.setBackgroundColor(Color.parseColor(selectedColorHex));
            currentColor = Color.parseColor(selectedColorHex);
        }
    }


    /**
     * Shows both size bars in a dialog that only its Done text closes; back and outside taps are
     * turned off. The bar fields are rebound to this dialog's new views each time it opens.
     */
    public void showBrushSizeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_plate, null);
        pencilSizeSeekBar = (SeekBar) view.findViewById(R.id.seekbar_pencil);
        eraserSizeSeekBar = (SeekBar) view.findViewById(R.id.seekbar_rubber);
        TextView tv_done = (TextView) view.findViewById(R.id.tv_done);

        tv_done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both bars run from 0 to 100; a stored size of 5.0 shows as progress 5, and a fractional
        // size would be cut to its whole part.
        eraserSizeSeekBar.setMax(100);
        pencilSizeSeekBar.setMax(100);
        pencilSizeSeekBar.setProgress((int) pencilSize);
        eraserSizeSeekBar.setProgress((int) eraserSize);
        // The listeners are attached only after setProgress, so seeding the bars does not push
        // sizes into drawingView; every later move does.
        setupSeekBarListeners();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        dialog.show();


    }

    /**
     * Swaps the pop-up button's arrow when slidingDrawer opens; onCreate calls this once.
     */
    public void setDrawerOpenListener() {

        slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

            public void onDrawerOpened() {
                popUpButton.setBackgroundResource(R.drawable.arrow2down);
            }
        });

    }


    /**
     * On close, restores the arrow and makes drawingView visible again.
     */
    public void setDrawerCloseListener() {
        slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

            public void onDrawerClosed() {
                drawingView.setVisibility(View.VISIBLE);
                popUpButton.setBackgroundResource(R.drawable.arrow2);
            }
        });
    }

    /**
     * Needs pencilSizeSeekBar and eraserSizeSeekBar to be set, so it is called only from
     * showBrushSizeDialog. Each bar always records its own tool's size but pushes it to
     * drawingView only while that tool is active, so moving the eraser bar in pencil mode changes
     * the next eraser width without touching the current stroke.
     */
    public void setupSeekBarListeners() {

        pencilSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Example: dragging from 5 to 12 sets pencilSize to 12.0, and in pencil mode
                // drawingView's size and last size become 12 too, so a later colorSelect, which
                // reapplies the last size, keeps it.
                seekBarProgress = progress;
                pencilSize = seekBarProgress;
                if (pencilActive) {
                    drawingView.setErase(false);
                    drawingView.setBrushSize(seekBarProgress);
                    drawingView.setLastBrushSize(seekBarProgress);
                }
            }
        });
        eraserSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                seekBarProgress = progress;

                // Mirrors the pencil bar: the size is stored every time but applied only while
                // erasing, with erase mode left off because the eraser draws with white paint.
                eraserSize = seekBarProgress;
                if (erasing) {
                    drawingView.setErase(false);
                    drawingView.setBrushSize(seekBarProgress);
                    drawingView.setLastBrushSize(seekBarProgress);
                }
            }
        });
    }

    /**
     * Save dialog for a plain white canvas. It captures only drawingView, then clears the strokes
     * once the file is written.
     */
    public void showSaveDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_save_dialog, null);
        TextView textView_header = (TextView) view.findViewById(R.id.tv_header);
        Button btn_save = (Button) view.findViewById(R.id.btnSave);
        Button btn_cancel = (Button) view.findViewById(R.id.btnCancel);
        ImageButton btn_close_dilog = (ImageButton) view.findViewById(R.id.btn_close_dialog);
        btn_close_dilog.setVisibility(View.INVISIBLE);
        textView_header.setText(R.string.do_u_want_to_save);
        btn_save.setText(R.string.save);
        btn_cancel.setText(R.string.cancel);
        btn_save.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // drawingView's own background is part of what draw() paints into the bitmap, so
                // it turns white before the capture; the two views behind it are turned white to
                // match on screen.
                backgroundView.setBackgroundColor(Color.WHITE);
                layout_top.setBackgroundColor(Color.WHITE);
                drawingView.setBackgroundColor(Color.WHITE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                // saveFolderPath ends in a slash, so the path is the folder plus the time as
                // yyyyMMdd_HHmmss and ".png"; two saves in the same second get the same name, and
                // the second overwrites the first.
                String fileName = saveFolderPath + currentDateandTime + ".png";
                drawingView.setDrawingCacheEnabled(true);

                Log.e("log_tag", "Width: " + drawingView.getWidth());
                Log.e("log_tag", "Height: " + drawingView.getHeight());
                // drawingBitmap is reused while non-null and reset to null only after a successful
                // save or a clear, so a retry after a failed write draws into the same bitmap.
                // RGB_565 has no alpha channel, so the file holds no transparency.
                if (drawingBitmap == null) {
                    drawingBitmap = Bitmap.createBitmap(drawingView
                            .getWidth(), drawingView.getHeight(),
                            Bitmap.Config.RGB_565);
                }
                Canvas canvas = new Canvas(drawingBitmap);
                // Save the screenshot to the file system
                FileOutputStream fos = null;
                try {
                    // Throws when the folder is missing or cannot be written to; the catch below
                    // reports it with a toast.
                    fos = new FileOutputStream(fileName);
                    if (fos != null) {

                        drawingView.draw(canvas);
                        // PNG is lossless, so Bitmap.compress ignores the quality of 90.
                        drawingBitmap.compress(
                                Bitmap.CompressFormat.PNG, 90, fos);

                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.v("log_tag", e.toString());
                    // The strokes and the dialog stay, so the user can try again or leave.
                    Toast.makeText(getApplicationContext(), "Save failed !!", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    // Runs on both the success and failure paths; closing a stream that is already
                    // closed has no effect.
                    closeSaveStream(fos);
                }

                drawingView.destroyDrawingCache();
                Toast toast = Toast.makeText(getApplicationContext(), "Saved Successfully !!", Toast.LENGTH_LONG);
                toast.show();

                // Dropping the bitmap makes the next save allocate a fresh one at the view's size
                // at that moment, and startNew then clears the strokes for a new drawing.
                drawingBitmap = null;
                drawingView.startNew();

                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Closes a save's stream, also when writing to it failed.
     */
    static void closeSaveStream(FileOutputStream fos) {
        try {
            // Any failure while closing is swallowed, so the finally block never throws over the
            // toast already shown.
            if (fos != null) fos.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles three kinds of result, and any resultCode other than RESULT_OK changes nothing. Two
     * request codes carry a "file_path" extra that names an image file; both load it into
     * backgroundView, dim drawingView and switch to "notwhite" with the pencil selected. Request 3
     * comes from the sample-picture screen started in onClick and either returns to the plain
     * white canvas or sets a drawable behind cleared strokes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4660) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a Uri made from this path is used; Glide loads the picture asynchronously,
                // so it can appear after this method has returned.
                String filePath = data.getStringExtra("file_path");
                File imgFile = new File(filePath);
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("imageDir", MODE_PRIVATE);
                imageUri = Uri.fromFile(imgFile);
                // "#80000000" is half-transparent black, which dims drawingView so the strokes
                // stand out over the picture.
                drawingView.setBackgroundColor(Color.parseColor("#80000000"));
                Log.e("6666666", String.valueOf(imageUri));

                // The eraser paints opaque white, which would cover the picture, so it is hidden
                // while a background picture is set, and the pencil is taken up again.
                btn_eraser.setVisibility(View.GONE);
                // Goes through onClick, which matches btn_pencil's id, so this runs exactly the
                // code a tap on the pencil would.
                onClick(btn_pencil);
                Glide.with(getApplicationContext()).load(imageUri).into(backgroundView);
                // From now on, the save and back buttons open the dialogs that offer to include
                // the picture.
                backgroundView.setTag("notwhite");

            }
        } else if (requestCode == 17185) {
            if (resultCode == Activity.RESULT_OK) {
                // Same steps as the branch above, in a different order, for the other file-path
                // request.
                String fileImagePath = data.getStringExtra("file_path");
                File fileImage = new File(fileImagePath);

                imageUri = Uri.fromFile(fileImage);
                Log.e("6666666", String.valueOf(imageUri));
                drawingView.setBackgroundColor(Color.parseColor("#80000000"));
                Glide.with(getApplicationContext()).load(imageUri).into(backgroundView);
                backgroundView.setTag("notwhite");
                btn_eraser.setVisibility(View.GONE);
                onClick(btn_pencil);
            }
        } else if (requestCode == 3) {

            if (resultCode == RESULT_OK) {

                // When the extras are absent, "image" gives 0 and "pos" gives -1; -1 falls through
                // to the picture branch below.
                selectedImageId = data.getIntExtra("image", 0);
                int pos = data.getIntExtra("pos", -1);
                // pos 0 returns to a plain white canvas with the eraser available again; unlike
                // the picture branch, the strokes are kept.
                if (pos == 0) {
                    Log.e("iiiiiiiiii", String.valueOf(selectedImageId) + " : " + pos);
                    // A new Glide load into backgroundView takes the place of the request for the
                    // earlier picture.
                    Glide.with(getApplicationContext()).load(-1).into(backgroundView);
                    btn_eraser.setVisibility(View.VISIBLE);
                    drawingView.setBackgroundColor(Color.WHITE);
                    backgroundView.setTag("white");
                } else {
                    // For a picture, the top bar is dimmed too, and the pencil is selected inline
                    // as in onClick's pencil case, except that the eraser icon is not reset
                    // because that button is hidden.
                    layout_top.setBackgroundColor(Color.parseColor("#80000000"));
                    btn_eraser.setVisibility(View.GONE);
                    try {
                        btn_pencil.setImageDrawable(getResources().getDrawable(R.drawable.pencil_blues));
                        drawingView.setErase(false);
                        drawingView.setBrushSize(pencilSize);
                        drawingView.setLastBrushSize(pencilSize);
                        if (selectedColor != null && !selectedColor.equals(""))
                            drawingView.setColor(selectedColor);
                        else
                            drawingView.setColor("#fcf532");

                        erasing = false;
                        pencilActive = true;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    backgroundView.setTag("notwhite");
                    // Strokes drawn over the previous background are cleared before the new
                    // picture is loaded.
                    drawingBitmap = null;
                    drawingView.startNew();

                    drawingView.setBackgroundColor(Color.parseColor("#80000000"));
                    Glide.with(getApplicationContext()).load(selectedImageId).into(backgroundView);
                    Log.e("iiiiiiiiii", String.valueOf(selectedImageId) + " : " + pos);

                }
            }
        }
    }

    /**
     * Scratch bitmap shared by every save handler and dropped by the clear dialog; while it is
     * null, the next save creates one sized to the view it captures.
     */
    Bitmap drawingBitmap;
    /**
     * Uri of the last picture loaded from a file-path result.
     */
    Uri imageUri;

    /**
     * Folder object for saveFolderPath; onCreate creates the folder when it does not exist.
     */
    File saveFolder;
    /**
     * Stores the chosen colour string across launches; it is created in onCreate before the saved
     * colour is read.
     */
    ColorStore colorStore;
    /**
     * Current pencil colour as "#RRGGBB", or null while no colour has been saved or chosen; in
     * that case the pencil case and the sample-picture branch fall back to "#fcf532".
     */
    String selectedColor;
    DrawerLayout drawerLayout;
    /**
     * The bound views are filled by ButterKnife.bind in onCreate, so none can be used before
     * setContentView and bind have run; this container is what the saves that include the picture
     * capture.
     */
    @BindView(R.id.relative_drawing) RelativeLayout relativeLayout_drawing;
    @BindView(R.id.layout_top) LinearLayout layout_top;
    @BindView(R.id.btn_color_picker) Button btn_color_picker;
    @BindView(R.id.tv_sample_image) TextView tv_sample_images;
    @BindView(R.id.tv_saved_images) TextView tv_saved_images;
    @BindView(R.id.tv_share_app) TextView tv_share_app;
    @BindView(R.id.tv_eraser_size) TextView tv_eraser_size;
    @BindView(R.id.tv_pencil_size) TextView tv_pencil_size;
    @BindView(R.id.tv_camera) TextView tv_camera;
    @BindView(R.id.tv_gallery) TextView tv_gallery;
    @BindView(R.id.tv_rate_us) TextView tv_rate_us;
    @BindView(R.id.tv_selected_color) TextView tv_selected_color;
    /**
     * Bound to R.id.btn_pencil_main, the id that onClick's pencil case matches.
     */
    @BindView(R.id.btn_pencil_main) ImageButton btn_pencil;
    @BindView(R.id.btn_setting) ImageButton btn_setting;
    @BindView(R.id.btn_eraser) ImageButton btn_eraser;
    @BindView(R.id.btn_save) ImageButton btn_save;
    @BindView(R.id.btn_clear) ImageButton btn_clear;
    ImageButton navigationButton;
    /**
     * Point at the views of the size dialog opened most recently; both are null until
     * showBrushSizeDialog runs.
     */
    SeekBar pencilSizeSeekBar, eraserSizeSeekBar;
    /**
     * The pencil and eraser cases keep erasing and pencilActive opposite to each other; the seek
     * bar listeners, colorSelect and the picker read them.
     */
    boolean erasing = false;
    boolean pencilActive = true;
    /**
     * Made non-clickable in onCreate, where its open and close listeners are also set.
     */
    SlidingDrawer slidingDrawer;
    /**
     * Its plain tag records the canvas state that onBackPressed and the save button read.
     */
    ImageView backgroundView;
    /**
     * Built when the activity object is constructed and ends in a slash, so file names can be
     * appended directly.
     */
    String saveFolderPath = Environment.getExternalStorageDirectory().getPath() + "/Learn By Fun-DrawingBoard/";
    /**
     * Replaces the default back action: a white canvas opens the exit dialog and a canvas with a
     * picture opens the three-way save dialog. With any other tag, back does nothing, because
     * super is never called.
     */
    @Override
    public void onBackPressed() {
        if (backgroundView.getTag() != null && backgroundView.getTag().toString().equals("white")) {
            showExitSaveDialog();
        } else if (backgroundView.getTag() != null && backgroundView.getTag().toString().equals("notwhite")) {
            showSaveWithBackgroundDialog();
        }
    }

    /**
     * The one click handler for every view registered in onCreate, chosen by view id. popUpButton
     * is registered too but has no case, so its clicks do nothing here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_color_picker:
                openColorPicker(false);
                break;
            case R.id.btn_navigation:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Eraser mode gives drawingView eraserSize and white paint, and setting pencilActive
            // false keeps later palette and picker choices from changing the white brush.
            case R.id.btn_eraser:
                // the eraser paints in white
                btn_pencil.setImageDrawable(getResources().getDrawable(R.drawable.pencil_white));
                btn_eraser.setImageDrawable(getResources().getDrawable(R.drawable.eraser_blue));
                drawingView.setErase(false);
                drawingView.setBrushSize(eraserSize);
                drawingView.setLastBrushSize(eraserSize);
                drawingView.setColor("#FFFFFF");
                erasing = true;
                pencilActive = false;

                break;
            // The tag decides which dialog opens; when it is neither value, nothing opens.
            case R.id.btn_save:
                if (backgroundView.getTag() != null && backgroundView.getTag().toString().equals("white")) {
                    showSaveDialog();
                } else if (backgroundView.getTag() != null && backgroundView.getTag().toString().equals("notwhite")) {
                    showSaveBackgroundDialog();
                }
                break;
            case R.id.btn_pencil_main:
                // Selecting the pencil restores pencilSize and the chosen colour. If a drawable
                // resource is missing, the catch skips the remaining steps and the flags stay as
                // they were.
                try {
                    btn_pencil.setImageDrawable(getResources().getDrawable(R.drawable.pencil_blues));
                    btn_eraser.setImageDrawable(getResources().getDrawable(R.drawable.eraser_white));
                    drawingView.setErase(false);
                    drawingView.setBrushSize(pencilSize);
                    drawingView.setLastBrushSize(pencilSize);
                    // With no colour chosen yet, "#fcf532" is used.
                    if (selectedColor != null && !selectedColor.equals(""))
                        drawingView.setColor(selectedColor);
                    else
                        drawingView.setColor("#fcf532");

                    erasing = false;
                    pencilActive = true;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_clear:
                showClearCanvasDialog();
                break;
            case R.id.btn_setting:
                showBrushSizeDialog();
                break;
            case R.id.tv_sample_image:
                // Request code 3 is the one onActivityResult matches for the sample-picture
                // result.
                startActivityForResult(new Intent(getApplicationContext(), FavoritesActivity.class), 3);
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_saved_images:
                startActivity(new Intent(getApplicationContext(), SavedDrawingActivity.class));
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_camera:
                CamaraActivity.openCamera(MainActivity.this, "image" + ".png");
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_gallery:
                CamaraActivity.openGallery(MainActivity.this);
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_share_app:
                // If starting the chooser throws, the exception is dropped and the drawer stays
                // open, because closeDrawer comes after it.
                try {
                    Log.e("kkkkkkkk", "https://play.google.com/store/apps/details?id=" + "com.privivik.action");
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + "com.privivik.action");
                    startActivity(Intent.createChooser(share, "Share via"));
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } catch (Exception ignored) {

                }
                break;
            case R.id.tv_rate_us:
                String uri = "market://details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // NO_HISTORY keeps the opened page out of the back stack, and NEW_DOCUMENT
                // together with MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {  //market app not installed.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout and the ButterKnife binding come first because the bound
        // fields are used below, colorStore exists before the saved colour is read, and the ad
        // listener is set before loading starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        colorStore = new ColorStore(this.getApplicationContext());
        saveFolder = new File(saveFolderPath);
        // mkdir creates only the last folder and its result is ignored, so a folder that cannot be
        // made shows up later as a failed save.
        if (!saveFolder.exists()) {
            saveFolder.mkdir();
        }

        decorativeFont = Typeface.createFromAsset(getAssets(), "font/JOKERMAN.TTF");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad's closing finishes the activity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

        });
        setupAds();
        slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
        slidingDrawer.setClickable(false);
        setDrawerOpenListener();
        setDrawerCloseListener();
        drawingView = (DrawingView) findViewById(R.id.drawing);
        backgroundView = (ImageView) findViewById(R.id.parent_layout_bg);
        btn_color_picker.setTypeface(decorativeFont);
        btn_clear.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        popUpButton = (ImageButton) findViewById(R.id.btn_pop_up);
        popUpButton.setOnClickListener(this);

        navigationButton = (ImageButton) findViewById(R.id.btn_navigation);
        navigationButton.setOnClickListener(this);

        // the first button of the colour palette is the current one
        LinearLayout paintColor = (LinearLayout) findViewById(R.id.layout_paint_color);
        currentBrush = (ImageButton) paintColor.getChildAt(0);
        // The canvas starts at pencilSize with the pencil active, matching the initial values of
        // erasing and pencilActive.
        drawingView.setBrushSize(pencilSize);
        drawingView.setLastBrushSize(pencilSize);
        // A saved colour takes precedence over the default. The else branch formats currentColor
        // the same way the picker does, so the brush always receives an opaque "#RRGGBB" string.
        if (!colorStore.getSavedColor().equals("")) {
            selectedColor = colorStore.getSavedColor();
            currentColor = Color.parseColor(selectedColor);
            tv_selected_color.setBackgroundColor(Color.parseColor(selectedColor));
            drawingView.setColor(selectedColor);
        } else {
            tv_selected_color.setBackgroundColor(currentColor);
            drawingView.setColor(String.format("#%06X", (0xFFFFFF & currentColor)));
        }
        btn_eraser.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_pencil.setOnClickListener(this);
        tv_sample_images.setOnClickListener(this);
        tv_saved_images.setOnClickListener(this);
        tv_share_app.setOnClickListener(this);
        tv_rate_us.setOnClickListener(this);
        btn_color_picker.setOnClickListener(this);
        tv_gallery.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        btn_setting.setOnClickListener(this);

        tv_sample_images.setTypeface(decorativeFont);
        tv_saved_images.setTypeface(decorativeFont);
        tv_share_app.setTypeface(decorativeFont);
        tv_rate_us.setTypeface(decorativeFont);
        tv_pencil_size.setTypeface(decorativeFont);
        tv_eraser_size.setTypeface(decorativeFont);
        tv_camera.setTypeface(decorativeFont);
        tv_gallery.setTypeface(decorativeFont);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Exit dialog for a plain canvas. Both buttons end the activity: save writes the strokes
     * first, and cancel leaves without saving. Each calls interstitialAd.show() before finish(). A
     * save that fails to write keeps the dialog and the activity open.
     */
    public void showExitSaveDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_save_dialog, null);
        TextView textView_header = (TextView) view.findViewById(R.id.tv_header);
        Button btn_save = (Button) view.findViewById(R.id.btnSave);
        Button btn_cancel = (Button) view.findViewById(R.id.btnCancel);
        ImageButton btn_close_dilog = (ImageButton) view.findViewById(R.id.btn_close_dialog);
        btn_close_dilog.setVisibility(View.INVISIBLE);
        textView_header.setText(R.string.do_u_want_to_save);
        btn_save.setText(R.string.save);
        btn_cancel.setText(R.string.cancel);
        // Captures exactly as showSaveDialog does, but a successful save ends the screen instead
        // of clearing the strokes.
        btn_save.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                backgroundView.setBackgroundColor(Color.WHITE);
                drawingView.setBackgroundColor(Color.WHITE);
                layout_top.setBackgroundColor(Color.WHITE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                String fileName = saveFolderPath + currentDateandTime + ".png";
                drawingView.setDrawingCacheEnabled(true);

                Log.e("log_tag", "Width: " + drawingView.getWidth());
                Log.e("log_tag", "Height: " + drawingView.getHeight());


                if (drawingBitmap == null) {
                    drawingBitmap = Bitmap.createBitmap(drawingView
                            .getWidth(), drawingView.getHeight(),
                            Bitmap.Config.RGB_565);


                }
                Canvas canvas = new Canvas(drawingBitmap);
                // Save the screenshot to the file system
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName);
                    if (fos != null) {

                        drawingView.draw(canvas);
                        drawingBitmap.compress(
                                Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.v("log_tag", e.toString());
                    // The strokes and the dialog stay, so the user can try again or leave.
                    Toast.makeText(getApplicationContext(), "Save failed !!", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    closeSaveStream(fos);
                }

                drawingView.destroyDrawingCache();
                Toast toast = Toast.makeText(getApplicationContext(), "Saved Successfully !!", Toast.LENGTH_LONG);

                toast.show();

                dialog.dismiss();
                // finish() is called right after show() rather than being left to the ad's close
                // listener alone.
                interstitialAd.show();
                finish();
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                interstitialAd.show();
                finish();

            }
        });
        dialog.setView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Exit dialog for a canvas with a picture behind it. Save includes the picture, cancel saves
     * the strokes only, and the close button leaves without saving. All three finish the activity,
     * except a save that fails to write.
     */
    public void showSaveWithBackgroundDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_save_dialog, null);
        Button btn_save = (Button) view.findViewById(R.id.btnSave);
        Button btn_cancel = (Button) view.findViewById(R.id.btnCancel);
        TextView textView_header = (TextView) view.findViewById(R.id.tv_header);
        ImageButton btn_close_dialog = (ImageButton) view.findViewById(R.id.btn_close_dialog);
        // Leaves without saving and without showing the ad.
        btn_close_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        textView_header.setText(R.string.do_u_want_to_save);
        btn_cancel.setText("Save without background image");
        btn_save.setText("Save with background image");
        btn_save.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Only the container's background turns white; the picture drawn inside it stays
                // in the capture.
                relativeLayout_drawing.setBackgroundColor(Color.WHITE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                String fileName = saveFolderPath + currentDateandTime + ".png";
                relativeLayout_drawing.setDrawingCacheEnabled(true);

                Log.e("log_tag", "Width: " + relativeLayout_drawing.getWidth());
                Log.e("log_tag", "Height: " + relativeLayout_drawing.getHeight());


                if (drawingBitmap == null) {
                    drawingBitmap = Bitmap.createBitmap(relativeLayout_drawing
                            .getWidth(), relativeLayout_drawing.getHeight(),
                            Bitmap.Config.RGB_565);


                }
                Canvas canvas = new Canvas(drawingBitmap);
                // Save the screenshot to the file system
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName);
                    if (fos != null) {

                        // View.draw renders a container together with its child views, which is
                        // how the picture and the strokes end up in one bitmap.
                        relativeLayout_drawing.draw(canvas);
                        drawingBitmap.compress(
                                Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.v("log_tag", e.toString());
                    // The strokes and the dialog stay, so the user can try again or leave.
                    Toast.makeText(getApplicationContext(), "Save failed !!", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    closeSaveStream(fos);
                }

                relativeLayout_drawing.destroyDrawingCache();
                Toast toast = Toast.makeText(getApplicationContext(), "Saved Successfully !!", Toast.LENGTH_LONG);

                toast.show();
                drawingBitmap = null;
                drawingView.startNew();

                drawingView.setBackgroundColor(Color.WHITE);
                backgroundView.setBackgroundColor(Color.WHITE);

                dialog.dismiss();
                // These resets return the state to a white canvas before finish() closes the
                // screen.
                backgroundView.setTag("white");
                btn_eraser.setVisibility(View.VISIBLE);
                finish();
            }


        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Cancel also saves, but only drawingView on white backgrounds, so the picture is
                // left out of the file.
                backgroundView.setBackgroundColor(Color.WHITE);
                drawingView.setBackgroundColor(Color.WHITE);
                layout_top.setBackgroundColor(Color.WHITE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                String fileName = saveFolderPath + currentDateandTime + ".png";
                drawingView.setDrawingCacheEnabled(true);

                Log.e("log_tag", "Width: " + drawingView.getWidth());
                Log.e("log_tag", "Height: " + drawingView.getHeight());


                if (drawingBitmap == null) {
                    drawingBitmap = Bitmap.createBitmap(drawingView
                            .getWidth(), drawingView.getHeight(),
                            Bitmap.Config.RGB_565);


                }
                Canvas canvas = new Canvas(drawingBitmap);
                // Save the screenshot to the file system
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName);
                    if (fos != null) {

                        drawingView.draw(canvas);
                        drawingBitmap.compress(
                                Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.v("log_tag", e.toString());
                    // The strokes and the dialog stay, so the user can try again or leave.
                    Toast.makeText(getApplicationContext(), "Save failed !!", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    closeSaveStream(fos);
                }

                drawingView.destroyDrawingCache();
                Toast toast = Toast.makeText(getApplicationContext(), "Saved Successfully !!", Toast.LENGTH_LONG);

                toast.show();
                drawingBitmap = null;
                drawingView.startNew();
                backgroundView.setTag("white");
                btn_eraser.setVisibility(View.VISIBLE);
                dialog.dismiss();
                finish();

            }
        });
        dialog.setView(view);
        dialog.show();

    }

    /**
     * Save dialog opened by the save button while a picture is set. Save captures
     * relativeLayout_drawing with the picture, cancel captures drawingView alone on white, and the
     * close button only dismisses the dialog. After either successful save, the strokes are
     * cleared, the tag returns to "white", the eraser shows again and the activity stays open; the
     * button labels come from the custom_bg_save layout.
     */
    public void showSaveBackgroundDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_bg_save, null);
        Button btn_save = (Button) view.findViewById(R.id.btnSave);
        Button btn_cancel = (Button) view.findViewById(R.id.btnCancel);
        ImageButton btn_close_dialog = (ImageButton) view.findViewById(R.id.btn_close_dialog);
        btn_close_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView textView_header = (TextView) view.findViewById(R.id.tv_header);
        textView_header.setText(R.string.do_u_want_to_save);
        btn_save.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Only the container's background is set to white before capture, so the picture
                // inside it is kept.
                relativeLayout_drawing.setBackgroundColor(Color.WHITE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                String fileName = saveFolderPath + currentDateandTime + ".png";
                relativeLayout_drawing.setDrawingCacheEnabled(true);

                Log.e("log_tag", "Width: " + relativeLayout_drawing.getWidth());
                Log.e("log_tag", "Height: " + relativeLayout_drawing.getHeight());


                if (drawingBitmap == null) {
                    drawingBitmap = Bitmap.createBitmap(relativeLayout_drawing
                            .getWidth(), relativeLayout_drawing.getHeight(),
                            Bitmap.Config.RGB_565);


                }
                Canvas canvas = new Canvas(drawingBitmap);
                // Save the screenshot to the file system
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName);
                    if (fos != null) {

                        relativeLayout_drawing.draw(canvas);
                        drawingBitmap.compress(
                                Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.v("log_tag", e.toString());
                    // The strokes and the dialog stay, so the user can try again or leave.
                    Toast.makeText(getApplicationContext(), "Save failed !!", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    closeSaveStream(fos);
                }

                relativeLayout_drawing.destroyDrawingCache();
                Toast toast = Toast.makeText(getApplicationContext(), "Saved Successfully !!", Toast.LENGTH_LONG);

                toast.show();

                drawingBitmap = null;
                drawingView.startNew();

                drawingView.setBackgroundColor(Color.WHITE);
                backgroundView.setBackgroundColor(Color.WHITE);

                dialog.dismiss();
                // With the tag back at "white", the next save or back press opens the plain-canvas
                // dialogs.
                backgroundView.setTag("white");
                btn_eraser.setVisibility(View.VISIBLE);
            }


        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Like the cancel button of showSaveWithBackgroundDialog, this saves the strokes
                // without the picture, but it does not finish the activity.
                backgroundView.setBackgroundColor(Color.WHITE);
                drawingView.setBackgroundColor(Color.WHITE);
                layout_top.setBackgroundColor(Color.WHITE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                String fileName = saveFolderPath + currentDateandTime + ".png";
                drawingView.setDrawingCacheEnabled(true);

                Log.e("log_tag", "Width: " + drawingView.getWidth());
                Log.e("log_tag", "Height: " + drawingView.getHeight());


                if (drawingBitmap == null) {
                    drawingBitmap = Bitmap.createBitmap(drawingView
                            .getWidth(), drawingView.getHeight(),
                            Bitmap.Config.RGB_565);


                }
                Canvas canvas = new Canvas(drawingBitmap);
                // Save the screenshot to the file system
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName);
                    if (fos != null) {

                        drawingView.draw(canvas);
                        drawingBitmap.compress(
                                Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.v("log_tag", e.toString());
                    // The strokes and the dialog stay, so the user can try again or leave.
                    Toast.makeText(getApplicationContext(), "Save failed !!", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    closeSaveStream(fos);
                }

                drawingView.destroyDrawingCache();
                Toast toast = Toast.makeText(getApplicationContext(), "Saved Successfully !!", Toast.LENGTH_LONG);

                toast.show();

                drawingBitmap = null;
                drawingView.startNew();
                backgroundView.setTag("white");
                btn_eraser.setVisibility(View.VISIBLE);
                dialog.dismiss();

            }
        });
        dialog.setView(view);
        dialog.show();

    }

    /**
     * Confirms clearing: Clear drops drawingBitmap and calls startNew on drawingView, while the
     * background picture, the tag and the current tool are left as they are.
     */
    public void showClearCanvasDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_save_dialog, null);
        Button btn_save = (Button) view.findViewById(R.id.btnSave);
        Button btn_cancel = (Button) view.findViewById(R.id.btnCancel);
        ImageButton btn_close_dilog = (ImageButton) view.findViewById(R.id.btn_close_dialog);
        btn_close_dilog.setVisibility(View.INVISIBLE);
        TextView textView_delete = (TextView) view.findViewById(R.id.tv_header);
        textView_delete.setText(R.string.do_u_want_to_delete);
        btn_save.setText(R.string.clear);
        btn_cancel.setText(R.string.cancel);

        btn_save.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Resetting the bitmap here means the next save allocates a new one at the current
                // view size.
                drawingBitmap = null;
                drawingView.startNew();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

    }


}
