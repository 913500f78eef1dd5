/*
 * Shows a drop-down list of saved users below an anchor view, where the user can pick an entry or
 * delete it. Each show call builds a new PopupWindow and adapter from UserListStore.users. It puts
 * in one blank SimpleUser when the store is empty, and registers this object for item and child
 * clicks. Picking an entry that has a username passes it to listener and closes the popup. The
 * clear button removes the entry from the store and from the local list, and closes the popup when
 * none are left.
 */
package app.usercenter.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.mvp.ui.adapter.BmUserAdapter
import app.download.task.AppChecks
import app.util.UserListStore

class UserListPopup(private val context: Context) : OnItemClickListener, OnItemChildClickListener {

  var popupWindow: PopupWindow? = null
  var recyclerView: RecyclerView? = null
  var adapter: BmUserAdapter? = null
  var users: MutableList<SimpleUser>? = null
  var listener: UserSelectListener? = null

  fun show(anchor: View?) {
    val view = LayoutInflater.from(context).inflate(R.layout.pup_bm_user, null)
    recyclerView = view.findViewById(R.id.recycler_view)
    popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    val lm = LinearLayoutManager(context)
    lm.orientation = RecyclerView.VERTICAL
    recyclerView?.layoutManager = lm
    users = UserListStore.users
    if (users.isNullOrEmpty()) {
      // Keep one blank entry so the list is never empty
      users = ArrayList()
      users!!.add(SimpleUser())
    }
    adapter = BmUserAdapter(users)
    recyclerView?.adapter = adapter
    // These flags are set before showAsDropDown, so they apply to this display: a tap outside the
    // popup closes it.
    popupWindow!!.setBackgroundDrawable(ColorDrawable())
    popupWindow!!.isOutsideTouchable = true
    popupWindow!!.isTouchable = true
    popupWindow!!.isFocusable = true
    popupWindow!!.showAsDropDown(anchor, 0, 0)
    adapter!!.setOnItemClickListener(this)
    adapter!!.setOnItemChildClickListener(this)
    // Registering the clear button's id is what sends its clicks to onItemChildClick and not to
    // onItemClick.
    adapter!!.addChildClickViewIds(R.id.ib_user_clear)
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (view.id) {
      R.id.ib_user_clear -> {
        val size = this.adapter?.data?.size ?: 0
        // Ignores a position beyond the adapter's current data, which can happen with a stale
        // click.
        if(position >= size){
          return
        }
        val user = this.adapter?.data?.get(position)
        // Only a non-empty entry is removed, both from the store and from the local list at the
        // same position.
        if (!AppChecks.EntityChecker.isEmpty(user)) {
          UserListStore.removeUser(user?.username)
          // The adapter was built on users, so removing at the same position keeps both in step.
          // For example, with two entries, deleting one refreshes the list, and deleting the last
          // one closes the popup.
          users?.removeAt(position)
          if ((users?.size ?: 0) > 0) {
            this.adapter?.notifyDataSetChanged()
          } else {
            popupWindow?.dismiss()
          }
        }
      }
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val user = this.adapter?.data?.get(position)
    // The blank placeholder has no username, so tapping it does nothing and the popup stays open.
    if (TextUtils.isEmpty(user?.username)) {
      return
    }
    if (null != listener) {
      listener!!.onUserSelected(user)
    }
    popupWindow?.dismiss()
  }

  interface UserSelectListener {
    fun onUserSelected(user: SimpleUser?)
  }
}
