package com.yx.camera.perfect.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.Converter;

/**
 * Both directions use the one Gson held here, so adapters registered on it apply to requests and
 * responses alike.
 */
public class WmGsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public WmGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Create an instance using the supplied {@link Gson} object for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static WmGsonConverterFactory create() {
        // Uses a Gson with default settings.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static WmGsonConverterFactory create(Gson gson) {
        // Only create checks for null; the public constructor accepts null as is.
        if (gson == null) throw new NullPointerException("gson == null");
        return new WmGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up on every call, and annotations are ignored.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new WmGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The returned converter rewrites some bodies before parsing; see
        // WmGsonResponseBodyConverter.
        return new WmGsonResponseBodyConverter<>(gson, adapter);
    }
}
