/*
 * Plays a list of drawable resources as a frame animation in an ImageView, loading bitmaps on a
 * two-thread pool and drawing on the main thread. Each showNextFrame tick draws the current frame
 * from the cache or decodes it at once. It then queues loads for the next three indices, recycles
 * the frame three behind and reposts itself until the list ends, or wraps to zero when loop is
 * set. The futures map allows one live load per index; stop cancels them, and release also shuts
 * the pool and drops the view and list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageSlideshow {
    public final Handler handler;
    public int frameIndex;
    public final int framesPerSecond;
    /**
     * Integer division: 1000/30 gives 33 ms, so playback runs at about 30.3 frames per second
     * rather than exactly 30.
     */
    public long frameDelay;
    public boolean running;
    public long startTime;
    public ArrayList<Integer> resourceIds; // 存储资源ID而非直接存Bitmap
    public MultiTypeLruCache bitmapCache; // 缓存Key为帧索引
    public WeakReference<ImageView> viewRef;

    public final SparseArray<Future<?>> futures = new SparseArray<>();
    public SlideshowAnimationListener animationListener;
    public boolean endNotified = false;
    public final int preloadCount = 5;

    public ThreadPoolExecutor executor;
    public static final NamedThreadFactory3 threadFactory = new NamedThreadFactory3(2);
    public boolean loop = false;


    public ImageSlideshow(ImageView imageView, ArrayList<Integer> resourceIds) {
        this.handler = new Handler(Looper.getMainLooper());
        this.frameIndex = 0;
        this.framesPerSecond = 30;
        this.frameDelay = 1000/framesPerSecond;
        this.running = false;
        // Two fixed threads and a 50-slot queue; with AbortPolicy, submit throws
        // RejectedExecutionException when the queue is full.
        executor = new ThreadPoolExecutor(
                2,
                2,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(50),
                threadFactory,
                new ThreadPoolExecutor.AbortPolicy() // 拒绝策略：丢弃新任务，然后抛出异常
        );

        this.viewRef = new WeakReference<>(imageView);
        this.resourceIds = resourceIds; // 直接使用外部传入的资源ID列表

        imageView.setAlpha(0.9F);

        // 计算缓存大小
        int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 1024); // KB
        // One eighth of the heap limit in KB, e.g. a 256 MB limit gives 262144 KB and a cache size
        // of 32768.
        int cacheSize = memoryClass / 8;

        // 位图缓存 (使用帧索引作为Key)
        this.bitmapCache = new MultiTypeLruCache(cacheSize, 2);

        // 预加载
        for (int i = 0; i < Math.min(3, resourceIds.size()); i++) {
            preload(i);
        }
    }

    public void setAnimationListener(SlideshowAnimationListener listener) {
        this.animationListener = listener;
    }

    public final void release() {
        stop(); // 先停止动画

        // 清空缓存
        if (bitmapCache != null) {
            bitmapCache.evictAll();
            bitmapCache = null; // 清空缓存
        }

        // 取消所有任务
        for (int i = 0; i < futures.size(); i++) {
            Future<?> future = futures.valueAt(i);
            if (future != null && !future.isDone()) {
                future.cancel(true); // 中断任务
            }
        }
        futures.clear();

        // 关闭线程池
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown(); // 不再接受新任务
            // 等待已提交的任务完成
            try {
                // Waits up to one second for running loads; after that, shutdownNow interrupts
                // them.
                if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                    executor.shutdownNow(); // 超时，强制停止
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                // Restores the interrupt flag that the catch cleared, so callers can still see it.
                Thread.currentThread().interrupt();
            }
            executor = null;
        }

        // 清理View引用
        if (viewRef != null && viewRef.get() != null) {
            ImageView imageView = viewRef.get();
            imageView.setImageDrawable(null); // 清除图片，帮助GC
            imageView.setColorFilter(null); // 清除可能的颜色过滤器
            imageView.clearColorFilter();
        }
        viewRef = null;

        // 清理其他引用
        if (resourceIds != null) {
            resourceIds.clear();
            resourceIds = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 彻底清理Handler消息
        }

        animationListener = null; // 清除监听器引用

    }

    public final void preload(final int index) {

        Future<?> task = futures.get(index);
        // A load that is still queued or running for this index is kept; a finished or cancelled
        // one is replaced.
        if (task != null && !task.isDone()) {
            // 如果任务存在且未完成，就跳过
            return;
        }

        task = executor.submit(new LoadTask(this, index, 0));

        futures.put(index, task);
    }

    public final void showNextFrame() {
        if (!running) return;

        long elapsed = System.currentTimeMillis() - startTime;

        // 1800 ms after start, the listener gets one mode-2 task; endNotified blocks repeats until
        // start resets it.
        long threshold = 60 * 30;
        if (!endNotified && elapsed >= threshold) {
            endNotified = true;
            if (animationListener != null) {
                handler.post(new AnimationTask(this, 2));
            }
        }

        // Counts the frames left, including the current one, e.g. 40 frames at index 36 gives 4,
        // which is at most 5, so a mode-1 LoadTask is posted with 4.
        int onceShowFrames = resourceIds.size() - frameIndex;
        if (onceShowFrames <= preloadCount && animationListener != null) {
            handler.post(new LoadTask(this, onceShowFrames, 1));
        }

        if (frameIndex == resourceIds.size() - 1 && animationListener != null) {
            handler.post(new AnimationTask(this, 1));
        }

        int currentResId = frameIndex;

        // Keys are frame indices, not resource IDs. A miss or a recycled bitmap is decoded on the
        // main thread and is not cached here.
        Bitmap frame = (Bitmap) bitmapCache.get(currentResId);
        if (frame == null || frame.isRecycled()) {
            frame = decodeBitmap(currentResId);
        }

        if (frame != null && !frame.isRecycled() && viewRef != null && viewRef.get() != null) {
            viewRef.get().setImageBitmap(frame);
        }

        // 预取未来几帧，即接下来的3帧
        for (int i = 1; i <= 3; i++) {

            // The index wraps, so index 38 of 40 prefetches 39, 0 and 1.
            int futureIdx = (this.frameIndex + i) % resourceIds.size();

            preload(futureIdx);
        }

        // 释放不需要的帧（例如，释放当前帧之前的3帧，避免内存溢出）
        int historyIdx = (this.frameIndex - 3 + resourceIds.size()) % resourceIds.size();
        Bitmap history = (Bitmap) bitmapCache.get(historyIdx);
        // For three or fewer frames historyIdx can equal the current index (size 3, index 0 gives
        // 0), and this check keeps the frame on screen from being recycled.
        if (historyIdx != currentResId && history != null && !history.isRecycled()) {
            bitmapCache.remove(historyIdx); // 从缓存中移除
            history.recycle(); // 回收位图
        }

        frameIndex++;
        if (frameIndex >= resourceIds.size()) {
            if (!loop) {
                stop();
                if (viewRef.get() != null) {
                    viewRef.get().setImageDrawable(null);
                }
                return;
            }
            frameIndex = 0;
        }

        // The delay is counted from the end of this tick, so decode time adds to each frame's
        // interval.
        handler.postDelayed(new AnimationTask(this, 0), frameDelay);
    }

    public void start() {
        // A second start while running is ignored; otherwise it resets the index, end flag and
        // start time, then draws the first frame at once.
        if (running) return;
        endNotified = false;
        running = true;
        frameIndex = 0;
        startTime = System.currentTimeMillis();

        int totalAnimationDuration = resourceIds.size();

        int frameInterval = 1000 / this.framesPerSecond;
        showNextFrame();
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);

        // Every cached bitmap is evicted, so a later start reloads all frames.
        bitmapCache.evictAll();

        for (int i = 0; i < futures.size(); i++) {
            Future<?> future = futures.valueAt(i);
            if (future != null && !future.isDone()) {
                future.cancel(true); // 中断任务
            }
        }
        futures.clear();
    }

    public final Bitmap decodeBitmap(int currentResId) {
        Bitmap frame = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        int resId = currentResId;
        // RGB_565 uses 2 bytes per pixel and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1; // 初始化采样率
        ImageView view = viewRef.get();
        // Returns null once the view is collected, and showNextFrame then skips drawing.
        if (view == null) {
            return null;
        }
        try {
            frame = BitmapFactory.decodeResource(view.getContext().getResources(), resourceIds.get(resId), options);
        } catch (OutOfMemoryError e) {
            // 处理内存不足
            options.inSampleSize *= 2; // 增大采样率
            // Retries once at half width and height (inSampleSize 2); a second OutOfMemoryError
            // propagates.
            frame = BitmapFactory.decodeResource(view.getContext().getResources(), resourceIds.get(resId), options);
        }
        return frame;
    }
}
