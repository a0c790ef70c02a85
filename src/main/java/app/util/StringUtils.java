package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;

import java.text.Normalizer;
import java.util.Locale;

public final class StringUtils
{
	/**
	 * Returns the first argument that is not null or whitespace only, else "".
	 */
	public static String firstNonEmpty(String... strings)
	{
		if (strings == null)
		{
			return "";
		}
		for (String string : strings)
		{
			if (!isBlank(string))
			{
				return string;
			}
		}
		return "";
	}

	public static String format(String pattern, Object... args)
	{
		// A fixed locale keeps number formatting the same on every device.
		return String.format(Locale.CANADA, pattern, args);
	}

	public static String getString2(Context c, int stringId)
	{
		Resources resources = c.getResources();
		return resources.getString(stringId);
	}

	public static boolean isBlank(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	public static String fromHtmlToText(String s)
	{
		if (s == null)
		{
			return null;
		}

		// Convert real and escaped line breaks to HTML breaks
		s = s.replace("\n", "<br>").replace("\\n", "<br>");

		// Replace line breaks followed by indentation
		s = s.replaceAll("\n[ \\t]+", "<br>");

		// Trim leading and trailing spaces or tabs
		s = s.replaceAll("^[ \\t]+|[ \\t]+$", "");

		// Transform html
		s = Html.fromHtml(s).toString();

		return s;
	}

	/**
	 * Removed Umlaute und andere nicht ASCII Character
	 * Format -> {@link Normalizer.Form#NFD}
	 */
	public static String stripAccents(String s)
	{
		// Decomposition splits accented letters into base letter plus mark, and the mark is then
		// dropped: "ü" becomes "u". Other non-ASCII characters are removed entirely.
		s = Normalizer.normalize(s, Normalizer.Form.NFD);
		s = s.replaceAll("[^\\p{ASCII}]", "");
		return s;
	}

	/**
	 * Null input gives null; input without the prefix is returned unchanged.
	 */
	public static String removePrefix(String prefix, String input)
	{
		if (input == null)
		{
			return null;
		}
		if (!input.startsWith(prefix))
		{
			return input;
		}
		String subPath = input.substring(prefix.length());
		return subPath;
	}

	public static String toLowerCaseCanada(String s)
	{
		return s == null ? null : s.toLowerCase(Locale.CANADA);
	}
}
