package unnamed;

import android.content.Context;
import android.os.SharedMemory;

public interface SharedBuffer {
    public String getName();
    public String getDeviceId();
    public String getPath();
    public String getGroupId();
    public void setContext(Context context);
    public boolean isReady();
    /**
     * Disabled unless an implementation overrides this.
     */
    public default boolean isEnabled(){
        return false;
    }
    public int writeFrom(TransferSession mCurrentRequest, byte[] buffer);
    public long getMemorySize();
    public int setMode(boolean flag);
    /**
     * Whether the channel was opened as a reconnection; false unless an implementation overrides
     * this.
     */
    public default boolean isSupported(){
        return false;
    }
    public int write(byte[] buffer);
    /**
     * Sends the data and returns the bytes sent, or below 0 on failure; channels that send no
     * buffers return -1.
     */
    public default int readInto(int offset, int length, byte[] buffer){
        return -1;
    }
    public int getWidth();
    public int getHeight();
    public int getFormat();
    public default boolean isClosed(){
        return false;
    }
    /**
     * The network type the channel runs over; 0 (none) unless an implementation overrides this.
     */
    public default int getPriority(){
        return 0;
    }
    /**
     * Does nothing by default, so the size is ignored unless overridden.
     */
    public default void setShmSize(long length){
    }
    /**
     * Returns null by default, so callers must handle a buffer with no SharedMemory.
     */
    public default SharedMemory getSharedMemory(){
        return null;
    }
    /**
     * Returns -1 unless overridden.
     */
    public default int getStatus(){
        return -1;
    }
}
