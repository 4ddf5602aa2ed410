package standin;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.configs.HostSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.backend.MakerBackend;
import standin.robot.MapSocketServer;
import standin.robot.RobotStandIn;

/**
 * STAND-IN host part, not part of the app: what a test or the start runner calls to bring up the
 * servers the app talks to on this machine and point the app at them. {@link #start()}
 * <ul>
 * <li>starts the maker's back end ({@link MakerBackend}) and the map WebSocket
 * ({@link MapSocketServer}) on 127.0.0.1, free ports;</li>
 * <li>points the ServerUrls hosts at the back end through the app's one address setting
 * ({@link HostSetting});</li>
 * <li>tells the AWS stand-in's cloud ({@link Cloud}) the device set-up page, the device register
 * URL and the map WebSocket URL it hands out.</li>
 * </ul>
 * {@link #addRobot} powers on a robot ({@link RobotStandIn}) and points the robot access-point
 * addresses 192.168.4.1 and 192.168.99.1 at it (the phone is on that robot's access point), the
 * SmartConfig broadcast (255.255.255.255) at its SmartConfig socket, and its home-network address
 * 127.0.0.1 (the port-less URLs quick config builds from the robot's answer) at its local API.
 * {@link #stop()} stops everything and puts the address setting back to the code's addresses.
 * Call {@code Cloud.reset()} before start() when a fresh cloud is wanted.
 */
public final class StandIns {

    public final MakerBackend backend;
    public final MapSocketServer maps;
    private final List<RobotStandIn> robots = new ArrayList<>();

    private StandIns(MakerBackend backend, MapSocketServer maps) {
        this.backend = backend;
        this.maps = maps;
    }

    public static StandIns start() throws IOException {
        MakerBackend backend = MakerBackend.start();
        MapSocketServer maps = MapSocketServer.start();
        backend.pointAppHere();
        Cloud.get().setServiceUrls(backend.origin() + "/deploy/index.html", backend.origin() + "/prod/Thing_Register");
        Cloud.get().setMapSocketUrl(maps.url());
        return new StandIns(backend, maps);
    }

    /** Powers on a robot (firmware 3.6.8) whose access point the phone is on. */
    public RobotStandIn addRobot(String thingName, String subType) throws IOException {
        return addRobot(thingName, subType, MakerBackend.LATEST_FIRMWARE);
    }

    public RobotStandIn addRobot(String thingName, String subType, String firmwareVersion) throws IOException {
        RobotStandIn robot = RobotStandIn.start(thingName, subType, firmwareVersion, maps);
        robots.add(robot);
        HostSetting.point("192.168.4.1", robot.origin());
        HostSetting.point("192.168.99.1", robot.origin());
        HostSetting.point("255.255.255.255", robot.smartConfigOrigin());
        HostSetting.point("127.0.0.1", robot.origin());
        return robot;
    }

    public void stop() {
        for (RobotStandIn robot : robots) robot.stop();
        maps.stop();
        backend.stop();
        HostSetting.clear();
    }
}
