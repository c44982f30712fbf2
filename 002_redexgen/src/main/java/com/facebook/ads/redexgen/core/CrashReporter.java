/*
 * Turns a caught Throwable into a sampled crash event. reportException renders the stack trace to
 * text and trims it to 500 characters. It then passes the trace, the exception message and the
 * simple class name to the EventLogger, which the constructor builds from the same AppContext.
 * getLogger exposes that logger so other code can share it.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public final class CrashReporter implements ExceptionReporter {
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public final AppContext appContext;
    public final EventLogger logger;

    public CrashReporter(AppContext appContext) {
        this.appContext = appContext;
        this.logger = new EventLogger(this.appContext);
    }

    public final EventLogger getLogger() {
        return this.logger;
    }

    @Override
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final void reportException(Throwable th) {
        if (th != null) {
            // Sampling drops the report when the configured threshold is at least a random value
            // in [0, 1). A threshold of 0.9 keeps about one report in ten, and a threshold of 1 or
            // more keeps none.
            if (SamplingConfig.getSamplingThreshold(this.appContext) >= Math.random()) {
                return;
            }
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            EventLogger eventLogger = this.logger;
            String category = EventCategory.CRASH.getValue();
            String type = EventType.EXCEPTION.getValue();
            HashMap<String, String> extras = new HashMap<>();
            String message = th.getMessage();
            if (stackTrace != null) {
                int length = stackTrace.length();
                if (guardStrings[1].charAt(16) != 'D') {
                    throw new RuntimeException();
                }
                guardStrings[5] = "";
                // A 1,200-character trace is cut to its first 500 characters so event payloads
                // stay bounded; the message itself is not trimmed.
                if (length > 500) {
                    stackTrace = stackTrace.substring(0, 500);
                }
            }
            // The extras map is always empty here, and the simple class name lets events be
            // grouped by exception type.
            eventLogger.logError(category, type, extras, null, message, stackTrace, th.getClass().getSimpleName());
        }
    }
}
