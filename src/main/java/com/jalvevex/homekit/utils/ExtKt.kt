/*
 * Collects top-level helpers used across the app: turning a content or file Uri into a filesystem
 * path, adjusting view padding, margins, size and visibility, and reading nullable Bundle and
 * Intent values with defaults. It also holds small string, list and number conversions,
 * RecyclerView and Banner adapter helpers, JSON conversion through the shared Gson instance, a
 * reflective deep copy for data classes, and opening a file through a FileProvider.
 * getFileAbsolutePath is the entry point that fans out to the private Uri helpers below it. It
 * picks a branch by API level, document authority and Uri scheme. Apart from the click time
 * captured by setOnSingleClickListener, the functions keep no state.
 */
package com.jalvevex.homekit.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileUtils
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.net.NetworkService
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * 通过Uri获取真实的绝对路径
 */
fun getFileAbsolutePath(context: Context?, imageUri: Uri?): String? {
    // A null context or Uri returns null before any resolver is touched.
    if (context == null || imageUri == null) {
        return null
    }
    // Storage-access-framework document Uris are decoded only below Android 10. On Q and later
    // this block is skipped and uriToFileApiQ handles every Uri.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(context, imageUri)) {
        if (isExternalStorageDocument(imageUri)) {
            val docId = DocumentsContract.getDocumentId(imageUri)
            // Document ids have the form "type:path", so "primary:DCIM/a.jpg" gives type "primary"
            // and the relative path "DCIM/a.jpg", which is joined to the external storage root.
            // Other volumes fall through to the scheme checks below.
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
        } else if (isDownloadsDocument(imageUri)) {
            // A non-numeric downloads id gives null here, and the Uri then falls through to the
            // scheme checks after this block.
            val id = DocumentsContract.getDocumentId(imageUri).toLongOrNull()
            if (id != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id
                )
                return getDataColumn(context, contentUri, null, null)
            }
        } else if (isMediaDocument(imageUri)) {
            val docId = DocumentsContract.getDocumentId(imageUri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            // Media document ids look like "image:42". The prefix picks the MediaStore collection,
            // and the number becomes the _id selection argument.
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            return getDataColumn(context, contentUri!!, selection, selectionArgs)
        }
    }
    // From Android 10 on, a file Uri yields its own path and a content Uri yields the path of a
    // copy in the app's external cache.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return uriToFileApiQ(context, imageUri)
    } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
        // For this authority the last path segment is returned as the result without querying the
        // provider.
        if (isGooglePhotosUri(imageUri)) {
            return imageUri.lastPathSegment
        }
        return getDataColumn(context, imageUri, null, null)
    } else if ("file".equals(imageUri.scheme, ignoreCase = true)) {
        // A file Uri already carries its path.
        return imageUri.path
    }
    return null
}

/**
 * Queries the Uri for the MediaStore DATA column alone and returns its value from the first row.
 * It returns null when the query gives no cursor or no rows, and the finally block closes the
 * cursor whether the read succeeds or throws.
 */
private fun getDataColumn(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null
    val column = MediaStore.Images.Media.DATA
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            // If the provider does not expose the column, this throws, and the exception reaches
            // the caller after the cursor is closed.
            val index = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(index)
        }
    } finally {
        cursor?.close()
    }
    return null
}

/**
 * Each of these authority checks compares against a fixed provider authority and is false for a
 * Uri with no authority.
 */
private fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

private fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

private fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

private fun isGooglePhotosUri(uri: Uri): Boolean {
    return "com.google.android.apps.photos.content" == uri.authority
}

/**
 * Android 10 以上适配
 */
