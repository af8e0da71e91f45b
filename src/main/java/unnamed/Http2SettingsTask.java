/*
 * Runs one of three connection-level HTTP/2 jobs on a task queue, chosen by kind: tell the
 * listener about new settings (0), hand a new stream to the listener (1), or apply settings
 * received from the peer (any other value). The apply path merges the settings into the
 * connection's peer settings under the writer and connection locks, schedules a kind-0 task for
 * the listener and pushes the merged settings to the writer. It then shifts each stream's write
 * window by the change in initial window size.
 */
package unnamed;

import java.io.IOException;

public final class Http2SettingsTask extends NamedRunnable2 {
   public final int kind;
   public final Object owner;
   public final Object argument;

   public Http2SettingsTask(String name, Object owner, Object argument, int kind) {
      super(name, true);
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final long runOnce() {
      switch (this.kind) {
         case 0: {
            Http2Connection connection = (Http2Connection) this.owner;
            connection.listener.onSettings(connection, (BitmaskIntArray) ((ValueRef) this.argument).element);
            return -1L;
         }
         case 1:
            try {
               ((Http2Connection) this.owner).listener.onStream((Http2Stream) this.argument);
            } catch (IOException e) {
               // A listener IOException is logged and the stream is closed with PROTOCOL_ERROR;
               // any failure while closing is swallowed.
               String message = "Http2Connection.Listener failure for " + ((Http2Connection) this.owner).connectionName;
               ContainerBase.log(4, message, e);
               try {
                  ((Http2Stream) this.argument).close(ErrorCode2.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }
            return -1L;
         default: {
            ConnectionOwner connectionOwner = (ConnectionOwner) this.owner;
            BitmaskIntArray settings = (BitmaskIntArray) this.argument;
            ValueRef newSettings = new ValueRef();
            Http2Connection connection = (Http2Connection) connectionOwner.connection;
            long delta;
            Http2Stream[] streamsToUpdate;
            // The writer lock is taken before the connection lock and is held through
            // applySettings, so no other write under that lock can fall between the update and the
            // write.
            synchronized (connection.writer) {
               synchronized (connection) {
                  BitmaskIntArray previous = connection.peerSettings;
                  // A fresh object is built rather than changing previous, which is still needed
                  // to compute the delta.
                  BitmaskIntArray merged = new BitmaskIntArray();
                  merged.merge(previous);
                  merged.merge(settings);
                  newSettings.element = merged;
                  // For example, 65535 to 100000 gives a delta of 34465; a shrinking window gives
                  // a negative delta.
                  delta = (long) merged.initialWindowSize() - previous.initialWindowSize();
                  if (delta != 0L && !connection.streams.isEmpty()) {
                     // Streams are copied into an array only when the window changed and streams
                     // exist, so the update can run after the connection locks are released.
                     streamsToUpdate = (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
                  } else {
                     streamsToUpdate = null;
                  }

                  BitmaskIntArray element = (BitmaskIntArray) newSettings.element;
                  connection.peerSettings = element;
                  TaskQueue2 queue = connection.taskQueue;
                  String name = connection.connectionName + " onSettings";
                  queue.schedule(new Http2SettingsTask(name, connection, newSettings, 0), 0L);
               }

               try {
                  connection.writer.applySettings((BitmaskIntArray) newSettings.element);
               } catch (IOException e) {
                  // A write failure fails the whole connection instead of propagating.
                  Http2Connection.failConnection(connection, e);
               }
            }

            if (streamsToUpdate != null) {
               for (int i = 0, length = streamsToUpdate.length; i < length; ++i) {
                  Http2Stream stream = streamsToUpdate[i];
                  // Each stream is locked on its own while its window moves by delta.
                  synchronized (stream) {
                     stream.addBytesToWriteWindow(delta);
                  }
               }
            }

            return -1L;
         }
      }
   }
}
