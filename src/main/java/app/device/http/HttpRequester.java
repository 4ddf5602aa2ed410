/*
 * Performs one blocking HTTP POST or GET with a JSON content type and returns the response body as
 * a string. post and get open a connection, bound to the given Network when that succeeds, and set
 * its timeouts. They then write and flush the body and hand off to readResponse, which reads the
 * body for success codes and substitutes fallback text otherwise. The connection and streams are
 * instance fields shared by these steps, so an instance holds one request's state; RequestSender
 * creates a new one per request.
 */
package app.device.http;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;

import app.util.CommonUtils;
import app.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeoutException;

public class HttpRequester {

	/**
	 * Set by post or get and read by readResponse; outputStream and reader are closed together by
	 * closeStreams.
	 */
	private HttpURLConnection connection;
	private DataOutputStream outputStream;
	private BufferedReader reader;

	/**
	 * Returns the body for codes 200 to 210, the localized request_error text for any other code,
	 * and an empty string if reading throws IOException. A read failure or read timeout therefore
	 * never reaches the caller. Streams are closed on both paths before returning.
	 */
	private String readResponse() throws IOException {
		String response = null;
		try {
			int responseCode = connection.getResponseCode();
			Logger.debug((Object) ("request code=" + responseCode));
			connection.getContentLength();
			if (200 <= responseCode && responseCode <= 210) {
				response = readStream(connection.getInputStream());
			}
			closeStreams();
			// Covers the non-success codes, for which no body was read.
			if (response == null)
				response = TApplication.getAppContext().getString(R.string.request_error);
		} catch (IOException e) {
			closeStreams();
			response = "";
		}
		return response;
	}

	/**
	 * The timeouts are in milliseconds, as HttpURLConnection takes them. An IOException from
	 * opening or connecting propagates, while failures while reading the response are absorbed by
	 * readResponse.
	 */
	public String post(String url, String attribute, Network network,
			int connectionTimeout, int receiveTimeout)
			throws IOException, TimeoutException {
		String attributeJson = attribute;
		// The request body may carry Wi-Fi credentials, so only the path is logged
		Logger.debug((Object) ("path=" + url));

		URL serverUrl = new URL(url);

		// Prepare a request objects
		if (network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Binding to the Network routes the request over that interface; if this throws, the
			// exception is dropped and the null check below opens an ordinary connection.
			try {
				connection = (HttpURLConnection) network.openConnection(serverUrl);
			} catch (Exception ignored) {
			}
		}
		if (connection == null) {
			connection = (HttpURLConnection) serverUrl.openConnection();
		}

		// Request properties must be set before connect(), because HttpURLConnection rejects them
		// once connected.
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setConnectTimeout(connectionTimeout);
		connection.setReadTimeout(receiveTimeout);
		connection.setRequestMethod("POST");

		connection.connect();

		outputStream = new DataOutputStream(connection.getOutputStream());

		// An empty or null body writes nothing, though the output stream is still opened and
		// flushed.
		if (!TextUtils.isEmpty(attributeJson)) {
			// Encoded explicitly as UTF-8, so non-ASCII characters in values such as the SSID do
			// not depend on the platform default charset.
			outputStream.write(attributeJson.getBytes("UTF-8"));
		}

		outputStream.flush();

		return readResponse();
	}

	/**
	 * Follows the same steps as post, except for the request method and the absence of a body.
	 */
	public String get(String url, Network network, int connectionTimeout,
			int receiveTimeout) throws IOException, TimeoutException {
		Logger.debug((Object) ("get path=" + url));

		URL serverUrl = new URL(url);
		// Prepare a request object

		if (network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				connection = (HttpURLConnection) network.openConnection(serverUrl);
			} catch (Exception ignored) {
			}
		}
		if (connection == null) {
			connection = (HttpURLConnection) serverUrl.openConnection();
		}

		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setConnectTimeout(connectionTimeout);
		connection.setReadTimeout(receiveTimeout);
		connection.setRequestMethod("GET");

		connection.connect();
		outputStream = new DataOutputStream(connection.getOutputStream());

		outputStream.flush();

		return readResponse();
	}

	/**
	 * readLine drops line terminators, so a body of a, newline, b comes back as "ab". The reader
	 * is kept in a field so closeStreams can close it, and InputStreamReader decodes with the
	 * platform default charset.
	 */
	private String readStream(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		reader = new BufferedReader(new InputStreamReader(in));
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		return sb.toString();
	}

	private void closeStreams() {
		CommonUtils.closeQuietly(reader, outputStream);
	}
}
