package de.elmenex.messeapp.core.update.ticket;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a one-argument function l as an androidx Function so it can be passed to
 * DownloadFilesTask.
 */
final class LambdaFunctionAdapter implements Function {

	private final Function1 callback;

	LambdaFunctionAdapter(Function1 callback) {
		this.callback = callback;
	}

	/**
	 * Defines a function mapping the {@code input} to output type O.
	 *
	 * @param input The {@code Object} to be mapped.
	 * @return The mapped {@code Object} of input.
	 */
	@Override
	public final Object apply(Object input) {
		Object result = callback.invoke(input);
		return result;
	}
}
