/*
 * Declares storage operations for favorite products as RxJava streams: getAll emits the stored
 * list, and each write returns a Completable that ends when it is done.
 */
package com.valmebex.mobile.market.database.dao

import com.valmebex.mobile.market.model.FavProduct
import io.reactivex.Completable
import io.reactivex.Observable

interface FavoriteDao {

    fun getAll(): Observable<List<FavProduct>>

    fun insertAll(products: List<FavProduct>): Completable

    fun insert(favProduct: FavProduct): Completable

    fun delete(favProduct: FavProduct): Completable

    fun deleteAll(): Completable

}
