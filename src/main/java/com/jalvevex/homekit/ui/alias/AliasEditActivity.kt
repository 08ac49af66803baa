/*
 * Builds and edits one alias record: the user picks a type code, the screen shows only the rows
 * that code needs, and the Sure button checks those rows and packs them into a delimited string
 * sent through AliasEditVM. mCurrentType drives the whole flow. selectType and initView call
 * switchSpecialOrOther to toggle widget groups, then removeSpecialView and addSpecialView to
 * rebuild the per-row views in mLlContainer, and the submit handler picks its branch with the same
 * type predicates. Picker screens report back through the registered launchers, which write into
 * shared fields (mSelectDeviceId, mCurtainsDevice, mSceneId, mBrandId, adapter items) that are
 * read again at submit. ViewModel observers close the screen after a save, and a scene with a
 * newly picked image is sent only after a two-step upload.
 */
package com.jalvevex.homekit.ui.alias

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasModeAdapter
import com.jalvevex.homekit.adapter.AsynAliasAddAdapter
import com.jalvevex.homekit.adapter.AsynAliasEditAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.bean.Mode
import com.jalvevex.homekit.bean.ModeDevice
import com.jalvevex.homekit.databinding.ActivityAliasEditBinding
import com.jalvevex.homekit.dialog.TestAirRemoteDialog
import com.jalvevex.homekit.ui.base.BaseCameraActivity
import com.jalvevex.homekit.ui.controller.ControllerSelectActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.mode.ModeEditActivity
import com.jalvevex.homekit.ui.setting.SceneSelectActivity
import com.jalvevex.homekit.ui.zigbee.SelectBrandsActivity
import com.jalvevex.homekit.ui.zigbee.TuYaControllerSelectActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getFileAbsolutePath
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.view.AliasDeviceInputView
import com.jalvevex.homekit.view.AliasDeviceItemView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.io.File

/**
 * The base class supplies binding, model and the camera dialog. Its picked image comes back
 * through handleNext.
 */
class AliasEditActivity : BaseCameraActivity<ActivityAliasEditBinding, AliasEditVM>() {
    /**
     * Submit compares the light-type text with index 0 to choose the code it sends. Prefill shows
     * index 0 for cate "8" and index 1 for every other code that maps to "8".
     */
    private val mLightTypeItems = listOf(
        "可控硅", "10V"
    )
    /**
     * Index 0 needs two curtain devices and index 1 needs four. The chosen index is kept in
     * mSelectCurtainsType.
     */
    private val mCurtainsTypeItems = listOf(
        "单帘", "双帘"
    )
    /**
     * Holds 0 or 1. isCurtainsDouble reads it to pick the four-row header array over the two-row
     * one.
     */
    private var mSelectCurtainsType = 0
    /**
     * One device id per curtain picker row, filled by row index from launcherDevice2. The single
     * layout reads only slots 0 and 1, and the double layout reads all four.
     */
    var mCurtainsDevice = arrayListOf("", "", "", "")
    /**
     * Parallel to mTypeItems, so position 3 shows this name and selects code "3.1" from the other
     * list.
     */
    private val mTypeNameItems = listOf(
        "灯", "窗帘", "空调",
        "涂鸦空调", "通断器", "地暖", "新风", "可调光灯", "电表", "控制面板", "风机", "喷淋", "场景", "异步别名"
    )
    private val mTypeItems =
        listOf("1", "2", "3", "3.1", "4", "5", "6", "8", "15", "16", "18", "19", "23", "24")
    /**
     * Stays empty until initView sets it from the alias, the device, the fixed type or the default
     * "1".
     */
    var mCurrentType = ""
    /**
     * When non-empty, it preselects the type and locks the type picker.
     */
    var mFixedType = ""
    /**
     * Scene id from launcherScene. Submit for type "23" requires it.
     */
    private var mSceneId = ""
    /**
     * Server-relative image path. It is prefixed with SpUtils.baseUrl only for display, and is
     * cleared when a local image is picked.
     */
    private var mSceneBgUrl = ""
    /**
     * Uri.EMPTY means no local image. A non-empty value sends the scene submit through the upload
     * chain.
     */
    private var mImgPath: Uri = Uri.EMPTY

