/*
 * Runs the message centre, where three lists (related to me, system notices and private chats)
 * share one ListView and the checked radio button decides which adapter is attached. initView
 * builds all three adapters over the activity's list fields. initData loads each list once, and
 * onResume reloads the unread counts shown on the tab and title labels. Tapping a row opens a
 * notice detail or a chat, depending on the row's type. Child views of the related rows open a
 * reply dialog, a profile or the post. A long press on a chat row opens a delete dialog whose
 * listener removes the row once the server confirms.
 */
package com.qualalia.android.xiaocheng.view.activity.user.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnMessageDeleteListener;
import com.qualalia.android.xiaocheng.model.AboutMe;
import com.qualalia.android.xiaocheng.model.MessageList;
import com.qualalia.android.xiaocheng.model.NoReadMessageNumber;
import com.qualalia.android.xiaocheng.model.OtherMessageList;
import com.qualalia.android.xiaocheng.model.SystemMessage;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.message.MessageAdapter;
import com.qualalia.android.xiaocheng.view.adapter.message.OtherMessageAdapter;
import com.qualalia.android.xiaocheng.view.adapter.user.AboutMeAdapter;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.DeleteMessageDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：与我相关（可回复）、系统通知、私信（长按删除）三个列表，标题栏右边进访客记录；各项带未读数
 */
public class MessageActivity extends BaseActivity {
    private RadioGroup radioGroup;
    private RadioButton relate;
    private RadioButton notice;
    private TextView visitor;
    private ListView listView;
    /**
     * Lists backing the three adapters; the click handlers read rows from these fields by
     * position, so each must match what its adapter shows.
     */
    private List<AboutMe> aboutMeList = new ArrayList<>();
    private List<MessageList> noticeList = new ArrayList<>();
    private List<OtherMessageList> chatList = new ArrayList<>();
    private AboutMeAdapter aboutMeAdapter;
    private MessageAdapter noticeAdapter;
    private OtherMessageAdapter chatAdapter;
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private DeleteMessageDialog deleteDialog;
    private CommentDialog commentDialog;

