/*
 * A search bar view that inflates its layout, applies styled attributes and publishes back taps,
 * keyboard searches and search-button taps as SearchBarUIAction events on searchAction, each
 * carrying the current input text. Child views are looked up lazily, so they resolve only after
 * onInflateLayout has run at the start of init. A built-in text watcher shows or hides the delete
 * button, and bind can add a callback for typing and keyboard searches.
 */
package com.cyvilor.lexiang.widget.serach

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyvilor.lexiang.R
import io.reactivex.subjects.PublishSubject

open class UISearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, which works only once onInflateLayout has added the layout to this
     * view.
     */
    private val edInput by lazy { findViewById<AppCompatEditText>(R.id.etInput) }
    val ibDelete by lazy { findViewById<AppCompatImageButton>(R.id.ibDelete) }
    val tvSearch by lazy { findViewById<TextView>(R.id.tvSearch) }
    val ivBack by lazy { findViewById<AppCompatImageView>(R.id.ivBack) }
    private var onEditTextSearchListener: ((Boolean) -> Unit)? = null
    /**
     * A PublishSubject, so subscribers receive only actions emitted after they subscribe; nothing
     * is replayed.
     */
    val searchAction = PublishSubject.create<SearchBarUIAction>()

    init {
        // Runs from the base constructor before any subclass property initializers, so an override
        // can rely only on the inherited context.
        onInflateLayout()

        val array = resources.obtainAttributes(
            attrs,
            com.triumen.libui.R.styleable.UISearchBar
        )

        // Attributes are read by position in the styleable array. The three flags default to true
        // and the color defaults to ui_undefined_999999 when absent.
        val search = array.getBoolean(3, true)
        val backSearch = array.getBoolean(0, true)
        val fakeBold = array.getBoolean(1, true)
        val color = array.getColor(2, ContextCompat.getColor(context, R.color.ui_undefined_999999))
        array.recycle()

        if (!search){
            tvSearch.visibility = View.GONE
        }else{
            tvSearch.visibility = View.VISIBLE
        }
        if (!backSearch){
            ivBack.visibility = View.GONE
        }else{
            ivBack.visibility = View.VISIBLE
        }
        ivBack.setOnClickListener {
            searchAction.onNext(SearchBarUIAction(edInput.text.toString(), SearchBarUIAction.ActionType.BLACK))
        }

        edInput.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the editor's default handling. The cursor moves to the end before
                // KEYBOARD_SEARCH is emitted.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    onEditTextSearchListener?.invoke(true)
                    edInput.text?.let { edInput.setSelection(it.length) }
                    searchAction.onNext(SearchBarUIAction(edInput.text.toString(), SearchBarUIAction.ActionType.KEYBOARD_SEARCH))
                    return true
                }
                return false
            }

        })

        tvSearch.setOnClickListener {

            searchAction.onNext(SearchBarUIAction(edInput.text.toString(), SearchBarUIAction.ActionType.BUTTON_SEARCH))
        }

        tvSearch.paint.isFakeBoldText = fakeBold
        tvSearch.setTextColor(color)
        isFocusable = true
        isFocusableInTouchMode = true

        // 添加监听 edInput 的属性
        edInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    ibDelete.visibility = View.VISIBLE
                } else {
                    ibDelete.visibility = View.GONE
                }

            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Starts INVISIBLE, which keeps its space, until the first text change sets it to VISIBLE
        // or GONE.
        ibDelete.visibility = View.INVISIBLE

        ibDelete.setOnClickListener {
            // Clearing the text fires the watchers, which hide this button and, after bind, call
            // the callback with false.
            edInput.setText("")
            edInput.clearFocus()
        }
    }

    open fun onInflateLayout(){
        LayoutInflater.from(context).inflate(R.layout.ui_layout_search_bar, this, true)
    }

    /**
     * Adds another watcher alongside the one from init, and each call adds one more. Each watcher
     * keeps calling the callback it captured, while the keyboard search calls only the last one
     * stored. With isAutoCallBind false, only keyboard searches invoke it, with true.
     */
    fun bind(isAutoCallBind: Boolean = true,onEditTextSearchListener: (Boolean) -> Unit) {

        this.onEditTextSearchListener = onEditTextSearchListener

        edInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    ibDelete.visibility = View.VISIBLE
                } else {
                    ibDelete.visibility = View.GONE
                }
                if (isAutoCallBind) {
                    onEditTextSearchListener(false)
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    val inputText
        get() = edInput.text.toString()

    fun setInputText(keyword: String) {
        edInput.setText(keyword)
    }

    fun setInputHint(hintText: String, hintSize: Float) {
        val spannableString = SpannableString(hintText)
        // With dip false the size is in pixels, and the float is truncated, so 14.8 becomes 14 px.
        val absoluteSizeSpan = AbsoluteSizeSpan(hintSize.toInt(), false)
        spannableString.setSpan(absoluteSizeSpan,
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        edInput.hint = SpannedString(spannableString)
    }

    fun setInputHintTextColor(hintTextColor: Int) {
        edInput.setHintTextColor(hintTextColor)
    }

    /**
     * 外部设置取消按钮的点击事件
     */
    fun setOnCancelListener(onClickListener: OnClickListener) {
        // Replaces the listener set in init, so tapping tvSearch no longer emits BUTTON_SEARCH.
        tvSearch.setOnClickListener(onClickListener)
    }
}
