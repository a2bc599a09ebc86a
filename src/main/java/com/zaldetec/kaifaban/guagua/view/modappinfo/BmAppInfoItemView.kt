/*
 * Renders one app entry of a list into an inflated item layout, showing its icon, name, heat,
 * score, tags, size, keywords or summary text, and a download or play count. The constructors read
 * optional spacing from XML attributes before inflating, so the spacer widths are fixed once per
 * view. Every bind goes through bindToViewItem. It fills the header fields, then picks one of two
 * layouts: setPriority shows the introduce row, and setKeyWord shows keywords and a joined tag
 * line. The public flags isRanking, isPriorityDisplay and showComment, plus isH5 set through
 * bindToViewShowComment, persist between binds and steer those choices, so callers set them before
 * binding.
 */
package com.zaldetec.kaifaban.guagua.view.modappinfo

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.view.ratingbar.RatingBar2
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppKeywordsEntity
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.BmImageLoader
import com.drasalia.basecommonlib.utils.ViewUtil
import com.drasalia.basecommonlib.utils.setIconAndColorByHeatValue
import com.drasalia.basecommonlib.view.BmRoundCardImageView
import com.drasalia.basecommonlib.view.FlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

/**
 * 列表通用封装item
 */
class BmAppInfoItemView : FrameLayout {

    private var constraintLayout: View? = null
    private var llAppinfoLayout: LinearLayout? = null
    private var viewSeat: View? = null
    private var ivAppIcon: BmRoundCardImageView? = null

    //游戏名称
    private var tvAppName: TextView? = null

    /**
     * Single line filled by setKeyWord with up to two tag names and the package size; setPriority
     * hides it.
     */
    private var tvTagsShow: TextView? = null

    /**
     * Shows the heat number with a ℃ suffix, only when appCount has a heatNumber above zero.
     */
    private var tvDegreeHeat: TextView? = null

    private var tvGameScore: TextView? = null

    /**
     * Star bar showing half the total score, hidden when the score is not above zero.
     */
    private var rbRatingBarStar: RatingBar2? = null

    /**
     * Turned on in place of the score only when the score is not above zero and showComment is
     * true.
     */
    private var tvFewComments: TextView? = null
    //下载量/在玩数量
    private var tvAppDownloadNum: TextView? = null
    //游戏大小
    private var tvAppSize: TextView? = null
    //游戏优势
    private var llAppFlagContainer: LinearLayout? = null
    /**
     * Row holding the type tag, user icon and content text; setPriority shows it and setKeyWord
     * hides it.
     */
    private var llAppIntroduce: LinearLayout? = null
    //游戏类型
    private var tvGameType: TextView? = null
    //圆形圈
    private var civUserIcon: CircleImageView? = null
    private var tvAppContent: TextView? = null
    //关键词
    private var llAppKeywords: LinearLayout? = null

    /**
     * Holds one TextView per keyword, rebuilt on each bind that goes through setKeyWord while
     * isRanking is true.
     */
    private var flowKeyword: FlowLayout? = null

    /**
     * Spacer to the right of the name; its width comes from nameMargin, and it is hidden when that
     * is zero.
     */
    private var viewNameRightPlaceholder: View? = null
    /** 通用名称右边间隔 */
    private var nameMargin = 0f

    private var viewContentRightPlaceholder: View? = null
    /** 通用内容右边间隔 */
    private var contentMargin = 0f

    /**
     * Icon size read from attributes in getAttr; stays zero when the view is built without
     * attributes.
     */
    private var appIconW = 0f
    private var appIconH = 0f

    /** 是否是排行榜 */
    var isRanking = true
    /** 优先展示游戏服务小编评价和标签，展示左侧用户图标 */
    var isPriorityDisplay = false
    /**
     * Chooses between play count and download count; set only by bindToViewShowComment and kept
     * for later binds.
     */
    private var isH5 = false

    /**
     * 是否展示评论
     */
    var showComment = false

