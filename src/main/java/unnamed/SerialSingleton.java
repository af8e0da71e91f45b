package unnamed;

import java.io.Serializable;

public final class SerialSingleton implements Serializable
{
	/**
	 * Changing this UID makes previously written streams fail to deserialise.
	 */
	private static final long serialVersionUID = 0;
	public static final SerialSingleton INSTANCE = new SerialSingleton();

	// deserialised copies resolve to the shared ResolvedSingleton instance
	private final Object readResolve()
	{
		return ResolvedSingleton.INSTANCE;
	}
}
