/*
 * Routes app logging through XLog, split into two shared Logger.Builder instances: console for the
 * level methods and JSON output, and fileLogger for the file and json2File methods, which print
 * only to a dated log file. The file printer, its date format and both builders are built once
 * when the companion object is first used. Each call sets the tag on the shared builder and then
 * logs. The console builder is given level NONE, which in XLog filters out every level.
 */
package com.drasalia.basecommonlib.utils

import android.os.Environment

import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.Logger
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Describe:日志管理
 */
class BmLog {
    companion object {
        val tag: String = "BmLog"
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
        /**
         * Files go in bmsq/log under external storage, are never backed up, and are cleaned once
         * last modified over 5 days ago (1000*60*60*24*5 = 432,000,000 ms). Each line is flattened
         * to "time / level / tag / message", with the time in the yyyy-MM-dd-HH-mm-ss pattern.
         */
        private val filePrinter = FilePrinter.Builder(Environment.getExternalStorageDirectory().absolutePath + "/bmsq/log")
                .fileNameGenerator(object : DateFileNameGenerator() {
                    override fun generateFileName(logLevel: Int, timestamp: Long): String {
                        // Keeps the date-based name and adds the .log extension.
                        return super.generateFileName(logLevel, timestamp) + ".log"
                    }
                })
                .backupStrategy(NeverBackupStrategy())
                .cleanStrategy(FileLastModifiedCleanStrategy((1000 * 60 * 60 * 24 * 5).toLong()))
                .flattener { timestamp, logLevel, tag, message -> dateFormat.format(timestamp) + " / " + LogLevel.getLevelName(logLevel) + " / " + tag + " / " + message }
                .build()
        private val console: Logger.Builder
        private val fileLogger: Logger.Builder

        @JvmStatic
        fun v(tag: String?, msg: String?) {
            // msg.toString() turns a null message into the text "null" rather than passing null
            // on.
            console.tag(tag).v(msg.toString())
        }

        @JvmStatic
        fun v(msg: String?) {
            console.tag(tag).v(msg.toString())
        }

        @JvmStatic
        fun d(tag: String?, msg: String?) {
            console.tag(tag).d(msg)
        }

        @JvmStatic
        fun d(msg: String?) {
            console.tag(tag).d(msg.toString())
        }

        @JvmStatic
        fun i(tag: String?, msg: String?) {
            console.i(tag, msg.toString())
        }

        @JvmStatic
        fun i(msg: String?) {
            console.tag(tag).i(msg.toString())
        }

        @JvmStatic
        fun w(tag: String?, msg: String?) {
            console.tag(tag).w(msg.toString())
        }

        @JvmStatic
        fun w(msg: String?) {
            console.tag(tag).w(msg.toString())
        }

        @JvmStatic
        fun e(tag: String?, msg: String?) {
            console.tag(tag).e(msg.toString())
        }

        @JvmStatic
        fun e(msg: String?) {
            console.tag(tag).e(msg.toString())
        }

        @JvmStatic
        fun json(tag: String, msg: String?) {
            console.tag(tag).json(msg.toString())
        }

        @JvmStatic
        fun json(msg: String?) {
            console.tag(tag).json(msg.toString())
        }

        @JvmStatic
        fun file(tag: String?, exception: Throwable, msg: String = "") {
            // Writes an error-level entry with the throwable to the log file only, with an empty
            // message by default.
            fileLogger.tag(tag).e(msg, exception)
        }

        @JvmStatic
        fun json2File(tag: String?, obj: Any?) {
            // The object is serialized with GsonUtils first, so a null object is handed to the
            // JSON printer as a string.
            fileLogger.tag(tag).json(GsonUtils.toJson(obj))
        }

        @JvmStatic
        fun file(tag: String, msg: String?) {
            fileLogger.tag(tag).d(msg)
        }

        /**
         * This block must stay below dateFormat and filePrinter, because Kotlin runs initializers
         * in textual order and filePrinter would still be null here otherwise. XLog.init also has
         * to run before the builders are taken from XLog.
         */
        init {
            val config: LogConfiguration = LogConfiguration.Builder().logLevel(LogLevel.ALL).tag(tag).build()
            XLog.init(config, AndroidPrinter(true))
            console = XLog.logLevel(LogLevel.NONE)
            fileLogger = XLog.printers(filePrinter)
        }
    }
}
