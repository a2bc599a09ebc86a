/*
 * Runs a list of shell commands by starting su or sh and writing each command, followed by a
 * newline and then exit, to the shell's stdin. When output is requested it reads all of stdout,
 * keeps the first stderr line, waits for the exit code and returns all three in a CommandResult.
 * Without output, result stays -1 and both messages are null.
 */
package com.torvenix.downframework.utils;

import com.drasalia.basecommonlib.utils.BmLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtil {

    //执行linux命令每行结果
    public static final String COMMAND_LINE_END = "\n";
    //执行linux命令
    public static final String COMMAND_SU = "su";
    //执行linux命令
    public static final String COMMAND_SH = "sh";
    //退出linux命令
    public static final String COMMAND_EXIT = "exit\n";


    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        // A null or empty array returns -1 with an empty success message and a fixed error text,
        // without starting a process.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, "", "输入命令为空");
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // isRoot chooses su instead of sh; if the binary cannot be started, the IOException is
            // caught and -1 is returned.
            process = Runtime.getRuntime().exec(isRoot ? COMMAND_SU : COMMAND_SH);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; each command's bytes use the platform default charset.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes(COMMAND_LINE_END);
                os.flush();
            }
            // exit makes the shell end once the commands are done, so readLine on stdout reaches
            // end of stream.
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            if (isNeedResultMsg) {
                // Output is read before waiting for the process to end.
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String s;
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s + "\n");
                }
                BmLog.i("successResult " + successMsg);
                // Only the first stderr line goes into errorMsg; the loop below reads and discards
                // the rest.
                if ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                    BmLog.i("errorResult " + s);
                }
                while (errorResult.readLine() != null) {
                }
                // Reached only in this branch, so exit codes are reported only when output is
                // requested.
                result = process.waitFor();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // exitValue throws while the shell is still running, so destroy is called only on a
            // process that has already exited.
            if (process != null) {
                try {
                    process.exitValue();
                    process.destroy();
                } catch (IllegalThreadStateException e) {
                    // The shell is still running the commands; it exits on its own after "exit".
                }
            }
        }

        // successMsg holds every stdout line, each ending in a newline, or null when output was
        // not requested.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());

    }
    /**
     * result is -1 when the commands could not be run or output was not requested; otherwise it is
     * the shell's exit code.
     */
    public static class CommandResult {

        //结果码： 0 表示正常执行 非0表示出现错误
        public int result;
        //成功信息
        public String successMsg;
        //错误信息
        public String errorMsg;

        public CommandResult(int result) {
            this.result = result;
        }
        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
        @Override
        public String toString() {
            return "CommandResult [result=" + result + ", successMsg=" + successMsg + ", errorMsg=" + errorMsg
                    + "]";
        }

    }
}
