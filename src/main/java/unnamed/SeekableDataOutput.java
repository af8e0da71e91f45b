package unnamed;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Combines DataOutput with a positioned stream, declaring flushBefore, seek and writeLong again
 * with IOException.
 */
public interface SeekableDataOutput extends DataOutput, PositionedStream {
  @Override
  void flushBefore(long pos) throws IOException;

  @Override
  void seek(long pos) throws IOException;

  @Override
  void writeLong(long v) throws IOException;
}
