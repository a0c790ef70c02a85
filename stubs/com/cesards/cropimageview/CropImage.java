// Stand-in for the crop-view library's CropImage (com.cesards.cropimageview), which no registry
// serves: hands out the matrix that a view fills and then sets as its image matrix.
package com.cesards.cropimageview;

import android.graphics.Matrix;

public final class CropImage {
    CropImage() {}

    /**
     * A new matrix on each call: the view's own matrix must not be changed in place, or
     * ImageView.setImageMatrix sees no change and keeps the old drawing.
     */
    public Matrix getMatrix() {
        return new Matrix();
    }
}
