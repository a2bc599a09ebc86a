/*
 * Runs an embedded NanoHTTPD server that takes a JSON envelope from a GET "data" parameter or a
 * raw POST body, checks its MD5 sign, and passes the inner command to a handler registered by
 * name. serve extracts the text and, for /process, reads data, time, sign and from; getJsonSignStr
 * builds the string the sign is computed over. Handlers come from addProcess through the shared
 * processMap, and failures answer with responseSimpleMsg JSON.
 */
package com.zennovik.yunserversdk.net.http;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InsideHttpServer extends NanoHTTPD implements IInsideHttpServer {
    /**
     * Maps a command name to its handler; a later addProcess with the same name replaces the
     * earlier one.
     */
    private Map<String,IInsideHttpServer.IProcess> processMap = new HashMap<>();
    private Context context;

    public InsideHttpServer(Context context,int port) {
        super(port);
        this.context = context;
    }

    public void addProcess(String requestProcessName,IInsideHttpServer.IProcess process){
        processMap.put(requestProcessName,process);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Method method = session.getMethod();
        String uri = session.getUri();

        String data = "";
        try {
            if (Method.GET.equals(method)) {
                Map<String, String> parms = session.getParms();
                Log.i("httpserver", "serve uri=" + uri+" data="+parms.get("data"));
                String rawData = parms.get("data");
                // The parameter is decoded once more as UTF-8; a missing parameter leaves data
                // empty.
                data = rawData == null ? "" : java.net.URLDecoder.decode(rawData,"utf-8");
            } else if (Method.POST.equals(method)) {
                String jsb = session.getHeaders().get("content-type");
                if (jsb != null) {
                    // Removing the form type makes NanoHTTPD's parseBody keep the raw body under
                    // "postData" instead of splitting it into parameters.
                    jsb = jsb.replace("application/x-www-form-urlencoded", "");
                    session.getHeaders().put("content-type", jsb);
                }

                Map<String, String> parms = new HashMap<>();
                session.parseBody(parms);
                data = parms.get("postData");
                if(data==null)data = "";
                Log.i("httpserver", "serve uri=" + uri+" ,data="+data);
            }
        } catch (UnsupportedEncodingException e) {
            // Parse failures only print, so data stays empty and a /process request then fails
            // JSON parsing with 417.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ResponseException e) {
            e.printStackTrace();
        }

        if(uri.equals("/process")) {
            try {
                JsonParser jp = new JsonParser();
                JsonObject jnsdata = jp.parse(data).getAsJsonObject();
                JsonObject cmdData = jnsdata.get("data").getAsJsonObject();
                long timems = jnsdata.get("time").getAsLong();

                String sign = jnsdata.get("sign").getAsString();


                // The sign input is the first four digits of time, the canonical data string, then
                // the last four digits. For example, time 123456789 gives "1234" + canonical +
                // "6789". A time under four digits, such as 12, is used whole at both ends.
                String timestrprefix = String.valueOf(timems);
                String datacode = timestrprefix.substring(0, Math.min(4, timestrprefix.length())) +
                        getJsonSignStr(cmdData.toString()) + timestrprefix.substring(Math.max(0, timestrprefix.length() - 4), timestrprefix.length());
                String signcal = EncryptUtils.encryptMD5ToString(datacode);
                // Comparison ignores case, so an upper-case hex MD5 also matches.
                if(sign==null||!sign.equalsIgnoreCase(signcal)){
                    return newFixedLengthResponse(Status.UNAUTHORIZED, "text/plain", responseSimpleMsg("auth err."));
                }

                if(cmdData.has("command")){
                    String cmdStr = cmdData.get("command").getAsString();
                    if(processMap.containsKey(cmdStr)){
                        // "from" is added after the check, so it is not covered by the sign.
                        cmdData.add("from",jnsdata.get("from"));
                        JsonObject result = processMap.get(cmdStr).response(cmdData);
                        Log.i("httpserver", "serve uri=" + uri+" response="+result.toString());
                        return newFixedLengthResponse(Status.OK, "text/plain", result.toString());
                    }
                }
            }catch (Exception ez){
                // Any missing field, wrong JSON type or handler exception ends here as 417 with
                // the exception message.
                return newFixedLengthResponse(Status.EXPECTATION_FAILED, "text/plain", responseSimpleMsg("process request exception "+ez.getMessage()));
            }
        }

        // Reached for other paths, for /process without "command", and for a command with no
        // handler.
        return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", responseSimpleMsg("unknow request method."));
    }

    /**
     * Builds the error body with code 0, the message and the app's version name.
     */
    public static String responseSimpleMsg(String errmsg) {
        Log.i("httpserver", "err response="+errmsg);
        JsonObject jo = new JsonObject();
        jo.addProperty("code", 0);
        jo.addProperty("msg", errmsg);
        jo.addProperty("version", AppUtils.getAppVersionName());
        return jo.toString();
    }

    /**
     * Joins the values of the object's top-level keys in String.compareTo order, each as JSON
     * text, so strings keep their quotes. For example, {"b":2,"a":"x"} gives "x" with quotes, then
     * 2.
     */
    public String getJsonSignStr(String message){
        JsonParser jp = new JsonParser();
        JsonObject jnsdata = jp.parse(message).getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = jnsdata.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();
        ArrayList linkedList = new ArrayList();
        while(iterator.hasNext()){
            Map.Entry<String, JsonElement> next = iterator.next();
            String key = next.getKey();
            linkedList.add(key);
        }
        Collections.sort(linkedList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iterator2 = linkedList.iterator();
        while(iterator2.hasNext()){
            String next_key = iterator2.next();
            // A value whose JSON text contains a quote followed by a comma, such as ["p","q"], is
            // left out of the string.
            if(jnsdata.get(next_key).toString().contains("\","))continue;
            stringBuilder.append(jnsdata.get(next_key));
        }
        return stringBuilder.toString();
    }


}