@SuppressLint("Range", "Recycle")
private fun uriToFileApiQ(context: Context, uri: Uri): String? {
    // Any scheme other than file or content, a query with no rows, or an IOException during the
    // copy leaves file null, so the result is null.
    var file: File? = null
    //android10以上转换
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        file = File(uri.path!!)
    } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        //把文件复制到沙盒目录
        val contentResolver = context.contentResolver
        // A null cursor ends the conversion with null.
        val cursor = contentResolver.query(uri, null, null, null, null) ?: return null
        cursor.use {
        if (cursor.moveToFirst()) {
            // File(it).name keeps only the last path component of the display name, so the copy is
            // written directly inside the cache directory.
            val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))?.let { File(it).name }
            try {
                val `is` = contentResolver.openInputStream(uri)
                // The name is a number from 1000 to 2000 placed before the display name. For
                // example, a random value of 0.25 gives 1.25 × 1000 = 1250 and "1250photo.jpg". A
                // name equal to an earlier copy's overwrites that file.
                val cache = File(context.externalCacheDir!!.absolutePath, (Math.random() + 1).times(1000).roundToInt().toString() + displayName)
                val fos = FileOutputStream(cache)
                // Both streams are closed by use. android.os.FileUtils.copy exists from API 29 on,
                // which matches the Q-only caller.
                fos.use { `is`!!.use { input -> FileUtils.copy(input, it) } }
                file = cache
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        }
    }
    return file?.absolutePath
}
/**
 * 沉浸式
 */
fun View.setPaddingStatusBar(activity: Activity? = null) {
    // The status bar height comes from the given activity, or else from the view's context when
    // that is an Activity; otherwise nothing changes. Padding is added, not set: with 10px top
    // padding and a 24px bar, the first call gives 34 and a second call gives 58.
    val statusBarSize: Int = if (activity != null) {
        ScreenUtils.getStatusBarSize(activity)
    } else {
        if (this.context is Activity) {
            ScreenUtils.getStatusBarSize(this.context as Activity)
        } else return
    }
    setPaddingRelative(
        this.paddingStart,
        this.paddingTop + statusBarSize,
        this.paddingEnd,
        this.paddingBottom
    )
}

/**
 * 沉浸式
 */
fun View.setMarginStatusBar(activity: Activity? = null) {
    // Adds the height to the current top margin, and only when the params are MarginLayoutParams.
    // Assigning layoutParams back requests a new layout.
    val statusBarSize: Int = if (activity != null) {
        ScreenUtils.getStatusBarSize(activity)
    } else {
        if (this.context is Activity) {
            ScreenUtils.getStatusBarSize(this.context as Activity)
        } else return
    }
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin += statusBarSize
        this.layoutParams = layoutParams
    }

}

/**
 * Replaces the view's height with the status bar height, and needs layout params that are already
 * set.
 */
fun View.setStatusBarHeight(activity: Activity? = null) {
    val statusBarSize: Int = if (activity != null) {
        ScreenUtils.getStatusBarSize(activity)
    } else {
        if (this.context is Activity) {
            ScreenUtils.getStatusBarSize(this.context as Activity)
        } else return
    }
    val layoutParams = this.layoutParams
    layoutParams.height = statusBarSize
    this.layoutParams = layoutParams
}

/**
 * 设置宽度
 */
