package unnamed;

import com.hihonor.mcs.intelligence.visionkit.api.InfoExtractor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;

import java.util.concurrent.CountDownLatch;

/**
 * One detector call of InfoExtractor on its executor. opCode 0 decodes codes for extract, 1
 * decodes codes for labelDetect, any other value recognizes the image labels. Each call counts the
 * latch down once.
 */
public final class ExtractTask implements Runnable {
    public final InfoExtractor extractor;
    public final CountDownLatch latch;
    public final VisionImage input;
    public final int opCode;

    public ExtractTask(InfoExtractor infoExtractor, CountDownLatch countDownLatch, VisionImage input, int opCode) {
        this.opCode = opCode;
        this.extractor = infoExtractor;
        this.latch = countDownLatch;
        this.input = input;
    }

    @Override
    public final void run() {
        switch (this.opCode) {
            case 0:
                InfoExtractor.runExtractPreloadCodeDecode(this.extractor, latch, input);
                return;
            case 1:
                InfoExtractor.runLabelPreloadCodeDecode(this.extractor, latch, input);
                return;
            default:
                InfoExtractor.runLabelImageRecognize(this.extractor, latch, input);
                return;
        }
    }
}
