package unnamed;

/**
 * Receives the city-code snapshot through CityCodeReceiver; logMessage takes the empty text when
 * no city came.
 */
public interface CityCodeCallback {
    void logMessage(String message);
}
