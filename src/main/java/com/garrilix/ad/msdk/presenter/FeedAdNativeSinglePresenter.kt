/*
 * Loads one mediated native feed ad at a time through GMUnifiedNativeAd, puts it into a
 * caller-supplied FrameLayout, and reports show and click events for each ad network through
 * AdStatReporter. Creation runs checkConfigAndLoad, which either loads at once or waits for the
 * SDK config callback. A loaded ad is cached in currentAd and is shown right away only when
 * needRefresh is set. showFeedAd and showFeedAdWithReload choose the container; showAd then either
 * inflates the cached ad (the express layout or a self-rendered layout chosen by adImageMode) or
 * requests a reload, limited by retryCount. Each show callback starts loading the next ad into the
 * cache, so the following showFeedAd call can display it without waiting.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bytedance.msdk.adapter.util.UIUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.AppConstants
import com.garrilix.common.web.WebViewActivity
import unnamed.AdConfig
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdStatReporter
import unnamed.AdSwitchConfig
import unnamed.DisplayUtils
import unnamed.SingletonHolder

/**
 * 信息流广告管理类
 */
class FeedAdNativeSinglePresenter private constructor(private var activity: Activity) {
    /**
     * 信息流所在模块类型，用于统计上报
     */
    private var moduleType: String? = null
    /**
     * 为true时使用较低的广告图高度，并在统计上报中附带翻倍信息
     */
    private var compactHeight = false
    /**
     * 自渲染广告所需显示的广告布局
     */
    private var adContainer: FrameLayout? = null

    /**
     * 翻倍信息，为空时统计上报为无翻倍
     */
    private var multipleInfo: String? = null
    /**
     * Cleared on every show and set by the first click, so handleAdClick reports at most one click
     * per shown ad; later clicks on the same impression are ignored.
     */
    private var clickReported = false
    /**
     * Guards handleAdShow so that only the first show callback after showAd or a showFeed* call
     * reports an impression; the express and self-rendered listeners both route through it.
     */
    private var adShowing = false
    /**
     * True once showAd has put a view for the current ad into the container. loadAd resets it to
     * false before every request, so a displayed ad is not inflated twice and a fresh load makes
     * showAd eligible again.
     */
    private var adDisplayed = false

    /**
     * The activity in use when loadAd last ran. It stays null only until the first loadAd, and
     * showAd treats null as a reason to discard currentAd and reload.
     */
    private var loadActivity: Activity? = null


    /**
     * 广告加载成功后是否立即展示
     */
    private var needRefresh: Boolean
    private val tag = FeedAdNativeSinglePresenter::class.java.simpleName

    /**
     * Shared by showAd and the express render-failure path. Both public show methods reset it to
     * 0, and each reload increments it until the value exceeds 2.
     */
    private var retryCount = 0 //拉取广告次数
    /**
     * Last request id reported by the one platform branch in handleAdShow that de-duplicates by
     * request id. It starts empty, so the first impression of that kind is always reported, and a
     * repeated id is suppressed.
     */
    private var requestId: String? = ""

    /**
     * Created lazily on the first reportAdEvent call and reused afterwards.
     */
    private var statReporter: AdStatReporter? = null

    /**
     * Recreated on every loadAd call. The load callbacks read it back for bidding and load-info
     * logging, so it always belongs to the newest request.
     */
    private var unifiedNativeAd: GMUnifiedNativeAd? = null
    /**
     * The ad that showAd will display. It is set to the first entry of each successful load and
     * nulled when showAd cannot use it.
     */
    private var currentAd: GMNativeAd? = null

    /**
     * Every ad from every successful load is appended here. showAd destroys and drops all but the
     * one it displays, so between displays the list can grow across several loads.
     */
    private var nativeAdList = mutableListOf<GMNativeAd>()