    @Override
    public int initContentView() {
        return R.layout.message_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("消息中心");
        findViewById(R.id.top_title_return).setOnClickListener(onClickListener);
        visitor = (TextView) findViewById(R.id.text_top_title_right);
        visitor.setText("访客");
        visitor.setOnClickListener(onClickListener);
        radioGroup = (RadioGroup) findViewById(R.id.rg_message);
        relate = (RadioButton) findViewById(R.id.rb_message_relate);
        notice = (RadioButton) findViewById(R.id.rb_message_notice);
        listView = (ListView) findViewById(R.id.lv_message);
        // The empty view follows whichever adapter is attached, so it appears per tab when that
        // list has no rows.
        listView.setEmptyView(findViewById(R.id.text_message_empty));
        aboutMeAdapter = new AboutMeAdapter(this, aboutMeList, onItemChildClickListener);
        noticeAdapter = new MessageAdapter(this, noticeList);
        chatAdapter = new OtherMessageAdapter(this, chatList);
        // The related list is attached first; the other adapters are attached only when their
        // radio button is checked.
        listView.setAdapter(aboutMeAdapter);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnItemLongClickListener(onItemLongClickListener);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swapping adapters keeps each list's data; a tab change triggers no reload.
                switch (checkedId) {
                    case R.id.rb_message_relate:
                        listView.setAdapter(aboutMeAdapter);
                        break;
                    case R.id.rb_message_notice:
                        listView.setAdapter(noticeAdapter);
                        break;
                    case R.id.rb_message_chat:
                        listView.setAdapter(chatAdapter);
                        break;
                }
            }
        });
        // The loading indicator is dismissed only by a successful related-list load; the notice
        // and chat loads never touch it.
        showLoading();
    }

    @Override
    public void initData() {
        // The three requests are independent and each asks for page 1 only.
        getAboutMe();
        getNotice();
        getChat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从访客、通知、聊天回来时更新未读数和私信的未读标记
        getNoReadNumber();
        // Redraws the chat rows from the current list without fetching them again.
        chatAdapter.notifyDataSetChanged();
    }

    public void getNoReadNumber() {
        NetworkManager.getNoReadMessageNumber(this, AppUtils.getParams(this), new CallBack.CommonCallback<NoReadMessageNumber>() {
            @Override
            public void onSuccess(NoReadMessageNumber data) {
                // A failure or null response keeps the labels as they were.
                if (data != null) {
                    relate.setText(countText("与我相关", data.getRelate()));
                    notice.setText(countText("系统通知", data.getNotice()));
                    visitor.setText(countText("访客", data.getLastaccess()));
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Example: count 3 with name "访客" gives "访客(3)"; zero or a negative count gives the bare name.
     */
    private String countText(String name, int count) {
        return count > 0 ? name + "(" + count + ")" : name;
    }

    public void getAboutMe() {
        NetworkManager.getAboutMeList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<AboutMe>>() {
            @Override
            public void onSuccess(ArrayList<AboutMe> data, int totalNum, int currentPage) {
                dismissLoading();
                // The reference is replaced rather than copied, so later clicks read positions
                // from the new rows.
                aboutMeList = data;
                aboutMeAdapter.refresh(aboutMeList);
            }

            @Override
            public void onFailure(String msg) {
                // A failure shows the load-failed state when a network is available and the
                // no-network state otherwise.
                if (AppUtils.isNetworkAvailable(MessageActivity.this))
                    loadFail();
                else
                    noNetwork();
            }
        }, 1);
    }

    public void getNotice() {
        NetworkManager.getSystemMessageList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<SystemMessage>>() {
            @Override
            public void onSuccess(ArrayList<SystemMessage> data, int totalNum, int currentPage) {
                // The notice list is cleared and refilled in place, unlike the other two lists,
                // whose references are replaced.
                noticeList.clear();
                noticeList.addAll(data);
                noticeAdapter.refresh(noticeList);
            }

            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    public void getChat() {
        NetworkManager.getOtherMessageList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<OtherMessageList>>() {
            @Override
            public void onSuccess(ArrayList<OtherMessageList> data, int totalNum, int currentPage) {
                // The chat list reference is replaced; the long-press handler and the delete
                // listener both index into this field.
                chatList = data;
                chatAdapter.refresh(chatList);
            }

            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    /**
     * 回复与我相关的一条评论：tz_type 1 是帖子，其余是生活秀
     */
    public void reply(AboutMe aboutMe, String content, String cid) {
        RequestParams params = AppUtils.getParams(this);
        // The request carries the post id, the reply text and the cid handed back by the comment
        // dialog.
        params.put("id", aboutMe.getTz_id());
        params.put("content", content);
        params.put("cid", cid);
        CallBack.CommonCallback callback = new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(MessageActivity.this, "回复成功");
                // After a successful reply, the related list is fetched again so the new state
                // shows.
                getAboutMe();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(MessageActivity.this, msg);
            }
        };
        // The same callback serves both endpoints; only the request target depends on tz_type.
        if (aboutMe.getTz_type() == 1) {
            NetworkManager.postsComment(this, params, callback);
        } else {
            NetworkManager.commentLifeShow(this, params, callback);
        }
    }

    public void showCommentDialog(final AboutMe aboutMe) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
        }
        // The dialog is reused, so setKey rebinds the listener on every call and the reply goes to
        // the AboutMe passed this time.
        commentDialog.showDialog(aboutMe.getRel_id());
        // The key joins "relate_" with the rel_id, giving each related item its own key.
        commentDialog.setKey("relate_" + aboutMe.getRel_id(), new CommentDialog.OnCommentClickListener() {
            @Override
            public void OnClick(View v, String comment, String cid) {
                reply(aboutMe, comment, cid);
            }
        });
    }

    public void openChat(OtherMessageList message) {
        Intent intent = new Intent(this, EaseChatActivity.class);
        // The other side is identified by their mobile number as userId.
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", message.getMobile());
        intent.putExtra("userName", message.getTo_nickname());
        intent.putExtra("userIcon", message.getTo_tx());
        // When no user is in memory, the "my_*" extras are left out and only the other side's
        // details are sent.
        if (MyApplication.user != null) {
            intent.putExtra("my_id", MyApplication.user.getMobile());
            intent.putExtra("my_name", MyApplication.user.getUser_account());
            intent.putExtra("my_tx", MyApplication.user.getTx_pic());
        }
        startActivity(intent);
    }

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View v, String data, int position) {
            // The meaning of data and position depends on the clicked view: row index and unused
            // data for reply, user id for the icon.
            switch (v.getId()) {
                case R.id.text_item_about_me_reply:
                    // The row is taken from aboutMeList by position, so the list must match what
                    // the adapter shows.
                    showCommentDialog(aboutMeList.get(position));
                    break;
                case R.id.image_item_about_me_reply_icon:
                    Intent intent = new Intent(MessageActivity.this, PersonalHomeActivity.class);
                    intent.putExtra("userId", data);
                    startActivity(intent);
                    break;
                case R.id.rl_item_about_me_posts: // data 是 tz_id，position 是 tz_type
                    // As in reply, tz_type 1 opens the post detail; any other value opens the life
                    // show detail.
                    Intent detail = new Intent(MessageActivity.this, position == 1 ? PostsDetailActivity.class : LifeShowDetailActivity.class);
                    detail.putExtra("id", data);
                    startActivity(detail);
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            // The row's type picks the action; related rows match neither branch, so plain taps on
            // them do nothing here.
            if (item instanceof SystemMessage) {
                Intent intent = new Intent(MessageActivity.this, SystemNoticeDetailActivity.class);
                intent.putExtra("id", ((SystemMessage) item).getId());
                startActivity(intent);
            } else if (item instanceof OtherMessageList) {
                openChat((OtherMessageList) item);
            }
        }
    };

    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning false outside the chat tab lets the long press pass through without a
            // dialog.
            if (radioGroup.getCheckedRadioButtonId() != R.id.rb_message_chat) {
                return false;
            }
            if (deleteDialog == null) {
                deleteDialog = new DeleteMessageDialog(MessageActivity.this, onMessageDeleteListener);
            }
            // The dialog holds the relation id and position and hands them back to
            // onMessageDeleteListener.
            deleteDialog.setRelation_id(chatList.get(position).getRelation_id());
            deleteDialog.setPosition(position);
            deleteDialog.show();
            return true;
        }
    };

    OnMessageDeleteListener onMessageDeleteListener = new OnMessageDeleteListener() {
        @Override
        public void OnClick(String relationId, final int position) {
            RequestParams params = AppUtils.getParams(MessageActivity.this);
            params.put("relation_id", relationId);
            NetworkManager.otherDeleteMessage(MessageActivity.this, params, new CallBack.CommonCallback() {
                @Override
                public void onSuccess(Object data) {
                    deleteDialog.dismiss();
                    // The row is removed locally, by the position stored on the dialog, instead of
                    // reloading the chat list.
                    chatList.remove(position);
                    chatAdapter.refresh(chatList);
                    ToastUtils.makeToast(MessageActivity.this, "删除成功");
                }

                @Override
                public void onFailure(String msg) {
                    deleteDialog.dismiss();
                    ToastUtils.makeToast(MessageActivity.this, msg);
                }
            });
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The title's right text opens visitor records; any other view using this listener
            // (the back button) finishes the screen.
            if (v.getId() == R.id.text_top_title_right) {
                startActivity(new Intent(MessageActivity.this, VisitorRecordActivity.class));
            } else {
                finish();
            }
        }
    };
}
