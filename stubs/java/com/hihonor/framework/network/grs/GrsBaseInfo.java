package com.hihonor.framework.network.grs;

import android.content.Context;

/** Stand-in for the route service's query: the country to serve, and the keys it is cached under. */
public class GrsBaseInfo {
    private String serCountry = "";

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry == null ? "" : serCountry;
    }

    public String uniqueCode() {
        return serCountry;
    }

    public String getGrsParasKey(boolean withAppName, boolean withCountry, Context context) {
        StringBuilder key = new StringBuilder();
        if (withAppName && context != null) {
            key.append(context.getPackageName());
        }
        if (withCountry) {
            key.append(serCountry);
        }
        return key.toString();
    }
}