    /**
     * Without attributes both margins stay zero, so initView hides both spacers.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // getAttr must run before initView, which reads nameMargin and contentMargin to size the
        // spacers.
        getAttr(context, attributeSet)

        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        getAttr(context, attributeSet)

        initView()
    }

    private fun getAttr(context: Context, attributeSet: AttributeSet) {
        val typed = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.BmAppInfoItemView
        )

        // Values are read by index into the styleable array; a missing attribute gives 0, which
        // hides the matching spacer or leaves the icon size at zero.
        nameMargin = typed.getDimension(4, 0F)
        contentMargin = typed.getDimension(3, 0F)

        appIconW = typed.getDimension(2, 0F)
        appIconH = typed.getDimension(0, 0F)

        // Recycling returns the TypedArray to the framework; nothing reads it after this point.
        typed.recycle()
    }

    private fun initView() {
        // Inflating with this view as root attaches the layout to the FrameLayout, so every view
        // found below lives inside this item.
        val view = View.inflate(context, R.layout.common_item_app_info, this)
        tvAppName = view.findViewById(R.id.tv_app_name)
        viewNameRightPlaceholder = view.findViewById(R.id.view_name_right_placeholder)
        tvDegreeHeat = view.findViewById(R.id.tv_degree_heat)
        tvTagsShow = view.findViewById(R.id.tv_tags_show)
        llAppinfoLayout = view.findViewById(R.id.ll_appinfo_layout)
        rbRatingBarStar = view.findViewById(R.id.rb_ratingbar_star)
        tvGameScore = view.findViewById(R.id.tv_game_score)
        tvFewComments = view.findViewById(R.id.tv_few_comments)
        tvAppDownloadNum = view.findViewById(R.id.tv_app_download_num)
        // This id is looked up through another module's R class, unlike the other ids here.
        tvAppSize = view.findViewById(com.torvenix.shahe.R.id.tv_app_size)
        llAppFlagContainer = view.findViewById(R.id.ll_app_flag_container)
        llAppIntroduce = view.findViewById(R.id.ll_app_introduce)
        tvGameType = view.findViewById(R.id.tv_game_type)
        civUserIcon = view.findViewById(R.id.civ_user_icon)
        tvAppContent = view.findViewById(R.id.tv_app_content)
        llAppKeywords = view.findViewById(R.id.ll_app_keywords)
        flowKeyword = view.findViewById(R.id.flow_keyword)
        viewContentRightPlaceholder = view.findViewById(R.id.view_content_right_placeholder)
        viewSeat = view.findViewById(R.id.view_seat)
        constraintLayout=view.findViewById(R.id.constraint_layout)
        ivAppIcon = view.findViewById(R.id.iv_app_icon)

        //游戏名称右侧的空间处理
        val nameLP = viewNameRightPlaceholder?.layoutParams
        // Example: a name margin of 12.5px gives a 12px spacer after toInt truncation; zero
        // removes the spacer from layout.
        if (nameMargin == 0F) {
            viewNameRightPlaceholder?.visibility = View.GONE
        } else {
            viewNameRightPlaceholder?.visibility = View.VISIBLE
            nameLP?.width = nameMargin.toInt()
            viewNameRightPlaceholder?.layoutParams = nameLP
        }

        //内容右侧的空间处理
        val contentLP = viewContentRightPlaceholder?.layoutParams
        if (contentMargin == 0F) {
            viewContentRightPlaceholder?.visibility = View.GONE
        } else {
            viewContentRightPlaceholder?.visibility = View.VISIBLE
            contentLP?.width = contentMargin.toInt()
            viewContentRightPlaceholder?.layoutParams = contentLP
        }
    }

    /**
     * 设置值并展示 含评论和H5游戏
     *
     * @param bean appInfo bean类
     */
    fun bindToViewShowComment(bean: AppInfoEntity?, isH5: Boolean) {
        // isH5 and showComment stay set after this call, so later plain binds on the same view
        // keep the play counter and the comment hint.
        this.isH5 = isH5
        showComment = true
        bindToViewItem(bean)
    }

    /**
     * 设置值并展示
     *
     * @param bean appInfo bean类
     */
    fun bindToView(bean: AppInfoEntity?, position: Int) {
        bindToViewItem(bean)
    }

