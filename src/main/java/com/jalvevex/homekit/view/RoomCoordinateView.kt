/*
 * Draws a floor-plan picture with room rectangles on top and lets the user pick one room and then
 * move or resize it. Room positions arrive as fractions of the view size in each room's typeList
 * (x, y, width, height) and are turned into pixel rectangles; getList turns the edited rectangle
 * back into fractions. setFloor clears the cached picture and rectangles, and onMeasure rebuilds
 * them before onDraw reads them. In the show state a tap selects a room and switches to the change
 * state, where drags on corners, edges or the inside reshape that one rectangle.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.utils.Utils
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class RoomCoordinateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Height given to the placeholder image when the floor's file cannot be decoded into a bitmap.
     */
    private val mDefaultImageHeight = Utils.dp2pxF(context, 173)
    private val mDefaultImageColor = Color.parseColor("#550000FF")    // 蓝色
    private val mRoomColor = Color.parseColor("#55FF0000")// 红色
    private val mStrokeColor = Color.BLACK   // 黑色
    private val mStrokeWidth = Utils.dp2pxF(context, 1)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mDownX = -1f
    private var mDownY = -1f
    /**
     * Pixel tolerance used both as the tap slop and as the grab distance around corners and edges.
     */
    private val mTouchOffset = Utils.dp2px(10)

    /**
     * Set on ACTION_DOWN in the change state to one of the COORNER_*, WIDTH_*, HEIGHT_* or OFFSET
     * codes, and read by offsetRect on each move.
     */
    private var mCurrentType = -1
    private var mCurrentState = STATE_SHOW   // 初始为显示状态
    private var mFloor: Floor? = null
    private var mCurrentRoom: Room? = null
    private var mImage: Image? = null
    private var mRoomRectList: List<RectF>? = null
    private var mCurrentRoomRect: RectF? = null
    private var mEnterChangeStateListener : (() -> Unit)? = null

    /**
     * Dropping the cached image and rectangles makes the next onMeasure decode the new floor's
     * file and map its rooms again.
     */
    fun setFloor(floor: Floor) {
        mImage = null
        mRoomRectList = null
        mFloor = floor
        mCurrentState = STATE_SHOW
        requestLayout()
    }

    /**
     * Uses the current view width and height, so it gives a correct rectangle only after layout;
     * it also fires the change-state listener on every call, taps included.
     */
    fun setCurrentRoom(room: Room) {
        mCurrentRoom = room
        mCurrentRoomRect = room.toRect()
        mCurrentState = STATE_CHANGE
        invalidate()
        mEnterChangeStateListener?.invoke()
    }

    /**
     * With a 1000x500 view and typeList [0.1, 0.2, 0.3, 0.4] this gives RectF(100, 100, 400, 300).
     */
    private fun Room.toRect(): RectF {
        return RectF(
            typeList[0].toFloat() * width,
            typeList[1].toFloat() * height,
            (typeList[0].toFloat() + typeList[2].toFloat()) * width,
            (typeList[1].toFloat() + typeList[3].toFloat()) * height
        )
    }

    /**
     * The height spec is ignored: the height follows the image's aspect ratio at full width, or is
     * 0 when no floor is set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        mFloor?.also {
            if (mImage == null) {
                val rectHeight = width.toFloat()
                val bitmap = BitmapFactory.decodeFile(it.localFilePath)
                // The local named rectHeight holds the view width; a 800x600 bitmap in a
                // 1080-px-wide view gives 1080 / 800 * 600 = 810.
                val imageHeight = bitmap?.run { rectHeight / this.width * this.height } ?: mDefaultImageHeight
                val rect = RectF(0f, 0f, rectHeight, imageHeight)
                mImage = Image(bitmap, rect)
            }
            // The rounded image height is the height that room fractions are scaled by below.
            height = mImage!!.rect.height().roundToInt()
            // Rooms are mapped in roomList order, so an index into this list is also an index into
            // roomList.
            if (mRoomRectList == null) {
                mRoomRectList = it.roomList.map { r ->
                    RectF(
                        r.typeList[0].toFloat() * width,
                        r.typeList[1].toFloat() * height,
                        (r.typeList[0].toFloat() + r.typeList[2].toFloat()) * width,
                        (r.typeList[1].toFloat() + r.typeList[3].toFloat()) * height
                    )
                }
            }
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Relies on onMeasure having filled mImage and mRoomRectList whenever mFloor is set.
     */
    override fun onDraw(canvas: Canvas) {
        mFloor?.also {
            if (mImage!!.bitmap != null) {
                canvas.drawBitmap(mImage!!.bitmap!!, null, mImage!!.rect, mBitmapPaint)
            } else {
                mPaint.apply {
                    color = mDefaultImageColor
                    style = Paint.Style.FILL
                }
                canvas.drawRect(mImage!!.rect, mPaint)
            }

            // Show state fills every room in translucent red; change state only outlines the
            // selected room in black.
            when (mCurrentState) {
                STATE_SHOW -> {  // 点击房间的状态
                    mPaint.apply {
                        color = mRoomColor
                        style = Paint.Style.FILL
                    }

                    mRoomRectList!!.also { list ->
                        list.forEach { rect -> canvas.drawRect(rect, mPaint) }
                    }
                }
                STATE_CHANGE -> {// 修改房间的状态
                    mPaint.apply {
                        color = mStrokeColor
                        style = Paint.Style.STROKE
                        strokeWidth = mStrokeWidth
                    }

                    mCurrentRoomRect!!.also { rect -> canvas.drawRect(rect, mPaint) }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mFloor ?: return false
        // Clamping to the view bounds keeps drags from pushing rectangle edges outside the view.
        val x = event.x.coerceIn(0f, width.toFloat())
        val y = event.y.coerceIn(0f, height.toFloat())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = x
                mDownY = y

                // Returning false from ACTION_DOWN means the rest of this gesture is not delivered
                // to the view.
                if (mCurrentState == STATE_CHANGE && decideType(x, y)) {
                    return false // 在矩形外面，不处理
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mCurrentState == STATE_CHANGE) {
                    if (offsetRect(x, y)) return false    // 未知的操作类型，不处理
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                // A tap counts only if the finger lifts within mTouchOffset of the down point on
                // both axes; if rooms overlap, the first one in the list wins.
                if (mCurrentState == STATE_SHOW && abs(mDownX - x) < mTouchOffset && abs(mDownY - y) < mTouchOffset) {
                    val index = mRoomRectList!!.indexOfFirst { it.contains(x, y) }
                    if (index == -1) return false   // 没有这个房间
                    mFloor?.let {
                        setCurrentRoom(it.roomList[index])
                        return true // 点击矩形，拦截
                    }
                }
            }
        }

        return true    // 拦截其余的事件
    }

    /**
     * Checks run in order, so a press near a corner picks the corner even though it is also near
     * two edges, and edge bands win over the inside; returns true when the press is outside all
     * zones, leaving mCurrentType unchanged.
     */
    private fun decideType(x: Float, y: Float): Boolean {
        val p = Pair(x, y)
        mCurrentType = with(mCurrentRoomRect!!) {
            when {
                p.distance(leftTop) < mTouchOffset -> COORNER_LT
                p.distance(leftBottom) < mTouchOffset -> COORNER_LB
                p.distance(rightTop) < mTouchOffset -> COORNER_RT
                p.distance(rightBottom) < mTouchOffset -> COORNER_RB
                x.distance(left) < mTouchOffset && y in top..bottom -> WIDTH_SUB
                x.distance(right) < mTouchOffset && y in top..bottom -> WIDTH_ADD
                y.distance(top) < mTouchOffset && x in left..right -> HEIGHT_SUB
                y.distance(bottom) < mTouchOffset && x in left..right -> HEIGHT_ADD
                contains(x, y) -> OFFSET
                else -> return true
            }
        }

        return false
    }

    /**
     * Each edge is clamped against the opposite edge, so the rectangle can shrink to zero width or
     * height but never turns inside out; returns true only for an unknown type.
     */
    private fun offsetRect(x: Float, y: Float): Boolean {
        mCurrentRoomRect!!.run {
            when (mCurrentType) {
                COORNER_LT -> {
                    left = x.coerceAtMost(right)
                    top = y.coerceAtMost(bottom)
                }
                COORNER_LB -> {
                    left = x.coerceAtMost(right)
                    bottom = y.coerceAtLeast(top)
                }
                COORNER_RT -> {
                    right = x.coerceAtLeast(left)
                    top = y.coerceAtMost(bottom)
                }
                COORNER_RB -> {
                    right = x.coerceAtLeast(left)
                    bottom = y.coerceAtLeast(top)
                }
                WIDTH_SUB -> left = x.coerceAtMost(right)
                WIDTH_ADD -> right = x.coerceAtLeast(left)
                HEIGHT_SUB -> top = y.coerceAtMost(bottom)
                HEIGHT_ADD -> bottom = y.coerceAtLeast(top)
                OFFSET -> {
                    // The move is the step since the last event, and the stored point is updated
                    // so the next move is incremental too.
                    val offsetX = x - mDownX
                    val offsetY = y - mDownY
                    mDownX = x
                    mDownY = y
                    // The step is cut so the rectangle stays inside the view: with right at 950 in
                    // a 1000-px view, a step of 80 becomes 50.
                    offset(
                        if (offsetX > 0) offsetX.coerceAtMost(this@RoomCoordinateView.width - right)
                        else offsetX.coerceAtLeast(-left),
                        if (offsetY > 0) offsetY.coerceAtMost(this@RoomCoordinateView.height - bottom)
                        else offsetY.coerceAtLeast(-top)
                    )
                }
                else -> return true
            }
        }

        return false
    }

    private val RectF.leftTop get() = Pair(left, top)

    private val RectF.leftBottom get() = Pair(left, bottom)

    private val RectF.rightTop get() = Pair(right, top)

    private val RectF.rightBottom get() = Pair(right, bottom)

    /**
     * Straight-line distance between two points.
     */
    private fun Pair<Float, Float>.distance(other: Pair<Float, Float>): Float {
        return sqrt((other.first - first).pow(2) + (other.second - second).pow(2))
    }

    /**
     * Distance along one axis, the absolute difference.
     */
    private fun Float.distance(other: Float): Float {
        return abs(this - other)
    }

    fun isShowState(): Boolean {
        return mCurrentState == STATE_SHOW
    }

    fun isChangeState(): Boolean {
        return mCurrentState == STATE_CHANGE
    }

    fun getRoom(): Room {
        // Throws if no room has been selected yet.
        return mCurrentRoom!!
    }

    /**
     * Reverses toRect: inside run, width and height are the view's size and width() and height()
     * belong to the rectangle, so RectF(100, 100, 400, 300) in a 1000x500 view gives "0.100",
     * "0.200", "0.300", "0.400".
     */
    fun getList(): List<String> {
        return mCurrentRoomRect!!.run {
            listOf(
                (left / width).format(),    // x
                (top / height).format(),    // y
                (width() / width).format(), // width
                (height() / height).format()    // height
            )
        }
    }

    /**
     * String.format uses the default locale, so the decimal separator follows the device settings.
     */
    private fun Float.format(): String = String.format("%.3f", this)

    companion object {
        // The state and type codes only need to be different from one another.
        private const val STATE_SHOW = 123
        private const val STATE_CHANGE = 124

        private const val COORNER_LT = 323
        private const val COORNER_LB = 324
        private const val COORNER_RT = 325
        private const val COORNER_RB = 326
        private const val WIDTH_SUB = 327
        private const val WIDTH_ADD = 328
        private const val HEIGHT_SUB = 329
        private const val HEIGHT_ADD = 330
        private const val OFFSET = 331
    }
    /**
     * bitmap is null when decoding failed; rect is where the image, or its placeholder, is drawn.
     */
    private data class Image(val bitmap: Bitmap?, val rect: RectF)

    fun setEnterChangeStateListener(listener : () -> Unit) {
        mEnterChangeStateListener = listener
    }
}
