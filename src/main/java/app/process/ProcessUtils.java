/*
 * Works out the current process name and whether the process is isolated, and caches both in
 * static fields that every caller shares. getProcessName uses the platform call on API 28 and
 * later. On older releases it reads the first line of /proc/<pid>/cmdline instead, caching the pid
 * on the way. isIsolated calls Process.isIsolated directly on API 28 and later, and by reflection
 * before that. A null cache means the next call repeats the lookup.
 */
package app.process;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

public abstract class ProcessUtils {
    /**
     * Stays null until isIsolated stores an answer, so the boxed type doubles as the "not computed
     * yet" marker.
     */
    public static Boolean isolated;
    /**
     * Null means not resolved yet or the last lookup failed, so a failed read is retried on the
     * next call.
     */
    public static String processName;
    /**
     * Zero means the pid has not been fetched yet; it is set once on the first pre-API-28 lookup.
     */
    public static int cachedPid = 0;

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                if (cachedPid == 0) {
                    cachedPid = Process.myPid();
                }
                BufferedReader bufferedReader = null;
                String name = null;
                if (cachedPid > 0) {
                    // Older platforms: read the process name from /proc/<pid>/cmdline
                    try {
                        // The capacity is the pid's digit count plus 14, the combined length of
                        // "/proc/" and "/cmdline". For pid 1234 that is 4 + 14 = 18, exactly the
                        // length of "/proc/1234/cmdline".
                        StringBuilder sb = new StringBuilder(String.valueOf(cachedPid).length() + 14);
                        sb.append("/proc/");
                        sb.append(cachedPid);
                        sb.append("/cmdline");
                        // Disk reads are allowed only while the file is being opened, and the
                        // finally block restores the earlier policy even if opening throws. The
                        // readLine call below runs after the policy is back.
                        StrictMode.ThreadPolicy priorPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(sb.toString()));
                        } finally {
                            StrictMode.setThreadPolicy(priorPolicy);
                        }
                        String line = bufferedReader.readLine();
                        // An empty file makes readLine return null. That throws a
                        // NullPointerException, which the IOException catch does not handle, so it
                        // escapes the method while the finally block still closes the reader.
                        Objects.requireNonNull(line);
                        // trim strips leading and trailing characters up to U+0020, which removes
                        // the NUL bytes that end cmdline entries.
                        name = line.trim();
                    } catch (IOException ignored) {
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // An IOException or a non-positive pid leaves name null here.
                processName = name;
            }
        }
        return processName;
    }

    /**
     * The result is cached after the first success. A ReflectiveOperationException counts as not
     * isolated and is cached too, while a thrown IllegalStateException leaves the cache empty.
     */
    public static boolean isIsolated() {
        if (isolated == null) {
            // Only the API 28+ branch reads this default; that branch clears it when the platform
            // reports the process is not isolated.
            boolean isolatedProcess = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!Process.isIsolated()) {
                    isolatedProcess = false;
                }
                isolated = isolatedProcess;
            } else {
                try {
                    // The method is static, so it is invoked with a null receiver; a non-Boolean
                    // result would fail the cast below with ClassCastException.
                    Object result = Process.class.getMethod("isIsolated").invoke(null);
                    if (result == null) {
                        throw new IllegalStateException("expected a non-null reference");
                    }
                    isolated = (Boolean) result;
                } catch (ReflectiveOperationException ignored) {
                    isolated = Boolean.FALSE;
                }
            }
        }
        return isolated;
    }
}
