package com.valmebex.mobile.market.database.dao

import com.valmebex.mobile.market.model.FavProduct
import e.a.b_2
import e.a.l

/**
 * Each write returns a deferred operation, so nothing is written until the caller subscribes.
 */
interface FavoriteDao {

    fun getAll(): l<List<FavProduct>>

    fun insertAll(products: List<FavProduct>): b_2

    fun insert(favProduct: FavProduct): b_2

    fun delete(favProduct: FavProduct): b_2

    fun deleteAll(): b_2

}
