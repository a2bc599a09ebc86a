/*
 * Opens the system package installer for an APK file at a given path, using Ones.context to build
 * the URI and Ones.activity to start it.
 */
package com.zaldetec.kaifaban.guagua.http.doTool;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;

import java.io.File;

public class initGuaGuaDown {
    public static void initView(){

    }
    private static class hideGuaGuaClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
        }
    }
    private static class dialogClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
        }
    }
    private static class downClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
        }
    }
    public static void install(String path){
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N on, file URIs cannot be passed to another app, so a FileProvider content
        // URI is built with the authority from resources, and the installer is granted read access
        // to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ALog.i("---------context:"+ Ones.context);
            String provider=Ones.context.getString(R.string.provider_name);
            uri = FileProvider.getUriForFile(Ones.context,provider,file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            uri = Uri.fromFile(file);
        }
        // The package-archive MIME type makes the system route the intent to its installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        Ones.activity.startActivity(intent);
    }
}
