/*
 * Binds a list of Country records to rows of a list widget, inflating item_country only when no
 * recycled row is offered and keeping that row's three child views in a ViewHolder stored in the
 * row's tag. getView then fills the flag, name and code for the requested position.
 */
package com.valmebex.mobile.activity.dialpad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.image.loadImageWithDrawables
import com.valmebex.mobile.R
import com.valmebex.mobile.model.Country

class CountryAdapter(private val context: Context, private val countries: List<Country>): BaseAdapter() {

    class ViewHolder {

        lateinit var countryFlag: ImageView
        lateinit var countryName : TextView
        lateinit var countryCode : TextView
    }

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Any = countries[position]

    /**
     * Ids come from Country.id, and hasStableIds reports that they stay tied to their items, so
     * two countries with the same id would look like the same item to the widget.
     */
    override fun getItemId(position: Int): Long = countries[position].id.toLong()

    override fun hasStableIds(): Boolean  = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val countryView : View
        val viewHolder : ViewHolder

        if (convertView == null) {
            countryView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
            viewHolder = ViewHolder().apply {
                countryFlag = countryView.findViewById(R.id.countryFlag)
                countryName = countryView.findViewById(R.id.countryName)
                countryCode = countryView.findViewById(R.id.countryCode)
            }
            countryView.tag = viewHolder
        } else {
            countryView = convertView
            // The cast holds only because every recycled row came from the branch above, which set
            // the tag to a ViewHolder.
            viewHolder = convertView.tag as ViewHolder
        }

        // The destructuring is positional, taking the second, fourth and fifth components, so
        // reordering Country's properties changes what each row shows.
        val (_, flag, _, code, name) = countries[position]

        viewHolder.countryFlag.loadImageWithDrawables(flag)
        viewHolder.countryName.text = name
        viewHolder.countryCode.text = code

        return countryView
    }

}
