/*
 * Shows a bottom dialog for press-and-hold voice input. Holding the voice area starts a
 * MediaRecorder on a single-thread executor, while a main-thread handler updates an elapsed-time
 * label once a second. Releasing on or below the area's top edge stops the recording and sends it;
 * releasing above that edge cancels it. After a good stop, the view model is asked for a file id,
 * and its LiveData then drive the upload, the send with a room string built from the builder's
 * rooms, and the result display. mIsRecord blocks overlapping recordings and is cleared only by
 * showResult or giveUp.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.databinding.DialogVoiceRecordBinding
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setVisible
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.Serializable
import java.util.concurrent.Executors

/**
 * 简介: 语音输入对话框
 */
class VoiceRecordDialog : BaseDialog() {
    val model by viewModels<VoiceRoomSelectVM>()
    private var _binding: DialogVoiceRecordBinding? = null
    /**
     * Throws outside the span from convertView to onDestroyView, because _binding is null there.
     */
    val binding: DialogVoiceRecordBinding get() = _binding!!

    private val mHandler = Handler(Looper.getMainLooper())
    private var mMediaRecord: MediaRecorder? = null

    private var mIsRecord = false
    /**
     * True only when the current touch began a new recording; if one was already running at
     * ACTION_DOWN, the move and up handlers ignore the gesture.
     */
    private var mPressStarted = false
    private var mStartRecordTime = 0L
    private var mVoiceFile: File? = null

    /**
     * Recorder setup, stop and release all go through this one thread, so they run in the order
     * they were submitted.
     */
    private val mExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Reposts itself every second and measures from mStartRecordTime each time, so the label stays
     * true even if ticks run late.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val time = System.currentTimeMillis() - mStartRecordTime
            binding.mTvVoiceTime.text = formatTime(time)
            mHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Stored in the fragment arguments under "key_builder", and bundleOf needs it to be
     * Serializable to hold it.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        private var roomList: List<Uac.Room> = emptyList()

        init {
            setLayoutRes(R.layout.dialog_voice_record)
                .setHeight(380)
                .setBottom()
        }

        fun getRoomList(): List<Uac.Room> {
            return roomList
        }

        fun setRoomList(roomList: List<Uac.Room>): Builder =
            apply { this.roomList = roomList }

