/*
 * Builds one scrollable page per form section for a ViewPager. Each page holds the section's
 * questions from QuestionViewFactory.addSection and then a row of buttons. Save, and Next or
 * Submit, pass the page position and the clicked button to the SwitchTabListener; when the
 * listener is null, taps do nothing. Pages are created in instantiateItem and removed in
 * destroyItem, and because getItemPosition answers POSITION_NONE, refresh makes the pager rebuild
 * every page.
 */
package com.ralnono.eforms.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewpager.widget.PagerAdapter
import com.ralnono.eforms.R
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.QuestionCategoryInfo
import com.ralnono.eforms.view.custom.QuestionViewFactory
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The pages of the tabbed form, one per section: its questions, then Save and Next (Save and
 * Submit on the last page), which go to the host's SwitchTabListener with the page's position.
 * refresh rebuilds the pages from the model.
 */
class ViewPagerAdapter(
    private val context: Context,
    model: CheckListTabsModel,
    private val factory: QuestionViewFactory,
    private val switchTabListener: SwitchTabListener?
) : PagerAdapter() {

    /**
     * The section list is taken from the model when the adapter is made; a null list gives zero
     * pages.
     */
    private val sections: List<QuestionCategoryInfo> = model.questionCategoryInfo ?: ArrayList()

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getCount(): Int = sections.size

    override fun getPageTitle(position: Int): CharSequence = sections[position].questionCategoryName ?: ""

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * POSITION_NONE marks every existing page as gone, so after notifyDataSetChanged the pager
     * destroys all of them and instantiates them again instead of keeping old question views.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val padding = context.resources.getDimensionPixelSize(R.dimen.eforms_padding)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)
        factory.addSection(column, position)

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.setPadding(0, padding, 0, padding)
        buttons.addView(button(R.string.eforms_save) { switchTabListener?.saveData(position, it) })
        // With 3 sections, positions 0 and 1 get Next and position 2 gets Submit; a single section
        // gets only Submit.
        if (position < sections.size - 1) {
            buttons.addView(button(R.string.eforms_next) { switchTabListener?.saveDataAndNextTab(position, it) })
        } else {
            buttons.addView(button(R.string.eforms_submit) { switchTabListener?.submitData(position, it) })
        }
        column.addView(buttons)

        val page = ScrollView(context)
        page.addView(column)
        // The ScrollView is also returned as the page's key object, which isViewFromObject matches
        // by identity.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The key is the ScrollView added in instantiateItem, so this cast holds.
        container.removeView(item as View)
    }

    private fun button(text: Int, action: (Button) -> Unit): Button {
        val button = Button(context)
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        val params = LinearLayout.LayoutParams(0, context.resources.getDimensionPixelSize(R.dimen.eforms_button_height), 1f)
        params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.eforms_small_padding)
        button.layoutParams = params
        button.setText(text)
        button.typeface = FormStyle.medium()
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.eforms_text_size))
        // The button is passed on so the listener gets the exact view that was tapped.
        button.setOnClickListener { action(button) }
        return button
    }
}
