package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the AI cloud that the summary client reaches (outside code and a server with
 * a model behind it, which are not rebuilt): a server on this machine that answers the gateway's
 * token requests and the multimodal extraction model's completions request, over TLS with the key
 * of the given context (the gateway's client speaks TLS only). The token it grants is required on
 * the completions request. Its "model" summarises extractively: the first sentence of the text,
 * cut to 20 characters, is the title, and the first three sentences are the description; the
 * answer is streamed as the cloud streams it ("data:" chunks, the last with isEnd, then [DONE]).
 * A request without text gets the model's error chunk instead.
 * A run or a test points collectcenter.gateway.url and multimodal.baseurl at {@link #getBaseUrl()}.
 */
public final class AiCloudServer extends LocalHttpServer {
    private static final int TITLE_LENGTH = 20;
    private static final int SUMMARY_SENTENCES = 3;

    private final String token = UUID.randomUUID().toString();
    private volatile int completions;

    public AiCloudServer(SSLContext tls) throws IOException {
        super(tls.getServerSocketFactory(), "AiCloudServer");
    }

    /** How many completions the model has answered. */
    public int getCompletions() {
        return completions;
    }

    @Override
    protected Answer answer(String path, Map<String, String> headers, String body) throws JSONException {
        if (path.startsWith("/aicloud/auth/") && path.endsWith("/token/get")) {
            return new Answer(200, "application/json", new JSONObject().put("code", "0").put("data", token).toString());
        }
        if (path.equals("/aicloud/auth/v1/challenge/get")) {
            return new Answer(200, "application/json",
                    new JSONObject().put("code", "0").put("data", UUID.randomUUID().toString()).toString());
        }
        if (!path.equals("/aicloud/multimodal-extraction/v1/completions")) {
            return new Answer(404, "text/plain", "");
        }
        if (!("Bearer " + token).equals(headers.get("x-token"))) {
            return new Answer(401, "application/json", new JSONObject().put("errorMsg", "invalid token").toString());
        }
        String answer = complete(new JSONObject(body).optString("text"));
        completions++;
        return new Answer(200, "text/event-stream", answer);
    }

    /** The model's answer for a text: a title line, then the description, as one final chunk. */
    private static String complete(String text) throws JSONException {
        if (text.trim().isEmpty()) {
            JSONObject error = new JSONObject().put("answer", "").put("errorMsg", "no text to summarise")
                    .put("isEnd", true).put("finishReason", "error");
            return "data: " + error + "\n\ndata: [DONE]\n";
        }
        String[] sentences = text.trim().split("(?<=[。！？.!?])\\s*|\\n+");
        StringBuilder description = new StringBuilder();
        for (int index = 0; index < sentences.length && index < SUMMARY_SENTENCES; index++) {
            description.append(index == 0 ? "" : " ").append(sentences[index].trim());
        }
        String title = sentences[0].trim();
        if (title.length() > TITLE_LENGTH) {
            title = title.substring(0, TITLE_LENGTH);
        }
        JSONObject chunk = new JSONObject()
                .put("answer", "#" + title + "\n" + description)
                .put("isEnd", true)
                .put("finishReason", "stop");
        return "data: " + chunk + "\n\ndata: [DONE]\n";
    }
}
