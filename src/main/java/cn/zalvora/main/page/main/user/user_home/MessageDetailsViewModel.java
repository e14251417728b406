package cn.zalvora.main.page.main.user.user_home;

import com.welvovel.base.ui.BaseViewModel;

/**
 * 消息详情
 */
public final class MessageDetailsViewModel extends BaseViewModel {

}
