/*
 * Converts a Retrofit response body into T with a Gson adapter. It first reads the whole body as
 * text and decides whether to wrap it. A body whose "code" is 0, missing or not numeric, or that
 * isn't a JSON object at all, is rewrapped as a string under "data" with code 200 and an empty
 * msg. Any other code leaves the text unchanged.
 */
package com.yx.camera.perfect.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class WmGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public WmGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String content=value.string();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt falls back to 0, so `{"foo":1}` becomes
            // `{"code":200,"msg":"","data":"{\"foo\":1}"}`, while `{"code":500,...}` passes
            // through unchanged.
            int code=Integer.parseInt(jsonObject.optInt("code",0)+"");
            if(code==0){
                JSONObject object=new JSONObject();
                object.put("code",200);
                object.put("msg","");
                object.put("data",content);
                content=object.toString();
            }
        }catch (Exception e){
            // Non-JSON text such as `ok` reaches here and is wrapped in the same way.
            try {
                JSONObject object=new JSONObject();
                object.put("code",200);
                object.put("msg","");
                object.put("data",content);
                content=object.toString();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        MediaType contentType = value.contentType();
        Charset charset = contentType != null ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
        // The possibly rewritten text is decoded again with the response charset, or UTF-8 when no
        // content type is given.
        InputStream inputStream=new ByteArrayInputStream(content.getBytes());
        InputStreamReader isr = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(isr);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the original body whether or not the adapter read succeeds.
            value.close();
        }
    }
}
