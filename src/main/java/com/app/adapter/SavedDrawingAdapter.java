/*
 * Binds each File of the array to a row from item_saved_drawing. The picture is loaded from a
 * file: URI, and its absolute path is stored as the ImageView's tag, so code holding only the view
 * can recover the file. One click listener is shared by the picture and the options text. Both
 * report the same position and File, so the listener can tell them apart only through the view it
 * receives.
 */
package com.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.helper.ItemClickListener;
import com.privivik.action.R;

import java.io.File;

/**
 * Shows each saved file's picture, tagged with its path, and an options control. A tap on either
 * hands the tapped view, its position and the file to the listener.
 */
public class SavedDrawingAdapter extends RecyclerView.Adapter<SavedDrawingAdapter.ViewHolder>
{
    private Context context;
    /**
     * Held by reference; its length is the item count, and rows index straight into it.
     */
    private File[] files;
    private ItemClickListener listener;

    public SavedDrawingAdapter(Context context, File[] files, ItemClickListener listener)
    {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_saved_drawing, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        View.OnClickListener onClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taken at tap time rather than from the bind, so a moved row still reports its
                // own file.
                int position = holder.getAdapterPosition();
                listener.onItemClick(v, position, files[position]);
            }
        };
        holder.imageView.setImageURI(Uri.fromFile(files[position]));
        holder.imageView.setTag(files[position].getAbsolutePath());
        holder.imageView.setOnClickListener(onClick);
        holder.tv_options.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount()
    {
        return files.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView tv_options;

        ViewHolder(View itemView)
        {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_options = (TextView) itemView.findViewById(R.id.tv_options);
        }
    }
}
