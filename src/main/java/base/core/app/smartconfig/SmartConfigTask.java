/*
 * Runs one SmartConfig round on the calling thread. It opens a listener on PHONE_PORT and a
 * broadcast sender, then alternates sending the settings datagram and listening for answers. This
 * goes on until enough robots reply, TIMEOUT_MS passes or stop() is called from another thread.
 * The run and stop() share the cancelled flag and both sockets, and opening and closing the
 * sockets lock the task, so stop() cannot fall between them. Answers are kept once per source
 * address, in arrival order.
 */
package base.core.app.smartconfig;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.soltavan.ikohsnetbot.configs.HostSetting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SmartConfig sender. While the phone is on the home Wi-Fi it broadcasts that network's name,
 * BSSID and password as UDP datagrams; a robot in set-up mode picks them up, joins the network and
 * answers the phone with a datagram from its new address.
 * <p>
 * Datagram to robots, sent to the Wi-Fi's broadcast address, port {@link #ROBOT_PORT}, every
 * {@link #SEND_INTERVAL_MS}: the ASCII magic {@code SCFG}, a version byte (1), then the name,
 * the BSSID text and the password, each as one length byte and its UTF-8 bytes (Wi-Fi limits
 * them to 32, 17 and 64 bytes). Answer from a robot, to port {@link #PHONE_PORT}: the magic
 * {@code SCOK} followed by the robot's id in UTF-8 (may be empty). Its source address is the
 * robot's address. The address setting (HostSetting) may point udp://that-address:port elsewhere.
 */
public class SmartConfigTask implements ISmartConfigTask {

    public static final int ROBOT_PORT = 37020;
    public static final int PHONE_PORT = 37021;
    /** How long robots are waited for before the run reports that none answered. */
    public static final long TIMEOUT_MS = 45000L;
    static final long SEND_INTERVAL_MS = 100L;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] SEND_MAGIC = {'S', 'C', 'F', 'G'};
    private static final byte[] ANSWER_MAGIC = {'S', 'C', 'O', 'K'};
    private static final int VERSION = 1;

    private final String ssid;
    private final String bssid;
    private final String password;
    private final Context context;

    /**
     * Written by stop() on another thread and polled by both loops, hence volatile.
     */
    private volatile boolean cancelled = false;
    /**
     * Both sockets are set under the task's lock and nulled by closeSockets. The run works on
     * local copies, so a null written by stop() never reaches it mid-call.
     */
    private DatagramSocket sendSocket;
    private DatagramSocket answerSocket;

    public SmartConfigTask(String ssid, String bssid, String password, Context context) {
        // Null settings become empty strings, which buildPayload encodes as zero-length fields.
        this.ssid = ssid == null ? "" : ssid;
        this.bssid = bssid == null ? "" : bssid;
        this.password = password == null ? "" : password;
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public List<SmartConfigResult> executeForResults(int expectedCount) {
        // Zero or a negative count is treated as 1, so the run always waits for at least one
        // robot.
        int wanted = Math.max(1, expectedCount);
        // Robots by address, in the order they answered; one robot answers many times.
        Map<String, SmartConfigResult> found = new LinkedHashMap<String, SmartConfigResult>();
        DatagramSocket sender;
        DatagramSocket listener;
        try {
            synchronized (this) {
                // A stop() that came before the sockets opened ends the run here, with nothing
                // sent.
                if (cancelled) {
                    return single(SmartConfigResult.none(true));
                }
                // Created unbound, so reuse-address can be set before binding to PHONE_PORT; a new
                // run can then bind while an old socket on that port lingers.
                answerSocket = new DatagramSocket(null);
                answerSocket.setReuseAddress(true);
                answerSocket.bind(new InetSocketAddress(PHONE_PORT));
                sendSocket = new DatagramSocket();
                sendSocket.setBroadcast(true);
                // stop() closes these from another thread, which ends the blocking calls below.
                sender = sendSocket;
                listener = answerSocket;
            }
        } catch (IOException e) {
            // Releases whichever socket opened before the failure; the null tells the caller the
            // phone could not listen or send.
            closeSockets();
            return null;
        }

        byte[] payload = buildPayload();
        // The broadcast target goes through HostSetting.url and is parsed back for host and port.
        URI to = URI.create(HostSetting.url("udp://" + broadcastAddress().getHostAddress() + ":" + ROBOT_PORT));
        InetSocketAddress target = new InetSocketAddress(to.getHost(), to.getPort());
        // Holds the 4-byte magic plus the robot id; a longer datagram is cut to the buffer.
        byte[] buffer = new byte[256];
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (!cancelled && found.size() < wanted && System.currentTimeMillis() < deadline) {
                try {
                    sender.send(new DatagramPacket(payload, payload.length, target));
                } catch (IOException e) {
                    // No route yet (Wi-Fi still coming up): the next round tries again.
                }
                long nextSend = System.currentTimeMillis() + SEND_INTERVAL_MS;
                // Listens only until nextSend. E.g. an answer at 30 ms leaves a 70 ms timeout for
                // the next receive, and with no time left the outer loop sends again.
                while (!cancelled && found.size() < wanted) {
                    long wait = nextSend - System.currentTimeMillis();
                    if (wait <= 0) {
                        break;
                    }
                    DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                    try {
                        // wait is at least 1 here; a socket timeout of 0 would mean waiting
                        // forever.
                        listener.setSoTimeout((int) wait);
                        listener.receive(answer);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    String deviceId = parseAnswer(answer);
                    if (deviceId != null) {
                        String key = answer.getAddress().getHostAddress();
                        // A robot keeps answering while broadcasts continue; only its first answer
                        // is kept, with the id seen then.
                        if (!found.containsKey(key)) {
                            found.put(key, SmartConfigResult.found(answer.getAddress(), deviceId));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // The sockets were closed by stop(), or the network went away.
        } finally {
            closeSockets();
        }

        if (!found.isEmpty()) {
            return new ArrayList<SmartConfigResult>(found.values());
        }
        return single(SmartConfigResult.none(cancelled));
    }

    @Override
    public void stop() {
        cancelled = true;
        closeSockets();
    }

    /**
     * Each socket is closed once and nulled, so stop() and the run's finally block may both call
     * this.
     */
    private synchronized void closeSockets() {
        if (sendSocket != null) {
            sendSocket.close();
            sendSocket = null;
        }
        if (answerSocket != null) {
            answerSocket.close();
            answerSocket = null;
        }
    }

    private byte[] buildPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SEND_MAGIC, 0, SEND_MAGIC.length);
        out.write(VERSION);
        writeField(out, ssid);
        writeField(out, bssid);
        writeField(out, password);
        return out.toByteArray();
    }

    private static void writeField(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(UTF8);
        // The length prefix is a single byte, so longer text is cut at 255 bytes.
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }

    /**
     * The robot id carried by a robot's answer, or null when the datagram is not one.
     */
    static String parseAnswer(DatagramPacket packet) {
        byte[] data = packet.getData();
        int offset = packet.getOffset();
        int length = packet.getLength();
        // Datagrams shorter than the magic, or starting with other bytes, give null; "SCOK" alone
        // gives an empty id.
        if (length < ANSWER_MAGIC.length) {
            return null;
        }
        for (int i = 0; i < ANSWER_MAGIC.length; i++) {
            if (data[offset + i] != ANSWER_MAGIC[i]) {
                return null;
            }
        }
        // Reads only the packet's offset and length, so bytes left in the reused buffer by an
        // earlier longer answer are ignored; trim drops surrounding whitespace.
        return new String(data, offset + ANSWER_MAGIC.length, length - ANSWER_MAGIC.length, UTF8).trim();
    }

    /**
     * The Wi-Fi subnet's broadcast address from its DHCP lease, else 255.255.255.255.
     */
    private InetAddress broadcastAddress() {
        try {
            if (context != null) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
                if (dhcp != null && dhcp.ipAddress != 0 && dhcp.netmask != 0) {
                    int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
                    // DhcpInfo keeps addresses with the first octet in the lowest byte.
                    byte[] quads = new byte[4];
                    for (int k = 0; k < 4; k++) {
                        // Shifting by 0, 8, 16 and 24 puts the first octet in quads[0]; the mask
                        // drops the sign bits of the arithmetic shift.
                        quads[k] = (byte) ((broadcast >> (k * 8)) & 0xFF);
                    }
                    return InetAddress.getByAddress(quads);
                }
            }
            return InetAddress.getByName("255.255.255.255");
        } catch (IOException e) {
            try {
                return InetAddress.getByAddress(new byte[]{(byte) 255, (byte) 255, (byte) 255, (byte) 255});
            } catch (IOException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
    }

    private static List<SmartConfigResult> single(SmartConfigResult result) {
        List<SmartConfigResult> list = new ArrayList<SmartConfigResult>();
        list.add(result);
        return list;
    }
}
