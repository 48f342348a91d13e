/*
 * Offers two static timing helpers: throttle runs a listener at most once per time window, and
 * startTicks runs a listener once after a delay on the main thread, cancelling any pending timer
 * first. Both keep their state in static fields, so all callers share one throttle window and one
 * pending timer.
 */
package com.mivator.samakenglish.util;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ThrottleUtils {

    /**
     * Time of the last accepted call, shared by every caller whatever duration it passes; it
     * starts at 0, so the first call passes for any realistic duration.
     */
    private static long lastTriggerTime;
    public static void throttle(long duration, TickListener tickListener) {
        // Calls must be more than duration ms apart: with duration 500, calls at 1000 and 1500 are
        // 500 apart, not more, so the second is dropped. The time is recorded even when the
        // listener is null.
        if ((System.currentTimeMillis() - lastTriggerTime) > duration) {
            lastTriggerTime = System.currentTimeMillis();
            if (tickListener != null) {
                tickListener.doNext(duration);
            }
        }
    }

    private static io.reactivex.disposables.Disposable disposable;

    public static void startTicks(long duration, TickListener tickListener) {
        // Cancelling first keeps only the newest timer.
        cancelTicks();
        // Observable.timer emits a single 0L after the delay and then completes, so doNext
        // receives 0.
        Observable.timer(duration, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onNext(Object tick) {
                        onTick((Long) tick);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    public void onTick(Long tick) {
                        if (tickListener != null && disposable != null && !disposable.isDisposed()) {
                            tickListener.doNext(tick);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTicks();
                    }

                    @Override
                    public void onComplete() {
                        cancelTicks();
                    }
                });
    }


    /**
     * Disposing stops a pending timer before it fires, so its listener is not called.
     */
    public static void cancelTicks() {
        if ( (disposable != null) && (!disposable.isDisposed()) ) {
            disposable.dispose();
        }
    }

    public interface TickListener {
        void doNext(long tick);
    }

}
