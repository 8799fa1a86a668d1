/*
 * Shows a list of rates supplied by the presenter through showRates, with showProgress and
 * hideProgress toggling a progress bar around loading. onCreate sets the item binder and adapter
 * before calling presenter.refresh, so the first rows already arrive with binding in place. The
 * refresh button acts as a retry control: onRetryFailed shows it, onRetry hides it, and tapping it
 * calls loadRates.
 */
package com.valmebex.mobile.activity.dialpad

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.types.toIntOrZero
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.base.GenericListAdapter
import com.valmebex.mobile.binding.CountryItemBinding
import com.valmebex.mobile.binding.RatesListBinding
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.model.ThisRate
import javax.inject.Inject

class RatesListActivity : BaseActivity<RateListView, RateListPresenter>(), RateListView {
  @Inject
  lateinit var presenterProvider: dagger.Lazy<RateListPresenter>

  override fun createView() = this

  /**
   * Created at field initialization with only a layout; it cannot render rows until setItemBinder
   * runs in onCreate.
   */
  private val ratesAdapter = GenericListAdapter<ThisRate>(R.layout.item_rates)

  private lateinit var binding: RatesListBinding

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RatesListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar.toolbar)
    showBackButton()
    setTitle(getString(R.string.rates))
    // Fetched once and reused by every row bind.
    val min =  getString(R.string.minute_short)
    ratesAdapter.setItemBinder { item, itemView ->
      val bin = CountryItemBinding.bind(itemView)
      bin.countryName.text = item.name
      bin.faceValue.text = item.price.formatWon()
      bin.duration.text = "${item.minute.toIntOrZero()} $min"
      // Stripes follow the item's sortOrder parity, not its position in the list; sortOrder 4
      // gives the even color and 5 gives the odd color.
      bin.container.setBackgroundResource(if(item.sortOrder % 2 == 0 ) R.color.rates_even_item_color else R.color.rates_odd_item_color)
    }
    binding.ratesRecyclerView.layoutManager = LinearLayoutManager(this)
    binding.ratesRecyclerView.adapter = ratesAdapter
    binding.buttonRefresh.setOnClickListener { presenter.loadRates() }
    presenter.refresh()
  }


  override fun onRetry() {
    binding.buttonRefresh.gone()
  }

  override fun injectDependencies() = appInstance.presenterComponent.injectRatesListActivity(this)

  override fun createPresenter(): RateListPresenter {
    return presenterProvider.get()
  }

  override fun showProgress() {
    binding.progressBar.visible()
  }

  override fun hideProgress() {
    binding.progressBar.gone()
  }

  override fun showRates(list: List<ThisRate>) {
    ratesAdapter.setItems(list)
  }

  override fun onRetryFailed() {
    binding.buttonRefresh.visible()
  }
}
