package app.net.request;

import com.google.gson.JsonObject;

/**
 * Request parameters: toString() is the JSON object used as a POST body, and
 * ApiUrls.urlWithParams/apiUrlWithParams turn the same entries into a query string.
 */
public class RequestParams {
    public final JsonObject params = new JsonObject();

    public void put(String key, Object value) {
        if (value instanceof Number) {
            params.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            params.addProperty(key, (Boolean) value);
        } else {
            params.addProperty(key, value == null ? null : String.valueOf(value));
        }
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
