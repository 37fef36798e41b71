package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import clientcore.ServiceClient;
import clientcore.TelemetryOptions;

import connection.ConnectionListener;

import featuredefs.ApiFeature;

import features.TelemetryFeatures;

import settings.ClientConfig;

/**
 * Connection to the client telemetry service. The descriptor, start action and createInterface
 * must all name the same service interface.
 */
public final class TelemetryServiceConnection extends ServiceClient {
    public final TelemetryOptions options;

    public TelemetryServiceConnection(Context context, Looper looper, ClientConfig config, TelemetryOptions telemetryOptions, ConnectionListener connCallbacks, ConnectionListener connFailedListener) {
        super(context, looper, 270, config, connCallbacks, connFailedListener, 0);
        options = telemetryOptions;
    }

    @Override
    public final int getMinimumVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createInterface(IBinder iBinder) {
        // A null binder gives no interface. A local proxy instance is reused, and otherwise the
        // remote binder is wrapped with version 1.
        if (iBinder == null) {
            return null;
        } else {
            IInterface queryLocal = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocal instanceof TelemetryServiceProxy) {
                return (TelemetryServiceProxy) queryLocal;
            } else {
                return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
            }
        }
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return TelemetryFeatures.all;
    }

    @Override
    public final Bundle getRequestExtras() {
        TelemetryOptions options = this.options;
        // Throws NullPointerException here if options is null, before any bundle is built.
        options.getClass();
        Bundle bundle = new Bundle();
        String apiName = options.apiName;
        // The "api" extra is added only when an API name is set, so otherwise the bundle is empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String getDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
