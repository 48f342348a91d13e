/*
 * Delivers timed callbacks to a listener on the Android main thread, keeping the latest
 * subscription in one field that dispose() cancels. startInterval delivers one tick with value 0
 * after the delay, and completion then disposes it; startRepeating delivers 0, 1, 2, … once per
 * interval until disposed. Each start calls dispose() first, and onSubscribe then overwrites the
 * field.
 */
package com.mivator.samakenglish.common;

import com.mivator.samakenglish.util.ThrottleUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Runs repeating ticks on one subscription handle; starting again through either method
 * cancels the previous run first.
 */
public class CountdownHelper {

    /**
     * Handle of the most recent subscription. onSubscribe sets it, each delivery checks it, and
     * dispose() cancels it.
     */
    private Disposable disposable;

    public CountdownHelper() {

    }

    public void startInterval(long interval, final TickListener listener) {
        // Cancels any pending run first, so the old timer stops before the new handle replaces it.
        dispose();
        Observable.timer(interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick is skipped once the handle in the field is disposed. A tick
                        // already queued on the main thread is therefore dropped when dispose()
                        // ran before it arrives and no new run has started since.
                        if (listener != null && disposable != null && !disposable.isDisposed()) {
                            listener.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Repeats; like startInterval above it disposes an earlier run first, so only one ticker holds
     * the handle field.
     */
    public void startRepeating(long interval, final ThrottleUtils.TickListener listener) {
        dispose();
        // Example: an interval of 500 gives ticks 0, 1, 2 at about 500, 1000 and 1500 ms, so the
        // first tick waits one full interval.
        Observable.interval(interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (listener != null && disposable != null && !disposable.isDisposed()) {
                            listener.doNext(aLong);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Does nothing when no run was started or the last one already ended, so it may be called
     * repeatedly.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TickListener {
        void doNext(long value);
    }
}
