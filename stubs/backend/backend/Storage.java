// Stand-in for the app's cloud storage (Qiniu, not available): the backend hands out upload tokens
// in the form the Qiniu SDK reads (access key, signature, url-safe base64 of the policy with its
// bucket and deadline), signed with a key of this stand-in alone. The SDK's form upload (a
// multipart POST with "token", "key" and "file") reaches it through the app's proxy; the file is
// kept in the Store and served under the bucket's url prefix followed by its key.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Storage {
    static final String ACCESS_KEY = "backend-stand-in";
    private static final long TOKEN_SECONDS = 3600;

    private Storage() {
    }

    /** A new upload token for the bucket whose files are served under the prefix. */
    static String token(Store store, String bucket, String prefix) {
        store.bucket(bucket, prefix);
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(store, encoded) + ":" + encoded;
    }

    /** Stores the posted file when the token is good; answers as the storage server does. */
    static JsonObject upload(Store store, Map<String, byte[]> form, Map<String, String> fileNames) {
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        String[] parts = token.split(":");
        JsonObject answer = new JsonObject();
        String bucket = null;
        if (parts.length == 3 && parts[0].equals(ACCESS_KEY) && parts[1].equals(sign(store, parts[2]))) {
            JsonObject policy = com.google.gson.JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000) {
                bucket = policy.get("scope").getAsString();
            }
        }
        if (bucket == null || store.prefix(bucket) == null) {
            answer.addProperty("error", "bad token");
            return answer;
        }
        byte[] file = form.get("file");
        if (file == null) {
            answer.addProperty("error", "file is empty");
            return answer;
        }
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : fileNames.get("file");
        store.putFile(store.prefix(bucket) + key, file);
        answer.addProperty("key", key);
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        return answer;
    }

    private static String sign(Store store, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(store.storageSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /**
     * The fields of a multipart/form-data body by name; the file names of file fields go into
     * fileNames.
     */
    static Map<String, byte[]> parseForm(byte[] body, String contentType, Map<String, String> fileNames) {
        Map<String, byte[]> form = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                int end = next - 2; // the CRLF before the boundary
                byte[] value = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
                form.put(name, value);
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileNames.put(name, fileName);
                }
            }
            start = next;
        }
        return form;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
