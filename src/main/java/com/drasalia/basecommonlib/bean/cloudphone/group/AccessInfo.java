/*
 * Parcelable pair of access values a terminal uses to connect: a socket IP string and an int port.
 * writeToParcel writes the IP, then the port. The private Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.drasalia.basecommonlib.bean.cloudphone.group;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 终端连接上位机的接入信息，如图传、音频、控制信号等等
 */
public class AccessInfo implements Parcelable {

    private String accessIp;//SDK上登录socket的ip，包括：接收和发送所有数据包和心跳
    private int audioVideoPort;//socket端口
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessIp);
        dest.writeInt(this.audioVideoPort);
    }

    /**
     * Public empty constructor for building an instance through setters. The IP starts null and
     * the port starts at 0.
     */
    public AccessInfo() {
    }

    /**
     * Private, so outside this class parceled instances are rebuilt only via CREATOR.
     */
    private AccessInfo(Parcel in) {
        this.accessIp = in.readString();
        this.audioVideoPort = in.readInt();
    }

    public String getAccessIp() {
        return accessIp;
    }

    public void setAccessIp(String accessIp) {
        this.accessIp = accessIp;
    }

    public int getAudioVideoPort() {
        return audioVideoPort;
    }

    public void setAudioVideoPort(int audioVideoPort) {
        this.audioVideoPort = audioVideoPort;
    }

    public static final Creator<AccessInfo> CREATOR = new Creator<AccessInfo>() {
        @Override
        public AccessInfo createFromParcel(Parcel source) {
            return new AccessInfo(source);
        }

        @Override
        public AccessInfo[] newArray(int size) {
            return new AccessInfo[size];
        }
    };
}
