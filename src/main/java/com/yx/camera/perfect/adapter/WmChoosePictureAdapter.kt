/*
 * Chosen cells are kept as positions in one set; the setters only change that set, and convert
 * reads it each time a cell is bound.
 */
package com.yx.camera.perfect.adapter

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.camera.perfect.R
import com.yx.camera.perfect.bean.WmChoosePicBean

/**
 * The chooser's grid: each cell shows its picture, and the mark when its position is chosen.
 */
class WmChoosePictureAdapter(activity: Activity, list: MutableList<WmChoosePicBean>, type: Int) :
    BaseQuickAdapter<WmChoosePicBean, BaseViewHolder>(R.layout.item_choose_picture, list) {
    private val chosenPositions = mutableSetOf<Int>()

    init {
        addChildClickViewIds(R.id.iv_pic)
    }

    override fun convert(holder: BaseViewHolder, item: WmChoosePicBean) {
        holder.getView<ImageView>(R.id.iv_pic).setImageBitmap(BitmapFactory.decodeFile(item.url))
        // Hidden unless this position is chosen: with {2}, cell 2 shows the mark and cell 0 does
        // not.
        holder.setGone(R.id.iv_choose, holder.layoutPosition !in chosenPositions)
    }

    fun deleteAllChoosePicture() {
        chosenPositions.clear()
    }

    fun setChooseOnePicture(position: Int, isChoose: Boolean) {
        // Clearing first leaves at most one position; choosing 2 after 0 leaves just {2}.
        chosenPositions.clear()
        setChooseTwoPicture(position, isChoose)
    }

    fun setChooseTwoPicture(position: Int, isChoose: Boolean) {
        // Adding a position already in the set, or removing one not in it, changes nothing.
        if (isChoose) chosenPositions.add(position) else chosenPositions.remove(position)
    }

    fun deleteChooseTwoPicture(position: Int) {
        setChooseTwoPicture(position, false)
    }
}
