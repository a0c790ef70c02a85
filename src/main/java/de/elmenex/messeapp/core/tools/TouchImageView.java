package de.elmenex.messeapp.core.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pans the image with one finger and zooms with two by editing the image matrix; zoom is relative
 * to the fitted size and kept within minScale and maxScale.
 */
public class TouchImageView extends ImageView {

    Matrix matrix = new Matrix();
    // Eine Konstante, die den Status "keine Aktion" reflektiert
    static final int TOUCH_MODE_NONE = 0;
    // ein Bild wurde angedrückt - ziehen
    static final int TOUCH_MODE_SINGLE_DRAG = 1;
    //zwei Finger wurden angedrückt - zoomen und ziehen
    static final int TOUCH_MODE_ZOOM_DRAG = 2;
    // zur Speicherung des aktuellen Modus
    int touchMode = TOUCH_MODE_NONE;

    // die letzten Koordinaten des bewegten Fingers setzen oder die Koordinaten beim Beginn einer Zoom-Aktion
    PointF lastTouch = new PointF();
    //die erste bzw. letzte Position des bewegtenFingers
    PointF startTouch = new PointF();

    // Höhe/Breite der gezoomten Darstellung (im Matrix-Koordinatensystem) bei Beachtung der Zoom-Faktoren
    float maxTranslateX;
    float maxTranslateY;
    // Minimale und maximale Zoom-Faktoren
    float minScale = 1f;
    float maxScale = 3f;
    // Höhe/Breite des View
    float viewWidth;
    float viewHeight;
    // aktueller Zoom-Faktor
    float currentScale = 1f;
    float imageWidth;
    float imageHeight;
    // Abstand zwischen der Bildrändern bei maximaler Verkleinerung und View-Rändern
    float offsetX;
    float offsetY;
    // reale Höhe/Breite des Bildinhalts des views
    float contentWidth;
    float contentHeight;

    ScaleGestureDetector scaleDetector; // Erkennung der Zoom-Aktion

    // zur Speicherung der Matrix-Parameter
    float[] m;


    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a short tap can be reported through performClick() in ACTION_UP.
        super.setClickable(true);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // Only holds until the first measure, because onMeasure replaces the whole matrix with
        // setScale.
        matrix.setTranslate(1f, 1f);
        m = new float[9];
        setImageMatrix(matrix);

        // setImageMatrix only takes effect with ScaleType.MATRIX; any other scale type lets
        // ImageView position the image itself.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
            // The scale detector sees each event before the switch, so onScaleBegin can set
            // ZOOM_DRAG before ACTION_MOVE checks the mode; panning then stops while pinching.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ereignis-Objekt an den Detektor für die Zoom-Aktion weiterleiten
                scaleDetector.onTouchEvent(event);

                //Rohdaten der Matrixverwandlung speichern
                matrix.getValues(m);
                // The translation is read before this event changes it, so the limits below
                // compare against the image's present position.
                float x = m[Matrix.MTRANS_X];
                float y = m[Matrix.MTRANS_Y];
                PointF currentTouch = new PointF(event.getX(), event.getY());

