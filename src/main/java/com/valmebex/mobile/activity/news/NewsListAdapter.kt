/*
 * Holds the accumulated news items for the list screen and binds each one to an item layout
 * showing its title, description, formatted publish time and view count. Items are only ever
 * appended, and each append refreshes the whole list. One optional click listener is stored on the
 * adapter and handed to each holder at bind time, so replacing it reaches rows as they are next
 * bound.
 */
package com.valmebex.mobile.activity.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.binding.NewsItemBinding
import com.valmebex.mobile.model.News

class NewsListAdapter() :
    RecyclerView.Adapter<NewsListAdapter.NewsViewHolder>() {

    private val items: MutableList<News> = mutableListOf()
    private var listener: OnNewsClickListener? = null

    fun setOnNewsClickListener(listener: OnNewsClickListener?) {
        this.listener = listener
    }

    fun addItems(items: List<News>) {
        this.items.addAll(items)
        // Duplicates are kept, and every row is rebound, not only the new ones.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class NewsViewHolder(
        private val binding: NewsItemBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(news: News, listener: OnNewsClickListener?) {
            binding.nameView.text = news.title
            binding.shortDesc.text = news.description
            binding.time.text = DateFormatter.formatDateTime(news.pubDate).orEmpty()
            binding.viewsCount.text = news.viewsCount.toString()

            // Set on every bind so that a recycled holder reports the item it now shows, not the
            // one it first showed.
            binding.root.setOnClickListener {
                notifyNewsClicked(listener, news, it)
            }
        }

        private fun notifyNewsClicked(listener: OnNewsClickListener?, news: News, view: View) {
            // A null listener makes the tap do nothing.
            listener?.onNewsClicked(news)
        }
    }

    interface OnNewsClickListener {

        fun onNewsClicked(news: News)
    }
}
