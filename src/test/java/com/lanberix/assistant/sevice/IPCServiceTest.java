package com.lanberix.assistant.sevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 99: the Messenger service counts a value up and answers only when the client gives a reply address. */
@RunWith(RobolectricTestRunner.class)
public class IPCServiceTest {

    @Test
    public void answersRequestsThatCarryReplyTo() throws Exception {
        IBinder binder = Robolectric.buildService(IPCService.class).create().get().onBind(new Intent());
        Messenger service = new Messenger(binder);
        List<Integer> replies = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.getData().getInt("message"));
            }
        });

        service.send(message(1, 5, client));
        service.send(message(2, 5, client));
        service.send(message(1, 10, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertEquals(7, (int) replies.get(0));
    }

    private static Message message(int what, int value, Messenger replyTo) {
        Message msg = Message.obtain(null, what);
        Bundle bundle = new Bundle();
        bundle.putInt("message", value);
        msg.setData(bundle);
        msg.replyTo = replyTo;
        return msg;
    }
}
