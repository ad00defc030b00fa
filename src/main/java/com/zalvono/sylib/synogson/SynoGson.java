/*
 * Wraps one Gson instance so that reading JSON never throws: each fromJson overload hands its
 * input to the same Gson and turns either the parsed value or any caught Exception into a
 * SynoResult, which callers query instead of catching. The toJson and toJsonTree methods pass
 * straight through to Gson, so their exceptions still reach the caller. The Gson is fixed at
 * construction and exposed through a public final field, so any configuration, type adapters
 * included, has to be set on it before it is passed in.
 */
package com.zalvono.sylib.synogson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.Reader;
import java.lang.reflect.Type;

public class SynoGson {

    /**
     * Used by every method here; the no-argument constructor fills it with a Gson built with
     * default settings.
     */
    public final Gson mGson;

    public SynoGson() {
        this(new Gson());
    }

    public SynoGson(Gson gson) {
        this.mGson = gson;
    }

    /**
     * A null parse result becomes the shared empty result through SynoResult.of. On failure the
     * result has no value, its throwable is the caught exception, and its raw string is the input,
     * so the bad JSON can be printed later.
     */
    public <T> SynoResult<T> fromJson(String jsonRaw, Class<T> jsonClass) {
        try {
            return SynoResult.of(mGson.fromJson(jsonRaw, jsonClass));
        } catch (Exception e) {
            SynoResult<T> result = SynoResult.ofThrowable(e);
            result.setRawString(jsonRaw);
            return result;
        }
    }

    /**
     * Works like the Class overload but takes a generic Type, for example one built with a
     * TypeToken, and relies on Gson to produce a T.
     */
    public <T> SynoResult<T> fromJson(String jsonRaw, Type type) {
        try {
            return SynoResult.of(mGson.fromJson(jsonRaw, type));
        } catch (Exception e) {
            SynoResult<T> result = SynoResult.ofThrowable(e);
            result.setRawString(jsonRaw);
            return result;
        }
    }

    /**
     * The stream overloads catch failures the same way but keep no raw string, because the input
     * is read from the reader and not stored here, so getRawString() stays null.
     */
    public <T> SynoResult<T> fromJson(Reader json, Class<T> classOfT) {
        try {
            return SynoResult.of(mGson.fromJson(json, classOfT));
        } catch (Exception e) {
            return SynoResult.ofThrowable(e);
        }
    }

    public <T> SynoResult<T> fromJson(Reader json, Type type) {
        try {
            return SynoResult.of(mGson.fromJson(json, type));
        } catch (Exception e) {
            return SynoResult.ofThrowable(e);
        }
    }

    /**
     * Failures from a JsonReader are caught the same way, so a bad token becomes a failed result
     * instead of an exception.
     */
    public <T> SynoResult<T> fromJson(JsonReader json, Type type) {
        try {
            return SynoResult.of(mGson.fromJson(json, type));
        } catch (Exception e) {
            return SynoResult.ofThrowable(e);
        }
    }

    public <T> SynoResult<T> fromJson(JsonElement json, Class<T> classOfT) {
        try {
            return SynoResult.of(mGson.fromJson(json, classOfT));
        } catch (Exception e) {
            return SynoResult.ofThrowable(e);
        }
    }

    public <T> SynoResult<T> fromJson(JsonElement json, Type typeOfT) {
        try {
            return SynoResult.of(mGson.fromJson(json, typeOfT));
        } catch (Exception e) {
            return SynoResult.ofThrowable(e);
        }
    }

    /**
     * Unlike fromJson, serialisation is not wrapped, so any exception Gson throws here goes to the
     * caller.
     */
    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return mGson.toJson(src, typeOfSrc);
    }

    /**
     * Write errors on the Appendable are not captured and propagate as JsonIOException.
     */
    public void toJson(Object src, Appendable writer) throws JsonIOException {
        mGson.toJson(src, writer);
    }

    public void toJson(Object src, Type typeOfSrc, Appendable writer) throws JsonIOException {
        mGson.toJson(src, typeOfSrc, writer);
    }

    public void toJson(Object src, Type typeOfSrc, JsonWriter writer) throws JsonIOException {
        mGson.toJson(src, typeOfSrc, writer);
    }

    public String toJson(JsonElement jsonElement) {
        return mGson.toJson(jsonElement);
    }

    public void toJson(JsonElement jsonElement, Appendable writer) throws JsonIOException {
        mGson.toJson(jsonElement, writer);
    }

    public void toJson(JsonElement jsonElement, JsonWriter writer) throws JsonIOException {
        mGson.toJson(jsonElement, writer);
    }

    public JsonElement toJsonTree(Object src) {
        return mGson.toJsonTree(src);
    }

    public JsonElement toJsonTree(Object src, Type typeOfSrc) {
        return mGson.toJsonTree(src, typeOfSrc);
    }

    @Override
    public String toString() {
        // The text includes Gson's own toString, so it shows how the wrapped instance is
        // configured.
        return "SynoGson wrapper : " + mGson.toString();
    }
}
