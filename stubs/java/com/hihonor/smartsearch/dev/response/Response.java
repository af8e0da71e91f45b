// Written for the on-device search SDK's Response (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

// The outcome every search service call reports: whether it succeeded, with the service's code and message. Replies
// arrive as JSON with the same three fields.
public class Response implements JsonSerializable, Serializable {
    private boolean successful;

    private int code;

    private String message;

    protected Response() {
    }

    protected Response(AbstractBuilder<?> builder) {
        this.successful = builder.successful;
        this.code = builder.code;
        this.message = builder.message;
    }

    // Stores the response the supplier builds into the reference (how a call hands its reply back).
    public static void setFromSupplier(AtomicReference reference, Supplier supplier) {
        reference.set(supplier.get());
    }

    public boolean successful() {
        return successful;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>> {
        private boolean successful;

        private int code;

        private String message;

        public BuilderT successful(boolean value) {
            this.successful = value;
            return self();
        }

        public BuilderT code(int value) {
            this.code = value;
            return self();
        }

        public BuilderT message(String value) {
            this.message = value;
            return self();
        }

        // Reads successful, code and message from a JSON reply; absent fields keep their values.
        public BuilderT fromJson(String json) {
            JsonElement element = JsonParser.parseString(json);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("successful")) {
                    successful = object.get("successful").getAsBoolean();
                }
                if (object.has("code")) {
                    code = object.get("code").getAsInt();
                }
                if (object.has("message") && !object.get("message").isJsonNull()) {
                    message = object.get("message").getAsString();
                }
            }
            return self();
        }

        protected abstract BuilderT self();
    }
}
