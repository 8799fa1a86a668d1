/*
 * Provides the market's data layer to the dependency graph: a Room database of favourites and its
 * DAO, repositories built on MarketApi, a BitmapLoader over the app's ContentResolver, and the
 * CartManager. The chain runs from the database to FavoriteDao to FavoritesRepository. No binding
 * carries a scope annotation, so Dagger calls each method again whenever its type is requested.
 */
package com.valmebex.mobile.di.providers

import android.content.Context
import androidx.room.Room
import com.valmebex.mobile.bitmap.BitmapLoader
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.network.FavoritesRepository
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.market.database.FavoritesDatabase
import com.valmebex.mobile.market.database.dao.FavoriteDao
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class MarketModule {

    @Provides
    fun provideFavoriteDataProvider(
        api: MarketApi,
        favDao: FavoriteDao,
        marketBinder: MarketBinder,
    ) = FavoritesRepository(api, favDao, marketBinder)

    @Provides
    fun provideBitmapUtils(context: Context) = BitmapLoader(context.contentResolver)

    @Provides
    fun provideCartDataProvider(marketBinder: MarketBinder, gson: Gson) =
        CartManager(marketBinder, gson)

    @Provides
    fun provideFavoritesDao(database: FavoritesDatabase): FavoriteDao {
        return database.getFavoriteDao()
    }

    /**
     * Builds the Room database stored under the file name fav_products.db. Every FavoriteDao
     * handed out comes from an instance returned here.
     */
    @Provides
    fun provideDatabase(context: Context): FavoritesDatabase {
        return Room.databaseBuilder(
            context,
            FavoritesDatabase::class.java,
            "fav_products.db",
        )
            .build()
    }

    @Provides
    fun provideMarketDataProvider(api: MarketApi) = CategoryRepository(api)
}
