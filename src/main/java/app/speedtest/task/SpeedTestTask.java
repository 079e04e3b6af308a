/*
 * A ViewModel that runs a staged network speed test on an RxJava io thread and reports progress
 * through LiveData. After runSpeedTest resets its flags, the subscribe body pings, starts the
 * SpeedTester download thread, polls its current speed and finally posts its average. Each step
 * posts the one shared SpeedTestProgress object with a new stage.
 */
package app.speedtest.task;

import app.speed.SpeedTestProgress;
import app.speed.PingTask;
import app.speed.SpeedTester;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SpeedTestTask extends ViewModel {
    public SpeedTestProgress message = new SpeedTestProgress();
    public MutableLiveData<SpeedTestProgress> publisher = new MutableLiveData<>();
    /**
     * Volatile so that a cancel set from another thread is seen by the io thread; it is checked
     * only between steps, so a cancel takes effect after the current sleep or join.
     */
    public volatile boolean cancelled;
    public SpeedTester speedMeter = new SpeedTester();

    /**
     * Flags and stage are reset first, so the same task can be started again after a cancelled
     * run.
     */
    public void runSpeedTest() {
        cancelled = false;
        speedMeter.stopped = false;
        message.stage = -1;
        // 子线程中去执行下载操作
        //定义被观察者
        ObservableOnSubscribe<Integer> observable = new ObservableOnSubscribe<Integer>() {


            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws InterruptedException {
                int ping = -1;

                // The same message object is changed and passed again at every step; stage 2 to 6
                // marks the step.
                message.stage = 2;
                // postValue is needed off the main thread; LiveData may merge posts made close
                // together, so observers can miss a stage and see only the latest one.
                publisher.postValue(message);
                try {
                    // The ping runs on its own thread, and join waits at most 5000 ms before
                    // avgLatency is read, whether or not the ping has finished; an exception
                    // leaves ping at -1.
                    PingTask pingTask = new PingTask(null);
                    Thread pingThread = new Thread(pingTask);
                    pingThread.start();
                    pingThread.join(5000);
                    ping = pingTask.avgLatency;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Thread.sleep(1000);
                if (cancelled) return;

                message.stage = 3;
                message.value = ping;
                publisher.postValue(message);

                Thread.sleep(1000);

                message.stage = 4;
                publisher.postValue(message);

                Thread dlThread = new Thread(speedMeter);
                dlThread.start();
                Thread.sleep(1000);
                if (cancelled) return;

                // Polls every 600 ms while the download thread is alive, posting its current speed
                // cut to an int.
                while (dlThread.isAlive()) {
                    if (cancelled) return;
                    message.stage = 5;
                    message.value = (int) speedMeter.info.speed;
                    publisher.postValue(message);
                    Thread.sleep(600);
                }

                if (cancelled) return;

                message.stage = 6;
                message.value = (int) speedMeter.info.avgSpeed;
                publisher.postValue(message);
            }
        };
        //建立被观察者和观察者的关系
        Observable.create(observable).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }

        });
    }
}
