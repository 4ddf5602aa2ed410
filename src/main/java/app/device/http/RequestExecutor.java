/*
 * Posts a parameter map as JSON through HttpClient and turns the reply into a ResponseBean: the
 * body must carry a resultCode of at least 1, then the given parser builds the payload and the
 * status becomes OK. Any failure keeps the bean from ResponseBean.getErrorBean and sets an info
 * text chosen by the exception type.
 */
package app.device.http;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

class RequestExecutor<T> {

    /**
     * Records a failing server code as the status, so failures keep the real code; a passing code
     * leaves the error status until the parser has succeeded too.
     */
    private void validateResult(String rawBody, ResponseBean<T> bean) throws JSONException {
        JSONObject response = new JSONObject(rawBody);
        // A missing or non-numeric resultCode reads as -100, so a body of {} fails with status
        // "-100"; resultCode 0 gives status "0".
        int resultCode = response.optInt("resultCode", -100);
        if (resultCode < 1) {
            bean.setStatus(String.valueOf(resultCode));
            // The thrown JSONException is caught by the general catch in execute, which adds the
            // data-error info while keeping the status just recorded.
            throw new JSONException("");
        }
    }

    public ResponseBean<T> execute(String url, HashMap<String, Object> params, ResponseParser<T> parser) {
        return execute(url, params, parser, false);
    }

    public ResponseBean<T> execute(String url, HashMap<String, Object> params, ResponseParser<T> parser, boolean isPost) {
        ResponseBean<T> responseBean = ResponseBean.getErrorBean();
        try {
            HttpClient httpClient = new HttpClient();
            String result = httpClient.postJsonMap(url, params);
            Logger.debug("body:"+result);
            Logger.warn("获得的结果", result);
            validateResult(result, responseBean);
            responseBean.setObject(parser.parse(result));
            // Set only after parse returns, so a parser exception leaves the error status in
            // place.
            responseBean.setStatusOK();
        } catch (IOException e) {
            responseBean.setInfo(TApplication.getAppContext().getString(R.string.request_connect_error));
        } catch (TimeoutException e) {
            responseBean.setInfo(TApplication.getAppContext().getString(R.string.request_time_out));
        } catch (Exception e) {
            responseBean.setInfo(TApplication.getAppContext().getString(R.string.request_data_error));
        }
        if (!"1".equals(responseBean.getStatus())) {
            Logger.debug("error of path:" + url);
        }
        return responseBean;
    }

    /**
     * Receives the full body after resultCode has passed; throwing JSONException yields a
     * data-error result.
     */
    public interface ResponseParser<T> {

        T parse(String result) throws JSONException;
    }

}
