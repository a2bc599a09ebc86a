/*
 * Lists installed apps grouped under letter headers. Each row offers either a single add button
 * or, in selection mode, a check box for bulk adding. A row reads its item's letter to decide
 * whether it starts a group, and reads the hasItem map to mark apps that were already added.
 * Ticked apps collect in checkedList, which lasts across rebinds and is read back by the owning
 * ListAppsActivity. The add button and the check box both drive that activity, and match mode
 * instead sends row taps to a separate click interface.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.lanberix.assistant.ui.activity.ListAppsActivity;
import com.lanberix.assistant.widget.SmoothCheckBox;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.adapter.ClickInterface;
import com.drasalia.basecommonlib.utils.AppVersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

	private List<AppInfo> mData;
	private OnItemClickListener mOnItemClickListener;
	private LayoutInflater mInflater;
	private boolean showCheckBox;
	private boolean isMatchApp;
	/**
	 * Lasts across scrolling and rebinds, so each row restores its tick from here; an app is added
	 * only once and is removed when unticked.
	 */
	private List<AppInfo> checkedList = new ArrayList<AppInfo>();
	private Context mContext;
	private ClickInterface clickInterface;

	/**
	 * Only its values are searched, as package names, to tell which apps were already added.
	 */
	private Map<String, String> hasItem;


	public void setClickInterface(ClickInterface clickInterface){
		this.clickInterface = clickInterface;
	}

	public List<AppInfo> getCheckedList() {
		return checkedList;
	}

	/**
	 * Switches every row between add-button mode (false) and check-box mode (true).
	 */
	public void updateItemStatus(boolean showCheckBox) {
		this.showCheckBox = showCheckBox;
		notifyDataSetChanged();
	}

	public SortAdapter(Context context, List<AppInfo> data, Map<String, String> hasItem, boolean isMatchApp) {
		this.hasItem = hasItem;
		this.mInflater = LayoutInflater.from(context);
		mData = data;
		this.mContext = context;
		this.isMatchApp = isMatchApp;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = mInflater.inflate(R.layout.item, parent, false);
		ViewHolder holder = new ViewHolder(v);
		holder.tvTagllt = v.findViewById(R.id.item_app_tag_llt);
		holder.tvTag = (TextView) v.findViewById(R.id.item_app_tag);
		holder.tvName = (TextView) v.findViewById(R.id.item_app_name);
		holder.ivIcon = (ImageView) v.findViewById(R.id.item_app_icon);
		holder.cBox = (SmoothCheckBox) v.findViewById(R.id.item_app_checkBox);
		holder.appAdd = (Button) v.findViewById(R.id.item_app_add);
		holder.ivYiXuan = (ImageView) v.findViewById(R.id.item_app_yixuan);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Position,则认为该位置为该分类项的起始位置
		if (position == getPositionForSection(section)) {
			holder.tvTagllt.setVisibility(View.VISIBLE);
			holder.tvTag.setText(mData.get(position).getLetters());
		} else {
			holder.tvTagllt.setVisibility(View.GONE);
		}
		// 事件回调
		if (mOnItemClickListener != null) {
			// A new listener is attached on every bind, so the captured position matches the row's
			// current item.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.onItemClick(holder.itemView,
							position);
				}
			});
		}

		final AppInfo appInfo = mData.get(position);

		holder.tvName.setText(appInfo.getName());
		holder.ivIcon.setImageDrawable(appInfo.getIcon());

		holder.appAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TCAgent.onEvent(mContext, AppVersionUtils.getAppVersionName(mContext)+"添加按钮被点击");
				List<AppInfo> appList = new ArrayList<AppInfo>();
				appList.add(appInfo);
				// Sends a one-item list through the same path as a bulk add; mContext must be a
				// ListAppsActivity here or the cast fails.
				ListAppsActivity.GoHome(appList, (ListAppsActivity) mContext);
			}
		});

		if (showCheckBox) {
			holder.appAdd.setVisibility(View.GONE);
			// An app that was already added shows the tick image instead of a check box, so it
			// cannot be selected twice.
			if (hasItem.containsValue(appInfo.getPackageName())) {
				holder.cBox.setVisibility(View.GONE);
				holder.ivYiXuan.setVisibility(View.VISIBLE);
			} else {
				holder.cBox.setVisibility(View.VISIBLE);
				holder.ivYiXuan.setVisibility(View.GONE);
			}
		} else {
			holder.ivYiXuan.setVisibility(View.GONE);
			holder.cBox.setVisibility(View.GONE);
			holder.appAdd.setVisibility(View.VISIBLE);

			// Already added apps get a greyed, non-clickable button; the else branch sets every
			// attribute again because holders are reused between rows.
			if (hasItem.containsValue(appInfo.getPackageName())) {
				holder.appAdd.setBackgroundResource(R.drawable.apps_text_bg);
				holder.appAdd.setClickable(false);
				holder.appAdd.setText(R.string.had_added);
				holder.appAdd.setTextColor(Color.GRAY);
			} else {
				holder.appAdd.setText(R.string.add);
				holder.appAdd.setTextColor(Color.BLACK);
				holder.appAdd.setBackgroundResource(R.drawable.shape_btn_run);
				holder.appAdd.setClickable(true);
			}
		}

		if (isMatchApp) {
			holder.appAdd.setVisibility(View.INVISIBLE);
			// This is set after the earlier item listener, so in match mode it replaces that
			// listener and the tap goes to clickInterface instead.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(clickInterface != null){
						clickInterface.onClick(mData.get(position));
					}

				}
			});
		}

		holder.cBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(SmoothCheckBox checkBox,
										 boolean isChecked) {
				// Ticking enables the activity's add button, and unticking the last app disables
				// it again.
				if (isChecked && !checkedList.contains(appInfo)) {

					checkedList.add(appInfo);
					((ListAppsActivity) mContext).appsAdd.setClickable(true);
					((ListAppsActivity) mContext).appsAdd
							.setBackgroundResource(R.drawable.item_app_add_bg);
				} else if (!isChecked) {
					checkedList.remove(appInfo);
					if (checkedList.size() <= 0) {
						((ListAppsActivity) mContext).appsAdd
								.setClickable(false);
					}
				}

			}
		});
		// Restores this row's tick from checkedList, because the holder may have shown another app
		// before.
		holder.cBox.setChecked(checkedList.contains(appInfo) ? true : false);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);
		}

		TextView tvTag;
		TextView tvName;
		ImageView ivIcon;
		LinearLayout tvTagllt;
		SmoothCheckBox cBox;
		Button appAdd;
		ImageView ivYiXuan;
	}

	/**
	 * 创建ItemClick监听
	 */
	public interface OnItemClickListener {
		public void onItemClick(View view, int postion);
	}

	/**
	 * 设置ItemClick监听
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans linearly for the first item whose upper-cased first letter equals the given
		// character code, and returns -1 when no item matches.
		for (int i = 0; i < getItemCount(); i++) {
			String sortStr = mData.get(i).getLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 返回该位置分类首字母的char值
	 */
	public int getSectionForPosition(int position) {
		mData.get(position).getLetters().charAt(0);
		// Returns the first character of the item's letters as its code, as it is stored; for
		// example, 'B' gives 66.
		return mData.get(position).getLetters().charAt(0);
	}

	public void updateList(List<AppInfo> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}
}
