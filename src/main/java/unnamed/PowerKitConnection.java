package unnamed;

/**
 * Body of a request to the memory home page service, chosen by kind. Kind 8 carries the city code
 * and weather that IntelligentAccessClient.postWeather sends as JSON; both are empty when only
 * the answer matters (the server's current time).
 */
public final class PowerKitConnection {
    public final int kind;
    public final Object cityCode;
    public final Object weather;

    public PowerKitConnection(int kind, String cityCode, String weather) {
        this.kind = kind;
        this.cityCode = cityCode;
        this.weather = weather;
    }
}