    companion object {
        /**
         * Every extra is optional. A non-null alias puts the screen in edit mode, a device only
         * pre-fills it, and cate fixes the type.
         */
        fun start(context: Context, alias: Alias? = null, device: Device? = null, cate: String = "") {
            val starter = Intent(context, AliasEditActivity::class.java)
                .putExtra("key_alias", alias)
                .putExtra("key_device", device)
                .putExtra("fixedType", cate)
            context.startActivity(starter)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.remoteIndexList.observe(this) {
            // Storing the list is enough: the next tap on the remote row finds it non-empty and
            // opens the chooser.
            remoteIndexList = it
        }

        model.tuYaCateList.observe(this) { list ->
            val bean = list.find { it.category_name.contains("空调") }
            bean?.let {
                mCategoryId = it.category_id.toString()
                SelectBrandsActivity.start(
                    this@AliasEditActivity,
                    launcherBrand,
                    binding.mTvController.getCustomText(),
                    mCategoryId
                )
            }

        }

        // These three saves return RESULT_OK to the caller before closing.
        model.saveRemote.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        model.saveCtrMode.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        model.upDataCtrMode.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // These close without setResult, so the caller receives the activity's default canceled
        // result.
        model.postLight.observe(this) {
            finish()
        }
        model.aliasAddWithData.observe(this) {
            finish()
        }

        // Second step of the scene image upload: resolves the local Uri to a file path and uploads
        // the file under the returned id.
        model.fileId.observe(this) {
            val absolutePath: String = getFileAbsolutePath(this, mImgPath)
                ?: run {
                    ToastUtils.show("获取文件路径失败")
                    return@observe
                }

            val newFile = File(absolutePath)
            model.uploadVoiceFile(it, newFile)
        }
        model.upFileUrl.observe(this) {
            // Last step: the uploaded file URL is appended to model.lastScene with a comma, then
            // sent as an id-based request.
            submitWithDeviceIdRequest(model.lastScene + "," + it)
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.tvScenePic.setOnSingleClickListener {
            // The picked image comes back through handleNext.
            showCameraDialog()
        }
        binding.ivSceneBg.setOnSingleClickListener {
            // Prefers the saved server image and falls back to the local Uri. If neither is set,
            // the tap does nothing.
            if (mSceneBgUrl.length > 0) {
                XPopup.Builder(this).asImageViewer(
                    binding.ivSceneBg,
                    SpUtils.baseUrl + mSceneBgUrl,
                    SmartGlideImageLoader()
                ).show()
            } else {
                if (mImgPath != Uri.EMPTY) {
                    XPopup.Builder(this).asImageViewer(
                        binding.ivSceneBg,
                        mImgPath,
                        SmartGlideImageLoader()
                    ).show()
                }
            }
        }

        // Passes any tapped item, including the trailing Mode.ADD placeholder. The launcher result
        // then inserts or updates by id.
        modeAdapter.setOnItemClickListener { _, _, position ->
            val mode = modeAdapter.getItem(position) ?: return@setOnItemClickListener
            ModeEditActivity.start(this, launcher, mode)
        }
        binding.mTvType.setOnSingleClickListener {
            // The type cannot change in edit mode or when the caller fixed it.
            if (mAlias != null || mFixedType.isNotEmpty()) {
                return@setOnSingleClickListener
            }
            XPopup.Builder(this)
                .asBottomList(null, mTypeNameItems.toTypedArray()) { position, text ->
                    onDialogItemClick(291, position)
                }
                .show()
        }
        binding.mTvCurtainsType.setOnSingleClickListener {
            // The curtain layout is locked only in edit mode.
            if (mAlias != null) {
                return@setOnSingleClickListener
            }
            XPopup.Builder(this)
                .asBottomList(null, mCurtainsTypeItems.toTypedArray()) { position, text ->
                    onDialogItemClick(292, position)
                }
                .show()
        }
        binding.mTvLightType.setOnSingleClickListener {
            if (mAlias != null) {
                return@setOnSingleClickListener
            }
            XPopup.Builder(this).asBottomList(null, mLightTypeItems.toTypedArray())
                { position: Int, text: String ->
                    onDialogItemClick(293, position)
                }.show()
        }

        // The third argument is true for every type except "4", and the fourth is "11" for type
        // "15" and "4" otherwise. The result arrives in launcherDevice.
        binding.mTvDevice.setOnSingleClickListener {
            // maxCount caps the picker at 2 devices for type "5" and leaves it unlimited for the
            // other types.
            DeviceSelectActivity.startForResult(
                this, launcherDevice, mCurrentType != "4", if (mCurrentType == "15") "11" else "4",
                maxCount = if (mCurrentType == "5") 2 else Int.MAX_VALUE
            )
        }
        binding.mTvController.setOnSingleClickListener {
            // Type "3.1" uses the TuYa controller picker. Both pickers write the chosen id into
            // mTvController.
            if (mCurrentType == "3.1") {
                TuYaControllerSelectActivity.start(this@AliasEditActivity, launcherTuYaCtr)
            } else {
                ControllerSelectActivity.start(this@AliasEditActivity, launcherCtr)
            }
        }

        binding.mTvScene.setOnSingleClickListener {
            // In edit mode, the first device id is passed to the scene picker. A new alias passes
            // "".
            val id = mAlias?.deviceList?.getOrElse(0) { null }?.id ?: ""
            SceneSelectActivity.start(this@AliasEditActivity, launcherScene, id)
        }
        binding.mTvBrand.setOnSingleClickListener {
            // For "3.1" a controller is required. The first tap fetches categories, and the
            // tuYaCateList observer then opens the brand picker. Later taps reuse the cached
            // mCategoryId directly.
            if (mCurrentType == "3.1") {
                val controllerID = binding.mTvController.getCustomText()
                if (controllerID.isEmpty()) {
                    ToastUtils.show("请先选择控制器")
                    return@setOnSingleClickListener
                }

                if (mCategoryId.isEmpty()) {
                    model.getTuyaCategories(controllerID)
                } else {
                    SelectBrandsActivity.start(
                        this@AliasEditActivity,
                        launcherBrand,
                        binding.mTvController.getCustomText(),
                        mCategoryId
                    )
                }

            } else {
                // For other types the brand comes from the local ammeter list and is locked in
                // edit mode.
                if (mAlias != null) {
                    return@setOnSingleClickListener
                }
                XPopup.Builder(this).asBottomList(
                    null, ammeterBrands.toTypedArray()
                ) { position, text ->
                    onDialogItemClick(294, position)
                }.show()
            }
        }
        binding.mTvRemote.setOnSingleClickListener {
            // A remote index needs controller, category and brand. If the list is not loaded, this
            // tap only requests it, and a later tap shows it.
            if (binding.mTvController.getCustomText().isEmpty()) {
                return@setOnSingleClickListener
            }

            if (mCategoryId.isEmpty()) {
                return@setOnSingleClickListener
            }

            if (mBrandId.isEmpty()) {
                return@setOnSingleClickListener
            }

            if (remoteIndexList.isEmpty()) {
                getTuyaCategoriesIndex()
            } else {
                XPopup.Builder(this).asBottomList(
                    null, remoteIndexList.toTypedArray()
                ) { position: Int, text: String ->
                    onDialogItemClick(295, position)
                }.show()
            }
        }
        binding.tvTest.setOnSingleClickListener {
            // Needs the same three values plus a loaded list. mPosition defaults to 0, so the
            // first index is tested when none was picked.
            if (binding.mTvController.getCustomText().isEmpty()) {
                return@setOnSingleClickListener
            }

            if (mCategoryId.isEmpty()) {
                return@setOnSingleClickListener
            }

            if (mBrandId.isEmpty()) {
                return@setOnSingleClickListener
            }

            if (remoteIndexList.isEmpty()) {
                return@setOnSingleClickListener
            }
            TestAirRemoteDialog.Builder().setId(296)
                .setCustomData(
                    listOf(
                        binding.mTvController.getCustomText(),
                        mCategoryId,
                        remoteIndexList[mPosition]
                    )
                )
                .build()
                .showDialog(this)
        }

        aliasAdapter.addOnItemChildClickListener(R.id.tvRemove) { _, _, position ->
            aliasAdapter.removeAt(position)
            aliasAdapter.notifyAllEmptyBundle()
        }
        aliasAdapter.addOnItemChildClickListener(R.id.llTitle) { _, _, position ->
            aliasAdapter.items[position].toggle()
            aliasAdapter.notifyItemChangedEmptyBundle(position)
        }

        aliasAdapter.setOnItemClickListener { _, _, position ->
            DeviceSelectActivity.startForResult(
                this@AliasEditActivity,
                launcherDevice3, requestCode = position
            )
        }

        aliasAddAdapter.setOnItemClickListener { _, _, _ ->
            aliasAdapter.add(Device())
        }

        binding.tvSure.setOnSingleClickListener {
            // Branches are tried in a fixed order and each returns after it handles its type.
            // Types "3" and "6" reach the generic register-row handler at the end only because
            // every earlier branch skipped them.
            val name = binding.mEtName.text.toString()
            if (mCurrentType == "16") {
                if (name.isEmpty()) {
                    ToastUtils.show("请输入控制面板名称")
                    return@setOnSingleClickListener
                }
                // Drops the Mode.ADD placeholder, so at least one real mode must exist.
                val filterAddData = modeAdapter.items.filter { !it.isAdd() }
                if (filterAddData.isEmpty()) {
                    ToastUtils.show("请选择模式")
                    return@setOnSingleClickListener
                }
                // Edit mode updates the existing alias id. Otherwise a new control panel is saved.
                mAlias?.let {
                    upDataCtrMode(it.id, name, filterAddData)
                } ?: run {
                    saveCtrMode(name, filterAddData)
                }
                return@setOnSingleClickListener
            }
            if (mCurrentType == "3.1") {
                val controllerID = binding.mTvController.getCustomText()
                // Every value, including a loaded remote list, is required before saving a TuYa
                // remote.
                if (name.isEmpty() || controllerID.isEmpty() ||
                    mCategoryId.isEmpty() || mBrandId.isEmpty() || remoteIndexList.isEmpty()
                ) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }
                // Double commas separate the fields. For example, category 5, brand 12 and index
                // "a" give "5,,12,,a".
                val data = "$mCategoryId,,$mBrandId,,${remoteIndexList[mPosition]}"
                model.saveRemote(data, controllerID, "5", name)
                return@setOnSingleClickListener
            }
            if (mCurrentType == "23") {
                // Name and scene are required.
                if (name.isEmpty() || mSceneId.isEmpty()) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }
                // Three cases: a kept server image is sent as name,scene,url, no image sends
                // name,scene, and a local image starts the upload chain.
                if (mSceneBgUrl.length > 0) {
                    submitWithDeviceIdRequest("$name,$mSceneId,$mSceneBgUrl")
                } else {
                    if (mImgPath == Uri.EMPTY) {
                        submitWithDeviceIdRequest("$name,$mSceneId")
                    } else {
                        // The fileId and upFileUrl observers finish this chain. Nothing is
                        // submitted here directly.
                        model.uploadFileId("$name,$mSceneId")
                    }
                }

                return@setOnSingleClickListener
            }
            // Device-picker types send the name followed by the picked id string.
            if (notSpecialType(mCurrentType)) {
                if (name.isEmpty() ||
                    mSelectDeviceId.isEmpty()
                ) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }

                // An empty selection is already rejected above, so this needs exactly two
                // comma-separated ids, as in "a,b".
                if (mCurrentType == "5" && mSelectDeviceId.split(",").size != 2) {
                    ToastUtils.show("此类型必须选择2个设备")
                    return@setOnSingleClickListener
                }

                submitWithDeviceIdRequest("$name,$mSelectDeviceId")
                return@setOnSingleClickListener
            }

            // Light types need every field. The light count comes from mEtNum.
            if (isLightControllableType(mCurrentType)) {
                val address = binding.mEtAddress.text.toString()
                val controllerID = binding.mTvController.getCustomText()
                val num = binding.mEtNum.text.toString()
                if (name.isEmpty() ||
                    address.isEmpty() ||
                    controllerID.isEmpty() ||
                    num.isEmpty()
                ) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }
                // Showing index 0 sends "2", and any other text sends "1".
                val type = if (binding.mTvLightType.text.toString() != mLightTypeItems[0]) {
                    "1"
                } else {
                    "2"
                }
                model.postLight(name, address, type, num, controllerID)
                return@setOnSingleClickListener
            }
            if (mCurrentType == "2") {
                // Curtain time is optional and is passed through as typed.
                val time = binding.mEtCurtainTime.text.toString()
                val isEmptySingle =
                    if (binding.mTvCurtainsType.getCustomText() == mCurtainsTypeItems[0]) {
                        mCurtainsDevice[0].isEmpty() ||
                                mCurtainsDevice[1].isEmpty()
                    } else {
                        false
                    }
                val isEmptyDouble =
                    if (binding.mTvCurtainsType.getCustomText() == mCurtainsTypeItems[1]) {
                        mCurtainsDevice.any { it.isEmpty() }
                    } else {
                        false
                    }

                if (name.isEmpty() ||
                    isEmptySingle ||
                    isEmptyDouble
                ) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }

