/*
 * One BiConsumer class serves four uses, picked by kind at construction. Each accept call casts
 * target to the type that kind expects and writes the pair into it: a Bundle string entry, a field
 * on the second argument, a JSON value through HiViewOperationReport, or a multipart form part. A
 * target whose type does not match kind makes the cast in accept throw ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.voiceaccess.utils.report.HiViewOperationReport;

import java.util.function.BiConsumer;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public final class BiConsumerAdapter implements BiConsumer {

    public final Object target;
    /**
     * Fixed at construction; it selects the branch that every later accept call takes.
     */
    public final int kind;

    public BiConsumerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o, Object obj) {
        switch (this.kind) {
            case 0: {
                // For kind 0 the key and the value must both be Strings, or the casts throw.
                Bundle bundle = (Bundle) this.target;
                String str = (String) o;
                bundle.putString(str, (String) obj);
                break;
            }
            case 1: {
                DeviceServiceWatcher deviceServiceWatcher = (DeviceServiceWatcher) obj;
                // The first argument is ignored here: the watcher passed second gets target as its
                // nid.
                deviceServiceWatcher.nid = (String) this.target;
                break;
            }
            case 2: {
                JSONObject jSONObject = (JSONObject) this.target;
                HiViewOperationReport.putJsonValue(jSONObject, (String) o, obj);
                break;
            }
            // Any kind other than 0 to 3 does nothing here (see BiConsumerAdapterUnreached). Case 3
            // still matches despite its position.
            default: {
                break;
            }
            case 3: {
                // HttpUtils.postFormData: each form field becomes a multipart form part.
                MultipartBody.Builder builder = (MultipartBody.Builder) this.target;
                builder.addFormDataPart((String) o, (String) obj);
                break;
            }
        }
    }
}
