package unnamed;

public class ConfigStore {
}