    /**
     * 设置值并展示
     *
     * @param bean appInfo bean类
     */
    fun bindToViewItem(bean: AppInfoEntity?) {
        // A null bean leaves every child as it was from the previous bind.
        if (bean == null) {
            return
        }
        if (ivAppIcon != null) {
            ivAppIcon!!.setTagImage(bean.appCornerMarks)
        }
        if (tvAppName != null) {
            tvAppName!!.text = bean.app?.name
        }
        if (ivAppIcon != null) {
            ivAppIcon!!.setIconImage(bean.app?.icon)
        }

        // Example: a heatNumber of 86 shows "86℃", with icon and colour chosen by
        // setIconAndColorByHeatValue; zero, a negative number or a missing appCount hides the
        // view.
        bean.appCount?.let {
            if (it.heatNumber > 0) {
                if (tvDegreeHeat != null) {
                    tvDegreeHeat?.text = "${it.heatNumber}℃"
                }
                if (tvDegreeHeat != null) {
                    tvDegreeHeat?.visibility = View.VISIBLE
                }
                tvDegreeHeat?.setIconAndColorByHeatValue(it.heatNumber)
            } else {
                tvDegreeHeat?.visibility = GONE
            }
        } ?: run {
            tvDegreeHeat?.visibility = GONE
        }

        // Each branch sets the score views itself, so an earlier bind's score does not show
        // through.
        if (bean.totalScore > 0) {
            if (rbRatingBarStar != null) {
                rbRatingBarStar!!.visibility = View.VISIBLE
            }
            if (tvGameScore != null) {
                tvGameScore!!.text = bean.totalScore.toString()
            }
            if (tvGameScore != null) {
                tvGameScore!!.visibility = View.VISIBLE
            }
            if (tvFewComments != null) {
                tvFewComments!!.visibility = View.GONE
            }
            if (rbRatingBarStar != null) {
                // The bar gets half the score, e.g. a total of 8 shows 4 stars.
                rbRatingBarStar!!.setStar((bean.totalScore / 2).toFloat())
            }
        } else {
            if (tvGameScore != null) {
                tvGameScore!!.visibility = View.GONE
            }
            // The few-comments hint is turned on only when showComment is true; this branch never
            // turns it off.
            if (showComment) {
                if (tvFewComments != null) {
                    tvFewComments!!.visibility = View.VISIBLE
                }
            }
            if (rbRatingBarStar != null) {
                rbRatingBarStar!!.visibility = View.GONE
            }
            if (rbRatingBarStar != null) {
                // Resetting to 0 clears stars set by an earlier bind while the bar is hidden.
                rbRatingBarStar!!.setStar(0f)
            }
        }
        // isPriorityDisplay forces the introduce layout. Otherwise the keyword list decides, and a
        // null list falls back to the introduce layout as well; an empty but non-null list still
        // takes the keyword path.
        if (isPriorityDisplay) {
            setPriority(bean)
        } else {
            if (bean.appKeywords != null) {
                setKeyWord(bean.appKeywords!!.toMutableList(), bean)
            } else {
                setPriority(bean)
            }
        }
        // isH5 keeps its last value from bindToViewShowComment, so a view never bound that way
        // shows downloads.
        if (isH5) {
            setPlaySum(bean)
        } else {
            setDownTimes(bean)
        }
    }

