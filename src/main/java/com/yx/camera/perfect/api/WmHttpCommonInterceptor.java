/*
 * OkHttp interceptor that stamps the configured common headers on every request. After proceeding,
 * it reads the response body fully into a string and hands back a copy of the response whose body
 * is rebuilt from that string. Later stages can therefore still read it.
 */
package com.yx.camera.perfect.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WmHttpCommonInterceptor implements Interceptor {//添加公共信息
    public static  String TAG="okhttp";
    public Map<String, Object> headMap = null;

    public WmHttpCommonInterceptor(Map<String, Object> headMap) {
        this.headMap = headMap;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Response intercept(Chain chain) throws IOException {//拦截器让每个请求都携带公共参数
        //公共头
        Request.Builder newBuilder = WmRequestHeaderHelper.getCommonHeaders(chain.request(), headMap);
        Request request = newBuilder.build();
        String bodyString="";
        // The body is read here, after the request has been sent with the added headers.
        Response response = chain.proceed(request);
        if(response!=null){
            ResponseBody body=response.body();
            if(body!=null){
                // Consumes the one-shot original body. A missing body leaves the string empty, so
                // the rebuilt response then carries an empty body.
                bodyString=body.string();
                try{
                    // Parsed only as a check; a failure just prints the stack trace and the
                    // response still passes through.
                    new JSONObject(bodyString);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
        //解决返回的字符串只能读取一次的问题
        return response.newBuilder().body(ResponseBody.create(null,bodyString)).build();
    }
}
