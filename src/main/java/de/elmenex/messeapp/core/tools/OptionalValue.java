/*
 * Holds either one non-null value or nothing. Every empty instance is the shared EMPTY object, of
 * rejects null, and ofNullable turns null into empty.
 */
package de.elmenex.messeapp.core.tools;

import java.util.NoSuchElementException;

public final class OptionalValue<T> {
	private final T value;
	/**
	 * Returned by every empty() call; the unchecked cast there cannot fail at use because an empty
	 * instance holds no T.
	 */
	private static final OptionalValue<?> EMPTY = new OptionalValue<>();

	private OptionalValue() {
		this.value = null;
	}

	public static <T> OptionalValue<T> empty() {
		@SuppressWarnings("unchecked")
		final OptionalValue<T> t = (OptionalValue<T>) EMPTY;
		return t;
	}

	private OptionalValue(T value) {
		this.value = requireNonNull(value);
	}

	private <E> E requireNonNull(E anotherValue) {
		if (anotherValue == null) {
			// Throwing null raises a NullPointerException, so of(null) fails while constructing.
			throw null;
		} else {
			return anotherValue;
		}
	}

	public static <T> OptionalValue<T> of(T value) {
		return new OptionalValue<>(value);
	}

	public static <T> OptionalValue<T> ofNullable(T value) {
		return value == null
				? empty()
				: of(value);
	}

	public T get() {
		if (value == null) {
			throw new NoSuchElementException(
					"No value present"
			);
		}
		return value;
	}

	public boolean isPresent() {
		return value != null;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof OptionalValue<?>)) {
			return false;
		}

		final OptionalValue<?> other = (OptionalValue<?>) o;
		// The identity test covers two empty values (null == null); otherwise equality uses the
		// held value's equals.
		return this.value == other.value
				|| (this.value != null && this.value.equals(other.value));
	}

	@Override
	public int hashCode() {
		return value != null
				? value.hashCode()
				: 0;
	}

	@Override
	public String toString() {
		return value != null
				? String.format("Optional[%s]", value)
				: "Optional.empty";
	}
}
