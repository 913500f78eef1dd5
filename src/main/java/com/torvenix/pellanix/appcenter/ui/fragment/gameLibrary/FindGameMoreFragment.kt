/*
 * Builds the sheet's view when its dialog is created: onCreateDialog inflates the layout, then
 * initView wires the close button and the grid. The grid's adapter gets the classify list and the
 * classify last passed to showWithClassify. Tapping a grid item reports its position and entity to
 * the listener and closes the sheet, while the close button only closes it.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary.GameLabelMoreAdapter
import com.torvenix.pellanix.basecommons.weight.MediaGridInset
import com.torvenix.pellanix.basecommons.utils.dp
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick

/**
 * Bottom sheet that lists classifies in a four-column grid and reports the tapped one to the
 * listener, then closes. The defaults give the no-argument constructor the system uses to
 * re-create the sheet (e.g. after rotation); such a sheet has no classifies and no listener.
 */
class FindGameMoreFragment(
    val classifyList: MutableList<GameClassifyEntity>? = null,
    val listener: OnClassifySelectedListener? = null
) : BottomSheetDialogFragment() {

    private var closeButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: GameLabelMoreAdapter? = null
    /**
     * Set by showWithClassify and read only when initView builds the adapter, so changing it after
     * the dialog exists does not reach the grid.
     */
    private var selectedClassify: GameClassifyEntity? = null

    fun initView(contentView: View?) {
        closeButton = contentView?.findViewById(R.id.close)
        recyclerView = contentView?.findViewById(R.id.recycler)
        closeButton?.setOnDebounceClick {
            dismiss()
        }
        recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 4)
            // Assigns the fragment's field rather than the RecyclerView's adapter property, so the
            // item click listener below can reach the same adapter.
            this@FindGameMoreFragment.adapter = GameLabelMoreAdapter(selectedClassify, classifyList)
            addItemDecoration(
                MediaGridInset(
                    4, 8.dp, 12.dp, false
                )
            )
            setAdapter(this@FindGameMoreFragment.adapter)
        }
        // Dismisses on every tap; the listener is called only when the tapped position yields a
        // non-null entity.
        adapter?.setOnItemClickListener { _, _, i ->
            val item = adapter?.getItem(i) as GameClassifyEntity?
            if (item != null) {
                listener?.onClassifySelected(i, item)
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.fragment_find_game_more, null)

        // After setContentView the inflated layout has a parent container, whose background is
        // made transparent so only the layout's own background shows.
        dialog.setContentView(contentView)
        (contentView.parent as View?)?.setBackgroundColor(
            resources.getColor(
                android.R.color.transparent
            )
        )
        initView(contentView)
        return dialog
    }

    interface OnClassifySelectedListener {
        fun onClassifySelected(position: Int, classify: GameClassifyEntity)
    }

    fun showWithClassify(
        manager: FragmentManager,
        tag: String?,
        classify: GameClassifyEntity?
    ) {
        // Remove this fragment from the manager before showing it again
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag)
        // Stored after show, yet still seen by onCreateDialog, because show commits its
        // transaction asynchronously and the dialog is created later.
        this.selectedClassify = classify
    }
}
