/*
 * Form row combining a left label, an input field and a dividing line, configured from XML
 * attributes and exposed through accessors. Every text change in the field notifies
 * onContentedListener. setText skips empty or unchanged content, so repeated writes of the same
 * value do not fire the watchers again.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.triumen.libui.R

class UIBindInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.ui_layout_bind_info_view, this, true)

        val tvLeftText = findViewById<TextView>(R.id.tvLeftText)

        val etInput = findViewById<EditText>(R.id.etInput)
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on each change, including setText from the attribute loop below, while the
                // listener is still unset.
                onContentedListener?.onContentChanged()
            }
        })

        // attributes can only be read when the view is inflated from XML
        val arr = attrs?.run { context.resources.obtainAttributes(this, R.styleable.UIBindInfoView) }

        // Only attributes actually present in XML are visited, so the inflated layout's own values
        // stay for the rest.
        arr?.apply {
            val count = indexCount
            for (i in 0 until count) {
                val attr = getIndex(i)

                if (attr == R.styleable.UIBindInfoView_ui_bind_input_hint) {
                    etInput.hint = getString(attr)
                } else if (attr == R.styleable.UIBindInfoView_ui_bind_left_text) {
                    tvLeftText.text = getString(attr)
                } else if (attr == R.styleable.UIBindInfoView_ui_bind_left_text_color) {
                    tvLeftText.setTextColor(getColor(attr, Color.BLACK))
                } else if (attr == R.styleable.UIBindInfoView_ui_bind_right_text_color) {
                    etInput.setTextColor(getColor(attr, Color.BLACK))
                } else if (attr == R.styleable.UIBindInfoView_ui_bind_right_text) {
                    etInput.setText(getString(attr))
                } else if (attr == R.styleable.UIBindInfoView_ui_bind_able_edit) {
                    ableEdit(getBoolean(attr, true))
                } else if (attr == R.styleable.UIBindInfoView_ui_bind_line_visibility) {
                    val lineVisible = getBoolean(attr, true)
                    val view = findViewById<View>(R.id.dividingLine)
                    if (lineVisible) {
                        view.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE hides the line but keeps its space, so the row height does not
                        // change.
                        view.visibility = View.INVISIBLE
                    }
                }
            }

            recycle()

        }
    }

    fun getLeftTextView() : TextView = findViewById<TextView>(R.id.tvLeftText)

    /**
     * The field stays clickable with no cursor or selection either way; only focusability follows
     * the flag, so false gives a read-only display that still takes clicks.
     */
    fun ableEdit(ableEdit:Boolean){
        //可点击
        val etInput = findViewById<EditText>(R.id.etInput)
        etInput.isClickable = true
        //是否可编辑
        etInput.isFocusable = ableEdit
        //隐藏光标
        etInput.isCursorVisible = false
        //不可长按选中
        etInput.setTextIsSelectable(false)
    }

    var onContentedListener : onContentChangedListener? = null

    fun getInputView():EditText = findViewById<EditText>(R.id.etInput)

    fun getDividingLine():View=findViewById(R.id.dividingLine)

    /**
     * Returns the field text with surrounding whitespace trimmed, or an empty string when only
     * whitespace remains.
     */
    val inputText:String get() {
        val text=getInputView().text.toString()
        val temp=text.trim()
        return if (TextUtils.isEmpty(temp)) "" else temp
    }

    fun setText(content:String){
        val etInput = findViewById<EditText>(R.id.etInput)
        // Empty content is ignored, so this method cannot clear the field; identical content is
        // skipped so the text watchers do not fire again.
        if (content.isEmpty())
            return
        if (content.isNotEmpty() && content==etInput.text.toString())
            return
        etInput.setText(content)
    }


    /**
     * Unlike inputText, returns the raw text without trimming.
     */
    fun getRightText():String= getInputView().text.toString()


    /**
     * Called by the watcher added in init on every change to the input text.
     */
    interface onContentChangedListener{
        fun onContentChanged()
    }

}
