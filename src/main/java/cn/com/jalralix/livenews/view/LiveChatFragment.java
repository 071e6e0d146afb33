/*
 * Creates the live news chat by building LiveChatContentFragment's arguments from the content id
 * as text and the title, with null as the third argument, and copying those arguments onto a new
 * LiveChatFragment.
 */
package cn.com.jalralix.livenews.view;

import cn.com.jalralix.suzhoutv.view.LiveChatContentFragment;
import cn.com.jalralix.usercenter.bean.UserInfoBean;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

/**
 * 直播新闻的聊天：该新闻（话题来源 id 为 contentId）的评论
 */
public class LiveChatFragment extends LiveChatContentFragment {

    public static LiveChatFragment newInstance(long topId, int contentId, String title, UserInfoBean userInfo,
                                               ArrayList<Comment> commentList) {
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(LiveChatContentFragment.newInstance(String.valueOf(contentId), title, null).getArguments());
        return fragment;
    }
}
