/*
 * Edits a profile through UserInfoSettingViewModel. initData starts the profile load, observe
 * attaches observers to userInfo and editResult, and initView wires the avatar, sex, submit,
 * birthday and address views to their listeners. The header's right-hand action checks the avatar
 * and nickname, copies the two text fields into the current userInfo object and calls
 * editUserInFo. An avatar picked on another screen comes back through onActivityResult, which
 * stores the path in userInfo and shows it cropped to a circle.
 */
package cn.zalvora.main.page.main.user.user_home

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.user.home.listeners.AvatarClickListener
import app.ui.user.home.listeners.BirthdayClickListener
import app.ui.user.home.listeners.SaveProfileClickListener
import app.ui.user.home.listeners.SexSelectClickListener
import app.ui.user.home.listeners.UserInfoProfileCoroutine
import app.ui.user.home.listeners.UserInfoResultObserver
import app.ui.user.home.listeners.UserInfoSettingAddressClickListener
import app.ui.user.home.listeners.UserInfoSettingDataObserver
import app.ui.user.home.listeners.UserProfileContinuation
import cn.zalvora.main.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welvovel.base.R as BaseR
import com.welvovel.base.ui.BaseVmActivity

class UserInfoSettingActivity : BaseVmActivity<UserInfoSettingViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_user_info_setting

    override fun getLightMode(): Boolean = true

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initData() {
        // UserProfileContinuation(null) is cast to suspend (Exception) -> Unit, the type that
        // launch's second parameter takes.
        mViewModel.launch({ UserInfoProfileCoroutine(mViewModel) }, UserProfileContinuation(null) as suspend (Exception) -> Unit)
    }

    override fun observe() {
        super.observe()
        mViewModel.userInfo.observe(this, UserInfoSettingDataObserver(this))
        mViewModel.editResult.observe(this, UserInfoResultObserver(this))
    }

    override fun onActionClick() {
        super.onActionClick()
        val etInfo = findViewById<EditText>(R.id.et_info)
        val etName = findViewById<EditText>(R.id.et_name)
        val sex = etInfo.text.toString()
        var name = etName.text.toString()
        val value = mViewModel.userInfo.value
        // The checks run in order, so a missing portrait is reported first even when the nickname
        // is also empty. TextUtils.isEmpty treats null as empty, so a null userInfo value also
        // ends here with the avatar toast.
        if (TextUtils.isEmpty(value?.user_portrait)) {
            toast("请上传头像")
            return
        }
        if (TextUtils.isEmpty(name)) {
            toast("请输入昵称")
            return
        }
        // userInfo's value cannot be null here, because the portrait check returns on null. The
        // object is changed in place and no new LiveData value is set, so userInfo observers are
        // not notified.
        mViewModel.userInfo.value?.user_nick_name = name
        mViewModel.userInfo.value?.user_sign = sex
        mViewModel.editUserInFo()
    }

    /**
     * 头像页面返回
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pair resultCode 1 and requestCode 639 is handled; every other result only
        // reaches super.
        if (resultCode == 1 && requestCode == 639) {
            val imageView = findViewById(R.id.civ_user) as ImageView
            val filePath = data!!.getStringExtra("user_avatar")
            mViewModel.userInfo.value?.user_portrait = filePath.toString()
            // The options crop the image to a circle and show img_cover both while loading and on
            // error.
            val options: RequestOptions =
                RequestOptions.bitmapTransform(CircleCrop())
                    .error(BaseR.mipmap.img_cover)
                    .placeholder(BaseR.mipmap.img_cover)
            // Glide is only called for a non-empty path; otherwise civ_user is left as it was.
            if (!(filePath == null || filePath.length == 0)) {
                Glide.with(this)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(options)
                    .into(imageView)
            }

        }
    }

    /**
     * Each listener is given the activity itself, and the header is set to a white background with
     * black title text.
     */
    override fun initView() {
        setBackIsWhite(false)
        setHeadBackgroundColor(R.color.white)
        setHeadTitleColor(R.color.black)
        setHeadTitle("个人资料")
        setHeadRightText("保存")
        setHeadRightTextColor(R.color.text_color2)

        findViewById<LinearLayout>(R.id.ll_sel_acatar).setOnClickListener(AvatarClickListener(this))

        findViewById<TextView>(R.id.tv_sex).setOnClickListener(SexSelectClickListener(this))


        findViewById<TextView>(R.id.tv_submit).setOnClickListener(SaveProfileClickListener(this))

        findViewById<TextView>(R.id.tv_birthday).setOnClickListener(BirthdayClickListener(this))

        findViewById<TextView>(R.id.tv_address).setOnClickListener(UserInfoSettingAddressClickListener(this))

    }

    override fun viewModelClass(): Class<UserInfoSettingViewModel> {
        return UserInfoSettingViewModel::class.java
    }

}
