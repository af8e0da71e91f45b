/*
 * Singleton marker whose equals returns true for any SentinelValue and false for anything else,
 * with a toString that never varies.
 */
package unnamed;

public final class SentinelValue
{
  public static final SentinelValue INSTANCE = new SentinelValue();
  
  @Override
  public final boolean equals(Object o)
  {
    if ((o instanceof SentinelValue)) {
      return this == o ? true : true;
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    throw null;
  }
  
  @Override
  public final String toString()
  {
    return new StringBuilder(50).append('@').append("????").toString();
  }
}
