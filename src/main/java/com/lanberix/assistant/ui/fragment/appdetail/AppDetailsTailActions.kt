package com.lanberix.assistant.ui.fragment.appdetail

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.GameActivityEntity
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.bean.RebateDetailsEntity

/*
 * The listeners, spans and decorations of the detail tail page, by the names the page uses.
 */

internal fun travelRedStatusClickListener(
    information: PeripheralInformationEntity, activity: FragmentActivity,
    fragment: AppDetailsTailFragment, entity: PeripheralInformationEntity
): View.OnClickListener = PeripheryClickListener(information, activity, fragment, entity)

/**
 * All four travel listeners take the same arguments; only the listener class differs.
 */
internal fun travelRedBenefitsClickListener(
    information: PeripheralInformationEntity, activity: FragmentActivity,
    fragment: AppDetailsTailFragment, entity: PeripheralInformationEntity
): View.OnClickListener = PeripheryApplyClickListener(information, activity, fragment, entity)

internal fun travelBlueStatusClickListener(
    information: PeripheralInformationEntity, activity: FragmentActivity,
    fragment: AppDetailsTailFragment, entity: PeripheralInformationEntity
): View.OnClickListener = PeripheryApplyClickListener2(information, activity, fragment, entity)

internal fun travelBlueBenefitsClickListener(
    information: PeripheralInformationEntity, activity: FragmentActivity,
    fragment: AppDetailsTailFragment, entity: PeripheralInformationEntity
): View.OnClickListener = PeripheryApplyClickListener3(information, activity, fragment, entity)

internal fun gameActivityClickListener(
    noticeInfo: GameActivityEntity, fragment: AppDetailsTailFragment
): View.OnClickListener = GameActivityClickListener(noticeInfo, fragment)

internal fun updateClickSpan(fragment: AppDetailsTailFragment, data: AppInfoEntity): ClickableSpan =
    UpdateRequestSpan(fragment, data)

/**
 * Null URLs become "" and each data item becomes its toString, so a null item arrives as "null".
 */
internal fun imageClickListener(
    context: Context, img: ImageView, urls: List<String?>,
    fragment: AppDetailsTailFragment, data: List<*>
): View.OnClickListener = ImageClickListener(context, img, urls.map { it ?: "" }, fragment, data.map { it.toString() })

/** Shows the unread rebate gift codes and marks them read. */
internal fun activityRebateClickAction(activity: FragmentActivity, fragment: AppDetailsTailFragment) {
    // Does nothing while the fragment has no view.
    fragment.view?.let { ReadMarkClickLambda(activity, fragment).invoke(it) }
}

/**
 * Nothing runs until the returned function is invoked, e.g. as a dialog's receive callback.
 */
internal fun rechargeRebateCallback(rebateDetails: RebateDetailsEntity, fragment: AppDetailsTailFragment): () -> Unit =
    RebateWebLauncher(rebateDetails, fragment)

/**
 * The receiver and the context parameter are passed on separately and need not be the same
 * context.
 */
internal fun Context.recyclerDivider(
    orientation: Int, context: Context, adapter: BaseQuickAdapter<*, *>?
): DividerItemDecoration = RecyclerDividerDecoration(this, orientation, context, adapter)

internal fun Context.rebateDivider(
    orientation: Int, context: Context, fragment: AppDetailsTailFragment, rebateDetails: RebateDetailsEntity
): DividerItemDecoration = RebateDividerDecoration(this, orientation, context, fragment, rebateDetails)
