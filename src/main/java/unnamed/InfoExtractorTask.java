/*
 * Runnable that runs one of four InfoExtractor open operations on whatever thread executes it. It
 * passes each operation the shared results array and latch it was built with.
 */
package unnamed;

import com.hihonor.mcs.intelligence.visionkit.api.InfoExtractor;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable 的实现类 - 任务类
 * 按 opCode 调用 InfoExtractor 的对应方法
 *
 */
public final class InfoExtractorTask implements Runnable {
    public final InfoExtractor extractor;
    public final int[] results;
    public final CountDownLatch latch;
    public final int opCode;

    public InfoExtractorTask(InfoExtractor infoExtractor, int[] results, CountDownLatch countDownLatch, int opCode) {
        this.opCode = opCode;
        this.extractor = infoExtractor;
        this.results = results;
        this.latch = countDownLatch;
    }

    public final void run() {
        // opCode 0, 1 and 2 choose the text-detector, info-preload and label-preload operations.
        // Any other value, negative ones included, falls through to the label-image operation.
        switch (this.opCode) {
            case 0:
                InfoExtractor.runInfoTextDetectorOpen(this.extractor, results, latch);
                return;
            case 1:
                InfoExtractor.runInfoPreloadCodeOpen(this.extractor, results, latch);
                return;
            case 2:
                InfoExtractor.runLabelPreloadCodeOpen(this.extractor, results, latch);
                return;
            default:
                InfoExtractor.runLabelImageOpen(this.extractor, results, latch);
                return;
        }
    }
}