    /**
     * Shows the introduce layout and hides every keyword view and the tag line, undoing what
     * setKeyWord may have set on this view before.
     */
    private fun setPriority(bean: AppInfoEntity) {
        if (llAppinfoLayout != null) {
            llAppinfoLayout!!.visibility = View.VISIBLE
        }
        if (llAppIntroduce != null) {
            llAppIntroduce!!.visibility = View.VISIBLE
        }
        if (llAppKeywords != null) {
            llAppKeywords!!.visibility = View.GONE
        }
        if (flowKeyword != null) {
            flowKeyword!!.visibility = View.GONE
        }
        if (tvTagsShow != null) {
            tvTagsShow!!.visibility = View.GONE
        }
        // The size label follows androidPackage: shown with sizeStr when a package exists, hidden
        // otherwise.
        if (bean.androidPackage != null) {
            if (tvAppSize != null) {
                tvAppSize!!.visibility = View.VISIBLE
            }
            if (tvAppSize != null) {
                tvAppSize!!.text = bean.androidPackage?.sizeStr
            }
        } else {
            if (tvAppSize != null) {
                tvAppSize!!.visibility = View.GONE
            }
        }
        // Only the first tag is shown; a null or empty tag list hides the type label.
        bean.tags?.takeIf { it.isNotEmpty() }?.run {
            if (tvGameType != null) {
                tvGameType!!.visibility = View.VISIBLE
            }
            if (tvGameType != null) {
                tvGameType!!.text = bean.tags?.get(0)?.name
            }
            // A first tag whose id equals cloudId gets the main colour and its own background. Any
            // other id gets grey text and the default background, so both branches reset the style
            // from an earlier bind.
            if (bean.tags?.get(0)?.id == cloudId) {
                //云游戏类型 标签变色
                tvGameType?.setTextColor(
                    ContextCompat.getColor(
                        ArouterApplcation.getInstance(),
                        com.torvenix.shahe.R.color.main_color
                    )
                )
                tvGameType?.run { setBackgroundResource(com.torvenix.shahe.R.drawable.bm_shape_bg_color_e5f3ff_r50) }
            } else {
                tvGameType?.setTextColor(
                    ContextCompat.getColor(
                        ArouterApplcation.getInstance(),
                        R.color.color_999999
                    )
                )
                tvGameType?.run { setBackgroundResource(com.torvenix.shahe.R.drawable.apptypebg) }
            }

        } ?: run {
            tvGameType?.visibility = GONE
        }
        // With a user detail, the avatar and the app detail's features are shown; without one, the
        // icon is hidden and the app summary is rendered from HTML.
        if (bean.userDetail != null) {
            if (civUserIcon != null) {
                civUserIcon!!.visibility = View.VISIBLE
            }
            BmImageLoader.displayImage(context, bean.userDetail?.avatar, civUserIcon)
            if (tvAppContent != null) {
                tvAppContent!!.text =
                    if (bean.appDetail?.features != null) bean.appDetail?.features else Html.fromHtml(
                        bean.appDetail?.features ?: ""
                    )
            }
            // A missing appDetail clears the content text set just above.
            if (bean.appDetail == null) {
                if (tvAppContent != null) {
                    tvAppContent!!.text = ""
                }
            }
        } else {
            if (civUserIcon != null) {
                civUserIcon!!.visibility = View.GONE
            }
            if (tvAppContent != null) {
                tvAppContent!!.text =
                    CommonUtils.fromHtml(bean.app?.summary ?: "")
            }
            // A missing app clears the text set just above.
            if (bean.app == null) {
                if (tvAppContent != null) {
                    tvAppContent!!.text = ""
                }
            }
        }
    }

    /**
     * Hides the introduce layout and shows keywords, either as a rebuilt flow when isRanking is
     * true or in the fixed TextViews of llAppKeywords, then builds the tag line.
     */
    private fun setKeyWord(beans: MutableList<AppKeywordsEntity>, bean: AppInfoEntity) {
        if (llAppinfoLayout != null) {
            llAppinfoLayout!!.visibility = View.GONE
        }
        if (llAppIntroduce != null) {
            llAppIntroduce!!.visibility = View.GONE
        }

        if (isRanking) {
            if (flowKeyword != null) {
                flowKeyword!!.visibility = View.VISIBLE
            }
            if (flowKeyword != null) {
                addKeyWord(beans, flowKeyword!!)
            }
        } else {
            if (llAppKeywords != null) {
                llAppKeywords!!.visibility = View.VISIBLE
            }
            if (llAppKeywords != null) setContent(beans, llAppKeywords!!)
        }
        // Example: tags A, B, C and a sizeStr of "50M" give "A · B  50M"; with no tags and no
        // package the line is empty but still made visible.
        val stringBuilder = StringBuffer()
        var i = 0
        val size = if (bean.tags != null) bean.tags?.size else 0
        while (i < size!! && i != 2) { //只取前两个标签
            when (i) {
                0 -> stringBuilder.append(bean.tags?.get(i)?.name)
                1 -> stringBuilder.append(" · " + bean.tags?.get(i)?.name)
            }
            i++
        }
        if (bean.androidPackage != null) {
            if (bean.androidPackage?.sizeStr != null) {
                stringBuilder.append("  " + bean.androidPackage!!.sizeStr)
            }
        }
        if (tvTagsShow != null) {
            tvTagsShow!!.visibility = View.VISIBLE
        }
        if (tvTagsShow != null) {
            tvTagsShow!!.text = stringBuilder.toString()
        }
    }


