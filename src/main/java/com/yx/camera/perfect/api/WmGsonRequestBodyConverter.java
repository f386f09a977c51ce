/*
 * Turns a request value into a JSON body: the adapter writes it through a writer from the given
 * Gson, and the text is sent as UTF-8 bytes typed application/json.
 */
package com.yx.camera.perfect.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class WmGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public WmGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter jsonWriter = gson.newJsonWriter(out);
        adapter.write(jsonWriter, value);
        // Closing ends the document; Gson's writer throws here if the value left it incomplete, so
        // no partial JSON is sent.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
