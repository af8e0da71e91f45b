/*
 * Resolves mix-in classes in two layers, first an optional override resolver and then an optional
 * local map keyed by ClassLookupKey. getDelegate builds a fresh resolver of the same shape from
 * the override's delegate and a copy of the local map.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChainedMixInResolver implements MixInResolver, Serializable {
	private static final long serialVersionUID = 1L;

	protected final MixInResolver _overrides;

	protected Map<ClassLookupKey, Class<?>> _localMixIns;

	public ChainedMixInResolver(MixInResolver overrides) {
		_overrides = overrides;
	}

	public ChainedMixInResolver(MixInResolver overrides, HashMap<ClassLookupKey, Class<?>> local) {
		_overrides = overrides;
		_localMixIns = local;
	}

	/*
	/**********************************************************
	/* MixInResolver implementation
	/**********************************************************
	 */

	@Override
	public final Class resolveClass(Class type)
	{
		// The override resolver takes priority. The local map is consulted only when there is no
		// override or the override returns null, so a local entry never hides an override match.
		Class match = (_overrides == null)
				? null : _overrides.resolveClass(type);
		if (match == null && (_localMixIns != null)) {
			// Lookups wrap the class in a new ClassLookupKey, so map keys must be ClassLookupKey
			// instances, not raw classes.
			match = _localMixIns.get(new ClassLookupKey(type));
		}
		return match;
	}

	@Override
	public final ChainedMixInResolver getDelegate() {
		MixInResolver delegateTarget = (_overrides == null) ? null : _overrides.getDelegate();
		// The map is copied into a new HashMap, so adding entries to the returned resolver's map
		// leaves this one unchanged. A null map stays null.
		HashMap<ClassLookupKey, Class<?>> copiedLocalMixIns = (_localMixIns != null)
				? new HashMap<ClassLookupKey, Class<?>>(_localMixIns) : null;
		return new ChainedMixInResolver(delegateTarget, copiedLocalMixIns);
	}
}
