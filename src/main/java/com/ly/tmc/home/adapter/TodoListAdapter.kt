/*
 * Shows the message centre's to-do items, one ItemTodoMsgBinding row each. The rows come from a
 * private copy of the list last passed to setData.
 */
package com.ly.tmc.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ly.tmc.home.databinding.ItemTodoMsgBinding
import com.ly.tmc.home.persistence.rsp.TodoListRsp

/**
 * The to-do list of the message centre: one ItemTodoMsgBinding row per to-do.
 */
class TodoListAdapter : RecyclerView.Adapter<TodoListAdapter.TodoViewHolder>() {

    /**
     * The adapter owns this list. Later changes to the caller's list do not show until setData is
     * called again.
     */
    private val data = mutableListOf<TodoListRsp.TodoResponseDTOS>()

    class TodoViewHolder(val binding: ItemTodoMsgBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows the list given; null shows none. */
    fun setData(list: List<TodoListRsp.TodoResponseDTOS>?) {
        data.clear()
        // Copies the items rather than keeping the caller's list. A null list leaves the display
        // empty.
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder =
        TodoViewHolder(ItemTodoMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        // Applies the bindings at once, so a recycled row shows its new to-do in the same frame.
        holder.binding.dto = data[position]
        holder.binding.executePendingBindings()
    }
}
