package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.forum.R;

import forum.presenter2.ReplyPresenter;
import forum.view.ActionView;

/**
 * The reply editor over a post's page. With "topicId" it replies to the post (a new floor); with
 * "b_comment_id" it replies to that floor ("state" 1), or to one of its replies ("state" 2, to
 * "by_user_id" / "by_user_nick"). The presenter checks the text; a published reply closes the
 * editor and the post page reloads its replies.
 */
public class ReplyCommentDialogFragment extends DialogFragment implements ActionView {

    public ReplyPresenter presenter;
    public EditText contentEdit;
    public TextView sendButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dz_dialog_reply_comment, container, false);
        contentEdit = view.findViewById(R.id.et_reply_content);
        sendButton = view.findViewById(R.id.tv_reply_send);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String byUserNick = args.getString("by_user_nick");
        if (!TextUtils.isEmpty(byUserNick)) {
            contentEdit.setHint("@" + byUserNick);
        }
        presenter = new ReplyPresenter(requireContext(), this);
        sendButton.setOnClickListener(v -> send(args));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void send(Bundle args) {
        String text = contentEdit.getText().toString();
        String topicId = args.getString("topicId");
        if (!TextUtils.isEmpty(topicId)) {
            presenter.submitReply("", topicId, text);
        } else {
            presenter.submitComment(args.getString("b_reply_comments_id"), args.getString("b_comment_id"), text,
                    args.getString("state"), args.getString("by_user_id"));
        }
    }

    @Override
    public void onReplyPublished() {
        if (getActivity() instanceof TopicActivity) {
            ((TopicActivity) getActivity()).reloadFirstPage();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCommentPublished() {
        onReplyPublished();
    }

    @Override
    public void showLoading(String message) {
        sendButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        sendButton.setEnabled(true);
    }

    @Override
    public void showError(String error) {
        hideLoading();
    }
}
