package com.hihonor.intelligent.bean;

/**
 * The calling device as the voice and translation requests describe it (serialized with the
 * request body).
 */
public class Endpoint {
    private Device device = new Device();
    private String countryCode;

    public Device getDevice() {
        return device;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The device part of an endpoint. */
    public static class Device {
        private Base base = new Base();

        public Base getBase() {
            return base;
        }
    }

    /** Basic facts of the device. */
    public static class Base {
        private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
