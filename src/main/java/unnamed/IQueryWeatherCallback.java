package unnamed;

/**
 * Receives the outcome of WelcomeUtil's weather snapshot: the weather text (empty when none came)
 * or an error text.
 */
public interface IQueryWeatherCallback {
    void updateWeather(String weather);

    void onResponseError(String errorMsg);
}
