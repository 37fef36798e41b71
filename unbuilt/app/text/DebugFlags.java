/*
 * Checks the app for debug settings, suspicious installs, emulation, an attached debugger and
 * injection, and records a warning for each detected condition. For the last three it also blocks
 * the caller until a worker thread ends. Detections build up in a static bitmask, so earlier hits
 * are reported again on later calls.
 */
package app.text;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

public class DebugFlags {

    public static int enabledFlags = 0;

    public static void checkDebugFlags(int flags) {
        // Zero means check everything, because -1 has every bit set and so passes each mask test
        // below.
        if (flags == 0)
            flags = -1;

        MediationAdapter km = MediationAdapter.instance;
        Context app = km.context;

        boolean quit = false;

        if ((flags & 2) > 0) {
            if (Settings.Global.getInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1)
                enabledFlags |= 2;
            else if (0 != (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                enabledFlags |= 2;
        }

        // Skipped once bit 0x10 is set, so the install check stops repeating after its first
        // positive result.
        if ((flags & 0x10) > 0 && (enabledFlags & 0x10) == 0) {
            if (AppInstallChecker.isSuspicious(app, false))
                enabledFlags |= 0x10;
        }

        // Each call tests at most one of these three conditions, the first whose flag is set and
        // whose test is true. For example, with flags 12 on an emulator, the debugger is never
        // checked.
        if ((flags & 8) > 0 && (AppInstallChecker.isEmulator()))
            enabledFlags |= 8;
        else if ((flags & 4) > 0 && (Debug.isDebuggerConnected()))
            enabledFlags |= 4;
        else if ((flags & 1) > 0 && (AppInstallChecker.detectInjection())) {
            enabledFlags |= 1;
        }
        if ((enabledFlags & 2) != 0) {
            km.recordWarningKind(1, 7);
        }

        if ((enabledFlags & 0x10) != 0) {
            km.recordWarningKind(3, 1);
        }

        if ((enabledFlags & 8) != 0) {
            quit = true;
            km.recordWarningKind(3, 5);
        }

        if ((enabledFlags & 4) != 0) {
            quit = true;
            km.recordWarningKind(2, 6);
        }

        if ((enabledFlags & 1) != 0) {
            quit = true;
            km.recordWarningKind(3, 4);
        }

        if (quit) {
            Thread t = new Thread(new FlagWorker());
            t.start();

            // wait until the worker thread has finished
            while (t.isAlive()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

}
