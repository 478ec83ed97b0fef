/*
 * Holds an int named image and a View, both read-only after construction; the View-only
 * constructor sets image to 0, and the int-only one leaves the View null.
 */
package com.calnebex.zenrotro.ext;

import android.view.View;
import android.widget.ImageView;

public class ButtonInfoHolder {

    private int image;
    private View imageView;

    public ButtonInfoHolder(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public View getImageView() {
        return imageView;
    }

    public ButtonInfoHolder(View imageView) {
        image = 0;
        this.imageView = imageView;
    }

    public ButtonInfoHolder(ImageView imageView, int image) {
        this.imageView = imageView;
        this.image = image;
    }
}
