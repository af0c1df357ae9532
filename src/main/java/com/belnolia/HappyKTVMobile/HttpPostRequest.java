/*
 * Sends one form-encoded POST over HttpURLConnection and, on status 200, reads the whole body as
 * UTF-8 into a field that getWebContext returns. Callers check the int result before they read
 * that field.
 */
package com.belnolia.HappyKTVMobile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form fields to a url and keeps the answer.
 */
public class HttpPostRequest {
	private String webContext = "";

	/**
	 * Returns 1 on HTTP 200, the body then in getWebContext(); 0 for another status, -1 when the
	 * request fails.
	 */
	public int requestHttp(String url, String[] keys, String[] values) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < keys.length; ++i) {
				if (i > 0)
					form.append('&');
				// Both name and value are URL-encoded, so {"uuid"} with {"a b"} becomes uuid=a+b;
				// values must be at least as long as keys, and a null value throws and ends in -1.
				form.append(URLEncoder.encode(keys[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(values[i], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return 0;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			// webContext is replaced only on success, so after a 0 or -1 the previous body is
			// still returned, or "" on a fresh object.
			webContext = body.toString("UTF-8");
			return 1;
		} catch (Exception e) {
			BaseHelper.log("HttpPostRequest", url + ": " + e);
			return -1;
		}
	}

	public String getWebContext() {
		return webContext;
	}
}
