package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;

/**
 * Configuration used when reading content: the enabled deserialization
 * features and the parser feature overrides to apply.
 */
public final class ReaderConfig
    extends SerializationConfig
{
    private static final long serialVersionUID = 2L;

    /**
     * Bitfield (set of flags) of all Deserialization
     * features that are enabled by default.
     */
    public final static int DEFAULT_FEATURES = BaseConfig.collectDefaults(DeserializationFeature.class);

    /**
     * Registered handler for problems encountered during
     * deserialization; null if no handler have been added.
     */
    protected final ProblemHandlerList _problemHandlers;

    /*
    /**********************************************************************
    /* Basic feature flags
    /**********************************************************************
     */

    /**
     * Set of {@link DeserializationFeature} enabled, bit mask.
     */
    protected final int _deserFeatures;

    /**
     * Node factory, shared unchanged by copies of this configuration.
     */
    protected final BigDecimalMapper _nodeFactory;

    /*
    /**********************************************************************
    /* JSON parser features to apply to newly created parser instances
    /**********************************************************************
     */

    protected final int _parserFeatures;

    /**
     * Paired with _parserFeatures: only bits set here are applied from _parserFeatures to a
     * parser. Zero means no standard features are overridden.
     */
    protected final int _parserFeaturesToChange;

    /*
    /**********************************************************************
    /* FormatFeature values for parser, generator
    /**********************************************************************
     */

    /**
     * Bit flag composed of bits that indicate which
     * format read features are enabled.
     */
    protected final int _formatReadFeatures;

    /**
     * Bit flag composed of bits that indicate which
     * format read features have been explicitly changed.
     */
    protected final int _formatReadFeaturesToChange;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    /**
     * Creates a base instance with the default deserialization features
     * and no parser feature overrides.
     */
    public ReaderConfig(MapperSettings mapper, SubtypeHandler sub,
            ChainedMixInResolver mixins, ClassTypeCache cache,
            ConfigDefaults base)
    {
        super(mapper, sub, mixins, cache, base);
        _deserFeatures = DEFAULT_FEATURES;
        _nodeFactory = BigDecimalMapper.DEFAULT;
        _problemHandlers = null;
        // Zero masks make initialize leave newly created parsers at their own defaults.
        _parserFeatures = 0;
        _parserFeaturesToChange = 0;
        _formatReadFeatures = 0;
        _formatReadFeaturesToChange = 0;
    }

    /**
     * Copies all reader-specific state unchanged, swapping only the mix-ins, type cache and base
     * defaults passed to the superclass.
     */
    public ReaderConfig(ReaderConfig src, ChainedMixInResolver mixins,
            ClassTypeCache modifiers, ConfigDefaults base)
    {
        super(src, mixins, modifiers, base);
        _deserFeatures = src._deserFeatures;
        _problemHandlers = src._problemHandlers;
        _nodeFactory = src._nodeFactory;
        _parserFeatures = src._parserFeatures;
        _parserFeaturesToChange = src._parserFeaturesToChange;
        _formatReadFeatures = src._formatReadFeatures;
        _formatReadFeaturesToChange = src._formatReadFeaturesToChange;
    }

    /**
     * Replaces every feature bit set at once. The node factory and problem handlers always carry
     * over from src.
     */
    public ReaderConfig(ReaderConfig src, int mapperFeatures, int deserFeatures,
            int parserFeatures, int parserFeatureMask,
            int formatFeatures, int formatFeatureMask)
    {
        super(src, mapperFeatures);
        _deserFeatures = deserFeatures;
        _nodeFactory = src._nodeFactory;
        _problemHandlers = src._problemHandlers;
        _parserFeatures = parserFeatures;
        _parserFeaturesToChange = parserFeatureMask;
        _formatReadFeatures = formatFeatures;
        _formatReadFeaturesToChange = formatFeatureMask;
    }

    /*
    /**********************************************************************
    /* Life-cycle, factory methods from SerializationConfig
    /**********************************************************************
     */

    @Override
    public final SerializationConfig withView(int mask) {
        // The mask is handed to the superclass as the mapper feature bits. Every reader and parser
        // feature value and mask is kept.
        return new ReaderConfig(this, mask, _deserFeatures,
                _parserFeatures, _parserFeaturesToChange,
                _formatReadFeatures, _formatReadFeaturesToChange);
    }

    /*
    /**********************************************************************
    /* Configuration
    /**********************************************************************
     */

    /**
     * Accessor for checking whether given feature
     * is enabled.
     *
     * @param feature Deserialization feature to check
     */
    public final boolean hasDeserFeature(DeserializationFeature feature) {
        // True if any bit of the feature's mask is set. For a single-bit mask this means the
        // feature is enabled.
        return (_deserFeatures & feature.getMask()) != 0;
    }

    /*
    /**********************************************************************
    /* Other
    /**********************************************************************
     */

    /**
     * Whether root value unwrapping is needed: decided by the root name
     * if one is set, otherwise by {@link DeserializationFeature#UNWRAP_ROOT_VALUE}.
     */
    public final boolean isUnwrappingRoot() {
    	ResponseInfo f = _rootName;
        // A configured root name takes precedence over the feature. An empty root name disables
        // unwrapping even when UNWRAP_ROOT_VALUE is on.
        return (f != null) ? !f.isEmpty() : hasDeserFeature(DeserializationFeature.UNWRAP_ROOT_VALUE);
    }

    /*
    /**********************************************************************
    /* Internal methods for configuring parsers, generators
    /**********************************************************************
     */

    /**
     * Applies the configured parser and format feature overrides
     * to the given parser.
     */
    public void initialize(JsonParser parser) {
        // Each override is skipped when its mask is zero, so the parser keeps its own settings.
        if (_parserFeaturesToChange != 0) {
        	parser.overrideStdFeatures(_parserFeatures, _parserFeaturesToChange);
        }
        if (_formatReadFeaturesToChange != 0) {
        	parser.overrideFormatFeatures(_formatReadFeatures,
                    _formatReadFeaturesToChange);
        }
    }
}
