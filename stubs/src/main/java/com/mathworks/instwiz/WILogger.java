/*
 * Stand-in for the outside wizard library (instwiz): the log of a wizard run, written to a file
 * and, when verbose, to the console.
 */
package com.mathworks.instwiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

/**
 * Lines look like "2026-01-31 12:00:00 INFO message". The file is appended to, so several runs can
 * share it.
 */
public class WILogger extends Logger {
    private static final Formatter FORMATTER = new LineFormatter();

    private String logPath;
    private Handler fileHandler;
    private Handler consoleHandler;

    /** The log file is logFileName in the system's temporary folder until setLogPath says else. */
    public WILogger(String name, String logFileName) {
        super(name, null);
        setUseParentHandlers(false);
        logPath = new File(System.getProperty("java.io.tmpdir"), logFileName).getPath();
    }

    /** Opens the log file if it is not open yet, then logs message. */
    public synchronized void start(String message) {
        if (fileHandler == null) {
            try {
                fileHandler = openHandler(new FileOutputStream(logPath, true));
                addHandler(fileHandler);
            } catch (IOException e) {
                System.err.println("Cannot open the log file " + logPath + ": " + e.getMessage());
            }
        }
        info(message);
    }

    /** Later lines go to path; an open log file is closed and the new one opened at once. */
    public synchronized void setLogPath(String path) {
        if (fileHandler != null) {
            final Handler newHandler;
            try {
                newHandler = openHandler(new FileOutputStream(path, true));
            } catch (IOException e) {
                warning("Cannot open the log file " + path + ": " + e.getMessage());
                return;
            }
            info("The log continues in " + path);
            removeHandler(fileHandler);
            fileHandler.close();
            fileHandler = newHandler;
            addHandler(fileHandler);
        }
        logPath = path;
    }

    public synchronized String getLogPath() {
        return logPath;
    }

    /**
     * Sets the level from a java.util.logging level name such as "FINE" (any case) or number. An
     * unknown name is logged as a warning and leaves the level as it was.
     */
    public void setLevel(String level) {
        try {
            setLevel(Level.parse(String.valueOf(level).trim().toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            warning("Unknown log level: " + level);
        }
    }

    /** Echoes the log to System.out, or stops doing so. */
    public synchronized void setVerbose(boolean verbose) {
        if (verbose && consoleHandler == null) {
            consoleHandler = openHandler(System.out);
            addHandler(consoleHandler);
        } else if (!verbose && consoleHandler != null) {
            removeHandler(consoleHandler);
            // Flushed, not closed: closing would close System.out.
            consoleHandler.flush();
            consoleHandler = null;
        }
    }

    /** Logs a closing line and closes the log file. */
    public synchronized void exit() {
        info("Log closed.");
        if (fileHandler != null) {
            removeHandler(fileHandler);
            fileHandler.close();
            fileHandler = null;
        }
        if (consoleHandler != null) {
            consoleHandler.flush();
        }
    }

    /** A handler that writes every record at once, so the log is complete if the program dies. */
    private static Handler openHandler(OutputStream out) {
        final StreamHandler handler = new StreamHandler(out, FORMATTER) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        handler.setLevel(Level.ALL);
        return handler;
    }

    private static final class LineFormatter extends Formatter {
        @Override
        public String format(LogRecord record) {
            final StringBuilder line = new StringBuilder(String.format("%1$tF %1$tT %2$s %3$s%n",
                    record.getMillis(), record.getLevel().getName(), formatMessage(record)));
            if (record.getThrown() != null) {
                final StringWriter trace = new StringWriter();
                record.getThrown().printStackTrace(new PrintWriter(trace));
                line.append(trace);
            }
            return line.toString();
        }
    }
}
