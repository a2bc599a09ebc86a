package com.zaldetec.kaifaban.guagua.activity.release;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelp {
	/** GET url and answer the body as UTF-8 text; a non-200 answer throws IOException. */
	public static String getRequest(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);
		try {
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + con.getResponseCode() + ": " + url);
			}
			try (InputStream in = con.getInputStream()) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					bos.write(b, 0, n);
				}
				return bos.toString("UTF-8");
			}
		} finally {
			con.disconnect();
		}
	}
}
