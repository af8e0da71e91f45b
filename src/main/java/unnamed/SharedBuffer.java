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
    public boolean isSupported();
    public int write(byte[] buffer);
    public int readInto(int offset, int length, byte[] buffer);
    public int getWidth();
    public int getHeight();
    public int getFormat();
    public default boolean isClosed(){
        return false;
    }
    public int getPriority();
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
