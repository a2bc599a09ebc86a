package com.drasalia.basecommonlib.widget.noviceGuide.bean;

/**
 * A line of guide text; textSize -1 uses the default size.
 */
public class Message {
    public String message;
    public int textSize;

    /**
     * Neither argument is checked; message may be null.
     */
    public Message(String message, int textSize) {
        this.message = message;
        this.textSize = textSize;
    }
}
