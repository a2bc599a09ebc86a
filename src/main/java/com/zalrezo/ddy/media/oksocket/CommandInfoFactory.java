package com.zalrezo.ddy.media.oksocket;

import com.zalrezo.ddy.media.bean.CommandInfo;

public class CommandInfoFactory {

    /**
     * The time is stamped when the command is created, not when it is sent.
     */
    public static CommandInfo create(String command, String data, int type, String token) {
        CommandInfo info = new CommandInfo();
        info.command = command;
        info.data = data;
        info.type = type;
        info.token = token;
        info.time = System.currentTimeMillis();
        return info;
    }
}
