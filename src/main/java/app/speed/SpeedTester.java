/*
 * Measures download throughput by opening a socket to the host of a URL from a system property,
 * sending a minimal HTTP GET and timing the reads of the response. Each interval's bytes and
 * milliseconds go into info, which may also update info.speed, and after each attempt
 * computeAvgSpeed fills avgSpeed. Up to retryCount attempts run. A size or time limit sets
 * limitReached and ends the run, and the public stopped flag also ends it.
 */
package app.speed;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;

public class SpeedTester implements Runnable {

    public boolean stopped = false;
    public boolean limitReached = false;
    public int retryCount = 3;//重试次数
    public SpeedInfo info = new SpeedInfo();

    @Override
    public void run() {

        // The info fields are reset once per run, not per attempt, so samples and finishedBytes
        // accumulate across retries.
        info.speed = 0;
        info.avgSpeed = 0;
        info.finishedBytes = 0;
        info.durationList = new ArrayList();
        info.byteList = new ArrayList();

        // Both flags are cleared here, so a stop set before run starts has no effect.
        stopped = false;
        limitReached = false;
        for (int i = 0; i < retryCount; i++) {
            if (stopped) {
                return;
            }
            if (limitReached) {
                return;
            }
            Socket socket = null;
            BufferedWriter writer = null;
            InputStream inputStream = null;
            try {
                InetSocketAddress socketAddress = null;

                String link = System.getProperty("frosts.speed.url", "http://static.iqiyi.com/ext/common/IQIYIsetup_appstore.exe");

                URL url = new URL(link);
                String hostName = url.getHost();

                // getPort returns -1 when the URL names no port; port 80 is then used.
                socketAddress = new InetSocketAddress(hostName, url.getPort() == -1 ? 80 : url.getPort());
                socket = new Socket();
                // Connect and each read time out after 5000 ms; a timeout throws, is printed in
                // the catch and the loop moves to the next attempt.
                socket.connect(socketAddress, 5000);

                socket.setReceiveBufferSize(4096000);

                socket.setSoTimeout(5000);
                writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                writer.write("GET " + link + " HTTP/1.1\r\n");

                writer.write("Host: " + hostName + "\r\n");

                // Asking the server to close lets read return -1 once the body ends, which ends
                // the read loop.
                writer.write("Connection: close \r\n");

                writer.write("User-Agent: Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0 \r\n");

                writer.write("\r\n");

                writer.flush();
                inputStream = socket.getInputStream();
                long beginTime = System.currentTimeMillis();

                byte[] recvBytes = new byte[10240];
                long currentTime = beginTime;
                long lastIntervalTime = currentTime;
                long totalBytesForSpeed = 0;
                long maxInterval = 0;
                int readTimes = 0;
                int bytesRead = 0;
                boolean limitStarted = false;
                while ((bytesRead = inputStream.read(recvBytes)) != -1 && !stopped && !limitReached) {
                    currentTime = System.currentTimeMillis();
                    readTimes++;
                    totalBytesForSpeed += bytesRead;
                    info.finishedBytes += bytesRead;
                    // 每 100KB 或 20 次读取记录一次区间速度
                    if (totalBytesForSpeed >= 1024 * 100 || readTimes > 20) {
                        long interval = currentTime - lastIntervalTime;
                        if (interval > 0) {
                            info.byteList.add(Long.valueOf(totalBytesForSpeed));
                            info.durationList.add(interval);
                            // speed changes only when this interval is at least a tenth of the
                            // interval that last changed it: after a 400 ms one, a 30 ms interval
                            // is still stored but leaves speed as it is.
                            if (maxInterval <= 0 || interval >= (maxInterval / 10)) {
                                info.speed = (1000 * totalBytesForSpeed) / (interval * 1024);
                                maxInterval = interval;
                            }
                        }

                        lastIntervalTime = currentTime;
                        readTimes = 0;
                        totalBytesForSpeed = 0;
                    }

                    // Checked once, at the first read past 4 MB in total: if that took more than 8
                    // whole seconds, the test ends.
                    if (!limitStarted && info.finishedBytes > 1024 * 1024 * 4) {
                        limitStarted = true;
                        long timeCost = (currentTime - beginTime) / 1000;
                        if (timeCost > 8) {
                            limitReached = true;
                            break;
                        }
                    }

                    // Because finishedBytes spans all attempts, this 100 MB cap counts bytes from
                    // earlier attempts too.
                    if (info.finishedBytes > 1024 * 1024 * 100) {
                        limitReached = true;
                        break;
                    }

                    // Integer seconds: 10999 ms gives 10, which is not over the limit.
                    long timeCost = (currentTime - beginTime) / 1000;
                    if (timeCost > 10) {
                        limitReached = true;
                        break;
                    }

                    if (!stopped) {
                        continue;
                    }
                    break;

                }

                currentTime = System.currentTimeMillis();

                long timeCost = currentTime - beginTime;
                // At least 1 KB is needed for an estimate; a -1 result keeps the earlier avgSpeed.
                if (info.finishedBytes >= 1024 && timeCost > 0) {
                    long avg = info.computeAvgSpeed();
                    if (avg != -1) {
                        info.avgSpeed = avg;
                    }
                }

                // A normal finish closes the streams and moves to the next attempt; the finally
                // block then closes them again.
                inputStream.close();
                writer.close();
                socket.close();
                continue;
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (writer != null) {
                        writer.close();
                    }
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
        }

    }
}
