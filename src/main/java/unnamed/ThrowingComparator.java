/*
 * Comparator that never returns a result; the constructor ignores its argument.
 */
package unnamed;

import java.util.Comparator;

public class ThrowingComparator implements Comparator<Object>
{
	public ThrowingComparator(ComparatorHost unused)
	{
	}

	// every call ends in a ClassCastException
	@Override
	public final int compare(Object left, Object right)
	{
		if (left == null)
		{
			// A null left operand builds the exception from right via StringUtils3.
			throw StringUtils3.newClassCastException(right);
		}
		throw new ClassCastException();
	}
}
