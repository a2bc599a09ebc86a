/*
 * Response wrapper that adds a typed content payload, a request result flag, a message flag and a
 * message ID to the code and text kept by the Message superclass. Constructors pass code and
 * message up to Message and store content here. Content defaults to null, which hasContent reports
 * as no data.
 */
package com.drasalia.basecommonlib.entity;

public class DataObject<T> extends Message {
    private T content = null;
    private boolean reqResult; // 请求结果
    private String id;//消息ID

    public DataObject() {
    }

    public DataObject(int code) {
        super(code);
    }

    public DataObject(int code, String msg) {
        super(code, msg);
    }

    /**
     * 创建包含数据内容的对象
     */
    public DataObject(T content) {
        this.content = content;
    }

    public DataObject(T content, String msg) {
        super(msg);
        this.content = content;
    }

    public DataObject(T content, int code, String msg) {
        super(code, msg);
        this.content = content;
    }

    /**
     * Only this constructor and setReqResult set the result; every other constructor leaves it
     * false.
     */
    public DataObject(boolean result) {
        reqResult = result;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    /**
     * 判断是否包含数据
     */
    public boolean hasContent() {
        return content != null;
    }

    /**
     * 获取数据
     */
    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints only the content, not the code, message, flag or ID.
        return "DataObject{" +
                "content=" + content +
                '}';
    }

    /**
     * 消息标志
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    private int flag;


    /**
     * 消息ID
     */
    public void setMsgId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return id;
    }


}