fun View.setWidth(width: Int) {
    // Writing the params back through the setter is what requests a new layout.
    val layoutParams = this.layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

/**
 * 设置宽度
 */
fun View.setWidthDimension(@DimenRes dimenId: Int) {
    // Utils converts the dimension resource to pixels before it is applied.
    this.setWidth(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置高度
 */
fun View.setHeight(height: Int) {
    val layoutParams = this.layoutParams
    layoutParams.height = height
    this.layoutParams = layoutParams
}

/**
 * 设置高度
 */
fun View.setHeightDimension(@DimenRes dimenId: Int) {
    this.setHeight(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置边距
 */
fun View.setMargin(margin: Int) {
    // These margin setters change the params in place without assigning them back, so no layout is
    // requested here. Views whose params are not MarginLayoutParams are left unchanged.
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.setMargins(margin, margin, margin, margin)
    }
}

/**
 * 设置边距
 */
fun View.setMarginDimen(@DimenRes dimenId: Int) {
    this.setMargin(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置 start 边距
 */
fun View.setMarginStart(margin: Int) {
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = margin
    }
}

/**
 * 设置 start 边距
 */
fun View.setMarginStartDimen(@DimenRes dimenId: Int) {
    this.setMarginStart(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置 end 边距
 */
fun View.setMarginEnd(margin: Int) {
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginEnd = margin
    }
}

/**
 * 设置 end 边距
 */
fun View.setMarginEndDimen(@DimenRes dimenId: Int) {
    this.setMarginEnd(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置 top 边距
 */
fun View.setMarginTop(margin: Int) {
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = margin
    }
}

/**
 * 设置 top 边距
 */
fun View.setMarginTopDimen(@DimenRes dimenId: Int) {
    this.setMarginTop(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置 bottom 边距
 */
fun View.setMarginBottom(margin: Int) {
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.bottomMargin = margin
    }
}

/**
 * 设置 bottom 边距
 */
fun View.setMarginBottomDimen(@DimenRes dimenId: Int) {
    this.setMarginBottom(Utils.getDimensionPixelSizeFromResources(dimenId))
}

/**
 * 设置可见性
 */
fun View.setVisible(visible: Boolean) {
    // INVISIBLE keeps the view's space in the layout, while setGone uses GONE, which removes that
    // space.
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * 设置是否消失
 */
fun View.setGone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}

fun TextView.setUnderLine(charSequence: CharSequence? = null) {
    // With no argument the view's current text is reused. The span covers index 0 to the text
    // length, and INCLUSIVE_EXCLUSIVE extends it to text later inserted at its start.
    val cs = charSequence ?: this.text
    val ss = SpannableString(cs)
    ss.setSpan(UnderlineSpan(), 0, cs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

fun TextView.setStrikeThroughLine(charSequence: CharSequence? = null) {
    // Works the same way as setUnderLine but applies a strikethrough.
    val cs = charSequence ?: this.text
    val ss = SpannableString(cs)
    ss.setSpan(StrikethroughSpan(), 0, cs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

/**
 * 设置字体大小
 */
fun TextView.setTextSizeDimension(@DimenRes dimenId: Int) {
    // The size is passed in raw pixels so the resource value is not scaled again as sp.
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getDimensionFromResources(dimenId))
}

/**
 * 设置字体颜色
 */
fun TextView.setTextColorResource(@ColorRes colorId: Int) {
    this.setTextColor(Utils.getColorFromResources(colorId))
}

/**
 * 获取字符串
 */
fun TextView.getTextString(): String = this.text.toString()

/**
 * Bundle 去除 null
 */
fun Bundle?.getStringOrDefault(key: String, defaultValue: String = ""): String {
    // A null Bundle, a missing key or a null value all yield defaultValue.
    return this?.getString(key) ?: defaultValue
}

/**
 * Bundle 去除 null
 */
fun Bundle?.getBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean {
    // getBoolean already applies the default; the elvis only covers a null Bundle.
    return this?.getBoolean(key, defaultValue) ?: defaultValue
}

/**
 * Bundle 去除 null
 */
fun Bundle?.getIntOrDefault(key: String, defaultValue: Int = 0): Int {
    return this?.getInt(key, defaultValue) ?: defaultValue
}

/**
 * 兼容
 */
inline fun <reified T : Serializable> Bundle?.getSerializableAdaptation(key: String): T? {
    // On API 33 and later the typed call checks the class. Below that the untyped result is cast
    // with as? on the reified T, which gives null for a value of another type.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializable(key, T::class.java)
    } else {
        this?.getSerializable(key) as? T
    }
}

/**
 * 兼容
 */
inline fun <reified T : Serializable> Intent?.getSerializableAdaptation(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializableExtra(key, T::class.java)
    } else {
        this?.getSerializableExtra(key) as? T
    }
}

/**
 * Intent 去除 null
 */
fun Intent?.getStringOrDefault(key: String, defaultValue: String = ""): String {
    // A null Intent or a missing extra yields defaultValue.
    return this?.getStringExtra(key) ?: defaultValue
}

fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.notifyItemChangedEmptyBundle(position: Int) {
    // A non-null payload marks a partial change: it reaches onBindViewHolder's payload list, and
    // the default item animator rebinds the existing holder instead of cross-fading a new one.
    this.notifyItemChanged(position, Bundle.EMPTY)
}

/**
 * Swaps the argument order so a trailing lambda can follow the delay, as in
 * handler.postDelayed(300) { ... }.
 */
fun Handler.postDelayed(delay: Long, runnable: Runnable) {
    this.postDelayed(runnable, delay)
}

/**
 * base64 编码
 */
fun String.toBase64(): String {
    // Base64.DEFAULT inserts line breaks in long output and ends with a newline.
    return Base64.encodeToString(this.encodeToByteArray(), Base64.DEFAULT)
}

/**
 * 获取 url 的文件名
 */
fun String.getUrlName(): String {
    // "a/b/c.png" gives "c.png". With no slash, lastIndexOf returns -1 and the whole string comes
    // back, and a trailing slash gives "".
    return this.substring(this.lastIndexOf("/") + 1)
}

/**
 * 添加前缀
 */
fun String.addPrefix(prefix: String): String {
    // A string that already starts with prefix is returned unchanged, so repeated calls don't
    // double the prefix.
    return if (this.startsWith(prefix)) this else "$prefix$this"
}

/**
 * 添加后缀
 */
fun String.addSuffix(suffix: String = "/"): String {
    return if (this.endsWith(suffix)) this else "$this$suffix"
}

fun <T> List<T>.toArrayList(): ArrayList<T> {
    // An ArrayList is returned as the same instance, so edits through the result change the
    // original. Any other list is copied.
    return when(this){
        is ArrayList<T> -> this
        else ->  ArrayList(this)
    }
}

fun List<String>.getOrEmpty(index: Int): String {
    // Out-of-range indices, negatives included, return "" instead of throwing.
    return if (index in 0..this.lastIndex) this[index] else ""
}

fun List<String>.getOrElse(index: Int, value: String): String {
    return if (index in 0..this.lastIndex) this[index] else value
}

fun Float.toDegrees(): Float {
    return Math.toDegrees(this.toDouble()).toFloat()
}

/**
 * 去除最后的0
 */
fun String.div10(): String {
    // Divides by ten and then rounds half up: "123" gives 12.3 and "12", and "125" gives 12.5 and
    // "13". Text that does not parse gives "0".
    return this.toFloatOrNull()?.let { value ->
        "${(value / 10).roundToInt()}"
    } ?: "0"
}

/**
 * 保留1位小数
 */
fun String.div10f(): String {
    // Rounds first and then divides, leaving one decimal: "123.6" gives 124 and "12.4", and "120"
    // gives "12.0".
    return this.toFloatOrNull()?.let { value ->
        "${value.roundToInt() / 10f}"
    } ?: "0"
}

fun <T, VH : RecyclerView.ViewHolder, BA : BannerAdapter<T, VH>> Banner<T, BA>.previousOrNext(next: Boolean) {
    // Wraps in both directions; adding count before the modulo keeps the result non-negative. For
    // example, stepping back from item 0 of 5 gives (0 - 1 + 5) % 5 = 4. An empty banner is left
    // as it is.
    val count = this.itemCount
    if (count != 0) {
        this.currentItem = if (next) {
            (this.currentItem + 1) % count
        } else {
            (this.currentItem - 1 + count) % count
        }
    }
}

fun <T> MutableSet<T>.addOrRemove(entity: T) {
    // Toggles membership, so the element's equals and hashCode decide what counts as present.
    if (this.contains(entity)) {
        this.remove(entity)
    } else {
        this.add(entity)
    }
}

/**
 * 比较两个字符串类型的数字，int 大的大，否则比较字符串
 */
fun String.tryCompareUseInt(other: String): Int {
    // Compares as numbers only when both strings parse as Int, so "9" sorts before "10". Otherwise
    // it compares lexicographically, where "9a" sorts after "10a".
    val thisInt = this.toIntOrNull()
    val otherInt = other.toIntOrNull()
    return if (thisInt != null && otherInt != null) {
        thisInt.compareTo(otherInt)
    } else {
        this.compareTo(other)
    }
}

/**
 * 防快速点击
 */
fun View.setOnSingleClickListener(
    during: Long = 500L,
    action: () -> Unit
) {
    // lastClickTime lives in this closure, so each listener set by this function keeps its own
    // timer. The 0 start lets the first click through.
    var lastClickTime = 0L
    this.setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        // A dropped click also moves the timer forward. With 500ms and clicks at t, t+400 and
        // t+800, only the first runs, because t+800 is 400ms after the dropped click.
        if (lastClickTime > 0 && currentClickTime - lastClickTime < during) {
            lastClickTime = currentClickTime
            return@setOnClickListener
        }
        lastClickTime = currentClickTime
        action.invoke()
    }
}

/**
 * bean to json
 */
fun <T : Any> T.beanToJson(): String {
    // Uses the Gson instance held by NetworkService, so its configuration applies here too.
    return NetworkService.gson.toJson(this)
}

/**
 * json to bean
 */
inline fun <reified T> String.jsonToBean(): T {
    // The anonymous TypeToken subclass captures the reified T with its type arguments, so a target
    // such as List<Foo> is read with that element type.
    return NetworkService.gson.fromJson(this, object : TypeToken<T>() {}.type)
}

fun QuickViewHolder.setSelect(
    @IdRes viewId: Int,
    select: Boolean
): QuickViewHolder {
    return this.apply {
        this.getView<View>(viewId).isSelected = select
    }
}

fun QuickViewHolder.setAlpha(
    @IdRes viewId: Int,
    alpha: Float
): QuickViewHolder {
    return this.apply {
        this.getView<View>(viewId).alpha = alpha
    }
}

fun <T, VH : QuickViewHolder> BaseQuickAdapter<T, VH>.notifyAllEmptyBundle() {
    // Marks every current item as changed with a payload; for 8 items that is positions 0 through
    // 7.
    notifyItemRangeChanged(0, items.size, Bundle.EMPTY)
}

fun <T> BaseMultiItemAdapter<T>.notifyAllEmptyBundle() {
    notifyItemRangeChanged(0, items.size, Bundle.EMPTY)
}

fun QuickViewHolder.setNotGone(
    @IdRes viewId: Int,
    notGone: Boolean
): QuickViewHolder {
    return this.apply {
        // Inverts the flag for setGone, so true shows the view.
        this.setGone(viewId, !notGone)
    }
}

/**
 * 深拷贝
 */
fun <T : Any> T.deepCopy(): T {
    // Non-data objects come back as the same instance. For a data class, each primary-constructor
    // parameter is filled from the property of the same name, and the constructor is called again
    // with those values.
    if (this::class.isData.not()) return this
    val ctorParams = this::class.primaryConstructor!!
    val args = ctorParams.parameters.map { kParameter ->
        val kCallable = this::class.memberProperties.first { it.name == kParameter.name }
        var value: Any? = kCallable.getter.call(this)
        // Only values whose declared type is a data class are copied recursively. Lists and other
        // values are shared between the copy and the original, and null stays null.
        val childType = kParameter.type.classifier
        if (childType is KClass<*> && childType.isData) {
            value = value?.deepCopy()
        }
        kParameter to value
    }.toMap()
    return ctorParams.callBy(args)
}

fun openFile(file: File, context: Context) {
    // NEW_TASK allows starting the activity from a non-Activity context. The authority is the
    // package name plus ".fileProvider", which has to match a provider declared by the app.
    val intent = Intent()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = Intent.ACTION_VIEW
    val uri: Uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileProvider", file)
    // This flag lets the receiving app read the content Uri.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The MIME type comes from the provider. If no activity can open the file, the exception is
    // caught and a toast is shown.
    intent.setDataAndType(uri, context.contentResolver.getType(uri))
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("无法打开此文件")
    }
}

/**
 * 根据文件后缀名获得对应的 MIME 类型。
 *
 * @param file file
 */
fun getMIMEType(file: File): String? {
    // The extension is the lowercased text after the last dot, and a name without a dot is used
    // whole. "Report.PDF" gives "pdf" and "application/pdf"; an unknown extension gives null.
    val fileName: String = file.name
    // 获取文件后缀名
    val end: String =
        fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length).lowercase(Locale.getDefault())
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end)
}
