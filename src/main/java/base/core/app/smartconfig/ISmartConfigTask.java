package base.core.app.smartconfig;

import java.util.List;

/**
 * One SmartConfig run: the phone broadcasts the home Wi-Fi's name and password, and robots
 * waiting to be set up answer with their address.
 */
public interface ISmartConfigTask {

    /**
     * Broadcasts until expectedCount robots have answered, the time is up or stop() is called.
     * Blocks, so it is run off the main thread. The list holds one result per robot that answered;
     * when none did it holds a single result that is not a success (cancelled after stop()). Null
     * when the phone could not open its sockets.
     */
    List<SmartConfigResult> executeForResults(int expectedCount);

    /**
     * Ends a running broadcast early; the run then reports a cancelled result.
     */
    void stop();
}