                // Erkennen, was für ein Event vorliegt
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //wenn ein Obfekt angedrückt wird, speichern wir die Koordinaten
                        lastTouch.set(event.getX(), event.getY());
                        // The down point is kept separately so ACTION_UP can tell a tap from a
                        // drag.
                        startTouch.set(lastTouch);
                        // Zustand ändern
                        touchMode = TOUCH_MODE_SINGLE_DRAG;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // wird der Finger bewegt, muss das Bild folglich verschoben werden
                        if (touchMode == TOUCH_MODE_SINGLE_DRAG) {
                            // The delta is measured from the last processed point, so each move
                            // applies only the newest step.
                            float deltaX = currentTouch.x - lastTouch.x;
                            float deltaY = currentTouch.y - lastTouch.y;
                            float fixTransX = deltaX;
                            float fixTransY = deltaY;

                            // Höhere Genauigkeit der Scale-Matrix
                            float scaleWidth = Math.round(contentWidth * currentScale);
                            float scaleHeight = Math.round(contentHeight * currentScale);

                            //wenn das Bild schmaler als der View ist, nur vertikal verschieben
                            if (scaleWidth < viewWidth) {
                                fixTransX = 0;
                                if (y + deltaY > 0) {
                                    //auf mögliche Weite limitieren
                                    fixTransY = -y;
                                } else if (y + deltaY < -maxTranslateY) {
                                    fixTransY = -(y + maxTranslateY);
                                }
                            }
                            // wenn das Bild niedriger als der View ist, nur horizontal verschieben
                            else if (scaleHeight < viewHeight) {
                                fixTransY = 0;
                                if (x + deltaX > 0) {
                                    fixTransX = -x;
                                } else if (x + deltaX < -maxTranslateX) {
                                    fixTransX = -(x + maxTranslateX);
                                }
                            } else {
                                if (x + deltaX > 0)
                                    fixTransX = -x;
                                else if (x + deltaX < -maxTranslateX)
                                    fixTransX = -(x + maxTranslateX);

                                if (y + deltaY > 0)
                                    fixTransY = -y;
                                else if (y + deltaY < -maxTranslateY)
                                    fixTransY = -(y + maxTranslateY);
                            }
                            // Translation durchführen
                            matrix.postTranslate(fixTransX, fixTransY);
                            // erneut speichern der Fokuspunkt-Koordinaten
                            lastTouch.set(currentTouch.x, currentTouch.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = TOUCH_MODE_NONE;
                        // The cast truncates, so a movement of 2.9 px counts as 2 and still falls
                        // under the tap threshold of 3.
                        int xDiff = (int) Math.abs(currentTouch.x - startTouch.x);
                        int yDiff = (int) Math.abs(currentTouch.y - startTouch.y);
                        // geringe Verschiebung -- Vorliegen eines Klicks
                        if (xDiff < 3 && yDiff < 3)
                            TouchImageView.this.performClick();
                        break;

                    // ein zweiter Finger wurden wieder vom Bildschrim entfernt
                    case MotionEvent.ACTION_POINTER_UP:
                        // The remaining finger does not pan again until a new ACTION_DOWN sets
                        // SINGLE_DRAG.
                        touchMode = TOUCH_MODE_NONE;
                        break;

                }

                // Matrix anwenden, ganz am Ende
                setImageMatrix(matrix);
                // The matrix is applied after every event, including actions the switch ignores.
                TouchImageView.this.invalidate();
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;
            }

        });
    }

    /**
     * Verwandlung einleiten und die nötigen rahmeninformation den Buildes berechnen (dient mit dem View als referenz)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the image into the view with one uniform scale and centres it, e.g. view 1080x1920
        // and image 540x540: scale = min(2, 3.56) = 2, offsetX 0, offsetY 420. imageWidth and
        // imageHeight come from setImageBitmap or setImageResource, else from the drawable.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Höhe/Breite des View ermitteln
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (imageWidth == 0 || imageHeight == 0) {
            Drawable d = getDrawable();
            if (d != null) {
                imageWidth = d.getIntrinsicWidth();
                imageHeight = d.getIntrinsicHeight();
            }
        }

        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        float scale = Math.min(scaleX, scaleY);

        // setScale discards any earlier pan and zoom, so every measure pass resets the view to the
        // fitted state.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        // currentScale is a factor on top of the fitted scale, so 1 means fitted.
        currentScale = 1f;

        // Offset bestimmen, um das Bild mittig anzuzeigen
        offsetY = viewHeight - (scale * imageHeight);
        offsetX = viewWidth - (scale * imageWidth);
        offsetY = offsetY / 2;
        offsetX = offsetX / 2;
        matrix.postTranslate(offsetX, offsetY);

        //  Breite/Höhe des Bildes ermitteln, das wir Anzeigen
        contentWidth = viewWidth - (offsetX * 2);
        // contentWidth and contentHeight equal the fitted image size on screen, 1080x1080 in the
        // example above.
        contentHeight = viewHeight - (offsetY * 2);

        // maximale Verschiebung berechnen
        maxTranslateX = (viewWidth *  currentScale) - viewWidth - (2 * offsetX * currentScale);
        // At currentScale 2 with offsetX 0 and viewWidth 1080, maxTranslateX is 1080, so x may
        // range over [-1080, 0].
        maxTranslateY = (viewHeight *  currentScale) - viewHeight - (2 * offsetY * currentScale);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {

        // A null bitmap is logged and ignored; the previous image and its dimensions stay.
        if(bm == null){
            // da der null-Wert hier den Absturz bedeuten würde, geben wir eine Fehlerregistrierung heraus
            Log.e("View", "setImageBitmap(null)");
            return;
        }

        super.setImageBitmap(bm);
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // With a null drawable the dimensions from the previous image are kept.
        BitmapDrawable bmd = ((BitmapDrawable)getDrawable());
        if(bmd == null) return;
        Bitmap bm = bmd.getBitmap();
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
    }

    /**
     * Takes effect at the next scale step; a zoom already above the new maximum is clamped only
     * then.
     */
    public void setMaxZoom(float x) {
        maxScale = x;
    }


    /**
     * der ScaleListener fängt die Ereignisse auf, die für Zoom wichtig sind.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * After this, single-finger panning stays off until the next ACTION_DOWN.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = TOUCH_MODE_ZOOM_DRAG;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            //Vergrößerung/Verkleinerung berechnen
            float mScaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
            float origScale = currentScale;
            currentScale *= mScaleFactor;

            // Zoom-Faktor auf den erlaubten Bereich begrenzen
            if (currentScale > maxScale) {
                // The factor is recomputed so the matrix lands exactly on the bound, e.g.
                // origScale 2.9 and raw 1.05 give 3.045, clamped to 3 with factor 3 / 2.9 ≈ 1.034.
                currentScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (currentScale < minScale) {
                currentScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // Breite/Höhe der Transformation neu berechnen..
            maxTranslateX = (viewWidth * currentScale) - viewWidth - (2 * offsetX * currentScale);
            // The pan limits follow the new scale before any correction below uses them.
            maxTranslateY = (viewHeight * currentScale) - viewHeight - (2 * offsetY * currentScale);

            // Ist das Bild nicht größer als der View, wird um die View-Mitte skaliert
            if ((contentWidth * currentScale) <= viewWidth
                    || (contentHeight * currentScale) <= viewHeight) {
                // While either axis is not larger than the view, zoom is centred on the view;
                // otherwise it follows the pinch focus.
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
                // Only zooming out can pull an edge inside the view, so the correction runs only
                // for factors below 1.
                if (mScaleFactor < 1) {
                    matrix.getValues(m);
                    float x = m[Matrix.MTRANS_X];
                    float y = m[Matrix.MTRANS_Y];
                    if (mScaleFactor < 1) {
                        // An image narrower than the view only has its vertical position
                        // corrected, otherwise only its horizontal one.
                        if (Math.round(contentWidth * currentScale) < viewWidth) {
                            if (y < -maxTranslateY)
                                matrix.postTranslate(0, -(y + maxTranslateY));
                            else if (y > 0)
                                matrix.postTranslate(0, -y);
                        } else {
                            if (x < -maxTranslateX)
                                matrix.postTranslate(-(x + maxTranslateX), 0);
                            else if (x > 0)
                                matrix.postTranslate(-x, 0);
                        }
                    }
                }
            } else {
                //Skalierung um den Fokuspunkt durchführen
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(m);
                float x = m[Matrix.MTRANS_X];
                float y = m[Matrix.MTRANS_Y];

                if (mScaleFactor < 1) {
                    //Abmessungen des Bildschirms vergleichen
                    if (x < -maxTranslateX) {
                        matrix.postTranslate(-(x + maxTranslateX), 0);
                    } else if (x > 0) {
                        matrix.postTranslate(-x, 0);
                    }
                    if (y < -maxTranslateY) {
                        matrix.postTranslate(0, -(y + maxTranslateY));
                    } else if (y > 0) {
                        matrix.postTranslate(0, -y);
                    }
                }
            }
            return true;
        }
    }

}
