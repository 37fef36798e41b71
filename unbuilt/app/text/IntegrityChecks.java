/*
 * Builds a list of TransactionData entries, one for each integrity condition the device or app
 * trips: a debug flag, a signing certificate that does not match the configured digest, a debug
 * environment, or an emulator. The constructor stores that list in checks. buildChecks also writes
 * the shared static AppInstallChecker.detected, which the signature step then reads.
 */
package app.text;

import app.dispatch.MixedDispatcher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sdk.challenge.TransactionData;

public final class IntegrityChecks {

    public static final String ROOT_CHECK        = ChallengeUtils.xorDecode("", 0,  4, 0x56);
    public static final String SIGNATURE_CHECK   = ChallengeUtils.xorDecode("", 4,  4, 0x2B);
    public static final String DEBUGGER_CHECK    = ChallengeUtils.xorDecode("", 8,  4, 0x33);
    public static final String EMULATOR_CHECK    = ChallengeUtils.xorDecode("", 12, 4, 0x58);
    public static final String HOOK_CHECK        = ChallengeUtils.xorDecode("", 16, 4, 0x14);

    public final List<TransactionData> checks;

    /**
     * checks is computed once here and never rebuilt.
     */
    public IntegrityChecks(Context context, ServiceConfig config) {
        this.checks = buildChecks(context, config);
    }

    public static List<TransactionData> buildChecks(Context context, ServiceConfig config) {
        String apiKeyName = config.apiKeyName;
        List<String> retryCodes = config.retryCodes;
        List<String> fallbackHosts = config.fallbackHosts;

        List<TransactionData> list = new ArrayList<>();

        if (AppInstallChecker.isDebugFlagSet(context, true)) {
            list.add(new TransactionData(ROOT_CHECK, ChallengeUtils.xorDecode("", 20, 21, 0x2F), 3));
        }

        // Must run before the signature block, which reads detected. Because the field is static,
        // other code sees the new value too.
        AppInstallChecker.detected = AppInstallChecker.isListedAppInstalled(context, retryCodes, config.enableCache);

        // The signature entry is added unless the check runs and a signing certificate digest matches.
        signatureCheck:
        {
            if (!AppInstallChecker.isDebugEnvironment(context) && AppInstallChecker.detected
                && !AppInstallChecker.hasInstalledPackage(context, fallbackHosts)
                && apiKeyName != null && apiKeyName.length() != 0) {

                // Lowercased with Locale.US so the result does not depend on the device's default
                // locale.
                String sdkSig = apiKeyName.replace("", "").toLowerCase(Locale.US);
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    Signature[] signatures = null;
                    try {
                        // On API 28 and later, apps with several signers are checked against their
                        // current content signers. Otherwise the certificate history is used, so
                        // rotated older keys can also match.
                        if (Build.VERSION.SDK_INT >= 28) {
                            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                            SigningInfo si = MixedDispatcher.getSigningInfo(pi);
                            signatures = si.hasMultipleSigners()
                                ? si.getApkContentsSigners()
                                : si.getSigningCertificateHistory();
                        } else {
                            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                            signatures = pi.signatures;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {}

                    // A NameNotFoundException leaves signatures null. The loop is then skipped and
                    // the signature entry is still added.
                    if (signatures != null) {
                        for (Signature sig : signatures) {
                            try {
                                // A fresh digest is made for each signature. A missing algorithm
                                // skips only that signature, counting it as a non-match.
                                MessageDigest messageDigest = MessageDigest.getInstance(ChallengeUtils.xorDecode("", 2301, 7, 0x61));
                                byte[] digest = messageDigest.digest(sig.toByteArray());
                                // The builder is sized for two characters per digest byte.
                                StringBuilder sb = new StringBuilder(digest.length * 2);
                                for (byte b : digest) {
                                    sb.append(String.format(ChallengeUtils.xorDecode("", 529, 4, 0x7E), b));
                                }
                                if (sdkSig.equals(sb.toString())) {
                                    break signatureCheck;
                                }
                            } catch (NoSuchAlgorithmException ignored) {}
                        }
                        AppInstallChecker.logEvent("");
                    }
                }
            }
            // Reached when the check did not run, the package manager was null, no signatures were
            // found, or no digest matched.
            list.add(new TransactionData(SIGNATURE_CHECK, ChallengeUtils.xorDecode("", 41, 43, 0x59), 3));
        }

        // Adds a separate entry from the signature block's own use of the same call.
        if (AppInstallChecker.isDebugEnvironment(context)) {
            list.add(new TransactionData(DEBUGGER_CHECK, ChallengeUtils.xorDecode("", 84, 41, 0x00), 3));
        }

        if (AppInstallChecker.isEmulator()) {
            list.add(new TransactionData(EMULATOR_CHECK, ChallengeUtils.xorDecode("", 125, 34, 0x6B), 2));
        }
        // The list may be empty, and its entries follow the order of the checks above.
        return list;
    }
}
