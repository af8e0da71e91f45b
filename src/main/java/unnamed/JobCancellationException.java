/*
 * CancellationException carrying the AwaitProcess job it concerns and an optional cause, compared
 * by value on message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {

  /**
   * Being transient, the job is left out of Java serialization and reads back as null.
   */
  public final transient AwaitProcess job;

  public JobCancellationException(String message, Throwable cause, AwaitProcess job) {
    super(message);
    this.job = job;
    // A null cause is skipped, which leaves getCause returning null.
    if (cause != null) initCause(cause);
  }

  @Override
  public boolean equals(Object other) {
    return other == this ||
        other instanceof JobCancellationException &&
        CommonUtils3.equalsNullSafe(((JobCancellationException) other).getMessage(), getMessage()) &&
        CommonUtils3.equalsNullSafe(((JobCancellationException) other).job, job) &&
        CommonUtils3.equalsNullSafe(((JobCancellationException) other).getCause(), getCause());
  }

  @Override
  public int hashCode() {
    return (java.util.Objects.requireNonNull(getMessage()).hashCode() * 31 + job.hashCode()) * 31 +
        (getCause() == null ? 0 : getCause().hashCode());
  }

  @Override
  public String toString() {
    return super.toString() + "; job=" + job;
  }

  @Override
  public Throwable fillInStackTrace() {
    // No stack frames are recorded, because the trace is set empty instead of captured, which
    // keeps each construction cheap.
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
