/*
 * Maps a progress value in 0..1 to an eased output along a cubic Bezier curve from (0,0) to (1,1),
 * with two inner control points parsed from a spec string. valueAt and slopeAt both invert the
 * curve's x polynomial by bisection on the parameter t, then evaluate y at the t they find.
 */
package unnamed;

/**
 * A class representing a cubic bezier easing function.
 */
public final class CubicBezierEasing extends Easing
{
	public final double x1;
	public final double y1;
	public final double x2;
	public final double y2;

	/**
	 * Reads the four numbers between '(' and ')' that are separated by commas, trimming spaces;
	 * "ease(0.4, 0, 0.2, 1)" gives x1=0.4, y1=0, x2=0.2, y2=1. A missing comma or ')' makes
	 * indexOf return -1, and substring then throws.
	 */
	public CubicBezierEasing(String nonDtdCdataComma)
	{
		spec = nonDtdCdataComma;

		int spaceAtIndex1 = nonDtdCdataComma.indexOf('(');

		int firstCommaIndex = nonDtdCdataComma.indexOf(',', spaceAtIndex1);
		x1 = Double.parseDouble(nonDtdCdataComma.substring(spaceAtIndex1 + 1, firstCommaIndex).trim());

		int secondCommaIndex = nonDtdCdataComma.indexOf(',', firstCommaIndex + 1);
		y1 = Double.parseDouble(nonDtdCdataComma.substring(firstCommaIndex + 1, secondCommaIndex).trim());

		int thirdCommaIndex = nonDtdCdataComma.indexOf(',', secondCommaIndex + 1);
		x2 = Double.parseDouble(nonDtdCdataComma.substring(secondCommaIndex + 1, thirdCommaIndex).trim());


		int spaceAtIndex2 = nonDtdCdataComma.indexOf(')', thirdCommaIndex + 1);
		y2 = Double.parseDouble(nonDtdCdataComma.substring(thirdCommaIndex + 1, spaceAtIndex2).trim());
	}

	@Override
	public final double valueAt(double x)
	{
		if (x <= 0)
		{
			return 0;
		}
		if (x >= 1)
		{
			return 1;
		}

		// Bisection assumes bezierX rises with t. s halves from 0.5 and stops after six steps at
		// 0.0078125, and y is then interpolated linearly between t-s and t+s. The local x1 here
		// hides the field x1, but bezierX still reads the field.
		double t = 0.5;
		double s = 0.5;
		while (s > 0.01)
		{
			double v = bezierX(t);
			s /= 2.0;
			if (v < x)
			{
				t += s;
			}
			else
			{
				t -= s;
			}
		}
		double t0 = t - s;
		double t1 = t + s;
		double x0 = bezierX(t0);
		double x1 = bezierX(t1);
		double y0 = bezierY(t0);
		double y1a = bezierY(t1);
		return (x - x0) * (y1a - y0) / (x1 - x0) + y0;
	}

	@Override
	public final double slopeAt(double x)
	{
		// Same search with a finer stop, thirteen halvings down to about 0.000061, followed by the
		// secant slope dy/dx across t±s; unlike valueAt, x is not clamped here.
		double t = 0.5;
		double s = 0.5;
		while (s > 0.0001)
		{
			double v = bezierX(t);
			s /= 2.0;
			if (v < x)
			{
				t += s;
			}
			else
			{
				t -= s;
			}
		}
		double t0 = t - s;
		double t1 = t + s;
		double x0 = bezierX(t0);
		double x1 = bezierX(t1);
		double y0 = bezierY(t0);
		double y1 = bezierY(t1);
		return (y1 - y0) / (x1 - x0);
	}

	public final double bezierX(double t)
	{
		double invT = 1 - t;
		double threeInvT = 3 * invT;
		double firstTerm = x1 * (invT * threeInvT * t);
		return x2 * (threeInvT * t * t) + firstTerm + t * t * t;
	}

	public final double bezierY(double t)
	{
		double invT = 1 - t;
		double threeInvT = 3 * invT;
		double firstTerm = y1 * (invT * threeInvT * t);
		return y2 * (threeInvT * t * t) + firstTerm + t * t * t;
	}
}
