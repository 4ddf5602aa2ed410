/*
 * Static logging facade with leveled entry points (verbose, debug, info, warn, error, fatal) that
 * take a message, an object and optionally a throwable. The one-argument String overloads derive a
 * tag from the call stack through getCaller and pass it on as the message of the two-argument
 * form, and d is a short alias for debug. Helpers append timestamped entries to logFile and turn a
 * throwable into its printable trace through Android's Log.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
	private static final boolean DEBUG = false;
	/**
	 * CRLF separator placed between the header lines that writeToFile writes before each entry.
	 */
	public static final String LINE_SEPARATOR = "\r\n";
	public static final boolean LOG_TO_FILE = false;
	/**
	 * Destination for writeToFile; while it is null, writing returns at once. No code in this
	 * class assigns it.
	 */
	public static File logFile;

	public static void trace(String msg, String filePath) {
	}

	public static void verbose(String msg, Object object) {
	}

	public static void verbose(String msg, Throwable t) {
	}

	public static void verbose(String msg, String object) {
	}

	public static void verbose(String msg, String object, Throwable t) {
	}

	public static void debug(String msg, String object, Throwable t) {
	}

	public static void verbose(Exception e) {
	}

	public static void verbose(Object object) {
	}

	public static void verbose(String object) {
		verbose(getCaller(), object);
	}

	public static void verbose(Object object, Throwable t) {
	}

	public static void debug(String msg, String object) {
	}

	// Short form of debug(String, String).
	public static void d(String msg, String object) {
		debug(msg, object);
	}

	public static void debug(String msg, Throwable t) {
	}

	public static void debug(Exception e) {
	}

	public static void debug(Object object) {
	}

	public static void info(Object object) {
	}

	public static void info(String object) {
		info(getCaller(), object);
	}

	public static void info(String msg, String object) {
	}

	public static void info(String msg, String object, Throwable t) {
	}

	public static void warn(Object object) {
	}

	// Routed to the fatal channel.
	public static void warn(String object) {
		fatal(getCaller(), object);
	}

	public static void warn(String msg, String object) {
	}

	/**
	 * String.valueOf turns a null object into the text "null" instead of throwing, so the String
	 * overload always receives a non-null value.
	 */
	public static void warn(String msg, Object object) {
		warn(msg, String.valueOf(object));
	}

	public static void warn(String msg, String object, Throwable t) {
	}

	public static void error(Object object) {
	}

	public static void error(String msg, String object) {
	}

	public static void error(String msg, String object, Throwable t) {
	}

	public static void fatal(String msg, String object) {
	}

	public static void fatal(String msg, String object, Throwable t) {
	}

	private static String formatWithCaller(String object) {
		// Frame 0 is getStackTrace itself, so index 5 reaches five calls further up. The class is
		// cut to its simple name, and a negative line number (unknown line) is clamped to 0,
		// giving for example "(MainActivity:0) text".
		StackTraceElement e = Thread.currentThread().getStackTrace()[5];
		String className = e.getClassName();
		className = className.substring(className.lastIndexOf('.') + 1);
		int lineNumber = e.getLineNumber();
		if (lineNumber < 0)
			lineNumber = 0;
		return "(" + className + ':' + lineNumber + ") " + object;
	}

	private static void writeToFile(String className, String methodName, String object) {
		try {
			if (logFile == null)
				return;

			// Entry layout: CRLF, timestamp, CRLF, class, CRLF, method, CRLF, then the text, and
			// finally a platform line break from newLine.
			className = LINE_SEPARATOR + timestamp() + LINE_SEPARATOR + className + LINE_SEPARATOR + methodName
					+ LINE_SEPARATOR;
			object = className + object;
			// The true flag opens the file in append mode, so entries accumulate. Closing the
			// BufferedWriter flushes it, and any IOException is swallowed so that logging never
			// throws into the caller.
			FileWriter fileWriter = new FileWriter(logFile, true);
			BufferedWriter writer = new BufferedWriter(fileWriter);
			writer.write(object);
			writer.newLine();
			writer.close();
			fileWriter.close();
		} catch (IOException e) {
		}
	}

	@SuppressLint("SimpleDateFormat")
	private static String timestamp() {
		// Month-day and 24-hour time with no year. A new formatter is made per call because
		// SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	public static void debug(String object) {
		debug(getCaller(), object);
	}

	private static String getCaller() {
		// Frame 0 is getStackTrace, 1 is getCaller and 2 is the method that called getCaller, so
		// the result depends on where this is called from. The package and any inner-class suffix
		// are stripped, so "app.ui.MainActivity$1" becomes "MainActivity".
		StackTraceElement elem = Thread.currentThread().getStackTrace()[2];
		String className = elem.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		if (className.contains("$"))
			className = className.substring(0, className.indexOf("$"));

		return className;
	}

	public static String getStackTrace(Throwable t) {
		// Delegates to Android's Log, which renders the throwable's full trace text, including its
		// causes.
		return Log.getStackTraceString(t);
	}
}
