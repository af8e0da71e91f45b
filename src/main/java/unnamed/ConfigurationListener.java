package unnamed;

/**
 * Told when the note editor's display settings change; JsWebBridge passes them on to the page.
 */
public interface ConfigurationListener {
    void onConfigurationChanged(EditorDisplayConfig config);
}
