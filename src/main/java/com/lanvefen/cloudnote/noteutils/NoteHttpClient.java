/*
 * Implements the update library's HTTP interface. Each call starts a new thread that encodes
 * params as a URL-encoded form, sends it as a GET query or a POST body, and hands the reply text
 * or the IOException to the callback on that thread, not the main thread.
 */
package com.lanvefen.cloudnote.noteutils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** The HTTP service of the update check: asks the update address on a background thread. */
public class NoteHttpClient implements IUpdateHttpService {

	@Override
	public void asyncGet(final String url, final Map<String, Object> params, final Callback callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String query = encode(params);
					HttpURLConnection connection = (HttpURLConnection) new URL(
							query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query).openConnection();
					connection.setConnectTimeout(20000);
					connection.setReadTimeout(20000);
					callBack.onSuccess(HttpUtils.readStreamToString(connection.getInputStream()));
				} catch (IOException e) {
					callBack.onError(e);
				}
			}
		}).start();
	}

	@Override
	public void asyncPost(final String url, final Map<String, Object> params, final Callback callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					callBack.onSuccess(HttpUtils.post(url, encode(params)));
				} catch (IOException e) {
					callBack.onError(e);
				}
			}
		}).start();
	}

	private static String encode(Map<String, Object> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Pairs follow the map's iteration order, and a null value becomes the text "null".
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		return form.toString();
	}
}
