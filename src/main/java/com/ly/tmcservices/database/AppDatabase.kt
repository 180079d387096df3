/*
 * Defines the Room database over four entity tables and hands out one DAO per table, all from a
 * single lazily built process-wide instance. getDatabase uses double-checked locking on the
 * volatile INSTANCE, so concurrent first calls build only one database. The schema is version 2
 * with export off. Because of the destructive fallback, a version change without a migration drops
 * and recreates the tables, losing their rows.
 */
package com.ly.tmcservices.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ly.tmcservices.database.other.LoginStatusDao
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenDao
import com.ly.tmcservices.database.other.TokenEntity
import com.ly.tmcservices.database.user.DbUserDao
import com.ly.tmcservices.database.user.DbUserEntity
import com.ly.tmcservices.database.user.ProduceDao
import com.ly.tmcservices.database.user.ProductEntity

/**
 * 公司数据库：注意 需要在Application，调对应的创建方法！！！！！！！
 * allowMainThreadQueries 是否允许在主线程中查询，默认是false，为false时Room仅仅允许在后台线程中操作数据库，否则报异常
 */
@Database(
    entities = [
        DbUserEntity::class,
        LoginStatusEntity::class,
        TokenEntity::class,
        ProductEntity::class
    ],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): DbUserDao

    abstract fun loginStatusDao(): LoginStatusDao

    abstract fun tokenDao(): TokenDao

    abstract fun produceDao(): ProduceDao

    companion object {
        private const val APP_DATA_BASE_NAME = "tmc_app.db"
        internal const val TABLE_NAME_USER = "tb_user"
        internal const val TABLE_NAME_IS_LOGGED = "tb_is_logged"
        internal const val TABLE_NAME_TOKEN = "tb_token"
        internal const val TABLE_NAME_PRODUCT_AUTHORITY = "tb_product_authority"

        /**
         * Volatile so that a thread skipping the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        internal var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Second check inside the lock: a thread that waited here returns the instance
                // built by the first thread instead of building another.
                INSTANCE?.let { return it }
                val database = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, APP_DATA_BASE_NAME
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = database
                database
            }
        }
    }

}
