package com.soltavan.ikohsnetbot.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point (README): runs {@link StartScreen} in a Robolectric sandbox, the app's host here.
 * Not part of the test suite.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        // Runs StartScreen through JUnitCore outside the suite, prints each failure's stack trace,
        // and exits with status 0 on success or 1 otherwise.
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
