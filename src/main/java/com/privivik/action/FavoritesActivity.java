/*
 * Shows a fixed grid of drawable images and hands the one the user taps back to the activity that
 * opened this screen. onCreate binds the views, styles the toolbar with a font loaded from assets,
 * fills imageIds in a fixed order and sizes the grid by screen width through
 * FavoritesSpanCalculator. FavoritesAdapter gets the list with this activity as its click
 * listener, so a tap arrives in onItemClick, which puts the image id and its position into the
 * result Intent and closes the screen.
 */
package com.privivik.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.helper.ItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener
{

    @BindView(R.id.recyclerView_fav)
    RecyclerView recyclerView_fav;
    com.app.adapter.FavoritesAdapter adapter;
    List<Integer> imageIds;
    @BindView(R.id.toolBar)Toolbar toolBar;
    Typeface typeface;
    @BindView(R.id.tv_toolbar_fav)TextView tv_toolbar_fav;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // Must run after setContentView, because the bound fields are looked up in the inflated
        // layout and toolBar and tv_toolbar_fav are used right below.
        ButterKnife.bind(this);
        typeface = Typeface.createFromAsset(getAssets(), "font/JOKERMAN.TTF");

        setSupportActionBar(toolBar);

        tv_toolbar_fav.setTypeface(typeface);

        toolBar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back));

        // The back arrow only closes the screen, so no result is set and the caller gets the
        // default canceled result.
        toolBar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The order of the adds fixes each id's index in imageIds: there are 42 entries, so index
        // 0 is a_to_z and index 41 is fruit6.
        imageIds = new ArrayList<>();
        imageIds.add(R.drawable.a_to_z);
        imageIds.add(R.drawable.alphas);
        imageIds.add(R.drawable.shape);
        imageIds.add(R.drawable.number);


        imageIds.add(R.drawable.veg1);
        imageIds.add(R.drawable.veg2);
        imageIds.add(R.drawable.veg3);
        imageIds.add(R.drawable.veg4);
        imageIds.add(R.drawable.veg5);
        imageIds.add(R.drawable.veg6);


        imageIds.add(R.drawable.cat);
        imageIds.add(R.drawable.penguin);
        imageIds.add(R.drawable.dog);
        imageIds.add(R.drawable.turtle);
        imageIds.add(R.drawable.elephant);
        imageIds.add(R.drawable.fish);
        imageIds.add(R.drawable.lion);
        imageIds.add(R.drawable.mouse);
        imageIds.add(R.drawable.unicorn);

        imageIds.add(R.drawable.bird1);
        imageIds.add(R.drawable.bird2);
        imageIds.add(R.drawable.bird3);
        imageIds.add(R.drawable.bird5);
        imageIds.add(R.drawable.bird6);
        imageIds.add(R.drawable.bird7);
        imageIds.add(R.drawable.bird8);
        imageIds.add(R.drawable.bird9);

        imageIds.add(R.drawable.flower1);
        imageIds.add(R.drawable.flower2);
        imageIds.add(R.drawable.flower3);
        imageIds.add(R.drawable.flower4);
        imageIds.add(R.drawable.flower5);
        imageIds.add(R.drawable.flower6);
        imageIds.add(R.drawable.flower7);
        imageIds.add(R.drawable.flower8);
        imageIds.add(R.drawable.flower9);

        imageIds.add(R.drawable.fruit1);
        imageIds.add(R.drawable.fruit2);
        imageIds.add(R.drawable.fruit3);
        imageIds.add(R.drawable.fruit4);
        imageIds.add(R.drawable.fruit5);
        imageIds.add(R.drawable.fruit6);

        int spanCount = FavoritesSpanCalculator.computeSpanCount(getApplicationContext());

        adapter = new com.app.adapter.FavoritesAdapter(getApplicationContext(),imageIds,this);
        recyclerView_fav.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(),spanCount);
        recyclerView_fav.setLayoutManager(mLayoutManager);
        recyclerView_fav.setAdapter(adapter);
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onItemClick(View v, int position, Object object)
    {
        // object is unboxed as an Integer, so any other kind of object passed here throws
        // ClassCastException.
        int no = (int)object;
        Log.e("ssss",String.valueOf(no));
        Intent in = new Intent();
        in.putExtra("image",no);
        in.putExtra("pos",position);
        // The result carries the extra "image" with the drawable id and "pos" with the clicked
        // position, and finish delivers it to the caller if that caller started this activity for
        // a result.
        setResult(Activity.RESULT_OK,in);
        finish();
    }


    public static class FavoritesSpanCalculator
    {
        /**
         * Converts the screen width from pixels to dp, divides by 180 and truncates: a 1080 px
         * screen at density 3.0 is 360 dp, which gives 2 columns, and 1440 px at density 3.5 is
         * about 411 dp, also 2.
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
