/*
 * Measures latency by running ping three times against a host taken from a system property. It
 * finds the first output line containing "avg" and parses a whole number from it into avgLatency.
 * avgLatency stays -1 if no such line appears or any step throws.
 */
package app.speed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class PingTask implements Runnable {
    public int avgLatency;

    public PingTask(EmptyProbe probe) {
        avgLatency = -1;
    }

    @Override
    public void run() {
        java.lang.Process mProcess = null;
        BufferedReader cReader = null;
        try {
            mProcess = Runtime.getRuntime().exec("ping -c 3 " + System.getProperty("frosts.ping.host", "www.baidu.com"));
            cReader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
            String line = null;
            String avgLine = null;
            while ((line = cReader.readLine()) != null) {
                if (line.contains("avg")) {
                    avgLine = line;
                    break;
                }
            }
            if (avgLine != null) {
                // The number is cut from just after the first slash at or beyond index 20 up to
                // the next dot, so only the integer part is kept.
                int startIndex = avgLine.indexOf("/", 20) + 1;
                int endIndex = avgLine.indexOf(".", startIndex);
                int avg = Integer.parseInt(avgLine.substring(startIndex, endIndex));
                avgLatency = avg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cReader != null) cReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mProcess != null) mProcess.destroy();
        }
    }
}
