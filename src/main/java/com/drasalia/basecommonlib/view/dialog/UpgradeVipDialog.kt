/*
 * Builds a dialog that invites the user to upgrade their VIP level, showing avatar, nickname,
 * accumulated recharge, upgrade instructions and recharge, card-purchase and cancel actions.
 * Callers configure the nested Builder through chained setters, which only store values and raise
 * per-section visibility flags; create() then inflates dialog_upgrade_vip under the BMDialog style
 * and fills each section whose flag is set. A stored preference picks which of two layout styles
 * is visible, and a fresh VipDayHandle decides whether event texts replace the default ones.
 * Clicks go to the supplied DialogInterface listeners; create() adds no dismiss call of its own to
 * any button.
 */
package com.drasalia.basecommonlib.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.utils.BmGlideUtils
import com.drasalia.basecommonlib.utils.DataPreferencesUtil
import com.drasalia.basecommonlib.utils.VipDayHandle

/**
 * @description 升级VIP对话框
 */
class UpgradeVipDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Setters may be called in any order before create(); each returns the builder for chaining.
     */
    class Builder(private val mContext: Context) {
        private var mUserIcon: String? = null
        /**
         * Flags such as this one are set by their setter even when the passed value is null, so
         * create() still fills the section, falling back to cached user data for the icon and
         * name.
         */
        private var mUserIconVisible = false
        private var mTvNikeName: String? = null
        private var mTvUserNameVisible = false
        private var mTvCumulativeRecharge: Spanned? = null
        private var mTvCumulativeRechargeVisible = false
        private var mTvUpgradeInstructions: String? = null
        private var mTvUpgradeInstructionsVisible = false
        private var mRechargeListener: DialogInterface.OnClickListener? = null
        private var mBuyCardListener: DialogInterface.OnClickListener? = null
        private var mCancelRechargeListener: DialogInterface.OnClickListener? = null


        /** 会员日活动  */
        private var vipDayHandle: VipDayHandle? = null
        private var welfareType:String?=null
        /**
         * Stored by setCumulativeRecharge and used only when the event text is built in create();
         * null if that setter was never called.
         */
        private var userGrowthValue:String?=null
        /**
         * 设置头像
         *
         * @param userIcon 头像
         */
        fun setUserIcon(userIcon: String?): Builder {
            mUserIcon = userIcon
            mUserIconVisible = true
            return this
        }

        /**
         * 设置用户姓名
         *
         * @param nikeName 昵称
         */
        fun setUserName(nikeName: String?): Builder {
            mTvNikeName = nikeName
            mTvUserNameVisible = true
            return this
        }

        /**
         * 当前累计充值
         *
         * @param cumulativeRecharge 累计充值 文案处理
         */
        fun setCumulativeRecharge(cumulativeRecharge: Spanned?,userGrowthValue: String?): Builder {
            mTvCumulativeRecharge = cumulativeRecharge
            this.userGrowthValue=userGrowthValue
            mTvCumulativeRechargeVisible = true
            return this
        }

        /**
         * 升级说明
         *
         * @param welfareType 福利类型 文案处理
         * @param growthValue 升级到下一级需要充值
         */
        fun setUpgradeInstructions(welfareType: String?,growthValue:String?): Builder {
            // Formats the resource template with welfareType first and growthValue second; with a
            // template of two %s specifiers, "gold" and "500" land in that order. This prebuilt
            // text is the default and the fallback used in create().
            mTvUpgradeInstructions =
                String.format(mContext.getString(R.string.upgrade_vip_web_view),welfareType,growthValue)
            this.welfareType=welfareType
            mTvUpgradeInstructionsVisible = true
            return this
        }


        /**
         * 立即充值按钮
         *
         * @param listener         按钮点击事件监听
         */
        fun setRechargeListener(
            listener: DialogInterface.OnClickListener?
        ): Builder {
            mRechargeListener = listener
            return this
        }

        /**
         * 购买月卡/季卡/年卡按钮
         *
         * @param listener 按钮点击事件监听
         */
        fun setBuyCardListener(
            listener: DialogInterface.OnClickListener?
        ): Builder {
            mBuyCardListener = listener
            return this
        }


        /**
         * 取消
         *
         * @param listener 按钮点击事件监听
         */
        fun setCancelRechargeListener(
            listener: DialogInterface.OnClickListener?
        ): Builder {
            mCancelRechargeListener = listener
            return this
        }


        /**
         * 创建
         */
        fun create(): UpgradeVipDialog {
            // A new handle is made on every create() call, so the event state is read when the
            // dialog is built, not when the builder was configured.
            vipDayHandle= VipDayHandle()
            @SuppressLint("InflateParams") val view =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade_vip, null)
            val dialog = UpgradeVipDialog(mContext, R.style.BMDialog);
            dialog.addContentView(view, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

            val clStyleOne = view.findViewById<ConstraintLayout>(R.id.cl_style_one)
            val clStyleTwo = view.findViewById<ConstraintLayout>(R.id.cl_style_two)
            //处理“充值金额”
            if (DataPreferencesUtil.getBoolean("vip_center_open_way")){
                clStyleOne.visibility = View.GONE
                clStyleTwo.visibility = View.VISIBLE
                val tv_recharge_introduction_two=view.findViewById<TextView>(R.id.tv_recharge_introduction_two)
                if(vipDayHandle!=null&&vipDayHandle?.isActivityStart()==true){
                    tv_recharge_introduction_two?.text=vipDayHandle?.vipDayBean?.rechargeMoneyContent
                }else{
                    tv_recharge_introduction_two?.text=mContext.getString(R.string.str_recharge_introduction_two)
                }
            } else {
                clStyleOne.visibility = View.VISIBLE
                clStyleTwo.visibility = View.GONE
                val tv_recharge_introduction=view.findViewById<TextView>(R.id.tv_recharge_introduction)
                if(vipDayHandle!=null&&vipDayHandle?.isActivityStart()==true){
                    tv_recharge_introduction?.text=vipDayHandle?.vipDayBean?.rechargeMoneyContent
                }else{
                    tv_recharge_introduction?.text=mContext.getString(R.string.str_recharge_introduction)
                }
            }

            //头像
            if (mUserIconVisible) {
                val ivUserIcon = view.findViewById<ImageView>(R.id.iv_user_icon)
                // A non-empty URL is loaded as a circle with weidenglu_touxiang as placeholder;
                // null or empty falls back to the head portrait in SystemUserCache.
                if(!TextUtils.isEmpty(mUserIcon)){
                    BmGlideUtils.displayCircleImage(mContext,mUserIcon,ivUserIcon,R.drawable.weidenglu_touxiang)
                }else{
                    BmGlideUtils.displayCircleHeadPortrait(mContext,SystemUserCache.systemUserCache?.headPortrait,ivUserIcon);
                }
            }
            //用户昵称
            if (mTvUserNameVisible) {
                val tvUserName = view.findViewById<TextView>(R.id.tv_user_name)
                // A null or empty nickname falls back to the cached user name.
                if(TextUtils.isEmpty(mTvNikeName)){
                    tvUserName.text = SystemUserCache.systemUserCache?.userName
                }else{
                    tvUserName.text = mTvNikeName
                }

            }
            //当前累计充值
            if (mTvCumulativeRechargeVisible) {
                val tvCumulativeRecharge =
                    view.findViewById<TextView>(R.id.tv_cumulative_recharge)
                tvCumulativeRecharge.text = mTvCumulativeRecharge
            }
            //升级到下一级
            if (mTvUpgradeInstructionsVisible) {
                val tvUpgradeInstructions =
                    view.findViewById<TextView>(R.id.tv_upgrade_instructions)
                val tv_tag_name=view.findViewById<TextView>(R.id.tv_tag_name)
                // During the event the tag label is shown with tagContent and the instructions
                // come from the event's upgradeVipContent template, filled with welfareType and
                // getNeedRecharge(userGrowthValue); outside it the tag is hidden.
                if (vipDayHandle != null && vipDayHandle?.isActivityStart() == true) {
                    tv_tag_name.visibility= View.VISIBLE
                    tv_tag_name.text=vipDayHandle?.vipDayBean?.tagContent
                    try{
                        val upgradeVipStr=String.format(vipDayHandle?.vipDayBean?.upgradeVipContent?:"",welfareType,vipDayHandle?.getNeedRecharge(userGrowthValue))
                        tvUpgradeInstructions.text=upgradeVipStr
                    }catch (e:java.lang.Exception){
                        tvUpgradeInstructions.text=mTvUpgradeInstructions
                    }

                } else {
                    tvUpgradeInstructions.text=mTvUpgradeInstructions
                    tv_tag_name.visibility= View.GONE
                }
            }
            //购买季卡/月卡/年卡
            if (mBuyCardListener != null) {
                view.findViewById<TextView>(R.id.tv_buy_card)
                    .setOnClickListener {
                        // All buttons report BUTTON_NEUTRAL as the which argument, so callers tell
                        // actions apart by which listener fires, not by that value.
                        mBuyCardListener?.onClick(
                            dialog,
                            DialogInterface.BUTTON_NEUTRAL
                        )
                    }
            }
            //立即充值
            if (mRechargeListener != null) {
                view.findViewById<TextView>(R.id.tv_recharge)
                    .setOnClickListener {
                            mRechargeListener?.onClick(
                                dialog,
                                DialogInterface.BUTTON_NEUTRAL
                            )
                        }
                view.findViewById<TextView>(R.id.tv_recharge_two)
                    .setOnClickListener {
                            mRechargeListener?.onClick(
                                dialog,
                                DialogInterface.BUTTON_NEUTRAL
                            )
                        }
            }
            if (mCancelRechargeListener != null) {
                view.findViewById<ImageView>(R.id.iv_cancel_recharge)
                    .setOnClickListener {
                        mCancelRechargeListener?.onClick(
                            dialog,
                            DialogInterface.BUTTON_NEUTRAL
                        )
                    }
            }

            // Sets the fully bound view as the dialog's content before it is returned; the caller
            // still has to show it.
            dialog.setContentView(view)
            return dialog
        }
    }
}
