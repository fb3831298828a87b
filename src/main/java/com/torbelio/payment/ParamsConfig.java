/*
 * Keeps one instance, created when the class loads, whose public fields are read and written
 * directly with no synchronization. request_header starts as an empty, mutable HashMap that
 * callers fill in place.
 */
package com.torbelio.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * Values of the current payment that its requests and the decoding of the pay parameters read.
 */
public class ParamsConfig {

    private static final ParamsConfig INSTANCE = new ParamsConfig();

    public String oauth_token = "";
    public String track_user_id = "";
    /** the app's client secret, the same the app's requests send */
    public String client_secret = "YOUR_CLIENT_SECRET";
    /** extra headers of the payment requests */
    public Map<String, String> request_header = new HashMap<>();

    public static ParamsConfig getInstance() {
        return INSTANCE;
    }
}
