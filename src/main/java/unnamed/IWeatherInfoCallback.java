package unnamed;

/**
 * The caller side of WelcomeUtil.queryWeatherAndCityInfo; DelegateWrapper is the one in use.
 */
public interface IWeatherInfoCallback {
}
