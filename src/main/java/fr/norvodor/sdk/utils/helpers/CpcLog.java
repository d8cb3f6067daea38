package fr.norvodor.sdk.utils.helpers;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import fr.norvodor.sdk.utils.io.Interruptables;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Log management.
 * Can write in file, display in logcat or display in a textView.
 */
public class CpcLog {
    private static final boolean DEBUG = false;
    private static final String TAG = "CpcLog";

    private static final HashMap<String, CpcLog> mCpcLogList = new HashMap<>();
    // Maximum size of a file
    public static int SIZE_LIMIT = 1024 * 1024;
    // Maximum number of files kept on flash memory
    public static int NB_FILE_LIMIT = 10;

    // All loggers that this instance of CpcLog uses
    private final HashMap<String, Logger> mLoggerList = new HashMap<>();
    // All handlers for all loggers. This list is needed in order to be able to add handlers on
    // all loggers when creating a new one
    private final TreeSet<Handler> mHandlerList = new TreeSet<>(new Comparator<Handler>() {
        @Override
        public int compare(Handler handler, Handler t1) {
            // Ordering is by hash code, so two distinct handlers with equal hash codes compare as
            // 0 and the second is silently dropped by add(). The int subtraction can also overflow
            // and flip the sign for hash codes far apart, so the ordering is not guaranteed to be
            // consistent.
            return handler.hashCode() - t1.hashCode();
        }
    });
    // Main log path. All loggers store in the same file. This is a basecase.
    // If the CpcLog instance is created with a different fileName for each logger, then the
    // CpcLog.getLogPath(int) method might be more appropriate.
    private String mPath = null;
    private boolean bSaveOnSd;

    private CpcLog(Context context, String fileName, boolean isSdNeeded, Formatter formatter) {
        bSaveOnSd = isSdNeeded;
        configure(context, fileName);
        addHandlers(formatter);
    }

    /**
     * Gets the cpc log.
     *
     * @param fileName the log file path
     * @return the cpc log
     */
    public static synchronized CpcLog get(String fileName) {
        return get(fileName, false);
    }

    /**
     * Gets the cpc log.
     *
     * @param fileName  the log file path
     * @param isSdNeeded if true files will be write on SD card (or external memory if available)
     * @return the cpc log
     */
    public static synchronized CpcLog get(String fileName, boolean isSdNeeded) {
        return get(fileName, isSdNeeded, new CpcLogcatFormatter());
    }

    /**
     * Gets the cpc log.
     *
     * @param fileName  the log file path
     * @param isSdNeeded if true files will be write on SD card (or external memory if available)
     * @param formatter custom formatter
     * @return the cpc log
     */
    public static synchronized CpcLog get(String fileName, boolean isSdNeeded, Formatter formatter) {
        // Instances are cached per fileName only. A later call with the same name but a different
        // isSdNeeded, formatter or context gets the first instance unchanged.
        if (!mCpcLogList.containsKey(fileName)) {
            mCpcLogList.put(fileName, new CpcLog(null, fileName, isSdNeeded, formatter));
        }
        return mCpcLogList.get(fileName);
    }

    /**
     * Gets the cpc log, creating it if it does not exist yet.
     *
     * @param context  the activity context
     * @param fileName the log file path
     * @param isSdNeeded if true files will be write on SD card (or external memory if available)
     * @return the cpc log
     */
    public static synchronized CpcLog get(Context context, String fileName, boolean isSdNeeded) {
        return get(context, fileName, isSdNeeded, new CpcLogcatFormatter());
    }

    /**
     * Gets the cpc log, creating it if it does not exist yet.
     *
     * @param context  the activity context
     * @param fileName the log file path
     * @param isSdNeeded if true files will be write on SD card (or external memory if available)
     * @param formatter Set your personal formatter
     * @return the cpc log
     */
    public static synchronized CpcLog get(Context context, String fileName, boolean isSdNeeded, Formatter formatter) {
        if (!mCpcLogList.containsKey(fileName)) {
            // Same cache as the context-less overload; the context only matters for the first
            // creation of a given fileName.
            mCpcLogList.put(fileName, new CpcLog(context, fileName, isSdNeeded, formatter));
        }
        return mCpcLogList.get(fileName);
    }

    /**
     * Removes the stored CpcLog instance identified by the given key
     *
     * @param fileName to identify the instance
     */
    public static synchronized void remove(String fileName) {
        if (mCpcLogList.containsKey(fileName)) {
            mCpcLogList.remove(fileName);
        }
    }

