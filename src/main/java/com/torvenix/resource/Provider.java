package com.torvenix.resource;

import com.drasalia.basecommonlib.constant.HostSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Environment properties (hosts and request-signing keys). initEnv picks the environment; until it
 * runs, getProperty answers from PRODUCT.
 */
public class Provider {

    /**
     * PRODUCT and RELEASE share one map, as do TEST and JOIN, so a change to one shows in its
     * pair.
     */
    private static final Map<String, Map<String, String>> ENVIRONMENTS = new HashMap<>();
    private static Map<String, String> current;

    static {
        Map<String, String> product = new HashMap<>();
        product.put("API_DOMAIN", "https://api.app.example/");
        product.put("API3_DOMAIN", "https://api3.app.example/");
        product.put("LAYOUT_DOMAIN", "https://layout.app.example/");
        product.put("USER_DOMAIN", "https://user.app.example/");
        product.put("TAURUS_DOMAIN", "https://taurus.app.example/");
        product.put("H5_YY3_DOMAIN", "https://h5.app.example/");
        product.put("ACCESS_ID", "ACCESS_ID_PLACEHOLDER");
        product.put("ACCESS_SECRET", "ACCESS_SECRET_PLACEHOLDER");
        product.put("TAURUS_APP_ID", "TAURUS_APP_ID_PLACEHOLDER");
        ENVIRONMENTS.put("PRODUCT", product);
        ENVIRONMENTS.put("RELEASE", product);

        // Copied from product so ACCESS_ID, ACCESS_SECRET and TAURUS_APP_ID stay the same in TEST;
        // only hosts are replaced.
        Map<String, String> test = new HashMap<>(product);
        test.put("API_DOMAIN", "https://test-api.app.example/");
        test.put("API3_DOMAIN", "https://test-api3.app.example/");
        test.put("LAYOUT_DOMAIN", "https://test-layout.app.example/");
        test.put("USER_DOMAIN", "https://test-user.app.example/");
        test.put("TAURUS_DOMAIN", "https://test-taurus.app.example/");
        test.put("H5_YY3_DOMAIN", "https://test-h5.app.example/");
        ENVIRONMENTS.put("TEST", test);
        ENVIRONMENTS.put("JOIN", test);
        // Set here so getProperty works before initEnv.
        current = product;
    }

    /**
     * An unknown name leaves the current environment in place.
     */
    public static void initEnv(String env) {
        Map<String, String> properties = ENVIRONMENTS.get(env);
        if (properties != null) {
            current = properties;
        }
    }

    /**
     * Hosts (the *_DOMAIN keys) follow the hosts setting when it is given.
     */
    public static String getProperty(String key) {
        String value = current.get(key);
        // key must not be null. A missing key gives null, and for *_DOMAIN keys that null is still
        // passed to HostSetting.rewrite.
        return key.endsWith("_DOMAIN") ? HostSetting.rewrite(value) : value;
    }
}
