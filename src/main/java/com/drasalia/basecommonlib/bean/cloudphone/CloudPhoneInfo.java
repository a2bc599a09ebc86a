/*
 * Holds one page of cloud phone entries: paging counts plus a list of ContentBean items. Each
 * ContentBean mixes server-provided fields with local UI state such as selection, loading,
 * connecting and a captured screen bitmap. ContentBean implements Parcelable by writing a fixed
 * subset of fields in one order and reading them back in the same order in its Parcel constructor.
 * Fields outside that subset come back at their defaults after a parcel round trip. getPhoneId and
 * getDdyOrderInfo add fallbacks instead of returning the raw field.
 */
package com.drasalia.basecommonlib.bean.cloudphone;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.drasalia.basecommonlib.bean.cloudphone.authorize.Authorition;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.bean.cloudphone.group.AccessInfo;

import java.util.List;

/**
 * The paging counts are stored exactly as set; nothing here checks that they agree with each other
 * or with the list size.
 */
public class CloudPhoneInfo {

    private int pageNum;
    private int pageSize;
    private int pages;
    private int size;
    private int status;
    private int total;
    /**
     * Null until setContent is called; callers iterating it must handle that.
     */
    private List<ContentBean> content;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * The Parcel format is positional, so any field added to writeToParcel must be read at the
     * same position and with the same type in the Parcel constructor, or every later value is read
     * misaligned.
     */
    public static class ContentBean implements Parcelable{

        private int cloudPhoneId;
        private String instanceId;
        private String endTime;
        private String name;
        private String phoneId;
        private String phoneNo;
        private String phoneToken;
        private String remainTimeStr;
        private int source;
        private String serverId;
        private int status;
        private int type;
        private boolean allowRenewal;
        private long phoneImageId;

        public Authorition getAuthorition() {
            return authorition;
        }

        public void setAuthorition(Authorition authorition) {
            this.authorition = authorition;
        }

        private Authorition authorition;//授权

        public void setAccessInfo(AccessInfo accessInfo) {
            this.accessInfo = accessInfo;
        }

        public AccessInfo getAccessInfo() {
            return accessInfo;
        }

        private AccessInfo accessInfo;//接入方信息

        /**
         * Not written to the Parcel, so an unparcelled copy has id 0 even though toString prints
         * it.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        private long id;

        public void setContent(DdyConnectInfo content) {
            this.content = content;
        }

        public DdyConnectInfo getContent() {

            return content;
        }

        /**
         * Not part of the Parcel data; after unparcelling this is null.
         */
        private DdyConnectInfo content;

        public void setDdyOrderInfo(DdyOrderInfo ddyOrderInfo) {
            this.ddyOrderInfo = ddyOrderInfo;
        }

        /**
         * When no order info was set, a new empty DdyOrderInfo is returned but not stored, so each
         * such call gives a different object and changes made to it do not stay on this bean.
         */
        public DdyOrderInfo getDdyOrderInfo() {
            if (ddyOrderInfo == null){
                return new DdyOrderInfo();
            }
            return ddyOrderInfo;
        }

        private DdyOrderInfo ddyOrderInfo;

        @Override
        public String toString() {
            return "ContentBean{" +
                    "id=" + id +
                    ", cloudPhoneId=" + cloudPhoneId +
                    ", instanceId='" + instanceId + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", name='" + name + '\'' +
                    ", phoneId='" + phoneId + '\'' +
                    ", phoneNo='" + phoneNo + '\'' +
                    ", phoneToken='" + phoneToken + '\'' +
                    ", remainTimeStr='" + remainTimeStr + '\'' +
                    ", authorition=" + authorition +
                    ", source=" + source +
                    ", serverId='" + serverId + '\'' +
                    ", status=" + status +
                    ", type=" + type +
                    ", phoneImageId=" + phoneImageId +
                    ", maintenanceStatus=" + maintenanceStatus +
                    ", showControlMask=" + showControlMask +
                    ", screenshotUrl='" + screenshotUrl + '\'' +
                    ", port=" + port +
                    ", billingId=" + billingId +
                    ", screenCaptureInfo=" + screenCaptureInfo +
                    ", isShowLoading=" + isShowLoading +
                    ", isSelected=" + isSelected +
                    ", isChecked=" + isChecked +
                    '}';
        }

