/*
 * Wraps a private preferences file named "ColorStore" holding one string under "color". Every
 * instance reads the same file, and apply updates memory at once while writing to disk in the
 * background.
 */
package com.app.collection;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen "#RRGGBB" colour across starts.
 */
public class ColorStore
{
    private SharedPreferences preferences;

    public ColorStore(Context context)
    {
        preferences = context.getSharedPreferences("ColorStore", Context.MODE_PRIVATE);
    }

    public void saveColor(String color)
    {
        preferences.edit().putString("color", color).apply();
    }

    /**
     * The saved colour, or "" when none was saved.
     */
    public String getSavedColor()
    {
        return preferences.getString("color", "");
    }
}
