/*
 * Shows a user's profile page. It reads the target id from the launching intent and asks the
 * presenter for profile details, follow state, photos and block state. It then fills the header,
 * info rows, photo strip, video strip and voice-signature row as the PersonalDetailView callbacks
 * arrive. Whether the profile is the signed-in user's own decides which bottom container and menu
 * are visible, and an own profile is reloaded on return from the edit screen. Block and follow
 * flags are kept locally, changed by the load and toggle callbacks, and handed to the function
 * menu popup, while the toolbar background fades in as the page scrolls.
 */
package com.spring.sunflower.anchor

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.lsns.lian.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.BottomListPopupView
import com.makeramen.roundedimageview.RoundedImageView
import com.spring.sunflower.bean.AnchorDetailBean
import com.spring.sunflower.bean.AnchorGiftReceivedBean
import com.spring.sunflower.bean.LabelBean
import com.spring.sunflower.conversation.ChatActivity
import com.spring.sunflower.conversation.ChatVideoActivity
import com.spring.sunflower.userinfo.PhotoWallActivity
import com.spring.sunflower.userinfo.UserInfoEditActivity
import com.spring.sunflower.widget.CustomBubbleAttachPopup
import com.spring.sunflower.widget.LineWaveVoiceView
import app.common.util.toast.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.lib.display.metrics.density.convert.DensityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.ui.core.anchor.AccostObserver
import app.ui.core.anchor.FunctionMenuListener
import app.ui.core.anchor.LabelSelectListener
import app.ui.core.anchor.PersonalDetailPresenter
import app.ui.core.anchor.PhotoClickListener
import app.ui.core.anchor.PhotoMoreClickListener
import app.ui.core.anchor.PhotoOpenClickListener
import app.ui.core.anchor.PreviewClickListener
import app.ui.core.anchor.PersonalDetailView
import app.ui.core.anchor.VideoMoreClickListener
import app.ui.core.anchor.VoiceSignClickListener
import app.base.BaseActivity
import app.base.BasePresenter
import app.login.ConfirmCallback
import app.pay.util.StatusBarUtils
import app.base.module.media.VoicePlayer
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * Acts both as the presenter's view and as the single click listener for the header and action
 * buttons; the tiles built below get their own listener objects instead.
 */
