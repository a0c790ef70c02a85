package de.elmenex.messeapp.core.events;

import android.content.Intent;

import de.elmenex.messeapp.core.requests.RequestCode;

/**
 * On StartActivityForResult requests we send back the original request code and result code
 */
public class RequestResult
{
	/**
	 * Request code already mapped from its int form; unknown codes appear as UNDEFINED.
	 */
	public final RequestCode requestCode;

	public final int resultCode;

	/**
	 * Result intent, possibly null.
	 */
	public final Intent data;

	public RequestResult(RequestCode requestCode, int resultCode, Intent data)
	{
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}
}
