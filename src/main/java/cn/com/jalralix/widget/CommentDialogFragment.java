/*
 * Shows a dialog for writing a comment on an article and sends it to the comment endpoint. The
 * draft is kept by the hosting activity: it is read into the text field when the dialog is built
 * and written back on every dismiss, so the host must implement DialogFragmentDataCallback or the
 * casts throw ClassCastException. A send trims the text and refuses empty input. Otherwise it
 * issues a GET with the ids from the arguments and the user's nickname. On success it clears the
 * field before dismissing, so the stored draft becomes empty.
 */
package cn.com.jalralix.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.jalralix.Interface.DialogFragmentDataCallback;
import cn.com.jalralix.Interface.ServerConfig;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.bean.SendComment;
import cn.com.jalralix.bean.CallBack.SendCommentCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 写评论对话框：草稿存取在宿主（DialogFragmentDataCallback），发送到文章评论接口
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    private EditText mCommentEd;

    /**
     * The ids travel in the arguments bundle rather than in fields, so they survive the fragment
     * being recreated; onClick reads them back with the same keys.
     */
    public static CommentDialogFragment newInstance(int articleId, int memberId) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putInt("articleId", articleId);
        args.putInt("memberId", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_fragment_comment);
        mCommentEd = (EditText) dialog.findViewById(R.id.ed_comment);
        mCommentEd.setText(((DialogFragmentDataCallback) getActivity()).getCommentText());
        dialog.findViewById(R.id.btn_send_comment).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((DialogFragmentDataCallback) getActivity()).setCommentText(mCommentEd.getText().toString());
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        String content = mCommentEd.getText().toString().trim();
        // Input of only spaces trims to "" and is refused here without any request.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.news_comment_null));
            return;
        }
        UserInfoBean user = MemberManager.getInstance().getUserInfo();
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid", String.valueOf(getArguments().getInt("articleId")));
        hasmap.put("member_id", String.valueOf(getArguments().getInt("memberId")));
        // With no logged-in user the nickname is sent as an empty string instead of failing.
        hasmap.put("nickname", user == null ? "" : user.getNickname());
        hasmap.put("content", content);
        hasmap.put("modules", "addcomment:1");
        ServerParams params = new ServerParams(ServerConfig.COMMENT, hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new SendCommentCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 对话框已关闭时不再提示
                if (getActivity() == null) {
                    return;
                }
                toast(getString(R.string.net_error));
            }

            @Override
            public void onResponse(SendComment response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (response.isState()) {
                    toast(getString(R.string.finish));
                    // Cleared before dismiss() so that onDismiss hands an empty draft to the host;
                    // in the other order the sent text would come back as the next draft.
                    mCommentEd.setText("");
                    dismiss();
                } else {
                    // A refused comment shows the server's error text and leaves the dialog open
                    // with the text kept.
                    toast(response.getError());
                }
            }
        });
    }

    private void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
