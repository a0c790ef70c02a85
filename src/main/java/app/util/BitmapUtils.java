/*
 * Static helpers that decode images from asset or content URIs at reduced size and that reorient,
 * scale or crop Bitmap objects. decodeSampledBitmap opens the source twice: first to read only its
 * dimensions, then to decode with a sample size chosen by shouldKeepSampling. It can then rotate
 * the result using the media store orientation column. cropCenterSquare instead reads the EXIF tag
 * from a file path through applyExifOrientation, which rotates or mirrors while cutting the crop
 * region in one createBitmap call.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bietet statische Helfer zum Öffnen und Manipulieren von Bitmaps.
 */
public final class BitmapUtils
{
	private static final String TAG = "d";

	public static Bitmap decodeSampledBitmap(Context context, String uriString, int widthTarget, int heightTarget, boolean applyExif)
	{
		try
		{
			final Uri uri = Uri.parse(uriString);

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only pass: decodeStream fills outWidth and outHeight without allocating
			// pixels.
			options.inJustDecodeBounds = true;
			InputStream inputStream;
			// Asset URIs go through AssetManager with the prefix stripped; all others go through
			// the ContentResolver.
			if (uriString.startsWith("file:///android_asset/"))
			{
				inputStream = context.getAssets()
						.open(StringUtils.removePrefix("file:///android_asset/", uriString));
			}
			else
			{
				inputStream = context.getContentResolver().openInputStream(uri);
			}
			if (inputStream == null)
			{
				Log.e(TAG, "failed to open stream for image " + uriString);
				return null;
			}
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
			// The sample size grows by one until the subsampled size fits the targets. For
			// example, a 4000 px wide image with width target 2160 and no height target stops at
			// 2, since 4000/2 = 2000 is not above 2160.
			int inSampleSize = 1;
			while (shouldKeepSampling(widthTarget, heightTarget, options, inSampleSize))
			{
				inSampleSize += 1;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = inSampleSize;

			// Opened again because the first stream was consumed and closed by the bounds pass.
			if (uriString.startsWith("file:///android_asset/"))
			{
				inputStream = context.getAssets()
						.open(StringUtils.removePrefix("file:///android_asset/", uriString));
			}
			else
			{
				inputStream = context.getContentResolver().openInputStream(uri);
			}
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			// This rotation uses the orientation column from the content provider, not the EXIF
			// tag that applyExifOrientation reads.
			if (applyExif)
			{
				bitmap = rotateByExif(context, bitmap, uri);
			}
			inputStream.close();
			return bitmap;
		}
		catch (FileNotFoundException e)
		{
			Log.e(TAG, "file not found: " + uriString, e);
		}
		catch (IOException e)
		{
			Log.e(TAG, "io error: " + uriString, e);
		}
		// Returns null when the source cannot be opened or read; the error is only logged.
		return null;
	}

	public static Bitmap scaleToFit(Bitmap bitmap, int widthTarget, int heightTarget)
	{
		// Non-positive targets return the same bitmap instance unchanged.
		if (heightTarget <= 0 || widthTarget <= 0)
		{
			return bitmap;
		}
		int w = widthTarget;
		int h = heightTarget;
		float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
		// A landscape target keeps its height and derives the width from the bitmap's aspect
		// ratio; square or portrait targets keep the width instead. A 400x300 bitmap into 200x100
		// gives 133x100, and into 100x200 gives 100x75.
		if ((float) widthTarget / heightTarget > 1)
		{
			w = (int) (heightTarget * ratio);
		}
		else
		{
			h = (int) (widthTarget / ratio);
		}
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/**
	 * Öffnet die Bitmap in einer reduzierten Größe.
	 * Die Zielbreite ergibt sich aus der Displaybreite.
	 *
	 * @param uriString     Die URI der Datei
	 * @param performRotate Korrigiert die Darstellung mithilfe von EXIF-Metadaten
	 * @return Die Bitmap
	 */
	public static Bitmap decodeScreenWidth(Context context, String uriString, boolean performRotate)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		int width = metrics.widthPixels;
		// Twice the display width caps the width; a height of -1 tells shouldKeepSampling to
		// ignore height.
		int widthTarget = width * 2;
		int heightTarget = -1;
		return decodeSampledBitmap(context, uriString, widthTarget, heightTarget, performRotate);
	}

	private static Bitmap flip(Bitmap bitmapOrig, boolean doFlipH, boolean doFlipV, int x, int y, int width, int height)
	{
		Matrix matrix = new Matrix();
		matrix.preScale(
				doFlipH ? -1.0f : 1.0f,
				doFlipV ? -1.0f : 1.0f);
		return Bitmap.createBitmap(bitmapOrig, x, y, width, height, matrix, true);
	}

	private static int readExifOrientation(Context context, Uri uri)
	{
		if (uri == null)
		{
			return -1;
		}
		// Returns the first row's ORIENTATION value for the URI, or -1 for a null URI or an empty
		// result; an opened cursor is closed in the finally block.
		String[] projection = {ImageColumns.ORIENTATION};
		Cursor orientationCursor = null;
		try
		{
			orientationCursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (orientationCursor != null && orientationCursor.moveToFirst())
			{
				int orientation = orientationCursor.getInt(0);
				return orientation;
			}
		}
		finally
		{
			if (orientationCursor != null)
			{
				orientationCursor.close();
			}
		}
		return -1;
	}

	private static boolean shouldKeepSampling(int widthTarget, int heightTarget, BitmapFactory.Options options, int inSampleSize)
	{
		// A negative target means unconstrained: with no height target only width decides, with no
		// width target only height decides, and with both negative sampling stops at once.
		// Otherwise either dimension above its target keeps sampling.
		final boolean widthMatch = options.outWidth / inSampleSize > widthTarget;
		final boolean heightMatch = options.outHeight / inSampleSize > heightTarget;
		if (heightTarget < 0)
		{
			return widthTarget >= 0 && widthMatch;
		}
		if (widthTarget < 0)
		{
			return heightMatch;
		}
		return widthMatch || heightMatch;
	}

	private static Bitmap rotate(Bitmap bitmapOrig, float angle, int x, int y, int width, int height)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmapOrig, x, y, width, height, matrix, true);
	}

	public static Bitmap applyExifOrientation(Bitmap bitmapOrig, String filePath, int x, int y, int width, int height)
	{
		ExifInterface exif;
		try
		{
			exif = new ExifInterface(filePath);
			// A missing tag defaults to 1. Values 6, 8 and 3 rotate by 90, 270 and 180 degrees, 2
			// mirrors horizontally and 4 vertically; any other value only cuts the region.
			final int orientation = exif.getAttributeInt("Orientation", 1);
			switch (orientation)
			{
				case 6:
					return rotate(bitmapOrig, 90, x, y, width, height);
				case 8:
					return rotate(bitmapOrig, 270, x, y, width, height);
				case 3:
					return rotate(bitmapOrig, 180, x, y, width, height);
				case 2:
					return flip(bitmapOrig, true, false, x, y, width, height);
				case 4:
					return flip(bitmapOrig, false, true, x, y, width, height);
				default:
					break;
			}
			return Bitmap.createBitmap(bitmapOrig, x, y, width, height);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Null when the file's EXIF data cannot be read.
		return null;
	}

	/**
	 * Schneidet ein {@link Bitmap} auf einen quadratischen Bereich zu,
	 * welches um den Mittelpunkt liegt.
	 * Die Seitenlänge entspricht dabei der kürzesten des Originalbildes.
	 *
	 * @param bitmap   Das Rohbild für den Zuschnitt in der Mitte
	 * @param filePath Die Datei für die korrekte Bildausrichtung
	 * @return Das Bitmap innerhalb der quadratischen Grenzen
	 */
	public static Bitmap cropCenterSquare(Bitmap bitmap, String filePath)
	{
		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();
		int min = Math.min(originalWidth, originalHeight);
		// Centers the square on the longer side: a 400x300 bitmap gives side 300 at x = 50, y = 0,
		// and an odd remainder rounds down.
		int x = (originalWidth - min) / 2;
		int y = (originalHeight - min) / 2;
		Bitmap resultBitmap = applyExifOrientation(bitmap, filePath, x, y, min, min);
		return resultBitmap;
	}

	/**
	 * Korrigiert das Bild anhand eines {@link Uri}
	 * Die neue Bitmap hat denselben Inhalt, aber die Pixel wurden neu ausgerichtet
	 *
	 * @param bitmap Bild, dass neu Ausgerichtet werden soll
	 * @param uri    Herkunft in Android-Schreibweise
	 * @return Bitmap
	 */
	private static Bitmap rotateByExif(Context context, Bitmap bitmap, Uri uri)
	{
		final int angle = readExifOrientation(context, uri);
		// -1 means the orientation could not be read
		if (angle <= 0)
		{
			// A value of zero also returns the input unchanged, so no copy is made.
			return bitmap;
		}
		final Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}
}
