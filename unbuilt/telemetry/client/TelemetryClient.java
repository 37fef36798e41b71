package telemetry.client;

import android.content.Context;

import apiclient.ApiClient;
import apiclient.ClientOptions;
import apiclient.ClientSettings;

import apis.ApiDefinition;

import builders.ClientFactory;

import calls.IndexedCall;

import clientcore.TelemetryRecord;

import featuredefs.ApiFeature;

import features.TelemetryFeatures;

import keys.IndexedKey;

import taskcalls.TaskCallBuilder;

import tasks.AsyncResult;

/**
 * Client for sending telemetry records through the API named "ClientTelemetry.API".
 */
public final class TelemetryClient extends ApiClient {
    public static final ApiDefinition API;

    static {
        IndexedKey key = new IndexedKey(28);
        ClientFactory factory = new ClientFactory(1);
        API = new ApiDefinition("ClientTelemetry.API", factory, key);
    }

    public TelemetryClient(Context context, ApiDefinition api, ClientOptions listener, ClientSettings connListener) {
        super(context, api, listener, connListener);
    }

    public final AsyncResult sendData(TelemetryRecord data) {
        TaskCallBuilder builder = TaskCallBuilder.newBuilder();
        builder.features = new ApiFeature[]{TelemetryFeatures.primary};
        // Only the primary telemetry feature is declared, and missing features are not
        // auto-resolved for this call.
        builder.autoResolveMissingFeatures = false;
        // The record travels inside the call object, which runs when the built task is executed.
        builder.call = new IndexedCall(3, data);
        return execute(2, builder.build());
    }
}
