/*
 * Runs no screen of its own. The presence of "file_name" chooses the camera capture intent and its
 * absence the gallery picker, and onActivityResult copies what comes back before finishing.
 * Callers must use the matching request codes when reading the result.
 */
package com.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands between the caller and the camera or gallery app. The picture it gets is written into the
 * private directory "imageDir", and its path goes back in "file_path" under the caller's request
 * code: 4660 for the camera, 17185 for the gallery.
 */
public class CamaraActivity extends Activity
{
    String fileName;

    public static void openCamera(Activity activity, String fileName)
    {
        activity.startActivityForResult(new Intent(activity, CamaraActivity.class).putExtra("file_name", fileName), 4660);
    }

    public static void openGallery(Activity activity)
    {
        activity.startActivityForResult(new Intent(activity, CamaraActivity.class), 17185);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fileName = getIntent().getStringExtra("file_name");
        // On recreation the inner activity is already running and will deliver its result here, so
        // launching it again is skipped.
        if (savedInstanceState != null)
        {
            return;
        }
        if (fileName != null)
        {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4660);
        }
        else
        {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 17185);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled is set first, so only a finished copy reports OK.
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null)
        {
            try
            {
                File file;
                if (requestCode == 4660)
                {
                    // Without an output URI the camera returns only a small bitmap in the "data"
                    // extra. It is written as PNG, where the quality value has no effect, over any
                    // file of the same name.
                    file = new File(getDir("imageDir", MODE_PRIVATE), fileName);
                    OutputStream out = new FileOutputStream(file);
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                }
                else
                {
                    // Named after the URI's last segment, so two picks with the same segment
                    // overwrite each other.
                    file = new File(getDir("imageDir", MODE_PRIVATE), data.getData().getLastPathSegment());
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    // Copies until read returns -1 at end of stream.
                    for (int n; (n = in.read(buffer)) > 0; )
                    {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                }
                setResult(RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Finishes on every path, so the caller always gets a result.
        finish();
    }
}
