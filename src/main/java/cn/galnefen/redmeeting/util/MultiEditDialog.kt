/*
 * A dialog that builds a vertical stack of single-line text fields from hint strings and, when a
 * button is tapped, gathers their text with spaces removed and passes it to a caller's callback
 * before closing. The constructor loads the layout, so that title, button and field setup can find
 * their views afterwards. listEditText registers each field in editTextList, and that order
 * becomes the order of the collected strings. show runs the configuring lambda first and only then
 * displays the dialog. dismiss empties both lists, so a callback that keeps the received list must
 * copy it.
 */
package cn.galnefen.redmeeting.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import cn.galnefen.redmeeting.R
import cn.obvolor.log.CustomLog

/**
 * 多个EditText Dialog
 */
class MultiEditDialog(private val windowContext: Context) : Dialog(windowContext) {

    private val TAG = MultiEditDialog::class.java.simpleName
    private val inputResults: ArrayList<String> = ArrayList()
    private val editTextList: ArrayList<EditText> = ArrayList()

    init {
        // Centres the window and makes its background transparent so only the layout's own drawing
        // is visible.
        window!!.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Touches outside do not close the dialog; only the buttons or the back key can.
        this.setCanceledOnTouchOutside(false)
        // Must run before title, positiveButton or listEditText, because those look up views in
        // this layout and would get null otherwise.
        setContentView(R.layout.multi_edit_dialog)
    }

    fun title(@StringRes res: Int): MultiEditDialog {
        val view = findViewById<TextView>(R.id.title_tv)
        view.text = windowContext.resources.getString(res)
        return this
    }

    fun positiveButton(@StringRes res: Int, click: ((List<String>) -> Unit)? = null): MultiEditDialog {
        val button = findViewById<Button>(R.id.dialog_positive_btn)
        button.text = windowContext.getText(res)
        findViewById<Button>(R.id.dialog_positive_btn).setOnClickListener {
            onActionButtonClicked(click)
        }
        return this
    }

    fun negativeButton(@StringRes res: Int, click: ((List<String>) -> Unit)? = null): MultiEditDialog {
        val button = findViewById<Button>(R.id.dialog_negative_btn)
        button.text = windowContext.getText(res)
        findViewById<Button>(R.id.dialog_negative_btn).setOnClickListener {
            onActionButtonClicked(click)
        }
        return this
    }

    /**
     * Example: fields holding "a b" and "c" yield ["ab", "c"]. Only the space character is
     * removed, not tabs.
     */
    private fun onActionButtonClicked(click: ((List<String>) -> Unit)?) {
        editTextList.forEach {
            inputResults.add(it.text.toString().replace(" ", ""))
        }
        CustomLog.i(TAG, "MultiEditDialog 用户输入的信息 = $inputResults")
        // The callback receives the dialog's own list, which dismiss clears right after it
        // returns.
        click?.invoke(inputResults)
        dismiss()
    }

    fun listEditText(editList: List<String>): MultiEditDialog {

        var editParent = LinearLayout(windowContext)
        var parentParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        editParent.layoutParams = parentParams
        editParent.orientation = LinearLayout.VERTICAL

        // Dividers go only between fields: three hints give field, divider, field, divider, field.
        editList.forEachIndexed { index, s ->
            editParent.addView(getEditText(s))
            if (index != editList.size - 1) {
                editParent.addView(getDivider())
            }
        }

        // Each call appends another column to the frame, so results follow hint order across all
        // calls.
        findViewById<FrameLayout>(R.id.edit_parent_layout).addView(editParent)
        return this
    }

    private fun getDivider(): View {
        var dividerView = View(windowContext)
        var params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, windowContext.resources.getDimension(R.dimen.y1).toInt())
        dividerView.setBackgroundColor(windowContext.resources.getColor(R.color.divider_color))
        dividerView.layoutParams = params
        return dividerView
    }

    private fun getEditText(hint: String): EditText {
        val edit = EditText(windowContext)
        val editParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, windowContext.resources.getDimension(R.dimen.y72).toInt())
        editParams.setMargins(windowContext.resources.getDimension(R.dimen.x19).toInt(), 0, windowContext.resources.getDimension(R.dimen.x19).toInt(), 0)
        edit.layoutParams = editParams
        edit.hint = hint
        edit.setHintTextColor(windowContext.resources.getColor(R.color.divider_color))
        edit.setTextColor(windowContext.resources.getColor(R.color.chat_content_text))
        // getDimension yields pixels, while the textSize setter expects sp, hence the conversion.
        edit.textSize = IMCommonUtil.px2Sp(windowContext, windowContext.resources.getDimension(R.dimen.x26))
        edit.setBackgroundColor(Color.TRANSPARENT)
        edit.isSingleLine = true

        // Registration here is what makes the field's text appear in the collected results.
        editTextList.add(edit)

        return edit
    }

    /**
     * Runs the builder calls before super.show so the views are configured before the dialog
     * appears.
     */
    fun show(func: MultiEditDialog.() -> Unit): MultiEditDialog {
        func.invoke(this)
        super.show()
        return this
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss lets collected input from one use not leak into the next.
        editTextList.clear()
        inputResults.clear()
    }

////////////////////////////// 第二种写法 ////////////////////////////

    fun onOkButtonClick(res: Int, listener: ButtonClickListener): MultiEditDialog {
        val button = findViewById<Button>(R.id.dialog_positive_btn)
        button.text = windowContext.resources.getString(res)

        findViewById<Button>(R.id.dialog_positive_btn).setOnClickListener {
            editTextList.forEach {
                // Unlike onActionButtonClicked, also trims leading and trailing whitespace left
                // after removing spaces.
                inputResults.add(it.text.toString().replace(" ", "").trim())
            }
            listener.onClicked(inputResults)
            dismiss()
        }
        return this
    }

    /**
     * The cancel button only closes the dialog and reports no input.
     */
    fun onCancelButtonClick(res: Int): MultiEditDialog {
        val button = findViewById<Button>(R.id.dialog_negative_btn)
        button.text = windowContext.resources.getText(res)
        findViewById<Button>(R.id.dialog_negative_btn).setOnClickListener {
            dismiss()
        }
        return this
    }

    interface ButtonClickListener {
        fun onClicked(inputResults: ArrayList<String>)
    }


}