        public void setAllowRenewal(boolean allowRenewal) {
            this.allowRenewal = allowRenewal;
        }

        public boolean getAllowRenewal() {
            return allowRenewal;
        }

        /**
         * Not part of the Parcel data, like peerId, the screenshot fields, showControlMask,
         * isChecked, isConnecting and enterDevice; all come back as null, 0 or false after
         * unparcelling.
         */
        private int runningStatus;

        private String peerId;

        public void setPeerId(String peerId) {
            this.peerId = peerId;
        }

        public String getPeerId() {
            return peerId;
        }

        private String screenshotUrl;//手机截图url

        public void setScreenshotUrl(String screenshotUrl) {
            this.screenshotUrl = screenshotUrl;
        }

        public String getScreenshotUrl() {
            return screenshotUrl;
        }

        private String screenshotFileName;//云手机截图路径

        public void setScreenshotFileName(String screenshotFileName) {
            this.screenshotFileName = screenshotFileName;
        }

        public String getScreenshotFileName() {
            return screenshotFileName;
        }

        private boolean showControlMask;//显示控屏遮罩

        public boolean isShowControlMask() {
            return showControlMask;
        }

        public void setShowControlMask(boolean showControlMask) {
            this.showControlMask = showControlMask;
        }

        public int getMaintenanceStatus() {
            return maintenanceStatus;
        }

        public void setMaintenanceStatus(int maintenanceStatus) {
            this.maintenanceStatus = maintenanceStatus;
        }

        private int maintenanceStatus;//维修状态


        private int port;
        private int billingId;

        public Bitmap getScreenCaptureInfo() {
            return screenCaptureInfo;
        }

        public void setScreenCaptureInfo(Bitmap screenCaptureInfo) {
            this.screenCaptureInfo = screenCaptureInfo;
        }

        /**
         * Marked transient and also never written to the Parcel, so a bitmap only lives on the
         * in-memory instance that received it.
         */
        private transient Bitmap screenCaptureInfo;

        public boolean isShowLoading() {
            return isShowLoading;
        }

