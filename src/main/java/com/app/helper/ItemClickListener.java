/*
 * object is an Integer drawable id or a File, depending on the adapter.
 */
package com.app.helper;

import android.view.View;

/**
 * Told of a tap on a grid item: the tapped view, its position and its item.
 */
public interface ItemClickListener
{
    void onItemClick(View v, int position, Object object);
}
