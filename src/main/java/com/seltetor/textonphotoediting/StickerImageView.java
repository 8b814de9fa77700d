/*
 * Gives StickerView an ImageView as its main content and lets callers put a bitmap into it.
 */
package com.seltetor.textonphotoediting;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker that shows a bitmap inside StickerView's border and handles.
 */
public class StickerImageView extends StickerView {
    // No initializer: StickerView's constructor sets it through getMainView() first.
    private ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        // The null check makes every call return the one ImageView, so a bitmap set later lands in
        // the view created during construction.
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
