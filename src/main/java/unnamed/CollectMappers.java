/*
 * Builds shared mapper objects once, at class load: one mapper, a default writer, and a reader
 * typed for AbstractIterableSequence. The static block also works out pretty-printer settings for
 * a second writer.
 */
package unnamed;

public abstract class CollectMappers {
    public static final SerializableWrapper JSON_MAPPER = new SerializableWrapper(new BaseConfig((ValueCodec) null));
    public static final MapperWriter DEFAULT_CONFIG = JSON_MAPPER.writer();
    public static final MapperReader OBJECT_WRITER;

    static {
        MapperWriter config = JSON_MAPPER.writer();
        OutputPrinter prettyPrinter = config._config._defaultPrettyPrinter;
        WriterSettings generatorSettings = config._generatorSettings;
        // When the config has no default pretty printer, it falls back to the writer's
        // DEFAULT_PRINTER.
        if (prettyPrinter == null) {
            prettyPrinter = MapperWriter.DEFAULT_PRINTER;
        }
        // New settings are made only when the printer differs, and the existing root value
        // separator is kept.
        if (prettyPrinter != generatorSettings.prettyPrinter) {
            generatorSettings = new WriterSettings(prettyPrinter, generatorSettings.rootValueSeparator);
        }
        WriterPrefetch prefetch = config._prefetch;
        if (config._generatorSettings != generatorSettings) {
            // The reconfigured writer is built but not kept.
            new MapperWriter(config, config._config, generatorSettings, prefetch);
        }
        ReaderConfig readerConfig = JSON_MAPPER._deserializationConfig;
        ValueType type = JSON_MAPPER._typeFactory.typeFor(AbstractIterableSequence.class);
        // The reader uses the mapper's deserialization config and the type resolved just above.
        OBJECT_WRITER = new MapperReader(JSON_MAPPER, readerConfig, type);
    }
}
