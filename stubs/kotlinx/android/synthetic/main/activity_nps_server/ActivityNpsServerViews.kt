/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout activity_nps_server
 * (compiler-plugin output; the plugin is gone from Kotlin 2). One property per view the screen uses.
 */
package kotlinx.android.synthetic.main.activity_nps_server

import android.app.Activity
import cn.galnefen.redmeeting.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

inline val Activity.npsRecyclerView: SwipeRecyclerView
    get() = findViewById(R.id.npsRecyclerView)
