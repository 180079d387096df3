/*
 * Checks whether an IP is reachable by running the system ping once and timing the whole process.
 * Returns the elapsed wall time, or 9999 when the output has no reply line or the command throws,
 * wrapped in an IPTestResult.
 */
package app.net.dns;

import android.text.TextUtils;

import com.te.framework.net.dns.entity.IPTestResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * desc   : ping tester
 */
public class PingTester {

    public IPTestResult pingIp(String ip, String testUrl) {

        int latency = 9999;

        try {
            // Sends one packet with a one-byte payload and a one-second deadline.
            String pingLine = "ping -c1 -s1 -w1 " + ip;
            latency = PingUtil.pingLatency(pingLine);

        } catch (Exception e) {
            e.printStackTrace();
        }

        IPTestResult result = new IPTestResult();
        result.setIp(ip);
        // The measured latency is stored in the ttl field.
        result.setTtl(latency);

        return result;
    }

    public static class PingUtil {

        public static boolean isPingSuccess(String pingLog) {
            if (TextUtils.isEmpty(pingLog)) {
                return false;
            } else {
                // Requires "bytes from " after position 0, the line ping prints for a reply; the
                // caller lowercases the output first.
                return pingLog.indexOf("bytes from ") > 0;
            }
        }

        public static int pingLatency(String ping) throws Exception {

            String ipPingCmd = ping.trim();

            Runtime runtime = Runtime.getRuntime();

            long start = System.currentTimeMillis();

            Process process = runtime.exec(ipPingCmd);
            // The timing runs from process start to exit, so it includes the cost of launching the
            // process, not only the round trip.
            process.waitFor();

            long end = System.currentTimeMillis();

            InputStream in = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();

            String pingResult = builder.toString().toLowerCase().trim();

            if (isPingSuccess(pingResult)) {
                return (int) (end - start);
            }

            return 9999;
        }

    }

}
