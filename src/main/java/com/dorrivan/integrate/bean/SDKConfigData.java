/*
 * Looks up config values by key in the map as given, not a copy; an absent key gives null.
 */
package com.dorrivan.integrate.bean;

import java.util.Map;

public class SDKConfigData {
    private final Map<String, String> mConfigs;

    public SDKConfigData(Map<String, String> configs) {
        mConfigs = configs;
    }

    public String getValue(String key) {
        return mConfigs.get(key);
    }
}
