/*
 * A process-wide singleton that keeps robots in a copy-on-write list and looks them up by thing
 * name, creating an entry the first time a name is asked for. Lookup and creation are
 * synchronized, so two threads asking for the same new name get one shared RobotInfo. Readers can
 * iterate the list without locking.
 */
package app.robot;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-memory list of the signed-in user's robots, one RobotInfo per thing, shared by the home
 * list, the control screens and the shadow updates (which change the RobotInfo in place). The list
 * is safe to read while another thread changes it.
 */
public final class RobotManager {
    private static RobotManager instance;
    private final List<RobotInfo> robots = new CopyOnWriteArrayList<>();

    private RobotManager() {
    }

    public static synchronized RobotManager getInstance() {
        if (instance == null) {
            instance = new RobotManager();
        }
        return instance;
    }

    /**
     * The robot with this thing name. A thing not in the list yet (one just bound or shared to the
     * user, whose attributes and shadow are being read) is added as a new AWS robot whose chat
     * contact is the thing name; null only for an empty name.
     */
    public synchronized RobotInfo getRobot(String thingName) {
        // Null and empty names return before the search, so no entry with an empty name is ever
        // created.
        if (TextUtils.isEmpty(thingName)) return null;
        // A linear scan that matches by exact, case-sensitive equality of the thing name.
        for (RobotInfo robot : robots) {
            if (thingName.equals(robot.getThing_Name())) {
                return robot;
            }
        }
        RobotInfo robot = new RobotInfo(new Contact(thingName));
        robot.setThing_Name(thingName);
        robot.setIsAwsRobot(true);
        // The robot is added only after the search fails and while the lock is still held, which
        // keeps one RobotInfo per name.
        robots.add(robot);
        return robot;
    }

    public RobotInfo getRobotByName(String thingName) {
        return getRobot(thingName);
    }

    /**
     * The live list (the home screen shows and reorders it); it is empty, never null, before the
     * robots are loaded.
     */
    public List<RobotInfo> getRobots() {
        return robots;
    }

    /**
     * The robots a user can pick from when asking for help: a copy of the list.
     */
    public List<RobotInfo> getSearchResults() {
        // Later adds and removes don't show in the returned copy, but the RobotInfo objects inside
        // it are the same shared instances.
        return new ArrayList<>(robots);
    }
}
