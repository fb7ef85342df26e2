/*
 * Opens a one-to-one chat screen. initData loads the local user record and reads both chat
 * parties' IDs, names and icons from the launching intent's extras, then writes them to this
 * activity's private preferences keyed by ID. It then installs a profile provider on the shared
 * EaseUI instance and adds an EaseChatFragment, built from the same extras, into the layout's
 * frame. The provider hands each username lookup to ChatUtil.getUserInfo with this activity as
 * context, and the fragment callback stamps messages with the local user's account and icon.
 */
package com.qualalia.android.xiaocheng.view.activity.user.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.util.ChatUtil;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;

public class EaseChatActivity extends BaseActivity {
	private static EaseChatActivity activityInstance;
	private EaseChatFragment chatFragment;
	// 透传：消息发送的对象的环信ID
	private String toChatUserName;
	private DbService dbService;
	@Override
	public int initContentView() {
		return R.layout.ease_chat_activity;
	}



	@Override
	public void initView() {

	}
	@Override
	public void initData() {
		// The DbService is created only on the first call and reused afterwards.
		if (dbService == null) {
			dbService = DbService.getInstance(this).setUserDao();
		}
		// The record with key 1L is treated as the local user; the message-attribute callback
		// below captures it.
		final User user = dbService.loadUser(1L);
		/** 传递过来的接收对象的头像和姓名*/
		final String otherName = getIntent().getExtras().getString("userName","");
		final String otherPic = getIntent().getExtras().getString("userIcon","");
		/** 传递过来的接收对象的环信ID*/
		toChatUserName = getIntent().getExtras().getString("userId","");
		final String myId = getIntent().getExtras().getString("my_id","");
		final String myName = getIntent().getExtras().getString("my_name","");
		final String my_tx = getIntent().getExtras().getString("my_tx","");
		//保存聊天双方信息
		SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(toChatUserName + "_id", user.getMobile());
		editor.putString(toChatUserName + "_name", otherName);
		editor.putString(toChatUserName + "_tx", otherPic);
		editor.putString(myId + "_id", myId);
		editor.putString(myId + "_name", myName);
		editor.putString(myId + "_tx", my_tx);
		// commit writes synchronously, so the values are stored before the provider and fragment
		// are set up below.
		editor.commit();
		EaseUI easeUI = EaseUI.getInstance();

		//设置用户头像
		easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

			@Override
			public EaseUser getUser(String username) {
				Log.i("pic_name", "username   "+ username);
				return ChatUtil.getUserInfo(username,EaseChatActivity.this);
			}

		});

		chatFragment = new EaseChatFragment();
		//传入参数
		chatFragment.setArguments(getIntent().getExtras());
		chatFragment.setChatFragmentListener(new EaseChatFragment.EaseChatFragmentHelper() {
			@Override
			public void onSetMessageAttributes(EMMessage message) {
				// Messages passed here carry the local user's account and icon under the same
				// keys, userName and userIcon, that this activity reads from its extras for the
				// partner.
				message.setAttribute("userName", user.getUser_account());
				message.setAttribute("userIcon", user.getTx_pic());
			}
			@Override
			public void onEnterToChatDetails() {
			}
			@Override
			public void onAvatarClick(String username) {
				//头像点击事件
			}
			@Override
			public void onAvatarLongClick(String username) {
			}
			@Override
			public boolean onMessageBubbleClick(EMMessage message) {
				//消息框点击事件，这里不做覆盖
				return false;
			}
			@Override
			public void onMessageBubbleLongClick(EMMessage message) {
			}
			@Override
			public boolean onExtendMenuItemClick(int itemId, View view) {
				return false;
			}
			@Override
			public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
				//设置自定义chatrow提供者
				return null;
			}
		});
		// The fragment is added into frame_ease_chat; the commit runs asynchronously, so its views
		// exist only after the main thread processes the transaction.
		getSupportFragmentManager().beginTransaction().add(R.id.frame_ease_chat, chatFragment).commit();
	}
}
