/*
 * Decodes a drawable resource at reduced size and sets it as a view's background.
 */
package com.beltevex.application.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class ImageLoader {
    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(int i, View view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 keeps every second pixel in each dimension, so a 400x300 image
        // decodes to 200x150, a quarter of the memory.
        options.inSampleSize = 2;
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), i, options);
        // When decoding fails, the view is left unchanged.
        if (decodeResource != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(decodeResource);
            if (view != null)
                view.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