    /**
     * Registered with GMMediationAdSdk only while config is not yet loaded. When the SDK calls it
     * back, loading starts with whatever needRefresh value holds at that moment.
     */
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        AdLogger.i(tag, "load ad 在config 回调中加载")
        loadAd()
    }

    /**
     * Construction starts a load at once with needRefresh false, so the first ad is only cached,
     * not shown, until a showFeed* call asks for it.
     */
    init {
        needRefresh = false;
        checkConfigAndLoad()
    }

    /**
     * The constructor is private, so instances come only through this companion, which passes the
     * constructor reference (taking an Activity) to SingletonHolder.
     */
    companion object : SingletonHolder<FeedAdNativeSinglePresenter, Activity>(::FeedAdNativeSinglePresenter)

    /**
     * Only stores values that reportAdEvent and the large picture and video inflaters read later;
     * call it before showing so the next inflated view and report use the intended style.
     */
    fun setAdStyle(compactHeight: Boolean, moduleType: String?, multipleInfo: String?) {
        this.compactHeight = compactHeight
        this.moduleType = moduleType
        this.multipleInfo = multipleInfo
    }

    /**
     * 穿山甲统计信息所需上传事件
     * eventType 1=展示，2=点击
     */
    private fun reportAdEvent(
        adId: String?,
        bigType: String,
        eventType: String,
        cpm: String?,
        requestId: String?
    ) {
        // Creates the reporter on first use; the local val below only gives the rest of the method
        // a non-null reference.
        if (statReporter == null) {
            statReporter = AdStatReporter()
        }
        val statReporter = statReporter ?: return
        // Only the compactHeight branch logs the event and sends a btn_type derived from
        // multipleInfo; otherwise btn_type is sent empty. Both branches pass the same fixed small
        // type and an empty seventh argument.
        if (compactHeight) {
            val btnType = if (TextUtils.isEmpty(multipleInfo)) "无翻倍" else "有翻倍"
            AdLogger.i(
                "---统计上报---", "aid=" + adId
                        + ",big_type=" + bigType
                        + ",small_type=自渲染信息流"
                        + ",event_type=" + eventType
                        + ",btn_type=" + btnType
                        + ",module_type=" + moduleType
            )
            statReporter.report(
                adId,
                bigType,
                "自渲染信息流",
                eventType,
                btnType,
                moduleType,
                "",
                cpm,
                requestId
            )
        } else {
            statReporter.report(
                adId,
                bigType,
                "自渲染信息流",
                eventType,
                "",
                moduleType,
                "",
                cpm,
                requestId
            )
        }
    }

    /**
     * 展示小图样式的信息流广告
     * @param parent
     * @return
     */
    private fun inflateSmallPicView(parent: ViewGroup, ad: GMNativeAd): View {
        // Unlike the other self-rendered layouts, this one looks up no shake layout and makes no
        // setLogoLayout call; the logo is still bound through logoLayoutId in the binder.
        val context = activity
        val view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_small_pic, parent, false)
        val viewHolder = SmallPicAdHolder()
        viewHolder.titleText = view.findViewById(R.id.tv_listitem_ad_title)
        viewHolder.sourceText = view.findViewById(R.id.tv_listitem_ad_source)
        viewHolder.descriptionText = view.findViewById(R.id.tv_listitem_ad_desc)
        viewHolder.mainImage = view.findViewById(R.id.iv_listitem_image)
        viewHolder.iconImage = view.findViewById(R.id.iv_listitem_icon)
        viewHolder.dislikeImage = view.findViewById(R.id.iv_listitem_dislike)
        viewHolder.callToActionButton = view.findViewById(R.id.btn_listitem_creative)

        viewHolder.appInfoLayout = view.findViewById(R.id.app_info)
        viewHolder.appName = view.findViewById(R.id.app_name)
        viewHolder.authorName = view.findViewById(R.id.author_name)
        viewHolder.setPackageSize(view.findViewById(R.id.package_size))
        viewHolder.permissionsUrl = view.findViewById(R.id.permissions_url)
        viewHolder.setPermissionsContent(view.findViewById(R.id.permissions_content))
        viewHolder.privacyAgreement = view.findViewById(R.id.privacy_agreement)
        viewHolder.versionName = view.findViewById(R.id.version_name)

        //创建视图绑定者
        val viewBinder =
            GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build()

        viewHolder.setViewBinder(viewBinder)
        bindAdView(view, viewHolder, ad, viewBinder)
        // The main image is loaded with Glide after bindAdView, using AppConstants.appContext, and
        // is skipped when the ad has no image URL.
        if (viewHolder.mainImage != null && ad.getImageUrl() != null) {
            Glide.with(AppConstants.appContext).load(ad.getImageUrl()).into(viewHolder.mainImage!!)
        }
        return view
    }

    /**
     * 展示视频样式的信息流广告
     * @param parent
     * @return
     */
    private fun inflateLargeVideoView(parent: ViewGroup, ad: GMNativeAd): View? {
        val context = activity
        var view: View? = null
        try {
            // Everything from inflation through binding sits in one try block. On an exception the
            // stack trace is printed and the view inflated so far is returned, which is null only
            // if inflate itself threw.
            view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_video, parent, false)
            val viewHolder = LargeVideoAdHolder()
            if (view != null) {
                viewHolder.shakeLayout = view.findViewById(R.id.ad_shake_layout)
                // The shake layout is shown only when the ad's network platform name equals one
                // specific value; every other network hides it. The group and large picture
                // inflaters apply the same rule.
                viewHolder.shakeLayout?.setVisibility(if ("pangle" == ad.adNetworkPlatformName) {
                    View.VISIBLE
                } else {
                    View.GONE
                })
                viewHolder.titleText = view.findViewById(R.id.tv_listitem_ad_title)
                viewHolder.descriptionText = view.findViewById(R.id.tv_listitem_ad_desc)
                viewHolder.sourceText = view.findViewById(R.id.tv_listitem_ad_source)
                viewHolder.videoLayout = view.findViewById(R.id.iv_listitem_video)

                viewHolder.iconImage = view.findViewById(R.id.iv_listitem_icon)
                viewHolder.dislikeImage = view.findViewById(R.id.iv_listitem_dislike)
                viewHolder.callToActionButton = view.findViewById(R.id.btn_listitem_creative)
                viewHolder.setLogoLayout(view.findViewById(R.id.tt_ad_logo))

                viewHolder.appInfoLayout = view.findViewById(R.id.app_info)
                viewHolder.appName = view.findViewById(R.id.app_name)
                viewHolder.authorName = view.findViewById(R.id.author_name)
                viewHolder.setPackageSize(view.findViewById(R.id.package_size))
                viewHolder.permissionsUrl = view.findViewById(R.id.permissions_url)
                viewHolder.setPermissionsContent(view.findViewById(R.id.permissions_content))
                viewHolder.privacyAgreement = view.findViewById(R.id.privacy_agreement)
                viewHolder.versionName = view.findViewById(R.id.version_name)
            }

            // The video area height is dp2px of 160 when compactHeight is set and of 200
            // otherwise; the cast requires the video layout's parent in the XML to be a
            // RelativeLayout.
            val videoLayoutParams = viewHolder.videoLayout?.layoutParams as RelativeLayout.LayoutParams
            videoLayoutParams.height =
                if (compactHeight) DisplayUtils.dp2px(context, 160f) else DisplayUtils.dp2px(context, 200f)
            viewHolder.videoLayout?.layoutParams = videoLayoutParams

            val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build()

            viewHolder.setViewBinder(viewBinder)
            bindAdView(view, viewHolder, ad, viewBinder)
        } catch (e: Exception) {
            e.printStackTrace()
            return view
        }

        return view
    }


    /**
     * 展示组图样式的信息流广告
     * @param parent
     * @return
     */
    private fun inflateGroupPicView(parent: ViewGroup, ad: GMNativeAd): View {
        val context = activity
        val view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_group_pic, parent, false)
        val viewHolder = GroupPicAdHolder()
        viewHolder.shakeLayout = view.findViewById(R.id.ad_shake_layout)
        viewHolder.shakeLayout?.visibility = if ("pangle" == ad.adNetworkPlatformName) {
            View.VISIBLE
        } else {
            View.GONE
        }

        viewHolder.titleText = view.findViewById(R.id.tv_listitem_ad_title)
        viewHolder.sourceText = view.findViewById(R.id.tv_listitem_ad_source)

        viewHolder.descriptionText = view.findViewById(R.id.tv_listitem_ad_desc)
        viewHolder.groupImage1 = view.findViewById(R.id.iv_listitem_image1)
        viewHolder.groupImage2 = view.findViewById(R.id.iv_listitem_image2)
        viewHolder.groupImage3 = view.findViewById(R.id.iv_listitem_image3)

        viewHolder.iconImage = view.findViewById(R.id.iv_listitem_icon)
        viewHolder.dislikeImage = view.findViewById(R.id.iv_listitem_dislike)
        viewHolder.callToActionButton = view.findViewById(R.id.btn_listitem_creative)
        viewHolder.setLogoLayout(view.findViewById(R.id.tt_ad_logo))

        viewHolder.appInfoLayout = view.findViewById(R.id.app_info)
        viewHolder.appName = view.findViewById(R.id.app_name)
        viewHolder.authorName = view.findViewById(R.id.author_name)
        viewHolder.setPackageSize(view.findViewById(R.id.package_size))
        viewHolder.permissionsUrl = view.findViewById(R.id.permissions_url)
        viewHolder.setPermissionsContent(view.findViewById(R.id.permissions_content))
        viewHolder.privacyAgreement = view.findViewById(R.id.privacy_agreement)
        viewHolder.versionName = view.findViewById(R.id.version_name)

        /*创建视图绑定者*/
        val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .sourceId(R.id.tv_listitem_ad_source)
            .mainImageId(R.id.iv_listitem_image1)
            .logoLayoutId(R.id.tt_ad_logo)
            .callToActionId(R.id.btn_listitem_creative)
            .iconImageId(R.id.iv_listitem_icon)
            .groupImage1Id(R.id.iv_listitem_image1)
            .groupImage2Id(R.id.iv_listitem_image2)
            .groupImage3Id(R.id.iv_listitem_image3)
            .build()

        // Binding happens before the images load, so registerView inside bindAdView already has
        // the three image views as click targets.
        viewHolder.setViewBinder(viewBinder)
        bindAdView(view, viewHolder, ad, viewBinder)

        // Group images load only when the list has at least three entries. A list of one or two
        // URLs leaves all three image views empty, and a null URL skips only its own slot.
        if (!ad.imageList.isNullOrEmpty()) {
            val mImageList = ad.imageList
            if (mImageList != null && mImageList.size >= 3) {
                val url1 = mImageList[0]
                val url2 = mImageList[1]
                val url3 = mImageList[2]
                if (viewHolder.groupImage1 != null && url1 != null) {
                    Glide.with(AppConstants.appContext).load(url1).into(viewHolder.groupImage1!!)
                }
                if (viewHolder.groupImage2 != null && url2 != null) {
                    Glide.with(AppConstants.appContext).load(url2).into(viewHolder.groupImage2!!)
                }
                if (viewHolder.groupImage3 != null && url3 != null) {
                    Glide.with(AppConstants.appContext).load(url3).into(viewHolder.groupImage3!!)
                }
            }
        }

        return view
    }


    /**
     * 展示大图样式的信息流广告，无大图时展示组图
     * @param parent
     * @return
     */
    private fun inflateLargePicView(parent: ViewGroup, ad: GMNativeAd): View {
        val context = activity
        val view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_pic, parent, false)
        val viewHolder = LargePicAdHolder()
        viewHolder.shakeLayout = view.findViewById(R.id.ad_shake_layout)
        viewHolder.shakeLayout?.visibility = if ("pangle" == ad.adNetworkPlatformName) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewHolder.titleText = view.findViewById(R.id.tv_listitem_ad_title)
        viewHolder.descriptionText = view.findViewById(R.id.tv_listitem_ad_desc)
        viewHolder.sourceText = view.findViewById(R.id.tv_listitem_ad_source)
        viewHolder.mainImage = view.findViewById(R.id.iv_listitem_image)

        viewHolder.iconImage = view.findViewById(R.id.iv_listitem_icon)
        viewHolder.dislikeImage = view.findViewById(R.id.iv_listitem_dislike)
        viewHolder.callToActionButton = view.findViewById(R.id.btn_listitem_creative)
        viewHolder.setLogoLayout(view.findViewById(R.id.tt_ad_logo))

        viewHolder.appInfoLayout = view.findViewById(R.id.app_info)
        viewHolder.appName = view.findViewById(R.id.app_name)
        viewHolder.authorName = view.findViewById(R.id.author_name)
        viewHolder.setPackageSize(view.findViewById(R.id.package_size))
        viewHolder.permissionsUrl = view.findViewById(R.id.permissions_url)
        viewHolder.setPermissionsContent(view.findViewById(R.id.permissions_content))
        viewHolder.privacyAgreement = view.findViewById(R.id.privacy_agreement)
        viewHolder.versionName = view.findViewById(R.id.version_name)

        // The group image views are looked up so that this layout can fall back to three small
        // images when the ad has no single image URL.
        viewHolder.groupImageLayout = view.findViewById(R.id.layout_image_group)
        viewHolder.groupImage1 = view.findViewById(R.id.iv_listitem_image1)
        viewHolder.groupImage2 = view.findViewById(R.id.iv_listitem_image2)
        viewHolder.groupImage3 = view.findViewById(R.id.iv_listitem_image3)

        //根据compactHeight设置大图高度
        val relativeLayoutParams = viewHolder.mainImage?.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.height =
            if (compactHeight) {
                DisplayUtils.dp2px(context, 160f)
            } else {
                DisplayUtils.dp2px(context, 200f)
            }
        viewHolder.mainImage?.layoutParams = relativeLayoutParams

        //创建视图绑定者
        val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .sourceId(R.id.tv_listitem_ad_source)
            .mainImageId(R.id.iv_listitem_image)
            .callToActionId(R.id.btn_listitem_creative)
            .logoLayoutId(R.id.tt_ad_logo)
            .iconImageId(R.id.iv_listitem_icon)
            .build()

        viewHolder.setViewBinder(viewBinder)
        bindAdView(view, viewHolder, ad, viewBinder)

        // A non-empty imageUrl hides the group row and fills the main image. Otherwise a list of
        // at least three URLs shows the group row; otherwise nothing loads and the row keeps its
        // XML visibility. For example, an empty imageUrl with four list entries shows entries 0 to
        // 2 in the row.
        if (ad.imageUrl != null && !TextUtils.isEmpty(ad.imageUrl)) {
            viewHolder.groupImageLayout?.visibility = View.GONE
            if (viewHolder.mainImage != null) {
                Glide.with(AppConstants.appContext)
                    .load(ad.imageUrl).into(viewHolder.mainImage!!)
            }
        } else if (!ad.imageList.isNullOrEmpty()) {
            val mImageList = ad.imageList
            if (mImageList != null && mImageList.size >= 3) {
                viewHolder.groupImageLayout?.visibility = View.VISIBLE
                val url1 = mImageList[0]
                val url2 = mImageList[1]
                val url3 = mImageList[2]
                if (viewHolder.groupImage1 != null && url1 != null) {
                    Glide.with(AppConstants.appContext)
                        .load(url1).into(viewHolder.groupImage1!!)
                }
                if (viewHolder.groupImage2 != null && url2 != null) {
                    Glide.with(AppConstants.appContext)
                        .load(url2).into(viewHolder.groupImage2!!)
                }
                if (viewHolder.groupImage3 != null && url3 != null) {
                    Glide.with(AppConstants.appContext)
                        .load(url3).into(viewHolder.groupImage3!!)
                }
            }
        }

        return view
    }

    /**
     * 加载信息流广告
     */
    private fun loadAd() {
        // Each call builds a new GMUnifiedNativeAd for the feed slot id and records the current
        // activity in loadActivity, which showAd checks before displaying.
        val context = activity
        loadActivity = context
        unifiedNativeAd = GMUnifiedNativeAd(context, AdConfig.getFeedSlotId())

        // Logo placement passed to the GDT slot option: a box sized dp2px 40 by 13, anchored
        // top-right, with a right margin of 35 and a top margin of 10, all converted through
        // dp2px.
        val logoLayoutParams = FrameLayout.LayoutParams(
            DisplayUtils.dp2px(AppConstants.appContext, 40f),
            DisplayUtils.dp2px(AppConstants.appContext, 13f),
            Gravity.TOP or Gravity.RIGHT
        )
        logoLayoutParams.rightMargin = DisplayUtils.dp2px(context, 35f)
        logoLayoutParams.topMargin = DisplayUtils.dp2px(context, 10f)
        val gdtOption =
            GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoLayoutParams).setGDTAutoPlayMuted(true)

        // Reads the persisted KEY_AD_HE_GUI value; only the exact value 1 makes isHeGui true, and
        // a missing key defaults to 0.
        val isHeGui = AdPreferences.getInt("KEY_AD_HE_GUI", 0) == 1
        var screenWidth = DisplayUtils.getScreenWidth(context)
        var screenHeight = 0
        var adSlotBuilder = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(gdtOption.build())
            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            //信息流广告尺寸：宽度为屏幕像素宽度，高度为0
            .setImageAdSize(screenWidth, screenHeight)
            .setVolume(0f).setMuted(true)
            .setBidNotify(true)
            //KEY_AD_HE_GUI 为1时下载类型设为1
            .setDownloadType(if (isHeGui) 1 else 0)
        // Cleared before the request so that the ad arriving from this load can be displayed by
        // showAd even if an earlier ad was already shown.
        adDisplayed = false
        if (unifiedNativeAd != null) {
            unifiedNativeAd!!.loadAd(adSlotBuilder.build(), object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    // An empty result is logged and dropped: currentAd keeps its previous value
                    // and needRefresh is left unchanged.
                    if (ads.isEmpty()) {
                        AdLogger.i(tag, "on FeedAdLoaded: ad is null!")
                        return;
                    }
                    AdLogger.i(tag, "on FeedAdLoaded: 缓存成功!$needRefresh")
                    for (ad in ads) {
                        AdLogger.d(
                            tag,
                            "adNetworkPlatformId: " + ad.adNetworkPlatformName + " adNetworkRitId："
                                    + ad.adNetworkRitId + " bestEcpm: " + ad.bestEcpm
                        )
                    }
                    // All returned ads are kept so they can be destroyed later, but only ads[0]
                    // becomes currentAd. For example, a load of three ads sets currentAd to the
                    // first and leaves the other two in nativeAdList until showAd trims it.
                    nativeAdList.addAll(ads)
                    currentAd = ads[0]
                    if (currentAd != null) {
                        AdLogger.i(
                            tag,
                            "bestEcpm: " + currentAd!!.bestEcpm + " adNetworkPlatformId: "
                                    + currentAd!!.adNetworkPlatformName + " adNetworkRitId："
                                    + currentAd!!.adNetworkRitId
                        )
                    }
                    // Cleared before calling showAd so this load shows at most once; if showAd
                    // cannot display and reloads, reloadAd sets the flag again.
                    if (needRefresh) {
                        needRefresh = false
                        showAd()
                    }
                    // The multi-level bidding info and the load info list are only logged here;
                    // neither affects which ad is shown.
                    if (unifiedNativeAd != null) {
                        val infos = unifiedNativeAd!!.multiBiddingEcpm
                        if (infos != null) {
                            for (info in infos) {
                                AdLogger.i(
                                    tag,
                                    ("多阶+client相关信息 AdNetworkPlatformId"
                                            + info.adNetworkPlatformId
                                            + "  AdNetworkRitId:" + info.adNetworkRitId
                                            + "  ReqBiddingType:" + info.reqBiddingType
                                            + "  PreEcpm:" + info.preEcpm
                                            + "  LevelTag:" + info.levelTag
                                            + "  ErrorMsg:" + info.errorMsg)
                                )
                            }
                        }
                        AdLogger.d(
                            tag,
                            "feed adLoadInfos: " + if (unifiedNativeAd != null) unifiedNativeAd!!.adLoadInfoList else null
                        )
                    }
                }

                // A failed load only logs. It does not retry, change retryCount or clear
                // needRefresh, so a pending show waits until a later load succeeds.
                override fun onAdLoadedFail(adError: AdError) {
                    AdLogger.i(tag, "load feed ad error : " + adError.code + ", " + adError.message)
                    if (unifiedNativeAd != null) {
                        Log.d(
                            tag,
                            "feed adLoadInfos: " + if (unifiedNativeAd != null) unifiedNativeAd!!.adLoadInfoList else null
                        )
                    }
                }
            })
        }
    }


    private fun showAd() {
        // Without a load activity or a container, the cached ad is destroyed and nulled, which
        // sends this call into the reload branch below.
        if (loadActivity == null || adContainer == null) {
            currentAd?.destroy()
            currentAd = null
        }
        // Reset so that the next show callback, for whichever ad this call displays, is reported.
        adShowing = false

        val ad = currentAd
        var expressView: View? = null
        // Display happens only for an ad not yet displayed since the last loadAd; a missing ad or
        // one already displayed goes to the reload branch instead.
        if (!adDisplayed && ad != null) {
            AdLogger.d(
                tag,
                ("mCurrentTTAd isExpressAd==" + ad.isExpressAd + ",adImageMode=" + ad.adImageMode)
            )
            val container = adContainer
            if (container != null) {
                // Express ads take priority regardless of adImageMode. Modes 2, 3, 4, 5, 16 and 15
                // map to the self-rendered layouts; any other mode leaves expressView null, so
                // nothing is shown, and because ad was non-null no reload starts either.
                if (ad.isExpressAd) {
                    expressView = inflateExpressView(container, ad)
                } else if (ad.adImageMode == 2) {
                    //小图
                    Log.e("feeddev", "小图")
                    expressView = inflateSmallPicView(container, ad)
                } else if (ad.adImageMode == 3) {
                    //大图
                    Log.e("feeddev", "大图")
                    expressView = inflateLargePicView(container, ad)
                } else if (ad.adImageMode == 4) {
                    //组图
                    Log.e("feeddev", "组图")
                    expressView = inflateGroupPicView(container, ad)
                } else if (ad.adImageMode == 5) {
                    //视频
                    expressView = inflateLargeVideoView(container, ad)
                } else if (ad.adImageMode == 16) {
                    //按大图样式展示
                    expressView = inflateLargePicView(container, ad)
                } else if (ad.adImageMode == 15) {
                    //按视频样式展示
                    expressView = inflateLargeVideoView(container, ad)
                } else {
                    AdLogger.d(tag, "图片展示样式错误")
                }
            }
            // A null view, from an unknown mode or a failed inflation, leaves adDisplayed false
            // and the container unchanged.
            if (expressView != null) {
                adDisplayed = true
                // The ads loaded before this one have left the screen: they are destroyed and
                // dropped from the list.
                nativeAdList.filter { it !== ad }.forEach { it.destroy() }
                // retainAll runs after the destroy pass, so the list ends with only the displayed
                // ad; the rest of the same load batch is destroyed along with older ads.
                nativeAdList.retainAll { it === ad }
                // The view is detached first because Android's addView throws if the child already
                // has a parent. The container is then cleared, so it only ever holds this one ad
                // view, centered at wrap-content size.
                removeFromParent(expressView);
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                expressView.layoutParams = params
                adContainer?.removeAllViews()
                adContainer?.addView(expressView)
                adContainer?.visibility = View.VISIBLE
            }
        } else {
            // In this branch currentAd is dropped and reloadAd sets needRefresh, so the next
            // successful load shows at once. With retryCount starting at 0, reloads happen at
            // counts 0, 1 and 2, and a fourth call stops at the log.
            currentAd = null
            if (retryCount > 2) {
                AdLogger.d(tag, "---广告加载失败重试次数大于2次---")
                return
            }
            retryCount++
            reloadAd()
        }
    }

    /**
     * 展示渲染广告
     * @param parent
     * @return
     */
    private fun inflateExpressView(parent: ViewGroup, ad: GMNativeAd): View? {
        var view: View? = null
        //加载布局
        try {
            // An inflation failure returns null, which showAd treats like an unknown mode: nothing
            // is added to the container.
            view = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_native_express, parent, false)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        try {
            val viewHolder = ExpressAdHolder()
            viewHolder.expressLayout = view?.findViewById(R.id.iv_listitem_express)
            // The holder is stored in the view's tag; the render callback below reads
            // holder.expressLayout through its closure.
            view?.tag = viewHolder

            // Selecting a dislike reason clears and hides the whole container through
            // hideAdContainer; a cancel only logs.
            if (ad.hasDislike()) {
                ad.setDislikeCallback(activity, object : GMDislikeCallback {
                    override fun onShow() {

                    }

                    override fun onSelected(position: Int, value: String?) {
                        hideAdContainer()
                    }

                    override fun onCancel() {
                        AdLogger.d(tag, "dislike 点击了取消")
                    }

                    override fun onRefuse() {

                    }

                })
            }
            // Show and click go through the same handlers as self-rendered ads, so de-duplication
            // and reporting are identical for both kinds.
            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onAdShow() {
                    handleAdShow(ad)
                }

                override fun onAdClick() {
                    handleAdClick(ad)
                }

                override fun onRenderSuccess(viewWidth: Float, viewHeight: Float) {
                    AdLogger.d(tag, "onRenderSuccess")
                    if (viewHolder.expressLayout == null) {
                        return
                    }
                    val expressAdView = ad.expressView
                    val width: Int
                    val height: Int
                    // The pair (-1, -2) equals Android's MATCH_PARENT and WRAP_CONTENT, so that
                    // size request is used directly. Any other size is scaled to screen width
                    // keeping the aspect ratio: a 640 by 360 render on a 1080 px wide screen gives
                    // height 1080 * 360 / 640 = 607 after truncation.
                    if (viewWidth == -1f && viewHeight == -2f) {
                        width = FrameLayout.LayoutParams.MATCH_PARENT
                        height = FrameLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        width = UIUtils.getScreenWidth(activity)
                        height = (width * viewHeight / viewWidth).toInt()
                    }
                    // The rendered view goes inside expressLayout of the inflated item, not
                    // directly into adContainer. It is detached first so addView does not hit a
                    // parent conflict, and the layout is cleared so it keeps a single child.
                    if (expressAdView != null) {
                        removeFromParent(expressAdView)
                        val params = FrameLayout.LayoutParams(width, height)
                        viewHolder.expressLayout?.removeAllViews()
                        viewHolder.expressLayout?.addView(expressAdView, params)
                    }
                }

                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    AdLogger.d(tag, "onRenderFail   code=$code,msg=$msg")
                    // A render failure reloads under the same three-reload cap as showAd.
                    if (retryCount > 2) {
                        return
                    }
                    retryCount++
                    reloadAd()
                }

            })
            //调用render方法开始渲染广告
            ad.render()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    private fun checkConfigAndLoad() {
        // When config is already loaded the request goes out now; otherwise configCallback is
        // registered and loadAd runs once the SDK reports config. needRefresh is not changed here,
        // so callers set it first.
        if ((GMMediationAdSdk.configLoadSuccess())) {
            AdLogger.i(tag, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            AdLogger.i(tag, "load ad 当前config配置不存在，正在请求config配置....")
            //添加config配置拉取回调
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * Every show callback resets clickReported, then reports only if adShowing is still false. The
     * six platform checks are independent ifs matching either the platform name or the custom
     * platform name, and each reports event type "1" with the ad's preEcpm and requestId.
     */
    private fun handleAdShow(ad: GMNativeAd?) {
        clickReported = false
        if (!adShowing && ad != null) {
            adShowing = true
            AdLogger.d(tag, "onAdShow")
            val ecpmInfo = ad.showEcpm
            if (ecpmInfo != null) {
                AdLogger.i(tag, "onRewardedAdShow ad RequestId = $requestId")
                if ("pangle" == ecpmInfo.adNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    // Only this branch de-duplicates: it reports when the stored requestId is
                    // empty or differs from the new one, then stores the new id. An empty stored
                    // id always leads to a report, while the same id shown again is skipped.
                    if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && requestId != ecpmInfo.requestId) {
                        AdLogger.i(tag, "onRewardedAdShow new RequestId = " + ecpmInfo.requestId)
                        requestId = ecpmInfo.requestId
                        reportAdEvent(ecpmInfo.adNetworkRitId,
                            "穿山甲",
                            "1",
                            ecpmInfo.preEcpm, ecpmInfo.requestId)
                    }
                }
                if ("gdt" == ecpmInfo.adNetworkPlatformName || "2188" == ecpmInfo.adNetworkPlatformName || "ADylh" == ecpmInfo.customAdNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId, "广点通", "1", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }
                if ("ks" == ecpmInfo.adNetworkPlatformName || "2189" == ecpmInfo.adNetworkPlatformName || "ADks" == ecpmInfo.customAdNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId, "快手", "1", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }

                if ("baidu" == ecpmInfo.adNetworkPlatformName || "2190" == ecpmInfo.adNetworkPlatformName || "ADbd" == ecpmInfo.customAdNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId, "百度", "1", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }
                if ("sigmob" == ecpmInfo.adNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId,
                        "sigmob",
                        "1",
                        ecpmInfo.preEcpm,
                        ecpmInfo.requestId)
                }
                if ("634" == ecpmInfo.adNetworkPlatformName || "ADpdd" == ecpmInfo.customAdNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId,
                        "拼多多",
                        "1",
                        ecpmInfo.preEcpm,
                        ecpmInfo.requestId)
                }
            }
        }

        // Whether or not anything was reported, each show starts loading the next ad with
        // needRefresh false. That ad is cached in currentAd for the next showFeed* call and does
        // not replace the visible one.
        needRefresh = false
        checkConfigAndLoad()
    }


    /**
     * Reports at most one click per show: clickReported is set on the first click and cleared only
     * by handleAdShow. The platform checks mirror handleAdShow with event type "2", but there is
     * no request-id de-duplication.
     */
    private fun handleAdClick(ad: GMNativeAd?) {
        if (!clickReported && ad != null) {
            AdLogger.d(tag, "onAdClick")
            clickReported = true
            val ecpmInfo = ad.showEcpm
            if (ecpmInfo != null) {
                if ("pangle" == ecpmInfo.adNetworkPlatformName) {
                    reportAdEvent(ecpmInfo.adNetworkRitId, "穿山甲", "2", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }
                if ("gdt" == ecpmInfo.adNetworkPlatformName || "2188" == ecpmInfo.adNetworkPlatformName || "ADylh" == ecpmInfo.customAdNetworkPlatformName) {
                    reportAdEvent(ecpmInfo.adNetworkRitId, "广点通", "2", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }
                if ("ks" == ecpmInfo.adNetworkPlatformName || "2189" == ecpmInfo.adNetworkPlatformName || "ADks" == ecpmInfo.customAdNetworkPlatformName) {
                    reportAdEvent(ecpmInfo.adNetworkRitId, "快手", "2", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }
                if ("baidu" == ecpmInfo.adNetworkPlatformName || "2190" == ecpmInfo.adNetworkPlatformName || "ADbd" == ecpmInfo.customAdNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId, "百度", "2", ecpmInfo.preEcpm, ecpmInfo.requestId)
                }

                if ("sigmob" == ecpmInfo.adNetworkPlatformName) {
                    AdSwitchConfig.config.ttClickSwitch
                    reportAdEvent(ecpmInfo.adNetworkRitId,
                        "sigmob",
                        "2",
                        ecpmInfo.preEcpm, ecpmInfo.requestId)
                }
                if ("634" == ecpmInfo.adNetworkPlatformName || "ADpdd" == ecpmInfo.customAdNetworkPlatformName) {
                    reportAdEvent(ecpmInfo.adNetworkRitId,
                        "拼多多",
                        "2",
                        ecpmInfo.preEcpm,
                        ecpmInfo.requestId)
                }
            }
        }
    }

    /**
     * 绑定非渲染广告的其它内容如 图标、标题、描述、来源等
     * @param view
     * @param holder
     * @param ad
     * @param viewBinder
     */
    private fun bindAdView(view: View?, holder: BaseAdHolder, ad: GMNativeAd, viewBinder: GMViewBinder) {
        // The dislike icon empties the ad view's parent, which is adContainer once showAd has
        // added the view, and then hides the container.
        if (holder.dislikeImage != null && view != null) {
            try {
                holder.dislikeImage!!.setOnClickListener(View.OnClickListener {
                    val parentLayout = view.parent
                    if (parentLayout != null && parentLayout is ViewGroup) {
                        parentLayout.removeAllViews()
                    }
                    if (adContainer != null) {
                        adContainer!!.visibility = View.GONE
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        bindAppInfo(ad, holder)

        // Self-rendered ads route show and click callbacks to the shared handlers;
        // inflateExpressView installs its own listener for express ads.
        ad.setNativeAdListener(object : GMNativeAdListener {
            override fun onAdShow() {
                handleAdShow(ad)
            }

            override fun onAdClick() {
                handleAdClick(ad)
            }

        })

        //可以被点击的view, 比如标题、icon等
        val clickViews = ArrayList<View?>()
        // The whole item view, the text views, the icon and the layout-specific media views all
        // count as click targets; only the call-to-action button is registered as a creative view.
        clickViews.add(view)
        clickViews.add(holder.sourceText)
        clickViews.add(holder.titleText)
        clickViews.add(holder.descriptionText)
        clickViews.add(holder.iconImage)

        val creativeViews = ArrayList<View?>()
        if (holder is LargePicAdHolder) {
            clickViews.add(holder.mainImage)
        } else if (holder is SmallPicAdHolder) {
            clickViews.add(holder.mainImage)
        } else if (holder is ImageAdHolder) {
            clickViews.add(holder.image)
        } else if (holder is LargeVideoAdHolder) {
            clickViews.add(holder.videoLayout)
        } else if (holder is GroupPicAdHolder) {
            clickViews.add(holder.groupImage1)
            clickViews.add(holder.groupImage2)
            clickViews.add(holder.groupImage3)
        }
        //诸如“去观看”、“立即下载”等用于诱导用户点击的view
        creativeViews.add(holder.callToActionButton)
        // registerView receives the item view cast to ViewGroup, so every inflater must return a
        // layout whose root is a ViewGroup.
        ad.registerView(activity, view as ViewGroup, clickViews, creativeViews, viewBinder)


        if (holder.titleText != null) {
            holder.titleText!!.text = ad.title
        }
        if (holder.descriptionText != null) {
            holder.descriptionText!!.text = ad.description
        }
        if (holder.sourceText != null) {
            // An empty source is set as blank text rather than left at the layout default.
            holder.sourceText!!.text = if (TextUtils.isEmpty(ad.source)) "" else ad.source
        }
        //没有描述时显示来源
        if (TextUtils.isEmpty(ad.getDescription()) && holder.sourceText != null) {
            holder.sourceText!!.visibility = View.VISIBLE
        }

        val iconUrl = ad.iconUrl
        if (holder.iconImage != null && iconUrl != null) {
            Glide.with(AppConstants.appContext).load(iconUrl).into(holder.iconImage!!)
        }

        //大图、视频样式根据是否有图标调整描述的左边距
        if (ad.getAdImageMode() == 3
            || ad.getAdImageMode() == 5) {
            // Only modes 3 and 5 change the margin: dp2px of 10 with no icon URL and of 35 when an
            // icon exists. Modes 16 and 15, which reuse those layouts, keep the XML margin. The
            // cast requires the description's parent to be a RelativeLayout.
            val relativeLayoutParams = holder.descriptionText?.layoutParams as RelativeLayout.LayoutParams
            relativeLayoutParams.leftMargin = if (iconUrl == null) {
                DisplayUtils.dp2px(activity, 10f)
            } else {
                DisplayUtils.dp2px(activity, 35f)
            }
            holder.descriptionText?.layoutParams = relativeLayoutParams
        }
        val actionButton = holder.callToActionButton
        //根据交互类型设置按钮
        when (ad.interactionType) {
            4 -> {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = (
                        if (TextUtils.isEmpty(ad.actionText)) {
                            "立即下载"
                        } else {
                            ad.actionText
                        })
            }
            5 -> {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = ("立即拨打")
            }
            2, 3 -> {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = (
                        if (TextUtils.isEmpty(ad.actionText)) {
                            "查看详情"
                        } else {
                            ad.actionText
                        })
            }
            else -> {
                actionButton?.visibility = View.GONE
                AdLogger.d(tag, "交互类型异常")
            }
        }
    }

    /**
     * 信息流广告必接信息
     */
    private fun bindAppInfo(ad: GMNativeAd?, holder: BaseAdHolder?) {
        // A null holder does nothing. The app info block is shown only when the ad carries
        // nativeAdAppInfo and is hidden otherwise.
        if (holder == null) {
            return
        }
        if (ad != null && ad.nativeAdAppInfo != null) {
            holder.appInfoLayout?.visibility = View.VISIBLE
            val appInfo = ad.nativeAdAppInfo
            holder.appName?.text = appInfo?.appName
            holder.authorName?.text = appInfo?.authorName
            holder.versionName?.text = appInfo?.versionName

            //权限列表
            holder.permissionsUrl?.setOnClickListener {
                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", appInfo?.permissionsUrl)
                bundle.putString("Title", "权限列表")
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            //隐私协议
            holder.privacyAgreement?.setOnClickListener {
                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", appInfo?.privacyAgreement)
                bundle.putString("Title", "隐私政策")
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        } else {
            holder.appInfoLayout?.visibility = View.GONE
        }
    }

    /**
     * Detaches a view from its parent if it has one; a null view does nothing. It runs before each
     * addView of an ad view.
     */
    private fun removeFromParent(view: View?) {
        if (view != null) {
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }

    /**
     * Called from the express dislike callback; it clears and hides the container but leaves
     * currentAd and the ad list as they are.
     */
    private fun hideAdContainer() {
        adContainer?.removeAllViews()
        adContainer?.visibility = View.GONE
    }

    /**
     * 重新加载广告（刷新广告）
     */
    private fun reloadAd() {
        // Marks the next successful load for immediate display, then loads now or after config
        // arrives.
        needRefresh = true
        checkConfigAndLoad()
    }

    /**
     * For members, or when adXxlSwitch is 0, the container is only hidden. Otherwise the method
     * stores the container and activity, resets retry and show state, and tries the cached ad
     * first through showAd, which falls back to a reload. needRefresh is set before showAd so that
     * a reload it starts shows on arrival.
     */
    fun showFeedAd(container: FrameLayout?, activity: Activity) {
        AdLogger.i(tag, "showFeedAd isLoadAd")
        adShowing = false
        this.activity = activity;
        retryCount = 0
        if (!(AppConstants.instance.isMember()) && AdSwitchConfig.config.adXxlSwitch != 0) {
            needRefresh = true
            adContainer = container
            adContainer?.visibility = View.VISIBLE
            showAd()
        } else {
            container?.visibility = View.GONE
        }
    }

    /**
     * Uses the same gating as showFeedAd, but skips any cached ad and always loads a fresh one;
     * the container becomes visible only when showAd adds the view.
     */
    fun showFeedAdWithReload(container: FrameLayout?, activity: Activity) {
        AdLogger.i(tag, "showFeedAd isLoadAd")
        this.activity = activity;
        adShowing = false
        retryCount = 0
        if (!(AppConstants.instance.isMember()) && AdSwitchConfig.config.adXxlSwitch != 0) {
            adContainer = container
            reloadAd()
        } else {
            container?.visibility = View.GONE
        }
    }

    fun release() {
    }

    /**
     * Holder for express ads; expressLayout receives the rendered view in onRenderSuccess.
     */
    private class ExpressAdHolder {
        var expressLayout: FrameLayout? = null
    }

    /**
     * Shared view references for the self-rendered layouts, read by bindAdView and bindAppInfo. A
     * lookup that finds nothing stays null and is skipped wherever the code null-checks it.
     */
    private open class BaseAdHolder {
        var titleText: TextView? = null
        var descriptionText: TextView? = null

        var shakeLayout: ConstraintLayout? = null
        var iconImage: ImageView? = null
        var dislikeImage: ImageView? = null
        var callToActionButton: Button? = null
        var sourceText: TextView? = null

        var appInfoLayout: LinearLayout? = null
        var appName: TextView? = null
        var authorName: TextView? = null
        fun setPackageSize(view: TextView?) {}
        var versionName: TextView? = null
        var permissionsUrl: TextView? = null
        fun setPermissionsContent(view: TextView?) {}
        var privacyAgreement: TextView? = null

        fun setViewBinder(viewBinder: GMViewBinder) {}
        fun setLogoLayout(view: RelativeLayout?) {}
    }

    private class ImageAdHolder : BaseAdHolder() {
        val image: ImageView? = null
    }

    private class SmallPicAdHolder : BaseAdHolder() {
        var mainImage: ImageView? = null
    }

    /**
     * Holds both a main image and a three-image row because inflateLargePicView falls back to the
     * row when imageUrl is empty.
     */
    private class LargePicAdHolder : BaseAdHolder() {
        var mainImage: ImageView? = null
        var groupImage1: ImageView? = null
        var groupImage2: ImageView? = null
        var groupImage3: ImageView? = null
        var groupImageLayout: View? = null
    }

    /**
     * videoLayout is bound as the media view through mediaViewIdId and is also registered as a
     * click target.
     */
    private class LargeVideoAdHolder : BaseAdHolder() {
        var videoLayout: FrameLayout? = null
    }

    /**
     * Used by inflateGroupPicView, whose binder also uses the first image view as the main image.
     */
    private class GroupPicAdHolder : BaseAdHolder() {
        var groupImage1: ImageView? = null
        var groupImage2: ImageView? = null
        var groupImage3: ImageView? = null
    }

}
