/*
 * Keeps the SecureRandom taken from the config given to init, and each createEngine call builds a
 * new SeedEngine on it, returning the engine paired with the state its generate call produced.
 * init must run before createEngine.
 */
package unnamed;

import java.security.SecureRandom;

public final class RandomEngineProvider implements EngineFactory {
    @Override
    public void init(RandomHolder config) {
        this.random = config.random;

        // Fails fast when no engine config is set.
        ((EngineConfig) EngineConfigHolder.CURRENT.get()).getClass();
    }

    @Override
    public final EnginePair createEngine() {

        SeedEngine engine = new SeedEngine(this.random);
        EngineState state = engine.generate();
        return new EnginePair(state, engine);
    }

    public SecureRandom random;
}