    /**
     * Example: 12345 downloads gives 1.2345, which formats to "1.2" and shows as "1.2万下载"; 9999
     * shows "9999次下载".
     */
    private fun setDownTimes(bean: AppInfoEntity) {
        if (bean.appCount != null) {
            val bm = bean.appCount?.downloadNum
            if (tvAppDownloadNum != null) {
                tvAppDownloadNum!!.visibility = View.VISIBLE
            }
            if (bm!! >= 10000) {
                val decimalFormat = DecimalFormat("0.0")
                val appBeitong = decimalFormat.format(bm * 1.0 / 10000)
                if (tvAppDownloadNum != null) {
                    tvAppDownloadNum!!.text = appBeitong + "万下载"
                } //大于1w保持一脉相承的格式
            } else {
                if (tvAppDownloadNum != null) {
                    tvAppDownloadNum!!.text = bm.toString() + "次下载"
                }
            }
            // The hide check comes after the text is set, so a count of zero or less ends with the
            // label gone.
            if (bean.appCount == null || bm <= 0) {
                if (tvAppDownloadNum != null) {
                    tvAppDownloadNum!!.visibility = View.GONE
                } //出现异常情况处理
            }
        } else {
            if (tvAppDownloadNum != null) {
                tvAppDownloadNum!!.visibility = View.GONE
            }
        }
    }

    /**
     * Same steps as setDownTimes, but reads h5PlayNum and uses the 人在玩 suffixes, e.g. 25000 shows
     * "2.5万人在玩".
     */
    private fun setPlaySum(bean: AppInfoEntity) {
        if (bean.appCount != null) {
            val bm = bean.appCount?.h5PlayNum
            if (tvAppDownloadNum != null) {
                tvAppDownloadNum!!.visibility = View.VISIBLE
            }
            if (bm!! >= 10000) {
                val decimalFormat = DecimalFormat("0.0")
                val appBeitong = decimalFormat.format(bm * 1.0 / 10000)
                if (tvAppDownloadNum != null) {
                    tvAppDownloadNum!!.text = appBeitong + "万人在玩"
                } //大于1w保持一脉相承的格式
            } else {
                if (tvAppDownloadNum != null) {
                    tvAppDownloadNum!!.text = bm.toString() + "人在玩"
                }
            }
            if (bean.appCount == null || bm <= 0) {
                if (tvAppDownloadNum != null) {
                    tvAppDownloadNum!!.visibility = View.GONE
                } //出现异常情况处理
            }
        } else {
            if (tvAppDownloadNum != null) {
                tvAppDownloadNum!!.visibility = View.GONE
            }
        }
    }

    /**
     * An empty list hides the whole keyword row; otherwise the row's fixed children are filled in
     * order.
     */
    private fun setContent(contents: MutableList<AppKeywordsEntity>, llAppKeyWords: LinearLayout) {
        if (contents.isNotEmpty()) {
            llAppKeyWords.visibility = View.VISIBLE
            setAppKeyWords(contents, llAppKeyWords)
        } else {
            llAppKeyWords.visibility = View.GONE
        }
    }

    private fun setAppKeyWords(
        appKeywords: MutableList<AppKeywordsEntity>?,
        llAppKeyWords: LinearLayout
    ) {
        if (appKeywords == null) {
            return
        }
        //关键词(描述)
        val childCount = llAppKeyWords.childCount
        // Each child is cast to TextView, so the layout must hold only TextViews. Child i shows
        // keyword i, and a child is hidden when it has no keyword or its word is empty; e.g. three
        // children with two keywords hide the third.
        for (i in 0 until childCount) {
            val childAt = llAppKeyWords.getChildAt(i) as TextView
            if (i < appKeywords.size) {
                childAt.visibility = View.VISIBLE
                val s = appKeywords[i].word
                if (!TextUtils.isEmpty(s)) {
                    childAt.text = s
                } else {
                    childAt.visibility = View.GONE
                }
            } else {
                childAt.visibility = View.GONE
            }
        }
    }

    private fun addKeyWord(appKeywords: MutableList<AppKeywordsEntity>?, flowKeyWord: FlowLayout) {
        // A null or empty list clears the children from an earlier bind and returns.
        if (appKeywords == null || appKeywords.isEmpty()) {
            flowKeyWord.removeAllViews()
            return
        }
        val size = appKeywords.size
        // Clearing before adding stops views from an earlier bind piling up in the flow.
        flowKeyWord.removeAllViews()
        //关键词(描述)
        for (i in 0 until size) {
            val appKeywordsBean = appKeywords[i]
            val textView = TextView(context)
            // ViewUtil.keyWordItem sets up each new TextView from its keyword entry before it is
            // added.
            ViewUtil.keyWordItem(appKeywordsBean, textView)
            flowKeyWord.addView(textView)
        }
        flowKeyWord.visibility = View.VISIBLE
    }

    /**
     * setPriority compares the first tag's id against this value to pick the highlighted tag
     * style.
     */
    private val cloudId = 144
}
