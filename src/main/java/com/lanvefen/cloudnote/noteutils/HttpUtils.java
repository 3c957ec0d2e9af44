/*
 * Sends a form body over HttpURLConnection and returns the reply as UTF-8 text; post chains
 * openStream and readStreamToString, and the latter closes the stream.
 */
package com.lanvefen.cloudnote.noteutils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a form (or any text body) to a URL and reads the reply. */
public class HttpUtils {

	public static BufferedInputStream openStream(String url, String params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 20-second limits apply to connecting and to each read.
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(20000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The request body is written and closed before the response is requested.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(params.getBytes("UTF-8"));
		}
		// The caller must close this stream, as readStreamToString does; HttpURLConnection throws
		// here for error statuses such as 404.
		return new BufferedInputStream(connection.getInputStream());
	}

	public static String readStreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	public static String post(String url, String postData) throws IOException {
		return readStreamToString(openStream(url, postData));
	}
}
