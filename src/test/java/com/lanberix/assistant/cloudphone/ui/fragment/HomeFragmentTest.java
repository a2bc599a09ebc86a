package com.lanberix.assistant.cloudphone.ui.fragment;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.example.arouter.ARouterConstant;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.cloudphone.ui.adapter.HomeSingleItemQuickAdapter;
import com.lanberix.assistant.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's cloud phone tab lists the devices; renaming one shows the new name after a refresh; its menu reboots it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void renameThenRefreshShowsNewNameAndRebootShowsBusy() throws Exception {
        start();
        CloudPhoneInfo.ContentBean device = device();
        // the main screen on its cloud phone tab, as PaySuccessActivity opens it (indexTab 1)
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(ARouterConstant.Parameter.INDEX_TAB, 1)).setup().get();
        waitFor("cloud phone tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof HomeFragment);
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview_single);
        waitFor("device card", () -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(0) != null);

        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_modify_device_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.run(100);
        ((EditText) dialog.findViewById(R.id.et_modify)).setText("办公机");
        Screens.tap(dialog.findViewById(R.id.tv_right));
        waitFor("rename on the server", () -> "办公机".equals(BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getCloudPhoneInfo(1, 100).blockingFirst().getContent().get(0).getName()));

        Thread.sleep(900);
        Screens.tap(fragment.getView().findViewById(R.id.iv_refresh));
        waitFor("list after the refresh", list::isShown);
        String shown = "办公机(" + device.getPhoneId() + ")";
        waitFor("new name on the card", () -> list.findViewHolderForAdapterPosition(0) != null && shown.equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_device_name)).getText().toString()));

        HomeSingleItemQuickAdapter adapter = (HomeSingleItemQuickAdapter) list.getAdapter();
        waitFor("device status", () -> !adapter.getItem(0).isShowLoading());

        // more → reboot → confirm
        Thread.sleep(900);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_operation));
        Dialog more = ShadowDialog.getLatestDialog();
        RecyclerView menu = more.findViewById(R.id.recyclerView_menu_more);
        waitFor("menu", () -> menu.findViewHolderForAdapterPosition(0) != null);
        Screens.tap(menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        Screens.run(100);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor("device rebooting", () -> BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getCloudPhoneStatusInfo(2, String.valueOf(device.getCloudPhoneId())).blockingFirst().getContent().get(0).getRunningStatus() == 3);
    }
}
