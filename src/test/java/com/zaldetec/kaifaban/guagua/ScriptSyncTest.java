package com.zaldetec.kaifaban.guagua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetec.kaifaban.guagua.activity.update.upload;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.fileStruct;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.zaldetec.kaifaban.guagua.ftp.myFtp;
import com.zaldetec.kaifaban.guagua.ftp.myOss;
import com.zaldetec.kaifaban.guagua.update.update;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Script packages go up to and come back from the file server and object storage; a newer version replaces the local copy. */
@RunWith(RobolectricTestRunner.class)
public class ScriptSyncTest {
    private File sd;

    @Before
    public void setUp() throws Exception {
        sd = GuaguaEnv.setUp(true);
        GuaguaEnv.ftp();
    }

    @Test
    public void packageRoundTripsOverFtpAndObjectStorage() throws Exception {
        File pack = new File(sd, "pack.zip");
        Files.write(pack.toPath(), "PK-demo-package".getBytes("UTF-8"));
        myFtp ftp = new myFtp();
        assertEquals("", ftp.fileUpload("/9/up/pack.zip", pack.getPath(), null, -2));
        List<fileStruct> files = ftp.folderFiles("/9/up");
        assertEquals(1, files.size());
        assertEquals("pack.zip", files.get(0).fileName);
        assertEquals(pack.length(), files.get(0).size);
        assertEquals("", ftp.fileRename("/9/up/pack.zip", "/9/pack.zip"));
        File back = new File(sd, "back.zip");
        assertEquals("", ftp.fileDown("/9/pack.zip", back.getPath(), null, -2));
        assertArrayEquals(Files.readAllBytes(pack.toPath()), Files.readAllBytes(back.toPath()));
        assertTrue(ftp.fileDown("/9/none.zip", back.getPath(), null, -2).startsWith("错误"));
        assertNull(ftp.folderFiles("/nowhere"));

        myOss oss = new myOss();
        assertEquals("", oss.fileUpload("/9/pack.zip", pack.getPath(), null, -2));
        File fromOss = new File(sd, "oss.zip");
        assertEquals("", oss.fileDown("/9/pack.zip", fromOss.getPath(), null, -2));
        assertArrayEquals(Files.readAllBytes(pack.toPath()), Files.readAllBytes(fromOss.toPath()));
        // a missing object is the storage's answer, not a network fault
        assertEquals("错误:oss下载服务异常!", oss.fileDown("/9/none.zip", fromOss.getPath(), null, -2));
    }

    @Test
    public void newerServerVersionReplacesScriptAndKeepsUserConfig() {
        ScriptRunTest.publish(sd, "6", 8, "GameB");
        assertTrue(update.updateScript("6", "demo", false));
        String local = Ones.scriptRootPath + "/工程文件/demo";
        assertEquals("1", MyFileHoop.readFile(local + "/版本号.txt"));
        MyFileHoop.writeFile(local + "/用户配置/次数.txt", "25", false);

        // the developer changes the plugin and uploads version 2
        MyFileHoop.writeFile(sd + "/工程文件/demo/插件/main.cj", "main v2", false);
        assertTrue(upload.zipScript("6", "demo"));
        MyFileHoop.writeFile(sd + "/工程文件/demo/版本号.txt", "2", false);
        ftpUpDown up = new ftpUpDown();
        assertTrue(up.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/6/", "demo.zip", sd + "/工程文件/", "demo.zip"));
        assertTrue(up.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/6/", "demo-版本号.txt", sd + "/工程文件/demo/", "版本号.txt"));

        assertTrue(update.checkUpdateScriptHttp("6", "demo"));
        assertTrue(update.updateScript("6", "demo", false));
        assertEquals("2", MyFileHoop.readFile(local + "/版本号.txt"));
        assertEquals("main v2", MyFileHoop.readFile(local + "/插件/main.cj"));
        assertEquals("25", MyFileHoop.readFile(local + "/用户配置/次数.txt"));
        assertFalse(update.checkUpdateScriptHttp("6", "demo"));
    }

    @Test
    public void brokenUpdateArchiveKeepsUserConfig() {
        ScriptRunTest.publish(sd, "6", 8, "GameB");
        assertTrue(update.updateScript("6", "demo", false));
        String local = Ones.scriptRootPath + "/工程文件/demo";
        MyFileHoop.writeFile(local + "/用户配置/次数.txt", "25", false);

        // version 2 is announced, but its archive on the server is not a zip
        MyFileHoop.writeFile(sd + "/工程文件/demo.zip", "not a zip", false);
        MyFileHoop.writeFile(sd + "/工程文件/demo/版本号.txt", "2", false);
        ftpUpDown up = new ftpUpDown();
        assertTrue(up.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/6/", "demo.zip", sd + "/工程文件/", "demo.zip"));
        assertTrue(up.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/6/", "demo-版本号.txt", sd + "/工程文件/demo/", "版本号.txt"));

        assertFalse(update.updateScript("6", "demo", false));
        assertEquals("25", MyFileHoop.readFile(local + "/用户配置/次数.txt"));
    }
}
