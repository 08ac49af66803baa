package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Audio
import com.jalvevex.homekit.bean.MusicPlaying
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.utils.SpUtils
import java.net.SocketTimeoutException

class RoomVM : BaseViewModel() {

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    private val _homeBeanErr = MutableLiveData<Int>()
    val homeBeanErr: LiveData<Int> = _homeBeanErr

    private val _playingList = MutableLiveData<List<MusicPlaying>>()
    val playingList: LiveData<List<MusicPlaying>> = _playingList

    private val _closeAll = SingleLiveEvent<Int>()
    val closeAll: LiveData<Int> = _closeAll

    private val _changeVolume = SingleLiveEvent<String>()
    val changeVolume: LiveData<String> = _changeVolume

    private val _addMusic = SingleLiveEvent<Int>()
    val addMusic: LiveData<Int> = _addMusic

    private val _selectMusic = SingleLiveEvent<Int>()
    val selectMusic: LiveData<Int> = _selectMusic

    private val _musicList = MutableLiveData<List<Audio>>()
    val musicList: LiveData<List<Audio>> = _musicList


    fun requestRoomList() {
        launchSilent({
            Repository.requestRoomList().data?.let {
                SpUtils.setRoomListData(it)
                _roomList.value = getShowList(it)
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { requestRoomList() }
            }
            // This is set on every failure, timeouts included, even when a retry has been started.
            _homeBeanErr.value = 1
        })
    }

    // Inserts a floor header entry before each floor's rooms and assigns each room its layout position.
    fun getShowList(mRoomList: List<Room>): List<Room> {
        val list = mutableListOf<Room>()
        // allNumber tracks the index the current entry will have in the output list, with headers
        // counted.
        var allNumber = -1
        var innerNumber = -1
        mRoomList.forEachIndexed { index, room ->
            if (list.isEmpty() || room.floor != list.last().floor) {
                list.add(
                    Room(
                        floor = room.floor,
                        floorName = room.floorName,
                        itemType = Room.TYPE_HEAD
                    )
                )
                allNumber += 1
                innerNumber = -1
            }
            allNumber += 1
            innerNumber += 1
            room.apply {
                // A left room that has a same-floor partner after it points past that partner
                // (index + 2); any other room points to index + 1.
                if (innerNumber % 2 == 0 && mRoomList.size > index + 1 && room.floor == mRoomList[index + 1].floor) {
                    addNumber = allNumber + 2
                } else {
                    addNumber = allNumber + 1
                }
                isleft = innerNumber % 2 == 0
            }
            list.add(room)
        }
        return list
    }


    fun playListRequest() {
        launchSilent({
            Repository.playListRequest().data?.let {
                SpUtils.setMusicList(it)
                _playingList.value = it
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { playListRequest() }
            }
        })
    }

    fun closeAllMusicRequest() {
        launchSilent({
            Repository.closeAllMusicRequest().let {
                if (it.status == 1) {
                    _closeAll.value = 1
                }
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { closeAllMusicRequest() }
            }
        })
    }

    fun closeMusicRequest(music: MusicPlaying) {
        launchSilent({
            Repository.addUacPlay(uacId = music.uacId, url = music.musicPath, state = "2", flag = "").let {
                if (it.status == 1) {
                    // Closing a single track emits the same closeAll event as closing all of them.
                    _closeAll.value = 1
                }
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { closeMusicRequest(music) }
            }
        })
    }

    /**
     * These are written only when a volume change fails, just before the changeVolume event. A
     * successful change emits nothing.
     */
    var lastMusic: MusicPlaying? = null
    var lastStartValue = 0
    var lastPosition = 0

    fun changeVolume(music: MusicPlaying, position: Int, startValue: Int, value: Int) {
        launchSilent({
            Repository.addUacPlay(
                uacId = music.uacId,
                url = music.musicPath,
                state = music.state,
                flag = value.toString()
            )

        }, {
            lastMusic = music
            lastStartValue = startValue
            lastPosition = position
            // Unlike the other requests, a timeout here is not retried through publicBaseUrl.
            _changeVolume.value = it.message ?: "发送失败"
        })
    }

    fun addMusicRequest(info: String, url: String, position: Int) {
        launchSilent({
            Repository.addUacPlay(uacId = info, url = url, state = "1", flag = "").let {
                if (it.status == 1) {
                    _addMusic.value = position
                }
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { addMusicRequest(info, url, position) }
            }
        })
    }

    fun selectMusicRequest(info: String, url: String) {
        launchSilent({
            Repository.addUacPlay(uacId = info, url = url, state = "1", flag = "").let {
                if (it.status == 1) {
                    _selectMusic.value = 1
                }
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { selectMusicRequest(info, url) }
            }
        })
    }

    fun musicListRequest() {
        launchSilent({
            Repository.musicListRequest().data?.let {
                var list = mutableListOf<Audio>()
                it.forEach {
                    // The match is case-sensitive. When data is null, musicList keeps its old
                    // value.
                    if (!it.name.endsWith(".apk")) {
                        list.add(it)
                    }
                }
                _musicList.value = list
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { musicListRequest() }
            }
        })
    }

}
