package unnamed;

/** Creates the Google API request header keys. */
public abstract class GoogleApiHeaders {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    // reading the field initializes HeaderKeyConfig first
    int mode = HeaderKeyConfig.mode;
    // Both keys are created once, when this class initializes.
    new HeaderKey("x-goog-api-client");
    new HeaderKey("google-cloud-resource-prefix");
  }
}
