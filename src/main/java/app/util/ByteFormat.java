/*
 * Formats byte counts with decimal or binary unit prefixes and converts dp values to pixels.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Hilfsklasse zum Formatieren von Bytes in Menschen verständlicher Schreibweise
 */
public final class ByteFormat
{
	public static int dpToPx(Context context, float dp)
	{
		float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		// Scales by densityDpi over the 160 dpi baseline and truncates, so 16 dp at 480 dpi gives
		// 48 px.
		return (int) (dp * (densityDpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	public static String humanReadableByteCount(long bytes, boolean si)
	{
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
		{
			return bytes + " B";
		}
		// The exponent is the whole power of the unit: 1536 with si false gives exp 1, prefix Ki
		// and output 1.5 KiB.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), prefix);
	}
}
