/*
 * A value type holding an SVG icon name and a text. Equality, hash code and string form are all
 * based on those two fields.
 */
package de.elmenex.messeapp.core.stopevents2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StopLineInfo {

	@NotNull
	private String svgIconName;

	@NotNull
	private String text;

	@NotNull
	public final String getSvgIconName() {
		return this.svgIconName;
	}

	@NotNull
	public final String getText() {
		return this.text;
	}

	@Override
	public boolean equals(@Nullable final Object other) {
		// The same reference is equal at once. Otherwise the result is equal only for another
		// StopLineInfo whose two fields both match by areEqual, which treats two nulls as equal.
		if (this != other) {
			if (other instanceof StopLineInfo) {
				final StopLineInfo stopLineInfo = (StopLineInfo) other;
				if (Intrinsics.areEqual(this.svgIconName, stopLineInfo.svgIconName) && Intrinsics.areEqual(this.text, stopLineInfo.text)) {
					return true;
				}
			}
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final String iconName = this.svgIconName;
		// Uses the usual 31-multiplier mix. For example, an icon hash of 2 and a text hash of 5
		// give 2*31+5 = 67, and a null field counts as 0.
		int result = (iconName != null ? iconName.hashCode() : 0) * 31;
		final String lineText = this.text;
		result += lineText != null ? lineText.hashCode() : 0;
		return result;
	}

	@Override
	@NotNull
	public String toString() {
		// Writes both fields in the form StopLineInfo(svgIconName=..., text=...).
		return "StopLineInfo(svgIconName=" + this.svgIconName + ", text=" + this.text + ")";
	}
}
