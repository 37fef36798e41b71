package braze.tasks;

import functional.Invokable;

import holders.ValueHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds context, request, communicator, headers and body so the communication call can run later
 * with these exact values.
 */
public final class ConfigCommunicationTask implements Invokable {
    public final ValueHolder context;
    public final com.braze.requests.util.c_2 requestUtil;
    public final com.braze.communication.e_2 communicator;
    public final Map headers;
    public final JSONObject body;

    /**
     * Headers must be passed as a HashMap but are stored as a plain Map. The same header and body
     * references are handed on at invoke.
     */
    public ConfigCommunicationTask(ValueHolder context, com.braze.requests.util.c_2 requestUtil,
            com.braze.communication.e_2 communicator, HashMap headers, JSONObject body) {
        this.context = context;
        this.requestUtil = requestUtil;
        this.communicator = communicator;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        Map map = this.headers;
        JSONObject json = this.body;
        return com.braze.communication.e_2.a(
            context, requestUtil, communicator, map, json);
    }
}