        override fun build(): VoiceRecordDialog {
            return VoiceRecordDialog.newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder) = VoiceRecordDialog().apply {
            arguments = bundleOf("key_builder" to builder)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogVoiceRecordBinding.bind(view)
        binding.mTitleView.setTitle("输入语音")
        // The list must hold at least one room, since both branches read roomList[0]; three rooms
        // with the first named X give "X等3个 <切换>".
        val roomList = (mBuilder as Builder).getRoomList()
        val title = if (roomList.size == 1) {
            roomList[0].name + " <切换>"
        } else {
            roomList[0].name + "等" + roomList.size + "个 <切换>"
        }
        binding.mTitleView.let {
            it.setTitleLeft(title)
            it.setLeftListener {
                // Opens the room picker on the parent fragment with the same list and then closes
                // this dialog; requireParentFragment throws if there is no parent fragment.
                VoiceRoomSelectDialog.Builder().setRoomList(roomList).build()
                    .showDialog(requireParentFragment())
                dismiss()
            }
            it.setRightListener { dismiss() }
        }
        binding.mTvPress.text = "按住说话"
        binding.mTvVoiceTime.text = formatTime(0L)
        // Returning true for every event keeps this view receiving the MOVE and UP events of the
        // gesture.
        binding.mLlVoice.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mPressStarted = !mIsRecord
                    startRecord()
                }
                MotionEvent.ACTION_MOVE -> if (mPressStarted) {
                    // y is relative to the view's top, so a negative value means the finger is
                    // above the voice area.
                    val move = event.y < 0
                    if (move) {
                        binding.mTvPress.text = "松开取消"
                    } else {
                        binding.mTvPress.text = "松开发送"
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!mPressStarted) return@setOnTouchListener true
                    // ACTION_CANCEL takes this path too, so a cancelled touch that ends on or
                    // below the top edge still sends.
                    if (event.y >= 0) {
                        stopRecord(false)
                    } else {
                        giveUp()
                    }
                }
            }
            true
        }
        // Chain after a stop: getFileId posts fileId, the upload posts upFileId, sendVoice posts
        // sendVoice, which shows success; if mVoiceFile was cleared first, the upload is skipped.
        model.fileId.observe(viewLifecycleOwner) {
            mVoiceFile?.run { model.uploadVoiceFile(it, this) }
        }
        model.upFileId.observe(viewLifecycleOwner) {
            sendVoice(it)
        }
        model.sendVoice.observe(viewLifecycleOwner) {
            showResult(true)
        }
        model.error.observe(viewLifecycleOwner) {
            showResult(false, it)
        }
    }

    fun startRecord() {
        // Keeps a second press from restarting a recording that is still running.
        if (mIsRecord) {
            return
        }
        mIsRecord = true
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(150L)
        binding.mIvState.setVisible(false)
        binding.mTvState.setVisible(false)
        binding.mProgressBar.setVisible(false)
        binding.mTvPress.text = "松开发送"
        binding.mTitleView.setTitle("上划取消")
        binding.mIvVoice.setVisible(true)
        // Builds a new loader with GIF support, using ImageDecoderDecoder on API 28 and above and
        // GifDecoder below.
        val gifLoader = ImageLoader.Builder(requireContext())
        val imageLoader = gifLoader.components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()
        val request = ImageRequest.Builder(binding.mIvVoice.context)
            .data(R.drawable.dialog_record_voice_img)
            .target(binding.mIvVoice)
            .build()
        imageLoader.enqueue(request)
        binding.mTvVoiceTime.setVisible(true)
        binding.mTvVoiceTime.text = formatTime(0L)
        mStartRecordTime = System.currentTimeMillis()
        // The label already shows 00:00, so the first tick comes after one second.
        mHandler.postDelayed(runnable, 1000L)
        // Clears any leftover recorder before starting; if setup fails, the failure is shown back
        // on the UI thread.
        mExecutorService.submit {
            releaseRecorder()
            if (!doStartRecord()) {
                requireActivity().runOnUiThread { stopRecord(true) }
            }
        }
    }

    /**
     * With failure set, only the failure result is shown and the recorder is left untouched;
     * otherwise the stop runs on the executor.
     */
    fun stopRecord(failure: Boolean) {
        mHandler.removeCallbacks(runnable)
        binding.mTvPress.text = "按住说话"
        binding.mTitleView.setTitle("输入语音")
        binding.mIvVoice.setVisible(false)
        val request = ImageRequest.Builder(binding.mIvVoice.context)
            .data(R.drawable.dialog_record_voice_img)
            .target(binding.mIvVoice)
            .build()
        Coil.imageLoader(binding.mIvVoice.context).enqueue(request)
        binding.mTvVoiceTime.setVisible(false)
        binding.mTvState.setVisible(true)
        if (failure) {
            showResult(false, "录音失败")
            return
        }
        binding.mProgressBar.setVisible(true)
        binding.mTvState.text = "正在发送"
        binding.mTvState.setTextColor(Color.parseColor("#5BCDB1"))

        // The recorder is released after either outcome, so the next recording starts from a null
        // recorder.
        mExecutorService.submit {
            if (doStopRecord()) {
                val voiceFile = mVoiceFile
                if (voiceFile == null) {
                    requireActivity().runOnUiThread {
                        showResult(false, "录音失败")
                    }
                } else {
                    Utils.log("voiceFile = ${voiceFile.absolutePath}")
                    model.getFileId()
                }
            } else {
                requireActivity().runOnUiThread {
                    showResult(false, "录音失败")
                }
            }
            releaseRecorder()
        }
    }

    /**
     * Resetting mVoiceFile and mIsRecord lets the next press start a new recording; an empty msg
     * shows no toast.
     */
    fun showResult(success: Boolean, msg: String = "") {
        if (msg.isNotEmpty()) {
            ToastUtils.show(msg)
        }
        binding.mProgressBar.setVisible(false)
        binding.mIvState.setVisible(true)
        if (success) {
            binding.mIvState.setImageResource(R.drawable.dialog_voice_record_success_img)
            binding.mTvState.text = "发送成功"
            binding.mTvState.setTextColor(Color.parseColor("#5BCDB1"))
        } else {
            binding.mIvState.setImageResource(R.drawable.dialog_voice_record_failure_img)
            binding.mTvState.text = "发送失败，请重试"
            binding.mTvState.setTextColor(Color.parseColor("#999999"))
        }
        mVoiceFile = null
        mIsRecord = false
    }

    /**
     * Clears mIsRecord at once, so a new press can start right away; its executor work queues
     * behind this stop and release.
     */
    fun giveUp() {
        mHandler.removeCallbacks(runnable)
        binding.mTvPress.text = "按住说话"
        binding.mTitleView.setTitle("输入语音")
        val request = ImageRequest.Builder(binding.mIvVoice.context)
            .data(R.drawable.dialog_record_voice_img)
            .target(binding.mIvVoice)
            .build()
        Coil.imageLoader(binding.mIvVoice.context).enqueue(request)
        binding.mTvVoiceTime.text = formatTime(0L)
        mIsRecord = false
        mExecutorService.submit {
            doStopRecord()
            releaseRecorder()
            mVoiceFile = null
        }
    }

    /**
     * Names the file after the current time in milliseconds, in the "voice" folder of the app's
     * external files. mVoiceFile is set before the recorder is set up, and any exception returns
     * false.
     */
    fun doStartRecord(): Boolean {
        return try {
            val file = File(context?.getExternalFilesDir("voice"), "${System.currentTimeMillis()}.m4a")
            mVoiceFile = file
            file.parentFile?.mkdirs()
            file.createNewFile()
            mMediaRecord = MediaRecorder()
            mMediaRecord!!.run {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                // 4_4100 is 44100 Hz; the underscore does not change the value.
                setAudioSamplingRate(4_4100)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(96_000)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns false when there is no recorder or when stop throws, and the callers treat both
     * cases as a failed recording.
     */
    fun doStopRecord(): Boolean {
        try {
            return if (mMediaRecord == null) {
                false
            } else {
                mMediaRecord!!.stop()
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Nulling the field makes a later doStopRecord return false instead of touching a released
     * recorder.
     */
    fun releaseRecorder() {
        mMediaRecord?.release()
        mMediaRecord = null
    }

    /**
     * Groups room ids by uacId. For rooms (A,1), (B,2), (A,3) the builder goes "A:1", then
     * "A:1,B:2", then the third room matches ",A:" at 0 and ":3" goes in at index 1, giving
     * "A:3:1,B:2".
     */
    fun sendVoice(fileId: String) {
        val builder = StringBuffer()
        (mBuilder as Builder).getRoomList().forEach {
            // A leading comma lets the first group match like the others, and its index is
            // then where the uacId starts in builder.
            val at = ",$builder".indexOf(",${it.uacId}:")
            if (at >= 0) {
                builder.insert(at + it.uacId.length, ":${it.id}")
            } else {
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append("${it.uacId}:${it.id}")
            }
        }
        val roomId = builder.toString()
        model.sendVoice(fileId, roomId)
    }

    /**
     * Minutes are not capped and only values below 10 get a zero pad: 65000 ms gives "01:05",
     * 6000000 ms gives "100:00".
     */
    fun formatTime(time: Long): String {
        var min = time / 1000 / 60
        var sec = (time % (1000 * 60)) / 1000
        return "${if (min < 10) "0" else ""}$min:${if (sec < 10) "0" else ""}$sec"
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(runnable)
        // The release is queued before shutdown, so it still runs after any recorder work already
        // queued; shutdown refuses only later tasks.
        mExecutorService.submit { releaseRecorder() }
        mExecutorService.shutdown()
    }
}