    /**
     * Remove the CpcLog and all log files matching
     *
     * @param fileName to identify the instance
     */
    public static synchronized void clear(String fileName) {
        if (mCpcLogList.containsKey(fileName)) {
            CpcLog cl = mCpcLogList.remove(fileName);

            // close all handlers
            for (Handler handler : cl.mHandlerList) {
                // Handlers are closed before the files are deleted, so the file handler releases
                // its open files and lock first.
                handler.close();
            }

            // Delete all files matching path
            File f = new File(cl.getLogPath());
            CpcFile.deleteFile(f);

            // Deletes indexes 0 through NB_FILE_LIMIT - 1 together with their ".lck" companion
            // files. If NB_FILE_LIMIT was lowered after the files were written, the higher indexes
            // are left behind.
            for (int i = 0; i < NB_FILE_LIMIT; i++) {
                String s = cl.getLogPath(i);
                f = new File(s);
                CpcFile.deleteFile(f);
                f = new File(s + ".lck");
                CpcFile.deleteFile(f);
            }
        }
    }

    /**
     * Get the current path used by the instance
     *
     * @return the current log file path
     */
    public String getLogPath() {
        String path = mPath;

        // The file name format contains an index marker (%g)
        // In that case the real path must be recreate
        // the first file generated is index 0
        if (!path.contains("%g") && new File(path).exists()) {
            return path;
        }

        return getLogPath(0);
    }

    /**
     * Get the file path to the given index
     *
     * @param index of the file to get the path
     * @return the log path at the given index
     */
    public String getLogPath(int index) {
        String path = mPath;

        if (!path.contains("%g")) {
            // With no %g marker the index is appended as a suffix, e.g. "app.log" with index 3
            // gives "app.log.3"; with a marker, "app%g.log" gives "app3.log".
            path += "." + index;
        } else {
            path = path.replace("%g", "" + index);
        }

        return path;
    }

    /**
     * Add a custom handler
     *
     * @param handler to add
     */
    public synchronized void addHandler(Handler handler) {
        // The handler is bound to existing loggers only when it is new to the set; loggers created
        // later pick it up in getLogger.
        if (mHandlerList.add(handler)) {
            // Add the handler to all loggers
            for (Logger logger : mLoggerList.values()) {
                logger.addHandler(handler);
            }
        }
    }

    /**
     * Initializes the path.
     *
     * @param fileName the file name
     */
    private void configure(Context context, String fileName) {
        // Get the log path
        String sdPath = "";

        // External storage is skipped under Robolectric; sdPath then stays "" and the path becomes
        // fileName combined with an empty directory.
        if (bSaveOnSd && !CpcOs.isRobolectric()) {
            if (context == null) {
                sdPath = CpcFile.tryGettingSdExternalStorage();
            } else {
                sdPath = CpcFile.tryGettingSdExternalStorage(context);
            }
        }

        // A null result means no external storage was found, so the bare fileName is used as the
        // path.
        if (sdPath != null) {
            mPath = CpcFile.combinePath(sdPath, fileName);
        } else {
            Log.e(TAG, "No external storage available to store " + fileName);
            mPath = fileName;
        }
    }

