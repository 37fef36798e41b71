package app.text;

public interface ParseListener {
    void logInfo(String message);

    void logInfoDetail(String message, String detail);

    void logInfoFull(String message, String detail, String extra, boolean flag);

    void logWarn(String message);

    void logLevel(int level, String msg);

    void logDebug(String message);

    void logDebugDetail(String message, String detail);

    void logDebugFull(String message, String detail, String extra, boolean flag);

    void logArgs(String message, String[] args);

    void logError(String message);

    void logTrace(String message);

    void logFatal(String message);
}
