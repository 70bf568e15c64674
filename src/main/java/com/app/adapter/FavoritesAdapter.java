/*
 * Feeds a RecyclerView from a list of drawable resource ids: each row is inflated from
 * item_favorites, its ImageView gets the id as its image, and a click listener is attached on
 * every bind. The list is kept by reference, so getItemCount and the click lookup always read its
 * current contents.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.helper.ItemClickListener;
import com.privivik.action.R;

import java.util.List;

/**
 * Shows each drawable id as a picture; a tap hands the id and its position to the listener.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder>
{
    private Context context;
    private List<Integer> imageIds;
    private ItemClickListener listener;

    public FavoritesAdapter(Context context, List<Integer> imageIds, ItemClickListener listener)
    {
        this.context = context;
        this.imageIds = imageIds;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_favorites, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        holder.imageView.setImageResource(imageIds.get(position));
        holder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the position at tap time, since the position given at bind time goes stale
                // once rows move.
                int position = holder.getAdapterPosition();
                listener.onItemClick(v, position, imageIds.get(position));
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return imageIds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;

        ViewHolder(View itemView)
        {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }
}
