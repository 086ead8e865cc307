/*
 * Installs StatusFragment as the whole window content and, on every create while write access is
 * still missing, asks for it with request code 1.
 */
package com.welriren.statussaver;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welriren.statussaver.fragment.StatusFragment;

/**
 * The launcher: shows StatusFragment and asks for the storage permission that it needs to read the
 * status folder. Once the permission is granted the fragment resumes and loads the files.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new StatusFragment())
                    .commit();
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // This class handles no permission result; a grant takes effect when the fragment next
            // resumes.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
