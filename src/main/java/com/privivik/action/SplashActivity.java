/*
 * Shows a splash layout for delayMillis, then acts on the external storage state. When storage is
 * mounted, TedPermission checks the camera, storage-write and overlay permissions; once they are
 * granted, MainActivity starts and the splash finishes. Storage that is neither mounted nor
 * read-only brings up a blocking dialog whose button closes this screen.
 */
package com.privivik.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

public class SplashActivity extends AppCompatActivity
{
    private static int delayMillis = 2000; // 2000 milis second = 2 second

    PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A Handler created on the main thread posts the Runnable to the main looper, so the
        // storage check and any dialog run on the UI thread once the delay is over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // the user left the splash with back before the delay ran out
                if (isFinishing()) return;

                // checking storage availability
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    requestPermissions();
                }
                else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    // read-only storage: nothing is done
                } else{
                    showRemovedDialog();
                }
            }
        }, delayMillis);
    }

    private void requestPermissions(){
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(SplashActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();

                Intent in = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(in);
                // Finishing after starting MainActivity removes the splash from the back stack, so
                // pressing back in MainActivity does not return here.
                finish();
            }
        };
        // setDeniedMessage supplies the text shown when the user rejects a permission, and check
        // starts the request and reports back through the listener.
        new TedPermission(this)
                .setPermissionListener(this.permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service")
                .setPermissions(new String[]{ "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.SYSTEM_ALERT_WINDOW"})
                .check();
    }

    private void showRemovedDialog() {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog is created empty and given the inflated layout afterwards; because it is
            // neither cancelable nor closed by an outside touch, its yes button is the only way to
            // dismiss it, and that button also finishes the activity.
            final AlertDialog alert = builder.create();
            alert.setCancelable(false);

            LayoutInflater factory = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflater = factory.inflate(R.layout.custom_removed_state, null);


            TextView tv_btn_yes = (TextView) inflater.findViewById(R.id.btn_yes);

            tv_btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    finish();
                }
            });

            alert.setCanceledOnTouchOutside(false);
            alert.setView(inflater);
            alert.show();

        } catch(Exception e) {
            // Any exception while building or showing the dialog, such as btn_yes missing from the
            // layout, is only printed, and the splash then stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The default handling finishes the activity, so the delayed Runnable sees isFinishing and
        // returns without doing anything.
        super.onBackPressed();
    }
}
