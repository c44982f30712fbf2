/*
 * Starts and stops a TrackerTask on a shared worker thread as the tracked state changes.
 * onStateChanged records the new state, then stops on INACTIVE and starts otherwise. start runs
 * only when no task is live, tracking is enabled and the state is trackable. It builds a handler
 * on the worker looper and schedules a task whose callback holds this tracker and the state. stop
 * cancels that task, releases the worker thread and tells the listener. All three synchronize on
 * the instance, and the static getters let the callback read the tracker's fields.
 */
package com.facebook.ads.redexgen.core;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class ViewabilityTracker implements StateListener {
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public TrackerState state;
    public TrackerHandler handler;
    public final SdkConfig config;
    public final TrackerListener listener;
    /**
     * True only between a successful start and the matching stop; it is set after scheduling and
     * cleared after cancelling.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public TrackerTask task;

    public ViewabilityTracker(SdkConfig config, TrackerListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public static SdkConfig getConfig(ViewabilityTracker tracker) {
        return tracker.config;
    }

    public static TrackerListener getListener(ViewabilityTracker tracker) {
        return tracker.listener;
    }

    public static TrackerHandler getHandler(ViewabilityTracker tracker) {
        return tracker.handler;
    }

    public static TrackerTask getTask(ViewabilityTracker tracker) {
        return tracker.task;
    }

    private final void stop() {
        synchronized (this) {
            // Without a live task there is nothing to cancel, so WorkerThreads is released and
            // onStopped fires at most once per successful start.
            if (this.task != null && this.started.get()) {
                this.handler.cancel(this.task);
                WorkerThreads.getInstance().release();
                this.listener.onStopped();
                this.started.compareAndSet(true, false);
            }
        }
    }

    public final synchronized void start(TrackerState newState) {
        if (!this.started.get() && newState != null) {
            // Tracking can be turned off in config, in which case the state is recorded but no
            // task is created.
            if (this.config.isTrackingEnabled() && SdkUtils.isTrackableState(newState)) {
                Looper looper = WorkerThreads.getInstance().getThread().getLooper();
                this.handler = new TrackerHandler(looper);
                this.state = newState;
                this.task = new TrackerTask(new TrackerCallback(this, newState));
                this.listener.onStarted(newState);
                this.handler.schedule(this.task);
                this.started.compareAndSet(false, true);
            }
        }
    }

    @Override
    public final void onStateChanged(TrackerState newState) {
        synchronized (this) {
            // Repeated states are ignored, so ACTIVE followed by ACTIVE schedules nothing new.
            // start and stop can be called while this lock is held because Java monitors are
            // reentrant.
            if (this.state == newState) {
                return;
            }
            this.state = newState;
            if (this.state == TrackerState.INACTIVE) {
                stop();
            } else {
                start(newState);
            }
        }
        if (guardStrings[5].charAt(25) != guardStrings[3].charAt(25)) {
            throw new RuntimeException();
        }
        guardStrings[6] = "";
    }
}
