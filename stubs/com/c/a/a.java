package com.c.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for a camera helper library (no registry serves it). a() asks the device's camera for
 * a photo through ACTION_IMAGE_CAPTURE, written to directory/name.format in the app's files; b()
 * reads it back at the requested height, turned upright if asked, and keeps it in the file at the
 * requested compression.
 */
public class a extends CameraBuilders {
    /** The request code that the camera's result comes back under. */
    public static int a;

    private final Activity activity;
    private final CameraBuilders.a options;
    private final File file;

    a(Activity activity, CameraBuilders.a options) {
        this.activity = activity;
        this.options = options;
        File directory = new File(activity.getExternalFilesDir(null), options.directory);
        directory.mkdirs();
        file = new File(directory, options.name + "." + options.format);
    }

    /** Takes a picture. */
    public void a() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, a);
    }

    /** The photo taken, or null when there is none. */
    public Bitmap b() {
        Bitmap photo = BitmapFactory.decodeFile(file.getPath());
        if (photo == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float scale = (float) options.height / photo.getHeight();
        matrix.postScale(scale, scale);
        if (options.resetOrientation) {
            try {
                int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(options.format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(format, options.compression, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photo;
    }
}
