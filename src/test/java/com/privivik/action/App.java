/*
 * Runs on Robolectric's paused main looper: posted work runs only when idle advances the clock, so
 * each helper that triggers UI work idles afterwards. startMain gives each test a fresh
 * MainActivity reached the way a user reaches it.
 */
package com.privivik.action;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/**
 * The user's part in the tests: the app started from its splash, finger strokes, screens drawn.
 */
class App
{
    /** Starts SplashActivity with storage mounted and permissions granted, and follows it into MainActivity. */
    static MainActivity startMain()
    {
        // Storage mounted and permissions granted up front, so the splash finds them already
        // granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time run what the splash posted before its started intent is
        // read.
        idle(2000);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger stroke along y from x1 to x2. */
    static void stroke(View view, float x1, float x2, float y)
    {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // A move at the midpoint gives the path a middle vertex: a stroke from 50 to 200 moves
        // through 125.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y, 0));
    }

    static Bitmap screen(View view)
    {
        // Needs a laid-out view, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets Glide's threads finish loading into the view. */
    static void waitForImage(ImageView view) throws InterruptedException
    {
        // At most 250 rounds of 20 ms, about five seconds; on timeout it returns without failing.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++)
        {
            Thread.sleep(20);
            idle(0);
        }
    }

    /** A finger tap on target, dispatched to the parent that holds it. */
    static void tapOn(View parent, View target)
    {
        long t = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the parent, matching the parent's touch coordinates:
        // left 100 and width 40 give x 120.
        float x = target.getLeft() + target.getWidth() / 2f;
        float y = target.getTop() + target.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle(2000);
    }

    /** Draws the view frame by frame for a second, as the display does, so that its animations run. */
    static void frames(View view)
    {
        // 60 frames of 16 ms make about 0.96 s.
        for (int i = 0; i < 60; i++)
        {
            idle(16);
            screen(view);
        }
    }
}
