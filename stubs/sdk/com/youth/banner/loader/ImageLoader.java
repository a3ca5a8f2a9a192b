// Stand-in for the banner library's 1.x image loader (com.youth.banner.loader.ImageLoader): not the
// vendor's code. Written from the app's callers: the app subclasses it and loads each path into the
// ImageView that the banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
