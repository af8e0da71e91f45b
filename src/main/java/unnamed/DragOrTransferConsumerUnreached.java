/*
 * Stores a multipart-transfer client, a concurrent map, a part index, a COS service and its
 * parameters. When accept receives a value, it passes all five, with that value cast to String, to
 * MultipartTransferClient.handleTransferResult.
 */
package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.MultipartTransferClient;
import com.hihonor.intellianalytics.unifiedaccess.bean.CosParam;
import com.tencent.cos.xml.CosXmlSimpleService;

import java.util.concurrent.ConcurrentHashMap;

// Not in the build: DragOrTransferConsumer's type 1 (the multipart-transfer result consumer), whose
// constructor nothing calls (verified with grep), moved aside unchanged.
final class DragOrTransferConsumerUnreached {
    /**
     * type selects the branch in accept. The other five fields are kept as Object and cast back to
     * their real types in accept.
     */
    public int type;
    public Object owner;
    public Object target;
    public int index;
    public Object data;
    public Object extra;

    public DragOrTransferConsumerUnreached(MultipartTransferClient multipartTransferClient, ConcurrentHashMap concurrentHashMap, int i, CosXmlSimpleService cosXmlSimpleService, CosParam cosParam) {
        this.type = 1;
        this.owner = multipartTransferClient;
        this.target = concurrentHashMap;
        this.index = i;
        this.data = cosXmlSimpleService;
        this.extra = cosParam;
    }

    /**
     * Every type value, including the 1 the constructor sets, falls to the default branch. obj
     * must be a String or null, or the cast throws ClassCastException.
     */
    public final void accept(Object obj) {
        switch (this.type) {
            default:
                MultipartTransferClient multipartTransferClient = (MultipartTransferClient) this.owner;
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
                int partIndex = this.index;
                CosXmlSimpleService cosXmlSimpleService = (CosXmlSimpleService) this.data;
                CosParam cosParam = (CosParam) this.extra;
                MultipartTransferClient.handleTransferResult(multipartTransferClient, concurrentHashMap, partIndex, cosXmlSimpleService, cosParam, (String) obj);
                return;
        }
    }
}
