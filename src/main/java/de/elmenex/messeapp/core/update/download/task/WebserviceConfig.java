/*
 * Builds the download address and local file path for one webservice from a URL pattern string
 * resource and a file name. `WebserviceDownloadTask` later fills `modified` and `result` once the
 * download for this config has been checked.
 */
package de.elmenex.messeapp.core.update.download.task;

import android.os.Build;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Locale;

public class WebserviceConfig {
	public String url;
	public String localPath;
	public boolean modified;
	public DownloadResult<WebserviceType> result;

	public WebserviceConfig(int urlStringKey, String fileName) {
		String urlPattern = AppUtils.getString(urlStringKey);
		url = resolveUrl(urlPattern);
		localPath = AppUtils.getStoragePath() + "webservices/" + fileName;
	}

	/**
	 * Each placeholder is swapped in turn, and every occurrence is replaced; absent tokens leave
	 * the pattern unchanged. For example, "a?l={$deviceLang}&v=#androidversion" on an SDK 30
	 * device with a German locale becomes "a?l=de&v=30".
	 */
	private String resolveUrl(String url) {

		String deviceLang = Locale.getDefault().getLanguage();

		url = url.replace("{$server}", AppUtils.getString(R.string.stand_in_server_url));
		url = url.replace("{$topic}", AppHolder.component.getTopicManager().getTopic().getTopicId());
		url = url.replace("{$environmentKind}", AppUtils.getEnvironmentKind());
		url = url.replace("{$deviceLang}", deviceLang);
		url = url.replace("{$dataLang}", AppConfig.getInstance().getLanguageCode(deviceLang));
		url = url.replace("#androidversion", String.valueOf(Build.VERSION.SDK_INT));
		url = url.replace("#screensize", AppUtils.getScreenSize());
		url = url.replace("#screendensity", AppUtils.getScreenDensity());
		url = url.replace("#appversion", AppUtils.getAppVersion());

		return url;
	}
}
