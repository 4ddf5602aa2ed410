/*
 * Runs one request through a new HttpRequester with 3000 ms connect and read timeouts. It passes
 * the body to a caller-supplied BodyParser and wraps the outcome in a ResponseBean. post and get
 * differ only in which HttpRequester method they call. Every exception is caught, so callers check
 * the bean's status instead of handling exceptions.
 */
package app.device.http;

import android.net.Network;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

class RequestSender <T> {

	/**
	 * Turns the raw body into the result object; throwing here marks the request as a data error.
	 */
	public interface BodyParser <T> {
		T parse(String body) throws JSONException;
	}

	public ResponseBean<T> post(String url, String attribute,
	                            Network network, RequestSender.BodyParser<T> bodyParser) {

		// Starts as an error bean. setStatusOK is reached only when both the request and the parse
		// succeed, so any exception leaves the error status in place.
		ResponseBean<T> result = ResponseBean.getErrorBean();
		String tempInfo;
		T object;
		try {
			HttpRequester model = new HttpRequester();

			tempInfo = model.post(url, attribute, network, 3000, 3000);

			Logger.debug((Object) ("body:"+tempInfo));
			// The raw body is stored first; if parsing then fails, the catch below replaces it
			// with the request_data_error text.
			result.setInfo(tempInfo);

			object = bodyParser.parse(tempInfo);

			result.setObject(object);
			result.setStatusOK();
		} catch (IOException ex) {
			// Reached when opening or connecting fails, since readResponse absorbs read errors
			// itself.
			String tempStr = TApplication.getAppContext().getString(R.string.request_connect_error);
			result.setInfo(tempStr);
		} catch (TimeoutException ex) {
			String tempStr = TApplication.getAppContext().getString(R.string.request_time_out);
			result.setInfo(tempStr);
		} catch (Exception e) {
			// Catches parser failures such as JSONException and any runtime exception raised
			// during the request.
			String tempStr = TApplication.getAppContext().getString(R.string.request_data_error);
			result.setInfo(tempStr);
		}
		return result;
	}

	/**
	 * Same flow as post, using a GET without a body.
	 */
	public ResponseBean<T> get(String url,
	                           Network network, RequestSender.BodyParser<T> bodyParser) {
		ResponseBean<T> result = ResponseBean.getErrorBean();
		String tempInfo;
		T object;
		try {
			HttpRequester model = new HttpRequester();
			tempInfo = model.get(url, network, 3000, 3000);

			Logger.debug((Object) ("body:"+tempInfo));
			result.setInfo(tempInfo);

			object = bodyParser.parse(tempInfo);

			result.setObject(object);
			result.setStatusOK();
		} catch (IOException ex) {
			String tempStr = TApplication.getAppContext().getString(R.string.request_connect_error);
			result.setInfo(tempStr);
		} catch (TimeoutException ex) {
			String tempStr = TApplication.getAppContext().getString(R.string.request_time_out);
			result.setInfo(tempStr);
		} catch (Exception e) {
			String tempStr = TApplication.getAppContext().getString(R.string.request_data_error);
			result.setInfo(tempStr);
		}
		return result;
	}

}
