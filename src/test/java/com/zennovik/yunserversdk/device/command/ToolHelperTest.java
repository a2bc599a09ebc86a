package com.zennovik.yunserversdk.device.command;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.zennovik.yunserversdk.utils.Contract;
import com.zennovik.yunserversdk.utils.PhoneIDUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** "am I a cloud phone" by this device's phone id, and the tool's run-time report. */
@RunWith(RobolectricTestRunner.class)
public class ToolHelperTest {

    @Test
    public void answersByPhoneIdAndReportsRunTime() throws Exception {
        start();
        ToolHelper.initKey(RuntimeEnvironment.getApplication(), "YOUR_DDY_APP_KEY", "yunphone");
        CloudPhoneInfo.ContentBean device = device();

        // this machine has no phone.id property: not a cloud phone
        setPhoneId(null);
        List<String> answers = new CopyOnWriteArrayList<>();
        ToolHelper.getThisDeviceOrder(callback(answers));
        waitFor("plain device", () -> !answers.isEmpty());
        assertEquals("fail 0 data==null", answers.get(0));

        // running inside the cloud phone: its order is found by the phone id
        setPhoneId(device.getPhoneId());
        answers.clear();
        ToolHelper.getThisDeviceOrder(callback(answers));
        waitFor("cloud phone", () -> !answers.isEmpty());
        String orderId = BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getDdyConnectInfo(device.getCloudPhoneId()).blockingFirst().getContent().getDdYunInstanceId();
        assertEquals(orderId, answers.get(0));

        answers.clear();
        ToolHelper.startStatisticsRunTime("7", callback(answers));
        waitFor("start and end", () -> answers.size() >= 2);
        assertEquals("start", answers.get(0));
        assertEquals("end", answers.get(1));
    }

    private static <T> Contract.Callback<T> callback(List<String> answers) {
        return new Contract.Callback<T>() {
            @Override
            public void onSuccess(T t) {
                answers.add(String.valueOf(t));
            }

            @Override
            public void onFail(int code, String message) {
                answers.add("fail " + code + " " + message);
            }
        };
    }

    private static void setPhoneId(String phoneId) throws ReflectiveOperationException {
        Field field = PhoneIDUtil.class.getDeclaredField("phoneID");
        field.setAccessible(true);
        field.set(PhoneIDUtil.getInstance(), phoneId);
    }
}
