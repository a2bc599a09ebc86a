/*
 * Downloads files over HTTP with OkHttp and writes them to external storage, reporting progress,
 * completion and failure through DownloadCallback. A single shared instance is made lazily in the
 * companion object, and init decides which client it holds. That client serves the TaskHandler
 * path, the tag-based cancellation and the resumable downloadApk. The downApk, downApkNew and
 * downloadFileToPath variants each build a new default OkHttpClient. Every path enqueues an
 * asynchronous call and then streams the response body to a file in 2048-byte reads.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.drasalia.basecommonlib.download.utils

import android.os.Environment
import android.util.Log
import com.torvenix.bamenshenqi.download.utils.Platform
import com.drasalia.basecommonlib.download.bean.TaskEntity
import com.drasalia.basecommonlib.download.bean.TaskHandler
import com.drasalia.basecommonlib.download.interfaces.Callback
import com.drasalia.downframework.data.entity.AppInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * 单例：持有okHttpClient，实现：各种请求方法的封装
 */
class OkHttpUtils(okHttpClient: OkHttpClient?) {
    /**
     * Holds the lazily created shared instance and the default download directory helper that the
     * instance methods also use.
     */
    companion object {
        /**
         * Ten seconds expressed in milliseconds.
         */
        const val DEFAULT_MILLISECONDS = 10_000L
        /**
         * Volatile lets the unlocked first check in initClient see a fully constructed instance
         * that another thread published.
         */
        @Volatile
        private var mInstance: OkHttpUtils? = null

        //初始化OkHttpUtils单例
        fun initClient(okHttpClient: OkHttpClient?): OkHttpUtils? {
            // Only the first call creates the instance, so only the first client passed here takes
            // effect and later arguments are ignored.
            if (mInstance == null) {
                synchronized(OkHttpUtils::class.java) {
                    // The check is repeated inside the lock so that two threads passing the outer
                    // check together do not both construct an instance.
                    if (mInstance == null) {
                        mInstance = OkHttpUtils(okHttpClient)
                    }
                }
            }
            return mInstance
        }

        /*********************************************其它工具方法***********************************************************/
        @JvmStatic
        fun getInstance(): OkHttpUtils? {
            // Passes null, so if this runs before any initClient call, the instance is built with
            // the default client from init, and a custom client given later is ignored.
            return initClient(null)
        }

        /**
         * Returns the download directory under the external storage root, with a trailing slash,
         * creating the directories when they are absent.
         */
        fun getDefaultFilePath(): String {
            val rootFile = Environment.getExternalStorageDirectory()
            val path = rootFile.absolutePath + "/okhttp/download/"
            val fileDir = File(path)
            if (!fileDir.exists()) {
                // A false result is not treated as an error; the path is returned whether or not
                // the directories could be made.
                val flag = fileDir.mkdirs()
                if (flag) {
                    Log.d("DownloadTask", "create file dir success")
                }
            }
            return path
        }


    }

    /**
     * Platform supplies the executor returned by getDelivery.
     */
    private val mPlatform = Platform.get()
    /**
     * Assigned in init and non-null afterwards. It is used by download, cancelTag and downloadApk.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Replaced by each downloadApk call, so it refers only to the most recent resumable download.
     */
    private var call: okhttp3.Call? = null


    fun getDelivery(): Executor? {
        return mPlatform.defaultCallbackExecutor()
    }

    /**
     * 文件下载
     */
    fun download(appinfo: AppInfo, filePath: String?, fileName: String?, callback: Callback<*>?): TaskHandler {
        // Reuses the entity already attached to the AppInfo so task state carries across calls,
        // and creates one only when none exists.
        var taskEntity: TaskEntity? = appinfo.taskEntity
        if (taskEntity == null) {
            taskEntity = TaskEntity()
        }
        // These fields are overwritten on every call, so the latest URL, path, name, state and MD5
        // replace any earlier values.
        taskEntity.url = appinfo.downloadUrl
        taskEntity.filePath = filePath
        taskEntity.fileName = fileName
        taskEntity.taskStatus = appinfo.state
        taskEntity.fileMd5 = appinfo.fileMd5
        appinfo.setTaskEntity(taskEntity)
        // The handler gets the shared client and is returned so the caller can keep controlling
        // the task after download starts.
        val handler = TaskHandler(okHttpClient, taskEntity, callback)
        handler.download()

        return handler
    }

