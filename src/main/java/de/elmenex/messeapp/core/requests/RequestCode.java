package de.elmenex.messeapp.core.requests;

/**
 * These request codes are for internal features
 * that start an activity and expect a result
 */
public enum RequestCode
{
	// @formatter:off
	UNDEFINED(0),
	CORE_MAIN_ACTIVITY_REQUEST_CODE(1),
	START_SPONSOR_SPLASH_ACTIVITY_REQUEST_CODE(2),
	CALENDAR_REQUEST_CODE(3),
	/**
	 * Codes are not in declaration order; each must stay unique or fromCode returns the first
	 * match.
	 */
	ADD_CONTACT_REQUEST_CODE(6),
	DEFAULT_PERMISSION_REQUEST_CODE(4),
	MATCH_PROFILE(5),
	DASHBOARD_ACTIVIY_REQUEST_CODE(7),
	ROUTING_GATE_PICKER_ACTIVIY(8),
	MATCH_CONNECTION(9),
	MATCH_PROFILE_PICTURE(10),
	MATCH_PROFILE_INTERESTS(11);

	// @formatter:on

	public final int code;

	RequestCode(int code)
	{
		this.code = code;
	}

	/**
	 * Linear scan; unknown codes map to UNDEFINED rather than null.
	 */
	public static RequestCode fromCode(int code)
	{
		for (RequestCode requestCode : values())
		{
			if (requestCode.code == code)
			{
				return requestCode;
			}
		}
		return UNDEFINED;
	}
}