        public void setShowLoading(boolean showLoading) {
            isShowLoading = showLoading;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Both start true for beans built with new, and the Parcel constructor overwrites them
         * with the stored bytes, so unparcelled beans keep the sender's values.
         */
        private boolean isShowLoading = true;
        private boolean isSelected = true;

        /**
         * Leaves every field at its declared default, which is what reflective JSON mappers that
         * call a no-arg constructor would start from.
         */
        public ContentBean(){

        }

        /**
         * Reads values in exactly the order writeToParcel wrote them: phoneImageId as a long
         * first, then ints and strings, two booleans as bytes, and finally three nested
         * parcelables.
         */
        protected ContentBean(Parcel in) {
            phoneImageId=in.readLong();
            cloudPhoneId = in.readInt();
            maintenanceStatus = in.readInt();
            // allowRenewal travels as an int, so 1 gives true and any other value, 0 included,
            // gives false.
            allowRenewal = in.readInt() == 1;
            endTime = in.readString();
            instanceId = in.readString();
            name = in.readString();
            phoneId = in.readString();
            phoneNo = in.readString();
            phoneToken = in.readString();
            remainTimeStr = in.readString();
            serverId = in.readString();
            status = in.readInt();
            type = in.readInt();
            billingId = in.readInt();
            port = in.readInt();
            source = in.readInt();
            // These two booleans travel as bytes, unlike allowRenewal, so they must be read with
            // readByte; a stored byte 0 gives false, any other value true.
            isShowLoading = in.readByte() != 0;
            isSelected = in.readByte() != 0;
            // Each nested object is loaded with its own class's loader; a null written by
            // writeParcelable is read back as null.
            authorition = in.readParcelable(Authorition.class.getClassLoader());
            accessInfo = in.readParcelable(AccessInfo.class.getClassLoader());
            ddyOrderInfo = in.readParcelable(DdyOrderInfo.class.getClassLoader());
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild beans, for example
         * from a Bundle or Intent; newArray returns an array of nulls of the requested size.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Starts false, unlike isSelected, and is not carried through the Parcel.
         */
        private boolean isChecked;

        public void setRunningStatus(int runningStatus) {
            this.runningStatus = runningStatus;
        }

        public int getRunningStatus() {

            return runningStatus;
        }

        public void setConnecting(boolean connecting) {
            isConnecting = connecting;
        }

        public boolean isConnecting() {
            return isConnecting;
        }

        private boolean isConnecting;

        public void setEnterDevice(boolean enterDevice) {
            this.enterDevice = enterDevice;
        }

        public boolean isEnterDevice() {
            return enterDevice;
        }

        private boolean enterDevice;

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order here must stay identical to the read order in the Parcel constructor;
         * reordering either side alone corrupts every field that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(phoneImageId);
            dest.writeInt(cloudPhoneId);
            dest.writeInt(maintenanceStatus);
            // Encoded as int 1 or 0 to match the readInt check in the constructor.
            dest.writeInt(allowRenewal ? 1 : 0);
            dest.writeString(endTime);
            dest.writeString(instanceId);
            dest.writeString(name);
            dest.writeString(phoneId);
            dest.writeString(phoneNo);
            dest.writeString(phoneToken);
            dest.writeString(remainTimeStr);
            dest.writeString(serverId);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeInt(billingId);
            dest.writeInt(port);
            dest.writeInt(source);
            dest.writeByte((byte) (isShowLoading ? 1 : 0));
            dest.writeByte((byte) (isSelected ? 1 : 0));
            // Flags 0 are passed to the nested objects; a null field is written as a null marker
            // and read back as null.
            dest.writeParcelable(authorition, 0);
            dest.writeParcelable(accessInfo, 0);
            dest.writeParcelable(ddyOrderInfo, 0);
        }

        public int getCloudPhoneId() {
            return cloudPhoneId;
        }

        public void setCloudPhoneId(int cloudPhoneId) {
            this.cloudPhoneId = cloudPhoneId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerId() {
            return serverId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneId() {
            // Falls back to phoneNo when phoneId is null or empty; for example phoneId "" and
            // phoneNo "P7" returns "P7", while phoneId "X" returns "X". If both are empty,
            // phoneNo's value is returned as it is, which may be null.
            if (TextUtils.isEmpty(phoneId)) {
                return phoneNo;
            } else {
                return phoneId;
            }
        }

        public void setPhoneId(String phoneId) {
            this.phoneId = phoneId;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        /**
         * Returns the raw field with no fallback, unlike getPhoneId.
         */
        public String getPhoneNo() {
            return phoneNo;
        }

        public String getPhoneToken() {
            return phoneToken;
        }

        public void setPhoneToken(String phoneToken) {
            this.phoneToken = phoneToken;
        }

        public String getRemainTimeStr() {
            return remainTimeStr;
        }

        public void setRemainTimeStr(String remainTimeStr) {
            this.remainTimeStr = remainTimeStr;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public int getPort() {
            return port;
        }

        public void setBillingId(int billingId) {
            this.billingId = billingId;
        }

        public int getBillingId() {
            return billingId;
        }

        /**
         * First value in the Parcel layout, written and read as a long.
         */
        public long getPhoneImageId() {
            return phoneImageId;
        }

        public void setPhoneImageId(long phoneImageId) {
            this.phoneImageId = phoneImageId;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }
    }
}
