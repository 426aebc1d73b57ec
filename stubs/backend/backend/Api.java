// Stand-in for the app's own server (not available): one area's endpoints. Backend asks each Api
// in turn; an Api answers the requests it knows and returns null for the others.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public interface Api {
    /**
     * @param query the query string's parameters (GET) or the form fields (POST)
     * @param body  the decrypted JSON body of an encrypted gateway request ("name" is the method),
     *              else null
     * @return the whole JSON answer, or null when this area has no such endpoint
     */
    JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body);
}
