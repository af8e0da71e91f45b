/*
 * A two-argument test that returns true only when the first argument equals the captured a and the
 * second equals the captured b, using CommonUtils3.equalsNullSafe. Argument order matters, so
 * swapped inputs give false.
 */
package unnamed;

public final class PairPredicate implements TwoArgFunction {
  public final ScheduleSource a;
  public final ScheduleSource b;

  public PairPredicate(ScheduleSource scheduleSource, ScheduleSource scheduleSource2) {
    this.a = scheduleSource;
    this.b = scheduleSource2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    NamedResolver namedResolver = (NamedResolver) obj;
    NamedResolver namedResolver2 = (NamedResolver) obj2;
    ScheduleSource scheduleSource = this.a;
    ScheduleSource scheduleSource2 = this.b;
    // The captured values are checked on every call, before any comparison runs.
    CommonUtils3.requireNonNullParameter(scheduleSource, "$a");
    CommonUtils3.requireNonNullParameter(scheduleSource2, "$b");
    return Boolean.valueOf(CommonUtils3.equalsNullSafe(namedResolver, scheduleSource) && CommonUtils3.equalsNullSafe(namedResolver2, scheduleSource2));
  }
}
