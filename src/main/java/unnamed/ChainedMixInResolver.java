package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChainedMixInResolver implements TypeResolver2, Serializable {
	private static final long serialVersionUID = 1L;

	protected final TypeResolver2 _overrides;

	protected Map<ClassLookupKey, Class<?>> _localMixIns;

	public ChainedMixInResolver(TypeResolver2 overrides) {
		_overrides = overrides;
	}

	public ChainedMixInResolver(TypeResolver2 overrides, HashMap<ClassLookupKey, Class<?>> local) {
		_overrides = overrides;
		_localMixIns = local;
	}

	/*
	/**********************************************************
	/* TypeResolver2 implementation
	/**********************************************************
	 */

	@Override
	public final Class resolveClass(Class type)
	{
		Class match = (_overrides == null)
				? null : _overrides.resolveClass(type);
		if (match == null && (_localMixIns != null)) {
			match = _localMixIns.get(new ClassLookupKey(type));
		}
		return match;
	}

	@Override
	public final ChainedMixInResolver getDelegate() {
		TypeResolver2 delegateTarget = (_overrides == null) ? null : _overrides.getDelegate();
		HashMap<ClassLookupKey, Class<?>> copiedLocalMixIns = (_localMixIns != null)
				? new HashMap<ClassLookupKey, Class<?>>(_localMixIns) : null;
		return new ChainedMixInResolver(delegateTarget, copiedLocalMixIns);
	}
}