    /**
     * Creates the handlers.
     */
    private void addHandlers(Formatter formatter) {
        try {
            // Creates the file handler with size limit
            if (!mPath.isEmpty()) {
                CpcFile.mkdirs(mPath);
                // Append mode with a size and count limit: each file rotates at SIZE_LIMIT bytes
                // (1 MiB by default), up to NB_FILE_LIMIT files (10).
                Handler fh = new FileHandler(mPath, SIZE_LIMIT, NB_FILE_LIMIT, true);
                fh.setFormatter(formatter);
                fh.setLevel(Level.ALL);
                // Add the new handler to the list
                mHandlerList.add(fh);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Creates the logcat handler
        Handler lh = new LogcatHandler();
        lh.setLevel(Level.ALL);
        mHandlerList.add(lh);
    }

    /**
     * Gets the logger.
     *
     * @param loggerName the logger name
     * @return the logger
     */
    private Logger getLogger(String loggerName) {
        Logger logger;
        // Test if the logger has already been instantiated by this class
        if (mLoggerList.containsKey(loggerName)) {
            // The logger must be bound to handlers only once, this part has already been done
            // for the requested logger, recover it now
            logger = mLoggerList.get(loggerName);
        } else {
            // The logger has never been used by this instance, create it now
            logger = MyLogger.getLogger(loggerName);

            // Bind all of my handlers on this new logger
            for (Handler handler : mHandlerList) {
                logger.addHandler(handler);
            }

            // Set the level to ALL as filtering is configured into the handlers directly
            logger.setLevel(Level.ALL);

            // Keep it for the next request
            mLoggerList.put(loggerName, logger);
        }

        return logger;
    }

    /**
     * Trace a mPath log entries.
     *
     * @param loggerName the logger name
     * @param sMessage   the message
     */
    public synchronized void trace(String loggerName, String sMessage) {
        // Write in the log file
        getLogger(loggerName).log(Level.FINEST, sMessage);
    }

    /**
     * Debug.
     *
     * @param loggerName the logger name
     * @param sMessage   the message
     */
    public synchronized void debug(String loggerName, String sMessage) {
        // Write in the log file
        getLogger(loggerName).log(Level.FINE, sMessage);
    }

    /**
     * Info.
     *
     * @param loggerName the logger name
     * @param sMessage   the message
     */
    public synchronized void info(String loggerName, String sMessage) {
        // Write in the log file
        getLogger(loggerName).log(Level.INFO, sMessage);
    }

    /**
     * Warn.
     *
     * @param loggerName the logger name
     * @param sMessage   the message
     */
    public synchronized void warn(String loggerName, String sMessage) {
        // Write in the log file
        getLogger(loggerName).log(Level.WARNING, sMessage);
    }

    /**
     * Error.
     *
     * @param loggerName the logger name
     * @param sMessage   the message
     */
    public synchronized void error(String loggerName, String sMessage) {
        // Write in the log file
        getLogger(loggerName).log(Level.SEVERE, sMessage);
    }

    /**
     * Logs the message as info on the "CpcLog" logger.
     *
     * @param sMessage the message to append
     * @throws IOException the iO exception
     */
    @Deprecated
    public void append(String sMessage) throws IOException {
        // This goes through the global "CpcLog" logger, not this instance's loggers, so it does
        // not reach this instance's file handler.
        Logger.getLogger("CpcLog").info(sMessage);
    }

    /**
     * Logs the message as info on the "CpcLog" logger.
     *
     * @param sMessage   the message to append
     * @param needUnlock ignored
     * @throws IOException the iO exception
     */
    @Deprecated
    public void append(String sMessage, boolean needUnlock) throws IOException {
        append(sMessage);
    }

    @Deprecated
    public void purge() {
    }

    /**
     * Needed for CpcLog to be able to create new Logger
     */
    private static class MyLogger extends Logger {

        MyLogger(String name) {
            // Passing a null resource bundle name and creating the Logger directly keeps it out of
            // the global LogManager, so each CpcLog instance gets its own logger with only its own
            // handlers bound.
            super(name, null);
        }

        public static Logger getLogger(String name) {
            return new MyLogger(name);
        }
    }

    /**
     * This class is a handler allowing a CpcLog instance to put all its records directly into a TextView.
     *
     * Use setTv method to set (or change) your TextView at runtime.
     */
    public static class TextViewHandler extends Handler {
        private static final String TAG = "TextViewHandler";
        private final Semaphore sem = new Semaphore(0);
        private TextView mTv = null;
        private OsHandler mOsHandler = null;
        private boolean mWait = true;

        public TextViewHandler(TextView tv) {
            setTv(tv);
            setFormatter(new Formatter() {
                @Override
                public String format(LogRecord logRecord) {
                    return logRecord.getMessage();
                }
            });
        }

        public TextViewHandler(TextView tv, boolean wait) {
            this(tv);
            mWait = wait;
        }

        /**
         * Set the logger TextView.
         * As we need to push records from the UI thread in a new opened message we need to create a
         * Handler associated to our TextView UI thread.
         * As this method is public it is needed to synchronize this handler creation
         *
         * @param tv the TextView
         */
        public synchronized void setTv(TextView tv) {
            Log.d(TAG, "Set TV");
            mTv = tv;
            // A new OsHandler is built with the current mWait, so the two-argument constructor's
            // wait flag only reaches this handler on a later setTv call; the first OsHandler
            // always keeps wait = true.
            mOsHandler = new OsHandler(mTv, sem, mWait);
        }

        /**
         * Push data in the TextView UI thread
         *
         * @param record to push
         */
        @Override
        public void publish(LogRecord record) {
            // On the UI thread the append is done in place; posting a message and then waiting on
            // the semaphore from the main thread would block the very looper that must release it.
            if (CpcApp.isUiThread()) {
                mTv.append(getFormatter().format(record));
            } else {
                mOsHandler.sendMessage(mOsHandler.obtainMessage(0, getFormatter().format(record)));
                if (mWait) {
                    // Blocks the calling thread until the main-looper handler has appended the
                    // text and released the semaphore. Calling this from a non-UI thread while the
                    // main thread is itself waiting on that thread would never return.
                    Interruptables.acquireQuietly(sem);
                }
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        private static class OsHandler extends android.os.Handler {

            private WeakReference<TextView> mWeakTvRef = null;
            private WeakReference<Semaphore> mWeakSemRef = null;
            private boolean mWait = true;

            OsHandler(TextView textView, Semaphore semaphore, boolean wait) {
                super(Looper.getMainLooper());
                mWeakTvRef = new WeakReference<>(textView);
                mWeakSemRef = new WeakReference<>(semaphore);
                mWait = wait;

            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                TextView tv = mWeakTvRef.get();
                Semaphore sem = mWeakSemRef.get();

                // The handler only keeps weak references, so a collected TextView or semaphore
                // ends here with an exception on the main thread rather than a silent drop.
                if ((tv == null) || (sem == null)) {
                    throw new RuntimeException("Should not be here");
                }

                tv.append((CharSequence) msg.obj);
                if (mWait) {
                    sem.release();
                }
            }
        }
    }

    /**
     * This class push all records to the logcat console
     */
    private static class LogcatHandler extends Handler {

        @Override
        public void publish(LogRecord record) {
            Level l = record.getLevel();

            // Level is matched by identity with the standard constants, so custom levels or
            // ALL/OFF are ignored and never reach logcat.
            if (l == Level.FINEST) {
                Log.v(record.getLoggerName(), record.getMessage());
            } else if (l == Level.FINER) {
                Log.v(record.getLoggerName(), record.getMessage());
            } else if (l == Level.FINE) {
                Log.d(record.getLoggerName(), record.getMessage());
            } else if (l == Level.CONFIG) {
                Log.i(record.getLoggerName(), record.getMessage());
            } else if (l == Level.INFO) {
                Log.i(record.getLoggerName(), record.getMessage());
            } else if (l == Level.WARNING) {
                Log.w(record.getLoggerName(), record.getMessage());
            } else if (l == Level.SEVERE) {
                Log.e(record.getLoggerName(), record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    /**
     * Formatter producing logcat-like lines, with the Android level letter of each record.
     */
    public static class CpcLogcatFormatter extends CpcLogFormatter {
        private static final String sep = " ";

        /**
         * Format the given log record and return the formatted string.
         *
         * @param record the log record to be formatted
         * @return a formatted log record
         */
        @Override
        public String format(LogRecord record) {
            // Produces a line such as "03-14 09:05:02:123 I/tag(12): text", with a colon rather
            // than a dot before the milliseconds.
            return CpcDate.timestampToDate(record.getMillis(), "MM-dd HH:mm:ss:SSS") + sep
                    + javaLevelToAndroidLevel(record.getLevel()) + "/" + record.getLoggerName() + "("
                    + record.getThreadID() + "): " + record.getMessage() + "\n";
        }
    }

    /**
     * This class is the base formatter for all file handlers.
     * Format :
     *
     * timestamp - message
     */
    public static class CpcLogFormatter extends Formatter {
        private static final String sep = " - ";

        /**
         * Format the given log record and return the formatted string.
         *
         * @param record the log record to be formatted
         * @return a formatted log record
         */
        @Override
        public String format(LogRecord record) {
            return CpcDate.timestampToDate(record.getMillis()) + sep + record.getMessage() + "\n";
        }

        /**
         * Create a correspondence between Java levels and Android ones
         * @param level Java level
         * @return Android level
         */
        protected String javaLevelToAndroidLevel(Level level) {
            // Any level other than the standard ones, including custom levels, falls back to "V".
            String ret = "V";

            if ((level == Level.FINEST) || (level == Level.FINER)) {
                ret = "V";
            } else if (level == Level.FINE) {
                ret = "D";
            } else if (level == Level.CONFIG) {
                ret = "I";
            } else if (level == Level.INFO) {
                ret = "I";
            } else if (level == Level.SEVERE) {
                ret = "E";
            } else if (level == Level.WARNING) {
                ret = "W";
            }

            return ret;
        }
    }

}
