/*
 * A dialog that offers to download or update a plugin, with a progress button to confirm and a
 * cancel text. newInstance packs the type and update text into the arguments, and onCreate reads
 * them back. onCreateView inflates the binding and fills in the texts for that type, and onStart
 * sizes the window. Host code sets confirmListener and closeListener and pushes download state
 * into the button through updateProgress.
 */
package com.drasalia.basecommonlib.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.databinding.DialogDownloadPlugFragmentBinding
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat
import com.drasalia.basecommonlib.widget.guide.util.ScreenUtils

class DownloadPlugDialogFragment : DialogFragment() {
    /**
     * This stays null until onCreateView runs, so updateProgress calls made before that do
     * nothing.
     */
    private var binding: DialogDownloadPlugFragmentBinding? = null

    //0为正常下载，1为更新
    private var mType = 0
    private var mUpdateContent: String? = null
    /**
     * Both listeners are read when a click happens, not when the view is built, so they can be
     * assigned after the dialog is shown.
     */
    var confirmListener: View.OnClickListener? = null
    var closeListener: View.OnClickListener? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = dialog?.window?.attributes
        // Width is the screen width minus the dp_72 dimension; for example, a 1080 px screen and a
        // 216 px dimension give an 864 px wide dialog.
        layoutParams?.width = ScreenUtils.getScreenWidth(context) - ConvertUtils.getDimensionPixelSize(R.dimen.dp_72)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back to the window is what applies the new width and height.
        dialog?.window?.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without arguments, the type falls back to 0, the download
        // layout, and the update text stays null.
        mType = arguments?.getInt(TYPE) ?: 0
        mUpdateContent = arguments?.getString(UPDATE_CONTENT)
    }

    companion object {
        private const val TYPE = "type"
        private const val UPDATE_CONTENT = "updateContent"
        /**
         * Type 0 selects the download layout and any other value selects the update layout.
         * updateContent is only displayed in the update layout.
         */
        fun newInstance(type: Int, updateContent: String?): DownloadPlugDialogFragment {
            val fragment = DownloadPlugDialogFragment()
            fragment.arguments = bundleOf(TYPE to type, UPDATE_CONTENT to updateContent)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is not used as a parent; the root is inflated detached and returned for
        // the dialog to host.
        binding = DialogDownloadPlugFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        initView()
        return binding?.root
    }

    private fun initView() {
        binding?.apply {
            // Any type other than 0 takes the update branch, which shows the update text and hides
            // the plugin icon.
            if (mType == 0) {
                icPlugType.visibility = View.VISIBLE
                tvUpdateInfo.visibility = View.GONE
                tvTitle.text = getString(R.string.warm_prompt)
                tvBriefIntroduction.text = getString(R.string.plug_download_tips)
                btnProgress.setText(getString(R.string.install_now))
                tvCancel.text = getString(R.string.no)
            } else {
                icPlugType.visibility = View.GONE
                tvUpdateInfo.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.plug_update_prompt)
                tvBriefIntroduction.text = getString(R.string.plug_update_tips)
                btnProgress.setText(getString(R.string.update_security_plug))
                tvCancel.text = getString(R.string.ignore_updates)
                tvUpdateInfo.text = mUpdateContent
            }
            // If no listener has been set, tapping either control has no effect.
            tvCancel.clickNoRepeat {//点击取消
                closeListener?.onClick(it)
            }
            btnProgress.clickNoRepeat {//点击继续
                confirmListener?.onClick(it)
            }
        }
    }

    /**
     * The status and progress values follow BaseProgressButton.updateStatus: -1 not started, 2
     * downloading, anything else paused.
     */
    fun updateProgress(status:Int,progress:Int){
        binding?.btnProgress?.updateStatus(status,progress)
    }

}
