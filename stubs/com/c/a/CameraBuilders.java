package com.c.a;

import android.app.Activity;

/**
 * Holds the builder of the camera helper stand-in (see a.java). Java lets no class declare a
 * member class of its own name, so class a inherits its builder a from here, and the callers'
 * {@code new com.c.a.a.a()} compiles.
 */
public class CameraBuilders {

    public static class a {
        boolean resetOrientation;
        String directory;
        String name;
        String format;
        int compression;
        int height;

        /** Whether the photo is turned upright by its EXIF orientation. */
        public a a(boolean resetOrientation) {
            this.resetOrientation = resetOrientation;
            return this;
        }

        /** The request code that the result comes back under. */
        public a a(int requestCode) {
            com.c.a.a.a = requestCode;
            return this;
        }

        public a a(String directory) {
            this.directory = directory;
            return this;
        }

        public a b(String name) {
            this.name = name;
            return this;
        }

        public a c(String format) {
            this.format = format;
            return this;
        }

        public a c(int compression) {
            this.compression = compression;
            return this;
        }

        public a b(int height) {
            this.height = height;
            return this;
        }

        public com.c.a.a a(Activity activity) {
            return new com.c.a.a(activity, this);
        }
    }
}
