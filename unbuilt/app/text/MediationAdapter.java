/*
 * Runs a challenge-transaction service over a CommandChannel. `initialize` must be called first,
 * and every public entry point except the loggers checks the `initialized` flag. `initialize`
 * builds the configuration and channel, runs integrity checks, then collects device info items and
 * appends the warnings to them. `createTransaction` starts or resets the channel's session, loads
 * those items into its storage and registers the session id. `cleanup` shuts the session down,
 * wipes the items and clears the shared state, so `initialize` can run again.
 */
package app.text;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.h0_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import format.ErrorFormatter;

import sdk.challenge.TraceListener;
import sdk.challenge.ChallengeEventListener;
import sdk.challenge.ChallengeHandler;
import sdk.challenge.TransactionData;

import sdk.challenge.NameValueStore;

import callbacks.InitCallback;

import strings.StreamHelper;

public class MediationAdapter implements ThreeDsService {
    /**
     * Shared instance; `initialize` reports warning kinds through this object, not through `this`.
     */
    public static final MediationAdapter INSTANCE = new MediationAdapter();
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * The three log tags are decoded once at class load and passed to `bridge.log` to mark the
     * message kind.
     */
    public static final String infoTag = StringDecoder.xorDecode("", 0, 7, 81);
    public static final String warningTag = StringDecoder.xorDecode("", 7, 10, 48);
    public static final String errorTag = StringDecoder.xorDecode("", 17, 8, 108);

    public CommandChannel bridge;
    public ServiceConfig config;
    public ForwardingListener listener;
    public InitCallback callback;
    /**
     * Set to true only as the last step of `initialize`, so an exception part-way through leaves
     * the service unusable rather than half-initialized.
     */
    public boolean initialized = false;
    public Context context;
    public ChallengeEventListener eventListener;
    public List<TransactionData> warnings;
    /**
     * Static, so it is shared by all instances; both `createTransaction` and `cleanup` reset it to
     * false.
     */
    public static boolean transactionActive = false;

    @Override
    public ChallengeHandler createTransaction(final String apixOfGooglr, final String requestId) {
        checkInitialized();
        UnsupportedDebugFlags.checkDebugFlags(-1);
        bridge.ensureLoaded();
        try {
            Session session = bridge.session;
            try {
                // `started` is set only after `start` returns, so a failed start is tried again on
                // the next call.
                if (!session.started) {
                    session.start();
                    session.started = true;
                }
                session.engine.reset();
            } catch (SessionException e) {
                throw new CommandException(e, StringDecoder.xorDecode("", 510, 6, 124));
            }

            List<InfoItem> items = bridge.infoItems;
            // With a null or empty item list the engine storage is left as it was; otherwise it is
            // cleared first so items from an earlier load are not kept.
            if (items != null && items.size() > 0) {
                StoredList stored = new StoredList(bridge.session.engine.storage, false);
                stored.clear();
                stored.addAll(bridge.infoItems);
            }

            Session current = bridge.session;
            String sessionId = bridge.sessionId;
            try {
                current.engine.registry.register(sessionId);
            } catch (SessionException e) {
                throw new CommandException(e, StringDecoder.xorDecode("", 139, 6, 89));
            }
        } catch (CommandException e) {
            throw new SelectionFailure(e);
        }

        transactionActive = false;

        return new ChallengeTransaction(apixOfGooglr, requestId);
    }

    /**
     * The id is the progress code as text, for example code 12 gives "12".
     */
    public void reportRuntimeError(CommandException err) {
        String id = "" + err.progressCode;
        String message = err.getMessage();
        getListener().runtimeError(new ErrorInfo(id, message));
    }

    @Override
    public void cleanup(final Context context) {
        checkInitialized();
        // Logged before teardown because `bridge` is still set at this point.
        logInfo(StringDecoder.xorDecode("", 137, 12, 40));
        ChallengeResultSink.INSTANCE.clear();
        transactionActive = false;
        callback = null;
        warnings = null;
        CommandChannel channel = bridge;
        Session session = channel.session;
        if (session != null) {
            // Shutdown errors are swallowed so that release, wiping and field clearing still
            // happen.
            try {
                session.shutdown(StringDecoder.xorDecode("", 152, 19, 19));
            } catch (Exception e) {
                // Shutdown failures are ignored during cleanup.
            }
        }
        channel.release();
        List<InfoItem> items = channel.infoItems;
        if (items != null) {
            // `wipe` is called on the key and value of each entry before the list is cleared and
            // dropped.
            for (int i = 0, n = items.size(); i < n; ++i) {
                SecureEntry entry = channel.infoItems.get(i).data;
                entry.key.wipe();
                entry.value.wipe();
            }
            channel.infoItems.clear();
            channel.infoItems = null;
        }
        channel.context = null;
        channel.config = null;
        channel.sessionId = null;
        channel.traceListener = null;
        this.context = null;
        // Clearing the flag allows a later `initialize` without tripping its repeated-call check.
        initialized = false;
    }

