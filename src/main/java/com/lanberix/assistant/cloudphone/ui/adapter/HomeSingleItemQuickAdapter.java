/*
 * Draws each cloud phone as a tile with a 9:16 frame sized from the parent's dimensions. The tile
 * shows a running-status message, a screenshot or a loading or failed state, and an authorization
 * label. convert sets the frame size and status text, and then passes to adjustPhoneStatus, which
 * picks a visibility set for the parts of the tile. showPhoneStatus applies that set, the
 * shortened device name and the remaining-time text. The final item in the data is always drawn as
 * an add-device tile. The parent size must be provided through setParentWidthAndHeight before
 * tiles are sized correctly; while it is zero, the computed size is negative.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cbman.roundimageview.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.view.BeveLabelView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.constant.BmConstant;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeSingleItemQuickAdapter extends BaseQuickAdapter<CloudPhoneInfo.ContentBean, BaseViewHolder> {
    /**
     * The parent's size, in the same pixel units as AutoSizeUtils.dp2px, since convert compares
     * them directly.
     */
    private float parentWidth;
    private float parentHeight;
    private int cpValue;

    /**
     * While parentWidth is still zero, this counts as the first measurement and only stores the
     * size. Any later call also redraws every row so the tiles pick up the new size.
     */
    public void setParentWidthAndHeight(float width, float height) {
        if (parentWidth == 0) {
            this.parentWidth = width;
            this.parentHeight = height;
        } else {
            this.parentWidth = width;
            this.parentHeight = height;
            notifyDataSetChanged();
        }
    }

    public HomeSingleItemQuickAdapter(int layoutId,@Nullable List<CloudPhoneInfo.ContentBean> data) {
        super(layoutId, data);
    }

    public void setCpValue(int value) {
        this.cpValue = value;
    }

    @Override
    protected void convert(BaseViewHolder holder, CloudPhoneInfo.ContentBean item) {
        TextView failedText = holder.getView(R.id.tv_failed_text);
        TextView failedContent = holder.getView(R.id.tv_repair_content_one);
        ImageView imageFailed = holder.getView(R.id.iv_image_failed);

        // running status 5: connection error
        if (5 == item.getRunningStatus()) {
            imageFailed.setBackgroundResource(R.mipmap.ic_home_cloud_failed);
            failedContent.setVisibility(View.VISIBLE);
            failedText.setText("连接异常");
            failedContent.setText(Html.fromHtml("<font color='#505050'>请刷新重试，如未恢复，请联系客服</font>"));
        } else {
            failedContent.setVisibility(View.GONE);
            // Statuses 2, 3 and 4 use the cloud-failed image with their own message. Any other
            // value falls back to the image-failed icon and the preview-failure message.
            switch (item.getRunningStatus()) {
                case 2:
                    imageFailed.setBackgroundResource(R.mipmap.ic_home_cloud_failed);
                    failedText.setText("正在关机");
                    break;
                case 3:
                    imageFailed.setBackgroundResource(R.mipmap.ic_home_cloud_failed);
                    failedText.setText("正在重启");
                    break;
                case 4:
                    imageFailed.setBackgroundResource(R.mipmap.ic_home_cloud_failed);
                    failedText.setText("正在恢复出厂");
                    break;
                default:
                    imageFailed.setBackgroundResource(R.mipmap.ic_home_image_failed);
                    failedText.setText("预览失败");
                    break;
            }
        }

        FrameLayout frameLayout = holder.getView(R.id.rl_root);
        // The cast requires rl_root's parent to be a LinearLayout. Otherwise it throws a
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // The tile takes the parent height minus 10dp, at a 9:16 width-to-height ratio. If that
        // width leaves less than 70dp of the parent width free, the width is reduced instead and
        // the height is rederived. Example, with 10dp as 30px and 70dp as 210px: a height of 1000
        // gives 970, and the width is 9*970/16 = 545. A parent width of 600 allows 390, so the
        // width becomes 390 and the height 16*390/9 = 693, using integer division.
        int height = (int) (parentHeight - AutoSizeUtils.dp2px(getContext(), 10f));
        int width = ((9 * height) / 16);
        if (width > (parentWidth - AutoSizeUtils.dp2px(getContext(), 70f))) {
            width = (int) (parentWidth - AutoSizeUtils.dp2px(getContext(), 70f));
            height = 16 * width / 9;
        }
        params.width = width;
        params.height = height;
        frameLayout.setLayoutParams(params);

        adjustPhoneStatus(holder, item, (RoundImageView) holder.getView(R.id.iv_show_capture));

        BeveLabelView beveLabelView = holder.getView(R.id.beveLabelView);
        // Devices that carry authorization data show the bevel label. Without it, the label and
        // the view with id view are hidden.
        if (item.getAuthorition() != null) {
            holder.setGone(R.id.view, false);
            beveLabelView.setVisibility(View.VISIBLE);
            // Behavior 2 marks the device as authorized to this user. Its rename and renewal
            // actions are made invisible but still take up space.
            if (item.getAuthorition().getAuthorizationBehavior() == 2) {
                beveLabelView.setmText("被授权");
                holder.setVisible(R.id.tv_modify_device_name, false);
                holder.setVisible(R.id.tv_renewal, false);
            } else {
                // Type 2 reads the code status and other types read the phone status. In both
                // cases a status of 2 gives the authorized label and any other value gives the
                // pending label.
                if (2 == item.getAuthorition().getAuthorizationType()) {
                    beveLabelView.setmText(2 == item.getAuthorition().getAuthorizationCodeStatus() ? "已授权" : "待授权");
                } else {
                    beveLabelView.setmText(2 == item.getAuthorition().getAuthorizationPhoneStatus() ? "已授权" : "待授权");
                }
                holder.setVisible(R.id.tv_modify_device_name, true);
                holder.setVisible(R.id.tv_renewal, true);
            }
        } else {
            holder.setGone(R.id.view, true);
            beveLabelView.setVisibility(View.GONE);
            // With no authorization data, both the rename and the renewal actions follow the
            // single getAllowRenewal flag.
            holder.setVisible(R.id.tv_modify_device_name, item.getAllowRenewal());
            holder.setVisible(R.id.tv_renewal, item.getAllowRenewal());
        }

    }

    /**
     * Picks one of four visibility sets. The last data item is the add-device tile whatever its
     * fields hold. Otherwise a missing screenshot shows the loading view or the failure text,
     * depending on isShowLoading, and a present screenshot shows the image. The name passed on is
     * formatted as name(phoneId).
     */
    private void adjustPhoneStatus(BaseViewHolder helper, CloudPhoneInfo.ContentBean deviceInfoBean, RoundImageView imageView) {
        // A position of -1, for an item that is not found, never counts as last.
        int position = getItemPosition(deviceInfoBean);
        if (position >= (getData().size() - 1)) {//最后一条
            showPhoneStatus(helper, imageView, null, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, null, null);
            return;
        }

        if (deviceInfoBean.getScreenCaptureInfo() == null) {
            if (deviceInfoBean.isShowLoading()) {
                showPhoneStatus(helper, imageView, null, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, deviceInfoBean.getName() + "(" + deviceInfoBean.getPhoneId() + ")", deviceInfoBean.getRemainTimeStr());
            } else {
                //设备预览失败
                showPhoneStatus(helper, imageView, null, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, deviceInfoBean.getName() + "(" + deviceInfoBean.getPhoneId() + ")", deviceInfoBean.getRemainTimeStr());
            }
        } else {
            showPhoneStatus(helper, imageView, deviceInfoBean.getScreenCaptureInfo(), View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, deviceInfoBean.getName() + "(" + deviceInfoBean.getPhoneId() + ")", deviceInfoBean.getRemainTimeStr());
        }
    }

    /**
     * The int arguments are View visibility constants, in this order: screenshot, add-device
     * panel, loading view, both operation bars, and failure text.
     */
    private void showPhoneStatus(BaseViewHolder helper, RoundImageView imageView, Bitmap bitmap,
                                 int imaState, int devicesState, int loading, int bottomState, int deviceText, String deviceName, String remainTimeStr) {
        // A null bitmap clears the screenshot left over from a recycled row.
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(imaState);
        helper.getView(R.id.rl_add_devices).setVisibility(devicesState);
        // An empty BmConstant.addDeviceContent falls back to the default label.
        helper.setText(R.id.tv_add_device, TextUtils.isEmpty(BmConstant.addDeviceContent) ? "添加设备" : BmConstant.addDeviceContent);
        helper.getView(R.id.ll_operation).setVisibility(bottomState);
        helper.getView(R.id.ll_top_operation).setVisibility(bottomState);
        helper.getView(R.id.loading_view).setVisibility(loading);
        helper.getView(R.id.tv_image_failed).setVisibility(deviceText);
        if (TextUtils.isEmpty(deviceName)) {
            helper.setText(R.id.et_device_name, "");
        } else {
            String text = deviceName;
            // Names longer than 18 characters keep their first 16 characters plus "..". A
            // 20-character name becomes 18 characters, while names of 17 or 18 characters stay
            // whole.
            if (deviceName.length() > 18) {
                text = deviceName.substring(0, 16) + "..";
            }
            helper.setText(R.id.et_device_name, text);
        }
        TextView tvUseTime = helper.getView(R.id.tv_remain_time);
        if (TextUtils.isEmpty(remainTimeStr)) {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            tvUseTime.setVisibility(View.INVISIBLE);
            tvUseTime.setText("");
        } else {
            tvUseTime.setVisibility(View.VISIBLE);
            tvUseTime.setText(remainTimeStr);
            // Text containing 天 is drawn white (0xffffffff). Any other text is drawn red
            // (0xffff0000).
            tvUseTime.setTextColor(remainTimeStr.contains("天") ? 0xffffffff : 0xffff0000);
        }
    }
}
