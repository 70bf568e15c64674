/*
 * Lists the files saved in one folder on external storage as a grid in reverse name order, and
 * lets the user zoom, delete or share each one. onCreate creates the folder if it is absent, reads
 * and sorts its files into the files field, and only then builds SavedDrawingAdapter with this
 * activity as its click listener. onItemClick tells the two kinds of click apart by view type: an
 * ImageView opens a zoom dialog, and any other view opens the delete/share popup built by
 * createOptionsPopup. files is shared state: both popup handlers index it by position and the
 * delete handler replaces it, so its order must match the adapter's.
 */
package com.privivik.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.helper.ItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class SavedDrawingActivity extends AppCompatActivity implements ItemClickListener
{

    @BindView(R.id.recyclerView_saved) RecyclerView recyclerView_saved;
    @BindView(R.id.toolBar_saved)Toolbar toolBar_saved;
    @BindView(R.id.tv_toolbar_saved)TextView tv_toolbar_saved;
    com.app.adapter.SavedDrawingAdapter adapter;
    Typeface typeface;
    File[] files;

    File folder;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_drawing);
        ButterKnife.bind(this);
        typeface = Typeface.createFromAsset(getAssets(), "font/JOKERMAN.TTF");

        setSupportActionBar(toolBar_saved);

        tv_toolbar_saved.setTypeface(typeface);

        toolBar_saved.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back));

        toolBar_saved.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The folder lies directly under the external storage root, and mkdir creates only this
        // last directory level.
        path = Environment.getExternalStorageDirectory().toString() + "/Learn By Fun-DrawingBoard/";
        Log.d("Files", "Path: " + path);
        folder = new File(path);
        if (!folder.exists())
        {
            folder.mkdir();
        }

        // listFiles returns null when the path is not a readable directory, hence the null check;
        // when there are no files no adapter or layout manager is attached, so the grid stays
        // empty.
        files = folder.listFiles();
        // File compares by pathname, so the reversed sort puts names in descending order: "b.png"
        // comes before "a.png".
        if(files != null && files.length>0)
        {

            //IF YOU WANT TO SORT THE LIST
            Arrays.sort(files, Collections.reverseOrder());

            for (File myfiles : files)
            {
                System.out.println(myfiles);
            }

            Log.d("Files", "Size: " + files.length);
            for (int i = 0; i < files.length; i++)
            {
                Log.e("Files999999999999", "FileName:" + files[i].getName());
            }
            int spanCount = SavedDrawingSpanCalculator.computeSpanCount(getApplicationContext());

            adapter = new com.app.adapter.SavedDrawingAdapter(getApplicationContext(), files, this);
            recyclerView_saved.setHasFixedSize(true);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), spanCount);
            recyclerView_saved.setLayoutManager(mLayoutManager);
            recyclerView_saved.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(View v, int position, Object object)
    {
       // The ImageView's tag is read as the file path and loaded through setImageURI; a click on
       // any other view is treated as a request for the options popup.
       if(v instanceof ImageView)
       {
           String path = String.valueOf(v.getTag());
           Log.e("hhhhhhhhh",path);
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
           builder.setCancelable(false);

           final AlertDialog alert = builder.create();
           LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           View inflater = factory.inflate(R.layout.custom_drawing_zoom, null);
           ImageView iv = (ImageView) inflater.findViewById(R.id.drawing_zoom);
           iv.setImageURI(Uri.parse(path));
           alert.setView(inflater);
           // Touching outside the zoomed image closes the dialog.
           alert.setCanceledOnTouchOutside(true);
           alert.show();
       }
       else
           {
               PopupWindow popupWindow = createOptionsPopup(position);
               // The offsets are in pixels: the popup opens 40 px to the left of and 18 px below
               // the clicked view's bottom-left corner.
               popupWindow.showAsDropDown(v, -40, 18);
           }
    }



    /**
     * position is captured by both button handlers and used as an index into files when a button
     * is pressed, so it refers to the array as it stands at that moment.
     */
    public PopupWindow createOptionsPopup(int position)
    {
        PopupWindow mPopupWindow = new PopupWindow(getApplicationContext());

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_delete, null);

        TextView tv_btn_delete = (TextView) layout.findViewById(R.id.btn_delete);
        TextView tv_btn_share = (TextView)layout.findViewById(R.id.btn_share);

        tv_btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // After the delete, the folder is listed again and sorted in the same reverse name
                // order as in onCreate, so the indices in files match what the new adapter shows;
                // a fresh adapter replaces the old one rather than updating it.
                files[position].delete();

                files = folder.listFiles();

                //IF YOU WANT TO SORT THE LIST
                Arrays.sort(files, Collections.reverseOrder());

                for (File myfiles : files)
                {
                    System.out.println(myfiles);
                }
                adapter = new com.app.adapter.SavedDrawingAdapter(getApplicationContext(), files, SavedDrawingActivity.this);
                recyclerView_saved.setAdapter(adapter);
                mPopupWindow.dismiss();
            }
        });

        tv_btn_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri imageUri = Uri.fromFile(files[position]);
                Log.e("llllllllllllll",imageUri.toString());
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });

        // Focusable makes the popup take input focus while it is shown, and both dimensions wrap
        // the inflated custom_delete layout.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(layout);
        return mPopupWindow;
    }

    public static class SavedDrawingSpanCalculator
    {
        /**
         * This uses the same rule as the favorites grid: a 720 px screen at density 2.0 is 360 dp,
         * and 360 / 180 gives 2 columns.
         */
        public static int computeSpanCount(Context context)
        {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            float dp = widthPixels / density;
            int spanCount = (int) (dp / 180);
            return spanCount;
        }
    }


}
