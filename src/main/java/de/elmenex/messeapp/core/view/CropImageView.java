/*
 * Scales its drawable to cover the whole padded view area, then shifts it so the chosen edge or
 * center stays visible, using a crop type from a library enum. The crop type comes from the XML
 * attribute in the constructor or from setCropType; an attribute value of zero or more switches
 * the view to MATRIX scaling. Each time the frame is set, setFrame recomputes the matrix from the
 * current view size and drawable size. The matrix object itself comes from the library helper.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.elmenex.messeapp.core.ResourceStyleables;

public class CropImageView extends ScaledImageView {
    private com.cesards.cropimageview.CropImageView.CropType cropType = com.cesards.cropimageview.CropImageView.CropType.NONE;
    private com.cesards.cropimageview.CropImage imageMatrixHelper;

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void updateMatrix() {
        int viewWidth = (getWidth() - getPaddingLeft() - getPaddingRight());
        int viewHeight = (getHeight() - getPaddingTop() - getPaddingBottom());

        // Skipped while no crop is chosen or while the view has no positive inner size, so layout
        // passes at zero size leave the matrix alone.
        if (cropType != com.cesards.cropimageview.CropImageView.CropType.NONE && viewHeight > 0 && viewWidth > 0) {
            Matrix matrix = imageMatrixHelper.getMatrix();

            int imageWidth = getDrawable().getIntrinsicWidth();
            int imageHeight = getDrawable().getIntrinsicHeight();

            float vertScaleBase = viewHeight / (float) imageHeight;
            float horzScaleBase = viewWidth / (float) imageWidth;

            // Taking the larger of the two scales makes the image cover the view in both
            // directions; the excess on one axis is cropped.
            float scaleBase = vertScaleBase > horzScaleBase ? vertScaleBase : horzScaleBase;
            matrix.setScale(scaleBase, scaleBase);

            // Example: a 200x100 inner area and a 100x100 image give a horizontal scale of 2 and a
            // vertical scale of 1. Scale 2 makes the image 200x200, so it fits the width and only
            // the vertical axis overflows, by 100.
            boolean scaleToFitWidth = horzScaleBase > vertScaleBase;

            float horzOffset = horizontalOffset(cropType, viewWidth, imageWidth * scaleBase, scaleToFitWidth);
            float vertOffset = verticalOffset(cropType, viewHeight, imageHeight * scaleBase, scaleToFitWidth);

            matrix.postTranslate(horzOffset, vertOffset);

            setImageMatrix(matrix);
        }
    }

    /**
     * Only the overflowing axis is shifted, and the shift is zero or negative. When the image fits
     * the width, there is no horizontal slack to move.
     */
    private float horizontalOffset(com.cesards.cropimageview.CropImageView.CropType cropType, int viewWidth, float scaledImageWidth, boolean scaleToFitWidth) {
        if (scaleToFitWidth) {
            return 0;
        }

        switch (cropType) {
            case CENTER_BOTTOM:
            case CENTER_TOP:
                // Centering splits the overflow; for example, a view width of 100 and a scaled
                // width of 160 give -30.
                return (viewWidth - scaledImageWidth) / 2;
            case RIGHT_BOTTOM:
            case RIGHT_CENTER:
            case RIGHT_TOP:
                // Right alignment shifts by the full overflow, so the image's right edge meets the
                // view's right edge.
                return viewWidth - scaledImageWidth;
            default:
                return 0;
        }
    }

    private float verticalOffset(com.cesards.cropimageview.CropImageView.CropType cropType, int viewHeight, float scaledImageHeight, boolean scaleToFitWidth) {
        if (!scaleToFitWidth) {
            return 0;
        }

        switch (cropType) {
            case CENTER_BOTTOM:
            case LEFT_BOTTOM:
            case RIGHT_BOTTOM:
                // Continuing the 200x100 example, bottom types shift by 100 - 200 = -100 and
                // center types by -50; top types keep 0.
                return viewHeight - scaledImageHeight;
            case LEFT_CENTER:
            case RIGHT_CENTER:
                return (viewHeight - scaledImageHeight) / 2;
            default:
                return 0;
        }
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the crop type first, then asks the library factory for a matrix helper bound to
        // this view.
        readAttributes(attrs);
        initMatrixHelper();
    }

    private void initMatrixHelper()
    {
        imageMatrixHelper = new com.cesards.cropimageview.CropImageFactory().getCropImage(this);
    }

    private void readAttributes(AttributeSet attrs)
    {
        final TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, ResourceStyleables.civ_CropImageView);

        final int cropId = attributeArray.getInt(ResourceStyleables.civ_CropImageView_civ_crop, com.cesards.cropimageview.CropImageView.CropType.NONE.getCrop());
        // Any crop id of zero or more switches to MATRIX scaling; the stored type is whatever the
        // library enum maps that id to.
        if (cropId >= 0)
        {
            setScaleType(ImageView.ScaleType.MATRIX);
            cropType = com.cesards.cropimageview.CropImageView.CropType.get(cropId);
        }
        attributeArray.recycle();
    }

    /**
     * Gets the current crop type
     *
     * @return The current crop type
     */
    public com.cesards.cropimageview.CropImageView.CropType getCropType()
    {
        return cropType;
    }

    /**
     * Sets the current crop type
     *
     * @param cropType
     *          The new crop type
     *
     * @throws NullPointerException
     *           If cropType is null
     */
    public void setCropType(com.cesards.cropimageview.CropImageView.CropType cropType)
    {
        if (cropType == null)
        {
            throw new NullPointerException();
        }

        // Setting the same type again does nothing. A change requests layout and a redraw, while
        // the matrix itself is rebuilt in setFrame.
        if (this.cropType != cropType)
        {
            this.cropType = cropType;
            setWillNotCacheDrawing(false);
            requestLayout();
            invalidate();
        }
    }

    /**
     * Recomputes the image matrix whenever the view frame is set.
     *
     * @see ImageView#setFrame(int, int, int, int)
     */
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom)
    {
        boolean changed = super.setFrame(left, top, right, bottom);
        // Edit-mode rendering and an empty drawable skip the update, since updateMatrix reads the
        // drawable's intrinsic size.
        if (!isInEditMode() && getDrawable() != null) {
            updateMatrix();
        }
        return changed;
    }

}
