/*
 * Converts an Open Graph action into a JSONObject by walking its keys and passing each value
 * through d, which picks a conversion by runtime type. Nested objects (c) and lists (a) recurse
 * back into d. Photos are handed to the caller's a_2 callback. Every method returns null at once
 * when the crash shield has flagged this class. Any Throwable, including the
 * IllegalArgumentException that d throws for unsupported types, is passed to the shield and turned
 * into a null result.
 */
package com.facebook.share.a;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b_2 {
    private b_2() {
    }

    /**
     * Each value is converted by d. Org.json's put removes a key whose value is null, so a key
     * whose value converts to null (an unsupported type, or a photo with no serializer) is left
     * out of the result.
     */
    public static JSONObject b(ShareOpenGraphAction bundle, a_2 serializer) {
        if (CrashShieldHandler.isObjectCrashing(b_2.class)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                json.put(key, d(bundle.get(key), serializer));
            }
            return json;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, b_2.class);
            return null;
        }
    }

    /**
     * Dispatches on runtime type. A null input becomes JSONObject.NULL, so the key is kept with an
     * explicit JSON null rather than dropped.
     */
    public static Object d(Object obj, a_2 serializer) {
        if (CrashShieldHandler.isObjectCrashing(b_2.class)) {
            return null;
        }
        try {
            if (obj == null) {
                return JSONObject.NULL;
            }
            // These boxed scalar types go into org.json as they are. Other Number types such as
            // Short or BigDecimal fall through to the exception below.
            if ((obj instanceof String) || (obj instanceof Boolean) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long)) {
                return obj;
            }
            if (obj instanceof SharePhoto) {
                if (serializer != null) {
                    return serializer.a((SharePhoto) obj);
                }
                // A photo with no serializer becomes null.
                return null;
            } else if (obj instanceof ShareOpenGraphObject) {
                return c((ShareOpenGraphObject) obj, serializer);
            } else {
                if (obj instanceof List) {
                    return a((List) obj, serializer);
                }
                // This throw is caught by the handler below, so callers get null rather than an
                // exception.
                throw new IllegalArgumentException("Invalid object found for JSON serialization: " + obj.toString());
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, b_2.class);
            return null;
        }
    }

    /**
     * Keeps list order and converts each element with d, so lists of nested objects or lists
     * recurse to any depth.
     */
    private static JSONArray a(List list, a_2 serializer) {
        if (CrashShieldHandler.isObjectCrashing(b_2.class)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (Object value : list) {
                jsonArray.put(d(value, serializer));
            }
            return jsonArray;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, b_2.class);
            return null;
        }
    }

    /**
     * Mirrors b for nested objects, sharing the same serializer so photos at any depth use one
     * callback.
     */
    private static JSONObject c(ShareOpenGraphObject map, a_2 serializer) {
        if (CrashShieldHandler.isObjectCrashing(b_2.class)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : map.keySet()) {
                jsonObject.put(key, d(map.get(key), serializer));
            }
            return jsonObject;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, b_2.class);
            return null;
        }
    }

    /**
     * Callback that turns a SharePhoto into JSON. It is only called when a non-null instance is
     * passed in.
     */
    public interface a_2 {
        JSONObject a(SharePhoto shareOpenGraphValueContainer);
    }
}
