/*
 * Sends asynchronous GET and POST requests through one shared OkHttp client and hands each result
 * to the caller on the Android main thread. Callers get the single instance and pass a base URL
 * plus maps for query parameters, headers and, for POST, body fields; private helpers turn each
 * map into a query string, a Headers object or a request body. Each request is enqueued with a new
 * CallbackToMainThread, which reads the whole response body as bytes on OkHttp's worker thread and
 * then posts a Runnable to the main looper that calls the caller's Callback2.
 */
package com.zennovik.yunserversdk.net.httplib.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientMethod {
    /**
     * Created lazily by getInstance and then reused, so every request goes through the same
     * client.
     */
    private static OkHttpClientMethod mInstance ;
    private OkHttpClient mOkHttpClient;

    /**
     * Private so that instances come only from getInstance; the 30-second read, connect and write
     * timeouts apply to every request.
     */
    private OkHttpClientMethod(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);//设置读取超时时间
        builder.connectTimeout(30, TimeUnit.SECONDS);//设置连接超时时间
        builder.writeTimeout(30, TimeUnit.SECONDS);//设置写入超时时间
        mOkHttpClient = builder.build();//构建OkHttpClient对象
    }

    /**
     * 单例模式
     * @return
     */
    public static OkHttpClientMethod getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each building a client.
        if (mInstance == null) {
            synchronized (OkHttpClientMethod.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientMethod();
                }
            }
        }
        return mInstance;
    }

    /**
     * 头信息
     * @param params
     * @return
     */
    private Headers setHeaders( Map<String,String> params ){
        // A null map gives an empty Headers object, so the request carries no caller headers.
        Headers.Builder builder = new Headers.Builder();
        if(params != null){
            Iterator<String> iterator = params.keySet().iterator();
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next();
                builder.add(key, params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * URL信息
     * @param params
     * @return
     */
    private String setUrlParams( Map<String,String> params ){
        // Builds "?k1=v1&k2=v2" in the map's iteration order, appending keys and values as given;
        // for example {a=1, b=2} iterated as a then b gives "?a=1&b=2". A null or empty map
        // returns "", which leaves the URL unchanged.
        StringBuffer sb = new StringBuffer();
        if(params==null) return sb.toString();
        int i = 0 ;
        String valueStr = "";
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            valueStr = params.get(key);
            // Only the first pair gets "?", so urlpath is expected to carry no query string of its
            // own.
            if(i==0){
                sb.append("?");
            }else{
                sb.append("&");
            }
            sb.append(key).append("=").append(valueStr);
            i++;
        }
        return sb.toString();
    }

    /**
     * post传值
     * @param params
     * @return
     */
    private RequestBody setPostBody( Map<String,String> params ){
        // An "img" key switches to a multipart body; its value is treated as a local file path and
        // every other entry becomes a plain text part.
        if (params != null && params.containsKey("img")) {//表单提交
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MediaType.parse("multipart/form-data; charset=utf-8"));
            String key = "";
            if(params != null){
                Iterator iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    // Skips "img" here so the path is not also sent as a text field.
                    if (!key.equals("img")) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                String imgPath = params.get("img"); //图片路径
                File file = new File(imgPath);  //生成图片文件
                // MediaType.parse() 里面是上传的文件类型。
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                // The file name is the text after the last '/', so "/sdcard/pics/a.jpg" gives
                // "a.jpg"; a path with no '/' gives lastIndexOf -1 and keeps the whole path.
                String filename = imgPath.substring(imgPath.lastIndexOf('/') + 1) ; //文件名
                builder.addFormDataPart("img", filename, body);//第一个是参数名(key),后面是文件名和文件
            }
            return builder.build();
        }else{//普通表单提交
            // Without "img", entries become a url-encoded form; a null map still yields an empty
            // form body, so the POST always has a body.
            FormBody.Builder builder = new FormBody.Builder();
            if(params != null){
                String key = "";
                Iterator iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    builder.add(key, params.get(key));
                }
            }
            return builder.build() ;
        }
    }

    /**
     * 异步get请求
     * @param callback
     */
    public void getAsyncMethod(String urlpath, Map<String,String> urlMap, Map<String,String> headerMap, Callback2 callback){
        Request request = new Request.Builder()
                .url(urlpath + setUrlParams(urlMap))
                .headers(setHeaders(headerMap))
                .get()
                .build();
        // Each call builds a new Call on the shared client.
        Call call = mOkHttpClient.newCall(request);
        //异步调用,并设置回调函数
		try {
            // enqueue returns at once and the result arrives later through the wrapper; if enqueue
            // throws, the exception is only printed and the caller's callback is never invoked.
            call.enqueue( new CallbackToMainThread(callback) );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步post请求
     * @param callback
     */
    public void postAsyncMethod(String urlpath, Map<String,String> urlMap, Map<String,String> paramsMap, Map<String,String> headerMap, Callback2 callback){
        // Same as the GET path, except that paramsMap becomes the body while urlMap still goes
        // into the query string.
        Request request = new Request.Builder()
                .url(urlpath+ setUrlParams(urlMap))
                .headers(setHeaders(headerMap))
                .post(setPostBody(paramsMap))
                .build();
        Call call = mOkHttpClient.newCall(request);
        //异步调用,并设置回调函数
		try {
            call.enqueue( new CallbackToMainThread(callback) );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断main thread 的回调中处理网络请求成功或失败
     */
    public interface Callback2 {
        /**
         * onFailure 在 main thread 执行
         * @param call
         * @param e
         */
        public void onFailure(Call call, IOException e);
        /**
         * onResponse 在 main thread 执行
         * @param call
         * @param result
         */
        public void onResponse(Call call, byte[] result) throws IOException;
    }

    /**
     * 异步把onResponse回调到main thread
     *
     */
    public class CallbackToMainThread implements Callback{
        /**
         * These fields are written on OkHttp's thread and read by the posted Runnables, so each
         * instance serves a single request.
         */
        private Callback2 mCallback = null;
        private Call mCall = null;
        private IOException mIOException = null;
        private byte[] mBody = null;

        public CallbackToMainThread(Callback2 callback){
            mCallback = callback;
        }

        @Override
        public void onFailure(final Call call, final IOException e) {
            //回调失败函数
            mCall = call;
            // The call and error are stored before posting, because the failure Runnable reads
            // them from these fields.
            mIOException = e;
            Handler mDelivery = new Handler(Looper.getMainLooper()); //将执行动作切换到主线程
            mDelivery.post(runnableFailureUI);
        }
        @Override
        public void onResponse(Call call, Response response) {
            mCall = call;
            try {
                // Reads the entire body into memory on the worker thread; the HTTP status is not
                // checked, so any response that can be read is delivered as success.
                mBody = response.body().bytes();
                // 将其切换到主线程
                Handler mDelivery = new Handler(Looper.getMainLooper());
                mDelivery.post(runnableSuccessUI); // in main thread
            } catch (IOException e) {
                // A read error is sent down the failure path with that exception.
                mIOException = e;
                Handler mDelivery = new Handler(Looper.getMainLooper()); //将执行动作切换到主线程
                mDelivery.post(runnableFailureUI);
            }
        }

        // UI thread
        Runnable runnableFailureUI = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread and reports the call and exception stored before the
                // post.
                mCallback.onFailure(mCall, mIOException);
            }
        };

        // UI thread
        Runnable runnableSuccessUI = new Runnable() {
            @Override
            public void run() {
                try {
                    // An IOException thrown by the caller's onResponse is passed to the same
                    // caller's onFailure, still on the main thread.
                    mCallback.onResponse(mCall, mBody);
                } catch (IOException e) {
                    mCallback.onFailure(mCall, e);
                }
            }
        };
    }
}
