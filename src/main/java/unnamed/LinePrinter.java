/*
 * Adapts a PrintStream or PrintWriter to the onValue callback, printing each value on its own
 * line: kind 0 casts target to PrintStream, and any other kind to PrintWriter.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LinePrinter extends PrintStreamOrWriter
{	
	public final int kind;
	public final Object target;

	public LinePrinter(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onValue(String value)
	{
		switch (kind)
		{
		case 0: 
			((PrintStream) target).println((Object) value);
			return;

		default: 
			((PrintWriter) target).println((Object) value);
			return;
		}
	}
}
