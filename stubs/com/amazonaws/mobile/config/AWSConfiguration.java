package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the AWS Mobile SDK (com.amazonaws.mobile.config.AWSConfiguration): the
 * awsconfiguration JSON read from a raw resource. Each top-level section holds one object per
 * configuration name ("Default"), which optJsonObject unwraps.
 */
public class AWSConfiguration {
    private static final String DEFAULT = "Default";

    private final JSONObject json;
    private final String configName;

    public AWSConfiguration(Context context, int configResourceId) {
        this(context, configResourceId, DEFAULT);
    }

    public AWSConfiguration(Context context, int configResourceId, String configurationName) {
        this.configName = configurationName;
        try {
            InputStream in = context.getResources().openRawResource(configResourceId);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                json = new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to read awsconfiguration.json please check"
                    + " that it is correctly formed.", e);
        }
    }

    /**
     * The section named key, unwrapped to its entry for the current configuration name when it
     * has one; a copy, or null when the section is missing.
     */
    public JSONObject optJsonObject(String key) {
        try {
            JSONObject value = json.getJSONObject(key);
            if (value.has(configName)) {
                value = value.getJSONObject(configName);
            }
            return new JSONObject(value.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public String getConfiguration() {
        return configName;
    }
}
