/*
 * Plain holder of shared components with no behaviour of its own: bag, pool, timer and workerCount
 * are fixed at construction, while the executor services, session, cache, layout engine, bitmap
 * pool, list and scheduler fields start null until set from outside.
 */
package unnamed;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public final class ComponentHolder {
    public final ViewBackedMap bag = new ViewBackedMap();
    public final StandardHeaderBuilder pool = new StandardHeaderBuilder(1);

    public final int workerCount = 4;

    public DelegatingExecutorService listener;
    public DelegatingExecutorService inputState;
    public DelegatingExecutorService outputState;

    public FrameHeader session;
    public ResourceHolder surfaceInfo;
    public SizedEntryHandler cache;
    public CapsuleNotificationHelper clock;
    public LayoutEngine layoutEngine;
    public BitmapPool renderer;
    public List items;

    public Scheduler scheduler;

    public final BufferConfig timer = new BufferConfig(23);


}
