// Stand-in for the crop-view library's CropImageFactory (com.cesards.cropimageview), which no
// registry serves: gives a view its CropImage.
package com.cesards.cropimageview;

import android.widget.ImageView;

public final class CropImageFactory {
    public CropImage getCropImage(ImageView imageView) {
        return new CropImage();
    }
}
