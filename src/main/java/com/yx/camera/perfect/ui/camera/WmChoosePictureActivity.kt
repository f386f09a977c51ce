/*
 * Lets the user pick pictures from the device's MediaStore in a three-column grid and hands the
 * choice to the next screen. initView reads the launch extras, builds the adapter over dataList
 * and requests permissions; each granted permission runs getSystemPhotoList, which refills
 * dataList. intentType picks the mode: 7 needs exactly two pictures, and every other handled type
 * takes one. choosePicture and the two path lists hold the selection. The confirm button either
 * opens WmPictureCompositionActivity or returns result code 100 when again is "true". For type 3
 * it first compresses the picture and fetches a template through the view model, and startObserve
 * saves the returned image to the cache and forwards its path.
 */
package com.yx.camera.perfect.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.jljz.base.XCM
import com.jljz.gd.flow.XN
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yx.camera.perfect.R
import com.yx.camera.perfect.adapter.WmChoosePictureAdapter
import com.yx.camera.perfect.bean.WmChoosePicBean
import com.yx.camera.perfect.dialog.WmPermissionsTipDialog
import com.yx.camera.perfect.ui.base.BaseVMActivity
import com.yx.camera.perfect.util.Base64Util
import com.yx.camera.perfect.util.FileUtils
import com.yx.camera.perfect.util.PermissionUtil
import com.yx.camera.perfect.util.RxUtils
import com.yx.camera.perfect.util.StatusBarUtil
import com.yx.camera.perfect.util.SystemUtils
import com.yx.camera.perfect.vm.HsAiViewModel

import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlinx.coroutines.Job

import compressor.ImageCompressor
import compressor.OnCompressListener

import com.yx.camera.perfect.util.ToastUtils

class WmChoosePictureActivity : BaseVMActivity<HsAiViewModel>() {

