/*
 * Turns paired per-interval byte counts and millisecond durations into a KB/s estimate. byteList
 * and durationList must be set, and be index-aligned, before computeAvgSpeed runs. speed and
 * avgSpeed are volatile so another thread can read them while a tester writes.
 */
package app.speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedInfo {

    public volatile long speed = 0;
    public volatile long avgSpeed = 0;
    public long finishedBytes = 0;

    public List<Long> durationList;
    public List<Long> byteList;

    public long computeAvgSpeed() {

        long total = 0;
        long totalBytes = 0;
        long currentSpeed = -1;

        // The first third of samples is left out; with 9 samples, indices 3 to 8 are summed.
        for (int i = byteList.size() / 3; i < byteList.size(); i++) {
            totalBytes += byteList.get(i);
        }

        for (int i = (byteList.size() / 3); i < durationList.size(); i++) {
            total += durationList.get(i);
        }

        // Bytes times 1000 over milliseconds times 1024 gives KB/s: 512000 bytes in 500 ms yields
        // 1000. A zero total duration returns -1.
        currentSpeed = (total == 0) ? -1 : ((1000 * totalBytes) / (total * 1024));
        if (currentSpeed == -1) {
            return -1;
        }
        List<Long> bandwidthList = new ArrayList<>();
        for (int i = 0; i < durationList.size(); i++) {
            long duration = durationList.get(i);
            long bytes = byteList.get(i);
            if (duration > 0) {
                long bandwidth = (1000 * bytes) / (duration * 1024);
                // Only samples strictly faster than the mean and below 1.4 times it are kept; with
                // more than ten kept, the tenth-largest is returned, otherwise the mean.
                if ((bandwidth > currentSpeed) && (bandwidth < (currentSpeed * 1.4))) {
                    bandwidthList.add(bandwidth);
                }
            }
        }
        Collections.sort(bandwidthList);
        int size = bandwidthList.size();
        if (size > 10) {
            return bandwidthList.get(size - 10);
        }
        return currentSpeed;
    }

    @Override
    public String toString() {
        return "NetworkSpeedInfo{" +
                "speed=" + speed +
                ", avgSpeed=" + avgSpeed +
                ", hadFinishedBytes=" + finishedBytes +
                ", tmpDurList=" + durationList +
                ", tmpBytesList=" + byteList +
                '}';
    }
}