                // For example, name "A" with ids x and y becomes "A@@x@@y" in the single layout.
                val deviceData =
                    if (binding.mTvCurtainsType.getCustomText() == mCurtainsTypeItems[0]) {
                        "${mCurtainsDevice[0]}@@${mCurtainsDevice[1]}"
                    } else {
                        "${mCurtainsDevice[0]}@@${mCurtainsDevice[1]}@@${mCurtainsDevice[2]}@@${mCurtainsDevice[3]}"
                    }
                submitWithDeviceDataRequest("$name@@$deviceData", time)
                return@setOnSingleClickListener
            }
            if (mCurrentType == "24") {
                // The time field doubles as this type's extra value, because switchSpecialOrOther
                // relabels it for "24".
                val time = binding.mEtCurtainTime.text.toString()
                if (name.isEmpty()) {
                    ToastUtils.show("请输入别名")
                    return@setOnSingleClickListener
                }
                // Row 0 is the status device and must have data. The adapter starts with one blank
                // row, so the index exists.
                if (aliasAdapter.items[0].data.isEmpty()) {
                    ToastUtils.show("请选择状态设备")
                    return@setOnSingleClickListener
                }
                // Later rows without data are dropped. For example, rows (1,on,0) and (2,off,1)
                // give "A@@1|on|0@@2|off|1".
                val dataItem = aliasAdapter.items.filter { it.data.isNotEmpty() }
                val devicesData = dataItem.joinToString("@@") {
                    "${it.id}|${it.data}|${it.status}"
                }
                submitWithDeviceDataRequest("$name@@$devicesData", time)
                return@setOnSingleClickListener
            }
            // Only "3" and "6" should arrive here. Their rows are the AliasDeviceInputView
            // children built by addSpecialView.
            val address = binding.mEtAddress.text.toString()
            val controllerID = binding.mTvController.getCustomText()
            // One entry per input row; an empty entry marks a row with a missing field
            val items = binding.mLlContainer
                .children.mapNotNull {
                    // Views that are not input rows map to null and are skipped. Input rows map to
                    // an empty string if any field is missing.
                    if (it is AliasDeviceInputView) {
                        if (it.getItemRegisterAddress().isEmpty() || it.getItemData().isEmpty() || it.getItemAssociation().isEmpty()) {
                            ""
                        } else {
                            "${it.getItemRegisterAddress()}|${it.getItemData()}|${it.getItemAssociation()}"
                        }
                    } else {
                        null
                    }
                }
            // Any empty row string fails validation together with the shared address and
            // controller.
            if (name.isEmpty() ||
                address.isEmpty() ||
                controllerID.isEmpty() ||
                items.any { it.isEmpty() }
            ) {
                ToastUtils.show("所有选项均为必填项")
                return@setOnSingleClickListener
            }
            // Rows are numbered from 1 in the output, in the container's order.
            var index = 1
            // Maps the screen type to the code written into each row. Any other type exits
            // silently without a request.
            val type = when (mCurrentType) {
                "6" -> {
                    "7"
                }

                "2" -> {
                    "5"
                }

                "3" -> {
                    "6"
                }

                else -> {
                    return@setOnSingleClickListener
                }
            }

            // Inserts the shared address after the first field of each row. Row "4|6|0" with
            // address "1", type "6", controller "C1" and index 1 becomes "4|1|6|0|6|1|C1".
            val deviceData = items.joinToString("@@") {
                val text = "${it.substringBefore("|")}|$address|${it.substringAfter("|")}|" +
                        "$type|${index}|$controllerID"
                index++
                text
            }
            submitWithDeviceDataRequest("$name@@${deviceData}", "")
        }
    }

    /**
     * Each list dialog passes its own id, which routes its position to the matching field.
     */
    private fun onDialogItemClick(id: Int, position: Int) {
        when (id) {
            291 -> {
                selectType(position)
            }

            292 -> {
                // Choosing the current layout again does nothing. Otherwise the rows are rebuilt
                // with two or four headers.
                if (position != mSelectCurtainsType) {
                    mSelectCurtainsType = position
                    binding.mTvCurtainsType.setCustomText(mCurtainsTypeItems[position])
                    removeSpecialView()
                    addSpecialView(mCurrentType)
                }
            }

            293 -> {
                binding.mTvLightType.setCustomText(mLightTypeItems[position])
            }

            294 -> {
                // ammeterBrandIds is parallel to ammeterBrands, so the same position gives the
                // brand's id.
                binding.mTvBrand.setCustomText(ammeterBrands[position])
                mBrandId = ammeterBrandIds[position]
            }

            295 -> {
                // mPosition later picks the remote index for both the test dialog and submit.
                mPosition = position
                binding.mTvRemote.setCustomText(remoteIndexList[position])
            }
        }
    }

    fun selectType(position: Int) {
        // The name is set even when the type is unchanged.
        binding.mTvType.setCustomText(mTypeNameItems[position])
        val tempType = mTypeItems[position]
        if (tempType != mCurrentType) {
            // Switching between two device-picker types keeps the layout and only clears the
            // picked device. Any other change rebuilds rows and visibility.
            if (notSpecialType(mCurrentType) && notSpecialType(tempType)) {
                binding.mTvDevice.setCustomText("")
                mSelectDeviceId = ""
            } else {
                if (isSpecialType(mCurrentType)) {
                    removeSpecialView()
                }

                if (isSpecialType(tempType)) {
                    addSpecialView(tempType)
                }

                switchSpecialOrOther(tempType)
            }
            mCurrentType = tempType
        }
        // Runs on every pick, so choosing "3" or "6" again rewrites its row defaults.
        setDefaultValue()
    }

    /**
     * Seeds the input rows for "3" (four rows) and "6" (six rows) with fixed register, write, read
     * and association values. The rows come from getHeaderArray, and their count must not exceed
     * these lists.
     */
    fun setDefaultValue() {
        if (mCurrentType == "3") {//空调
            binding.mEtAddress.setText("1")
            val indexs = listOf("1", "2", "3", "4")
            val num = listOf("10", "6", "6", "6")
            var index = 0
            binding.mLlContainer.children.forEach {
                if (it is AliasDeviceInputView) {
                    it.setRegisterAddress(indexs[index])
                    it.setWrite(num[index])
                    it.setRead("3")
                    it.setAssociation("0")
                    index++
                }
            }
        } else if (mCurrentType == "6") {//新风
            binding.mEtAddress.setText("1")
            val indexs = listOf("8", "9", "10", "2", "3", "4")
            val num = listOf("0", "0", "0", "10", "10", "10")
            var index = 0
            binding.mLlContainer.children.forEach {
                if (it is AliasDeviceInputView) {
                    it.setRegisterAddress(indexs[index])
                    it.setWrite(num[index])
                    it.setRead("3")
                    it.setAssociation("0")
                    index++
                }
            }
        }
    }

    /**
     * Shows or hides each widget group for the given type and clears the controller, address,
     * brand, device text and curtain layout. Values loaded later, in initView or by pickers, must
     * be set after this call.
     */
    fun switchSpecialOrOther(type: String) {
        if (type == "24") {
            binding.mTvCurtainTimePrefix.setText(R.string.alias_edit_asyn_alias_time)
            binding.mEtCurtainTime.setHint(R.string.alias_edit_asyn_alias_time_hint)
        } else {
            binding.mTvCurtainTimePrefix.setText(R.string.alias_edit_device_curtain_time)
            binding.mEtCurtainTime.setHint(R.string.alias_edit_device_curtain_time_hint)
        }

        binding.mTvDevicePrefix.setGone(!notSpecialType(type))
        binding.mTvDevice.setGone(!notSpecialType(type))
        binding.mLineDevice.setGone(!notSpecialType(type))
        binding.mTvDevice.setCustomText("")

        binding.mTvCurtainsTypePrefix.setGone(!isCurtainsType(type))
        binding.mTvCurtainsType.setGone(!isCurtainsType(type))
        binding.mLineCurtainsType.setGone(!isCurtainsType(type))
        mSelectCurtainsType = 0
        binding.mTvCurtainsType.setCustomText(mCurtainsTypeItems[mSelectCurtainsType])

        // The time row shows for "24", and for "2" only in edit mode. A new curtain alias hides
        // it.
        binding.mLineCurtainTime.setGone(!((isCurtainsType(type) && mAlias != null) || type == "24"))
        binding.mTvCurtainTimePrefix.setGone(!((isCurtainsType(type) && mAlias != null) || type == "24"))
        binding.mEtCurtainTime.setGone(!((isCurtainsType(type) && mAlias != null) || type == "24"))

        binding.mTvLightType.setGone(!isLightControllableType(type))
        binding.mTvLightTypePrefix.setGone(!isLightControllableType(type))
        binding.mLineLightType.setGone(!isLightControllableType(type))
        binding.mTvLightType.setCustomText(mLightTypeItems[0])

        // The address shows for "3", "6" and the light types "7" and "8".
        binding.mTvAddressPrefix.setGone(
            type != "3" && type != "6" && !isLightControllableType(
                type
            )
        )
        binding.mEtAddress.setGone(
            type != "3" && type != "6" && !isLightControllableType(
                type
            )
        )
        binding.mEtAddress.setText("")
        binding.mLineAddress.setGone(
            type != "3" && type != "6" && !isLightControllableType(
                type
            )
        )

        // The controller row additionally shows for "3.1".
        binding.mTvControllerPrefix.setGone(
            type != "3" && type != "6" && !isLightControllableType(
                type
            ) && type != "3.1"
        )
        binding.mTvController.setGone(
            type != "3" && type != "6" && !isLightControllableType(
                type
            ) && type != "3.1"
        )
        binding.mTvController.setCustomText("")

        binding.mTvNum.setGone(!isLightControllableType(type))
        binding.mEtNum.setGone(!isLightControllableType(type))
        binding.mLineNum.setGone(!isLightControllableType(type))

        binding.tvTest.setGone(type != "3.1")
        binding.mLineRemote.setGone(type != "3.1")
        binding.mTvRemotePrefix.setGone(type != "3.1")
        binding.mTvRemote.setGone(type != "3.1")

        binding.mTvBrand.setText("")
        mBrandId = ""

        binding.mTvBrandPrefix.setGone(type != "3.1")
        binding.mTvBrand.setGone(type != "3.1")
        binding.mLineBrand.setGone(type != "3.1")

        binding.mTvScenePrefix.setGone(type != "23")
        binding.mTvScene.setGone(type != "23")
        binding.mLineScene.setGone(type != "23")
        binding.llScene.setGone(type != "23")

        // One RecyclerView serves two types. "16" shows the horizontal mode list, and "24" shows
        // the vertical alias rows followed by the add button.
        binding.mRvMode.setGone(type != "16" && type != "24")
        if (type == "16") {
            val margin = Utils.dp2px(9)
            val marginV = Utils.dp2px(10)
            binding.mRvMode.setPadding(margin, marginV, margin, marginV)
            binding.mRvMode.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.mRvMode.adapter = modeAdapter
        } else if (type == "24") {
            binding.mRvMode.setPadding(0, 0, 0, 0)
            binding.mRvMode.layoutManager = LinearLayoutManager(this)
            binding.mRvMode.adapter = ConcatAdapter(
                aliasAdapter,
                aliasAddAdapter
            )
        }
    }

    /**
     * Adds one row per header. Curtain rows are device pickers whose request code is the header
     * index, matching the mCurtainsDevice slot. Other types get input rows, and types with no
     * headers add nothing.
     */
    fun addSpecialView(newType: String) {
        getHeaderArray(newType).forEachIndexed { index, s ->
            if (isCurtainsType(newType)) {
                AliasDeviceItemView(this@AliasEditActivity)
                    .apply {
                        setHeaderText(s)
                        binding.mLlContainer.addView(this)
                        setOnClickListener {
                            DeviceSelectActivity.startForResult(
                                this@AliasEditActivity,
                                launcherDevice2, requestCode = index
                            )
                        }
                    }
            } else {
                AliasDeviceInputView(this@AliasEditActivity)
                    .apply {
                        setHeaderText(s)
                        binding.mLlContainer.addView(this)
                    }
            }
        }
    }

    fun removeSpecialView() {
        val count = binding.mLlContainer.childCount
        // Walks backwards so removing a child never shifts an index not yet visited. Children of
        // other classes stay in place.
        for (i in count - 1 downTo 0) {
            if (binding.mLlContainer[i] is AliasDeviceInputView) {
                binding.mLlContainer.removeView(binding.mLlContainer[i])
            } else if (binding.mLlContainer[i] is AliasDeviceItemView) {
                binding.mLlContainer.removeView(binding.mLlContainer[i])
            }
        }
    }

    /**
     * Returns the row headers for "3", "6" and "2" (two or four by curtain layout). Every other
     * type gets an empty array.
     */
    fun getHeaderArray(newType: String) = when (newType) {
        "3" -> Utils.getStringArrayFromResources(R.array.alias_edit_air_items)
        "6" -> Utils.getStringArrayFromResources(R.array.alias_edit_wind_items)
        "2" -> {
            if (isCurtainsDouble(newType, mSelectCurtainsType)) {
                Utils.getStringArrayFromResources(R.array.alias_edit_curtains_items_double)
            } else {
                Utils.getStringArrayFromResources(R.array.alias_edit_curtains_items)
            }
        }

        else -> arrayOf()
    }

    /**
     * Types whose rows are built in mLlContainer. "3.1", "16", "23", "24" and the light types
     * match neither this nor notSpecialType, and each has its own branch.
     */
    fun isSpecialType(type: String): Boolean {
        return type == "2" || type == "3" || type == "6"
    }

    fun isCurtainsType(type: String): Boolean {
        return type == "2"
    }

    fun isLightControllableType(type: String): Boolean {
        return type == "8" || type == "7"
    }

    /**
     * True only for type "2" with layout index 1.
     */
    fun isCurtainsDouble(type: String, curtainsType: Int): Boolean {
        return isCurtainsType(type) && curtainsType == 1
    }

    /**
     * Types that pick devices through DeviceSelectActivity and store their ids in mSelectDeviceId.
     */
    fun notSpecialType(type: String): Boolean {
        return type == "1" || type == "4" || type == "5" || type == "18" || type == "19" || type == "15"
    }

    override fun handleNext(uri: Uri) {
        // A new local image replaces any saved server URL, so the next scene submit uploads it.
        mImgPath = uri
        val dp = Utils.dp2pxF(this, 6)
        binding.ivSceneBg.load(uri) {
            transformations(RoundedCornersTransformation(dp, dp, dp, dp))
        }
        mSceneBgUrl = ""
    }

    private var mAlias: Alias? = null
    private var mDevice: Device? = null
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // API 33 and later use the typed getSerializable. Older versions cast, and a missing or
        // wrong value becomes null.
        mAlias = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("key_alias", Alias::class.java)
        } else {
            bundle?.getSerializable("key_alias") as? Alias
        }
        mDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("key_device", Device::class.java)
        } else {
            bundle?.getSerializable("key_device") as? Device
        }
        // Missing extras fall back through getStringOrDefault.
        mFixedType = bundle.getStringOrDefault("fixedType")
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle
            .setText(
                if (mAlias == null) {
                    R.string.alias_edit_add_title
                } else {
                    R.string.alias_edit_update_title
                }
            )
        // The type comes from the alias cate, else the device aliasType, else the fixed type, else
        // "1". "7" is shown as "8". An unknown code gives index -1, which is clamped to 0, and
        // "17" gets its own label.
        val typeName = mAlias?.let {
            mCurrentType = it.cate
            if (mCurrentType == "7") mCurrentType = "8"
            var index = mTypeItems.indexOf(mCurrentType)
            if (index <= 0) {
                index = 0
            }
            if (mCurrentType == "17") "三方设备" else mTypeNameItems[index]
        } ?: mDevice?.let {
            mCurrentType = it.aliasType
            if (mCurrentType == "7") mCurrentType = "8"
            var index = mTypeItems.indexOf(mCurrentType)
            if (index <= 0) {
                index = 0
            }
            if (mCurrentType == "17") "三方设备" else mTypeNameItems[index]
        } ?: run {
            mFixedType.takeIf { fixedType -> fixedType.isNotEmpty() }?.let {
                mCurrentType = it
            } ?: run {
                mCurrentType = "1"
            }
            if (mCurrentType == "17") {
                "三方设备"
            } else {
                mTypeNameItems[mTypeItems.indexOf(mCurrentType).let { if (it <= 0) 0 else it }]
            }
        }
        binding.mTvType.setCustomText(typeName)
        // Must run before the rows are added and prefilled, because it resets the curtain layout
        // and clears the fields filled below.
        switchSpecialOrOther(mCurrentType)
        // Restored after switchSpecialOrOther reset it, so getHeaderArray builds the right curtain
        // rows. Only 0 and 1 are shown.
        mSelectCurtainsType = mAlias?.curtainsType ?: 0
        if (mSelectCurtainsType > -1 && mSelectCurtainsType < 2) {
            binding.mTvCurtainsType.setCustomText(mCurtainsTypeItems[mSelectCurtainsType])
        }
        if (isSpecialType(mCurrentType)) {
            addSpecialView(mCurrentType)
        }
        mAlias?.let { alias ->
            binding.mEtName.setText(alias.name)
            if (mCurrentType == "23") {
                if (alias.deviceList.isNotEmpty()) {
                    mSceneId = alias.deviceList[0].id
                    binding.mTvScene.setCustomText("当场景受控继电器时")
                }
                if (alias.file.isNotEmpty()) {
                    mSceneBgUrl = alias.file
                    val dp = Utils.dp2pxF(this, 6)
                    binding.ivSceneBg.load(SpUtils.baseUrl + alias.file) {
                        transformations(RoundedCornersTransformation(dp, dp, dp, dp))
                    }
                }
            } else if (mCurrentType == "24") {
                // Row 0 takes the first device, and the remaining devices are appended as extra
                // rows.
                if (aliasAdapter.items.isNotEmpty() && alias.deviceList.isNotEmpty()) {
                    aliasAdapter.items[0].id = alias.deviceList[0].id
                    aliasAdapter.items[0].data = alias.deviceList[0].data
                    aliasAdapter.items[0].status = alias.deviceList[0].status
                    aliasAdapter.notifyItemChangedEmptyBundle(0)
                }

                aliasAdapter.addAll(alias.deviceList.subList(1, alias.deviceList.size))
            } else if (mCurrentType == "16") {
                // Rebuilds a Mode from each device's sceneModel. Devices without one are skipped.
                // Ids count from 100 so that launcher can match edited modes by id, and Mode.ADD
                // is kept last.
                var tempId = 100
                val list = arrayListOf<Mode>()
                alias.deviceList.forEach {
                    val model = it.sceneModel
                    if (model != null) {
                        val modeDevices = arrayListOf<ModeDevice>()
                        model.alias.forEach { device ->
                            modeDevices.add(
                                ModeDevice(
                                    id = device.id,
                                    name = device.name,
                                    cate = device.cate,
                                    value = device.value
                                )
                            )
                        }
                        val mode = Mode(
                            id = tempId.toString(),
                            name = model.name,
                            icon = model.icon,
                            value = model.id,
                            deviceList = modeDevices
                        )
                        tempId++
                        list.add(mode)
                    }
                }
                list.add(
                    Mode.ADD
                )
                modeAdapter.submitList(list)
            } else if (notSpecialType(mCurrentType)) {
                // Names and ids are joined in the same order, so the text matches mSelectDeviceId.
                binding.mTvDevice.setCustomText(alias.deviceList
                    .joinToString(",") { it.name })
                mSelectDeviceId = alias.deviceList
                    .joinToString(",") { it.id }
            } else if (isCurtainsType(mCurrentType)) {
                binding.mEtCurtainTime.setText(alias.curtainTime.toString())
                val list = alias.deviceList
                if (list.isNotEmpty()) {
                    var index = 0
                    // Assigns devices to picker rows in order and mirrors each id into its
                    // mCurtainsDevice slot.
                    binding.mLlContainer.children.forEach {
                        if (it is AliasDeviceItemView) {
                            val item = list[index]
                            it.setItemText(item)
                            mCurtainsDevice[index] = item.id
                            index++
                        }
                    }
                }
            } else {
                binding.mEtAddress.setText(alias.deviceAddress)
                binding.mTvController.setCustomText(alias.controller)

                val list = alias.deviceList
                if (list.isNotEmpty()) {
                    var index = 0
                    // Assigns devices to input rows in order.
                    binding.mLlContainer.children.forEach {
                        if (it is AliasDeviceInputView) {
                            val item = list[index]
                            it.setItemText(item)
                            index++
                        }
                    }
                }
            }

            if (mCurrentType == "8") {
                // The original cate tells the two light codes apart after the "7" to "8" mapping.
                // mEtNum is set from the device count.
                if (mAlias!!.cate == "8") {
                    binding.mTvLightType.setCustomText(mLightTypeItems[0])
                } else {
                    binding.mTvLightType.setCustomText(mLightTypeItems[1])
                }
                binding.mEtNum.setText(mAlias!!.deviceList.size.toString())
            }

            if (mCurrentType == "15") {
                binding.mTvBrand.setCustomText("电表")
            }
        }
        // A device passed without an alias fills only the first slot or row.
        mDevice?.let { device ->
            if (notSpecialType(mCurrentType)) {
                binding.mTvDevice.setCustomText(device.name)
                mSelectDeviceId = device.id
            } else if (isCurtainsType(mCurrentType)) {
                binding.mLlContainer.children
                    .mapNotNull {
                        if (it is AliasDeviceItemView) {
                            it
                        } else {
                            null
                        }
                    }
                    .firstOrNull()?.let {
                        it.setItemText(device)
                        mCurtainsDevice[0] = device.id
                    }
            } else {
                binding.mEtAddress.setText(device.deviceAddress)
                binding.mTvController.setCustomText(device.controller)

                binding.mLlContainer.children
                    .mapNotNull {
                        if (it is AliasDeviceInputView) {
                            it
                        } else {
                            null
                        }
                    }
                    .firstOrNull()?.setItemText(device)
            }

            if (mCurrentType == "15") {
                binding.mTvBrand.setCustomText("电表")
            }

            if (mCurrentType == "8") {
                if (mDevice!!.aliasType == "8") {
                    binding.mTvLightType.setCustomText(mLightTypeItems[0])
                } else {
                    binding.mTvLightType.setCustomText(mLightTypeItems[1])
                }
            }
        }
    }

    private var mSelectDeviceId = ""
    /**
     * The picked id string is what submit sends, and for type "5" it is split on commas.
     */
    private val launcherDevice =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                val deviceId = it.data.getStringOrDefault("key_id")
                val deviceName = it.data.getStringOrDefault("key_name")
                mSelectDeviceId = deviceId
                binding.mTvDevice.setCustomText(deviceName)
            }
        }

    private val launcherDevice2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                // Counts only AliasDeviceItemView children. The requestCode extra (default 0)
                // selects both the row and the mCurtainsDevice slot.
                val requestCode = it.data!!.getIntExtra("requestCode", 0)
                val device = it.data!!.getSerializableExtra("device") as Device
                var tempRequestCode = -1
                binding.mLlContainer.children.forEach {
                    if (it is AliasDeviceItemView) {
                        tempRequestCode++
                        if (tempRequestCode == requestCode) {
                            mCurtainsDevice[tempRequestCode] = device.id
                            it.setItemText(device)
                        }
                    }
                }
            }
        }
    private val launcherDevice3 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                val requestCode = it.data!!.getIntExtra("requestCode", 0)
                val device = it.data!!.getSerializableExtra("device") as Device
                // Writes the picked device into the row given by the echoed position.
                aliasAdapter.items[requestCode].id = device.id
                aliasAdapter.items[requestCode].data = device.data
                aliasAdapter.items[requestCode].status = device.status
                aliasAdapter.notifyItemChangedEmptyBundle(requestCode)
            }
        }

    private val launcherScene =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                // The scene picker returns through controller-named keys.
                val sceneName = it.data.getStringOrDefault("key_controller_name")
                mSceneId = it.data.getStringOrDefault("key_controller_id")

                binding.mTvScene.setCustomText(sceneName)
            }
        }
    private val launcherCtr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                // Shows the returned id. Submit reads this text back as the controller id.
                val controllerName = it.data.getStringOrDefault("key_controller_id")
                binding.mTvController.setCustomText(controllerName)
            }
        }
    private val launcherTuYaCtr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                binding.mTvController
                    .setCustomText(it.data!!.getStringExtra("key_controller_id"))
            }
        }

    /**
     * Parallel lists, so position n gives brand n and id n.
     */
    private val ammeterBrands = listOf("硕邦", "正泰")
    private val ammeterBrandIds = listOf("1", "2")
    private var mBrandId = ""
    private var mCategoryId = ""
    /**
     * An empty list means the remote indexes have not been loaded.
     */
    private var remoteIndexList = listOf<String>()
    private var mPosition = 0

    val launcherBrand =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                // A new brand makes the loaded index list stale, so it is reloaded at once.
                mBrandId = it.data.getStringOrDefault("id")
                binding.mTvBrand
                    .setCustomText(it.data.getStringOrDefault("name"))
                getTuyaCategoriesIndex()
            }
        }

    /**
     * Clears the old list, position and label before requesting, so no stale index is used while
     * the reply is pending.
     */
    fun getTuyaCategoriesIndex() {
        remoteIndexList = listOf()
        mPosition = 0
        binding.mTvRemote.setCustomText("")
        model.getTuYaCategoriesIndex(
            binding.mTvController.getCustomText(),
            mCategoryId,
            mBrandId
        )
    }

    val modeAdapter: AliasModeAdapter by lazy {
        // Starts with only the Mode.ADD placeholder, which initView and launcher keep at the end.
        AliasModeAdapter().apply {
            val mutableListOf = mutableListOf(Mode.ADD)
            submitList(mutableListOf)
        }
    }
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK && null != it.data) {
                // Matches by id. An unknown mode is inserted before the last item, so [A, ADD]
                // becomes [A, new, ADD]. A known one is updated in place.
                val mode = it.data!!.getSerializableExtra("mode") as Mode
                val modes = modeAdapter.items.find {
                    it.id == mode.id
                }
                if (null == modes) {
                    modeAdapter.add(modeAdapter.items.size - 1, mode)
                } else {
                    modes.name = mode.name
                    modes.icon = mode.icon
                    modes.value = mode.value
                    modes.deviceList = mode.deviceList
                    modeAdapter.notifyAllEmptyBundle()
                }
            }
        }

    // Starts with one blank row, the status device: submit reads items[0], and editing fills
    // row 0 with the alias's first device before appending the rest.
    val aliasAdapter: AsynAliasEditAdapter by lazy(AliasAdapterFactory)

    /**
     * Holds only the add button shown after the alias rows.
     */
    val aliasAddAdapter: AsynAliasAddAdapter by lazy {
        AsynAliasAddAdapter()
    }

    /**
     * Builds the parallel fields for a new panel. Modes M1(devices d1=1, d2=0) and M2(d3=1) give
     * names "M1,M2", aliasIDs "d1,d2@d3" and values "1,0@1".
     */
    fun saveCtrMode(name: String, list: List<Mode>) {
        val param = "$name," + list.joinToString(",") { "${it.name}|${it.icon}" }
        val names = list.joinToString(",") { it.name }
        val icons = list.joinToString(",") { it.icon }
        val deviceIds = list.joinToString(",") { it.value }
        val aliasIDs =
            list.joinToString("@") {
                it.deviceList.joinToString(",") { it.id }
            }
        val values =
            list.joinToString("@") {
                it.deviceList.joinToString(",") { it.value }
            }
        model.saveCtrMode(
            param, "16",
            names, icons, deviceIds, aliasIDs, values
        )
    }

    /**
     * Same encoding as saveCtrMode, sent with the existing alias id.
     */
    fun upDataCtrMode(aliasId: String, name: String, list: List<Mode>) {
        val param = "$name," + list.joinToString(",") { "${it.name}|${it.icon}" }
        val names = list.joinToString(",") { it.name }
        val icons = list.joinToString(",") { it.icon }
        val deviceIds = list.joinToString(",") { it.value }
        val aliasIDs =
            list.joinToString("@") {
                it.deviceList.joinToString(",") { it.id }
            }
        val values =
            list.joinToString("@") {
                it.deviceList.joinToString(",") { it.value }
            }
        model.upDataCtrMode(
            aliasId, param, "16", names, icons,
            deviceIds, aliasIDs, values
        )
    }

    /**
     * Id-based save. In edit mode it updates the alias by id, otherwise it adds a new one with the
     * current type.
     */
    fun submitWithDeviceIdRequest(data: String) {
        if (this.mAlias != null) {
            model.updateAliasAddWithId(
                mAlias!!.id, data,
                mCurrentType
            )
        } else {
            model.aliasAddWithId(data, mCurrentType)
        }
    }

    /**
     * Data-based save. curtainsTime is sent only when updating, and a new alias drops it.
     */
    fun submitWithDeviceDataRequest(data: String, curtainsTime: String) {
        if (this.mAlias != null) {
            model.updateAliasAddWithData(
                mAlias!!.id, data, mCurrentType,
                curtainsTime
            )
        } else {
            model.aliasAddWithData(data, mCurrentType)
        }
    }

    override fun getViewBinding(): ActivityAliasEditBinding = ActivityAliasEditBinding.inflate(layoutInflater)

    override val model: AliasEditVM by viewModels()
}
