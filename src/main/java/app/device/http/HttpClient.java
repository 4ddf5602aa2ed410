/*
 * Sends one HTTP request over HttpURLConnection, either a POST with a JSON body or a GET, and
 * returns the whole response body as a string. post and get keep the connection in instance fields
 * that readResponse reads and closeQuietly closes, so each instance carries one request at a time.
 * A non-success HTTP code does not throw; the caller receives the app's request_error string
 * instead.
 */
package app.device.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;

import app.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/**
 * @description HttpClient
 */
public class HttpClient {
    /**
     * Timeouts in milliseconds used by postJson and get: 25 s to connect, 20 s to read.
     */
    private static final int CONNECT_TIMEOUT = 25000;
    private static final int READ_TIMEOUT = 20000;
    private HttpURLConnection httpConn;
    private DataOutputStream output;
    private BufferedReader rd;

    /**
     * The body is written as UTF-8 only when attribute is non-empty, so an empty string still
     * sends a bodiless POST. A socket timeout here is not converted, so it reaches callers as an
     * IOException rather than a TimeoutException.
     */
    public String post(String path, String attribute, int connectTimeout, int readTimeout) throws IOException, TimeoutException {


        Logger.debug("path=" + path);
        URL url = new URL(path);
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setUseCaches(false);
        httpConn.setRequestProperty("Content-Type", "application/json");
        httpConn.setConnectTimeout(connectTimeout);
        httpConn.setReadTimeout(readTimeout);
        httpConn.setRequestMethod("POST");
        httpConn.connect();

        output = new DataOutputStream(httpConn.getOutputStream());
        if (!TextUtils.isEmpty(attribute)) {
            output.write(attribute.getBytes("UTF-8"));
        }
        output.flush();


        return readResponse();
    }

    public String postJson(String path, String json) throws IOException, TimeoutException {
        return post(path, json, CONNECT_TIMEOUT, READ_TIMEOUT);
    }

    /**
     * Gson serializes the map to JSON; a null map sends an empty body.
     */
    public String postJsonMap(String path, HashMap<String, Object> body) throws IOException, TimeoutException {
        if(body != null){
            return postJson(path,new Gson().toJson(body));
        }else {
            return  postJson(path,"");
        }

    }

    public String get(String path) throws IOException, TimeoutException {
        try {
            URL url = new URL(path);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setUseCaches(false);
            httpConn.setRequestProperty("Content-Type", "application/json");
            httpConn.setConnectTimeout(CONNECT_TIMEOUT);
            httpConn.setReadTimeout(READ_TIMEOUT);
            httpConn.setRequestMethod("GET");
            httpConn.connect();

            return readResponse();
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
    }

    private String readResponse() throws IOException {
        try {
            int responseCode = httpConn.getResponseCode();
            int contentLength = httpConn.getContentLength();
            String result = null;
            // Only codes 200 through 210 have their body read; for any other, such as 404, result
            // stays null and the request_error text is returned without an exception.
            if (200 <= responseCode && responseCode <= 210) {
                InputStream httpIn = httpConn.getInputStream();
                result = readStream(httpIn);
            } else {
                Logger.debug("request code="
                        + responseCode + " length="
                        + contentLength);
            }
            Logger.warn("请求结果：", result);
            closeQuietly();
            return result == null ? TApplication.getAppContext().getString(R.string.request_error) : result;
        } catch (IOException e) {
            // The connection is closed on this path too before the IOException is passed on.
            closeQuietly();
            throw e;
        }
    }

    /**
     * Lines are appended without separators, so a body of "{" newline "}" comes back as "{}";
     * decoding uses the platform default charset.
     */
    private String readStream(InputStream in) throws IOException {
        StringBuilder response = new StringBuilder();
        rd = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = rd.readLine()) != null) {
            response.append(line);
        }
        return response.toString();
    }

    /**
     * Close failures are ignored so cleanup never hides the result or the exception already being
     * thrown.
     */
    private void closeQuietly() {
        if (rd != null) {
            try {
                rd.close();
            } catch (IOException e) {
            }
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
            }
        }
        if (httpConn != null) {
            httpConn.disconnect();
        }
    }

}
