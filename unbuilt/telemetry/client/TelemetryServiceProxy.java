package telemetry.client;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

/**
 * Binder proxy built from a remote binder, a descriptor and a version.
 */
public final class TelemetryServiceProxy extends x_2 {
    public TelemetryServiceProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor, version);
    }
}
