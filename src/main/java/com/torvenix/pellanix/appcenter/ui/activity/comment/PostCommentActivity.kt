package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.vm.appdetails.PostCommentVM
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import org.greenrobot.eventbus.EventBus

/**
 * Writes a comment with a score: on an app ("appId", "name") or, with "type" true, on a topic
 * ("specialId", "specialName"), through PostCommentVM. A comment kept closes the screen with
 * result 3003 and tells the app's comment list (ReplySuccessEvent) to reload.
 */
class PostCommentActivity : AppCompatActivity() {

    private val viewModel: PostCommentVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_comment)
        val extras = intent.extras
        viewModel.specialComment = extras?.getBoolean("type", false) ?: false
        viewModel.specialTargetId = extras?.getInt("specialId", 0) ?: 0
        viewModel.appTargetId = extras?.getInt("appId", 0) ?: 0
        val actionBar = findViewById<SyvimexActionBar>(R.id.action_bar)
        actionBar.backBtn?.setOnClickListener { finish() }
        actionBar.setMiddleTitle(extras?.getString(if (viewModel.specialComment) "specialName" else "name"))
        findViewById<Button>(R.id.commit_button).setOnClickListener { send() }
        viewModel.toastLiveData.observe(this) { ToastUtils.show(this, it) }
        viewModel.tipsLiveData.observe(this) { tips ->
            if (!TextUtils.isEmpty(tips)) ToastUtils.show(this, tips)
            EventBus.getDefault().post(ReplySuccessEvent())
            setResult(3003)
            finish()
        }
    }

    private fun send() {
        val content = findViewById<EditText>(R.id.content_edit).text.toString().trim()
        val score = findViewById<RatingBar>(R.id.rating_bar).rating.toInt()
        if (score <= 0) {
            ToastUtils.show(this, getString(R.string.app_details_comment_no_score))
            return
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getString(R.string.app_details_comment_empty))
            return
        }
        val params = RequestParams.buildBasicParams(this)
        params["content"] = content
        params["score"] = score
        viewModel.upload(null, params)
    }
}
