package com.lanberix.assistant.cloudphone.ui.activity;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.cloudphone.CloudPushSender;
import com.lanberix.assistant.cloudphone.ui.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed message shows in the message centre; "read all" clears the unread count. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void pushedMessageIsListedAndReadAllClearsUnread() throws Exception {
        start();
        CloudPushSender.send(2, "续费提醒", "您的云手机即将到期", 0);
        // the mine tab's message icon goes by its route
        ARouter.getInstance().build("/app/MessageCenterActivity").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();
        ViewPager pager = activity.findViewById(R.id.message_center_viewpager);
        waitFor("my messages", () -> {
            RecyclerView list = myMessages(activity);
            return list != null && list.findViewHolderForAdapterPosition(0) != null && "续费提醒".equals(((TextView)
                    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_title)).getText().toString());
        });

        Screens.tap(activity.findViewById(R.id.tv_read_all));
        waitFor("read on the server", () -> BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getMessageUnreadInfo().blockingFirst().getContent().getPersonalMessageUnreadTotal() == 0);
        assertEquals(0, pager.getCurrentItem());
    }

    /** The list of the user's own messages (the tab without the "systemMessage" argument). */
    private static RecyclerView myMessages(MessageCenterActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getArguments() == null && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_message_list);
            }
        }
        return null;
    }
}