    private var launch: Job? = null
    /**
     * Only the exact string "true", read from the "again" extra, makes type 7 confirm and the
     * template observer return result code 100 to the caller instead of opening
     * WmPictureCompositionActivity.
     */
    var again: String? = null


    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .requestEach(*permissions)
            .subscribe(object : Consumer<Permission> {
                override fun accept(permission: Permission) {
                    // requestEach emits once per entry in permissions, so this runs up to three times;
                    // every grant reloads the list, which is safe because getSystemPhotoList
                    // clears dataList first.
                    if (permission.granted) {
                        // `permission.name` is granted !
                        getSystemPhotoList(this@WmChoosePictureActivity)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        showPermissionDialog(1)
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        showPermissionDialog(2)
                    }
                }
            })
    }

    //type: 1去申请权限;2:去设置页面
    private var wmPermissionsDialog: WmPermissionsTipDialog? = null
    /**
     * One dialog instance is reused, but the listener is replaced on every call, so the type of
     * the latest call decides what sure does: 1 asks for the permissions again, and any other
     * value opens the system settings through PermissionUtil.
     */
    private fun showPermissionDialog(type: Int) {
        if (wmPermissionsDialog == null) {
            wmPermissionsDialog = WmPermissionsTipDialog(this@WmChoosePictureActivity)
        }
        wmPermissionsDialog!!.setOnSelectButtonListener(object :
            WmPermissionsTipDialog.OnSelectQuitListener {
            override fun sure() {
                if (type == 1)
                    checkAndRequestPermission()
                else
                    PermissionUtil.GoToSetting(this@WmChoosePictureActivity)
            }
        })
        wmPermissionsDialog!!.show()
    }

    //获取本地图片列表
    fun getSystemPhotoList(context: Context): List<String>? {
        dataList.clear()
        val list: MutableList<String> = ArrayList()
        //获取指定类型的地址
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        //查询数据
        val cr = context.contentResolver
        val cursor = cr.query(imageUri, null, null, null, null)
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                // The extension is the text after the last dot, then lower-cased. For example,
                // "/x/a.JPG" gives "JPG" and then "jpg", which is accepted. A path with no dot
                // gives lastIndexOf -1, so the whole path becomes the type and is rejected.
                var type = path.substring(path.lastIndexOf(".") + 1, path.length)
                type = type!!.lowercase(Locale.getDefault())
                if ((type == "jpg" || type == "png" || type == "jpeg" || type == "bmp") && File(path).exists()) {
                    list.add(path)
                }
            }
            cursor.close()
            // The grid shows the matched paths in the reverse of cursor order, while the returned
            // list keeps cursor order.
            list.reversed().forEach {
                dataList.add(WmChoosePicBean(it, 1))
            }
            wmChoosePictureAdapter?.notifyDataSetChanged()
            return list
        }
        cursor?.close()
        return null
    }

    /**
     * Request code for WmTakeCameraActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    val TAKEPICTURE = 1
    /**
     * Read from the "type" extra with default 1, and passed to the adapter when it is built. 3
     * requests a template, 7 is two-picture mode, and 1, 2, 4, 5, 6 and 8 forward one picture
     * directly.
     */
    var intentType = 1
    private val dataList = mutableListOf<WmChoosePicBean>()
    var currentChooseItem = -1
    /**
     * Keys are adapter positions of selected cells. Its size drives the counter text and the
     * confirm styling. Positions go stale when the list is reloaded, which is why onActivityResult
     * clears it.
     */
    var choosePicture = mutableMapOf<Int, Boolean>()
    /**
     * Paths in tap order, at most two. Index 0 is sent as "imageUri" or "img_path", and index 1 as
     * "imageUri_one".
     */
    val chooseTwoPicUrlList = mutableListOf<String>()
    /**
     * Holds at most one path, because every single-mode tap clears it before adding.
     */
    val chooseOnePicUrlList = mutableListOf<String>()

    /**
     * requestEach emits results in this order.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    override fun initData() {

        // Closing simply finishes; no result is set here.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        RxUtils.doubleClick(
            findViewById<ImageView>(R.id.iv_take_photo),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    if (isCameraToGallery) {
                        EventBus.getDefault().post("111")
                    }
                    val intent = Intent(this@WmChoosePictureActivity, WmTakeCameraActivity::class.java)
                    // intentType 5 sends type -1 to the camera screen, and every other type sends
                    // 0.
                    intent.putExtra("type", if (intentType == 5) -1 else 0)
                    intent.putExtra("isTake", false)
                    startActivityForResult(intent, TAKEPICTURE)
                }
            })

        RxUtils.doubleClick(
            findViewById<TextView>(R.id.tv_sure),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // Any intentType not listed below makes the confirm button do nothing.
                    when (intentType) {
                        1, 2, 4, 5, 6, 8 -> {
                            if (chooseOnePicUrlList.size > 0) {
                                val intent = Intent(
                                    this@WmChoosePictureActivity,
                                    WmPictureCompositionActivity::class.java
                                )
                                intent.putExtra("type", intentType)
                                intent.putExtra("imageUri", chooseOnePicUrlList[0])
                                startActivity(intent)
                                // finish only schedules the close, so the EventBus post below
                                // still runs.
                                finish()
                                if (isCameraToGallery) {
                                    EventBus.getDefault().post("111")
                                }
                            } else {
                                ToastUtils.showToast("未选择照片")
                            }
                        }

                        3 -> {
                            // The network check comes first. With no connection nothing else
                            // happens, and no "select a picture" toast is shown either.
                            if (SystemUtils.isConnectedAndToast(this@WmChoosePictureActivity)) {
                                if (chooseOnePicUrlList.size != 0){
                                    showProgressDialog(R.string.common_loading)
                                    // The first selected path is compressed with the limits set in
                                    // apply, and the progress dialog stays up until onError or the
                                    // view model's result arrives.
                                    ImageCompressor.with(
                                        this@WmChoosePictureActivity,
                                        FileUtils.getFileByPath(
                                            chooseOnePicUrlList[0]
                                        )
                                    ).apply {
                                        setMaxSize(2048)
                                        setMaxHeight(1920)
                                        setMaxWidth(1080)
                                        setGear(4)
                                    }
                                        .launch(object : OnCompressListener {
                                            // On a compression error the progress dialog is
                                            // dismissed and the error's text is shown.
                                            override fun onError(e: Throwable) {
                                                dismissProgressDialog()
                                                ToastUtils.showToast(e.toString())
                                            }
                                            // The compressed file's bytes are Base64-encoded, and
                                            // that Base64 text is then encoded again from its
                                            // UTF-8 bytes. The second result is sent as
                                            // "imageBase64", and the reply comes back through
                                            // templateImage in startObserve.
                                            override fun onSuccess(file: File?) {
                                                val imageBase64 =
                                                    Base64Util.encode(FileUtils.readFileByBytes(file?.absolutePath))
                                                val imageBase64Twice =
                                                    Base64Util.encode(imageBase64.toByteArray(Charsets.UTF_8))
                                                val map = HashMap<String, Any>()
                                                map["imageBase64"] = imageBase64Twice
                                                mViewModel.fetchTemplate(map)
                                            }
                                            override fun onStart() {

                                            }
                                        })
                                } else {
                                    ToastUtils.showToast("请选择图片")
                                }
                            }
                        }

                        7 -> {
                            // Confirm needs exactly two selections. Selection already caps the
                            // count at two, so this only rejects zero or one.
                            if (chooseTwoPicUrlList.size == 2) {
                                if (again != null && again == "true"){
                                    // This branch writes into the activity's own launching intent
                                    // and uses the key "img_path" for the first picture, not
                                    // "imageUri" as the composition branch does.
                                    intent.putExtra("img_path",chooseTwoPicUrlList[0])
                                        .putExtra("imageUri_one",chooseTwoPicUrlList[1])
                                    setResult(100,intent)
                                    finish()
                                }else{
                                    val intent = Intent(
                                        this@WmChoosePictureActivity,
                                        WmPictureCompositionActivity::class.java
                                    )
                                    intent.putExtra("type", intentType)
                                    intent.putExtra("imageUri", chooseTwoPicUrlList[0])
                                    intent.putExtra("imageUri_one", chooseTwoPicUrlList[1])
                                    startActivity(intent)
                                    finish()
                                }
                                if (isCameraToGallery) {
                                    EventBus.getDefault().post("111")
                                }
                            } else {
                                ToastUtils.showToast("最少选择两张图片")
                            }
                        }
                    }
                }
            })
    }


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl))
        StatusBarUtil.darkMode(this)
        intentType = intent.getIntExtra("type", 1)
        again = intent.getStringExtra("again")
        isCameraToGallery = intent.getBooleanExtra("isCameraToGallery", false)
        val mLayoutManager = GridLayoutManager(this, 3)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv).layoutManager = mLayoutManager
        // With no item animator, notifyItemChanged redraws the cell without the default change
        // animation.
        findViewById<RecyclerView>(R.id.rv).itemAnimator = null
        wmChoosePictureAdapter =
            WmChoosePictureAdapter(this@WmChoosePictureActivity, dataList, intentType).apply {
                // Selection is handled only for taps on the iv_pic child view.
                this.setOnItemChildClickListener { adapter, view, position ->
                    val dataBean = adapter.data[position] as WmChoosePicBean
                    when (view.id) {
                        R.id.iv_pic -> {
                            when (intentType) {
                                1, 2, 3, 4, 5, 6, 8 -> {
                                    // A tap on the selected cell clears the selection. A tap on
                                    // any other cell replaces it: the map, the path list and the
                                    // adapter's marks are reset before the new position is set.
                                    if (choosePicture.containsKey(position)) {
                                        choosePicture.clear()
                                        deleteAllChoosePicture()
                                        chooseOnePicUrlList.clear()
                                        // Only this cell changed, so a single-item notify is
                                        // enough here.
                                        adapter.notifyItemChanged(position)
                                    } else {
                                        choosePicture.clear()
                                        deleteAllChoosePicture()
                                        chooseOnePicUrlList.clear()
                                        choosePicture[position] = true
                                        chooseOnePicUrlList.add(dataBean.url!!)
                                        setChooseOnePicture(position, true)
                                        // The whole list is refreshed because the previously
                                        // selected cell, which can be anywhere, also has to lose
                                        // its mark.
                                        adapter.notifyDataSetChanged()
                                    }
                                    // In single mode the count can only be 0 or 1.
                                    if (choosePicture.size == 0) {
                                        findViewById<TextView>(R.id.tv_choose_number).text =
                                            "未选择照片"
                                        setSureBg(false)
                                    } else {
                                        setSureBg(true)
                                        findViewById<TextView>(R.id.tv_choose_number).text =
                                            "已选择${choosePicture.size}项"
                                    }
                                }

                                // Taps toggle cells, and a third selection is refused with a
                                // toast. For example, select A then B to get [A, B], deselect A to
                                // get [B], then select C to get [B, C], so B becomes the first
                                // picture.
                                7 -> {
                                    if (choosePicture.containsKey(position)) {
                                        choosePicture.remove(position)
                                        deleteChooseTwoPicture(position)
                                        // remove drops the first entry equal to this cell's path.
                                        chooseTwoPicUrlList.remove(dataBean.url)
                                    } else {
                                        if (choosePicture.size < 2) {
                                            choosePicture[position] = true
                                            chooseTwoPicUrlList.add(dataBean.url!!)
                                            setChooseTwoPicture(position, true)
                                        } else {
                                            ToastUtils.showToast("至多选择2张照片哦~")
                                        }
                                    }
                                    // This runs even when a third selection was refused, which
                                    // only redraws the unchanged cell.
                                    adapter.notifyItemChanged(position)
                                    if (choosePicture.size == 0) {
                                        findViewById<TextView>(R.id.tv_choose_number).text =
                                            "未选择照片"
                                        setSureBg(false)
                                    } else {
                                        setSureBg(true)
                                        findViewById<TextView>(R.id.tv_choose_number).text =
                                            "选择${choosePicture.size}张照片"
                                    }
                                }
                            }
                        }
                    }
                }
            }


        wmChoosePictureAdapter!!.setGridSpanSizeLookup(
            object : GridSpanSizeLookup {
                // View type 2 spans all three columns, and every other view type takes one cell.
                override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                    return if (viewType != 1) {
                        if (viewType == 2) 3 else 1
                    } else
                        1
                }
            })
        findViewById<RecyclerView>(R.id.rv).adapter = wmChoosePictureAdapter
        // The first photo load happens through this request's granted results.
        checkAndRequestPermission()





        // The container is shown and filled only when both XCM checks hold; otherwise it is
        // hidden.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            findViewById<FrameLayout>(R.id.fl_container).setVisibility(View.VISIBLE)
            XN(
                this,
                findViewById<FrameLayout>(R.id.fl_container),
                XCM.getPositionDetailBean(XCM.decode("lqOVL7SkMR0F2TIXql6Suw==")), false
            ).request()
        } else {
            findViewById<FrameLayout>(R.id.fl_container).setVisibility(View.GONE)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKEPICTURE && resultCode == RESULT_OK) {
            // Only a non-null "imageUri" string path from the camera screen is handled.
            if (data != null) {
                val imageUri = data.getStringExtra("imageUri")
                if (null != imageUri) {
                    // The media-store insert runs on devices before Q, or on Q and later when the
                    // upper-cased manufacturer is neither OPPO nor XIAOMI. The !! makes a null
                    // insert result throw.
                    if (Build.MANUFACTURER.uppercase(Locale.getDefault()) != "OPPO" || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (Build.MANUFACTURER.uppercase(Locale.getDefault()) != "XIAOMI" || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // 创建对应的ContentValues对象
                            val contentValues = ContentValues()
                            // 保存图片地址
                            contentValues.put(MediaStore.Images.Media.DATA, imageUri)
                            // 保存图片类型
                            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/commic")
                            // 把数据插入媒体库
                            contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            )!!
                        }
                    }


                    // 通知系统更新媒体库
                    val contentUri = Uri.parse("file://$imageUri")
                    sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                    )

                    // One second later the permission request runs again, and its granted results
                    // call getSystemPhotoList to reload the list.
                    Handler().postDelayed({ checkAndRequestPermission() }, 1000)

                    // The whole selection is dropped because the reload shifts positions, and
                    // choosePicture is keyed by position.
                    wmChoosePictureAdapter!!.deleteAllChoosePicture()
                    choosePicture.clear()
                    chooseTwoPicUrlList.clear()
                    chooseOnePicUrlList.clear()
                    findViewById<TextView>(R.id.tv_choose_number).text = "未选择照片"
                    setSureBg(false)
                }
            }
        }
    }

    /**
     * Read from the "isCameraToGallery" extra in initView. It gates every EventBus post in this
     * activity.
     */
    var isCameraToGallery = false

    /**
     * Switches the confirm button between two background drawables and two text colours. Nothing
     * here blocks clicks; the confirm handler checks the selection itself.
     */
    fun setSureBg(isSelect: Boolean) {
        if (isSelect) {
            findViewById<TextView>(R.id.tv_sure).backgroundResource =
                R.drawable.corners_99141414_4dp
            findViewById<TextView>(R.id.tv_sure).textColorResource =
                R.color.color_ffffff
        } else {
            findViewById<TextView>(R.id.tv_sure).backgroundResource =
                R.drawable.corners_9914141_4dp
            findViewById<TextView>(R.id.tv_sure).textColorResource =
                R.color.color_999999
        }
    }

    var wmChoosePictureAdapter: WmChoosePictureAdapter? = null

    override fun setLayoutId(): Int = R.layout.activity_choose_picture

    override fun startObserve() {
        // One observer serves both outcomes. It always dismisses the progress dialog first, and a
        // non-null errorMessage shows a toast and stops before any file is written.
        mViewModel.templateImage.observe(this, Observer {
            dismissProgressDialog()
            it.errorMessage?.let { errorMessage ->
                ToastUtils.showToast(errorMessage)
                return@Observer
            }
            val foregroundImage = it.foreground_image
            val nowLong = System.currentTimeMillis()
            // The file name is the current time in milliseconds plus ".png", inside a "完美相机"
            // folder under externalCacheDir that is created if missing.
            val fileName = "$nowLong.png"
            val isExistFile =
                File("${this@WmChoosePictureActivity.applicationContext.externalCacheDir!!.absolutePath}/完美相机").exists()
            if (!isExistFile) File(
                "${this@WmChoosePictureActivity.applicationContext.externalCacheDir!!.absolutePath}/完美相机"
            ).mkdirs()
            val desFile =
                File(
                    "${this@WmChoosePictureActivity.applicationContext.externalCacheDir!!.absolutePath}/完美相机",
                    fileName
                )
            // A failed write is logged and shown, and the path is not passed on.
            try {
                // foreground_image is Base64-decoded and written to the file, and use closes the
                // stream on both success and failure.
                FileOutputStream(desFile).use { it.write(Base64Util.decode(foregroundImage)) }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(e.toString())
                return@Observer
            }
            // When again is "true", the saved path is put on the launching intent as "url" with
            // result code 100. Otherwise the composition screen gets the picked picture and the
            // saved path, which relies on chooseOnePicUrlList still holding the type 3 selection.
            if (again != null&&again == "true"){
                intent.putExtra("url","${this@WmChoosePictureActivity.applicationContext.externalCacheDir!!.absolutePath}/完美相机/$fileName")
                setResult(100,intent)
                finish()
            }else{
                val intent = Intent(this@WmChoosePictureActivity, WmPictureCompositionActivity::class.java)
                intent.putExtra("type", intentType)
                intent.putExtra("imageUri", chooseOnePicUrlList[0])
                intent.putExtra("url", "${this@WmChoosePictureActivity.applicationContext.externalCacheDir!!.absolutePath}/完美相机/$fileName")
                startActivity(intent)
                finish()
                if (isCameraToGallery) {
                    EventBus.getDefault().post("111")
                }
            }

        })
    }

    /**
     * The view model comes from Koin's getViewModel, which scopes it to this activity.
     */
    override fun initVM(): HsAiViewModel = getViewModel()
}