    /**
     * Cancels both queued and running calls of the shared client's dispatcher whose request tag
     * equals the given tag. Calls made by the variants that build their own client are not
     * reached.
     */
    fun cancelTag(tag: Any) {
        val client = okHttpClient
        if (client != null) {
            // Uses the given tag's equals, so a request with no tag set does not match a non-null
            // tag.
            for (call in client.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel()
                }
            }
            for (call in client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel()
                }
            }
        }
    }

    /**
     * 下载文件
     */
    fun downApk(url: String?, callback: DownloadCallback?) {
        // Only an IllegalArgumentException thrown while the request is built is caught here.
        // Errors inside onResponse happen later on the callback thread and are handled there.
        try {
            // A null URL ends the method without any callback.
            val request = if (url != null) okhttp3.Request.Builder().url(url).build() else null
            if (request == null) {
                return
            }
            // A new client with OkHttp defaults is used here, so the 60-second timeouts and
            // HTTP/1.1 setting from init do not apply.
            val call = OkHttpClient().newCall(request)
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback?.onFail(e.message)
                }

                @Throws(IOException::class)
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // With no body, the method returns without notifying the callback.
                    if (response.body() == null) {
                        return
                    }
                    var inputStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var current: Long
                    var total: Long? = null
                    var sum: Long
                    var len = 0
                    var fos: FileOutputStream? = null
                    val file: File?
                    var progress: Int
                    try {
                        // The stream is taken before the status check, so a failed status still
                        // reaches the finally block that closes it.
                        inputStream = response.body()?.byteStream()
                        total = response.body()?.contentLength()
                        if (!response.isSuccessful) {
                            // The message carries the status code, for example "HTTP 404".
                            callback?.onFail("HTTP ${response.code()}")
                            return
                        }
                        // createFile deletes any earlier file of the fixed name in the default
                        // directory. If it returns null, the !! throws, and the exception is
                        // reported through onFail below.
                        file = createFile()
                        fos = FileOutputStream(file!!)
                        sum = 0
                        // If the stream or the length is null, nothing is written and neither
                        // onComplete nor onFail is called.
                        if (inputStream != null && total != null) {
                            while ((inputStream.read(buf).also { len = it }) != -1) {

                                fos.write(buf, 0, len)
                                sum += len.toLong()
                                current = sum
                                // Percent is truncated toward zero; for example 512000 of 1024000
                                // bytes gives 50.
                                progress = (sum * 1.0f / total * 100).toInt()
                                //下载中
                                callback?.onProgress(current, total, progress)
                            }
                            // Flushing before onComplete lets the callback read the finished
                            // content from disk.
                            fos.flush()
                            //下载完成
                            callback?.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.onFail(e.message)
                    } finally {

                        // Errors while closing are only logged and never reach the callback.
                        try {
                            inputStream?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        } catch (e: IllegalArgumentException) {
            callback?.onFail(e.message)
        }

    }

    /**
     * 单任务断点下载
     */
    fun downloadApk(url: String?, fileName: String, callback: DownloadCallback?) {
        // Resumable download: the bytes already present in the local file decide the Range offset,
        // and a 206 reply is appended to that file.
        val path = getDefaultFilePath()
        try {
            val file = File(path, fileName)
            // For a new file, the parent directory is created first so that createNewFile can
            // succeed.
            if (!file.exists()) {
                // 获取文件的上级目录，并判断该路径是否存在
                val parentFile = file.parentFile
                if (parentFile.exists() || parentFile.mkdirs()) {
                    file.createNewFile()
                }
            } else {
                // An existing file last modified more than 24 hours ago (86,400,000 ms) is deleted
                // and recreated empty, so resuming only happens within a day.
                var currentTime = System.currentTimeMillis()
                var lastModified = file.lastModified()
                var diff = currentTime - lastModified
                if (diff > 24 * 60 * 60 * 1000) {
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                }
            }
            // 计算已下载的字节大小
            var downloadLength = if (file.length() <= 0L) 0L else file.length()
            // Identity encoding keeps the server from compressing the body, so the byte counts and
            // Range offsets match the raw file. A null URL becomes "", which the builder rejects
            // with IllegalArgumentException, and that is reported in the catch below.
            val request =
                okhttp3.Request.Builder().url(url ?: "").header("Connection", "close").header("Accept-Encoding", "identity").header("RANGE", "bytes=$downloadLength-").build()
            // The call goes through the shared client and is kept in the call field.
            this.call = okHttpClient?.newCall(request)
            this.call?.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback?.onFail(e.message)
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // The file is looked up again by the same directory and name that the outer
                    // method prepared.
                    var file = File(path, fileName)
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            return
                        }
                        var current: Long
                        var total: Long? = null
                        var sum: Long
                        var len = 0
                        var inputStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        var buf = ByteArray(2048)
                        var progress: Int
                        try {
                            inputStream = response.body()?.byteStream()
                            total = response.body()?.contentLength()
                            if (!file.exists()) {
                                file.createNewFile()
                            }
                            // A server that ignores Range replies 200 with the whole file.
                            // Resetting the offset here makes the file open in overwrite mode and
                            // the count start at zero.
                            if (response.code() != 206) {
                                downloadLength = 0L
                            }
                            // The append flag is true only when resuming, so the new bytes follow
                            // the existing ones.
                            fos = FileOutputStream(file, downloadLength > 0L)
                            // sum starts at the resumed offset, so the reported current value
                            // covers the whole file and not just this response.
                            sum = downloadLength
                            if (inputStream != null && total != null) {
                                while ((inputStream.read(buf).also { len = it }) != -1) {

                                    fos.write(buf, 0, len)
                                    sum += len.toLong()
                                    current = sum

                                    // contentLength here is only the remaining part, so the offset
                                    // is added. For example, with an offset of 1000 and 9000
                                    // remaining, 4500 more bytes give a sum of 5500 and 55
                                    // percent.
                                    progress = (sum * 1.0f / (downloadLength + total) * 100).toInt()
                                    //下载中
                                    callback?.onProgress(current, downloadLength + total, progress)
                                }
                                fos.flush()
                                //下载完成
                                callback?.onComplete(file)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback?.onFail(e.message)
                            // On a socket error, the bytes written so far are flushed so they stay
                            // in the file and become the offset of the next attempt.
                            if (e is SocketException) {
                                if (fos != null) {
                                    try {
                                        fos.flush()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        } finally {
                            try {
                                inputStream?.close()
                                fos?.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (response.code() == 416) {
                        // 416：请求的范围超出文件大小，本地文件已完整
                        if (file.exists()) {
                            // A 416 reply is taken as a finished download only when the local file
                            // is non-empty. Otherwise no callback is made.
                            if (file.length() > 0) {
                                callback?.onComplete(file)
                            }
                        }                    } else {
                        // For any other status, the response is closed and the code is reported,
                        // for example "HTTP 500".
                        response.close()
                        callback?.onFail("HTTP ${response.code()}")
                    }
                }
            })
        } catch (e: IllegalArgumentException) {
            // Catches an invalid URL from the request builder and IOException from creating the
            // local file.
            callback?.onFail(e.message)
        } catch (e: IOException) {
            callback?.onFail(e.message)
        }

    }

    //下载文件
    fun downApk(fileName: String, url: String?, callback: DownloadCallback): okhttp3.Call? {
        // Returns the Call so the caller can cancel it. An invalid or null URL makes the builder
        // throw, and the method then returns null without notifying the callback.
        try {
            val request = okhttp3.Request.Builder().url(url ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback.onFail(e.message)
                }

                @Throws(IOException::class)
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    if (response.body() == null) {
                        return
                    }
                    var inputStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var current: Long
                    var total: Long? = null
                    var sum: Long
                    var len = 0
                    var fos: FileOutputStream? = null
                    val file: File?
                    var progress: Int
                    try {
                        inputStream = response.body()?.byteStream()
                        total = response.body()?.contentLength()
                        if (!response.isSuccessful) {
                            callback.onFail("HTTP ${response.code()}")
                            return
                        }
                        // This overload creates the file by name directly in the external storage
                        // root, not in the default download directory.
                        file = createFile(fileName)
                        fos = FileOutputStream(file!!)
                        sum = 0
                        if (inputStream != null && total != null) {
                            while ((inputStream.read(buf).also { len = it }) != -1) {

                                fos.write(buf, 0, len)
                                sum += len.toLong()
                                current = sum
                                progress = (sum * 1.0f / total * 100).toInt()
                                //下载中
                                callback.onProgress(current, total, progress)
                            }
                            fos.flush()
                            //下载完成
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Failures in this path pass an empty message instead of the exception
                        // text.
                        callback.onFail("")
                    } finally {
                        try {
                            inputStream?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            return call
        } catch (e: IllegalArgumentException) {
            return null
        }

    }

    //下载文件
    fun downApkNew(url: String?, fileName: String, callback: DownloadCallback): okhttp3.Call? {
        // Same flow as the previous variant, but the file goes into the default download directory
        // through createFileNew, and progress values are local to each read.
        try {
            val request = okhttp3.Request.Builder().url(url ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback.onFail(e.message)
                }

                @Throws(IOException::class)
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    if (response.body() == null) {
                        return
                    }
                    var inputStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    val file: File?
                    try {
                        inputStream = response.body()?.byteStream()
                        val total = response.body()?.contentLength()
                        if (!response.isSuccessful) {
                            callback.onFail("HTTP ${response.code()}")
                            return
                        }
                        // Any earlier file with this name in the default directory is deleted
                        // first.
                        file = createFileNew(fileName)
                        fos = FileOutputStream(file!!)
                        var sum: Long = 0
                        if (inputStream != null && total != null) {
                            while ((inputStream.read(buf).also { len = it }) != -1) {

                                fos.write(buf, 0, len)
                                sum += len.toLong()
                                val current = sum
                                val progress = (sum * 1.0f / total * 100).toInt()
                                //下载中
                                callback.onProgress(current, total, progress)
                            }
                            fos.flush()
                            //下载完成
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFail("")
                    } finally {
                        try {
                            inputStream?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            return call
        } catch (e: IllegalArgumentException) {
            return null
        }

    }

    /**
     * 下载文件到指定路径（filePath已包含目录和文件名）
     */
    fun downloadFileToPath(url: String?, filePath: String, callback: DownloadCallback): okhttp3.Call? {
        // Same flow, but it writes to the exact path given, creating missing parent directories
        // through createNewFileByPath.
        try {
            val request = okhttp3.Request.Builder().url(url ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback.onFail(e.message)
                }

                @Throws(IOException::class)
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    if (response.body() == null) {
                        return
                    }
                    var inputStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var current: Long
                    var total: Long? = null
                    var sum: Long
                    var len = 0
                    var fos: FileOutputStream? = null
                    val file: File?
                    var progress: Int
                    try {
                        inputStream = response.body()?.byteStream()
                        total = response.body()?.contentLength()
                        if (!response.isSuccessful) {
                            callback.onFail("HTTP ${response.code()}")
                            return
                        }
                        // A null result makes the !! below throw, which is reported as onFail("").
                        file = createNewFileByPath(filePath)
                        fos = FileOutputStream(file!!)
                        sum = 0
                        if (inputStream != null && total != null) {
                            while ((inputStream.read(buf).also { len = it }) != -1) {
                                fos.write(buf, 0, len)
                                sum += len.toLong()
                                current = sum
                                progress = (sum * 1.0f / total * 100).toInt()
                                callback.onProgress(current, total, progress)
                            }
                            fos.flush()
                            callback.onComplete(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFail("")
                    } finally {
                        try {
                            inputStream?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            return call
        } catch (e: IllegalArgumentException) {
            return null
        }

    }

    /**
     * Deletes any existing file of this name in the external storage root and creates an empty
     * one. It returns null when creation throws IOException.
     */
    private fun createFile(fileName: String): File? {
        val sdcard = Environment.getExternalStorageDirectory()
        val dirPath = sdcard.path
        val file = File(dirPath, fileName)
        if (file.exists()) file.delete()
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Same replace-then-create steps, using a fixed file name in the default download directory.
     */
    private fun createFile(): File? {
        val dirPath = getDefaultFilePath()
        val file = File(dirPath, "bm.apk")
        if (file.exists()) file.delete()
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Same replace-then-create steps for a caller-given name in the default download directory.
     */
    private fun createFileNew(fileName: String): File? {
        val dirPath = getDefaultFilePath()
        val file = File(dirPath, fileName)
        if (file.exists()) file.delete()
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    /** 根据完整路径创建文件（包含目录） */
    private fun createNewFileByPath(filePath: String): File? {
        // A path with no directory part has a null parent and is resolved against the process
        // working directory.
        return try {
            val file = File(filePath)
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked. If it fails, createNewFile throws IOException
                // and the method returns null.
                parent.mkdirs()
            }
            if (file.exists()) file.delete()
            file.createNewFile()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses the client passed to the constructor, or otherwise builds one that retries connection
     * failures, waits up to 60 seconds to connect, read and write, and speaks only HTTP/1.1.
     */
    init {
        if (okHttpClient == null) {
            this.okHttpClient =
                OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).protocols(listOf(Protocol.HTTP_1_1)).build()
        } else {
            this.okHttpClient = okHttpClient
        }
    }


    /**
     * OkHttp runs enqueue callbacks on its background threads, so these methods run off the main
     * thread. onProgress fires once after each buffer of up to 2048 bytes.
     */
    interface DownloadCallback {
        /**
         * current is the number of bytes written so far, total is the expected size, and progress
         * is their ratio as a truncated whole percent.
         */
        fun onProgress(current: Long, total: Long, progress: Int)

        /**
         * msg may be an exception message (possibly null), "HTTP " followed by the status code, or
         * an empty string, depending on the method.
         */
        fun onFail(msg: String?)

        /**
         * Receives the file that was written. On a resumed download it is the whole file,
         * including the earlier bytes.
         */
        fun onComplete(file: File?)
    }
}
