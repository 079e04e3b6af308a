package app.speedtest.task;

import app.speed.Indexes;
import app.speed.PingTask;
import app.speed.SpeedTester;

import OooO0o.OooO00o.OooO0OO;
import OooO0o.OooO00o.OooO0o_2;
import OooO0o.OooO00o.OooOOO0.OooO00o;

import OooO0o0.OooOOOO.o00Oo0;
import OooO0o0.OooOOOO.o0O0O00;

public class SpeedTestTask extends o0O0O00 {
    public Indexes message = new Indexes();
    public o00Oo0<Indexes> publisher = new o00Oo0<>();
    public volatile boolean cancelled;
    public SpeedTester speedMeter = new SpeedTester();

    /**
     * Flags and index are reset first, so the same task can be started again after a cancelled
     * run.
     */
    public void runSpeedTest() {
        cancelled = false;
        speedMeter.stopped = false;
        message.index = -1;
        // 子线程中去执行下载操作
        //定义被观察者
        OooO0OO<Integer> observable = new OooO0OO<Integer>() {


            @Override
            public void OooO00o(OooO0o.OooO00o.OooO0O0<Integer> emitter) throws InterruptedException {
                int ping = -1;

                // The same message object is changed and passed again at every stage; index 2 to 6
                // marks the stage.
                message.index = 2;
                publisher.OooO(message);
                try {
                    PingTask pingTask = new PingTask(null);
                    Thread pingThread = new Thread(pingTask);
                    pingThread.start();
                    // Waits at most five seconds, then reads avgLatency as it stands; ping stays
                    // -1 only if this step throws.
                    pingThread.join(5000);
                    ping = pingTask.avgLatency;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Thread.sleep(1000);
                // cancelled is volatile and checked after each wait, so a cancel stops the
                // sequence before its next stage.
                if (cancelled) return;

                message.index = 3;
                message.count = ping;
                publisher.OooO(message);

                Thread.sleep(1000);

                message.index = 4;
                publisher.OooO(message);

                Thread dlThread = new Thread(speedMeter);
                dlThread.start();
                Thread.sleep(1000);
                if (cancelled) return;

                // Reports the current speed every 600 ms until the download thread ends; the cast
                // drops any fraction.
                while (dlThread.isAlive()) {
                    if (cancelled) return;
                    message.index = 5;
                    message.count = (int) speedMeter.info.currentSpeed;
                    publisher.OooO(message);
                    Thread.sleep(600);
                }

                if (cancelled) return;

                message.index = 6;
                message.count = (int) speedMeter.info.resultSpeed();
                publisher.OooO(message);
            }
        };
        //建立被观察者和观察者的关系
        OooO0o.OooO00o.OooOO0o.OooO0O0.OooO0O0.OooO00o(observable, "source is null");
        OooO0o.OooO00o.OooOO0o.OooO0O0.OooO0O0.OooO00o(OooO00o.OooO00o_3, "scheduler is null");
        OooO0o.OooO00o.OooOO0o.OooO0OO.OooO00o.OooO0OO<Integer> observer =
                new OooO0o.OooO00o.OooOO0o.OooO0OO.OooO00o.OooO0OO<>(
                        new OooO0o.OooO00o.OooOO0o.OooO0OO.OooO00o.OooO0O0<>(observable), OooO00o.OooO00o_3);
        observer.OooO00o(new OooO0o_2<Integer>() {
            @Override
            public void OooO0OO(OooO0o.OooO00o.OooOO0.OooO0O0 d) {

            }

            @Override
            public void OooO0O0(Throwable e) {

            }

        });
    }
}
