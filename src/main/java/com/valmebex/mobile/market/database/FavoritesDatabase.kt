/*
 * Room database that hands out the favorite-product DAO through getFavoriteDao.
 */
package com.valmebex.mobile.market.database

import androidx.room.RoomDatabase
import com.valmebex.mobile.market.database.dao.FavoriteDao

abstract class FavoritesDatabase : RoomDatabase() {

    abstract fun getFavoriteDao(): FavoriteDao

}
