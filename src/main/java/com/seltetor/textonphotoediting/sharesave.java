/*
 * Shows the bitmap Home stored before opening this screen, writes it to a PNG file on Save, and
 * sends it through a share chooser on Share. Both buttons go through saveImage, which records the
 * written file in savedFile. Share writes a file only if no save has succeeded yet, so Save
 * followed by Share sends the same file.
 */
package com.seltetor.textonphotoediting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture that Home captured in Home.shareBitmap, saves it as a PNG file in the app's
 * pictures storage and shares that file.
 */
public class sharesave extends AppCompatActivity {
    /**
     * Null until the first successful save; each Save press writes a new file and replaces it.
     */
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharesave);
        ((ImageView) findViewById(R.id.Imgshow)).setImageBitmap(Home.shareBitmap);
        findViewById(R.id.Btnsave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A failed save has already shown its own toast inside saveImage.
                if (saveImage()) {
                    Toast.makeText(getApplicationContext(), "Saved to " + savedFile, Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.Btnshare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (savedFile != null || saveImage()) {
                    // The authority has to match the FileProvider declared for this package, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(sharesave.this, getPackageName() + ".fileprovider", savedFile);
                    Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(send, "Share"));
                }
            }
        });
    }

    private boolean saveImage() {
        // App-specific pictures folder; the millisecond timestamp gives each press its own file
        // name.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "TextOnPhoto_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            Home.shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only when no IOException was thrown.
        savedFile = file;
        return true;
    }
}
