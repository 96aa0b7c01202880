/*
 * Base fragment that hands view creation to createView. Once the view exists, it calls initData
 * and then setListener in that order, so listeners can use data prepared in the first step.
 */
package cn.galnefen.redmeeting.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment 基类：子类在 createView 中创建视图，视图创建后依次调用 initData 和 setListener
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a view is created, including when the view is rebuilt, so both steps
        // repeat.
        initData()
        setListener()
    }

    /**
     * 创建 Fragment 的视图
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 设置监听
     */
    abstract fun setListener()
}
