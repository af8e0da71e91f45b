package unnamed;

import com.hihonor.framework.common.Logger;

/**
 * The weather step of the welcome text: with the weather text (empty when none came) it asks
 * WelcomeUtil for the city, and TaskRunnable5 kind 1 then requests the welcome message.
 */
public final class WeatherResultHandler implements IQueryWeatherCallback {
    public final WelcomeUtil welcomeUtil;
    public final IWeatherInfoCallback delegate;
    public final boolean flag;

    public WeatherResultHandler(WelcomeUtil welcomeUtil, IWeatherInfoCallback delegate, boolean flag) {
        this.welcomeUtil = welcomeUtil;
        this.delegate = delegate;
        this.flag = flag;
    }

    @Override
    public void updateWeather(String weather) {
        new TaskRunnable5(0, this, weather).run();
    }

    @Override
    public void onResponseError(String errorMsg) {
        // The welcome text is still asked for, without weather.
        Logger.e("WelcomeUtil", "queryWeather onResponseError: " + errorMsg);
        updateWeather("");
    }
}
