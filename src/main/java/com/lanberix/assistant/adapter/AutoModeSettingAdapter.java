package com.lanberix.assistant.adapter;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.WoolColumnBean;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一键启动的任务设置：已安装的游戏可勾选并设置运行时段，未安装的先下载安装。
 * 已保存的勾选和时段（SPUtils.getOneStartUpConfig，"脚本名,开始-结束;"）在 setData 时还原。
 */
public class AutoModeSettingAdapter extends RecyclerView.Adapter<AutoModeSettingAdapter.AutoModeViewHolder> {
    private static final int STATE_NONE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_DOWNLOADED = 2;
    private static final int STATE_ERROR = 3;

    private final List<WoolColumnBean> data = new ArrayList<>();
    private final Set<String> installedPackages = new HashSet<>();
    private OnDownloadListener onDownloadListener;

    public AutoModeSettingAdapter(List<PackageInfo> installed) {
        putInstalled(installed);
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setInstalledPackages(List<PackageInfo> installed) {
        putInstalled(installed);
        notifyDataSetChanged();
    }

    private void putInstalled(List<PackageInfo> installed) {
        installedPackages.clear();
        if (installed != null) {
            for (PackageInfo info : installed) {
                installedPackages.add(info.packageName);
            }
        }
    }

    public void setData(List<WoolColumnBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        String config = SPUtils.getOneStartUpConfig();
        for (WoolColumnBean bean : data) {
            if (bean.isInit() || TextUtils.isEmpty(config)) {
                continue;
            }
            for (String item : config.split(";")) {
                String[] parts = item.split(",", -1);
                if (parts.length > 0 && TextUtils.equals(parts[0], bean.getScriptName())) {
                    bean.setCheck(true);
                    if (parts.length > 1 && parts[1].contains("-")) {
                        String[] time = parts[1].split("-");
                        bean.setSettingStartTime(time[0]);
                        bean.setSettingEndTime(time.length > 1 ? time[1] : "");
                    }
                }
            }
            bean.setInit(true);
        }
        notifyDataSetChanged();
    }

    public List<WoolColumnBean> getData() {
        return data;
    }

    /**
     * 是否至少勾选了一个任务
     */
    public boolean isCheck() {
        for (WoolColumnBean bean : data) {
            if (bean.isCheck() && isInstalled(bean)) {
                return true;
            }
        }
        return false;
    }

    public void setDownloadSchedule(int progress, int position) {
        if (position < 0 || position >= data.size()) return;
        data.get(position).setDownloadState(STATE_DOWNLOADING);
        data.get(position).setCurrentProgress(progress);
        notifyItemChanged(position);
    }

    public void setDownloadSuccess(File file, int position) {
        if (position < 0 || position >= data.size()) return;
        WoolColumnBean bean = data.get(position);
        bean.setDownloadState(STATE_DOWNLOADED);
        bean.setDownloadFile(file);
        notifyItemChanged(position);
    }

    public void setDownloadError(int position) {
        if (position < 0 || position >= data.size()) return;
        data.get(position).setDownloadState(STATE_ERROR);
        notifyItemChanged(position);
    }

    private boolean isInstalled(WoolColumnBean bean) {
        return !TextUtils.isEmpty(bean.getPackageName()) && installedPackages.contains(bean.getPackageName());
    }

    @NonNull
    @Override
    public AutoModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_mode_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AutoModeViewHolder holder, int position) {
        WoolColumnBean bean = data.get(position);
        BmGlideUtils.displayImage(holder.itemView.getContext(), bean.getIcon(), holder.ivIcon);
        holder.tvName.setText(bean.getName());
        holder.tvScriptName.setText(bean.getScriptName());
        holder.tvTime.setText(TextUtils.isEmpty(bean.getSettingStartTime()) ? "设置运行时段"
                : bean.getSettingStartTime() + "-" + bean.getSettingEndTime());
        boolean installed = isInstalled(bean);
        holder.cbCheck.setEnabled(installed);
        holder.cbCheck.setChecked(installed && bean.isCheck());
        if (installed) {
            holder.tvDownload.setVisibility(View.GONE);
        } else {
            holder.tvDownload.setVisibility(View.VISIBLE);
            switch (bean.getDownloadState()) {
                case STATE_DOWNLOADING:
                    holder.tvDownload.setText(bean.getCurrentProgress() + "%");
                    break;
                case STATE_DOWNLOADED:
                    holder.tvDownload.setText("安装");
                    break;
                case STATE_ERROR:
                    holder.tvDownload.setText("重试");
                    break;
                default:
                    holder.tvDownload.setText("下载");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class AutoModeViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        ImageView ivIcon;
        TextView tvName, tvScriptName, tvTime, tvDownload;

        AutoModeViewHolder(@NonNull View itemView) {
            super(itemView);
            cbCheck = itemView.findViewById(R.id.cb_check);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScriptName = itemView.findViewById(R.id.tv_script_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDownload = itemView.findViewById(R.id.tv_download);
            cbCheck.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    data.get(position).setCheck(cbCheck.isChecked());
                }
            });
            tvTime.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onDownloadListener != null) {
                    onDownloadListener.showSettingTime(data.get(position), position);
                }
            });
            tvDownload.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                WoolColumnBean bean = data.get(position);
                if (bean.getDownloadState() == STATE_DOWNLOADED && bean.getDownloadFile() != null) {
                    AppUtils.installApk(v.getContext(), bean.getDownloadFile());
                } else if (bean.getDownloadState() != STATE_DOWNLOADING && onDownloadListener != null) {
                    onDownloadListener.download(position, bean.getDownloadLink());
                }
            });
        }
    }

    public interface OnDownloadListener {
        void download(int position, String url);

        void showSettingTime(WoolColumnBean bean, int position);
    }
}