class PersonalDetailActivity : BaseActivity(), PersonalDetailView, View.OnClickListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * A failed block request puts the flag back to not blocked, so the value later handed to the
     * function menu matches the unchanged state.
     */
    override fun onBlockFailed() {
        isBlocked = false
        ToastUtils.show("拉黑失败")
    }

    var isPlaying = false
    var voicePlayer: VoicePlayer? = null
    var tvTitle: TextView? = null
    var tvAge: TextView? = null
    var tvAddress: TextView? = null
    var tvID: TextView? = null
    var tvTime: TextView? = null
    var nestedScrollView: NestedScrollView? = null
    /**
     * Holds the scroll offset used for the toolbar fade, clamped to 0..maxHeight.
     */
    var scrollOffset: Int = 0
    var toolBar: Toolbar? = null
    var ivAvatar: RoundedImageView? = null
    var ivOtherAvatar: RoundedImageView? = null
    var fblPhoto: FlexboxLayout? = null
    var fblVideoShow: FlexboxLayout? = null
    var mActionBar: ActionBar? = null
    /**
     * Id of the profile being shown, from the TARGET_ID extra; null when the extra is absent,
     * which makes every own-profile comparison with userId false.
     */
    var targetId : String ?= null
    var tvFunction: TextView? = null
    /**
     * Local copy of the block state: set by onBlockStateLoaded, changed by the block and unblock
     * success and failure callbacks, and read when the function menu opens.
     */
    var isBlocked: Boolean = false
    var tvAccost: TextView? = null
    var llVideoCall: LinearLayout? = null
    var llMesssageChat: LinearLayout? = null
    var rlVoiceSign: RelativeLayout? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var voiceWave: LineWaveVoiceView? = null
    var sign: TextView? = null
    var height: TextView? = null
    var education: TextView? = null
    var llSelfContainer: LinearLayout? = null
    var llOtherContainer: LinearLayout? = null
    var llEditPersonalInfo: LinearLayout? = null
    var tvPicWall: TextView? = null
    /**
     * Rebuilt on each onLabelsLoaded, in the same order as the bean list handed to
     * LabelSelectListener.
     */
    val labels: MutableList<String> = ArrayList()
    var selfPhoto: String = ""
    var photoVOList: MutableList<AnchorDetailBean.DatasBean.PhotoVOListBean> = ArrayList()
    /**
     * Paths of the photo tiles currently shown, cleared and refilled by onDetailLoaded; it holds
     * at most five entries, or only the avatar when the user has no photos.
     */
    var photoPaths: ArrayList<String> = arrayListOf()
    var userId: String = ""
    var voiceUrl: String = ""
    /**
     * Set when the edit screen is opened from here and cleared by onResume after the reload it
     * triggers.
     */
    var isEditing = false
    var llStatus: LinearLayout? = null
    var vStatus: ImageView? = null
    var tvStatus: TextView? = null
    var likableLayout: RelativeLayout? = null
    var isFollowed = false

    override fun initView() {
        // Both ids are read before any view setup because the own-profile branch and all four
        // presenter requests depend on them.
        targetId = intent.getStringExtra("TARGET_ID")
        userId = getPreference("USERID", "")
        selfPhoto = getPreference("PHOTO", "")
        voicePlayer = VoicePlayer.getInstance()

        toolBar = findViewById(R.id.toolBar)
        tvTitle = findViewById(R.id.tv_title)
        tvFunction = findViewById(R.id.tv_function)
        tvFunction!!.typeface = Typeface.createFromAsset(assets,"font/iconfont.ttf")
        tvStatus = findViewById(R.id.tvStatus)
        vStatus = findViewById(R.id.vStatus)
        llStatus = findViewById(R.id.llStatus)
        likableLayout = findViewById(R.id.likable_level_layout)
        ivAvatar = findViewById(R.id.ivAvatar)
        ivOtherAvatar = findViewById(R.id.ivOtherAvatar)
        voiceWave = findViewById(R.id.voiceWave)
        // The header avatar always shows the signed-in user's own photo from preferences, cropped
        // to a circle with a border of width 1; the viewed user's photo goes into ivOtherAvatar
        // once details load.
        Glide.with(this)
            .load(selfPhoto)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(1, Color.parseColor("#FADB4A"))))
            .into(ivAvatar!!)

        tvAge = findViewById(R.id.tvAge)
        tvAddress = findViewById(R.id.tvAddress)
        tvID = findViewById(R.id.tvID)
        tvTime = findViewById(R.id.tvTime)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        sign = findViewById(R.id.tvSign)
        education = findViewById(R.id.tvEducation)
        height = findViewById(R.id.tvHeight)
        fblPhoto = findViewById(R.id.fblPhoto)
        fblVideoShow = findViewById(R.id.fblVideoShow)
        rlVoiceSign = findViewById(R.id.rlVoiceSign)
        tvAccost = findViewById(R.id.tvAccost)
        llVideoCall = findViewById(R.id.llVideoCall)
        llMesssageChat = findViewById(R.id.llMesssageChat)
        llOtherContainer = findViewById(R.id.llOtherContainer)
        llSelfContainer = findViewById(R.id.llSelfContainer)
        llEditPersonalInfo = findViewById(R.id.llEditPersonalInfo)
        tvPicWall = findViewById(R.id.tvPicWall)

        // An own profile hides the other-user actions, the likable-level row and the function
        // menu, with INVISIBLE keeping the menu's space in the toolbar; any other profile shows
        // them instead.
        if (targetId.equals(userId)) {
            llOtherContainer!!.visibility = View.GONE
            llSelfContainer!!.visibility = View.VISIBLE
            likableLayout!!.visibility = View.GONE
            tvFunction!!.visibility = View.INVISIBLE
        } else {
            llOtherContainer!!.visibility = View.VISIBLE
            llSelfContainer!!.visibility = View.GONE
            likableLayout!!.visibility = View.VISIBLE
            tvFunction!!.visibility = View.VISIBLE
        }

        (presenter as PersonalDetailPresenter).requestDetail(targetId)
        (presenter as PersonalDetailPresenter).requestFollow(targetId, "1")
        (presenter as PersonalDetailPresenter).requestPhoto(targetId, userId)
        (presenter as PersonalDetailPresenter).requestBlock(targetId)

        // Fades the toolbar in over the first 170dp of scroll. Example at density 3: maxHeight is
        // 510px, so scrollY 255 gives alpha 255 * 255 / 510 = 127, about half opacity, and any
        // scrollY of 510 or more gives 255.
        nestedScrollView?.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener{
            var lastScrollY:Int = 0
            var maxHeight:Int = DensityUtils.dp2px(this@PersonalDetailActivity, 170f)
            var color = ContextCompat.getColor(applicationContext, R.color.colorPrimary) and 0x00ffffff //高位设置0,去掉透明度属性

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                var newScrollY = scrollY
                // Recomputes only while the previous offset was below maxHeight. Past that point
                // the colour stays at full opacity, but lastScrollY takes the raw scrollY, so
                // after scrolling back up the fade resumes one event later.
                if (lastScrollY < maxHeight){
                    newScrollY = Math.min(maxHeight, scrollY)
                    scrollOffset = if (newScrollY > maxHeight){maxHeight}else{newScrollY}
                    var alpha = scrollOffset * 255 / maxHeight
                    // The alpha goes into the top byte and the masked colour supplies RGB; shl and
                    // or share precedence and group left to right, so this is (alpha shl 24) or
                    // color.
                    toolBar?.setBackgroundColor(alpha shl 24 or color)
                }
                lastScrollY = newScrollY
            }

        })
        // Starts transparent because the listener only runs once the user scrolls.
        toolBar?.setBackgroundColor(Color.TRANSPARENT)

        val actionBar = supportActionBar
        mActionBar = actionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
        }

        StatusBarUtils.setTranslucentStatus(this)

        StatusBarUtils.applyStatusBarPadding(this, toolBar)

        // onClick below tells these six views apart by id; the voice-signature row gets its own
        // listener object instead.
        tvFunction!!.setOnClickListener(this)
        tvAccost!!.setOnClickListener(this)
        llVideoCall!!.setOnClickListener(this)
        llMesssageChat!!.setOnClickListener(this)
        llEditPersonalInfo?.setOnClickListener(this)
        tvPicWall?.setOnClickListener(this)
        rlVoiceSign!!.setOnClickListener(VoiceSignClickListener(this))
    }

    /**
     * The presenter is built with this activity as its view; initView, onResume and onClick cast
     * the base presenter back to PersonalDetailPresenter.
     */
    override fun createPresenter(): BasePresenter<*> {
        return PersonalDetailPresenter(this)
    }

    /**
     * Rebuilds the photo and video strips and all info text from one detail response; old tiles
     * are removed first so a reload from onResume does not duplicate them. data must be non-null,
     * or the !! throws.
     */
    override fun onDetailLoaded(data: AnchorDetailBean.DatasBean?) {
        photoVOList = data!!.photoVOList

        photoPaths.clear()
        fblPhoto?.removeAllViews()
        fblVideoShow?.removeAllViews()
        // More than five photos: the first five are shown with isMore set, so addEveryPhoto turns
        // the tile at index 4 into a see-more tile. Example: 8 photos give tiles 0 to 4,
        // photoPaths holds 5 paths and the loop breaks at index 5.
        if (photoVOList.size > 5){
            for (index in 0 until photoVOList.size) {
                if (index < 5) {
                    photoPaths.add(photoVOList[index].photoPath)
                    val view = addEveryPhoto(photoVOList[index].photoPath, index, true)
                    fblPhoto?.addView(view)
                } else {
                    break
                }
            }
        }else{
            // Up to five photos are all shown as plain tiles; with none, the avatar photo fills
            // slot 0 so the strip is never empty.
            if (photoVOList.isNotEmpty()) {
                for (index in photoVOList.indices) {
                    photoPaths.add(photoVOList[index].photoPath)
                    val view = addEveryPhoto(photoVOList[index].photoPath, index, false)
                    fblPhoto?.addView(view)
                }
            }else{
                photoPaths.add(data.photo)
                val view = addEveryPhoto(data.photo, 0, false)
                fblPhoto?.addView(view)
            }
        }

        val onlineMoodV = data.onlineMoodV

        // Status "4" shows the first online mood, or hides the row when there is none; status "0"
        // shows the last-online text without the indicator. Any other status leaves the row as it
        // was.
        if (data.status.equals("4")){
            if (onlineMoodV == null || onlineMoodV.size <= 0){
                llStatus?.visibility = View.INVISIBLE
            }else {
                llStatus?.visibility = View.VISIBLE
                vStatus?.visibility = View.VISIBLE
                tvStatus!!.text = onlineMoodV[0].name
            }
        }else if (data.status.equals("0")){
            llStatus?.visibility = View.VISIBLE
            vStatus?.visibility = View.GONE
            tvStatus!!.text = data.lastOnLineTimeDesc
        }

        tvAge!!.text = "年龄：" + data.age + "岁"
        tvTitle!!.text = data.nickname
        nickname = data.nickname
        avatarUrl = data.photo
        tvID!!.text = "ID：" + data.id
        tvAddress!!.text = data.city
        height!!.text = "身高：" + data.height + "cm"
        val educationV = data.educationV
        // Falls back to a fixed label when educationV is empty instead of indexing into an empty
        // list.
        education!!.text = if(educationV.size > 0)"学历：" + educationV[0].name else "学历：保密"
        sign!!.text = data.signature

        Glide.with(this)
            .load(data.photo)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(1, Color.parseColor("#FADB4A"))))
            .into(ivOtherAvatar!!)

        // INVISIBLE keeps the row's space when there is no voice signature; the duration is shown
        // with a '' suffix.
        if(!TextUtils.isEmpty(data.voiceSignature)){
            voiceUrl = data.voiceSignature
            rlVoiceSign!!.visibility = View.VISIBLE
            tvTime?.text = "${data.voiceSignatureDuration}''"
        }else{
            rlVoiceSign!!.visibility = View.INVISIBLE
        }

        val videoDetailVOList = data.videoDetailVOList
        if(videoDetailVOList.size > 0){

            // reverse() flips the response's own list in place, so tiles appear in the opposite
            // order to the response.
            videoDetailVOList.reverse()
            // With more than 4 videos, only the first 4 after reversing are shown. The "查看更多" tile
            // sits at index 3, the last tile shown.
            if(videoDetailVOList.size > 4){
                for (index in 0 until videoDetailVOList.size){
                    if (index < 4) {
                        val video = videoDetailVOList[index]
                        val view = addEveryVideoShow(video.videoFirstPhotoUrl,video.videoPath, index, true)
                        fblVideoShow!!.addView(view)
                    }else{
                        break
                    }
                }
            }else{
                // Four or fewer videos are all shown as plain tiles; the size check above already
                // rules out an empty list here.
                if (videoDetailVOList.isNotEmpty()) {
                    for (index in videoDetailVOList.indices) {
                        val view = addEveryVideoShow(videoDetailVOList[index].videoFirstPhotoUrl,videoDetailVOList[index].videoPath, index, false)
                        fblVideoShow!!.addView(view)
                    }
                }
            }
        }

    }

    public override fun onResume() {
        super.onResume()
        // Reloads only for an own profile after the edit screen was opened from here; clearing
        // isEditing keeps later resumes from reloading again.
        if (targetId.equals(userId) && isEditing) {
            (presenter as PersonalDetailPresenter).requestDetail(targetId)
            (presenter as PersonalDetailPresenter).requestFollow(targetId, "1")
            (presenter as PersonalDetailPresenter).requestPhoto(targetId, userId)
            (presenter as PersonalDetailPresenter).requestBlock(targetId)
            isEditing = false
        }
    }

    /**
     * Shows the label names in a bottom list popup with nothing preselected (checkedPosition -1)
     * and destroys it on dismiss; LabelSelectListener gets the same list the names were taken
     * from, in the same order.
     */
    override fun onLabelsLoaded(data: List<LabelBean.DatasBean>) {
        println(data)
        labels.clear()
        for (bean in data) {
            labels.add(bean.name)
        }
        val arrLabels = labels.toTypedArray()
        val popupInfo = PopupInfo()
        popupInfo.isDestroyOnDismiss = true
        val selectListener = LabelSelectListener(this, data)
        val popupView = BottomListPopupView(this, 0, 0)
        popupView.title = null
        popupView.data = arrLabels
        popupView.iconIds = null
        popupView.checkedPosition = -1
        popupView.selectListener = selectListener
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    override fun onGiftsLoaded(list: MutableList<AnchorGiftReceivedBean.DatasBean>?) {}

    override fun onBlockSuccess() {
        isBlocked = true
        ToastUtils.show("已拉黑")
    }

    /**
     * Inflates one square video tile whose side is a quarter of the screen width less 60dp; tiles
     * after the first get a 10dp left margin. Example at 1080px wide and density 3: (1080 - 180) /
     * 4 = 225px per side, and four tiles plus three 30px margins use 990px.
     */
    fun addEveryVideoShow(coverPath: String?, videoPath: String?, position:Int, isMore: Boolean): View {
        val videoShow = LayoutInflater.from(this).inflate(R.layout.layout_video_show, null)
        val tvVideoPlay = videoShow.findViewById<TextView>(R.id.tvVideoPlay)
        tvVideoPlay.setTypeface(Typeface.createFromAsset(assets, "font/iconfont.ttf"))
        val ivCover = videoShow.findViewById<RoundedImageView>(R.id.ivVideoCover)
        val tvTip = videoShow.findViewById<TextView>(R.id.tvTip)
        val relParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rlWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 60f)) / 4 //10dp是每个view之间留出的间距起码相差10dp
        relParams.width = rlWidth
        relParams.height = rlWidth
        if (position > 0){
            relParams.leftMargin = DensityUtils.dp2px(this, 10f)
        }
        videoShow.layoutParams = relParams
        val ivParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ivParams.width = rlWidth
        ivParams.height = rlWidth
        ivCover.layoutParams = ivParams
        // When there is no cover image, the video path itself is handed to Glide instead.
        Glide.with(this)
            .load(if(TextUtils.isEmpty(coverPath)) videoPath else coverPath)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(ivCover)
        val rlContainer = videoShow.findViewById<RelativeLayout>(R.id.rl_container)
        // Only the fourth tile of a list marked isMore becomes the see-more tile, with the play
        // icon hidden and the tip overlay sized like the cover; every other tile opens a preview
        // for its own path and position.
        if (isMore && position == 3){
            tvVideoPlay.visibility = View.GONE
            tvTip.visibility = View.VISIBLE
            tvTip.layoutParams = ivParams
            tvTip.setBackgroundResource(R.drawable.bg_black_alpha_corner_5)
            tvTip.text = "查看更多"
            rlContainer.setOnClickListener(VideoMoreClickListener(this))
        }else{
            tvVideoPlay.visibility = View.VISIBLE
            tvTip.visibility = View.GONE
            rlContainer.setOnClickListener(PreviewClickListener(this, videoPath, position))
        }
        return videoShow
    }

    /**
     * Inflates one photo tile. Slot 0 is 100dp wide, the other slots split what remains after
     * 100dp and 30dp into quarters, and each image is 6dp narrower than its tile. Example at
     * 1080px and density 3: slot 0 is 300px with a 282px image; other slots are (1080 - 300 - 90)
     * / 4 = 172px with 154px images.
     */
    fun addEveryPhoto(avatar: String, position: Int, isMore: Boolean): View {
        val rlContainer = LayoutInflater.from(this).inflate(R.layout.layout_personal_photo, null) as RelativeLayout
        val ivCover = rlContainer.findViewById<RoundedImageView>(R.id.ivCover)
        val txtCenter = rlContainer.findViewById<TextView>(R.id.tvTip)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val screenWidth = DensityUtils.getScreenWidth(this)
        val rootWidth = DensityUtils.dp2px(this, 30f)
        val firstViewWidth = DensityUtils.dp2px(this, 100f)

        val rlMain = rlContainer.findViewById<RelativeLayout>(R.id.rl_container)

        if (position == 0) {
            //如果是第一个View，宽高正常
            layoutParams.width = firstViewWidth
            rlContainer.layoutParams = layoutParams
            rlContainer.gravity = Gravity.CENTER
            val ivParams = ivCover.layoutParams
            ivParams.width = firstViewWidth - DensityUtils.dp2px(this, 6f)
            ivParams.height = firstViewWidth - DensityUtils.dp2px(this, 6f)
            ivCover.layoutParams = ivParams
            // Slot 0 gets PhotoClickListener, a different listener from the one used for the other
            // slots.
            rlMain.setOnClickListener(PhotoClickListener(this, position))
        } else {
            val childViewWidth = screenWidth-firstViewWidth-rootWidth
            layoutParams.width = (childViewWidth)/4
            rlContainer.layoutParams = layoutParams
            rlContainer.gravity = Gravity.CENTER
            val ivParams = ivCover.layoutParams
            ivParams.width = (childViewWidth)/4 - DensityUtils.dp2px(this, 6f)
            ivParams.height = (childViewWidth)/4 - DensityUtils.dp2px(this, 6f)
            ivCover.layoutParams = ivParams
            // Slot 4 of a list of more than five photos becomes the see-more tile; its overlay
            // takes the image's size, and the image under it still loads.
            if (isMore && position == 4){
                txtCenter.visibility = View.VISIBLE
                txtCenter.layoutParams = ivParams
                txtCenter.setBackgroundResource(R.drawable.bg_black_alpha_corner_5)
                txtCenter.text = "查看更多"
                rlMain.setOnClickListener(PhotoMoreClickListener(this))
            }else {
                txtCenter.visibility = View.GONE
                rlMain.setOnClickListener(PhotoOpenClickListener(this, position))
            }
        }

        Glide.with(this)
            .load(avatar)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(ivCover)
        return rlContainer
    }

    override fun onClick(v: View) {
        var intent: Intent
        when(v.id){
            // The menu popup gets the block and follow flags as they stand when it opens, and it
            // is not destroyed on dismiss.
            R.id.tv_function -> {
                val popupInfo = PopupInfo()
                popupInfo.atView = tvFunction
                popupInfo.isDestroyOnDismiss = false
                val tagAttachPopup: BasePopupView = CustomBubbleAttachPopup(this, isBlocked, isFollowed, FunctionMenuListener(this))
                tagAttachPopup.popupInfo = popupInfo
                tagAttachPopup.show()
            }

            // The greeting request goes straight through the presenter's API service, with
            // AccostObserver handling the response.
            R.id.tvAccost -> {
                val presenter = this.presenter as PersonalDetailPresenter
                presenter.subscribe(presenter.apiService.sayHello(targetId),
                    AccostObserver(presenter, presenter.view))
            }

            // Chat opens with an empty conversation id and draft; the display name is read from
            // the title view, which holds the nickname once details have loaded.
            R.id.llMesssageChat -> {
                val intent = Intent(this, ChatActivity::class.java)
                // 传递其他参数
                intent.putExtra("conversationID", "")
                intent.putExtra("c2c_user_id", targetId)
                intent.putExtra("c2c_show_name", tvTitle!!.text.toString())
                intent.putExtra("c2c_face_url", avatarUrl)
                intent.putExtra("c2c_draft_text","")

                startActivity(intent);
            }

            R.id.llVideoCall -> {
                // Microphone and camera must both be granted already; the other user's id, avatar
                // and nickname are saved to preferences before the call request is sent.
                if (XXPermissions.isGranted(this, android.Manifest.permission.RECORD_AUDIO) && XXPermissions.isGranted(this, android.Manifest.permission.CAMERA)) {
                    putPreference("USERID_OTHER", targetId)
                    putPreference("AVATAR_OTHER", avatarUrl)
                    putPreference("NICKNAME_OTHER", nickname)
                    (presenter as PersonalDetailPresenter).requestVideoCall(userId, targetId)
                } else {
                    // Otherwise an explanation dialog comes first, and the system permission
                    // request only runs if the user confirms.
                    showPermissionDialog(arrayOf(getString(R.string.permission_audio_title), getString(R.string.permission_camera_title)),
                        arrayOf(getString(R.string.permission_audio_desc), getString(R.string.permission_camera_desc)),
                        object : ConfirmCallback {
                            override fun onConfirm() {
                                val permissionHelper = XXPermissions.with(this@PersonalDetailActivity)
                                permissionHelper.permission(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
                                permissionHelper.request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    }
                                })
                            }

                            override fun onCancel() {}
                        })
                }
            }
            R.id.tvPicWall -> {
                openActivity(PhotoWallActivity::class.java)
            }

            // Setting isEditing makes onResume reload this profile when the user comes back.
            R.id.llEditPersonalInfo -> {
                isEditing = true
                openActivity(UserInfoEditActivity::class.java)
            }
            R.id.ivGiftArrow -> {
                intent = Intent(this, GiftReceivedActivity::class.java)
                intent.putExtra("anchor_id", targetId)
                startActivity(intent)
            }
        }
    }

    override fun onUnblockSuccess() {
        isBlocked = false
        ToastUtils.show("已解除")
    }
    override fun onAccostSuccess() {
        ToastUtils.show("搭讪成功")
    }
    /**
     * A failed unblock puts the blocked flag back, mirroring onBlockFailed.
     */
    override fun onUnblockFailed() {
        isBlocked = true
        ToastUtils.show("解除失败")
    }
    /**
     * Opens the call screen as the caller (isSelfDial true), passing the same id, avatar and
     * nickname that the video-call click saved to preferences.
     */
    override fun onVideoCallStart() {
        val intent = Intent(this, ChatVideoActivity::class.java)
        intent.putExtra("isSelfDial", true)
        intent.putExtra("videoCallOtherId", targetId)
        intent.putExtra("videoCallOtherFaceUrl", avatarUrl)
        intent.putExtra("videoCallOtherNickname", nickname)

        startActivity(intent)
    }
    /**
     * Flips the local flag rather than reloading the follow state, so its starting value comes
     * from onFollowStateLoaded.
     */
    override fun onFollowToggled() {
        isFollowed = !isFollowed
        ToastUtils.show(if(isFollowed) "已关注" else "已取消")
    }
    override fun onFollowStateLoaded(isFollow: Boolean) {
        isFollowed = isFollow
    }

    override fun onBlockStateLoaded(isBlock: Boolean) {
        isBlocked = isBlock
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_detail
    }

    override fun onRequestFailed() {}

}
