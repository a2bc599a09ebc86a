/*
 * Base class for HTTP calls made through the OkHttpClientMethod singleton. Subclasses implement
 * onResponse and onErrorResponse. Each send method decodes the raw response bytes to a string,
 * parses it with the supplied IAnalysisJson and passes the parsed object to onResponse. Callback
 * IOExceptions and exceptions thrown while issuing the request both go to onErrorResponse.
 */
package com.zennovik.yunserversdk.net.httplib.utils;

import android.util.Log;

import com.zennovik.yunserversdk.net.httplib.utils.inf.IAnalysisJson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class OkHttpClientHelper {
    private String TAG = OkHttpClientHelper.class.getSimpleName();


    /**
     * Receives whatever object IAnalysisJson.getData returns for the response text.
     */
    public abstract void onResponse(Object t);

    public abstract void onErrorResponse(Exception error);

    public void sendGetRequest(String tag, String requesturl, IAnalysisJson analysisJson,int timeOut) {

        try{

            Map<String,String> headMap = new HashMap<>();
            headMap.put("Content-Type","application/json");
            OkHttpClientMethod.getInstance().getAsyncMethod(requesturl,null,headMap,new OkHttpClientMethod.Callback2(){


                @Override
                public void onFailure(Call call, IOException e) {
                    onErrorResponse(e);
                }

                @Override
                public void onResponse(Call call, byte[] resbytes) {
                    // new String(byte[]) uses the platform default charset, so non-ASCII responses
                    // decode according to the device's default encoding.
                    String resvalue = new String(resbytes);
                    Object object = analysisJson.getData(resvalue);
                    // The call is qualified with the outer class because the callback declares its
                    // own onResponse with a different signature. An unqualified call would not
                    // reach the helper's method.
                    OkHttpClientHelper.this.onResponse(object);
                }
            });

        }catch (Exception ex){
            onErrorResponse(ex);
        }
    }

    public void sendPostRequest(String tag, String requesturl, Map<String, String> paramsMap, IAnalysisJson analysisJson,int timeOut) {

        try{

            Map<String,String> headMap = new HashMap<>();
            headMap.put("Content-Type","application/json");


            Log.i(TAG, "sendPostRequest start. url="+requesturl);
            // The loop requires a non-null paramsMap. If the map is null, the loop throws, and the
            // catch below reports that through onErrorResponse.
            for(String key:paramsMap.keySet())Log.i(TAG, "key="+key+",value="+paramsMap.get(key));
            OkHttpClientMethod.getInstance().postAsyncMethod(requesturl,null,paramsMap,headMap,new OkHttpClientMethod.Callback2(){
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "sendPostRequest onFailure ."+requesturl+","+e.getMessage());
                    onErrorResponse(e);
                }

                @Override
                public void onResponse(Call call, byte[] resbytes) {
                    String resvalue = new String(resbytes);
                    Log.i(TAG, "sendPostRequest onResponse. url="+requesturl+",respone="+resvalue);
                    Object ob = analysisJson.getData(resvalue);
                    OkHttpClientHelper.this.onResponse(ob);
                }
            });

        }catch (Exception ex){
            onErrorResponse(ex);
        }
        Log.i(TAG, "sendPostRequest end."+requesturl);
    }

    public void uploadResourcePost(String tags, String url, String filepath, Map<String, String> paramsMap, IAnalysisJson analysisJson,int timeOut) {
        // Mutates the caller's map by storing the file path under "img" alongside the other
        // parameters. This line sits outside the try, so a null map throws to the caller instead
        // of reaching onErrorResponse.
        paramsMap.put("img",filepath);
        try{
            // Unlike the GET and POST methods, this one sends no Content-Type header.
            Map<String,String> headMap = new HashMap<>();
            OkHttpClientMethod.getInstance().postAsyncMethod(url,null,paramsMap,headMap,new OkHttpClientMethod.Callback2(){

                @Override
                public void onFailure(Call call, IOException e) {
                    onErrorResponse(e);
                }

                @Override
                public void onResponse(Call call, byte[] resbytes) {
                    String resvalue = new String(resbytes);
                    Object ob = analysisJson.getData(resvalue);
                    OkHttpClientHelper.this.onResponse(ob);
                }
            });

        }catch (Exception ex){
            onErrorResponse(ex);
        }
    }

    public void dispose(){
    }

    public boolean isDisposed(){
        return true;
    }
}
