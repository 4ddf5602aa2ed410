/*
 * Builds JSON request bodies for a device's station-connect command and sends HTTP requests to it,
 * optionally bound to a given Network. Each build method escapes every value and fills a fixed
 * template. findWifiNetwork picks a Network to pass to the request methods. Each request method
 * creates a RequestSender with its own body parser and returns that sender's ResponseBean. A null
 * Network is accepted throughout, and HttpRequester then opens an unbound connection.
 */
package app.device.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.soltavan.ikohsnetbot.model.ResponseBean;

public class DeviceConfigClient {

	public static final String httpPrefix = "http://";
	public static final String apBaseUrl = httpPrefix + "192.168.99.1";
	public static final String deviceConfigPath = "/deviceconfig/config";
	public static final String upgradeUrl = httpPrefix + "192.168.4.1/deviceupgrade/upgrade";
	public static final String deviceInfoUrl = httpPrefix + "192.168.4.1/deviceinfo";
	public static final String setWifiUrl = httpPrefix + "192.168.4.1/config?command=setwifi";

	/**
	 * Values are escaped for JSON string content and then inserted with String.format.
	 */
	private static String connectAdminTemplate = "{\"Request\":{\"Station\":{\"Connect_Station\":{\"ssid\":\"%s\",\"password\":\"%s\",\"token\":\"%s\",\"admin\":\"%s\"}}}}";
	/**
	 * Same shape as connectAdminTemplate without the admin field; each template takes its %s
	 * values in the order of the matching build method's parameters.
	 */
	private static String connectTemplate = "{\"Request\":{\"Station\":{\"Connect_Station\":{\"ssid\":\"%s\",\"password\":\"%s\",\"token\":\"%s\"}}}}";
	private static String tokenAdminTemplate = "{\"Request\":{\"Station\":{\"Connect_Station\":{\"token\":\"%s\",\"admin\":\"%s\"}}}}";

	/**
	 * Each value is escaped before formatting, so a quote in a password cannot end the JSON string
	 * early; a null argument stays null and String.format writes it as the text null inside the
	 * quotes.
	 */
	public static String buildConnectAdminJson(String ssid, String password, String token, String admin) {
		return String.format(connectAdminTemplate, escapeJson(ssid), escapeJson(password), escapeJson(token), escapeJson(admin));
	}

	public static String buildConnectJson(String ssid, String password, String token) {
		return String.format(connectTemplate, escapeJson(ssid), escapeJson(password), escapeJson(token));
	}

	public static String buildTokenAdminJson(String token, String admin) {
		return String.format(tokenAdminTemplate, escapeJson(token), escapeJson(admin));
	}

	private static String escapeJson(String s) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Returns the first network whose type is Wi-Fi. It returns null below Lollipop, when at most
	 * one network exists, when none is Wi-Fi, or when any lookup throws, for example if
	 * getNetworkInfo returns null.
	 */
	public static Network findWifiNetwork(Context context) {
		try {
			ConnectivityManager ms = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Network[] networks = ms.getAllNetworks();
				// With zero or one network there is nothing to choose between, so null is
				// returned.
				if (networks.length <= 1)
					return null;
				for (Network network : networks) {
					int targetIdentifier = ConnectivityManager.TYPE_WIFI;
					if (targetIdentifier == ms.getNetworkInfo(network).getType())
						return network;
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * The three request methods differ only in their parser and HTTP method; each call builds a
	 * fresh RequestSender, whose errors come back inside the ResponseBean rather than as
	 * exceptions.
	 */
	public ResponseBean<String> postForString(String attribute, String url, Network network) {
		RequestSender.BodyParser<String> parser = new PassThroughStringParser(this);
		RequestSender<String> sender = new RequestSender<>();
		return sender.post(url, attribute, network, parser);
	}

	public ResponseBean<Boolean> postForBoolean(String attribute, String url, Network network) {
		RequestSender.BodyParser<Boolean> parser = new TrueResultParser(this);
		RequestSender<Boolean> sender = new RequestSender<>();
		return sender.post(url, attribute, network, parser);
	}

	public ResponseBean<String> getString(String url, Network network) {
		RequestSender.BodyParser<String> parser = new ForwardStringParser(this);
		RequestSender<String> sender = new RequestSender<>();
		return sender.get(url, network, parser);
	}
}
