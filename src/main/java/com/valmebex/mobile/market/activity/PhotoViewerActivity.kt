/*
 * Photo viewer that reads image URLs from the "images" extra and a start index from
 * "selected_index". It shows the photos in a ViewPager2 above a horizontal thumbnail strip. The
 * pager and the strip stay in step both ways: selecting a page marks and scrolls to its thumbnail,
 * and tapping a thumbnail moves the pager with animation. The strip appears only when there is
 * more than one image. A no-op view and a plain BasePresenter satisfy the MVP base, so the screen
 * has no presenter logic.
 */
package com.valmebex.mobile.market.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.view.setVisible
import com.valmebex.mobile.resources.LayoutRes
import com.valmebex.mobile.product.adapter.GenericAdapter
import com.valmebex.mobile.product.adapter.ThumbnailAdapter
import com.valmebex.mobile.ui.binding.PagerBinding2
import com.valmebex.mobile.bitmap.loadThumbnail
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView

class PhotoViewerActivity : BaseMarketActivity<MvpView, BasePresenter<MvpView>>() {
    private lateinit var binding: PagerBinding2

    override fun createView(): MvpView = object : MvpView {}

    override fun createPresenter(): BasePresenter<MvpView> =
        BasePresenter()

    override fun initView() {}

    /**
     * Created with the activity and shared by the page callback and the click listener.
     */
    val thumbnailAdapter = ThumbnailAdapter()

    override fun onCreate(bundle: Bundle?) {
        // Runs the empty initView and openOrders before the binding exists.
        super.onCreate(bundle)
        binding = PagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty list.
        val images = intent.getStringArrayListExtra("images").orEmpty().toList()
        binding.pager.setAdapter(GenericAdapter<String>(layoutId = LayoutRes.itemPhoto).apply {
            // Each page is bound by passing its URL and item view to ImageLoader.loadImage.
            setOnBind(ImageLoader::loadImage)
            setItems(images)
        })
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                thumbnailAdapter.setSelectedPosition(position)
                binding.recyclerView.scrollToPosition(position)
            }
        })
        // With 1 image the strip is hidden, and with 2 it is shown.
        binding.recyclerView.setVisible(images.size > 1)
        binding.recyclerView.setLayoutManager(
            androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        )
        binding.recyclerView.setAdapter(thumbnailAdapter)
        thumbnailAdapter.setOnItemClickListener { position ->
            binding.pager.setCurrentItem(position, true)
        }
        thumbnailAdapter.setItems(images)
        // Defaults to 0 and jumps without animation, after both adapters hold their items.
        binding.pager.setCurrentItem(intent.getIntExtra("selected_index", 0), false)
    }

    private object ImageLoader {
        fun loadImage(imageUrl: String, view: View) {
            // The item layout must be an ImageView, or this cast throws. Clearing the bitmap keeps
            // a reused view from showing its previous photo while the new one loads. The requested
            // width is 2 × 640 = 1280.
            val imageView = view as ImageView
            imageView.setImageBitmap(null)
            // A height of 0 lets the thumbnail service keep the image's proportions.
            imageView.loadThumbnail(
                url = imageUrl,
                width = 2 * 640,
                height = 0,
                error = null
            )
        }
    }
}
