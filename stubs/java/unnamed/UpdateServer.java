package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ServerSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the staged-release (gray release) update server, which is not rebuilt: a
 * server on this machine with the three endpoints the gray-release module posts to. /jwt grants a
 * token; /participate, with that token, answers that no staged release of the app is open to this
 * device; /log, with that token, keeps the test-state records that the device reports. A run or a
 * test points collectcenter.grayrelease.jwt_url, .participate_url and .log_url at
 * {@link #getBaseUrl()} with these paths.
 */
public final class UpdateServer extends LocalHttpServer {
    private final String token = UUID.randomUUID().toString();
    private final List<JSONObject> logs = new ArrayList<>();

    public UpdateServer() throws IOException {
        super(ServerSocketFactory.getDefault(), "UpdateServer");
    }

    /** The records reported to /log so far. */
    public synchronized List<JSONObject> getLogs() {
        return new ArrayList<>(logs);
    }

    @Override
    protected Answer answer(String path, Map<String, String> headers, String body) throws JSONException {
        if (path.equals("/jwt")) {
            return new Answer(200, "text/plain", token);
        }
        if (!path.equals("/participate") && !path.equals("/log")) {
            return new Answer(404, "text/plain", "");
        }
        if (!token.equals(headers.get("authorization"))) {
            return new Answer(401, "application/json", new JSONObject().put("code", 401).toString());
        }
        JSONObject answer = new JSONObject().put("code", 0);
        if (path.equals("/participate")) {
            answer.put("data", new JSONObject().put("isHit", false).toString());
        } else {
            JSONArray records = new JSONArray(body);
            synchronized (this) {
                for (int index = 0; index < records.length(); index++) {
                    logs.add(records.getJSONObject(index));
                }
            }
        }
        return new Answer(200, "application/json", answer.toString());
    }
}