    @Override
    public void initialize(final Context context, final NameValueStore parameters, final String apixOfGooglr, final InitCallback callback, final TraceListener listener, final ChallengeEventListener eventListener) {
        // All three argument and state checks run before any field is assigned, so a rejected call
        // changes nothing.
        if (this.initialized) {
            throw new h0_2();
        }
        if (parameters == null) {
            throw new h0_2(StringDecoder.xorDecode("", 25, 35, 44));
        }
        if (context == null) {
            throw new h0_2(StringDecoder.xorDecode("", 60, 37, 127));
        }
        this.context = context;
        this.config = new ServiceConfig(parameters);
        this.callback = callback;
        this.eventListener = eventListener;
        bridge = new CommandChannel(context, listener, config);

        List<TransactionData> warnings = new IntegrityChecks(context.getApplicationContext(), config).warnings;
        this.warnings = warnings;
        if (warnings != null) {
            // Known check names map to (family, kind) pairs: root (3,1), signature (3,2), debugger
            // (3,5), emulator (2,7); any other name makes no call.
            for (int i = 0, n = this.warnings.size(); i < n; ++i) {
                String name = this.warnings.get(i).transactionName;
                if (IntegrityChecks.checkRoot.equals(name)) {
                    INSTANCE.recordWarningKind(3, 1);
                } else if (IntegrityChecks.checkSignature.equals(name)) {
                    INSTANCE.recordWarningKind(3, 2);
                } else if (IntegrityChecks.checkDebugger.equals(name)) {
                    INSTANCE.recordWarningKind(3, 5);
                } else if (IntegrityChecks.checkEmulator.equals(name)) {
                    INSTANCE.recordWarningKind(2, 7);
                }
            }
        }

        CommandChannel channel = this.bridge;
        List<TransactionData> found = this.warnings;
        // `ensureLoaded` must run before `session.getVersion` is read for the collector.
        channel.ensureLoaded();
        ServiceConfig channelConfig = channel.config;
        DeviceInfoCollector collector = new DeviceInfoCollector(context, channelConfig, channel.sessionId, channel.session.getVersion());
        ArrayList<InfoItem> items = new ArrayList<>();
        // Names from the configuration are matched in lower case.
        if (collector.lowerCaseNames == null && channelConfig != null) {
            List<String> names = channelConfig.names;
            collector.lowerCaseNames = new ArrayList<>();
            for (String name : names) {
                collector.lowerCaseNames.add(name.toLowerCase());
            }
        }
        collector.collect(items);
        // Each warning becomes an extra info item with a null value and the codes 2 and 3, after
        // the collected device items.
        if (found != null) {
            for (TransactionData warning : found) {
                items.add(new InfoItem(warning.transactionName, null, 2, 3));
            }
        }
        channel.infoItems = items;

        // Only with verbose logging is the process-wide default handler replaced. The report is a
        // decoded prefix, the message and then one stack frame per line.
        if (config.verboseLogging) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(final Thread thread, final Throwable throwable) {
                    String report = ErrorFormatter.appendDecoded("", 123, 14, 72, new StringBuilder().append(StringDecoder.xorDecode("", 97, 26, 7)).append(throwable.getLocalizedMessage()));
                    StackTraceElement[] arr = throwable.getStackTrace();
                    for (int i = 0; i < arr.length; i++) {
                        report = StreamHelper.builderOf(report).append(arr[i].toString()).append("\n").toString();
                    }
                    MediationAdapter.this.logError(report);
                    // The handler runs on the crashing thread, so the process exits with status 2
                    // only when the main thread crashed.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        System.exit(2);
                    }
                }
            });
        }

        this.initialized = true;
    }

    @Override
    public String getSDKVersion() {
        checkInitialized();
        // The session is loaded on demand before its version is read.
        bridge.ensureLoaded();
        return bridge.session.getVersion();
    }

    @Override
    public List<TransactionData> getWarnings() {
        checkInitialized();
        // A new list is returned each time, so callers cannot alter the stored warnings; it is
        // empty when the checks produced no list.
        if (warnings == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(warnings);
    }

    public void recordWarningKind(final int family, final int kind) {
        // Intentionally empty.
    }

    /**
     * Throws `h0_2` with a decoded message; it is used as a guard by `createTransaction`,
     * `cleanup`, `getSDKVersion` and `getWarnings`.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new h0_2(StringDecoder.xorDecode("", 149, 31, 87));
        }
    }

    public ForwardingListener getListener() {
        // Created lazily with a null argument and then reused for every error report.
        if (this.listener == null) {
            this.listener = new ForwardingListener(null);
        }
        return this.listener;
    }

    public void logInfo(final String message) {
        // All three loggers drop the message while `bridge` is null, which is before the first
        // `initialize`; they all use level 1 and differ only by tag.
        if (this.bridge != null) {
            this.bridge.log(1, message, infoTag);
        }
    }

    public void logWarning(final String message) {
        if (this.bridge != null) {
            this.bridge.log(1, message, warningTag);
        }
    }

    public void logError(final String message) {
        if (this.bridge != null) {
            this.bridge.log(1, message, errorTag);
        }
    }
}
