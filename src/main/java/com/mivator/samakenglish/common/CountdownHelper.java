package com.mivator.samakenglish.common;

import com.mivator.samakenglish.util.ThrottleUtils;

import io.reactivex.disposables.b;
import io.reactivex.e_2;
import io.reactivex.h;

import java.util.concurrent.TimeUnit;

/**
 * Runs repeating ticks on one subscription handle; starting again through the TickListener
 * overload cancels the previous run first.
 */
public class CountdownHelper {

    private b disposable;

    public CountdownHelper() {

    }

    /**
     * Any earlier run is disposed before the new one subscribes, so only one ticker delivers to a
     * listener at a time.
     */
    public void startInterval(long interval, final TickListener listener) {
        dispose();
        e_2.b(interval, TimeUnit.MILLISECONDS)
                .a(io.reactivex.a.b.a_2.a())
                .b(new h<Long>() {
                    @Override
                    public void a(b d) {
                        disposable = d;
                    }

                    @Override
                    public void a_(Long aLong) {
                        // Ticks that arrive after dispose are dropped even if already queued on
                        // the scheduler.
                        if (listener != null && disposable != null && !disposable.b()) {
                            listener.doNext(aLong);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void t_() {
                        dispose();
                    }
                });
    }

    /**
     * Unlike the overload above, this one does not dispose an earlier run first, so two tickers
     * can share the single handle field.
     */
    public void startInterval(long interval, final ThrottleUtils.TickListener listener) {
        e_2.a(interval, TimeUnit.MILLISECONDS)
                .a(io.reactivex.a.b.a_2.a())
                .b(new h<Long>() {
                    @Override
                    public void a_(Long aLong) {
                        if (listener != null && disposable != null && !disposable.b()) {
                            listener.doNext(aLong);
                        }
                    }

                    @Override
                    public void a(b d) {
                        disposable = d;
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void t_() {
                        dispose();
                    }
                });
    }

    /**
     * Safe to call repeatedly or before any start; the handle field is left set after disposing.
     */
    public void dispose() {
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }
    }

    public interface TickListener {
        void doNext(long value);
    }
}
