package com.mivator.samakenglish.util;

import io.reactivex.e_2;

import java.util.concurrent.TimeUnit;

public class ThrottleUtils {

    /**
     * One timestamp shared by every caller, so throttles with different purposes suppress each
     * other.
     */
    private static long lastTriggerTime;
    public static void throttle(long duration, TickListener tickListener) {
        // Strictly greater than duration; the first call always passes since the timestamp starts
        // at 0.
        if ((System.currentTimeMillis() - lastTriggerTime) > duration) {
            lastTriggerTime = System.currentTimeMillis();
            if (tickListener != null) {
                tickListener.doNext(duration);
            }
        }
    }

    private static io.reactivex.disposables.b disposable;

    public static void startTicks(long duration, TickListener tickListener) {
        // Only one tick stream exists at a time; a new start cancels the previous one.
        cancelTicks();
        e_2.b(duration, TimeUnit.MILLISECONDS)
                .a(io.reactivex.a.b.a_2.a())
                .b(new io.reactivex.h() {
                    @Override
                    public void a_(Object tick) {
                        onTick((Long) tick);
                    }

                    @Override
                    public void a(io.reactivex.disposables.b d) {
                        disposable = d;
                    }

                    public void onTick(Long tick) {
                        // Ticks arriving after cancellation are dropped.
                        if (tickListener != null && disposable != null && !disposable.b()) {
                            tickListener.doNext(tick);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        cancelTicks();
                    }

                    @Override
                    public void t_() {
                        cancelTicks();
                    }
                });
    }


    public static void cancelTicks() {
        if ( (disposable != null) && (!disposable.b()) ) {
            disposable.a();
        }
    }

    public interface TickListener {
        void doNext(long tick);
    }

}
